// Small working replacement for Android-PickerView's OptionsPickerView: a dialog holding a
// NumberPicker over the items' String.valueOf texts. With a custom layout, that layout sits above the
// NumberPicker and its own buttons call returnData and dismiss; without one the dialog has an OK
// button that calls returnData. Not shown as a dialog, it sits at the bottom of the screen.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;
    private final LinearLayout mContent;
    private final AlertDialog mDialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog) {
        mListener = listener;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        // One NumberPicker stands in for the library's three linked wheels, so only the first list
        // can be chosen.
        mPicker = new NumberPicker(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(mContent);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, mContent, false);
            mContent.addView(custom);
            customListener.customLayout(custom);
        } else {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    returnData();
                }
            });
        }
        mContent.addView(mPicker);
        mDialog = builder.create();
        // A dialog is used even when isDialog is false, while the library draws that mode into the
        // activity's window.
        if (!isDialog) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setPicker(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(texts.length - 1);
        mPicker.setDisplayedValues(texts);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Hands the position under the NumberPicker's selection to the OnOptionsSelectListener. */
    public void returnData() {
        mListener.onOptionsSelect(mPicker.getValue(), 0, 0, mContent);
    }
}
