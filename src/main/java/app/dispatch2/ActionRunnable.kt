/*
 * Defers one of five kinds of job to a later run() call, reading target, argument and payload in
 * whatever way the chosen kind needs. Kinds 0 to 3 are short dispatches: notifying a set of
 * listener entries, handing a message to a forwarder's handler or to a coupon dialog holder, and
 * passing three values to SolarEngineManager.a. Any other kind creates a player for the page at
 * adapter position argument and loads the matching video URL from the payload list. It then
 * replaces the player's sources and shuffle order, posts the new sources to the internal player,
 * prepares the player and stores it on the fragment.
 */
package app.dispatch2

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.collect.FixedList
import app.coupon.CouponDialogHolder
import app.forward.MessageForwarder
import app.media.MediaItem
import app.player.ExoPlayerImpl
import app.player.HolderSnapshot
import app.player.MediaSourceHolder
import app.player.PlayerBuilder
import app.player.PlaylistTimeline
import app.player.SetMediaSourcesMessage
import app.seek.InvalidSeekException
import app.source.MediaSource
import app.source.ShuffleOrder
import app.ui.binding.PagerShapeBinding
import app.ui.binding.PlayerLayoutBinding
import app.video.PlayerEventListener
import app.video.VideoFragment
import com.reyun.solar.engine.SolarEngineManager
import com.dratedor.oversea.comic.model.Video
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.CopyOnWriteArraySet

class ActionRunnable : Runnable {
    /**
     * Selects the branch in run(): 0 for listeners, 1 for the forwarder, 2 for the coupon holder,
     * 3 for SolarEngineManager, and any other value for the video player setup.
     */
    @JvmField
    val kind: Int

    /**
     * Object that the chosen branch casts and acts on; its type depends on kind, so a mismatched
     * pair fails at the cast in run().
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Int

    /**
     * Second object for the branch: a listener event, a message object, a string, or the list of
     * Video items indexed by argument.
     */
    @JvmField
    val payload: Any?

    constructor(
        target: Any?,
        argument: Int,
        kind: Int,
        payload: Any?
    ) : super() {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.payload = payload
    }

    /**
     * Builds a kind 3 job; the three values reach SolarEngineManager.a in the order id, payload
     * string, extras type.
     */
    constructor(
        iapId: String?,
        pay_payload: String?,
        extrasType: Int
    ) : super() {
        kind = 3
        target = iapId
        payload = pay_payload
        argument = extrasType
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries that a listener
                // adds or removes during the loop do not disturb this pass.
                val holders = target as CopyOnWriteArraySet<ListenerEntry>
                val event = payload as ListenerEvent
                for (listenerEntry in holders) {
                    if (!listenerEntry.released) {
                        // -1 means there is no value to record; any other argument is added to the
                        // entry's sink before its listener runs.
                        if (argument != -1) {
                            listenerEntry.sink.add(argument)
                        }
                        listenerEntry.flag = true
                        event.invoke(listenerEntry.listener)
                    }
                }
            }

            1 -> {
                val pair = target as MessageForwarder
                pair.handler.handleMessage(argument, payload)
            }

            2 -> {
                val holder = target as CouponDialogHolder
                holder.handleMessage(argument, payload)
            }

            3 -> {
                val iapId = target as String
                val pay_payload = payload as String
                SolarEngineManager.a(iapId, pay_payload, argument)
            }

