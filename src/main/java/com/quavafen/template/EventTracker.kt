/*
 * Every entry point leads into track, which logs the page, the event and any extra values as a
 * list at info level. Nothing is sent anywhere else.
 */
package com.quavafen.template

import android.util.Log

/**
 * Analytics facade: writes each event with its values to the log.
 */
object EventTracker {
    private const val TAG = "EventTracker"

    @JvmStatic
    fun logEvent(page: String?, event: String?, title: String?, index: Int, source: String?) {
        // Example: logEvent("home", "click", "A", 2, "feed") logs values=[A, 2, feed].
        track(page, event, title, index, source)
    }

    @JvmStatic
    fun track(page: String?, event: String?, vararg values: Any?) {
        Log.i(TAG, "page=$page event=$event values=${values.toList()}")
    }

    fun trackIndex(page: String?, event: String?, index: Int) = track(page, event, index)

    /**
     * With no extra values the log shows values=[].
     */
    fun trackEvent(page: String?, event: String?) = track(page, event)

    /**
     * Without an id the list still has one entry: values=[null].
     */
    fun trackEventExtra(page: String?, event: String?, id: String? = null) = track(page, event, id)

    object EventLogger {
        fun track(page: String?, event: String?) = EventTracker.track(page, event)
    }
}
