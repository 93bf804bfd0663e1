/*
 * Stand-in for Android-PickerView 3.x com.bigkoo.pickerview.model.IPickerViewData:
 * a small replacement, not the library. Items implementing it show getPickerViewText();
 * other items show toString().
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