            else -> {
                val pair = target as VideoFragment
                val list = payload as List<*>
                val binding = pair.binding!! as PagerShapeBinding
                // If the pager's first child is not a RecyclerView, or no view holder is bound at
                // this position yet, no player is created.
                val pageView = binding.viewPager.getChildAt(0) as? RecyclerView ?: return
                pageView.findViewHolderForAdapterPosition(argument)?.let { viewHolder ->
                    val playerViewBinding = PlayerLayoutBinding.bind(viewHolder.itemView)
                    val playerView = playerViewBinding.playerView as PlayerView
                    val builder = PlayerBuilder(pair.requireContext())
                    // The builder is new, so the check passes; marking it as built stops this
                    // builder from producing a second player.
                    Preconditions.checkState(!builder.buildCalled)
                    builder.buildCalled = true
                    val player = ExoPlayerImpl(builder)
                    player.listeners.add(PlayerEventListener(playerViewBinding, pair, argument))
                    playerView.setPlayer(player)
                    playerView.setControllerAutoShow(false)
                    playerView.e()

                    // argument serves both as the adapter position and as the index into the
                    // payload list, so both must refer to the same video.
                    val mediaItem = MediaItem.fromUri((list[argument] as Video).url)
                    val mediaItems = FixedList.of(mediaItem)
                    player.verifyApplicationThread()
                    val mediaSources = ArrayList<MediaSource>()
                    for (i in 0 until mediaItems.count) {
                        mediaSources.add(player.mediaSourceFactory.createMediaSource(mediaItems[i]))
                    }
                    player.verifyApplicationThread()
                    player.currentWindowIndex(player.playbackInfo)
                    player.contentPosition()
                    // Counted before the set-sources message below is posted to the internal
                    // player.
                    player.pendingOperationAcks++
                    val list1 = player.mediaSourceHolders
                    if (!list1.isEmpty()) {
                        val size = list1.size
                        // Removing from the end keeps the remaining indices valid while the list
                        // shrinks.
                        for (k in size - 1 downTo 0) {
                            list1.removeAt(k)
                        }
                        // Drop the removed indices from the shuffle order and shift the rest down.
                        val order = player.shuffleOrder
                        // Entries 0 to size-1 belong to the removed holders and are dropped,
                        // larger entries move down by size, and negative ones are kept. Example:
                        // shuffled [1, 3, 0, 2] with size 2 becomes [1, 0].
                        val b = order.shuffled
                        // Sized on the assumption that exactly size entries fall in the removed
                        // range.
                        val markerColonyReference = IntArray(b.size - size)
                        var arrayIndexNoovatedFullStops = 0
                        for (indexAccessibleIcosceling in b.indices) {
                            val sensor = b[indexAccessibleIcosceling]
                            if (sensor >= 0 && sensor < size) {
                                arrayIndexNoovatedFullStops += 1
                            } else {
                                val counter = indexAccessibleIcosceling - arrayIndexNoovatedFullStops
                                val qualifier = if (sensor >= 0) sensor - size else sensor
                                markerColonyReference[counter] = qualifier
                            }
                        }
                        player.shuffleOrder = ShuffleOrder(
                            markerColonyReference,
                            Random(order.random.nextLong())
                        )
                    }
                    val list2 = ArrayList<MediaSourceHolder>()
                    for (k in 0 until mediaSources.size) {
                        val holder = MediaSourceHolder(mediaSources[k], player.useLazyPreparation)
                        list2.add(holder)
                        // Each new holder is inserted at the front in source order, and its
                        // snapshot feeds the timeline built below.
                        list1.add(k, HolderSnapshot(holder.uid, holder.mediaSource))
                    }
                    player.shuffleOrder = player.shuffleOrder.insert(list2.size)
                    val timeline = PlaylistTimeline(list1, player.shuffleOrder)
                    val empty = timeline.isEmpty()
                    val windowCount = timeline.windowCount
                    if (!empty && -1 >= windowCount) {
                        throw InvalidSeekException()
                    }
                    // The start window is the timeline's first window, taking shuffle mode into
                    // account.
                    val startIndex = timeline.firstWindowIndex(player.shuffleModeEnabled)
                    val maskedInfo = player.maskTimelineAndPosition(
                        player.playbackInfo,
                        timeline,
                        player.periodPositionOrNull(timeline, startIndex, -9223372036854775807L)
                    )
                    var state = maskedInfo.playbackState
                    // When a start window exists and the masked state is not 1, the state becomes
                    // 2 if that window lies inside a non-empty timeline, and 4 otherwise.
                    if (startIndex != -1 && state != 1) {
                        state = if (!timeline.isEmpty() && startIndex < windowCount) 2 else 4
                    }
                    val newInfo = ExoPlayerImpl.maskPlaybackState(maskedInfo, state)
                    val positionUs = MediaUtil.msToUs(-9223372036854775807L)
                    val shuffleOrder = player.shuffleOrder
                    // Handler messages are delivered asynchronously, so the internal player gets
                    // the holders, shuffle order, start index and position later, while the masked
                    // info below updates this side at once.
                    player.internalPlayer.handler.obtainMessage(
                        17,
                        SetMediaSourcesMessage(list2, shuffleOrder, startIndex, positionUs)
                    ).sendToTarget()
                    player.updatePlaybackInfo(
                        newInfo,
                        0,
                        !player.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid) &&
                            !player.playbackInfo.timeline.isEmpty(),
                        4,
                        player.currentPositionUs(newInfo),
                        -1,
                        false
                    )
                    player.updateCommands()
                    // Preparation happens only after the sources are queued; the player is then
                    // kept on the fragment.
                    player.prepare()
                    pair.player = player
                }
            }
        }
    }
}
