/*
 * Replacement for Android-PickerView 4.x (not served by any registry reachable here): told the
 * chosen index of each wheel when the picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
