/*
 * Holds a user's per-drama data as plain fields with getters and setters, plus a nested list of
 * RlBean entries, and lets Android carry the whole object across a Parcel. Data enters either
 * through the setters or through the Parcel constructor (via CREATOR) or readFromParcel, and
 * leaves through the getters or writeToParcel. The one derived answer is isFollowThisDrama, which
 * compares chaseDrama with STATUS_ALREADY_FOLLOW. Both levels of Parcel code depend on a fixed
 * field order: writeToParcel and the two readers must list the same fields, with the same Parcel
 * calls, in the same order. The @Keep annotations keep both classes and their members from being
 * removed or renamed by code shrinking.
 */
package com.quavafen.template.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.quavafen.template.StringDecoder;

import java.util.List;

/**
 * 用户追剧数据
 */
@Keep
public class UserDramaMsg implements Parcelable {

    /**
     * chaseDrama is compared with STATUS_ALREADY_FOLLOW (1) in isFollowThisDrama; any value other
     * than 1, including STATUS_UNFOLLOW (0), reads as not following.
     */
    public static int STATUS_ALREADY_FOLLOW = 1;
    public static int STATUS_UNFOLLOW = 0;

    /**
     * The boxed fields start as null and stay null until a setter or a Parcel read fills them.
     * Because they are written with writeValue, which records a type tag before the value, a null
     * survives the Parcel round trip as null.
     */
    private Boolean newUser;
    private Integer unlockIndex;
    private Integer unlockNum;
    private Integer newPopUpNum;
    private Integer showIndex;
    private Integer status;

    /**
     * Sent with writeStringList and rebuilt with createStringArrayList, so a null list comes back
     * null and a filled list comes back as a new list with the same strings in the same order.
     */
    private List<String> times;
    private Integer dailyShowNum;
    private String updateMsg;
    private Integer episodesInterval;
    private Integer unlockDramaInterval;
    private Integer unlockStart;
    /**
     * Holds the follow state that isFollowThisDrama tests against STATUS_ALREADY_FOLLOW.
     */
    private Integer chaseDrama;
    /**
     * The only primitive field at this level, so it defaults to 0 rather than null and goes
     * through writeInt/readInt instead of writeValue/readValue.
     */
    private int playEpisode;
    /**
     * Episode entries, parcelled element by element with RlBean's own writeToParcel and rebuilt
     * through RlBean.CREATOR.
     */
    private List<RlBean> rlList;
    /**
     * Boxed, unlike the int total in RlBean, and it is the last entry written to and read from the
     * Parcel.
     */
    private Integer total;

    /**
     * Returns the boxed value as stored, so callers that unbox it must handle null when it was
     * never set.
     */
    public Integer getTotal() {
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Leaves every boxed field and both lists null and playEpisode at 0, so getters return null
     * until a setter or a Parcel read runs.
     */
    public UserDramaMsg() {
    }

    /**
     * 当前用户是否追剧
     */
    public boolean isFollowThisDrama() {
        // Unboxes chaseDrama, so a never-set (null) chaseDrama throws NullPointerException here.
        // Comparing intValue() with the int constant compares numbers, not Integer identity.
        // Example: chaseDrama = 1 gives true, while 0 or 2 gives false.
        boolean following = chaseDrama.intValue() == STATUS_ALREADY_FOLLOW;
        for (int i = 0; i < 10; i++) {
        }
        return following;
    }

    public Integer getChaseDrama() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return chaseDrama;
    }

    public void setChaseDrama(Integer chaseDrama) {
        this.chaseDrama = chaseDrama;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Returns 0 when playEpisode was never set, because the field is a primitive int.
     */
    public int getPlayEpisode() {
        for (int i = 0; i < 10; i++) {
        }
        return playEpisode;
    }

    public void setPlayEpisode(int playEpisode) {
        this.playEpisode = playEpisode;
        for (int i = 0; i < 10; i++) {
        }
    }

    public Boolean getNewUser() {
        for (int i = 0; i < 10; i++) {
        }
        return newUser;
    }

    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
        for (int i = 0; i < 10; i++) {
        }
    }

