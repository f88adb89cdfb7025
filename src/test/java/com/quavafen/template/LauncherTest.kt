/*
 * Starts the launcher, waits for tabs beyond one, and checks the titles: one per category in
 * order, then the follow tab.
 */
package com.quavafen.template

import com.google.android.material.tabs.TabLayout
import com.quavafen.template.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class LauncherTest : AppTest() {
    @Test
    fun startShowsACategoryTabEachThenTheFollowTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.main_tabs)
        waitUntil { tabs.tabCount > 1 }
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Trending", "Fresh Picks", activity.getString(R.string.tab_follow)), titles)
    }
}
