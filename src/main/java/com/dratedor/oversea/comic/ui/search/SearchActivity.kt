/*
 * Runs a search screen that switches between three layouts: history plus suggestions, an
 * empty-result notice, and a paged result list. The view model's five live streams feed
 * SearchActivityHandler instances, while clicks, the keyboard action and the back callback go to
 * listener classes built with this activity. searchState records the layout last applied by
 * onSearchStateChanged, and handleBack reads it to choose between returning to the default layout
 * and closing the screen.
 */
package com.dratedor.oversea.comic.ui.search

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import base.ui.BaseBindingActivity
import app.adapter.binder.FunctionObserver
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySearchBinding
import ext.paddingStatusBar
import ext.transparentStatusBar
import com.drake.brv.utils.setup
import app.search.SearchActivityHandler
import app.search.SearchClickListener
import app.search.SearchEditorActionListener
import search.SearchMode
import app.search.SearchRecyclerSetup
import app.search.SearchViewModel

@AndroidEntryPoint
class SearchActivity : BaseBindingActivity<ActivitySearchBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 11) and the
     * view models are built by the activity component.
     */
    var injected = false
    /**
     * Built on first use, and every later generatedComponent call reaches the same manager
     * instance.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 11))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    /**
     * Wrapping the superclass factory makes the viewModels delegate below get its view models from
     * the activity component rather than from the plain default factory.
     */
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Mutable list shared by reference: historyList returns this same instance, so a change made
     * through either name is seen through both.
     */
    val searchHistory = ArrayList<Any>()
    /**
     * Starts at DEFAULT, matching the layout initViews applies; within this class only
     * onSearchStateChanged assigns it, so it names the layout last shown.
     */
    var searchState: SearchMode = SearchMode.DEFAULT

    /**
     * Created lazily on first access through the factory above, so the observers in onSetup and
     * the load-more listener share one instance.
     */
    val viewModel: SearchViewModel by viewModels()

    override fun onSetup() {
        // Every observer shares code 12 with the handler index picking the target: 4 history, 3
        // guess, 0 results, 2 load more, 5 load state; 6 is the back callback.
        viewModel.historyData.observe(this, FunctionObserver(12, SearchActivityHandler(this, 4)))
        viewModel.guessLikeData.observe(this, FunctionObserver(12, SearchActivityHandler(this, 3)))
        viewModel.searchResultData.observe(this, FunctionObserver(12, SearchActivityHandler(this, 0)))
        viewModel.loadMoreData.observe(this, FunctionObserver(12, SearchActivityHandler(this, 2)))
        viewModel.loadStateData.observe(this, FunctionObserver(12, SearchActivityHandler(this, 5)))
    }

    override fun onContentReady() {
        // Asks for the guess-like list with the argument "7" as given, then for the stored search
        // history that the default layout shows.
        viewModel.loadGuessLike("7")
        viewModel.loadSearchHistory()
    }

    override fun createBinding(): ActivitySearchBinding = ActivitySearchBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.viewTopBar.paddingStatusBar()
        transparentStatusBar()
        binding.ivBack.setOnClickListener(SearchClickListener(this, 0))
        binding.ivClear.setOnClickListener(SearchClickListener(this, 1))
        // Pulling up at the list's end calls loadMore, and the load-more flag set in
        // onSearchStateChanged decides whether that gesture is allowed at all.
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        // Tied to the activity's lifecycle, this callback takes over the system back action, so
        // back no longer finishes the screen directly.
        onBackPressedDispatcher.addCallback(onBackPressed = SearchActivityHandler(this, 6))
        // Applies the default layout explicitly, so the views and searchState agree before any
        // search, whatever visibilities the layout file declares.
        onSearchStateChanged(SearchMode.DEFAULT)
        // Set before setup so the history keywords wrap across lines instead of forming a single
        // vertical list.
        binding.rvSearchHistory.layoutManager = FlexboxLayoutManager(this)
        binding.rvSearchHistory.setup(SearchRecyclerSetup(this, 2))
        binding.rvGuessLike.setup(SearchRecyclerSetup(this, 0))
        binding.rvSearchResult.setup(SearchRecyclerSetup(this, 1))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    /**
     * Trace: from SEARCH_RESULT the first back clears the query and returns to DEFAULT; a second
     * back then finds DEFAULT and finishes the activity.
     */
    fun handleBack() {
        when (searchState) {
            SearchMode.SEARCH_EMPTY, SearchMode.SEARCH_RESULT -> {
                // Clearing the text first leaves the box empty when history and suggestions
                // reappear.
                binding.etSearch.setText("")
                onSearchStateChanged(SearchMode.DEFAULT)
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * Every branch writes all five views and the load-more flag before storing the state, so the
     * outcome never depends on which layout came before.
     */
    fun onSearchStateChanged(state: SearchMode) {
        when (state) {
            SearchMode.DEFAULT -> {
                binding.groupHistory.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                binding.groupGuess.visibility = View.VISIBLE
                binding.tvEmptyHint.visibility = View.GONE
                binding.ivEmpty.visibility = View.GONE
                binding.refreshLayout.setEnableLoadMore(true)
                searchState = SearchMode.DEFAULT
            }

            SearchMode.SEARCH_EMPTY -> {
                binding.groupHistory.visibility = View.GONE
                binding.refreshLayout.visibility = View.GONE
                binding.groupGuess.visibility = View.VISIBLE
                binding.tvEmptyHint.visibility = View.VISIBLE
                binding.ivEmpty.visibility = View.VISIBLE
                // Only the empty state passes false to setEnableLoadMore; default and result
                // both pass true.
                binding.refreshLayout.setEnableLoadMore(false)
                searchState = SearchMode.SEARCH_EMPTY
            }

            SearchMode.SEARCH_RESULT -> {
                binding.groupHistory.visibility = View.GONE
                // Only the result layout shows refreshLayout, and it hides the suggestions group
                // that the other two layouts keep visible.
                binding.refreshLayout.visibility = View.VISIBLE
                binding.groupGuess.visibility = View.GONE
                binding.tvEmptyHint.visibility = View.GONE
                binding.ivEmpty.visibility = View.GONE
                binding.refreshLayout.setEnableLoadMore(true)
                searchState = SearchMode.SEARCH_RESULT
            }
        }
    }

    /** The keywords searched before, newest last, as the history list shows them. */
    val historyList: ArrayList<Any> get() = searchHistory

    /** The state switch as the result handlers name it. */
    fun updateState(state: SearchMode) = onSearchStateChanged(state)

    /** The back arrow: leaves the results first, then the screen. */
    fun onPrimaryClick() = handleBack()

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmField
        val INITIAL_VALUE = 0
    }
}
