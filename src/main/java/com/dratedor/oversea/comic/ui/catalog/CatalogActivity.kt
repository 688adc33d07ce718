/*
 * Shows a comic catalog screen that the user filters with three tag rows: genre, update status,
 * and hot-or-new order. The rows pass the chosen tags to CatalogViewModel, and the content list
 * and refresh layout react to the view model's LiveData. Members are injected once, when a context
 * becomes available, through a lazily created ActivityComponentManager, and onCreate then prepares
 * the saved-state holder. onSetup builds the views and observers, and onContentReady asks the view
 * model to load the catalog.
 */
package com.dratedor.oversea.comic.ui.catalog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import base.ui.BaseBindingActivity
import app.adapter.binder.CatalogTagType
import app.adapter.binder.CatalogAdapterSetup
import app.adapter.binder.CatalogCallback
import app.adapter.binder.ItemBinder
import app.adapter.binder.FunctionObserver
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import catalog.CatalogViewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.android.material.appbar.AppBarLayout
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.adapter.TagCheck
import common.getAppString
import support.DefaultViewModelFactories
import managers.ActivityComponentManager
import savedstate.SavedStateHandleHolder
import componentmanager.GeneratedComponentManager
import app.ui.binding.ComicListScreenBinding
import display.DisplayUtils

