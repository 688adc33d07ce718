/*
 * Shows one comic's detail page with its chapter list and a read button. initViews takes comicId
 * from the intent, binds chapterItems as the list's models and wires the sort, back and read
 * controls. onSetup observes the view model's detail and chapters and passes each value to a
 * RenraNixDetailUpdater. Loading needs a non-empty comicId: onResume calls load on every return to
 * the front, and onContentReady calls loadWorkInfo. Both the read button and the chapter rows end
 * in openReader, which starts ReadActivity.
 */
package com.dratedor.oversea.comic.ui.home.hot.renranix.detail

import app.adapter.binder.ActivityInjector
import app.adapter.binder.ClickHandler
import app.adapter.binder.ItemBinder
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.ui.BaseBindingActivity
import com.google.android.material.appbar.AppBarLayout
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.read.ReadActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityRenraNixComicDetailBinding
import display.adaptStatusBar
import display.setNotchScreen
import kotlinx.coroutines.launch
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import com.drake.brv.utils.setup
import recycler.withHorizontalPadding
import session.UserSession
import app.renranix.detail.RenraNixDetailViewModel
import app.renranix.detail.RenraNixDetailClickListener
import app.renranix.detail.RenraNixDetailUpdater
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.RenraNixDetailChapter

@AndroidEntryPoint
class RenraNixComicDetailActivity : BaseBindingActivity<ActivityRenraNixComicDetailBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 4) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    /**
     * Every viewModels() delegate below is built through this factory, which wraps the activity's
     * default one.
     */
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Stays empty when the intent has no "comicId" extra, and onResume and onContentReady then
     * load nothing.
     */
    private var comicId: String = ""

    /**
     * The adapter is given this same list instance as its models, so the list shows whatever is
     * placed in it.
     */
    private val chapterItems = mutableListOf<Any>()

    private var hasLoaded = false

    /** The chapters as shown, in [isReverseOrder] order (RenraNixDetailUpdater fills it, the sort switch reverses it). */
    val chapterList = ArrayList<RenraNixDetailChapter>()

    var isReverseOrder = false
    val viewModel: RenraNixDetailViewModel by viewModels()
    val payViewModel: PayViewModel by viewModels()

    override fun createBinding(): ActivityRenraNixComicDetailBinding =
        ActivityRenraNixComicDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.toolbar.adaptStatusBar()
        setNotchScreen(this)
        window.run {
            this.navigationBarColor = Color.WHITE
        }

        binding.rvChapterList.apply {
            withHorizontalPadding()
            setup {
                models = chapterItems
                addType<RenraNixDetailChapter>(R.layout.item_renra_nix_detail_chapter_row)
                onBind(ItemBinder(9))
                // A locked chapter not yet bought offers its unlock; any other opens the reader.
                onClick(R.id.content_layout, block = ClickHandler(this, this@RenraNixComicDetailActivity, 4))
            }
        }
        intent?.getStringExtra("comicId")?.let {
            comicId = it
        }
        // The event carries comicId as read from the intent, which is an empty string when the
        // extra was missing.
        AdvertiseEventManager.pageShow(this, mapOf("comicFreePageShow" to comicId))

        binding.tvSort.setOnClickListener(RenraNixDetailClickListener(this, 0))
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        })
        binding.layoutRead.setOnClickListener {
            // A VIP comic opened by a VIP user resumes at the first chapter flagged lastRead == 1.
            // If no chapter is flagged or the chapters have not loaded, the tap does nothing.
            // Every other case opens detail's renraNixChapterId, and nothing happens while detail
            // or that id is null.
            if (viewModel.detail.value?.vipFlag == 1 && UserSession.user?.isVip == 1) {
                viewModel.chapters.value?.firstOrNull { it.lastRead == 1 }?.also {
                    openReader(comicId, it.chapterId.toString())
                }
            } else {
                viewModel.detail.value?.let {
                    it.renraNixChapterId?.also {
                        openReader(comicId, it)
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the front, for example when coming back from the reader, so detail
     * and chapters are requested again each time.
     */
    override fun onResume() {
        super.onResume()
        if (comicId.isNotEmpty()) {
            viewModel.load(comicId)
        }
    }

    override fun onContentReady() {
        if (comicId.isNotEmpty()) {
            viewModel.loadWorkInfo(comicId)
        }
    }

    /**
     * The extras mark the reader as entered from this page's chapter list. chapterId is a string,
     * so callers with numeric ids convert them first, as the read button does with toString().
     */
    fun openReader(comicId: String, chapterId: String) {
        val intent = Intent(this, ReadActivity::class.java)
        intent.putExtra("comic_id", comicId)
        intent.putExtra("chapter_id", chapterId)
        intent.putExtra("enter_from", "comicFreePage")
        intent.putExtra("from_click_chapter_list", true)
        startActivity(intent)
    }

    override fun onSetup() {
        // A new updater is made for each emission: detail values go to kind 0 and chapter lists to
        // kind 1, and each is given this activity.
        viewModel.detail.observe(this, Observer {
            RenraNixDetailUpdater(this, 0).invoke(it)
        })

        viewModel.chapters.observe(this, Observer {
            RenraNixDetailUpdater(this, 1).invoke(it)
        })

        lifecycleScope.launch {
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
