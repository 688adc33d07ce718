/*
 * Shows a comic's chapter list under a collapsing header and appends one hint row after the
 * chapters, chosen by the user's VIP status. initViews reads the comicId and enter_from extras and
 * leaves the adapter setup to ChapterListCallback. onContentReady requests chapters and coupons,
 * and onResume requests coupons again. The chapterList observer replaces the list's models, while
 * the payStatus observer sets isLoaded and calls updateTailItem to append the hint.
 */
package com.dratedor.oversea.comic.ui.home.hot.update.chapter

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import android.graphics.Color
import androidx.activity.viewModels
import base.ui.BaseBindingActivity
import chapterlist.ChapterItemApi
import chapterlist.ChapterListCallback
import chapterlist.PlaceholderTag
import com.dratedor.oversea.advertise.AdvertiseEventManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CollapsingHeaderBinding
import display.adaptStatusBar
import display.setNotchScreen
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import session.UserSession
import app.reader.ReadChapterViewModel

@AndroidEntryPoint
class ChapterListActivity : BaseBindingActivity<CollapsingHeaderBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 3) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 3))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel: ReadChapterViewModel by viewModels()

    /**
     * Assigned in initViews, as an empty string when the extra is missing. Reading it before
     * initViews runs throws.
     */
    lateinit var comicId: String
    var enterFrom = ""

    /**
     * The hint depends on this value: DEFAULT_POSITION selects PlaceholderTag, while a larger
     * value adds the number itself as a row.
     */
    private var position = DEFAULT_POSITION

    /**
     * 是否已经加载完成
     */
    var isLoaded = false

    /** The comic's gold chapters, set with its header (ChapterListBinder). */
    var coinChapterCount = 0

    override fun createBinding(): CollapsingHeaderBinding = CollapsingHeaderBinding.inflate(layoutInflater)

    override fun initViews() {
        comicId = intent.getStringExtra("comicId") ?: ""
        enterFrom = intent.getStringExtra("enter_from") ?: ""

        AdvertiseEventManager.pageShow(this, mapOf("updateContentPageShow" to comicId))

        binding.toolbar.adaptStatusBar()

        window.run {
            this.navigationBarColor = Color.WHITE
        }
        setNotchScreen(this)

        // Both the setup scope and the RecyclerView are passed to ChapterListCallback, which holds
        // the whole adapter configuration.
        binding.rvChapterList.setup { ChapterListCallback(this@ChapterListActivity, 0)(this, it)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onSetup() {
        viewModel.chapterList.observe(this) {
            // A mutable copy of the emitted list becomes the models, so rows appended later do not
            // change the view model's value.
            binding.rvChapterList.models = (it as List<*>?)?.toMutableList()
        }

        viewModel.payStatus.observe(this) {
            position = DEFAULT_POSITION // the pay status carries no readable-chapter count here
            isLoaded = true
            updateTailItem()
        }
    }

    override fun onContentReady() {
        viewModel.loadChapterList(comicId)
        viewModel.loadCoupons(comicId)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadCoupons(comicId)
    }

    /**
     * 根据用户会员状态和可读章节数向列表添加提示item
     */
    fun updateTailItem() {
        // Until payStatus has been observed, isLoaded is false and no hint is added.
        if (isLoaded) {
            val models = binding.rvChapterList.models
            // Example: a guest (user null) with position 0 gets PlaceholderTag, and a VIP with
            // position 3 gets the Int 3. A logged-in non-VIP always gets ChapterItemApi, whatever
            // the position.
            when {
                (UserSession.user?.isVip == 1 || UserSession.user == null) && position == DEFAULT_POSITION -> {
                    // Each branch checks the list's last model before appending, to avoid adding
                    // a second hint when pay status is delivered again.
                    if (models?.lastOrNull() !is PlaceholderTag) {
                        binding.rvChapterList.addModels(listOf(PlaceholderTag))
                    }
                }
                (UserSession.user?.isVip == 1 || UserSession.user == null) && position > DEFAULT_POSITION -> {
                    if (models?.lastOrNull() !is Int) {
                        binding.rvChapterList.addModels(listOf(position))
                    }
                }
                else -> {
                    if (models?.lastOrNull() !is ChapterItemApi) {
                        binding.rvChapterList.addModels(listOf(ChapterItemApi))
                    }
                }
            }
        }

    }


    companion object {
        const val DEFAULT_POSITION = 0
    }

}
