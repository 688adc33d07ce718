/*
 * Holds the mutable settings a floating view reads: layout parameters, start offset, gravity,
 * animation, adsorb and display options, drag tracking and listeners. Subclasses fill in the
 * defaults. enableFx changes only through setEnableFx, which logs via fxLog, so initFxLog must run
 * before the first real change or the lateinit logger throws.
 */
package app.floating.config

import adsorb.FxAdsorbSpec
import android.widget.FrameLayout
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import holder.ViewHolderHandler
import logging.Logger
import scope.ScopeController

/**
 * @Desc 基类配置信息
 */
abstract class FxBaseConfig {
    // 布局参数
    var layoutParams: FrameLayout.LayoutParams? = null

    // 初始位置x
    var offsetX: Int = 0

    // 初始位置y
    var offsetY: Float = 0.0f

    // 初始方向
    lateinit var gravity: FxGravity

    // 动画相关属性
    // 动画执行时间
    var animDuration: Long = 0

    // 流体动画配置
    var adsorbSpec: FxAdsorbSpec? = null

    // 模式处理
    var displayMode: FxDisplayMode? = null

    // 吸附方向
    var adsorbDirection: FxAdsorbDirection? = null

    // ViewHolder处理类
    var fxViewHolder: ViewHolderHandler? = null

    // 布尔属性
    // 控制fx是否显示到界面的总开关
    var enableFx: Boolean = false
        /**
         * The private setter keeps every change routed through setEnableFx.
         */
        private set

    // 是否允许拖拽
    var enableDrag: Boolean = false

    // 是否允许动画
    var enableAnim: Boolean = false

    // 是否启用Log
    var enableLog: Boolean = false

    // 是否启用吸附
    var enableAdsorb: Boolean = false

    // 回调监听器
    var listeners = arrayListOf<Any>()

    // 作用域
    var fxScope: ScopeController? = null

    // 日志相关类
    lateinit var fxLog: Logger

    var lastX: Int = 0
    var lastY: Int = 0
    var dragging: Boolean = false

    var tag: String = ""

    fun initFxLog(scope: String) {
        // For scope "app" and tag "main", the logger is named "Fx-app-main".
        val derivedTag = "$scope-$tag"
        fxLog = Logger("Fx-${derivedTag}")
    }

    fun setEnableFx(enable: Boolean) {
        // An unchanged value returns before logging, so it writes no log line and never touches
        // fxLog.
        if (enableFx == enable) return
        enableFx = enable
        fxLog.d("update enableFx: [$enable]")
    }
}
