/*
 * Gets each Intent that InteractBroadcastReceiver receives; the receiver ignores the String it
 * returns.
 */
package com.torlaza.power.messenger.receiver;

import android.content.Intent;

/**
 * Callback of InteractBroadcastReceiver, given every Intent it receives.
 */
public interface BroadcastReceiverImpl {
    String excuteReceiverCallback(Intent intent);
}
