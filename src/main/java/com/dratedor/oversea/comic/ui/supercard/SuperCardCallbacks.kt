/*
 * Implements the super card page's callbacks as small classes, each choosing its behaviour from
 * the kind number it was built with. A purchase passes through them in order:
 * SuperCardClickListener kind 1 shows the loading popup and asks MemberViewModel for pay channels,
 * SuperCardCollectJob kind 3 takes the first channel and orders the page's SKU through it, and
 * kind 4 closes the popup when an order result arrives, including the null one a failure sends.
 * The page data held in activity.pageData feeds the benefit lists that BenefitListBinder lays out,
 * and both data and user changes redraw through refreshUi.
 */
package com.dratedor.oversea.comic.ui.supercard

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivitySuperCardBinding
import app.ui.showToast
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.SuperCardBenefit
import com.dratedor.oversea.comic.model.User
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.welbeno.common.api.FlowException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import session.UserSession

// The super card page's callbacks, one class per kind of callback the page creates; the kind
// numbers are those SuperCardActivity passes.

private val SuperCardActivity.screen: ActivitySuperCardBinding
    get() = binding as ActivitySuperCardBinding

/**
 * The lazy holder's value is cast on each read, so every callback uses the same MemberViewModel
 * instance.
 */
private val SuperCardActivity.memberViewModel: MemberViewModel
    get() = memberViewModelLazy.value as MemberViewModel

/** The page's one-time injection, as soon as a context is attached (kind 14). */
class ContextAvailableCallback(private val activity: SuperCardActivity, private val kind: Byte) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The injected flag makes generatedComponent run once, even if a context is attached
        // again.
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}

/**
 * The producers of the page's view models: kinds 0 and 3 the factory, 1 and 4 the store, 2 and 5
 * the creation extras.
 */
class ViewModelArgsProducer(private val activity: SuperCardActivity, private val kind: Byte) : () -> Any {
    /**
     * Kinds 0 to 2 and 3 to 5 give the same three objects, so either set of kinds can build the
     * same view model.
     */
    override fun invoke(): Any = when (kind.toInt()) {
        0, 3 -> activity.defaultViewModelProviderFactory
        1, 4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/** The page's user request: kind 6 reloads the signed-in user; kind 7, its end, has nothing left to do. */
class ViewModelSuspendBlock(
    private val viewModel: SuperCardViewModel,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        // Any kind other than 6 returns Unit without making a request.
        6 -> RetrofitClient.apiService.refreshUser().apiData()
        else -> Unit
    }
}

/** Kind 2: the reloaded user becomes the session's user, which the page follows. */
class ViewModelResultHandler(
    private val viewModel: SuperCardViewModel,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        // A null reply returns early and leaves the session untouched, so the old user stays.
        val user = value as User? ?: return Unit
        // The plain field is set before the flow, so code that reacts to userFlow and reads
        // UserSession.user sees the new user.
        UserSession.user = user
        UserSession.userFlow.value = user
        return Unit
    }
}

/** Kind 5: a failed request goes to the view model's failures, which the page shows. */
class ViewModelErrorHandler(
    private val viewModel: BaseViewModel,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(error: Any?): Any? {
        // tryEmit does not suspend. A Throwable gives its message, and any other value gives its
        // string form.
        viewModel.errorFlow.tryEmit(FlowException((error as? Throwable)?.message ?: error.toString()))
        return Unit
    }
}

/** A change of the signed-in user redraws the page for the user's level (kind 0). */
class UserChangeCallback(private val activity: SuperCardActivity, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(user: Any?) {
        // The user value is ignored because refreshUi reads the page's state itself.
        activity.refreshUi()
    }
}

