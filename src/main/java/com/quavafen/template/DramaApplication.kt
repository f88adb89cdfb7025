/*
 * Runs once per process before any activity. Each step prepares something the app's later code
 * relies on, so the order is kept.
 */
package com.quavafen.template

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.dp.DPSdk
import com.quavafen.template.lpush.ContextProvider
import com.quavafen.template.lpush.LocalNotificationReceiver
import com.quavafen.template.lpush.LocalNotificationSender
import com.quavafen.template.lpush.ScreenReceiver

/**
 * Sets up what the app's parts read: the context holders, the router, the drama SDK, and the local
 * drama notifications.
 */
class DramaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ContextProvider.getInstance().init(this)
        // Must come before any call to Utils.getApp, such as those made by SpHelper.
        Utils.init(this)
        ARouter.init(this)
        DPSdk.init(this)
        LocalNotificationReceiver().register()
        // The screen receiver is given its own new sender instance.
        ScreenReceiver().register(LocalNotificationSender())
    }
}
