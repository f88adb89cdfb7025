/*
 * Carries a drama list and a feed interval as a Serializable bean, and the nested Drama class
 * describes each list entry. transFormBean converts one Drama into a
 * NewDramaTabDramaBean.RecordsBean by copying its fields across. Both classes are marked @Keep so
 * the code shrinker keeps their names, and both implement Serializable.
 */
package com.quavafen.template.module.newuser.bean;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.template.StringDecoder;
import com.quavafen.template.bean.NewDramaTabDramaBean;

import java.io.Serializable;
import java.util.List;

@Keep
public class DramaConfigBean implements Serializable {

    /**
     * 短剧列表
     */
    private List<Drama> dramaList;
    /**
     * feed间隔
     */
    private int feedsInterval;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     * It is null if the list was never set.
     */
    public List<Drama> getDramaList() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return dramaList;
    }

    /**
     * Keeps the caller's list reference as it is, without copying, so later changes the caller
     * makes are visible here. Null is accepted.
     */
    public void setDramaList(List<Drama> dramaList) {
        this.dramaList = dramaList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Reads 0 when unset; setFeedsInterval stores any int, including 0 or a negative, without a
     * check.
     */
    public int getFeedsInterval() {
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return feedsInterval;
    }

    public void setFeedsInterval(int feedsInterval) {
        this.feedsInterval = feedsInterval;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Maps a Drama to a new record: a null input gives null, and otherwise nine values are copied
     * one by one. The record's setType receives dramaType, the label string, and Drama's own int
     * type is not carried across. Example: a Drama with type 1 and a dramaType label yields a
     * record whose setType was called with that label, not with 1.
     */
    public static NewDramaTabDramaBean.RecordsBean transFormBean(DramaConfigBean.Drama drama) {
        if (drama == null) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }

        NewDramaTabDramaBean.RecordsBean data = new NewDramaTabDramaBean.RecordsBean();
        data.setSourceId(drama.getSourceId());
        data.setNewSourceId(drama.getNewSourceId());
        data.setTitle(drama.getTitle());
        data.setCoverImage(drama.getCoverImage());
        data.setStatus(drama.getStatus());
        data.setTotal(drama.getTotal());
        data.setSourceFrom(drama.getSourceFrom());
        data.setType(drama.getDramaType());
        // Reads the private field directly, which Java allows from the enclosing class. It is the
        // same value getPlayEpisode would return.
        data.setPlayEpisode(drama.playEpisode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return data;
    }

    /**
     * One entry of dramaList. Its fields are filled by setters and read by transFormBean and
     * toString.
     */
    @Keep
    public static class Drama implements Serializable {
        /**
         * 类型 0-新品推荐 1-更新
         */
        public static final int TYPE_NEW_RECOMMEND = 0;
        
        public static final int TYPE_UPDATE = 1;

        /**
         * 更新状态
         */
        public static final int UPDATE_STATUS_TOTAL = 0;
        public static final int UPDATE_STATUS_UPDATE = 1;

        /**
         * These are instance fields, not static, so each Drama computes them when it is
         * constructed. As non-transient fields, they are also written into its serialized form.
         */
        public final String STATUS_FINISHED = StringDecoder.decode("");
        public final String STATUS_UNFINISHED = StringDecoder.decode("");
        /**
         * 短剧Id
         */
        private Integer sourceId;
        /**
         * 新短剧Id
         */
        private String newSourceId;
        /**
         * 渠道
         */
        private int sourceFrom;
        /**
         * 剧名
         */
        private String title;
        /**
         * 剧标签
         */
        private String dramaType;
        /**
         * 状态
         */
        private int status;
        /**
         * 剧集集数
         */
        private int total;
        /**
         * 封面url
         */
        private String coverImage;
        /**
         * 已看集
         */
        private int playEpisode;
        /**
         * type 0-新品推荐 1-更新
         */
        private int type;

        /**
         * sourceId is a boxed Integer, so unlike the int fields it reads null rather than 0 when
         * never set.
         */
        public Integer getSourceId() {
            for (int i = 0; i < 10; i++) {
            }
            return sourceId;
        }

        /**
         * Accepts null, which puts the id back in the unset state.
         */
        public void setSourceId(Integer sourceId) {
            this.sourceId = sourceId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getNewSourceId() {
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return newSourceId;
        }

        public void setNewSourceId(String newSourceId) {
            this.newSourceId = newSourceId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public int getSourceFrom() {
            for (int i = 0; i < 10; i++) {
            }
            return sourceFrom;
        }

        public void setSourceFrom(int sourceFrom) {
            this.sourceFrom = sourceFrom;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public String getTitle() {
            for (int i = 0; i < 10; i++) {
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        /**
         * Returns the free-text label that transFormBean passes to the record's type setter. It is
         * separate from the int type field.
         */
        public String getDramaType() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return dramaType;
        }

        public void setDramaType(String dramaType) {
            this.dramaType = dramaType;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public int getStatus() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public int getTotal() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
            for (int i = 0; i < 10; i++) {
            }
        }

        public String getCoverImage() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return this.coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * playEpisode is stored independently of total, and nothing here keeps it between 0 and
         * total.
         */
        public int getPlayEpisode() {
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return this.playEpisode;
        }

        public void setPlayEpisode(int playEpisode) {
            this.playEpisode = playEpisode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public int getType() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return this.type;
        }

        /**
         * The constants TYPE_NEW_RECOMMEND (0) and TYPE_UPDATE (1) name the values for type, but
         * the setter stores any int without checking it.
         */
        public void setType(int type) {
            this.type = type;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        @NonNull
        @Override
        public String toString() {
            // Fills a decoded format string with seven values in a fixed order: sourceId, title,
            // total, playEpisode, type, status, coverImage. newSourceId, sourceFrom and dramaType
            // are left out. The order must match the format's specifiers, and if the format asks
            // for more than seven values, String.format throws MissingFormatArgumentException.
            return String.format(StringDecoder.decode(""),
                    getSourceId(), getTitle(), getTotal(), getPlayEpisode(), getType(), getStatus(), getCoverImage());
        }
    }
}
