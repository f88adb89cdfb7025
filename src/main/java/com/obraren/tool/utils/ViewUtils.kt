/*
 * Sizes a view to the status bar height, so it can stand in the space under a transparent bar.
 */
package com.obraren.tool.utils

import android.app.Activity
import android.view.View

object ViewUtils {
    /** Gives [view] the height of the status bar, so content below it starts under the bar. */
    @JvmStatic
    fun fitStatusBar(activity: Activity, view: View) {
        // The view must already have layout params, as it does once it is in a layout. Assigning
        // them back makes the view request a new layout.
        view.layoutParams = view.layoutParams.apply { height = StatusBarUtils.getStatusBarHeight(activity.resources) }
    }
}
