package app.popup

import account.ActivityTracker
import account.FacebookResultCallback
import account.LoginResultCallback
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import base.ui.BaseBindingActivity
import callback.LoginCallback
import app.auth.CallbackRegistry
import checks.SdkValidator
import com.facebook.FacebookActivity
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.dratedor.oversea.advertise.AdvertiseEventManager
import config.LoginConfig
import app.syrinor.CoroutineLauncher
import app.comic.AppDataStores
import databinding.LoginPopupBinding
import dialog.AgreementCallback
import fblogin.FacebookLoginCallbacks
import functions.FailCallback
import google.GoogleLoginCallbacks
import guest.GuestLoginHandler
import holder.ValueHolder
import loginflow.ChallengeMethod
import loginflow.LoginContract
import loginflow.LoginController
import loginflow.LoginLogger
import loginflow.LoginRequest
import loginflow.LoginResultHandler
import loginflow.ResultCallbackAdapter
import loginflow.ResultCode
import org.json.JSONException
import org.json.JSONObject
import popupbase.BasePopup
import popupbase.DialogConfig
import app.taskcenter.EmailClickListener
import result.ResultLauncher
import results.ResultCallback
import safety.CrashShield
import sdk.AccessTokenInfo
import sdk.SdkConfig
import sdk.SdkException
import session.AccountSession
import signin.SignInClient
import starter.ActivityStarter
import support.UiTask
import tasks.CancelCallback
import tasks.ClickHandlerCoroutine
import text.ClickableMovementMethod
import token.TokenState
import util.RequestCodes
import views.ViewFinder
import java.util.Collections
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t_2

/**
 * Offers the login options. onCreate binds the views and registers observer on
 * AccountSession.state, and onDestroy removes it.
 */
class LoginPopup : BasePopup {

