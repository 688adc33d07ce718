package seemore

/** What SeeMoreActivity's injection casts the activity component (DialogFactory) to. */
typealias SeeMoreComponent = d9.MessageInjector
