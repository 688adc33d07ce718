package newworks

/** What NewWorksActivity's injection casts the activity component (DialogFactory) to. */
typealias NewWorksComponent = W8.NewWorksInjector
