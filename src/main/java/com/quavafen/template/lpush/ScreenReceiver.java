/*
 * Forwards three broadcast actions to a single ScreenListener's onScreenOn, onUserPresent or
 * onScreenOff. register stores the listener on every call, so a later call swaps the listener
 * without registering again. unregister detaches the receiver but keeps the listener reference.
 */
package com.quavafen.template.lpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.template.StringDecoder;

/**
 * 屏幕状态广播接收器
 */
public class ScreenReceiver extends BroadcastReceiver {

    /**
     * 屏幕状态监听接口
     */
    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * This is replaced on each register call. If register was given null, a matching broadcast
     * throws NullPointerException in onReceive.
     */
    private ScreenListener listener;
    private boolean registered = false;

    /**
     * 注册屏幕状态广播接收器
     * @param listener 屏幕状态监听器
     * @return 当前广播接收器实例
     */
    public ScreenReceiver register(ScreenListener listener) {
        Context context = ContextProvider.getInstance().getContext();
        this.listener = listener;
        // Guarding on the flag prevents a second registration; only the listener changes on repeat
        // calls.
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(""));
            filter.addAction(StringDecoder.decode(""));
            filter.addAction(StringDecoder.decode(""));

            // Unlike LocalNotificationReceiver.register, no export flag or permission is passed
            // here.
            context.registerReceiver(this, filter);
            registered = true;

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return this;
    }

    /**
     * 取消注册屏幕状态广播接收器
     */
    public void unregister() {
        if (registered) {
            Context context = ContextProvider.getInstance().getContext();
            context.unregisterReceiver(this);
            registered = false;

        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();

        // This is an else-if chain, so at most one listener method runs per broadcast, the first
        // match wins, and actions that match none are ignored.
        if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            listener.onScreenOn();
        } else if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            listener.onUserPresent();
        } else if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            listener.onScreenOff();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
