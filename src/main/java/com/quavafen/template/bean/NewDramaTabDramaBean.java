/*
 * Holds one paged result (a list of records, a list of sort orders, four int counters and three
 * nullable Boolean flags) and carries it across Android Parcels. The outer bean and its two nested
 * types implement Parcelable the same way. writeToParcel emits fields in a fixed order, and both
 * the protected Parcel constructor used by CREATOR and the public readFromParcel read them back in
 * that same order. The outer writer hands each list element to the nested type's writeToParcel and
 * rebuilds the lists through the nested CREATOR objects. Accessors only store and return values;
 * nothing is validated or derived.
 */
package com.quavafen.template.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.quavafen.template.StringDecoder;

import java.util.List;

@Keep
public class NewDramaTabDramaBean implements Parcelable {

    /**
     * Plain int like size, total and pages, so it reads as 0 until a setter or a Parcel fills it.
     */
    private int current;
    /**
     * Boxed so the flag can be null as well as true or false; writeValue and readValue carry null
     * through a Parcel, which a primitive boolean could not.
     */
    private Boolean hitCount;
    private Boolean optimizeCountSql;
    /**
     * Null and empty stay distinct across a Parcel: writeTypedList writes -1 for a null list and
     * createTypedArrayList returns null for it, while an empty list comes back as an empty
     * ArrayList.
     */
    private List<OrderBean> orders;
    /**
     * Stored on its own; nothing here computes pages from total and size, so the counters agree
     * only if whoever set them made them agree.
     */
    private int pages;
    private List<RecordsBean> records;
    private Boolean searchCount;
    private int size;
    private int total;

    public NewDramaTabDramaBean() {
    }

