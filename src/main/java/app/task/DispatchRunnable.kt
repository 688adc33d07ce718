/*
 * Runs one of eleven unrelated jobs chosen by taskType, taking its inputs from the untyped
 * firstArg and secondArg, which each branch casts; a mismatched argument throws ClassCastException
 * in run(). The jobs cover advancing a Room transaction queue, rethrowing a fragment strict-mode
 * violation, showing the keyboard and batching billing events. Others log and index app events
 * through the Facebook SDK, build Google sign-in intents, open a chapter list, refresh a banner,
 * and store the audio manager before startup. Several branches first check ExceptionGuard and pass
 * it any throwable.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
package app.task

import com.drake.brv.BindingAdapter.BindingViewHolder
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.fragment.app.strictmode.Violation
import androidx.room.TransactionExecutor
import app.shake.IndexingTask
import app.shake.ShakeEventLogger
import app.shake.ShakeIndexer
import audio.AudioHolder
import auth.SignInApi
import billing.BillingHelper
import callback.IntentCallback
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.zhpan.bannerview.BannerViewPager
import com.facebook.appevents.AppEventsLogger
import focus.FocusHelper
import app.support.ExceptionGuard
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import app.shake.IndexingRequests
import sdk.Config
import com.facebook.FacebookSdk
import signin.SignInIntents
import startup.Starter
import token.ResultKt

/**
 * Any taskType other than 0 to 9 falls to the final else branch.
 */
