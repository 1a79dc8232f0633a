/*
 * Builds the item list for the share panel, padding it with placeholder entries to five or ten
 * slots and picking a matching layout type.
 */
package com.talvetra.android.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板item列表
 */
public class ShareItemList {
    public List<String> items = new ArrayList<>(10);
    public int layoutType;

    public ShareItemList(List items) {
        this.items = new ArrayList<>();
        fillItems(items);
    }

    public String getItem(int position) {

        return items.get(position);
    }

    public List getItems() {
        return items;
    }


    /**
     * 把可分享项填充到列表
     *
     * @param items 可分享项
     */
    public void fillItems(List<String> items) {
        // One to five items give layout 1 and five slots; six to ten give layout 2 and ten slots;
        // more than ten leave the list empty and layoutType 0.
        if (items == null || items.size() <= 0) return;
        if (items.size() <= 5) {
            layoutType = 1;
            padItems(items, 5);
        } else if (items.size() <= 10) {
            layoutType = 2;
            padItems(items, 10);
        }
    }

    protected void padItems(List<String> items, int max) {
        this.items.addAll(items);
        for (int i = 0; i < max - items.size(); i++) {
            this.items.add("dimen");//添加多余的占位
        }
    }


    public int getLayoutType() {
        return layoutType;
    }

}
