/*
 * Login popup offering Google, Facebook and guest sign-in. onCreate checks and binds the views,
 * starts a coroutine on the top activity and builds the clickable agreement text. It also observes
 * AccountSession.state and attaches a LoginOptionClickListener to each option; onDestroy removes
 * that observer. A BooleanRef shared with those listeners decides on each click whether loginWith
 * starts the chosen login directly or showLoginDialog first asks for consent in a NoticePopup.
 * loginWith works on whichever BaseBindingActivity is on top and uses its loginHelper.
 */
package app.popup

import account.ActivityTracker
import account.FacebookResultCallback
import app.gaid.GoogleLoginCallback
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.auth.CallbackRegistry
import app.comic.AppDataStores
import app.taskcenter.EmailClickListener
import app.ui.binding.SwitchableLayoutBinding as LoginPopupBinding
import base.ui.BaseBindingActivity
import base.ui.loginHelper
import callback.LoginCallback
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.drake.spannable.replaceSpan
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.lxj.xpopup.core.PopupInfo
import dialog.AgreementCallback
import fblogin.FacebookLoginCallbacks
import functions.FailCallback
import google.GoogleLoginCallbacks
import guest.GuestLoginHandler
import kotlinx.coroutines.launch
import movement.ClickableMovementMethod
import popupbase.BasePopup
import session.AccountSession
import support.UiTask
import tasks.CancelCallback
import tasks.ClickHandlerCoroutine
import java.util.Collections
import kotlin.jvm.internal.Ref

class LoginPopup : BasePopup {

