// Stand-in for com.petterp.floatingx.assist.helper.FxAppHelper (io.github.petterpx:floatingx, not served
// here): the settings of one app-wide floating view, made with FxAppHelper.builder() and handed to
// FloatingX.install.
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxAnimation
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.petterp.floatingx.listener.IFxViewLifecycle

class FxAppHelper private constructor(builder: Builder) {
    val context: Application = checkNotNull(builder.context) { "FxAppHelper needs setContext()" }
    val tag: String = builder.tag
    @LayoutRes
    val layoutId: Int = builder.layoutId
    val layoutParams: FrameLayout.LayoutParams? = builder.layoutParams
    val gravity: FxGravity = builder.gravity
    val offsetX: Float = builder.offsetX
    val offsetY: Float = builder.offsetY

    /** Space kept free at the parent's edges: top, left, bottom, right in px. */
    val borderMargin: FloatArray = builder.borderMargin
    val displayMode: FxDisplayMode = builder.displayMode
    val enableEdgeAdsorption: Boolean = builder.enableEdgeAdsorption
    /**
     * Fixed to HORIZONTAL in this stub because its Builder has no setter for it, unlike FloatingX,
     * whose builder takes setEdgeAdsorbDirection.
     */
    val adsorbDirection: FxAdsorbDirection = FxAdsorbDirection.HORIZONTAL

    /** A view resting on a left or right edge sits half outside it. */
    val enableHalfHide: Boolean = builder.enableHalfHide
    val enableAnimation: Boolean = builder.enableAnimation
    val animationImpl: FxAnimation? = builder.animationImpl
    val scopeType: FxScopeType = builder.scopeType
    val clickListener: View.OnClickListener? = builder.clickListener

    /** Clicks closer together than this (ms) after the last handled one are dropped. */
    val clickTime: Long = builder.clickTime
    val viewLifecycle: IFxViewLifecycle? = builder.viewLifecycle
    private val enableAllInstall: Boolean = builder.enableAllInstall
    private val installWhiteClass: Set<Class<*>> = builder.installWhiteClass

    /** Whether the view may show over [activity]: any activity, or only the white-listed classes. */
    fun isAllowed(activity: Activity): Boolean =
        enableAllInstall || installWhiteClass.contains(activity.javaClass)

    class Builder internal constructor() {
        internal var context: Application? = null
        internal var tag = "FX_DEFAULT_TAG"
        internal var layoutId = 0
        internal var layoutParams: FrameLayout.LayoutParams? = null
        internal var gravity = FxGravity.DEFAULT
        internal var offsetX = 0f
        internal var offsetY = 0f
        internal var borderMargin = FloatArray(4)
        internal var displayMode = FxDisplayMode.Normal
        internal var enableEdgeAdsorption = true
        internal var enableHalfHide = false
        internal var enableAnimation = false
        internal var animationImpl: FxAnimation? = null
        internal var scopeType = FxScopeType.APP
        internal var clickListener: View.OnClickListener? = null
        internal var clickTime = 0L
        internal var viewLifecycle: IFxViewLifecycle? = null
        internal var enableAllInstall = true
        internal val installWhiteClass = HashSet<Class<*>>()

        fun setContext(context: Context) = apply { this.context = context.applicationContext as Application }

        /** The key FloatingX.install and FloatingX.control use. */
        fun setTag(tag: String) = apply { this.tag = tag }

        fun setLayout(@LayoutRes layoutId: Int) = apply { this.layoutId = layoutId }

        fun setLayoutParams(params: FrameLayout.LayoutParams) = apply { layoutParams = params }

        fun setGravity(gravity: FxGravity) = apply { this.gravity = gravity }

        /** Shifts the start position given by the gravity, in px. */
        fun setOffsetXY(x: Float, y: Float) = apply {
            offsetX = x
            offsetY = y
        }

        fun setBorderMargin(t: Float, l: Float, b: Float, r: Float) = apply {
            borderMargin = floatArrayOf(t, l, b, r)
        }

        fun setDisplayMode(mode: FxDisplayMode) = apply { displayMode = mode }

        fun setEnableEdgeAdsorption(enable: Boolean) = apply { enableEdgeAdsorption = enable }

        fun setEnableHalfHide(enable: Boolean) = apply { enableHalfHide = enable }

        fun setEnableAnimation(enable: Boolean) = apply { enableAnimation = enable }

        fun setAnimationImpl(animation: FxAnimation) = apply { animationImpl = animation }

        fun setScopeType(type: FxScopeType) = apply { scopeType = type }

        fun setOnClickListener(time: Long, listener: View.OnClickListener) = apply {
            clickTime = time
            clickListener = listener
        }

        fun setViewLifecycle(listener: IFxViewLifecycle) = apply { viewLifecycle = listener }

        /** false: the view shows only over the activities given to [addInstallWhiteClass]. */
        fun setEnableAllInstall(enable: Boolean) = apply { enableAllInstall = enable }

        fun addInstallWhiteClass(vararg classes: Class<out Activity>) = apply { installWhiteClass.addAll(classes) }

        fun build(): FxAppHelper = FxAppHelper(this)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
