/*
 * Opens the app from a deep link: it reads comicId, chapterId and myparam from the link's query
 * and relaunches the app's launch activity with them as extras. It then finishes, so it does not
 * stay on the back stack.
 */
package com.dratedor.oversea.comic.ui.deeplink

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.task.BaseActivity
import display.DisplayUtils
import kotlinx.coroutines.launch

class DeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtils.setLightStatusBar(this, true)
        // Each value is null when the intent has no data or the parameter is absent, and null
        // extras are still put.
        val comicId = intent.data?.getQueryParameter("comicId")
        val chapterId = intent.data?.getQueryParameter("chapterId")
        val installFrom = intent.data?.getQueryParameter("myparam")
        Log.i("Evrimex_Comic", "DeepLinkActivity -> comicId: $comicId, chapterId: $chapterId, installFrom: $installFrom")
        lifecycleScope.launch {
            // The launch intent can be null, and then nothing is started, but finish still runs.
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                // myparam travels under the key installFrom.
                launchIntent.putExtra("installFrom", installFrom)
                // The main screen opens the comic these name (MainActivity.J), through the launcher.
                launchIntent.putExtra("comicId", comicId)
                launchIntent.putExtra("chapterId", chapterId)
                startActivity(launchIntent)
            }
            finish()
        }
    }

    companion object {
        val NUMBER = 0
    }
}
