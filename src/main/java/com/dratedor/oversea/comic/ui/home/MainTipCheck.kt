/*
 * Keeps a one-time flag in PrefKeys. check reads it and tells MainActivityCallbacks whether to
 * show the tip, and done writes it so later checks hand over false.
 */
package com.dratedor.oversea.comic.ui.home

import app.activity.MainActivityCallbacks
import kotlinx.coroutines.flow.first
import prefs.PrefKeys
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The main tip (the VIP-zone guide): offered once per install, when the main screen is first
 * laid out.
 */
object MainTipCheck {
    private const val KEY = "s_app_vip_zone_guide_shown"

    /** Hands MainActivityCallbacks kind 4 whether the tip is still to show. */
    @JvmStatic
    suspend fun check(activity: MainActivity) {
        // Takes only the flow's first value, which is false when the key was never saved, so a
        // fresh install passes true.
        val shown = PrefKeys.flow(false, KEY).first()
        MainActivityCallbacks(activity, 4).invoke(!shown)
    }

    /** The tip was seen: it is not offered again. */
    @JvmStatic
    fun done() {
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch { PrefKeys.save(KEY, true) }
    }
}
