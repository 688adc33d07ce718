package app.ui.support

/**
 * Injects the app's fragments (Hilt's generated fragment injectors, written out by hand); the
 * fragment component, app.startup.FragmentComponent, implements it.
 */
interface ContinuationOwner
