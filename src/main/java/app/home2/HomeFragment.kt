/*
 * Runs the home screen: a pull-to-refresh list whose content, navigation requests and notification
 * state come from HomeViewModel's LiveData. getData shows the loading state and asks for the
 * details; the observers wired in initEvents then bind the list, open the recommend or see-more
 * screens, and add or remove the notification row. Coroutines tied to the view lifecycle keep the
 * latest coupon, show the subscription prompts and end the refresh animation. showSubscribePopup
 * uses popups created in initViews, so initViews must have run before payViewModel's subscription
 * flow emits.
 */
package app.home2

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import session.UserSession
import app.adapter.addFooterText
import app.auth2.PayViewModel
import app.global.AppGlobals
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import app.config.ChannelViewModel
import app.popup.SecondCouponPopup
import app.popup.SubscribeExpiredPopup
import app.popup.SubscribePopup
import app.reader.ReaderNavigator
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import app.state.StateChangeHandler
import app.ui.binding.HomeBinding
import com.dratedor.oversea.comic.ui.user.UserViewModel
import app.comic.AppDataStores
import base.ui.BaseEvent
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeNotification
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import kotlinx.coroutines.launch

class HomeFragment : HiltBindingFragment<HomeBinding>() {

    /**
     * Throttles coupon loads: onResume and onHiddenChanged only act when more than 5000 ms have
     * passed since this stamp, so a return 3000 ms after the last one does nothing.
     */
    var lastLoadTime = 0L
    /**
     * Latest value from couponFlow; while it is non-null, no new coupon load is requested.
     */
    var coupon: Coupon? = null

    val homeViewModel: HomeViewModel by viewModels()
    val recommendViewModel: ChannelViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()

    /** The main screen's pay view model, whose mine/renewal answers call for the subscribe prompts. */
    val payViewModel: PayViewModel by activityViewModels()

    lateinit var secondCouponPopup: SecondCouponPopup
    lateinit var subscribeExpiredPopup: SubscribeExpiredPopup
    lateinit var subscribePopup: SubscribePopup

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = HomeBinding.inflate(inflater, container, false)

    override fun getData() {
        binding.srlStateLayout.stateChangedHandler = StateChangeHandler()
        // The loading state stays until the list content arrives through the observers below.
        binding.srlStateLayout.showLoading("HomePage")
        homeViewModel.loadDetails()
    }

