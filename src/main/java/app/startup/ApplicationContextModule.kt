package app.startup

import android.content.Context

/** The application context the component hands out (Hilt's ApplicationContextModule). */
class ApplicationContextModule(@JvmField val a: Context)