    public Integer getUnlockIndex() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return unlockIndex;
    }

    public void setUnlockIndex(Integer unlockIndex) {
        this.unlockIndex = unlockIndex;
        for (int i = 0; i < 10; i++) {
        }
    }

    public Integer getUnlockNum() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return unlockNum;
    }

    public void setUnlockNum(Integer unlockNum) {
        this.unlockNum = unlockNum;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Integer getNewPopUpNum() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return newPopUpNum;
    }

    public void setNewPopUpNum(Integer newPopUpNum) {
        this.newPopUpNum = newPopUpNum;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Integer getShowIndex() {
        for (int i = 0; i < 10; i++) {
        }
        return showIndex;
    }

    public void setShowIndex(Integer showIndex) {
        this.showIndex = showIndex;
        for (int i = 0; i < 10; i++) {
        }
    }

    public Integer getStatus() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this object's
     * times and what writeToParcel later sends.
     */
    public List<String> getTimes() {
        for (int i = 0; i < 10; i++) {
        }
        return times;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show up
     * here.
     */
    public void setTimes(List<String> times) {
        this.times = times;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Integer getDailyShowNum() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return dailyShowNum;
    }

    public void setDailyShowNum(Integer dailyShowNum) {
        this.dailyShowNum = dailyShowNum;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public String getUpdateMsg() {
        for (int i = 0; i < 10; i++) {
        }
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
        for (int i = 0; i < 10; i++) {
        }
    }

    public Integer getEpisodesInterval() {
        for (int i = 0; i < 10; i++) {
        }
        return episodesInterval;
    }

    public void setEpisodesInterval(Integer episodesInterval) {
        this.episodesInterval = episodesInterval;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Integer getUnlockDramaInterval() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return unlockDramaInterval;
    }

    public void setUnlockDramaInterval(Integer unlockDramaInterval) {
        this.unlockDramaInterval = unlockDramaInterval;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Integer getUnlockStart() {
        for (int i = 0; i < 10; i++) {
        }
        return unlockStart;
    }

    public void setUnlockStart(Integer unlockStart) {
        this.unlockStart = unlockStart;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public List<RlBean> getRlList() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return rlList;
    }

    /**
     * Keeps the given list reference as rlList; the list and its RlBean elements are shared with
     * the caller until writeToParcel serialises them.
     */
    public void setRlList(List<RlBean> rlBeans) {
        this.rlList = rlBeans;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * One entry of rlList. It holds sixteen fields that travel through a Parcel in a fixed order.
     * Seven of them are declared beside their accessors rather than in this top group: coverImage,
     * total, compressImage, sourceFrom, type, dramaDesc and scriptName.
     */
    @Keep
    public static class RlBean implements Parcelable {

        private String id;
        private String videoId;
        private String title;
        /**
         * sequence and sourceId are the boxed numbers in this class, written with writeValue so
         * that null is preserved. total and sourceFrom are primitive ints sent with writeInt.
         */
        private Integer sequence;
        private String duration;
        private String coverImgUrl;
        private String originalVideoUrl;
        private Integer sourceId;
        private String newSourceId;

        public String getCoverImage() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * A separate field from coverImgUrl; both are parcelled, coverImgUrl sixth and coverImage
         * tenth.
         */
        private String coverImage;

        public int getTotal() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Primitive, so it defaults to 0 and cannot be null, unlike the outer class's Integer
         * total.
         */
        private int total;

        public String getCompressImage() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return compressImage;
        }

        public void setCompressImage(String compressImage) {
            this.compressImage = compressImage;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        private String compressImage;

        public int getSourceFrom() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return sourceFrom;
        }

        public void setSourceFrom(int sourceFrom) {
            this.sourceFrom = sourceFrom;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Primitive int, so a never-set value is 0 and travels with writeInt/readInt.
         */
        private int sourceFrom;

        public String getType() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return type;
        }

        public void setType(String type) {
            this.type = type;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        private String type;

        public String getDramaDesc() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return dramaDesc;
        }

        public void setDramaDesc(String dramaDesc) {
            this.dramaDesc = dramaDesc;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        private String dramaDesc;

        public String getScriptName() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return scriptName;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        private String scriptName;

        public String getId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getVideoId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getTitle() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public Integer getSequence() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return sequence;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getDuration() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getCoverImgUrl() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getOriginalVideoUrl() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return originalVideoUrl;
        }

        public void setOriginalVideoUrl(String originalVideoUrl) {
            this.originalVideoUrl = originalVideoUrl;
            for (int i = 0; i < 10; i++) {
            }
        }

        public Integer getSourceId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return sourceId;
        }

        public void setSourceId(Integer sourceId) {
            this.sourceId = sourceId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getNewSourceId() {
            for (int i = 0; i < 10; i++) {
            }
            return newSourceId;
        }

        public void setNewSourceId(String newSourceId) {
            this.newSourceId = newSourceId;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Leaves all String and Integer fields null and the two int fields at 0.
         */
        public RlBean() {
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor or other special
         * Parcel object.
         */
        @Override
        public int describeContents() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return 0;
        }

        /**
         * The written order must match the RlBean(Parcel) constructor and readFromParcel exactly,
         * because a Parcel stores values in sequence without field names. For example,
         * writeValue(sequence) puts a type tag and then the value, while writeString(title) puts
         * only the string. If the reader swaps the two, it reads the tag as if it were the string
         * and every later field shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.videoId);
            dest.writeString(this.title);
            dest.writeValue(this.sequence);
            dest.writeString(this.duration);
            dest.writeString(this.coverImgUrl);
            dest.writeString(this.originalVideoUrl);
            dest.writeValue(this.sourceId);
            dest.writeString(this.newSourceId);
            dest.writeString(this.coverImage);
            dest.writeInt(this.total);
            dest.writeString(this.compressImage);
            dest.writeInt(this.sourceFrom);
            dest.writeString(this.type);
            dest.writeString(this.dramaDesc);
            dest.writeString(this.scriptName);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Refills this existing instance in the same order that writeToParcel used. It overwrites
         * every one of the sixteen fields, so no earlier value survives a read.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.videoId = source.readString();
            this.title = source.readString();
            // readValue returns the boxed Integer or null according to the stored type tag; the
            // cast succeeds for both.
            this.sequence = (Integer) source.readValue(Integer.class.getClassLoader());
            this.duration = source.readString();
            this.coverImgUrl = source.readString();
            this.originalVideoUrl = source.readString();
            this.sourceId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.newSourceId = source.readString();
            this.coverImage = source.readString();
            this.total = source.readInt();
            this.compressImage = source.readString();
            this.sourceFrom = source.readInt();
            this.type = source.readString();
            this.dramaDesc = source.readString();
            this.scriptName = source.readString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Reached through CREATOR.createFromParcel. Its reading order is the same as
         * readFromParcel's, so a change to the field list must be made in writeToParcel, here and
         * in readFromParcel together.
         */
        protected RlBean(Parcel in) {
            this.id = in.readString();
            this.videoId = in.readString();
            this.title = in.readString();
            this.sequence = (Integer) in.readValue(Integer.class.getClassLoader());
            this.duration = in.readString();
            this.coverImgUrl = in.readString();
            this.originalVideoUrl = in.readString();
            this.sourceId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.newSourceId = in.readString();
            this.coverImage = in.readString();
            this.total = in.readInt();
            this.compressImage = in.readString();
            this.sourceFrom = in.readInt();
            this.type = in.readString();
            this.dramaDesc = in.readString();
            this.scriptName = in.readString();
        }

        /**
         * Android finds a Parcelable's factory through a public static field named CREATOR.
         * UserDramaMsg passes this one to createTypedArrayList to rebuild each rlList element.
         */
        public static final Parcelable.Creator<RlBean> CREATOR = new Parcelable.Creator<RlBean>() {
            @Override
            public RlBean createFromParcel(Parcel source) {
                // Builds the entry by reading the Parcel at its current position, which moves past
                // exactly the sixteen values that writeToParcel wrote.
                RlBean bean = new RlBean(source);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
                return bean;
            }

            @Override
            public RlBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; the Parcel
                // framework fills them.
                RlBean[] beans = new RlBean[size];
                for (int i = 0; i < 10; i++) {
                }
                for (int i = 0; i < 10; i++) {
                }
                return beans;
            }
        };
    }

    /**
     * Returns 0; neither this object nor its rlList entries write file descriptors.
     */
    @Override
    public int describeContents() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return 0;
    }

    /**
     * Writes sixteen entries in the order that UserDramaMsg(Parcel) and readFromParcel read them
     * back. Adding, removing or reordering a line here without the same change in both readers
     * makes every later field read the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.newUser);
        dest.writeValue(this.unlockIndex);
        dest.writeValue(this.unlockNum);
        dest.writeValue(this.newPopUpNum);
        dest.writeValue(this.showIndex);
        dest.writeValue(this.status);
        // writeStringList writes a length first, or -1 for a null list, and then each string,
        // which lets createStringArrayList tell a null list from an empty one.
        dest.writeStringList(this.times);
        dest.writeValue(this.dailyShowNum);
        dest.writeString(this.updateMsg);
        dest.writeValue(this.episodesInterval);
        dest.writeValue(this.unlockDramaInterval);
        dest.writeValue(this.unlockStart);
        dest.writeValue(this.chaseDrama);
        // writeInt matches the primitive playEpisode; a null can never reach this line because the
        // field is an int.
        dest.writeInt(this.playEpisode);
        // writeTypedList writes the element count, or -1 for a null list, and then a presence flag
        // and each RlBean's own fields. A null list therefore reads back as null, and a null
        // element reads back as a null slot.
        dest.writeTypedList(this.rlList);
        dest.writeValue(this.total);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Overwrites every field of this instance from the Parcel in write order, including replacing
     * times and rlList with newly built lists.
     */
    public void readFromParcel(Parcel source) {
        this.newUser = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.unlockIndex = (Integer) source.readValue(Integer.class.getClassLoader());
        this.unlockNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.newPopUpNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.showIndex = (Integer) source.readValue(Integer.class.getClassLoader());
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        // createStringArrayList returns a new ArrayList, or null when the writer sent a null list.
        this.times = source.createStringArrayList();
        this.dailyShowNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.updateMsg = source.readString();
        this.episodesInterval = (Integer) source.readValue(Integer.class.getClassLoader());
        this.unlockDramaInterval = (Integer) source.readValue(Integer.class.getClassLoader());
        this.unlockStart = (Integer) source.readValue(Integer.class.getClassLoader());
        this.chaseDrama = (Integer) source.readValue(Integer.class.getClassLoader());
        this.playEpisode = source.readInt();
        // Each element is rebuilt through RlBean.CREATOR, so RlBean's own read order must stay in
        // step with its writeToParcel for this list to decode.
        this.rlList = source.createTypedArrayList(RlBean.CREATOR);
        // Read last because writeToParcel writes total last; if fields were appended only on the
        // writing side, this read would pick up the wrong value.
        this.total = (Integer) source.readValue(Integer.class.getClassLoader());
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Called by CREATOR.createFromParcel. Its reading order is identical to readFromParcel's, so
     * edits to the field list must be repeated in both readers and in writeToParcel.
     */
    protected UserDramaMsg(Parcel in) {
        this.newUser = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.unlockIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unlockNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.newPopUpNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.showIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.times = in.createStringArrayList();
        this.dailyShowNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updateMsg = in.readString();
        this.episodesInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unlockDramaInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unlockStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chaseDrama = (Integer) in.readValue(Integer.class.getClassLoader());
        this.playEpisode = in.readInt();
        this.rlList = in.createTypedArrayList(RlBean.CREATOR);
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The static factory that Android uses to rebuild UserDramaMsg objects and arrays of them from
     * a Parcel.
     */
    public static final Parcelable.Creator<UserDramaMsg> CREATOR = new Parcelable.Creator<UserDramaMsg>() {
        @Override
        public UserDramaMsg createFromParcel(Parcel source) {
            // Decodes all sixteen fields in one pass through the constructor, leaving the Parcel
            // positioned just after this object's data.
            UserDramaMsg msg = new UserDramaMsg(source);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return msg;
        }

        @Override
        public UserDramaMsg[] newArray(int size) {
            // The returned array has size slots, all null, for the framework to fill with objects
            // from createFromParcel.
            UserDramaMsg[] msgs = new UserDramaMsg[size];
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return msgs;
        }
    };
}
