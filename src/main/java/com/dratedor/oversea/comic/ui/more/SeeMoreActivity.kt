/*
 * Shows one list of comics in a three-column grid. initViews sets the header and the grid's cover
 * binding, onSetup feeds every emission of viewModel.items into the grid, and onContentReady asks
 * the view model to load the list for the id extra. Taps go to ReaderNavigator with seeMorePage as
 * the source.
 */
package com.dratedor.oversea.comic.ui.more

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import androidx.activity.viewModels
import app.comic.ui.ClickHandler
import app.reader.ReaderNavigator
import app.ui.binding.CoverItemBinding
import app.ui.binding.SeeMoreBinding
import base.ui.BaseBindingActivity
import coil.load
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend
import dagger.hilt.android.AndroidEntryPoint
import display.DisplayUtils

/**
 * The whole list of one home section, opened from the section's title (HomeFragment.openSeeMore)
 * with the section's "title" and "id" (home/recommended-list). A tapped comic opens as on the home
 * page.
 */
@AndroidEntryPoint
class SeeMoreActivity : BaseBindingActivity<SeeMoreBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 7) and the
     * view models are built by the activity component.
     */
    var injected = false
    /**
     * Created on first use, which is the first generatedComponent call, and kept for the
     * activity's life.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        // The listener fires once the activity's context is available, which ComponentActivity
        // signals early in onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 7))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    /**
     * Routes viewModels() through DefaultViewModelFactories.getActivityFactory, which wraps the
     * superclass's factory.
     */
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel: SeeMoreViewModel by viewModels()

    override fun createBinding(): SeeMoreBinding = SeeMoreBinding.inflate(layoutInflater)

    override fun initViews() {
        DisplayUtils.addStatusBarPadding(binding.topBar)
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.ivBack.setOnClickListener(ClickHandler(this, 13))
        binding.rvComic.grid(3).setup {
            addType<Recommend>(R.layout.cover_item)
            onBind {
                val recommend = getModel<Recommend>()
                val item = getBinding<CoverItemBinding>()
                item.coverImage.load(recommend.thumb)
                item.titleText.text = recommend.title
                item.subtitleText.text = recommend.desc
                itemView.setOnClickListener {
                    ReaderNavigator.openRecommend(this@SeeMoreActivity, recommend, "seeMorePage")
                }
            }
        }
    }

    override fun onSetup() {
        // The observed list is handed over as List<Any?>?, the type the models property takes.
        viewModel.items.observe(this) { binding.rvComic.models = it as List<Any?>? }
    }

    override fun onContentReady() {
        // A missing id extra is sent as empty rather than null.
        viewModel.loadItems(intent.getStringExtra("id") ?: "")
    }
}
