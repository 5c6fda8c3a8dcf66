// Small working replacement for Android-PickerView's TimePickerView: shows Android's date dialog
// when year, month or day is picked, then its time dialog when hours or minutes are, and hands the
// result to the OnTimeSelectListener. A date not picked is today's, a time not picked is 00:00, and
// seconds are always 0.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mCalendar = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        mContext = context;
        mListener = listener;
        mType = type;
    }

    public void show() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds stay 0 even when mType[5] asks for them, unlike the library's picker, which
        // offers a seconds wheel.
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // Year, month and day come from one date dialog, so picking only some of them still sets
        // all three.
        if (mType[0] || mType[1] || mType[2]) {
            new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mCalendar.set(year, month, dayOfMonth);
                    showTime(view);
                }
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            showTime(null);
        }
    }

    private void showTime(View dateView) {
        if (!mType[3] && !mType[4]) {
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mListener.onTimeSelect(mCalendar.getTime(), dateView);
            return;
        }
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);
                mListener.onTimeSelect(mCalendar.getTime(), view);
            }
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true).show();
    }
}
