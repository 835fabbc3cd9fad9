// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: written from the app's calls.
package com.bigkoo.pickerview.adapter;

/** The items of a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
