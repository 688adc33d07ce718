package app.callback

/** What GoldActivity's injection casts the activity component (DialogFactory) to. */
typealias GoldComponent = entry.EntryInjector
