package accountdelete

/** What AccountDeleteActivity's injection casts the activity component (DialogFactory) to. */
typealias AccountDeleteComponent = web.WebInjector
