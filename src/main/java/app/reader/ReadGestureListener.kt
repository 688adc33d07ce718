/*
 * Turns touch gestures into actions on one of six kinds of target, chosen by kind: 0 a
 * ReadActivity, 1 an IconProgressBar, 2 a ComicTouchLayout, 3 a ComicScaleImageView, 4 a
 * ZoomRecyclerView and 5 a ComicView. Each callback casts target to the type its kind expects, so
 * pairing a kind with the wrong target throws ClassCastException on the first matching gesture.
 * For the progress bar, onDown resets dragState and the first onScroll then locks the drag to one
 * axis. For the two zoomable views, onScroll pans and clamps the offsets at once, while onFling
 * animates them to a clamped end point.
 */
package app.reader

import android.animation.PropertyValuesHolder
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import app.comic.pager.ComicTouchLayout
import app.comic.pager.ZoomRecyclerView
import app.widget.DragState
import com.evrimex.reader.comic.view.ComicScaleImageView
import com.evrimex.reader.comic.view.ComicView
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.view.custom.IconProgressBar

class ReadGestureListener(target: KeyEvent.Callback, kind: Int) : GestureDetector.SimpleOnGestureListener() {

    val kind = kind
    val target = target

    /**
     * For kind 0 with the panel hidden, returning false makes GestureDetector.onTouchEvent report
     * the down event as unhandled; every kind other than 0 and 1 claims it.
     */
    override fun onDown(e: MotionEvent): Boolean {

        val kind = kind
        val target = target
        when (kind) {
            0 -> {
                val instance = target as ReadActivity
                return instance.isControlPanelShown
            }
            1 -> {
                val instance = target as IconProgressBar
                // Starting each touch in DOWN lets the next onScroll choose the drag axis afresh.
                instance.dragState = DragState.DOWN
                return instance.isEnabled
            }
        }
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {

        when (kind) {
            5 -> {

                // ComicView reacts on the raw tap-up, without waiting out the double-tap timeout
                // that onSingleTapConfirmed applies for kinds 2 and 3.
                val invoke = (target as ComicView).config.onSingleTap
                if (invoke != null) invoke.invoke(e)
                return super.onSingleTapUp(e)
            }
            else -> return super.onSingleTapUp(e)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

        when (kind) {
            2 -> {

                val invoke = (target as ComicTouchLayout).config.onSingleTap
                if (invoke != null) invoke.invoke(e)
                return true
            }
            3 -> {

                val invoke = (target as ComicScaleImageView).config.onSingleTap
                if (invoke != null) invoke.invoke(e)
                return true
            }
            else -> return super.onSingleTapConfirmed(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {

        when (kind) {
            2 -> {

                val invoke = (target as ComicTouchLayout).config.onDoubleTap
                if (invoke != null) invoke.invoke(e)
                return true
            }
            3 -> {
                // only requires the gesture config to be set
                (target as ComicScaleImageView).gestureConfig.javaClass
                return true
            }
            else -> return super.onDoubleTap(e)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {

        val kind = kind
        val target = target
        when (kind) {
            3 -> {

                val instance = target as ComicScaleImageView
                val minScale = instance.minScale
                val maxScale = instance.maxScale
                val scale = instance.scale
                // Taken together, the nested checks pan only when minScale < scale <= maxScale; at
                // exactly minScale no animation starts, and min equals scale whenever the fling
                // runs.
                if (minScale <= scale) {
                    if (scale <= maxScale) {
                        if (scale < minScale) {
                            instance.animateScale(minScale)
                        } else {
                            if (scale > minScale) {
                                val min = Math.min(scale, maxScale)
                                // The target is the current offset plus a tenth of the velocity
                                // times the zoom, then clamped: velocityX 2000 at scale 2 with mDx
                                // -100 gives 0.1*2000*2 - 100 = 300 before clampDx.
                                val clampedDx =
                                    instance.clampDx(0.1f * velocityX * min + instance.mDx, min)
                                val clampedDy =
                                    instance.clampDy(0.1f * velocityY * min + instance.mDy, min)
                                val mFlingAnimator = instance.flingAnimator

                                val preSetDx = PropertyValuesHolder.ofFloat(
                                    "mDx",
                                    instance.mDx,
                                    clampedDx
                                )
                                val preSetDy = PropertyValuesHolder.ofFloat(
                                    "mDy",
                                    instance.mDy,
                                    clampedDy
                                )

                                // setValues replaces the holders from any earlier fling, so each
                                // fling animates from the offsets current at this moment.
                                mFlingAnimator.setValues(preSetDx, preSetDy)
                                instance.flingAnimator.start()
                            }
                        }
                    }
                }
                return true
            }
            4 -> {

                val instance = target as ZoomRecyclerView
                val minScale = instance.minScale
                val maxScale = instance.maxScale
                val scale = instance.scale
                // Only horizontal translation is flung and velocityY is ignored; e.g. translateX
                // 50, velocityX -1000 and scale 1.5 give 50 - 150 = -100 before clampTranslation
                // bounds it by the view width.
                if (minScale <= scale && scale <= maxScale) {
                    if (scale < minScale) {
                        instance.animateScale(minScale)
                    } else {
                        if (scale > minScale) {

                            val min = Math.min(scale, maxScale)
                            val translationX =
                                instance.translateX + 0.1f * velocityX * min
                            val clampedTranslation =
                                ZoomRecyclerView.clampTranslation(
                                    translationX,
                                    min,
                                    instance.width
                                )
                            val flingAnimator = instance.flingAnimator
                            flingAnimator.setFloatValues(instance.translateX, clampedTranslation)
                            instance.flingAnimator.start()
                        }
                    }
                }
                return true
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {

        val kind = kind
        val target = target
        when (kind) {
            0 -> {

                val instance = target as ReadActivity
                // Any scroll over the activity dismisses a visible control panel, yet the
                // superclass result is returned, so the scroll is not reported as handled.
                if (instance.isControlPanelShown) {
                    instance.readController.hidePanel()
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
            1 -> {

                val instance = target as IconProgressBar
                when (instance.dragState) {
                    DragState.DOWN -> {
                        // The first scroll after DOWN fixes the axis by comparing absolute
                        // distances; a tie counts as vertical, and later scrolls in VERTICAL
                        // change nothing.
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            instance.dragState = DragState.HORIZONTAL
                        } else {
                            instance.dragState = DragState.VERTICAL
                        }
                    }
                    DragState.HORIZONTAL -> {
                        // distanceX is the previous x minus the current x, so moving right raises
                        // progress; pixels map to progress over the bar width less both paddings,
                        // e.g. width 300, padding 25, maxProgress 100 and distanceX -5 add
                        // 5/250*100 = 2.
                        instance.progress -= distanceX / (instance.barWidth - instance.barPadding * 2) * instance.maxProgress
                        // Caps the new progress at maxProgress, then floors it at 0.
                        var clamped = instance.maxProgress
                        if (clamped > instance.progress) {
                            clamped = instance.progress
                        }
                        instance.progress = if (0f < clamped) clamped else 0f
                        instance.invalidate()
                    }
                    DragState.VERTICAL -> Unit
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
            3 -> {

                val instance = target as ComicScaleImageView
                val dx = instance.mDx - distanceX
                instance.mDx = dx
                instance.mDy -= distanceY
                // While isScaling is set, the offsets are left unclamped and may pass the bounds
                // until a later scroll clamps them.
                if (!instance.isScaling) {
                    instance.mDx = instance.clampDx(dx, instance.scale)
                    instance.mDy = instance.clampDy(instance.mDy, instance.scale)
                }
                instance.invalidate()
                return true
            }
            4 -> {

                val instance = target as ZoomRecyclerView

                val translationX = instance.translateX - distanceX
                instance.translateX = translationX
                // The same rule as kind 3 applies: translation is clamped to the scaled width only
                // when no scale gesture is running.
                if (!instance.scaling) {
                    instance.translateX =
                        ZoomRecyclerView.clampTranslation(translationX, instance.scale, instance.width)
                }
                instance.invalidate()
                return true
            }
            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
