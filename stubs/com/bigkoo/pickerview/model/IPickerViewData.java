// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: written from the app's calls.
package com.bigkoo.pickerview.model;

/** An item that a picker wheel shows by this text. */
public interface IPickerViewData {
    String getPickerViewText();
}