    @Override
    public int describeContents() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return 0;
    }

    /**
     * Returns the stored value as is, 0 if it was never set.
     */
    public int getCurrent() {
        int current = this.current;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return current;
    }

    /**
     * May return null; unboxing the result into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getHitCount() {
        Boolean hitCount = this.hitCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return hitCount;
    }

    public Boolean getOptimizeCountSql() {
        Boolean optimizeCountSql = this.optimizeCountSql;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return optimizeCountSql;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes show up in this bean
     * and in any later writeToParcel.
     */
    public List<OrderBean> getOrders() {
        List<OrderBean> orders = this.orders;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return orders;
    }

    public int getPages() {
        int pages = this.pages;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return pages;
    }

    /**
     * Can be null when never set or when a null list was parcelled, so callers that iterate need a
     * null check.
     */
    public List<RecordsBean> getRecords() {
        List<RecordsBean> records = this.records;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return records;
    }

    public Boolean getSearchCount() {
        Boolean searchCount = this.searchCount;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return searchCount;
    }

    public int getSize() {
        int size = this.size;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return size;
    }

    /**
     * This is the outer counter; each RecordsBean has its own separate total field.
     */
    public int getTotal() {
        int total = this.total;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return total;
    }

    /**
     * Stores the value with no range check; negative numbers are kept as given and parcelled
     * unchanged.
     */
    public void setCurrent(int current) {
        this.current = current;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Accepts null, and a later writeToParcel keeps it as null rather than turning it into false.
     */
    public void setHitCount(Boolean hitCount) {
        this.hitCount = hitCount;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setOptimizeCountSql(Boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Keeps the caller's reference; a null entry inside the list is written by writeTypedList as a
     * 0 marker and comes back from createTypedArrayList as null.
     */
    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setPages(int pages) {
        this.pages = pages;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Same reference rule as setOrders: the list is held, not copied.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * No check ties size to the length of records; the two are kept independently.
     */
    public void setSize(int size) {
        this.size = size;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTotal(int total) {
        this.total = total;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Describes one sort entry as a boolean direction flag plus a column string, parcelled as one
     * byte followed by one string.
     */
    @Keep
    public static class OrderBean implements Parcelable {

        /**
         * Travels as a single byte, 1 for true and 0 for false.
         */
        private boolean asc;
        /**
         * Can be null; writeString and readString keep null distinct from an empty string.
         */
        private String column;

        public OrderBean() {
        }

        @Override
        public int describeContents() {
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return 0;
        }

        /**
         * Returns null until set or read from a Parcel that carried null.
         */
        public String getColumn() {
            String column = this.column;
            for (int i = 0; i < 10; i++) {}
            return column;
        }

        public boolean isAsc() {
            boolean asc = this.asc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return asc;
        }

        public void setAsc(boolean asc) {
            this.asc = asc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setColumn(String column) {
            this.column = column;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Refills an existing instance in the order writeToParcel writes, byte then string;
         * reading them the other way round would misread both values and everything after them in
         * the Parcel.
         */
        public void readFromParcel(Parcel source) {
            // Any nonzero byte reads as true, so the 1 written for true comes back as true and the
            // 0 for false as false.
            this.asc = source.readByte() != 0;
            this.column = source.readString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The ternary turns the boolean into the byte that readFromParcel and the Parcel
            // constructor compare against 0.
            dest.writeByte(this.asc ? (byte) 1 : (byte) 0);
            dest.writeString(this.column);
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Used by CREATOR and mirrors readFromParcel, so a fresh OrderBean built from a Parcel
         * ends in the same state as one refilled in place.
         */
        protected OrderBean(Parcel in) {
            this.asc = in.readByte() != 0;
            this.column = in.readString();
        }

        /**
         * createTypedArrayList in the outer bean calls createFromParcel once for each non-null
         * entry it finds in the Parcel.
         */
        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel source) {
                OrderBean bean = new OrderBean(source);
                if (Build.BRAND.equals(StringDecoder.decode(""))
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
                return bean;
            }

            @Override
            public OrderBean[] newArray(int size) {
                // Slots start as null and are filled by the caller that asked for the array.
                OrderBean[] beans = new OrderBean[size];
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
                return beans;
            }
        };
    }

    /**
     * Describes one list item with 19 fields, all parcelled in the fixed order that writeToParcel,
     * readFromParcel and the Parcel constructor share.
     */
    @Keep
    public static class RecordsBean implements Parcelable {

        private int chaseDrama;
        private String compressImage;
        private String coverImage;  // 封面
        private String dramaDesc;        //  简介
        private String id;
        /**
         * The is prefix sits on the field itself, so the accessors are isAdPos and setAdPos; it
         * travels as one byte.
         */
        private boolean isAdPos;
        private int likeCount;      //  点赞
        private String newSourceId;
        private int playEpisode;
        private String scriptName;
        private int sourceFrom;
        /**
         * The only boxed number in this class, so it can be null; it goes through writeValue and
         * readValue, which keep null, while the int fields use writeInt and read back 0 when never
         * set.
         */
        private Integer sourceId;
        private int status;
        private String tagUrl;
        private String title; // 标题
        /**
         * Independent of the outer bean's total; each class parcels its own field.
         */
        private int total;
        private int totalEpisode;
        private String type;
        private int watchCount;  // 浏览量

        public RecordsBean() {
        }

        @Override
        public int describeContents() {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }

        public int getChaseDrama() {
            int chaseDrama = this.chaseDrama;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return chaseDrama;
        }

        public String getCompressImage() {
            String compressImage = this.compressImage;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return compressImage;
        }

        /**
         * Returns null when unset; readString also yields null when null was written, so null
         * survives a round trip.
         */
        public String getCoverImage() {
            String coverImage = this.coverImage;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return coverImage;
        }

        public String getDramaDesc() {
            String dramaDesc = this.dramaDesc;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return dramaDesc;
        }

        /**
         * May be null; nothing here requires or checks an id.
         */
        public String getId() {
            String id = this.id;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return id;
        }

        public int getLikeCount() {
            int likeCount = this.likeCount;
            for (int i = 0; i < 10; i++) {}
            return likeCount;
        }

        public String getNewSourceId() {
            String newSourceId = this.newSourceId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return newSourceId;
        }

        public int getPlayEpisode() {
            int playEpisode = this.playEpisode;
            for (int i = 0; i < 10; i++) {}
            return playEpisode;
        }

        public String getScriptName() {
            String scriptName = this.scriptName;
            for (int i = 0; i < 10; i++) {}
            return scriptName;
        }

        public int getSourceFrom() {
            int sourceFrom = this.sourceFrom;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return sourceFrom;
        }

        /**
         * May be null, so unbox it or compare with == against an int only after a null check.
         */
        public Integer getSourceId() {
            Integer sourceId = this.sourceId;
            for (int i = 0; i < 10; i++) {}
            return sourceId;
        }

        public int getStatus() {
            int status = this.status;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return status;
        }

        public String getTagUrl() {
            String tagUrl = this.tagUrl;
            for (int i = 0; i < 10; i++) {}
            return tagUrl;
        }

        public String getTitle() {
            String title = this.title;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return title;
        }

        public int getTotal() {
            int total = this.total;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return total;
        }

        public int getTotalEpisode() {
            int totalEpisode = this.totalEpisode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return totalEpisode;
        }

        public String getType() {
            String type = this.type;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return type;
        }

        public int getWatchCount() {
            int watchCount = this.watchCount;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return watchCount;
        }

        /**
         * false until set, and after a round trip false whenever the byte read was 0.
         */
        public boolean isAdPos() {
            boolean isAdPos = this.isAdPos;
            for (int i = 0; i < 10; i++) {}
            return isAdPos;
        }

        /**
         * The parameter has a different name from the field, so the assignment without this still
         * sets the field.
         */
        public void setAdPos(boolean adPos) {
            isAdPos = adPos;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setChaseDrama(int chaseDrama) {
            this.chaseDrama = chaseDrama;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setCompressImage(String compressImage) {
            this.compressImage = compressImage;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setDramaDesc(String dramaDesc) {
            this.dramaDesc = dramaDesc;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setId(String id) {
            this.id = id;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setNewSourceId(String newSourceId) {
            this.newSourceId = newSourceId;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setPlayEpisode(int playEpisode) {
            this.playEpisode = playEpisode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setSourceFrom(int sourceFrom) {
            this.sourceFrom = sourceFrom;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Accepts null, which writeValue and readValue carry through a Parcel unchanged.
         */
        public void setSourceId(Integer sourceId) {
            this.sourceId = sourceId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setStatus(int status) {
            this.status = status;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Stores the reference as given, null included.
         */
        public void setTitle(String title) {
            this.title = title;
            for (int i = 0; i < 10; i++) {}
        }

        public void setTotal(int total) {
            this.total = total;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setTotalEpisode(int totalEpisode) {
            this.totalEpisode = totalEpisode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setType(String type) {
            this.type = type;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setWatchCount(int watchCount) {
            this.watchCount = watchCount;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Refills this instance reading all 19 fields in exactly the order writeToParcel writes
         * them; adding or moving a field means changing this method, the Parcel constructor and
         * writeToParcel together.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.title = source.readString();
            // readValue returns the Integer that writeValue(sourceId) wrote, or null when null was
            // written; for example a record with sourceId null and status 3 reads back as null and
            // 3.
            this.sourceId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.newSourceId = source.readString();
            this.coverImage = source.readString();
            this.status = source.readInt();
            this.total = source.readInt();
            this.compressImage = source.readString();
            this.sourceFrom = source.readInt();
            this.chaseDrama = source.readInt();
            this.type = source.readString();
            this.dramaDesc = source.readString();
            this.scriptName = source.readString();
            this.watchCount = source.readInt();
            this.likeCount = source.readInt();
            // Nonzero means true, matching the 1 or 0 that writeToParcel writes.
            this.isAdPos = source.readByte() != 0;
            this.playEpisode = source.readInt();
            this.totalEpisode = source.readInt();
            this.tagUrl = source.readString();
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * flags is not used, so the same bytes are written whether or not the Parcel carries a
         * return value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            // writeValue writes a type tag before the number, or a null tag alone, which is why
            // the readers use readValue here and readInt for the other numbers.
            dest.writeValue(this.sourceId);
            dest.writeString(this.newSourceId);
            dest.writeString(this.coverImage);
            dest.writeInt(this.status);
            dest.writeInt(this.total);
            dest.writeString(this.compressImage);
            dest.writeInt(this.sourceFrom);
            dest.writeInt(this.chaseDrama);
            dest.writeString(this.type);
            dest.writeString(this.dramaDesc);
            dest.writeString(this.scriptName);
            dest.writeInt(this.watchCount);
            dest.writeInt(this.likeCount);
            // One byte stands for the boolean, read back as true when nonzero.
            dest.writeByte(this.isAdPos ? (byte) 1 : (byte) 0);
            dest.writeInt(this.playEpisode);
            dest.writeInt(this.totalEpisode);
            dest.writeString(this.tagUrl);
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Used by CREATOR; repeats readFromParcel field for field, so the two must stay in step
         * with writeToParcel.
         */
        protected RecordsBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.sourceId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.newSourceId = in.readString();
            this.coverImage = in.readString();
            this.status = in.readInt();
            this.total = in.readInt();
            this.compressImage = in.readString();
            this.sourceFrom = in.readInt();
            this.chaseDrama = in.readInt();
            this.type = in.readString();
            this.dramaDesc = in.readString();
            this.scriptName = in.readString();
            this.watchCount = in.readInt();
            this.likeCount = in.readInt();
            this.isAdPos = in.readByte() != 0;
            this.playEpisode = in.readInt();
            this.totalEpisode = in.readInt();
            this.tagUrl = in.readString();
        }

        /**
         * The outer bean passes this to createTypedArrayList, which calls createFromParcel for
         * each non-null record in the Parcel.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                RecordsBean bean = new RecordsBean(source);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
                return bean;
            }

            @Override
            public RecordsBean[] newArray(int size) {
                // The array holds only nulls when returned.
                RecordsBean[] beans = new RecordsBean[size];
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
                if (Build.BRAND.equals(StringDecoder.decode(""))
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
                return beans;
            }
        };
    }

    /**
     * Rebuilds both lists as new ArrayLists through the nested CREATORs, replacing whatever lists
     * this instance held, then reads the counters and flags in write order.
     */
    public void readFromParcel(Parcel source) {
        this.records = source.createTypedArrayList(RecordsBean.CREATOR);
        this.total = source.readInt();
        this.size = source.readInt();
        this.current = source.readInt();
        this.orders = source.createTypedArrayList(OrderBean.CREATOR);
        // Each Boolean comes back as true, false or null, whichever writeValue stored.
        this.optimizeCountSql = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.hitCount = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.searchCount = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.pages = source.readInt();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Order is records, total, size, current, orders, the three flags, then pages. For two
     * records, null orders and a null hitCount, the Parcel holds a count of 2 and two marked
     * records, three ints, -1 for orders, then the flag values with a null tag for hitCount, and
     * finally pages.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For each non-null element writeTypedList writes a marker and then calls
        // RecordsBean.writeToParcel, so the record layout is nested inside this one.
        dest.writeTypedList(this.records);
        dest.writeInt(this.total);
        dest.writeInt(this.size);
        dest.writeInt(this.current);
        dest.writeTypedList(this.orders);
        // writeValue keeps null apart from false, which writeInt or writeByte could not.
        dest.writeValue(this.optimizeCountSql);
        dest.writeValue(this.hitCount);
        dest.writeValue(this.searchCount);
        dest.writeInt(this.pages);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Used by CREATOR and reads in the same order as readFromParcel; a mismatch with writeToParcel
     * would shift every later field.
     */
    protected NewDramaTabDramaBean(Parcel in) {
        // Reading the records first matters because writeToParcel puts them before the counters.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
        this.total = in.readInt();
        this.size = in.readInt();
        this.current = in.readInt();
        this.orders = in.createTypedArrayList(OrderBean.CREATOR);
        this.optimizeCountSql = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hitCount = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.searchCount = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pages = in.readInt();
    }

    /**
     * Lets Intents, Bundles and other Parcel users rebuild this bean; the field must be public,
     * static and named CREATOR for Parcelable lookup.
     */
    public static final Creator<NewDramaTabDramaBean> CREATOR = new Creator<NewDramaTabDramaBean>() {
        @Override
        public NewDramaTabDramaBean createFromParcel(Parcel source) {
            NewDramaTabDramaBean bean = new NewDramaTabDramaBean(source);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return bean;
        }

        @Override
        public NewDramaTabDramaBean[] newArray(int size) {
            // A typed array of nulls of the requested length, filled by the caller.
            NewDramaTabDramaBean[] beans = new NewDramaTabDramaBean[size];
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return beans;
        }
    };
}