    override fun initEvents() {
        // The first emission is the current user; only later changes reload the page
        var isFirst = true
        // distinctUntilChanged keeps a re-sent, equal user from reloading the page.
        UserSession.userLiveData.distinctUntilChanged().observe(viewLifecycleOwner) {
            if (isFirst) {
                isFirst = false
            } else {
                homeViewModel.loadDetails()
            }
        }
        // Each new list is handed to a freshly built HomeItemBinder for this fragment.
        homeViewModel.homeList.observe(viewLifecycleOwner) { HomeItemBinder(this, 0)(it) }
        homeViewModel.recommend.observe(viewLifecycleOwner) {
            openRecommend(it)
        }

        homeViewModel.seeMore.observe(viewLifecycleOwner) {
            openSeeMore(it.first, it.second)
        }
        homeViewModel.notification.observe(viewLifecycleOwner) {
            toggleNotificationItem(it)
        }


        homeViewModel.scrollTop.observe(viewLifecycleOwner) {
            scrollToTop()
        }



        // clearStatus sets this value to null, and the null is skipped here, so clearing never
        // toggles the row.
        homeViewModel.status.observe(viewLifecycleOwner) {
            it?.let(::toggleNotificationItem)
        }
        // These collectors run in the view's lifecycle scope and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            recommendViewModel.couponFlow.collect {
                coupon = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            payViewModel.subscriptionFlow.collect(::showSubscribePopup)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.refreshFinished.collect {
                binding.srl.finishRefresh()
            }
        }


    }

    override fun initViews() {
        binding.rv.linear().setup { bindHomeTypes(this@HomeFragment) }
        binding.rv.bindingAdapter.addFooterText(AppDataStores.getAppString(2131951791))
        // A pull reloads everything; the refresh animation ends when refreshFinished emits.
        binding.srl.setOnRefreshListener { homeViewModel.loadDetails() }
        subscribePopup = XPopup.Builder(requireContext()).asCustom(SubscribePopup(requireContext())) as SubscribePopup
        subscribeExpiredPopup = XPopup.Builder(requireContext()).asCustom(SubscribeExpiredPopup(requireContext())) as SubscribeExpiredPopup
    }

    /**
     * The renewal state (as UpdateDataFunction kind 6): a renewal due (1) offers the subscription, a
     * lapsed one (2) offers to renew it and reloads the user; each prompt once per process.
     */
    fun showSubscribePopup(info: SubscribeInfo) {
        // For example, isRenewal 2 shows the expired prompt and then refreshes the pay view model,
        // 1 shows the subscribe prompt, and any other value returns here.
        val expired = info.isRenewal == 2
        if (info.isRenewal != 1 && !expired) return
        // The AppGlobals flags hold for the whole process, so each prompt shows at most once until
        // the process restarts.
        if (if (expired) AppGlobals.expiredDialogShown else AppGlobals.renewalDialogShown) return
        if (expired) {
            subscribeExpiredPopup.show()
            AppGlobals.expiredDialogShown = true
        } else {
            subscribePopup.show()
            AppGlobals.renewalDialogShown = true
        }
        // Event 1064 is posted with true whichever prompt was shown.
        EventBus.getDefault().post(BaseEvent(1064, true))
        if (expired) payViewModel.refresh()
    }

    override fun onEvent(event: BaseEvent) {
        super.onEvent(event)
        when(event.code) {
            // Codes 1023 and 1025 only refresh, while 1090 reloads the details.
            1023, 1025 -> {
                homeViewModel.refresh()
            }
            1056 -> {
                // The cast throws unless a 1056 event carries a Boolean.
                val isNewMessage: Boolean = event.data as Boolean
                toggleNotificationItem(isNewMessage)
            }
            1090 -> {
                homeViewModel.loadDetails()
            }
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only runs while resumed; when the fragment is not resumed, onResume makes the same check
        // once it resumes.
        if (!hidden && isResumed) {
            if (System.currentTimeMillis() - lastLoadTime > 5000) {
                lastLoadTime = System.currentTimeMillis()
                if (coupon == null)
                    recommendViewModel.loadCoupon()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        if (System.currentTimeMillis() - lastLoadTime > 5000) {
            lastLoadTime = System.currentTimeMillis()
            if (coupon == null)
                recommendViewModel.loadCoupon()
        }
    }


    fun openRecommend(recommend: Recommend) {
        ReaderNavigator.openRecommend(requireContext(), recommend, "homePage")
    }

    fun openSeeMore(title: String, id: String) {
        Intent(requireContext(), SeeMoreActivity::class.java).apply {
            putExtra("title", title)
            putExtra("id", id)
        }.let(::startActivity)
    }

    fun toggleNotificationItem(isNewMessage: Boolean) {
        if (isNewMessage) {
            try {
                // At most one notification row is kept: a row is added only when none is found.
                val index = binding.rv.mutable.indexOfFirst { it is TypeNotification }
                if (index != -1) return
                binding.rv.addModels(listOf(TypeNotification()))
                scrollToTop()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else {
            try {
                // Removes only that position and notifies it alone, so the rest of the list is not
                // rebound.
                val index = binding.rv.mutable.indexOfFirst { it is TypeNotification }.takeIf { it != -1 } ?: return
                binding.rv.mutable.removeAt(index)
                binding.rv.bindingAdapter.notifyItemRemoved(index)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Any exception from scrolling is printed, not thrown, so callers are never interrupted by it.
     */
    fun scrollToTop() {
        try {
            binding.rv.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
