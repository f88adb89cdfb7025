/*
 * Bean for a home page category tab, with private fields behind getters and setters. Until they
 * are set, name is null, type is 0 and select is false, so no tab starts chosen.
 */
package com.quavafen.template.bean;

/**
 * A category tab of the home page, as the backend sends it ({name, type}); select marks the chosen tab.
 */
public class DramaPagerCategoryBean {
    private String name;
    private int type;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
