package app.tasks

import android.content.Context
import app.autolog.AutoLogging
import app.features.FeatureFlags
import app.features.FeatureKey
import app.support.ExceptionGuard
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Helper to start [BillingClient] logging
 */
object `BillingLogger` {
    /**
     * Read and written only inside the synchronized start method below, which sets it just when no
     * billing client could be obtained.
     */
    @JvmField
    val `initialized` = AtomicBoolean(false)

    /**
     * Synchronized so two concurrent starts cannot both pass the initialized check and both send a
     * purchase history query.
     */
    @JvmStatic
    @Synchronized
    fun startBillingLogging(
        `context`: Context,
        `billingClientVersion`: BillingVersion,
    ) {
        if (ExceptionGuard.isDisabled(BillingLogger::class.java)) {
            return
        }

        try {
            if (`initialized`.get()) {
                return
            }

            // Shared holder, handed on to the purchase history callback
            val `billingClient` = Ref.ObjectRef<Any?>()
            // Each billing generation has its own reflective wrapper. Any other version leaves the
            // holder empty, which ends at the null check below.
            if (`billingClientVersion` == BillingVersion.V2_V4) {
                `billingClient`.element = HiltEntryPoint.cacheState.create(`context`)
            } else if (`billingClientVersion` == BillingVersion.V5_V7) {
                val `factory` = MessageBuilder.factory
                var `wrapper`: MessageBuilder? = null
                // Within this block, looking up the existing instance and creating a new one
                // happen under the factory lock, so two callers here cannot each create a wrapper.
                synchronized(`factory`) {
                    if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                        try {
                            `wrapper` = MessageBuilder.instance
                        } catch (th: Throwable) {
                            ExceptionGuard.handleThrowable(th, MessageBuilder::class.java)
                        }
                    }
                    // Also reached when the instance lookup threw, so a failed lookup falls back
                    // to creating one.
                    if (`wrapper` == null) {
                        `wrapper` = `factory`.create(`context`)
                    }
                }
                `billingClient`.element = `wrapper`
            }
            // With no client for this version, the flag is set so later calls return at once
            // instead of retrying.
            if (`billingClient`.element == null) {
                `initialized`.set(true)
                return
            }

            // Flag off: LoggingRunnable. Flag on: HistoryRunnable, unless automatic logging is
            // enabled and the version is V5_V7, which also uses LoggingRunnable.
            if (FeatureFlags.isEnabled(FeatureKey.AndroidIAPSubscriptionAutoLogging)) {
                // A failure while reading AutoLogging.enabled counts as disabled.
                val `isAutomatic` = if (!ExceptionGuard.isDisabled(AutoLogging::class.java)) {
                    try {
                        AutoLogging.enabled
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(th, AutoLogging::class.java)
                        false
                    }
                } else {
                    false
                }
                // HistoryRunnable receives the shared holder, not the client, so it reads whatever
                // element the holder has when it runs.
                if (!`isAutomatic` || `billingClientVersion` == BillingVersion.V2_V4) {
                    (`billingClient`.element as BillingClientWrapper).queryPurchaseHistory(
                        CoroutineBody.INAPP,
                        HistoryRunnable(`billingClient`, `billingClientVersion`, `context`, 0),
                    )
                    return
                }
            }
            (`billingClient`.element as BillingClientWrapper).queryPurchaseHistory(
                CoroutineBody.INAPP,
                LoggingRunnable(0, `billingClientVersion`, `context`),
            )
        } catch (th: Throwable) {
            // Any failure goes to ExceptionGuard instead of propagating to the caller.
            ExceptionGuard.handleThrowable(th, BillingLogger::class.java)
        }
    }

    /**
     * Logs cached in-app purchases, then subscriptions, then empties both purchase maps. Details
     * maps are kept.
     */
    fun clearCaches(`billingClientVersion`: BillingVersion?, `userID`: String?) {
        if (ExceptionGuard.isDisabled(this)) {
            return
        }

        try {
            // Read once, then passed to both logPurchases calls and used to pair beginLogging with
            // endLogging.
            val `containsLoggingEnabledAppID` = CacheState.hasLoggingEnabled()
            if (`containsLoggingEnabledAppID`) {
                CacheState.beginLogging()
            }

            // Every value other than V2_V4, including null, takes the MessageBuilder path.
            if (`billingClientVersion` == BillingVersion.V2_V4) {
                HiltEntryPoint.cacheState.run {
                    CacheState.logPurchases(
                        CacheState.getPurchaseMap(),
                        CacheState.getDetailsMap(),
                        false,
                        `userID`,
                        `billingClientVersion`,
                        `containsLoggingEnabledAppID`,
                    )
                    // Both passes share one details map. The boolean argument marks the
                    // subscription pass.
                    CacheState.logPurchases(
                        CacheState.getSubscriptionMap(),
                        CacheState.getDetailsMap(),
                        true,
                        `userID`,
                        `billingClientVersion`,
                        `containsLoggingEnabledAppID`,
                    )

                    // Cleared only after both passes are logged, so a later call does not log the
                    // same entries again.
                    CacheState.getPurchaseMap().clear()
                    CacheState.getSubscriptionMap().clear()
                }
            } else {
                MessageBuilder.factory.run {
                    // Each map read is guarded on its own. A failed read passes null for that
                    // argument and does not stop the remaining steps.
                    val `purchases` = if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                        try {
                            MessageBuilder.purchaseMap
                        } catch (th: Throwable) {
                            ExceptionGuard.handleThrowable(th, MessageBuilder::class.java)
                            null
                        }
                    } else {
                        null
                    }
                    val `purchaseDetails` = if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                        try {
                            MessageBuilder.detailsMap
                        } catch (th: Throwable) {
                            ExceptionGuard.handleThrowable(th, MessageBuilder::class.java)
                            null
                        }
                    } else {
                        null
                    }
                    CacheState.logPurchases(
                        `purchases`,
                        `purchaseDetails`,
                        false,
                        `userID`,
                        `billingClientVersion`,
                        `containsLoggingEnabledAppID`,
                    )
                    val `subscriptions` = if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                        try {
                            MessageBuilder.subscriptionMap
                        } catch (th: Throwable) {
                            ExceptionGuard.handleThrowable(th, MessageBuilder::class.java)
                            null
                        }
                    } else {
                        null
                    }
                    val `subscriptionDetails` = if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                        try {
                            MessageBuilder.detailsMap
                        } catch (th: Throwable) {
                            ExceptionGuard.handleThrowable(th, MessageBuilder::class.java)
                            null
                        }
                    } else {
                        null
                    }
                    CacheState.logPurchases(
                        `subscriptions`,
                        `subscriptionDetails`,
                        true,
                        `userID`,
                        `billingClientVersion`,
                        `containsLoggingEnabledAppID`,
                    )

                    val `purchasesToClear` = if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                        try {
                            MessageBuilder.purchaseMap
                        } catch (th: Throwable) {
                            ExceptionGuard.handleThrowable(th, MessageBuilder::class.java)
                            null
                        }
                    } else {
                        null
                    }
                    `purchasesToClear`!!.clear()
                    var `subscriptionsToClear`: MutableMap<*, *>? = null
                    if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                        try {
                            `subscriptionsToClear` = MessageBuilder.subscriptionMap
                        } catch (th: Throwable) {
                            ExceptionGuard.handleThrowable(th, MessageBuilder::class.java)
                        }
                    }
                    `subscriptionsToClear`!!.clear()
                }
            }

            if (`containsLoggingEnabledAppID`) {
                CacheState.endLogging()
            }
        } catch (th: Throwable) {
            ExceptionGuard.handleThrowable(th, this)
        }
    }

}
