package app.ui.support

/** A fragment that BaseHiltFragment's injection serves; the injection casts the fragment to it. */
interface HiltEntryPoint
