package account

/** What AccountSecurityActivity's injection casts the activity component (DialogFactory) to. */
typealias AccountSecurityComponent = profile.ProfileInjector
