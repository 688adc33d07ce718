package scroll

/**
 * What LoginResultSupplier kind 0 (the one built from a ComicView) hands out, fresh on each call;
 * its users read no members.
 */
class ScrollTracker
