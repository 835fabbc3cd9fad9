package com.solsanix.news.client.view.mywheelview;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {

    Object getItem(int index);

    int getItemsCount();

    int indexOf(Object o);
}
