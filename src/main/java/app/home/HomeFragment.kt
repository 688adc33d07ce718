/*
 * Builds the home screen's tabbed pager from a list of child fragments and links it to a TabLayout
 * through TabLayoutMediator. Two fragments are always added, and a third only when the session
 * config allows it. Listeners in this package (PageShowTracker, TabSelectionListener,
 * TabUpdateTask, ViewClickListener) hold this fragment and read or write its internal fields, so
 * currentTab, topBarTransparent and fragments are shared state. Bus events arrive in onEvent and
 * either switch pages through navigateChildFragment or restyle the top bar.
 */
package app.home

import display.DisplayUtils

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged

import app.activity.CallbackAdapter
import app.feature.MultiLambda
import app.gaid.DeviceInfo
import app.ui.binding.HomeTabsBinding as HomeBinding
import app.ui.support.SupportFragment
import app.renranix.RenraNixFragment

import base.ui.BaseEvent

import com.welbeno.common.const_.Const
import com.google.android.material.tabs.TabLayoutMediator
import com.dratedor.oversea.comic.R

import session.UserSession

import platform.TabConfigStrategy

class HomeFragment : BaseBindingFragment<HomeBinding>(), EventSubscriber {

    /**
     * Fully qualified because it shares this class's simple name; it is always pager position 0.
     */
    internal lateinit var popularFragment: app.home2.HomeFragment
    internal lateinit var renraNixFragment: RenraNixFragment
    /**
     * Set by events 1057 and 1058 and read by TabSelectionListener when page 0 is selected, so the
     * top bar styling survives tab switches.
     */
    internal var topBarTransparent = false

    /**
     * Order here defines pager positions, which navigateChildFragment and the position checks in
     * the tab listeners rely on.
     */
    internal val fragments = ArrayList<Fragment>()
    internal var currentTab = PageState.POPULAR

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): HomeBinding {
        return HomeBinding.inflate(inflater, viewGroup, false)
    }

    override fun initEvents() {}

    override fun initViews() {
        DisplayUtils.fitStatusBar(viewBinding!!.bgTopBar)

        viewBinding!!.ivSearch.setOnClickListener(ViewClickListener(this, 0))

        popularFragment = app.home2.HomeFragment()
        renraNixFragment = RenraNixFragment()

        // Clearing keeps the list at two or three entries if initViews runs again on this
        // instance.
        fragments.clear()
        fragments.add(popularFragment)
        fragments.add(SupportFragment())

        val config = UserSession.config
        // A null config or any other value leaves only two pages, so navigating to
        // RenraNixFragment then returns false.
        if (config != null && config.waitingAreaFree == 1) {
            fragments.add(renraNixFragment)
        }

        // The observation is tied to the view lifecycle, and consecutive equal values are dropped.
        UserSession.userInfo.distinctUntilChanged().observe(
            viewLifecycleOwner,
            CallbackAdapter(MultiLambda(this, 2))
        )

        viewBinding!!.viewPager.adapter = ContinuationOwner(
            this,
            childFragmentManager,
            lifecycle
        )

        viewBinding!!.viewPager.registerOnPageChangeCallback(PageShowTracker(this))

        // Attached only after the adapter is set, because attach requires the pager to already
        // have an adapter.
        TabLayoutMediator(
            viewBinding!!.tabLayout,
            viewBinding!!.viewPager,
            TabConfigStrategy(21)
        ).attach()

        viewBinding!!.tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 0))

        if (DeviceInfo.isVip2To10()) {
            // Posted so it runs after the pager has laid out; it then shows the tabs and jumps to
            // the SupportFragment page.
            viewBinding!!.viewPager.post(TabUpdateTask(this, 1))
        }
    }

    /**
     * Scans fragments for the first entry whose class name matches and jumps there without
     * animation. For example, SupportFragment's name matches index 1, giving setCurrentItem(1,
     * false). When nothing matches it returns false and logs only in debug builds.
     */
    internal fun navigateChildFragment(fragmentClassName: String): Boolean {
        var targetIndex = -1
        var idx = 0
        for (fragment in fragments) {
            if (fragment.javaClass.name == fragmentClassName) {
                targetIndex = idx
                break
            }
            idx++
        }
        if (targetIndex < 0) {
            val message = "HotFragment navigateChildFragment missing target=".plus(fragmentClassName)
            if (Const.IS_DEBUG) {
                Log.d("Evrimex_Comic", message)
            }
            return false
        }
        viewBinding!!.viewPager.setCurrentItem(targetIndex, false)
        return true
    }

    override fun onEvent(event: BaseEvent) {
        when (event.code) {
            1029 -> {
                navigateChildFragment(RenraNixFragment::class.java.name)
            }
            1057 -> {
                // Codes 1057 and 1058 undo each other. Tab text is recolored only on page 0, since
                // the other pages keep the colors set by TabSelectionListener.
                viewBinding!!.bgTopBar.setBackgroundColor(-1)
                viewBinding!!.ivSearch.setImageResource(R.drawable.ic_home_search)
                topBarTransparent = false
                if (currentTab == PageState.POPULAR) {
                    viewBinding!!.tabLayout.setTabTextColors(Color.parseColor("#C2BEC0"), Color.parseColor("#232323"))
                }
            }
            1058 -> {
                viewBinding!!.bgTopBar.setBackgroundColor(0)
                viewBinding!!.ivSearch.setImageResource(R.drawable.ic_home_search_white)
                topBarTransparent = true
                if (currentTab == PageState.POPULAR) {
                    viewBinding!!.tabLayout.setTabTextColors(Color.parseColor("#99FFFFFF"), -1)
                }
            }
            1059 -> {
                viewBinding!!.tabLayout.visibility = View.VISIBLE
                viewBinding!!.ivSearch.visibility = View.VISIBLE
            }
            1060 -> {
                viewBinding!!.viewPager.post(TabUpdateTask(this, 0))
            }
        }
    }
}