    /**
     * Kept so onDestroy can pass the same instance to removeObserver; the observeForever
     * registration stays in place until then.
     */
    var observer: LoginObserver? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, mode: Int) : super(context)

    companion object {
        @JvmStatic
        fun loginWith(loginId: ConnectionWrapper) {
            // When the top activity is not a BaseBindingActivity, loginWith does nothing; each
            // provider branch first reports its click through
            // AdvertiseEventManager.loginPageClick.
            val baseBindingActivity = ActivityTracker.topActivity() as? BaseBindingActivity<*>
            if (baseBindingActivity != null) {
                val helper = baseBindingActivity.loginHelper
                when (loginId) {
                    ConnectionWrapper.GOOGLE -> {
                        val activity = helper.a as BaseBindingActivity<*>
                        AdvertiseEventManager.loginPageClick(activity, mapOf("GoogleLogin" to "click"))
                        val signInClient = (helper.c as Lazy<*>).value as GoogleSignInClient
                        val onSuccess = GoogleLoginCallback(helper, 0)
                        val onFail = GoogleLoginCallback(helper, 1)
                        val launcher = helper.d as ActivityResultLauncher<*>
                        // The success and fail callbacks are stored in the shared static slots
                        // before the UiTask is posted to the UI thread.
                        GoogleLoginCallbacks.onSuccess = onSuccess
                        GoogleLoginCallbacks.onFail = onFail
                        activity.runOnUiThread(UiTask(7, signInClient, launcher))
                        return
                    }

                    ConnectionWrapper.FACEBOOK -> {
                        val activity = helper.a as BaseBindingActivity<*>
                        AdvertiseEventManager.loginPageClick(activity, mapOf("FacebookLogin" to "click"))
                        val onSuccess = LoginCallback(helper, 9)
                        val onFail = FailCallback(10)
                        val onCancel = CancelCallback(7)
                        FacebookLoginCallbacks.onSuccess = onSuccess
                        FacebookLoginCallbacks.onFail = onFail
                        FacebookLoginCallbacks.onCancel = onCancel
                        // Each Facebook attempt replaces any earlier registry with a new one, and
                        // that same instance is registered with LoginManager and passed to the
                        // login call.
                        FacebookLoginCallbacks.callbackManager = CallbackRegistry()
                        if (FacebookSdk.isInitialized()) {
                            // Register the result callback, then start the login for read permissions
                            val callbackManager = FacebookLoginCallbacks.callbackManager
                            LoginManager.getInstance().registerCallback(callbackManager, FacebookResultCallback())
                            LoginManager.getInstance().logInWithReadPermissions(activity, callbackManager, Collections.singletonList("public_profile"))
                            return
                        }
                        // When the SDK is not initialized, no login starts and the stored fail
                        // callback receives a message instead.
                        val failCallback = FacebookLoginCallbacks.onFail
                        if (failCallback != null) {
                            failCallback.invoke("FacebookSdk is not initialized")
                            return
                        }
                    }

                    ConnectionWrapper.GUEST -> {
                        AdvertiseEventManager.loginPageClick(helper.a as BaseBindingActivity<*>, mapOf("GuestLogin" to "click"))
                        ((helper.b as Lazy<*>).value as GuestLoginHandler).start()
                        return
                    }
                }
            }
        }
    }

    fun showLoginDialog(loginId: ConnectionWrapper) {
        // Three resource strings fill a format string; then the occurrences of the second and
        // third in the result are replaced by link spans.
        val privacyText = AppDataStores.string(2131951976)
        val pageTitle = AppDataStores.string(2131951950)
        val agreementText = AppDataStores.string(2131951848)
        val formatted = String.format(AppDataStores.string(2131951916), privacyText, pageTitle, agreementText)
        var o12: CharSequence = formatted
        // Kind 6 makes the pageTitle text open the user agreement, and kind 7 makes the
        // agreementText text open the privacy policy, using agreementText as that page's title.
        o12 = o12.replaceSpan(pageTitle, replacement = AgreementLinkClickHandler(this, pageTitle, 6))
        o12 = o12.replaceSpan(agreementText, replacement = AgreementLinkClickHandler(this, agreementText, 7))
        val context = context
        val dialog = NoticePopup(context)
        dialog.setTitle(AppDataStores.string(2131951974) + privacyText)
        dialog.content = o12
        // The confirm callback gets this popup and loginId, so the chosen option travels with the
        // dialog.
        dialog.confirmCallback = AgreementCallback(this, loginId)
        // The dialog closes on back press, outside touch or drag, is centered with a shadow
        // background and has no anchor view or offset.
        val popupConfig = PopupInfo()
        popupConfig.isDismissOnBackPressed = true
        popupConfig.isDismissOnTouchOutside = true
        popupConfig.autoDismiss = true
        popupConfig.isLightStatusBar = 0
        popupConfig.atView = null
        popupConfig.hasShadowBg = true
        popupConfig.isRequestFocus = true
        popupConfig.offsetX = 0
        popupConfig.offsetY = 0
        popupConfig.enableDrag = true
        popupConfig.isCenterHorizontal = true
        dialog.popupInfo = popupConfig
        dialog.show()
    }

    override fun getImplLayoutId(): Int {
        return 2131558509
    }

    override fun onDestroy() {
        super.onDestroy()
        val current = observer
        // The null check makes a second onDestroy, or one after a failed onCreate, skip the
        // removal.
        if (current != null) {
            AccountSession.state.removeObserver(current)
        }
        observer = null
    }

    override fun onCreate() {
        val view = popupImplView
        // As in the other popups, id is set before each lookup, so a null result makes the
        // exception name that view.
        var id = 2131362350
        val imageView = ViewBindings.findChildViewById(view, 2131362350) as ImageView?

        if (imageView != null) {
            id = 2131362422
            val layout1 = ViewBindings.findChildViewById(view, 2131362422) as ShapeLinearLayout?

            if (layout1 != null) {
                id = 2131362423
                val layout2 = ViewBindings.findChildViewById(view, 2131362423) as ShapeLinearLayout?

                if (layout2 != null) {
                    id = 2131362424
                    val layout3 = ViewBindings.findChildViewById(view, 2131362424) as ShapeLinearLayout?

                    if (layout3 != null) {
                        id = 2131362923
                        val textView1 = ViewBindings.findChildViewById(view, 2131362923) as TextView?

                        if (textView1 != null) {
                            id = 2131362924
                            if ((ViewBindings.findChildViewById(view, 2131362924) as TextView?) != null) {
                                // The sixth view is only checked for presence and is not kept in
                                // the binding.
                                val binding = LoginPopupBinding(view as ShapeConstraintLayout, imageView, layout1, layout2, layout3, textView1)
                                // One BooleanRef is shared by the coroutine, the three option
                                // listeners and the email listener, so a value written by one is
                                // read by the others on the next click.
                                val shouldEmailMode = Ref.BooleanRef()
                                imageView.setImageResource(2131755064)
                                val activity = ActivityTracker.topActivity() as? BaseBindingActivity<*>

                                // With no BaseBindingActivity on top, the coroutine is not started
                                // and the flag keeps its default false unless the email listener
                                // changes it.
                                if (activity != null) {
                                    activity.lifecycleScope.launch(block = ClickHandlerCoroutine(shouldEmailMode, binding, null, 9))
                                }

                                // Compose agreement/terms string from resources
                                val agreementLabel = AppDataStores.string(2131951950)
                                val rawText2 = AppDataStores.string(2131951848)
                                // The format resource takes agreementLabel and rawText2 in that
                                // order; each label's occurrence then becomes a link through
                                // factory kinds 0 and 4.
                                val complete = String.format(AppDataStores.string(2131951854), agreementLabel, rawText2)
                                var text22: CharSequence = complete

                                // Turn both labels into clickable links
                                text22 = text22.replaceSpan(agreementLabel, replacement = AgreementLinkClickHandler(this, agreementLabel, 0))
                                text22 = text22.replaceSpan(rawText2, replacement = AgreementLinkClickHandler(this, rawText2, 4))

                                // A single movement method instance is created lazily and reused;
                                // the TextView needs a movement method to pass taps to its spans.
                                if (ClickableMovementMethod.instance == null) {
                                    ClickableMovementMethod.instance = ClickableMovementMethod()
                                }
                                textView1.movementMethod = ClickableMovementMethod.instance
                                textView1.text = text22

                                observer = LoginObserver(binding)
                                AccountSession.state.observeForever(observer!!)

                                // layout2 maps to index 0 (Google) and layout1 to index 1
                                // (Facebook), so the mapping does not follow view order; layout3
                                // is guest.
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

        // Reached only when a lookup returned null; getResourceName turns the tracked id into its
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
