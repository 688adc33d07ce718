package store

import android.app.Application
import app.startup.AppComponent
import app.startup.ApplicationContextModule

/**
 * Builds the application-wide component for the app (Hilt's component supplier, written out by
 * hand): the component hands out the application as its context.
 */
class SessionStore(val app: Application) {
    fun get(): Any = AppComponent(ApplicationContextModule(app))
}
