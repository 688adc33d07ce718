package app.comic.pay

import java.util.regex.Matcher

/**
 * The groups of a regex match read by index (what kotlin.text gives as a matcher-backed
 * MatchResult.groups): FunctionWrapper kind 11 reads group i from [result]'s matcher.
 */
class ComicPayMatch(val result: Match) {
    /** The match the groups belong to. */
    class Match(val matcher: Matcher)
}
