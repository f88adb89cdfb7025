/*
 * Status bar helpers: one reads the system status bar height in pixels, the other makes the bar
 * transparent and sets dark or light icons.
 */
package com.obraren.tool.utils

import android.app.Activity
import android.content.res.Resources
import com.blankj.utilcode.util.BarUtils

object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        // The platform dimen is looked up by name. A missing resource gives id 0, and the method
        // returns 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Dark status bar icons when [dark] is true, light ones otherwise. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, dark: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, dark)
    }
}
