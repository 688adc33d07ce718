/*
 * Static helpers kept in a companion object. Many are compare-and-set loops over
 * AtomicReferenceFieldUpdater fields of channel cells, segments, continuations and select waiters.
 * The rest are integer-code-to-string lookups, primitive boxing wrappers, small collection
 * builders and a hash combiner. Each CAS helper calls compareAndSet and, when that fails, re-reads
 * the field. It loops only while the field still equals the expected value. Once another thread
 * has written something else, it stops and returns false, or returns silently in the variants
 * without a result.
 */
package app.imageload

import boxes.ByteValue
import boxes.IntValue
import boxes.LongValue
import boxes.ShortValue
import channels.Cell
import channels.Channel
import channels.Handler
import channels.Segment
import channels.Symbols
import contexts.ContextElement
import app.syrinor.CancellableContinuation
import coroutines.ConfigurableTarget
import coroutines.ContinuationState
import app.syrinor.FetchSource
import coroutines.Removed
import markers.Symbol
import selects.CancelHandler
import selects.Waiter
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ConcurrencyUtils {
    companion object {
        /**
         * Claims an empty cell by moving its field from null to Symbols.CLAIMED; true means this
         * caller made the change, false means a non-null value was already there.
         */
        fun casSetClaimed(
            updater: AtomicReferenceFieldUpdater<Any, Any?>,
            target: Cell
        ): Boolean {
            val claimed = Symbols.CLAIMED
            do {
                if (updater.compareAndSet(target, null, claimed)) {
                    return true
                }
            } while (updater.get(target) == null)
            return false
        }

        /**
         * Swaps the field from expected to newValue; returns false as soon as a re-read shows some
         * other value.
         */
        fun casReplaceValue(
            updater: AtomicReferenceFieldUpdater<Any, Any?>,
            target: Cell,
            expected: Any?,
            newValue: Cell
        ): Boolean {
            do {
                if (updater.compareAndSet(target, expected, newValue)) {
                    return true
                }
            } while (updater.get(target) == expected)
            return false
        }

        /**
         * Installs value only into an empty (null) handler slot; false when a handler is already
         * present.
         */
        fun casSetIfNull(updater: AtomicReferenceFieldUpdater<Any, Any?>, target: Handler, value: Handler): Boolean {
            do {
                if (updater.compareAndSet(target, null, value)) {
                    return true
                }
            } while (updater.get(target) == null)
            return false
        }

        /**
         * Maps a 1-based status code to its name; any other code, including 0, yields the literal
         * text "null", not a null reference.
         */
        fun describeRegistrationStatus(i: Int): String {
            return when (i) {
                1 -> "ATTEMPT_MIGRATION"
                2 -> "NOT_GENERATED"
                3 -> "UNREGISTERED"
                4 -> "REGISTERED"
                5 -> "REGISTER_ERROR"
                else -> "null"
            }
        }

        /**
         * Takes the same 1-based codes as getEndpointParamName, to which it delegates, and throws
         * for the same codes.
         */
        fun getEndpointKey(i: Int): String {
            return getEndpointParamName(i)
        }

        /**
         * Maps a 1-based code to a parameter key, e.g. 4 gives "page_id"; codes outside 1..17
         * throw NullPointerException instead of returning a default.
         */
        fun getUserDataKey(i: Int): String {
            return when (i) {
                1 -> "anon_id"
                2 -> "fb_login_id"
                3 -> "madid"
                4 -> "page_id"
                5 -> "page_scoped_user_id"
                6 -> "ud"
                7 -> "advertiser_tracking_enabled"
                8 -> "application_tracking_enabled"
                9 -> "consider_views"
                10 -> "device_token"
                11 -> "extInfo"
                12 -> "include_dwell_data"
                13 -> "include_video_data"
                14 -> "install_referrer"
                15 -> "installer_package"
                16 -> "receipt_data"
                17 -> "url_schemes"
                else -> throw NullPointerException()
            }
        }

        /**
         * Accepts codes 1..4 only; anything else throws NullPointerException.
         */
        fun getEndpointParamName(i: Int): String {
            return when (i) {
                1 -> "endpoint"
                2 -> "is_enabled"
                3 -> "dataset_id"
                4 -> "access_key"
                else -> throw NullPointerException()
            }
        }

        /**
         * Accepts codes 1..6 only, e.g. 3 gives "allow_multiple"; other codes throw
         * NullPointerException.
         */
        fun getAccountSelectionKey(i: Int): String {
            return when (i) {
                1 -> "account_selection_token"
                2 -> "account_selection_state"
                3 -> "allow_multiple"
                4 -> "mimetypes"
                5 -> "file_ids"
                6 -> "trigger_onepick"
                else -> throw NullPointerException()
            }
        }

        /**
         * Adds the Boolean's hash (1231 for true, 1237 for false) to result and multiplies by
         * hashCode; e.g. (10, 31, true) gives (1231 + 10) * 31 = 38471, and Int overflow wraps
         * silently.
         */
        fun hashCombine(result: Int, hashCode: Int, isDirectory: Boolean): Int {
            return ((isDirectory.hashCode() + result) * hashCode)
        }

        /**
         * Boxes the primitive in its wrapper and returns whatever block returns; the Int, Long and
         * Short variants below work the same way.
         */
        fun applyToByte(value: Byte, block: Function1<Any?, Any?>): Any? {
            return block(ByteValue(value))
        }

        fun applyToInt(value: Int, block: Function1<Any?, Any?>): Any? {
            return block(IntValue(value))
        }

        fun applyToLong(value: Long, block: Function1<Any?, Any?>): Any? {
            return block(LongValue(value))
        }

        fun applyToShort(value: Short, block: Function1<Any?, Any?>): Any? {
            return block(ShortValue(value))
        }

        /**
         * Appends the decimal index and then the char, e.g. ("row", 12, ':') gives "row12:".
         */
        fun appendIndexed(s: String, index: Int, c: Char): String {
            return StringBuilder(s).append(index).append(c).toString()
        }

        /**
         * Stores a new empty list under key, replacing any previous value, and returns that same
         * list so the caller fills the map entry in place.
         */
        fun putNewListLinked(map: LinkedHashMap<Any?, Any>, key: Any?): ArrayList<Any> {
            val newList = ArrayList<Any>()
            map[key] = newList
            return newList
        }

        /**
         * Does the same as putNewListLinked for any mutable map.
         */
        fun putNewList(map: MutableMap<Any?, Any>, key: Any?): ArrayList<Any> {
            val newList = ArrayList<Any>()
            map[key] = newList
            return newList
        }

        fun checkedIterator(iterable: Iterable<*>, name: String, function: Function1<*, Boolean>, message: String): Iterator<*> {
            return iterable.iterator()
        }

        /**
         * Wraps s in an unmodifiable one-element set; a null s throws NullPointerException from
         * Objects.requireNonNull before anything is added.
         */
        fun singletonSet(s: String?): Set<Any?> {
            val hashSet = HashSet<Any?>(1)
            val requireNonNull = Objects.requireNonNull<Any>(s)
            if (hashSet.add(requireNonNull )) {
                return Collections.unmodifiableSet(hashSet)
            }
            throw IllegalArgumentException("duplicate element: $requireNonNull")
        }

        /**
         * Passes only for null; any non-null element throws ClassCastException.
         */
        fun rejectNonNull(element: ContextElement?) {
            if (element != null) {
                throw ClassCastException()
            }
        }

        /**
         * Replaces expected with removed on source and returns nothing, so the caller cannot tell
         * whether this call or another thread changed the field.
         */
        fun casSetNode(updater: AtomicReferenceFieldUpdater<Any, Any>, source: FetchSource, expected: ConfigurableTarget, removed: Removed) {
            do {
                if (updater.compareAndSet(source, expected, removed)) {
                    return
                }
            } while (updater.get(source) == expected)
        }

        /**
         * Moves the channel's field from expected to newSegment and gives up quietly when the
         * field no longer equals expected.
         */
        fun casReplaceNext(updater: AtomicReferenceFieldUpdater<Any, Any>, channel: Channel, expected: Segment, newSegment: Segment) {
            do {
                if (updater.compareAndSet(channel, expected, newSegment)) {
                    return
                }
            } while (updater.get(channel) == expected)
        }

        /**
         * Sets the segment field only while it is still null; if another thread filled it first,
         * that value is kept.
         */
        fun casSetFirst(updater: AtomicReferenceFieldUpdater<Any, Any>, segment: Segment, newSegment: Segment) {
            do {
                if (updater.compareAndSet(segment, null, newSegment)) {
                    return
                }
            } while (updater.get(segment) == null)
        }

        /**
         * Clears the field to null when it holds expected; false when it held something else.
         */
        fun casClearIfEquals(
            updater: AtomicReferenceFieldUpdater<Any, Any?>,
            target: Any,
            expected: Any?
        ): Boolean {
            do {
                if (updater.compareAndSet(target, expected, null)) {
                    return true
                }
            } while (updater.get(target) == expected)
            return false
        }

        /**
         * Records value only while the field still holds Symbols.UNRESOLVED, so this call never
         * replaces a value that was already set.
         */
        fun casSetFailure(updater: AtomicReferenceFieldUpdater<Any, Any?>, target: Any, value: Throwable): Boolean {
            val unresolved = Symbols.UNRESOLVED
            do {
                if (updater.compareAndSet(target, unresolved, value)) {
                    return true
                }
            } while (updater.get(target) == unresolved)
            return false
        }

        /**
         * Moves the continuation's field from o to state; o may be null.
         */
        fun casSetState(
            updater: AtomicReferenceFieldUpdater<Any, Any>,
            continuation: CancellableContinuation,
            o: Any?,
            state: ContinuationState
        ): Boolean {
            do {
                if (updater.compareAndSet(continuation, o, state)) {
                    return true
                }
            } while (updater.get(continuation) == o)
            return false
        }

        /**
         * Makes the same transition as casSetState with a typed expected state; a null expected
         * means the field must be empty.
         */
        fun casReplaceState(
            updater: AtomicReferenceFieldUpdater<Any, Any>,
            continuation: CancellableContinuation,
            expected: ContinuationState?,
            newState: ContinuationState
        ): Boolean {
            do {
                if (updater.compareAndSet(continuation, expected, newState)) {
                    return true
                }
            } while (updater.get(continuation) == expected)
            return false
        }

        /**
         * Completes a waiter by swapping o for symbol; false when the field changed first, so
         * among racing callers with the same o only one gets true.
         */
        fun casSetResult(updater: AtomicReferenceFieldUpdater<Any, Any?>, waiter: Waiter, o: Any?, symbol: Symbol): Boolean {
            do {
                if (updater.compareAndSet(waiter, o, symbol)) {
                    return true
                }
            } while (updater.get(waiter) == o)
            return false
        }

        /**
         * Works like casSetResult but stores the throwable itself as the outcome.
         */
        fun casSetErrorResult(updater: AtomicReferenceFieldUpdater<Any, Any?>, waiter: Waiter, o: Any?, e: Throwable): Boolean {
            do {
                if (updater.compareAndSet(waiter, o, e)) {
                    return true
                }
            } while (updater.get(waiter) == o)
            return false
        }

        /**
         * Installs cancelHandler in place of expected; a null expected means only an empty slot is
         * accepted.
         */
        fun casSetHandler(
            updater: AtomicReferenceFieldUpdater<Any, Any>,
            waiter: Waiter,
            expected: Handler?,
            cancelHandler: CancelHandler
        ): Boolean {
            do {
                if (updater.compareAndSet(waiter, expected, cancelHandler)) {
                    return true
                }
            } while (updater.get(waiter) == expected)
            return false
        }

        /**
         * Works like casSetHandler for any Handler value.
         */
        fun casReplaceHandler(
            updater: AtomicReferenceFieldUpdater<Any, Any>,
            waiter: Waiter,
            expected: Handler?,
            newHandler: Handler
        ): Boolean {
            do {
                if (updater.compareAndSet(waiter, expected, newHandler)) {
                    return true
                }
            } while (updater.get(waiter) == expected)
            return false
        }
    }
}
