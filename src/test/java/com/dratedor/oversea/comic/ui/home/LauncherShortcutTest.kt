/*
 * Checks the single dynamic shortcut the main screen publishes: its label must be the rank tab's
 * string, and handing its intent to onNewIntent must switch the bottom navigation to the rank tab.
 */
package com.dratedor.oversea.comic.ui.home

import com.dratedor.oversea.comic.ServerTest
import android.content.pm.ShortcutManager
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher shortcut the main screen publishes opens the main screen on its rank tab. */
@RunWith(RobolectricTestRunner::class)
class LauncherShortcutTest : ServerTest() {

    @Test
    fun theRankShortcutOpensTheRankTab() {
        val main = AppStart.mainScreen()
        // single() fails unless exactly one dynamic shortcut exists.
        val shortcut = (main.application.getSystemService(ShortcutManager::class.java) as ShortcutManager).dynamicShortcuts.single()
        assertEquals(main.getString(R.string.main_tab_rank), shortcut.shortLabel)
        // The intent goes to the running screen rather than starting a new one.
        main.onNewIntent(shortcut.intent!!)
        AppStart.idleUntil { main.binding.bottomNav.selectedItemId == R.id.nav_rank }
        assertEquals(R.id.nav_rank, main.binding.bottomNav.selectedItemId)
    }
}
