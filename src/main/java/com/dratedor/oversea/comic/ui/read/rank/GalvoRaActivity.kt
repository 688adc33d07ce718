/*
 * Uses the same lazy component manager, one-time injection and saved-state holder handling as
 * RankingActivity, with a leaderboard list under a collapsing header. initViews wires the back
 * icon, the header fade and the list through GalvoRaListener kind 0. onSetup sends each
 * viewModel.data value to FunctionWrapper kind 8, and onContentReady calls viewModel.load.
 */
package com.dratedor.oversea.comic.ui.read.rank

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.comic.ui.ClickHandler
import app.galvora.GalvoRaComponent
import app.galvora.GalvoRaListener
import app.galvora.GalvoRaViewModel
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import app.serial.FunctionWrapper
import app.ui.binding.GalvoRaBinding
import base.ui.BaseBindingActivity
import com.dratedor.oversea.comic.R
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import savedstate.SavedStateHandleHolder
import support.DefaultViewModelFactories

/**
 * The reading leaderboard (manga/hot-leaderboard): the comics read most, first place first. A tap
 * opens the comic in the reader and closes the leaderboard.
 */
class GalvoRaActivity : BaseBindingActivity<GalvoRaBinding>(), GeneratedComponentManager {
    /**
     * Lock for the one-time creation in componentManager().
     */
    private val componentLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManagerInstance: ActivityComponentManager? = null

    /** Set by the one-time member injection. */
    var injected = false

    val viewModel: GalvoRaViewModel by viewModels()

    init {
        // members are injected once, as soon as a context is attached
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // The cast forces the component into being and checks that it is a
                // GalvoRaComponent; injected stops a repeat.
                generatedComponent() as GalvoRaComponent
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
        if (savedStateHandleHolder!!.isInvalid()) {
            // Only an invalid holder is refilled with defaultViewModelCreationExtras; a valid one
            // is left alone.
            savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun createBinding(): GalvoRaBinding = GalvoRaBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.backIcon.setOnClickListener(ClickHandler(this, 19))
        // The title bar fades in as the header collapses; past half way the back icon turns dark.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
            val fraction = abs(offset.toFloat()) / bar.totalScrollRange
            binding.collapsedTitleBar.alpha = fraction
            binding.backIcon.setImageResource(if (fraction > 0.5f) R.drawable.ic_setting_back else R.drawable.ic_back_light)
        })
        // Kind 0 registers the comic rows and their taps.
        binding.rvComicList.linear().setup(GalvoRaListener(this, 0))
    }

    override fun onSetup() {
        // Kind 8 puts the leaderboard into the list.
        val showComics = FunctionWrapper(target = this, kind = 8)
        viewModel.data.observe(this) { showComics(it) }
    }

    override fun onContentReady() {
        // The load starts here, and results arrive through the data observer registered in
        // onSetup.
        viewModel.load()
    }

    companion object {
        /**
         * A constant 0 that Java reaches as a static field, GalvoRaActivity.DEFAULT_INT.
         */
        @JvmField
        val DEFAULT_INT = 0
    }
}
