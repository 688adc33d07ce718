/*
 * Checks whether apps are installed by asking the package manager whether each package has a
 * launch intent.
 */
package com.welbeno.common.utils

import android.content.Context

object AppUtils {

    fun isInstalled(context: Context, packagerName: String): Boolean {
        return context.packageManager.getLaunchIntentForPackage(packagerName) != null
    }

    fun isInstalledFeiShu(context: Context): Int {
        // A 1 is returned if either of the two package names is launchable, and 0 only if neither
        // is.
        val larkSuiteInstalled = isInstalled(context, "com.larksuite.suite")
        val larkInstalled: Boolean = isInstalled(context, "com.ss.android.lark")
        return if (!larkSuiteInstalled && !larkInstalled) 0 else 1
    }
}
