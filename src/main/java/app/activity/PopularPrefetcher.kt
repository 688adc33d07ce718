/*
 * Packs two suspend lambdas into one class, selected by kind and driven by state. Kind 0 asks the
 * view model's repository for popular data and adds every non-null book id from the banner and
 * hot-list entries to UserSession.prefetchedBookIds. Any other kind returns the repository's
 * fetchData result unchanged. create keeps the view model and normalises the kind, and invoke runs
 * that fresh copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.activity

import app.session.UserSession
import com.dratedor.oversea.comic.model.Popular
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// kind 0 remembers the book ids of the popular page, any other kind loads the repository data
class PopularPrefetcher(
    @JvmField val viewModel: ChannelViewModel,
    d: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(1, d), Function1<Continuation<Any?>, Any?> {
        /**
         * 0 means the repository has not been called yet. 1 means the code is waiting for its
         * result, and any other value throws.
         */
        @JvmField var state = 0

        override fun create(d: Continuation<*>): Continuation<Unit> =
            when (kind) {
                // Any kind other than 0 becomes 1 in the copy.
                0 -> PopularPrefetcher(viewModel, d as Continuation<Any?>, 0)
                else -> PopularPrefetcher(viewModel, d as Continuation<Any?>, 1)
            } as Continuation<Unit>

        override fun invoke(o: Continuation<Any?>): Any? =
            (create(o) as PopularPrefetcher).invokeSuspend(Result.success(Unit))

        override fun invokeSuspend(o: Result<Any?>): Any? {
            return when (kind) {
                0 -> {
                    if (state != 0) {
                        if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        // The resumed path handles the data exactly as the direct-return path
                        // below does.
                        handlePopular(o.getOrThrow())
                    } else {
                        o.getOrThrow()
                        val b1 = viewModel.repository
                        state = 1
                        // The 9 is passed through unchanged. This object is the continuation, so a
                        // suspended call resumes here at state 1.
                        val result = b1.getPopular(9, this)
                        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        handlePopular(result)
                    }
                }
                else -> {
                    val result: Any?
                    if (state != 0) {
                        if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result = o.getOrThrow()
                    } else {
                        o.getOrThrow()
                        val b1 = viewModel.repository
                        state = 1
                        // The value is returned without a check, so a COROUTINE_SUSPENDED from
                        // fetchData passes straight to the caller.
                        result = b1.fetchData(this)
                    }
                    result
                }
            }
        }

        private fun handlePopular(o: Any?): Any? {
            // A null Popular adds nothing, but the method still returns Unit.
            val typedO = o as Popular?
            if (typedO != null) {
                val array = typedO.banner
                for (i in array.indices) {
                    val id = array[i].bookId
                    if (id != null) {
                        // Entries with a null bookId are skipped, and the others are converted
                        // with toInt before being added.
                        val idInt = id.toInt()
                        UserSession.prefetchedBookIds.add(idInt)
                    }
                }
                for (cls in typedO.hotList) {
                    // A hot-list section whose list is null contributes no ids.
                    for (the2 in cls.list ?: emptyList()) {
                        val id2 = the2.bookId
                        if (id2 != null) {
                            val idInt3 = id2.toInt()
                            UserSession.prefetchedBookIds.add(idInt3)
                        }
                    }
                }
            }
            return Unit
        }
}
