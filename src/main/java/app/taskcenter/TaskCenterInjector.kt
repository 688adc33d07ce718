package app.taskcenter

/**
 * Injects TaskCenterActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface TaskCenterInjector

/** What TaskCenterActivity's injection casts its component to. */
typealias TaskCenterComponent = TaskCenterInjector
