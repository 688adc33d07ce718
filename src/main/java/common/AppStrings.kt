package common

import androidx.annotation.StringRes
import app.comic.AppDataStores

/** The app's string [resId], read through the top activity (empty when there is none). */
fun getAppString(@StringRes resId: Int): String = AppDataStores.getAppString(resId)
