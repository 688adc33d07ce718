/*
 * Hosts a two-page pager with the history and collection pages, linked to a tab layout. A title
 * button's visibility and text follow the selected tab and the item counts. Counts arrive from
 * UserSession observers through TabCountObserver. Tab changes come through TabSelectionListener,
 * which resets the edit flag and posts an event. EventBus events in onEvent flip the flag. The
 * mode, count and flag fields are public because those helper classes read and write them
 * directly.
 */
package app.recordtab

import app.adapter.binder.FunctionObserver
import app.jalrafen.history.HistoryFragment
import app.collect.CollectFragment
import app.comic.ui.ClickHandler
import app.ui.binding.TabPagerBinding
import app.ui.support.ListPagerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import base.ui.BaseEvent
import session.UserSession
import app.comic.AppDataStores
import platform.TabConfigStrategy
import display.DisplayUtils
import com.google.android.material.tabs.TabLayoutMediator

class HistoryCollectFragment : BindingFragment<TabPagerBinding>() {
        /**
         * Toggled by onEvent and reset to false on every tab selection.
         */
        var isCollecting: Boolean = false
        /**
         * Counts are stored so that a tab switch can set the button's visibility without waiting
         * for the next observer update.
         */
        var historyCount: Int = 0
        var collectCount: Int = 0
        /**
         * Index 0 is history and index 1 is collection, matching the tab positions.
         */
        val pages = ArrayList<Fragment>()

        /**
         * Only the count belonging to this mode changes the button's visibility when it arrives.
         */
        var mode: TabMode = TabMode.HISTORY

        override fun getViewBinding(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): ViewBinding {
            return TabPagerBinding.inflate(inflater, viewGroup)
        }

        override fun initEvents() {
            // Both observers are bound to the fragment's view, so count updates stop with its lifecycle.
            UserSession.historyCountData.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    6,
                    TabCountObserver(this, 0)
                )
            )
            UserSession.collectCountData.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    6,
                    TabCountObserver(this, 1)
                )
            )
        }

        override fun initViews() {
            DisplayUtils.fitStatusBar(binding!!.divider)
            binding!!.titleText.setOnClickListener(ClickHandler(this, 9))
            // Clearing before refilling keeps a re-created view from duplicating pages.
            pages.clear()
            pages.add(HistoryFragment())
            pages.add(CollectFragment())
            binding!!.viewPager.adapter = ListPagerAdapter(this, childFragmentManager, lifecycle, 1)
            // attach requires the pager adapter to be set already, which is why the adapter is
            // assigned first.
            TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.viewPager,
                TabConfigStrategy(
                    26
                )
            ).attach()
            // Page changes report page-show events, while tab selections update the mode and the
            // title button.
            binding!!.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
            binding!!.tabLayout.addOnTabSelectedListener(
                TabSelectionListener(
                    this,
                    0
                )
            )
        }

        override fun onEvent(event: BaseEvent) {
            // both codes toggle the edit state and its button text
            when (event.code) {
                // Shows the string for 2131951758 while editing and the one for 2131951756
                // otherwise. A tab switch also sets 2131951756, matching its reset of the flag to
                // false.
                1025 -> {
                    isCollecting = !isCollecting
                    binding!!.titleText.text =
                        AppDataStores.getAppString(
                            if (isCollecting) 2131951758
                            else 2131951756
                        )
                }

                1027 -> {
                    isCollecting = !isCollecting
                    binding!!.titleText.text =
                        AppDataStores.getAppString(
                            if (isCollecting) 2131951758
                            else 2131951756
                        )
                }
            }
        }
    }
