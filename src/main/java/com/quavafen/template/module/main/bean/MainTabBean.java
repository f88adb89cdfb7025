/*
 * Holds one bottom tab's settings as plain fields with a getter and setter each: id, index, style,
 * url, two icons, title, type, show type and a red-point flag. The flag is an int, and
 * isShowRedPoint and clearRedPoint give a boolean view of it and a way to reset it. @Keep asks the
 * build's code shrinker to keep the class and its member names as they are.
 */
package com.quavafen.template.module.main.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.template.StringDecoder;

/**
 * 底部tab bean
 */
@Keep
public class MainTabBean {

    /**
     * Nothing is initialised, so unset int fields read 0 and unset strings read null. Every getter
     * returns the stored value with no default or check.
     */
    private int id;
    private int index;
    private String style;
    /**
     * 是否展示红点
     * isShowRedPoint=1展示
     * isShowRedPoint=0不展示
     */
    private int isShowRedPoint;
    private String url;
    /**
     * The two icon strings are independent, and nothing in this class picks between them, so the
     * caller decides which one to show.
     */
    private String iconUnSelect;
    private String iconSelected;
    private String title;
    private int type;

    private int showType;


    public int getId() {
        for (int i = 0; i < 10; i++) {
        }
        return this.id;
    }

    public int getIndex() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return this.index;
    }

    public String getStyle() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return this.style;
    }

    /**
     * Returns the raw flag, which can be a value other than 0 or 1; isShowRedPoint gives the test
     * where only 1 means shown.
     */
    public int getIsShowRedPoint() {
        for (int i = 0; i < 10; i++) {
        }
        return this.isShowRedPoint;
    }

    public String getUrl() {
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return this.url;
    }

    public String getIconUnSelect() {
        for (int i = 0; i < 10; i++) {
        }
        return this.iconUnSelect;
    }

    public String getIconSelected() {
        for (int i = 0; i < 10; i++) {
        }
        return this.iconSelected;
    }

    public String getTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return this.title;
    }

    public int getType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return this.type;
    }

    public void setId(int id) {
        this.id = id;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setIndex(int index) {
        this.index = index;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setStyle(String style) {
        this.style = style;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Stores any int without a check, so a value like 2 is kept but later reads as not shown in
     * isShowRedPoint.
     */
    public void setIsShowRedPoint(int isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setUrl(String url) {
        this.url = url;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTitle(String title) {
        this.title = title;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setType(int type) {
        this.type = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public int getShowType() {
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return this.showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Resets the flag through the setter rather than the field, so any work the setter does also
     * runs. Example: the flag is 1, clearRedPoint sets it to 0, and isShowRedPoint then returns
     * false.
     */
    public void clearRedPoint() {
        this.setIsShowRedPoint(0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Only the exact value 1 counts as shown: 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isShowRedPoint() {
        boolean show = this.isShowRedPoint == 1;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return show;
    }
}
