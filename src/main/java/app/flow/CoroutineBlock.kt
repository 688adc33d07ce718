/*
 * Packs ten suspend-lambda bodies into one SuspendLambda of arity two, where switchId picks the
 * body and captured holds what that body works on, such as a fragment, view model, key set or
 * blocking call. invoke builds a fresh instance through create, which copies captured and switchId
 * and stores the first argument in argument, then runs invokeSuspend once with a successful Unit
 * result. Each body casts argument and captured to the types its branch expects, so pairing a
 * switchId with other values fails with ClassCastException. Branches 0, 4, 6 and the default
 * return a computed value; the rest act only through side effects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.content.Context
import android.util.Log
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.home2.HomeFragment
import app.home2.RecyclerSetupAction
import app.launcher.LauncherStartCoroutine
import app.payment.CashierViewModel
import app.syrinor.CompletableResult
import app.syrinor.CoroutineLauncher
import app.syrinor.LaunchedCoroutine
import app.syrinor.ThreadInterruptState
import app.taskcenter.TaskCenterViewModel
import app.config.CouponErrorBlock
import app.config.CouponFetchBlock
import app.coroutine.CoroutineHolder
import app.datastore.DataStoreResult
import app.deeplink.DeepLinkRetryCoroutine as DeepLinkRetry
import app.dialog.LoadingDialog
import app.event.EventDispatcher
import app.migration.KeysToMigrate
import app.session.UserSession
import app.timer.CountdownTicker
import app.util.StringUtils
import app.work.BlockingCall
import base.ui.BaseEvent
import base.ui.BaseViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class CoroutineBlock(
    public val captured: Any?,
    completion: Continuation<Any?>?,
    public val switchId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set only by create. It holds the lambda's first parameter, which is a scope, coupon, list,
     * preferences, data-store result or task depending on switchId, and stays null until create
     * runs.
     */
    public var argument: Any? = null

    /**
     * Uses switchId 0, so block must be the Function2 that branch 0 launches as a coroutine body
     * and then waits on.
     */
    public constructor(block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : this(block, completion, 0)

    /**
     * The new instance shares captured and switchId but gets its own argument, so one
     * CoroutineBlock can be invoked many times without calls overwriting each other's argument.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = CoroutineBlock(captured, completion as Continuation<Any?>, switchId)
        block.argument = value
        return block
    }

    /**
     * o1 is the lambda's first parameter and o2 its completion. Branches 1, 2, 3, 5, 7 and 8 drop
     * invokeSuspend's value and return Unit, while the rest pass it through.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when (switchId) {
            0 -> (create(o1 as CoroutineScope, o2 as Continuation<*>) as CoroutineBlock).invokeSuspend(Result.success(Unit))
            1 -> {
                val block = create(o1 as Coupon?, o2 as Continuation<*>) as CoroutineBlock
                block.invokeSuspend(Result.success(Unit))
                Unit
            }
            2, 3 -> {
                val block = create(o1 as CoroutineScope, o2 as Continuation<*>) as CoroutineBlock
                block.invokeSuspend(Result.success(Unit))
                Unit
            }
            4 -> (create(o1 as DataStoreResult<*>, o2 as Continuation<*>) as CoroutineBlock).invokeSuspend(Result.success(Unit))
            5 -> {
                val block = create(o1 as List<*>, o2 as Continuation<*>) as CoroutineBlock
                block.invokeSuspend(Result.success(Unit))
                Unit
            }
            6 -> (create(o1 as Preferences, o2 as Continuation<*>) as CoroutineBlock).invokeSuspend(Result.success(Unit))
            7 -> {
                val block = create(o1 as Preferences, o2 as Continuation<*>) as CoroutineBlock
                block.invokeSuspend(Result.success(Unit))
                Unit
            }
            8 -> {
                val block = create(o1 as Task, o2 as Continuation<*>) as CoroutineBlock
                block.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> (create(o1 as CoroutineScope, o2 as Continuation<*>) as CoroutineBlock).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Every branch rethrows a failed o1 through getOrThrow before its main work.
     */
    public override fun invokeSuspend(o1: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (switchId) {
            0 -> {
                o1.getOrThrow()
                val scope = (this.argument as CoroutineScope).coroutineContext
                val key = ContinuationInterceptor
                val element = scope.get(key)
                // The scope must carry a ContinuationInterceptor, otherwise checkNotNull throws
                // before any coroutine starts.
                Intrinsics.checkNotNull(element)
                val interceptor = element as ContinuationInterceptor
                var result: Any? = interceptor
                // deferred is completed by the body, and the wait loop below checks it.
                val deferred: CompletableResult = CoroutineLauncher.completable()
                val start = CoroutineStart.UNDISPATCHED
                @Suppress("UNCHECKED_CAST")
                val body = CoroutineBody(deferred, captured as Function2<Any?, Any?, Any?>, null)
                val ctx = CoroutineLauncher.combine(EmptyCoroutineContext, interceptor, true)
                // If the combined context is not Dispatchers.Default and has no interceptor,
                // Dispatchers.Default is added, so the launched coroutine always has a dispatcher.
                val ctx2 = if (ctx !== Dispatchers.Default && ctx.get(key) == null) ctx.plus(Dispatchers.Default) else ctx
                val start2 = CoroutineStart.DEFAULT
                val coroutine: AbstractCoroutine<Unit> = LaunchedCoroutine(ctx2, true)
                // With UNDISPATCHED, body runs on the current thread up to its first suspension
                // before start returns, so deferred may already be complete and the loop skipped.
                coroutine.start(start, coroutine, body)
                // Retry the blocking wait whenever the waiting thread is interrupted
                while (!deferred.isCompleted()) {
                    try {
                        // An InterruptedException from park restarts the loop instead of
                        // propagating. A normal return from park ends the branch with park's
                        // value.
                        result = CoroutineLauncher.park(interceptor, DeepLinkRetry(deferred, null, 4))
                    } catch (e1: InterruptedException) {
                        continue
                    }
                    return result
                }
                // Reached only once deferred is complete, either before the first wait or after an
                // interrupted park.
                return deferred.result()
            }
            1 -> {
                val block = captured as HomeFragment
                val coupon = this.argument as Coupon?
                o1.getOrThrow()
                Log.e("PopularFragment", "receiveSecondCoupon: $coupon")
                // Only a non-null coupon whose received field equals 2 is shown. A null coupon or
                // any other value, say 1, goes to the request in the else branch.
                if (coupon != null && coupon.received == 2) {
                    block.coupon = coupon
                    val remainTime = coupon.remainTime
                    // The ticker counts down remainTime seconds, has a RecyclerSetupAction on this
                    // fragment as its callback and is bound to viewLifecycleOwner before start is
                    // called.
                    val timer = CountdownTicker(0L, TimeUnit.SECONDS, remainTime, 16)
                    timer.setCallback(RecyclerSetupAction(block, 0))
                    val owner = block.viewLifecycleOwner
                    Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)")
                    CountdownTicker.bindLifecycle(timer, owner)
                    timer.start()
                    // While UserSession.couponDialogShown stays set, the second-coupon dialog is
                    // not shown again. The page-show event and the BaseEvent carrying the coupon
                    // are still sent on every pass.
                    if (!UserSession.couponDialogShown) {
                        val d: LoadingDialog = block.couponSecondDialog
                        d.display()
                        UserSession.couponDialogShown = true
                    }
                    val manager = AdvertiseEventManager
                    val context: Context = block.requireContext()
                    manager.pageShow(context, StringUtils.pageEvent(context, "requireContext(...)", "secondCouponPageShow", "showSuccess"))
                    EventDispatcher.instance().post(BaseEvent(1055, coupon))
                } else {
                    // Calls BaseViewModel.request on the fragment's view model, passing a
                    // CouponFetchBlock and a CouponErrorBlock built on that view model.
                    val vm = block.viewModel()
                    BaseViewModel.request(vm, CouponFetchBlock(vm, null, 0), CouponErrorBlock(vm, null, 0), null, null, null, null, false, null, 252)
                }
                return Unit
            }
            2 -> {
                o1.getOrThrow()
                val scope = this.argument as CoroutineScope
                val r1 = captured as LifecycleCoroutineScopeImpl
                val lifecycle = r1.lifecycle
                // Lifecycle.State orders DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so
                // only a DESTROYED lifecycle skips the observer and instead cancels the scope's
                // Job, if there is one.
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(r1)
                } else {
                    val job = scope.coroutineContext.get(Job)
                    job?.cancel(null)
                }
                return Unit
            }
            3 -> {
                val scope = this.argument as CoroutineScope
                o1.getOrThrow()
                val activity = captured as LauncherActivity
                // Both LauncherStartCoroutine variants, 1 and 2, are launched into the same scope
                // without waiting, so they run as siblings and this branch returns at once.
                CoroutineLauncher.launch(scope, null, LauncherStartCoroutine(activity, null, 1), 3)
                CoroutineLauncher.launch(scope, null, LauncherStartCoroutine(activity, null, 2), 3)
                return Unit
            }
            4 -> {
                o1.getOrThrow()
                val b = this.argument as DataStoreResult<*>
                // True only for a Success whose version is at most the captured one. For example,
                // with a captured version of 5, a Success at 4 or 5 gives true, a Success at 6
                // gives false, and any non-Success gives false.
                return b is DataStoreResult.Success<*> && b.version <= (captured as DataStoreResult<*>).version
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val b = this.argument as List<String>
                o1.getOrThrow()
                (captured as CashierViewModel).listData.publish(b)
                return Unit
            }
            6 -> {
                o1.getOrThrow()
                // Stored keys are reduced to their names so that requested keys can be compared as
                // strings.
                val iterable = (this.argument as Preferences).asMap().keys
                val list = ArrayList<String>(iterable.size)
                for (e in iterable) {
                    list.add(e.name)
                }
                @Suppress("UNCHECKED_CAST")
                val set = captured as Set<String>
                var result = true
                // This is an identity check, so the shared KeysToMigrate.allKeys instance yields
                // true without looking at stored keys. Any other set is scanned.
                if (set !== KeysToMigrate.allKeys) {
                    val iterable1 = set
                    // true as soon as one requested key is missing from the stored preferences
                    loop@ do {
                        // An empty set, or one whose keys are all stored, ends at result = false.
                        // For example, requesting {a, b} with only a stored returns true when it
                        // reaches b. Each contains call scans the list linearly.
                        if (iterable1 !is Collection<*> || !iterable1.isEmpty()) {
                            val iterator = iterable1.iterator()
                            do {
                                if (!iterator.hasNext()) {
                                    break@loop
                                }
                            } while (list.contains(iterator.next() as String))
                            return true
                        }
                    } while (false)
                    result = false
                }
                return result
            }
            7 -> {
                o1.getOrThrow()
                val b = this.argument as Preferences
                @Suppress("UNCHECKED_CAST")
                (captured as (Preferences) -> Any?).invoke(b)
                return Unit
            }
            8 -> {
                val b = this.argument as Task
                o1.getOrThrow()
                (captured as TaskCenterViewModel).taskData.publish(b)
                return Unit
            }
            else -> {
                o1.getOrThrow()
                val scope = (this.argument as CoroutineScope).coroutineContext
                // captured must be a CoroutineHolder whose call is a BlockingCall. That call runs
                // on this thread while the scope's Job is watched for cancellation.
                val c = captured as CoroutineHolder
                try {
                    val blocking = ThreadInterruptState()
                    // Registers blocking as the Job's cancelling handler and keeps the returned
                    // handle in cancelHandle.
                    blocking.cancelHandle = CoroutineLauncher.invokeOnCancelling(CoroutineLauncher.jobOf(scope), blocking)
                    val r1: AtomicIntegerFieldUpdater<ThreadInterruptState> = ThreadInterruptState.STATE
                    while (true) {
                        val state = r1.get(blocking)
                        // States 0, 2 and 3 all go on to run the call. State 0 first passes a
                        // compare-and-set that keeps it at 0 and retries on a lost race. Any other
                        // state goes to invalidState and then throws.
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                ThreadInterruptState.invalidState(state)
                                throw NullPointerException()
                            }
                        } else if (!r1.compareAndSet(blocking, state, 0)) {
                            continue
                        }
                        try {
                            return BlockingCall.execute(c.call as BlockingCall)
                        } finally {
                            // clearInterrupt runs whether the call returns or throws, before
                            // control leaves this branch.
                            blocking.clearInterrupt()
                        }
                    }
                } catch (e1: InterruptedException) {
                    // An interrupt that escapes the call surfaces as a CancellationException with
                    // the InterruptedException as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e1)
                }
            }
        }
    }
}
