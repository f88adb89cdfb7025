/*
 * Debounced click listener. Each instance keeps its own last-click time, so views sharing one
 * instance share one window.
 */
package com.quavafen.template.common.view

import android.os.SystemClock
import android.view.View

/**
 * Click listener that lets one click through and drops the repeats that follow within
 * [INTERVAL_MS].
 */
abstract class OneListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onOneClick(v: View?)

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Example: clicks at 1000, 1300 and 1600 ms pass the first, drop the second (300 < 500)
        // and pass the third (600 ≥ 500). Dropped clicks do not move the window. A lastClick of 0
        // means no click yet.
        if (lastClick == 0L || now - lastClick >= INTERVAL_MS) {
            lastClick = now
            onOneClick(v)
        }
    }

    companion object {
        const val INTERVAL_MS = 500L
    }
}
