/*
 * Builds its component lazily, injects once and shows the rank types. Types observed in onSetup go
 * to FunctionWrapper kind 5, while onContentReady runs ActionContinuation kind 8 before asking the
 * view model to load them. savedStateHandleHolder is taken in onCreate and cleared in onDestroy.
 */
package com.dratedor.oversea.comic.ui.rank

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.actions.ActionContinuation
import app.comic.ui.ClickHandler
import app.serial.FunctionWrapper
import app.ui.binding.RankingBinding
import base.ui.BaseBindingActivity
import com.dratedor.oversea.advertise.AdvertiseEventManager
import componentmanager.GeneratedComponentManager
import kotlinx.coroutines.launch
import managers.ActivityComponentManager
import savedstate.SavedStateHandleHolder
import support.DefaultViewModelFactories
import ui.rank.RankingComponent
import ui.rank.RankingViewModel

/**
 * The rankings (home/ranking-type, home/ranking-list): a banner of the rank types over one
 * RankingFragment page per type. Opened from the home page's ranking entry and the app shortcut,
 * with "from" naming the opener.
 */
class RankingActivity : BaseBindingActivity<RankingBinding>(), GeneratedComponentManager {
    /**
     * Guards the one-time creation of componentManagerInstance.
     */
    private val componentLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManagerInstance: ActivityComponentManager? = null

    /** Set by the one-time member injection. */
    var injected = false

    /** One RankingFragment per rank type, in the pager's order (ListPagerAdapter kind 2 reads it). */
    val items = ArrayList<Fragment>()

    /** True on the first visit ever: the pages are then nudged once to show that they swipe. */
    var initialLoad = false

    val viewModel: RankingViewModel by viewModels()

    init {
        // members are injected once, as soon as a context is attached
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // The cast is the whole injection: it makes the component exist and throws
                // ClassCastException if it is not a RankingComponent. injected keeps a second
                // context callback from repeating it.
                generatedComponent() as RankingComponent
            }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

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

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateHandleHolder = componentManager().savedStateHandleHolder
        // Only a holder that reports invalid gets the activity's defaultViewModelCreationExtras; a
        // valid one keeps what it holds.
        if (savedStateHandleHolder!!.isInvalid()) {
            savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the holder after super.onDestroy; it is null only if onCreate never set it.
        savedStateHandleHolder?.clear()
    }

    override fun createBinding(): RankingBinding = RankingBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.ivBack.setOnClickListener(ClickHandler(this, 17))
    }

    override fun onSetup() {
        // A missing from extra is sent as empty, so the map value is never null.
        AdvertiseEventManager.pageShow(this, mapOf("rankPageShow" to (intent.getStringExtra("from") ?: "")))
        // Kind 5 builds the banner and one page per rank type.
        val showRankTypes = FunctionWrapper(target = this, kind = 5)
        viewModel.rankTypes.observe(this) { showRankTypes(it) }
    }

    override fun onContentReady() {
        lifecycleScope.launch {
            // Kind 8 reads the first-visit flag into initialLoad before the pages are built.
            ActionContinuation(8, null, this@RankingActivity).run()
            // Runs after run() returns in the same coroutine, so the flag read comes before the
            // types are loaded. The coroutine is tied to the activity's lifecycle.
            viewModel.loadRankTypes()
        }
    }
}
