package app.launcher

/**
 * Injects LauncherActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface LauncherInjector : app.activity.ActivityMarker