/** [callback] as a LiveData observer. */
class ObserverWrapper(private val kind: Byte, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

/** The page's flows, collected while it lives: one per kind (0 to 4). */
class SuperCardCollectJob(
    private val activity: SuperCardActivity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view model is read once, when collection starts.
        val viewModel = activity.viewModel
        when (kind.toInt()) {
            // The page's data fills both benefit lists and shows the offer.
            0 -> viewModel.pageData.collect { data ->
                activity.pageData = data
                // Null data gives empty lists, and both lists always show the same benefits.
                val benefits = data?.benefits.orEmpty()
                activity.screen.rvBenefitIcons.models = benefits
                activity.screen.rvBenefitDetails.models = benefits
                // The page is redrawn only after both lists hold the new benefits.
                activity.refreshUi()
            }
            // The loading popup stands while a request of the page runs.
            1 -> viewModel.requestLoading.collect { loading ->
                if (loading) activity.loadingPopup.show() else activity.loadingPopup.dismiss()
            }
            // Each failure is shown as a toast with its msg.
            2 -> viewModel.errorFlow.collect { showToast(it.msg) }
            // The first pay channel orders the card's product.
            3 -> activity.memberViewModel.payChannels.collect { channels ->
                val item = channels.firstOrNull()
                // The SKU comes from the page data held at the moment the channels arrive.
                val sku = activity.pageData?.sku
                // The channel is stored even when it is null, so cashierDeskItem reflects the
                // latest load.
                activity.cashierDeskItem = item
                // With no channel or no SKU, nothing is ordered, and the popup opened by the click
                // is closed here.
                if (item == null || sku == null) {
                    activity.loadingPopup.dismiss()
                } else {
                    // For example, channels [A, B] place an order for the SKU's id with A's type.
                    // The kind 4 job then closes the popup.
                    activity.memberViewModel.createOrder(sku.id, item.type)
                }
            }
            else -> activity.memberViewModel.orderResult.collect { activity.loadingPopup.dismiss() }
        }
    }
}

/** Kind 0 closes the page; kind 1 buys the card through the cashier desk's pay channels. */
class SuperCardClickListener(private val activity: SuperCardActivity, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind.toInt() == 0) {
            // Returning here keeps a close click from starting a purchase.
            activity.finish()
            return
        }
        // Without page data there is no SKU to buy, so the click is ignored before any popup
        // appears.
        if (activity.pageData == null) return
        // The popup stays up until SuperCardCollectJob kind 3 or kind 4 dismisses it.
        activity.loadingPopup.show()
        activity.memberViewModel.loadPayChannels()
    }
}

/** The top bar darkens to the navigation bar's colour as the content scrolls under it (kind 1). */
class ScrollChangeHandler(private val activity: SuperCardActivity, private val kind: Byte) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val topBar = activity.screen.topBar
        // Integer arithmetic is used. With a 100 px bar, scrollY 50 gives 50*255/100 = 127, and
        // scrollY 100 or more gives 255. A bar of height 0 is treated as fully opaque.
        val alpha = if (topBar.height == 0) 255 else (scrollY * 255 / topBar.height).coerceIn(0, 255)
        // Only the alpha follows the scroll. The colour channels are fixed.
        topBar.setBackgroundColor(Color.argb(alpha, 2, 15, 28))
    }
}

/** The benefit lists: kind 0 the icons row, kind 1 the details (title and description). */
class BenefitListBinder(private val activity: SuperCardActivity, private val kind: Byte) :
    (BindingAdapter, RecyclerView) -> Any? {
    override fun invoke(adapter: BindingAdapter, list: RecyclerView): Any? {
        if (kind.toInt() == 0) {
            // Both lists bind SuperCardBenefit models, and only their layouts and bound fields
            // differ.
            adapter.addType<SuperCardBenefit>(R.layout.item_super_card_benefit_icon)
            adapter.onBind {
                val benefit = getModel<SuperCardBenefit>()
                // The icon resource is chosen from the benefit by
                // SuperCardActivity.getBenefitIconRes.
                findView<ImageView>(R.id.iv_benefit_icon).setImageResource(SuperCardActivity.getBenefitIconRes(benefit))
                findView<TextView>(R.id.tv_benefit_title).text = benefit.title
            }
        } else {
            adapter.addType<SuperCardBenefit>(R.layout.item_super_card_benefit_detail)
            adapter.onBind {
                val benefit = getModel<SuperCardBenefit>()
                findView<TextView>(R.id.tv_benefit_title).text = benefit.title
                findView<TextView>(R.id.tv_benefit_description).text = benefit.description
            }
        }
        // Unit is returned because the binding is done entirely through side effects on the
        // adapter.
        return Unit
    }
}