class CatalogActivity : BaseBindingActivity<ComicListScreenBinding>(), GeneratedComponentManager {
    /**
     * Guards the one-time creation of the component manager in componentManager.
     */
    private val componentLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that a thread skipping the lock in componentManager still sees an instance fully
     * built by another thread.
     */
    @Volatile
    private var componentManagerInstance: ActivityComponentManager? = null
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the manager exists,
     * and the inner one stops two threads that both saw null from creating two managers. Every
     * call after the first returns the same instance.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManagerInstance == null) {
            synchronized(componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    /**
     * Set before injecting, so a second context-available callback injects nothing.
     */
    var injected = false

    /** True until the user taps a filter tag (ClickHandler kind 0 clears it). */
    var isInitialCheck = true

    /**
     * The listener is registered during construction, so it is in place before the context becomes
     * available.
     */
    init {
        // members are injected once, as soon as a context is attached
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as CatalogActivity_GeneratedInjector).injectCatalogActivity(this)
            }
        }
    }

    /**
     * Created lazily on first access, through the factory overridden below.
     */
    val viewModel: CatalogViewModel by viewModels()
    /**
     * Wraps the superclass's default factory with the one from DefaultViewModelFactories, so
     * viewModels() builds CatalogViewModel through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this, super.defaultViewModelProviderFactory
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run after super.onCreate. If the holder is invalid, it is given this activity's
        // default creation extras.
        this.savedStateHandleHolder = this.componentManager().savedStateHandleHolder
        if (this.savedStateHandleHolder!!.isInvalid()) {
            this.savedStateHandleHolder!!.setExtras(this.defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe, in case onCreate never assigned the holder.
        savedStateHandleHolder?.clear()
    }

    /** The views are set up in onSetup. */
    override fun initViews() {
    }

    override fun onSetup() {
        DisplayUtils.setupEdgeToEdge(this)
        window.navigationBarColor = Color.WHITE
        DisplayUtils.fitStatusBar(binding.viewTopBar)
        binding.imageView.setOnClickListener {
            // Goes through the dispatcher, so any registered back callbacks still run.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.avatarView.setOnClickListener {
            toggleTagPanel()
        }
        binding.filterText.setOnClickListener {
            toggleTagPanel()
        }
        // Pull-to-refresh and load-more are handed to the view model, and the errors and status
        // observers below end each one.
        binding.refreshLayout.run {
            setOnRefreshListener { viewModel.refresh() }
            setOnLoadMoreListener { viewModel.loadMore() }
        }
        // Last known app bar state, starting as expanded.
        var offset = true
        // refreshes the summary line whenever the app bar switches between expanded and collapsed
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val expanded = verticalOffset > -appBarLayout.totalScrollRange
            if (expanded != offset) {
                offset = expanded
                updateTitle()
            }
        })
        viewModel.pages.observe(this) {
            toggleTagPanel()
        }
        viewModel.errors.observe(this) {
            // false marks the refresh as failed.
            binding.refreshLayout.finishRefresh(false)
        }
        viewModel.status.observe(this) {
            binding.refreshLayout.finishLoadMore()
        }
        // Flips the panel once: if secondList starts GONE, this shows both rows.
        toggleTagPanel()

        val tagList = ArrayList<Catalog>()
        // The genre row starts with one entry whose id is 0, the value catalogId treats as all.
        tagList.add(Catalog(id = 0, name = getAppString(2131951868), check = false))
        // The cast adapts CatalogAdapterSetup to the receiver lambda that setup expects.
        binding.rvCatalogTagList.setup(CatalogAdapterSetup(this, 0) as (BindingAdapter.(RecyclerView) -> Unit)).models = tagList
        // Pre-checks the first entry so updateTitle finds a checked genre.
        binding.rvCatalogTagList.bindingAdapter.setChecked(0, true)

        binding.rvCatalogContent.setup(CatalogAdapterSetup(this, 2) as (BindingAdapter.(RecyclerView) -> Unit))
        // Each observer wraps a CatalogCallback with its own kind number.
        viewModel.catalogs.observe(this, FunctionObserver(0, CatalogCallback(this, 3)))
        viewModel.pages.observe(this, FunctionObserver(0, CatalogCallback(this, 0)))
        viewModel.status.observe(this, FunctionObserver(0, CatalogCallback(this, 1)))

        val status = listOf(
            TagCheck(getAppString(2131951868)),
            TagCheck(getAppString(2131951870)),
            TagCheck(getAppString(2131951873))
        )
        val updateStatus = CatalogTagType.UPDATE_STATUS
        binding.rvCatalogTagUpdateStatus.setup {
            // singleMode makes checking one tag uncheck the others, so each row has at most one
            // checked model. Tapping the third status tag checks it and calls
            // selectTag(UPDATE_STATUS, 2).
            singleMode = true
            addType<TagCheck>(R.layout.item_tag_check)
            onBind(ItemBinder(2))
            onClick(R.id.item_tag_check) {
                setChecked(modelPosition, true)
                viewModel.selectTag(updateStatus, modelPosition)
                updateTitle()
            }
        }.models = status
        // Starts with the first status tag checked.
        binding.rvCatalogTagUpdateStatus.bindingAdapter.setChecked(0, true)

        val top = listOf(
            TagCheck(getAppString(2131951874)),
            TagCheck(getAppString(2131951872))
        )
        val hotOrNew = CatalogTagType.HOT_OR_NEW
        // Built the same way as the status row, with positions 0 and 1.
        binding.rvCatalogTagHotOrNew.setup {
            singleMode = true
            addType<TagCheck>(R.layout.item_tag_check)
            onBind(ItemBinder(2))
            onClick(R.id.item_tag_check) {
                setChecked(modelPosition, true)
                viewModel.selectTag(hotOrNew, modelPosition)
                updateTitle()
            }
        }.models = top
        binding.rvCatalogTagHotOrNew.bindingAdapter.setChecked(0, true)
    }

    /**
     * Takes the first checked model of each row. If a row has none checked, the index throws and a
     * fallback string is used. With the presets from onSetup, the line shows the genre entry's
     * name followed by the first status and order tag names.
     */
    fun updateTitle() {
        val catalogName = try {
            binding.rvCatalogTagList.bindingAdapter.getCheckedModels<Catalog>()[0].name
        } catch (e: Exception) {
            getAppString(2131951868)
        }
        val statusName = try {
            binding.rvCatalogTagUpdateStatus.bindingAdapter.getCheckedModels<TagCheck>()[0].name
        } catch (e: Exception) {
            getAppString(2131951868)
        }
        val orderName = try {
            binding.rvCatalogTagHotOrNew.bindingAdapter.getCheckedModels<TagCheck>()[0].name
        } catch (e: Exception) {
            getAppString(2131951874)
        }
        // The three names are joined by two spaces each.
        binding.titleText.text = "$catalogName  $statusName  $orderName"
    }

    /**
     * secondList's visibility decides the direction. The status row and secondList are shown or
     * hidden together, and avatarView swaps its image to match.
     */
    fun toggleTagPanel() {
        if (binding.secondList.visibility == View.GONE) {
            binding.rvCatalogTagUpdateStatus.visibility = View.VISIBLE
            binding.secondList.visibility = View.VISIBLE
            binding.avatarView.setImageResource(2131755078)
            return
        }
        binding.rvCatalogTagUpdateStatus.visibility = View.GONE
        binding.secondList.visibility = View.GONE
        binding.avatarView.setImageResource(2131755077)
    }

    override fun onContentReady() {
        // Starts the catalog request, and the results arrive through the observers set in onSetup.
        viewModel.loadCatalog()
    }

    /** The filters as the older tag rows (TagCheckHandler) set them, mapped to the request's values. */
    var sortType = 0
    var typeIndex = 0
    var finishStatus = 0

    /** The genre shown (0: all). */
    val catalogId: Int get() = viewModel.catalogId

    /** True until the user taps a tag: the preset checks then refresh nothing. */
    val isInitializing: Boolean get() = isInitialCheck

    /** A tag was checked: the summary line follows it. */
    fun onFilterChanged() = updateTitle()

    private var counter1 = 0
    private var counter2 = 0
    private var counter3 = 0

    private var pendingCount = 2
    private var isFirstLoad = true

    /**
     * Supplies the binding that the base class exposes as binding.
     */
    override fun createBinding(): ComicListScreenBinding {
        return ComicListScreenBinding.inflate(layoutInflater)
    }

    companion object {
        val NUMBER = 0
    }
}
