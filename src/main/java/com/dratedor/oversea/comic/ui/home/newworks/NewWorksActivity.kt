/*
 * Shows a list of new works that NewWorksViewModel loads. It also has a header bar that fades in
 * as the app bar collapses, and pull-to-refresh reloads the list. onContentReady shows the loading
 * state and starts the load. The works observer registered in onSetup puts the result into the
 * adapter, shows the content and ends any refresh in progress. A click on an item either opens an
 * H5 URL or opens the chapter list for that book and reports two page-click events.
 */
package com.dratedor.oversea.comic.ui.home.newworks

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.activity.viewModels
import base.ui.BaseBindingActivity
import com.google.android.gms.internal.play_billing.b_2
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Recommend
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ReaderScreenBinding
import newworks.NewWorksViewModel
import utils.DisplayUtils

/**
 * 新作品列表页。
 */
@AndroidEntryPoint
class NewWorksActivity : BaseBindingActivity<ReaderScreenBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 5) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 5))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding() = ReaderScreenBinding.inflate(layoutInflater)

    private val viewModel by viewModels<NewWorksViewModel>()
    /**
     * -1 means the top bar has not been measured yet, and while it stays at or below 0 the offset
     * listener makes no changes.
     */
    private var scrollOffset = -1f

    override fun initViews() {
        DisplayUtils.applyStatusBarPadding(binding.topBar)
        DisplayUtils.applyStatusBarPadding(binding.collapsedBar)
        DisplayUtils.setTransparentStatusBar(this)
        window.navigationBarColor = Color.WHITE
        binding.ivBack.setOnClickListener { finish() }
        binding.ivBackB.setOnClickListener { finish() }

        // The back icon and the collapsed bar do not respond to touches until the offset listener
        // computes an alpha above 0.
        binding.ivBack.isEnabled = false
        binding.collapsedBar.isClickable = false

        // 顶部栏高度作为折叠栏渐显的滚动距离
        binding.topBar.post {
            // This is posted so it runs after layout, when the top bar has a real height.
            scrollOffset = binding.topBar.height.toFloat()
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener a@{ _, verticalOffset ->
            if (scrollOffset <= 0f) return@a
            // verticalOffset is 0 when the app bar is expanded and negative as it collapses. For
            // example, an offset of -60 with a scrollOffset of 120 gives an alpha of 0.5, and an
            // offset of -300 is clamped to 1.
            val alpha = (-verticalOffset / scrollOffset).coerceIn(0f, 1f)
            binding.collapsedBar.alpha = alpha
            binding.ivBack.isEnabled = alpha > 0f
            binding.collapsedBar.isClickable = alpha > 0f
        })

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            // A refresh re-runs the same load, and the works observer calls finishRefresh when new
            // data arrives.
            viewModel.loadNewWorks()
        })

        // RecyclerView: disable default item animator
        binding.rvNewWorks.itemAnimator = null

        binding.rvNewWorks.apply {
            // The method reference passes each clicked item and its module name to
            // onRecommendClick.
            adapter = NewWorksAdapter(this@NewWorksActivity::onRecommendClick)
        }

    }

    /** 推荐item点击回调 */
    fun onRecommendClick(recommend: Recommend, moduleName: String) {
        // dump_type == 6 表示跳转 H5，优先走 h5_url
        if (recommend.dumpType == 6 && !recommend.h5Url.isNullOrBlank()) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(recommend.h5Url))
            )
            return
        }
        // If an item has no bookId, it opens nothing and reports no events.
        val bookId = recommend.bookId?.toString() ?: return
        Intent(this, NewWorksChapterListActivity::class.java).apply {
            // These extra keys must match the ones NewWorksChapterListActivity reads: "comicId"
            // and "enter_from".
            putExtra("comicId", bookId)
            putExtra("enter_from", "newWorksPage")
            startActivity(this)
        }
        // Click events are reported only on the chapter-list path, because the H5 branch returns
        // before this point.
        AdvertiseEventManager.pageClick(this, b_2.l("newWorksPageClick", bookId))
        AdvertiseEventManager.pageClick(this, b_2.l("moduleclick", moduleName))

    }

    override fun onSetup() {
        viewModel.works.observe(this) { works ->
            (binding.rvNewWorks.adapter as? NewWorksAdapter)?.submitList(works)
            binding.stateLayout.showContent()
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun onContentReady() {
        binding.stateLayout.showLoading()
        viewModel.loadNewWorks()
    }

}
