package chapterlist

/** What ChapterListActivity's injection casts the activity component (DialogFactory) to. */
typealias ChapterListComponent = E8.DetailInjector
