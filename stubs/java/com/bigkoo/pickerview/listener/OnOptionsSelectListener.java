// Small working replacement for Android-PickerView's OnOptionsSelectListener: receives the chosen
// position of an OptionsPickerView (options2 and options3 are always 0: one list only).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
