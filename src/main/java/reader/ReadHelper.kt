package reader

/** Type of ReadActivity.readHelper, which the reader keeps unset; the type has no members. */
class ReadHelper
