/*
 * Shows a comic's detail and chapter list, using the comic id taken from the launching intent.
 * initData requests the full detail, and onResume refreshes the chapters each time the screen
 * resumes. Both skip their request when the id is empty. The activity keeps a local copy of
 * whichever chapter list was posted last. Chapter-open events collected from the view model become
 * a ReadActivity intent through openChapter.
 */
package com.dratedor.oversea.comic.ui.home.renranix.detail

import android.content.Intent

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import base.Base2Activity

import com.google.android.material.appbar.AppBarLayout
import com.oversea.indomanga.databinding.ActivityRenraNixComicDetailBinding
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.user.UserViewModel

import ext.RecyclerViewUtils
import ext.StatusBarUtils

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import tracking.EventParams

/**
 * RenraNix 待免费漫画详情页
 */
class RenraNixComicDetailActivity : Base2Activity<ActivityRenraNixComicDetailBinding>() {

    private val viewModel: RenraNixComicDetailViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Stays empty until initViews reads the intent, and an empty value blocks both the detail load
     * and the chapter refresh.
     */
    private var comicId: String = ""

    var isDescending = false

    /**
     * Local copy of the latest chapter list. Each LiveData update replaces it completely instead
     * of merging into it.
     */
    private val chapters = mutableListOf<ChapterItem>()

    companion object {
        const val DEFAULT_SORT = 0

        // Builds the reader intent from the comic id and chapter id, and adds fixed extras that
        // mark the chapter list on this page as the entry point.
        fun openChapter(activity: RenraNixComicDetailActivity, comicId: String, chapterId: String) {
            activity.startActivity(
                Intent(activity, ReadActivity::class.java).apply {
                    putExtra("comic_id", comicId)
                    putExtra("chapter_id", chapterId)
                    putExtra("from_click_chapter_list", true)
                    putExtra("enter_from", "comicFreePage")
                }
            )
        }
    }

    override fun getViewBinding(): ActivityRenraNixComicDetailBinding =
        ActivityRenraNixComicDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        StatusBarUtils.addStatusBarPadding(binding.toolbar)
        StatusBarUtils.setImmersive(this, true)
        RecyclerViewUtils.setLinear(binding.rvChapterList)
        RecyclerViewUtils.setup(binding.rvChapterList) { }
        // A null intent or a missing extra gives an empty id, which later skips all loading.
        comicId = intent?.getStringExtra("comicId") ?: ""
        AdvertiseEventManager.pageShow(this, EventParams.build("comicFreePageShow", comicId))
        binding.ivBack.setOnClickListener { finish() }
        binding.abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ -> })
        binding.clSort.setOnClickListener {
            isDescending = !isDescending
        }
    }

    override fun initData() {
        if (comicId.isNotEmpty()) {
            viewModel.loadComicDetail(comicId)
        }
    }

    override fun initObservers() {
        viewModel.detail.observe(this) { }
        viewModel.chapters.observe(this) { ch: List<ChapterItem> ->
            chapters.clear()
            chapters.addAll(ch)
        }
        // collectLatest cancels an event still being handled when a newer one arrives. The
        // collector runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is RenraNixDetailEvent.OpenChapter -> openChapter(this@RenraNixComicDetailActivity, comicId, event.chapterId)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (comicId.isNotEmpty()) {
            viewModel.refreshChapters(comicId)
        }
    }
}
