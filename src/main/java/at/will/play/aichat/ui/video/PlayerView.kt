/*
 * Wraps a Media3 ExoPlayer in a view that builds its own player. The player reads media through a
 * shared disk cache when the companion has set one up. It forwards player events both to optional
 * callbacks and to controller views found among its children. Controllers are collected in a
 * posted task after construction, so they get events only once initController has run. While the
 * player is playing, a coroutine in the owning lifecycle's scope reports the position every 200
 * ms, and the player is released when that lifecycle is destroyed.
 */
package at.will.play.aichat.ui.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView as MediaPlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("UnsafeOptInUsageError")
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaPlayerView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * This is null when context.getLifecycle() yields null. In that case no observer is added,
     * release is never automatic and no position polling job is started.
     */
    private val lifecycle by lazy {
        context.getLifecycle()
    }

    private val lifecycleScope by lazy {
        lifecycle?.coroutineScope
    }

    val controllerViews = mutableListOf<BaseVideoController>()
    var onBack: (() -> Unit)? = null
    var onIsLoadingChanged: ((Boolean) -> Unit)? = null
    var onIsPlayingChanged: ((Boolean) -> Unit)? = null
    var onPlaybackParametersChanged: ((PlaybackParameters) -> Unit)? = null
    var onPlaybackStateChanged: ((Int) -> Unit)? = null
    var onPlayerCurrentPosition: ((Long) -> Unit)? = null
    var onPlayerError: ((PlaybackException) -> Unit)? = null

    /**
     * Holds the polling job. It is cancelled on every isPlaying change before a new one may start,
     * so this listener keeps at most one running.
     */
    var onPlayerCurrentPositionJob: Job? = null

    val currentPosition: Long
        get() = player.currentPosition

    val duration: Long
        get() = player.duration

    val playWhenReady: Boolean
        get() = player.playWhenReady

    // The player is always set in init, so it is never null here
    override fun getPlayer(): Player {
        return super.getPlayer()!!
    }

    val repeatMode: Int
        get() = player.repeatMode

    val isLoading: Boolean
        get() = player.isLoading

    val isPlaying: Boolean
        get() = player.isPlaying

    init {
        lifecycle?.addObserver(this)
        val builder = ExoPlayer.Builder(context)
        // The cache factory is read only here. A view built before initCacheInApplication runs
        // plays without the cache for its whole life.
        cacheDataSourceFactory?.let {
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(context).setDataSourceFactory(it))
        }
        player = builder.build()
        player.addListener(object : Player.Listener {
            override fun onIsLoadingChanged(isLoading: Boolean) {
                onIsLoadingChanged?.invoke(isLoading)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                onIsPlayingChanged?.invoke(isPlaying)
                // Cancelling first stops a paused or stopped player from being polled, and keeps a
                // restart from leaving two loops running.
                onPlayerCurrentPositionJob?.cancel()
                if (isPlaying) {
                    // Report the playback position every 200 ms while playing
                    onPlayerCurrentPositionJob = lifecycleScope?.launch {
                        // The loop exits only through cancellation, which happens on the next
                        // isPlaying change or when the lifecycle scope itself is cancelled.
                        do {
                            onPlayerCurrentPosition?.invoke(player.currentPosition)
                            controllerViews.forEach {
                                it.onPlayerCurrentPosition(player.currentPosition)
                            }
                            delay(200)
                        } while (true)
                    }
                }
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                onPlaybackParametersChanged?.invoke(playbackParameters)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                onPlaybackStateChanged?.invoke(playbackState)
                controllerViews.forEach {
                    it.onPlayStatusChangerListener(playbackState)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                onPlayerError?.invoke(error)
            }
        })
        // The built-in Media3 controller is turned off because child BaseVideoController views
        // drive the UI instead.
        useController = false
        setBackgroundColor(Color.BLACK)
        // Posting defers the scan until children added after construction, as during XML
        // inflation, are attached.
        post {
            initController()
        }
    }

    private fun initController() {
        // Clearing first keeps repeated calls from registering the same controller twice. Only
        // direct children are scanned.
        controllerViews.clear()
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is BaseVideoController) {
                view.playView = this
                view.init()
                controllerViews.add(view)
            }
        }
    }

    /**
     * This only notifies the controllers and leaves the player's state unchanged.
     */
    fun end() {
        controllerViews.forEach {
            it.onEnd()
        }
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    /**
     * After release the ExoPlayer cannot be used again, so no other method here should be called
     * once the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    /**
     * Controllers are told right away. The onIsPlayingChanged callback and the polling stop follow
     * later through the listener.
     */
    fun pause() {
        (player as ExoPlayer).playWhenReady = false
        controllerViews.forEach {
            it.onPause()
        }
    }

    fun play() {
        (player as ExoPlayer).playWhenReady = true
        controllerViews.forEach {
            it.onPlay()
        }
    }

    /**
     * This replaces any current item and starts loading, but playback begins only if playWhenReady
     * is true.
     */
    fun prepare(url: String) {
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
    }

    fun release() {
        (player as ExoPlayer).release()
    }

    fun seekTo(positionMs: Long) {
        (player as ExoPlayer).seekTo(positionMs)
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        (player as ExoPlayer).playWhenReady = playWhenReady
    }

    fun setRepeatMode(repeatMode: Int) {
        (player as ExoPlayer).repeatMode = repeatMode
    }

    /**
     * Out-of-range values are clamped, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
     */
    fun setVolume(volume: Float) {
        (player as ExoPlayer).volume = volume.coerceIn(0f..1f)
    }

    fun stop() {
        (player as ExoPlayer).stop()
    }

    companion object {
        /**
         * This factory is shared by every PlayerView and stays null until initCacheInApplication
         * runs.
         */
        internal var cacheDataSourceFactory: CacheDataSource.Factory? = null

        /**
         * Size is the byte limit for the least-recently-used evictor. Files go under the app cache
         * directory in exo_player_cache.
         */
        fun initCacheInApplication(context: Context, size: Long) {
            val cache = SimpleCache(
                context.cacheDir.resolve("exo_player_cache"),
                LeastRecentlyUsedCacheEvictor(size),
                StandaloneDatabaseProvider(context.applicationContext)
            )
            cacheDataSourceFactory = CacheDataSource.Factory().apply {
                setCache(cache)
                // Cache misses are fetched through DefaultDataSource and written into the cache.
                setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            }
        }
    }
}
