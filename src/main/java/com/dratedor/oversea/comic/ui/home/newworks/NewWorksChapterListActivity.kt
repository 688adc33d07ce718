/*
 * Shows the chapters of one comic whose id comes from the intent. A toolbar fades in as the app
 * bar collapses, and a sort button reverses the order of the list. The chapters live in a local
 * list that ComicChapterAdapter shares. The chapters observer replaces the list's contents, and
 * the sort button reverses it in place. onContentReady loads both the chapters and the comic,
 * onResume reloads the comic each time it runs, and both skip loading when the id is blank.
 */
package com.dratedor.oversea.comic.ui.home.newworks

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import android.graphics.Color
import androidx.activity.viewModels
import base.ui.BaseBindingActivity
import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Chapter as ComicChapter
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.ChapterListBinding
import newworks.ComicDetailViewModel
import com.drake.brv.utils.linear
import utils.DisplayUtils

/**
 * 新作品漫画章节列表页，从 NewWorksActivity 点击进入。
 */
@AndroidEntryPoint
class NewWorksChapterListActivity : BaseBindingActivity<ChapterListBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 6) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 6))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding() = ChapterListBinding.inflate(layoutInflater)

    private val viewModel by viewModels<ComicDetailViewModel>()
    /**
     * The adapter holds this same list instance, so the list is only changed in place and then the
     * adapter is notified. It is never reassigned.
     */
    private val chapters = ArrayList<ComicChapter>()
    var comicId = "" // intent 传入的 comicId
    var enterFrom = "" // 入口标识

    override fun initViews() {
        DisplayUtils.applyStatusBarPadding(binding.toolbar)
        DisplayUtils.applyStatusBarPadding(binding.expandedBackBar)
        DisplayUtils.setTransparentStatusBar(this)
        window.navigationBarColor = Color.WHITE


        // A missing id becomes "", which blocks every load, but the page-show event below is still
        // reported with an empty id.
        comicId = intent.getStringExtra("comicId") ?: ""
        // The default value is the same enter_from value that NewWorksActivity sends.
        enterFrom = intent.getStringExtra("enter_from") ?: "newWorksPage"

        AdvertiseEventManager.pageShow(
            this, b_2.l("updateContentPageShow", comicId),
        )

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivBackExpanded.setOnClickListener {
            finish()
        }

        // AppBar 偏移监听，收起时显示顶部栏
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val height = binding.appBar.height
            // Checking the height prevents a division by zero before the app bar has been laid
            // out.
            if (height > 0) {
                // For example, an offset of -150 over an app bar height of 300 gives an alpha of
                // 0.5.
                binding.toolbar.alpha = -verticalOffset.toFloat() / height
            }
        })

        // 排序按钮
        binding.clSort.setOnClickListener {
            // The list is reversed in place. The next chapters emission replaces it in the view
            // model's order, so the reversed order does not survive a reload.
            chapters.reverse()
            binding.rvChapterList.adapter?.notifyDataSetChanged()
        }

        // 章节列表
        binding.rvChapterList.itemAnimator = null
        val rvChapterList = binding.rvChapterList
        rvChapterList.linear()
        rvChapterList.apply {
            adapter = ComicChapterAdapter(chapters)
        }
    }

    override fun onSetup() {
        viewModel.comic.observe(this) {
            // Comic updates only trigger a full redraw and leave the chapter list unchanged.
            binding.rvChapterList.adapter?.notifyDataSetChanged()
        }
        viewModel.chapters.observe(this) { list ->
            chapters.clear()
            chapters.addAll(list)
            binding.rvChapterList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // The comic is reloaded each time the activity resumes, not only when it first opens.
        if (!comicId.isBlank()) {
            viewModel.loadComic(comicId)
        }
    }

    override fun onContentReady() {
        if (!comicId.isBlank()) {
            viewModel.loadChapters(comicId)
            viewModel.loadComic(comicId)
        }
    }
}