class DispatchRunnable(val taskType: Int, val firstArg: Any?, val secondArg: Any?) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val executor = firstArg as TransactionExecutor
                val runnable = secondArg as Runnable
                try {
                    // scheduleNext sits in finally so the executor's queue keeps moving even when
                    // runnable throws; the exception still propagates afterwards.
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> {
                val s = firstArg as String
                val violation = secondArg as Violation
                // Logs and then rethrows the violation, so the job ends by throwing.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $s", violation)
                throw violation
            }
            2 -> {
                val view = firstArg as View
                val focusHelper = secondArg as FocusHelper
                // The whole branch is skipped while ExceptionGuard reports FocusHelper disabled,
                // and views other than EditText are ignored.
                if (!ExceptionGuard.isDisabled(FocusHelper::class.java)) {
                    try {
                        if (view is EditText) {
                            focusHelper.showKeyboard(view)
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handleThrowable(e, FocusHelper::class.java)
                    }
                }
            }
            3 -> {
                val num = firstArg as Int?
                val list = secondArg as List<*>
                // Only watched events that are not skipped count. Each such call puts list at the
                // front of the pending events until addCount reaches 5. The next call clears the
                // pending list and resets the count instead. Starting from 0, calls 1 to 5 insert
                // and call 6 clears.
                if (!BillingHelper.skippedEvents.contains(num) && BillingHelper.watchedEvents.contains(num)) {
                    if (BillingHelper.addCount >= 5) {
                        BillingHelper.pendingEvents().clear()
                        BillingHelper.addCount = 0
                    } else {
                        BillingHelper.pendingEvents().addAll(0, list)
                        BillingHelper.addCount++
                    }
                }
            }
            4 -> {
                val s = firstArg as String
                val bundle = secondArg as Bundle
                if (!ExceptionGuard.isDisabled(ShakeEventLogger::class.java)) {
                    try {
                        // A new logger is built for each event, and any failure goes to
                        // ExceptionGuard instead of the caller.
                        val applicationContext = FacebookSdk.getApplicationContext()
                        AppEventsLogger.newLogger(applicationContext).logEvent(s, bundle)
                    } catch (e: Throwable) {
                        ExceptionGuard.handleThrowable(e, ShakeEventLogger::class.java)
                    }
                }
            }
            5 -> {
                val indexer = firstArg as ShakeIndexer
                val task = secondArg as IndexingTask
                if (!ExceptionGuard.isDisabled(ShakeIndexer::class.java)) {
                    try {
                        try {
                            // Any earlier timer is cancelled first, and lastDigest is cleared so
                            // the next digest check cannot match an old value.
                            indexer.timer?.cancel()
                            indexer.lastDigest = null
                            val timer = Timer()
                            // Runs task at once and then every 1000 ms.
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            indexer.timer = timer
                        } catch (e: Exception) {
                            Log.e(ShakeIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handleThrowable(e, ShakeIndexer::class.java)
                    }
                }
            }
            6 -> {
                val s = firstArg as String
                val indexer = secondArg as ShakeIndexer
                if (!ExceptionGuard.isDisabled(ShakeIndexer::class.java)) {
                    try {
                        val bytes = s.toByteArray(Charsets.UTF_8)
                        // If MD5 is unavailable, hash stays null, which the check below treats as
                        // changed, so the request is still sent.
                        val instance = try {
                            MessageDigest.getInstance("MD5")
                        } catch (e: NoSuchAlgorithmException) {
                            null
                        }
                        var hash: String? = null
                        if (instance != null) {
                            instance.update(bytes)
                            val digest = instance.digest()
                            val sb = StringBuilder()
                            // Each byte becomes two lowercase hex digits, high nibble first;
                            // masking with 15 keeps negative bytes in range, e.g. -1 gives "ff"
                            // and 0x3A gives "3a".
                            for (b in digest) {
                                sb.append(Integer.toHexString((b.toInt() shr 4) and 15))
                                sb.append(Integer.toHexString(b.toInt() and 15))
                            }
                            hash = sb.toString()
                        }
                        val date = Config.defaultDate
                        val accessToken = ResultKt.current()
                        // An input whose digest equals lastDigest is skipped; otherwise the
                        // request is sent together with the new hash.
                        if (hash == null || hash != indexer.lastDigest) {
                            val tag = ShakeIndexer.TAG
                            indexer.sendRequest(
                                IndexingRequests.buildRequest(s, accessToken, FacebookSdk.getApplicationId()),
                                hash
                            )
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handleThrowable(e, ShakeIndexer::class.java)
                    }
                }
            }
            7 -> {
                val api = firstArg as SignInApi
                val intentCallback = secondArg as IntentCallback
                val applicationContext = api.applicationContext
                // Mode 0 throws NullPointerException, and otherwise i = mode - 1 picks the intent.
                // Mode 3 (i = 2) gets the APPAUTH sign-in action and mode 4 (i = 3) keeps the
                // intent as built. Any other nonzero mode, e.g. 2 with i = 1, gets the NO_IMPL
                // action.
                val mode = api.signInMode()
                val i = mode - 1
                if (mode != 0) {
                    val infoLauncher: Intent
                    if (i != 2) {
                        if (i != 3) {
                            val apiOptions = api.apiOptions as GoogleSignInOptions
                            SignInIntents.logger.log("getNoImplementationSignInIntent()")
                            infoLauncher = SignInIntents.instructionsHandler(
                                applicationContext,
                                apiOptions
                            )
                            infoLauncher.action = "com.google.android.gms.auth.NO_IMPL"
                        } else {
                            infoLauncher =
                                SignInIntents.instructionsHandler(
                                    applicationContext,
                                    api.apiOptions as GoogleSignInOptions
                                )
                        }
                    } else {
                        val apiOptions = api.apiOptions as GoogleSignInOptions
                        SignInIntents.logger.log("getFallbackSignInIntent()")
                        infoLauncher = SignInIntents.instructionsHandler(
                            applicationContext,
                            apiOptions
                        )
                        infoLauncher.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }
                    // Every nonzero mode reaches the callback with exactly one intent.
                    intentCallback.deliver(infoLauncher)
                } else {
                    throw NullPointerException()
                }
            }
            8 -> {
                val holder = firstArg as BindingViewHolder
                val comic = secondArg as ReleaseVersion.RVComic
                // Logs the click before starting the activity, passing the comic id as a string in
                // both the event and the intent extras.
                AdvertiseEventManager.pageClick(holder.context, mapOf("relievePageClick" to comic.comicId.toString()))
                val context = holder.context
                val intent = Intent(context, ChapterListActivity::class.java)
                intent.putExtra("comicId", comic.comicId.toString())
                intent.putExtra("enter_from", "relievePage")
                context.startActivity(intent)
            }
            // Replaces the banner's items with the given list, with unchecked element types.
            9 -> {
                (firstArg as BannerViewPager<Any?>).refreshData(secondArg as List<Any?>)
            }
            else -> {
                val context = firstArg as Context
                val starter = secondArg as Starter
                // Stores the audio service, or null when none is returned, in AudioHolder before
                // starter.start() runs.
                AudioHolder.audioManager = context.getSystemService("audio") as AudioManager?
                starter.start()
            }
        }
    }
}
