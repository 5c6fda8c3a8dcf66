/*
 * Collects actions into one IntentFilter and registers itself with the stored Context, handing
 * each matching Intent to the callback. Add actions before registerBroadcast, since the
 * registration uses the filter as it stands at that call.
 */
package com.torlaza.power.messenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the actions added with addBroadcastAction once registerBroadcast has been called,
 * and hands each received Intent to the callback.
 */
public class InteractBroadcastReceiver extends BroadcastReceiver {
    private Context mContext;
    private BroadcastReceiverImpl mCallback;
    /**
     * One filter holds every added action, so a single registration covers all of them.
     */
    private IntentFilter mFilter = new IntentFilter();

    public InteractBroadcastReceiver(Context context, BroadcastReceiverImpl callback) {
        mContext = context;
        mCallback = callback;
    }

    public void addBroadcastAction(String action) {
        mFilter.addAction(action);
    }

    public void registerBroadcast() {
        mContext.registerReceiver(this, mFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mCallback.excuteReceiverCallback(intent);
    }
}
