package newworks

/** What NewWorksChapterListActivity's injection casts the activity component (DialogFactory) to. */
typealias NewWorksChapterListComponent = W8.MarkerInjector
