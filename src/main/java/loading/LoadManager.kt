package loading

/** Type of ComicView.loadManager; the view keeps none, so the type has no members. */
class LoadManager
