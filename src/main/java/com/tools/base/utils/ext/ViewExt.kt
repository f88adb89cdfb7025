/*
 * Adding 0.5 before truncating rounds to the nearest pixel. Example: 3 dp at density 2.75 is 8.25
 * + 0.5 = 8.75, giving 8.
 */
package com.tools.base.utils.ext

import android.content.res.Resources
import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