    var observer: LoginObserver? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, mode: Int) : super(context)

    companion object {
        // Does nothing when the top activity is not a BaseBindingActivity. The result callbacks
        // live in static fields, so each call replaces those of the previous attempt.
        @JvmStatic
        fun loginWith(loginId: ConnectionWrapper) {
            val baseBindingActivity = ActivityTracker.topActivity() as? BaseBindingActivity
            if (baseBindingActivity != null) {
                val helper = baseBindingActivity.loginHelper
                when (loginId) {
                    ConnectionWrapper.GOOGLE -> {
                        val activity = helper.a as BaseBindingActivity
                        AdvertiseEventManager.loginPageClick(activity, mapOf("GoogleLogin" to "click"))
                        val signInClient = (helper.c as Lazy<*>).value as SignInClient
                        val onSuccess = LoginResultCallback(helper, 0)
                        val onFail = LoginResultCallback(helper, 1)
                        val launcher = helper.d as ResultLauncher
                        // The callbacks are stored before sign-in starts on the UI thread, so they
                        // are in place when a result arrives.
                        GoogleLoginCallbacks.onSuccess = onSuccess
                        GoogleLoginCallbacks.onFail = onFail
                        activity.runOnUiThread(UiTask(7, signInClient, launcher))
                        return
                    }

                    ConnectionWrapper.FACEBOOK -> {
                        val activity = helper.a as BaseBindingActivity
                        AdvertiseEventManager.loginPageClick(activity, mapOf("FacebookLogin" to "click"))
                        val onSuccess = LoginCallback(helper, 9)
                        val onFail = FailCallback(10)
                        val onCancel = CancelCallback(7)
                        FacebookLoginCallbacks.onSuccess = onSuccess
                        FacebookLoginCallbacks.onFail = onFail
                        FacebookLoginCallbacks.onCancel = onCancel
                        // A fresh registry is set on every attempt, so the type check below
                        // passes.
                        FacebookLoginCallbacks.callbackManager = CallbackRegistry()
                        // Without SDK initialization no login starts. The fail callback set just
                        // above receives the reason instead.
                        if (SdkConfig.initialized.get()) {
                            // Register the result callback, then start the login activity for read permissions
                            val controller = LoginController.getInstance()
                            val callbackManager = FacebookLoginCallbacks.callbackManager
                            val resultCallback = FacebookResultCallback()
                            if (callbackManager !is CallbackRegistry) {
                                throw SdkException("Unexpected CallbackManager, please use the provided Factory.")
                            }
                            // The same request code is used for the instance registry, the logged
                            // extras and the static registry. They must agree for the result to
                            // reach a registered handler.
                            val requestCode = RequestCodes.toRequestCode(1)
                            val adapter = ResultCallbackAdapter(controller, resultCallback)
                            callbackManager.callbacks[requestCode] = adapter
                            val loginController = LoginController.getInstance()
                            val manager = FacebookLoginCallbacks.callbackManager
                            // Only a read permission is requested. A publish or manage permission
                            // throws SdkException, which is not caught here and leaves loginWith.
                            val permissions: Collection<String> = Collections.singletonList("public_profile")
                            for (permission in permissions) {
                                if (LoginController.isPublishPermission(permission)) {
                                    throw SdkException("Cannot pass a publish or manage permission ($permission) to a request for read authorization")
                                }
                            }
                            val loginConfig = LoginConfig(permissions)
                            // S256 is the default. If the call on the verifier throws
                            // SdkException, the raw verifier becomes the challenge and the method
                            // switches to PLAIN.
                            var challengeMethod = ChallengeMethod.S256
                            val codeChallenge: String = try {
                                t_2.p(loginConfig.codeVerifier)
                            } catch (e: SdkException) {
                                challengeMethod = ChallengeMethod.PLAIN
                                loginConfig.codeVerifier
                            }
                            val permissionSet = loginConfig.permissions.toSet()
                            val applicationId = SdkConfig.getApplicationId()
                            val authId = UUID.randomUUID().toString()
                            val nonce = loginConfig.nonce
                            val codeVerifier = loginConfig.codeVerifier
                            SdkValidator.ensureInitialized()
                            // A null tag is passed on as an empty string.
                            val primaryTag = SdkConfig.primaryTag ?: ""
                            SdkValidator.ensureInitialized()
                            val secondaryTag = SdkConfig.secondaryTag ?: ""
                            val request = LoginRequest(
                                permissionSet, applicationId, authId, nonce, codeVerifier,
                                codeChallenge, challengeMethod, primaryTag, secondaryTag
                            )
                            val defaultExpiration = AccessTokenInfo.defaultExpiration
                            // Marks the request as a reauthorization when a token is already
                            // active.
                            request.isReauthorize = TokenState.hasActiveToken()
                            request.extraInfo = null
                            request.forceConfirm = false
                            request.isFamilyLogin = false
                            request.isSilent = false
                            val starter = ActivityStarter(activity, manager)
                            val logger = LoginController.LoggerProvider.getLogger(activity)
                            if (logger != null) {
                                // isFamilyLogin was just set to false, so this always logs
                                // "fb_mobile_login_start".
                                val eventName = if (request.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
                                // Logging is skipped for a logger disabled by CrashShield. Any
                                // Throwable thrown while logging goes to CrashShield, so logging
                                // failures do not stop the login.
                                if (!CrashShield.isObjectDisabled(logger)) {
                                    try {
                                        val executor = LoginLogger.executor
                                        val bundle = LoginController.createLoggingBundle(request.authId)
                                        try {
                                            val extras = JSONObject()
                                            extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                                            extras.put("request_code", RequestCodes.toRequestCode(1))
                                            extras.put("permissions", TextUtils.join(",", request.permissions))
                                            extras.put("default_audience", request.defaultAudience.toString())
                                            extras.put("isReauthorize", request.isReauthorize)
                                            val facebookVersion = logger.facebookVersion
                                            if (facebookVersion != null) {
                                                extras.put("facebookVersion", facebookVersion)
                                            }
                                            val targetApp = request.targetApp
                                            if (targetApp != null) {
                                                extras.put("target_app", targetApp.key)
                                            }
                                            // Extras are attached only when the JSON builds. On
                                            // JSONException the event is still logged, without
                                            // them.
                                            bundle.putString("6_extras", extras.toString())
                                        } catch (e: JSONException) {
                                        }
                                        logger.appEvents.logEvent(bundle, eventName)
                                    } catch (e: Throwable) {
                                        CrashShield.handleThrowable(e, logger)
                                    }
                                }
                            }
                            val lock = CallbackRegistry.lock
                            val loginRequestCode = RequestCodes.toRequestCode(1)
                            val resultHandler = LoginResultHandler(loginController)
                            // The handler is registered under the lock only if the code has none
                            // yet, so the first one registered for this code stays in place.
                            synchronized(lock) {
                                val staticCallbacks = CallbackRegistry.staticCallbacks
                                if (!staticCallbacks.containsKey(loginRequestCode)) {
                                    staticCallbacks[loginRequestCode] = resultHandler
                                }
                            }
                            val intent = Intent()
                            intent.setClass(SdkConfig.getApplicationContext(), FacebookActivity::class.java)
                            intent.action = request.loginBehavior.toString()
                            val requestBundle = Bundle()
                            requestBundle.putParcelable("request", request)
                            intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                            // If FacebookActivity does not resolve, or launching it throws
                            // ActivityNotFoundException, an ERROR completion is logged and
                            // SdkException is thrown.
                            if (SdkConfig.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
                                try {
                                    RequestCodes.toRequestCode(1)
                                    // The holder goes to the callback before the launcher exists
                                    // and is filled just after. The launcher is therefore
                                    // reachable from the callback before launch runs.
                                    val holder = ValueHolder(12, false)
                                    val launcher = (starter.owner as BaseBindingActivity).activityResultRegistry.register(
                                        "facebook-login", LoginContract(0), ResultCallback(9, starter, holder)
                                    )
                                    holder.value = launcher
                                    launcher.launch(intent)
                                    return
                                } catch (e: ActivityNotFoundException) {
                                }
                            }
                            val exception = SdkException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                            LoginController.logCompleteLogin(starter.owner as BaseBindingActivity, ResultCode.ERROR, null, exception, false, request)
                            throw exception
                        }
                        val failCallback = FacebookLoginCallbacks.onFail
                        if (failCallback != null) {
                            failCallback.invoke("FacebookSdk is not initialized")
                            return
                        }
                    }

                    // Guest login starts the lazily created handler directly.
                    ConnectionWrapper.GUEST -> {
                        AdvertiseEventManager.loginPageClick(helper.a as BaseBindingActivity, mapOf("GuestLogin" to "click"))
                        ((helper.b as Lazy<*>).value as GuestLoginHandler).start()
                        return
                    }
                }
            }
        }
    }

    /**
     * Shows a notice with the policy links. Confirming hands loginId to AgreementCallback. The
     * format string receives privacyText, pageTitle and agreementText in that order.
     */
    fun showLoginDialog(loginId: ConnectionWrapper) {
        val privacyText = AppDataStores.string(2131951976)
        val pageTitle = AppDataStores.string(2131951950)
        val agreementText = AppDataStores.string(2131951848)
        val formatted = String.format(AppDataStores.string(2131951916), privacyText, pageTitle, agreementText)
        var o12: CharSequence = formatted
        // Kind 6 leads to kind 2, so pageTitle links to the user agreement, titled pageTitle.
        o12 = t_2.N(o12, pageTitle, AgreementLinkClickHandler(this, pageTitle, 6), 6)
        // Kind 7 falls to the default branch, so agreementText links to the privacy policy, titled
        // agreementText.
        o12 = t_2.N(o12, agreementText, AgreementLinkClickHandler(this, agreementText, 7), 6)
        val context = context
        val dialog = NoticePopup(context)
        dialog.setTitle(AppDataStores.string(2131951974) + privacyText)
        dialog.setSubTitle(o12)
        dialog.setConfirmCallback(AgreementCallback(this, loginId))
        val popupConfig = DialogConfig()
        popupConfig.dismissOnBackPressed = true
        popupConfig.dismissOnTouchOutside = true
        popupConfig.autoDismiss = true
        popupConfig.gravity = 0
        popupConfig.anchorView = null
        popupConfig.hasShadowBackground = true
        popupConfig.autoFocus = true
        popupConfig.offsetX = 0
        popupConfig.offsetY = 0
        popupConfig.enableDrag = true
        popupConfig.centerHorizontal = true
        dialog.setPopupConfig(popupConfig)
        dialog.show()
    }

    override fun getImplLayoutId(): Int {
        return 2131558509
    }

    /**
     * Removes the observer registered in onCreate, so AccountSession.state stops holding it. The
     * field is cleared so a second destroy removes nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        val current = observer
        if (current != null) {
            AccountSession.state.removeObserver(current)
        }
        observer = null
    }

    /**
     * Views are looked up in a fixed order, and id always holds the one being looked up. A missing
     * view therefore throws a NullPointerException naming that resource. The last TextView is
     * required but not kept in the binding.
     */
    override fun onCreate() {
        val view = popupImplView
        var id = 2131362350
        val imageView = ViewFinder.findChildViewById(view, 2131362350) as ImageView?

        if (imageView != null) {
            id = 2131362422
            val layout1 = ViewFinder.findChildViewById(view, 2131362422) as ShapeLinearLayout?

            if (layout1 != null) {
                id = 2131362423
                val layout2 = ViewFinder.findChildViewById(view, 2131362423) as ShapeLinearLayout?

                if (layout2 != null) {
                    id = 2131362424
                    val layout3 = ViewFinder.findChildViewById(view, 2131362424) as ShapeLinearLayout?

                    if (layout3 != null) {
                        id = 2131362923
                        val textView1 = ViewFinder.findChildViewById(view, 2131362923) as TextView?

                        if (textView1 != null) {
                            id = 2131362924
                            if ((ViewFinder.findChildViewById(view, 2131362924) as TextView?) != null) {
                                val binding = LoginPopupBinding(view as ShapeConstraintLayout, imageView, layout1, layout2, layout3, textView1)
                                // Starts false and is shared by the coroutine, the three option
                                // listeners and the image listener. At click time, true means
                                // login starts at once and false means the notice dialog shows
                                // first.
                                val shouldEmailMode = Ref.BooleanRef()
                                imageView.setImageResource(2131755064)
                                val activity = ActivityTracker.topActivity() as? BaseBindingActivity

                                // The coroutine runs only when the top activity is a
                                // BaseBindingActivity. Otherwise nothing in this method changes
                                // the flag.
                                if (activity != null) {
                                    CoroutineLauncher.launch(androidx.lifecycle.X_2.e(activity), null, ClickHandlerCoroutine(shouldEmailMode, binding, null, 9), 3)
                                }

                                // Compose agreement/terms string from resources
                                val agreementLabel = AppDataStores.string(2131951950)
                                val rawText2 = AppDataStores.string(2131951848)
                                val complete = String.format(AppDataStores.string(2131951854), agreementLabel, rawText2)
                                var text22: CharSequence = complete

                                // Turn both labels into clickable links
                                text22 = t_2.N(text22, agreementLabel, AgreementLinkClickHandler(this, agreementLabel, 0), 4)
                                // Kind 4 leads to kind 5, so rawText2 links to the privacy policy.
                                text22 = t_2.N(text22, rawText2, AgreementLinkClickHandler(this, rawText2, 4), 4)

                                // One instance is created on first use and shared by every text
                                // view that sets it.
                                if (ClickableMovementMethod.instance == null) {
                                    ClickableMovementMethod.instance = ClickableMovementMethod()
                                }
                                textView1.movementMethod = ClickableMovementMethod.instance
                                textView1.text = text22

                                // Kept in a field so onDestroy can remove the same instance.
                                observer = LoginObserver(binding)
                                androidx.lifecycle.X_2.b(AccountSession.state).e(observer!!)

                                // layout2 starts Google, layout1 Facebook and layout3 guest login.
                                // Layout order does not follow option order.
                                layout2.setOnClickListener(LoginOptionClickListener(shouldEmailMode, this, 0))
                                layout1.setOnClickListener(LoginOptionClickListener(shouldEmailMode, this, 1))
                                layout3.setOnClickListener(LoginOptionClickListener(shouldEmailMode, this, 2))
                                imageView.setOnClickListener(EmailClickListener(shouldEmailMode, binding, activity))
                                return
                            }
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
