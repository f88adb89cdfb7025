/*
 * Pairs a list item with its view type. viewType defaults to 0, which DramaHomeListAdapter renders
 * as a big card, and data stays null until set.
 */
package com.quavafen.template.module.drama.data;

/**
 * One row of the home list: the item it shows and the view type that shows it.
 */
public class AdapterData<T> {
    private T data;
    private int viewType;

    public AdapterData() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
