package app.ui.actions

/** What FeedbackActivity's injection casts the activity component (DialogFactory) to. */
typealias FeedbackComponent = feedback.FeedbackInjector
