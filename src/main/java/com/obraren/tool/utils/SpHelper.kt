/*
 * Reads and writes one private preferences file named settings, looked up again on every call
 * through the app context. Writes go through apply, so they return before reaching disk.
 */
package com.obraren.tool.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's key-value settings, kept in its shared preferences. A value kept under a key
 * as another type reads as the default.
 */
object SpHelper {
    /**
     * Utils.init must have run first, as DramaApplication ensures.
     */
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = runCatching { prefs.getInt(key, defValue) }.getOrDefault(defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean =
        runCatching { prefs.getBoolean(key, defValue) }.getOrDefault(defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
