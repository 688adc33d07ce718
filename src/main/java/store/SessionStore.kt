/*
 * Supplies the app-wide component. get() wraps the held Application in an ApplicationContextModule
 * and returns an AppComponent over it. The secondary constructor reads the Application back out of
 * an existing AppComponent's context module. That cast throws ClassCastException for anything that
 * is not an Application.
 */
package store

import android.app.Application
import app.startup.AppComponent
import app.startup.ApplicationContextModule
import app.startup.RetainedComponent

/**
 * Builds the application-wide component for the app (Hilt's component supplier, written out by
 * hand): the component hands out the application as its context.
 */
class SessionStore(val app: Application) {
    /**
     * The view-model side (Hilt's view-model component builder, merged into this class): the app's
     * view models are built from the application that [host] hands out. [dataSource] is the
     * activity's retained component, which the view models do not read.
     */
    constructor(host: AppComponent, dataSource: RetainedComponent) : this(host.contextModule.a as Application)

    /**
     * Builds a new component on every call and caches nothing, so two calls give two distinct
     * AppComponent objects over the same app.
     */
    fun get(): Any = AppComponent(ApplicationContextModule(app))
}
