/*
 * Manages an app-level floating badge, registered with FloatingX under a fixed tag, that shows the
 * chat intimacy level and opens BottomChatDescDialog when tapped. The constructor builds and
 * installs the float once. show, hide and changeIntimacy then reach the same view through
 * FloatingX.control with that tag, so they depend on construction having run first. changeIntimacy
 * turns a raw intimacy count into a level number, a progress icon and a formatted count text.
 */
package at.will.play.aichat.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.ext.dp2px
import at.will.play.aichat.ui.ChatActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.listener.IFxViewLifecycle
import java.util.Locale
import tracking.EventTracker
import kotlin.math.abs

class IntimacyFloatView(val activity: Activity) {

    /**
     * The key passed to install and to every FloatingX.control call, which ties them all to one
     * float.
     */
    private val tag = "IntimacyFloatView"

    init {
        val builder = FxAppHelper.builder()
        builder.setContext(activity)
        builder.setTag(tag)
        builder.setLayout(R.layout.float_intimacy)                                          //悬浮窗内容
        builder.setGravity(FxGravity.RIGHT_OR_TOP)                                      //悬浮窗位置
        builder.setEnableEdgeAdsorption(true)
        builder.setEnableAnimation(true)
        // abs keeps each margin non-negative whatever sign dp2px returns.
        builder.setBorderMargin(abs(50.0f.dp2px()), 0f, abs(150.0f.dp2px()), 0f)
        builder.setViewLifecycle(object : IFxViewLifecycle {      //悬浮窗生命周期
            override fun initView(view: View) {
                // Looked up inside the inflated float layout; if it is absent, the ?. call skips
                // it and tapping the float does nothing.
                val floatIntimacy = view.findViewById<View>(R.id.float_intimacy)
                // ignores clicks that follow the previous one within 500 ms
                floatIntimacy?.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 500L) {
                            lastClickTime = currentTimeMillis
                            // Each tap builds a fresh PopupInfo for a bottom dialog that closes on
                            // back press or outside touch, can be dragged and has a shadow
                            // background.
                            val popupInfo = PopupInfo()
                            popupInfo.isDismissOnBackPressed = true
                            popupInfo.isDismissOnTouchOutside = true
                            popupInfo.autoDismiss = true
                            popupInfo.hasShadowBg = true
                            popupInfo.hasBlurBg = false
                            popupInfo.offsetY = 0
                            popupInfo.atView = null
                            popupInfo.navigationBarColor = 0
                            popupInfo.enableDrag = true
                            popupInfo.isCenterHorizontal = false
                            // Replaces the 0 assigned a few lines above.
                            popupInfo.navigationBarColor = Color.parseColor("#152A3F")
                            val dialog: BasePopupView = BottomChatDescDialog(activity)
                            dialog.popupInfo = popupInfo
                            dialog.show()
                            // The tap is reported only when an advertise manager is present; the
                            // dialog opens either way.
                            AiChatHelper.advertiseManager?.let { advertiseManager ->
                                EventTracker.report(
                                    "AiPageClick",
                                    "intimate",
                                    advertiseManager,
                                    "pageClick"
                                )
                            }
                        }
                    }
                })
            }
        })
        // With global install off and only ChatActivity whitelisted, the float is attached only in
        // ChatActivity.
        builder.setEnableAllInstall(false)
        builder.addInstallWhiteClass(ChatActivity::class.java)
        FloatingX.install(builder.build())
    }

    /**
     * Splits num by intimacyNode: the quotient is the level, and the remainder picks one of six
     * icons in steps of a fifth of a node. For intimacyNode 100 and num 245, level is 2,
     * newIntimacy is 45 and the step is 20, so the number shows 2 and 45 falls in 40 until 60,
     * giving the 40 icon. Each view update is skipped when the float view or the child view is not
     * found.
     */
    fun changeIntimacy(num: Int) {
        val newIntimacy = num % AiChatHelper.intimacyNode
        val level = num / AiChatHelper.intimacyNode
        // Integer division. If intimacyNode is not a multiple of 5, the last branch also takes the
        // leftover; for example, node 103 gives a step of 20, so remainders 100 to 102 get the 100
        // icon.
        val everyLevelIntimacy = AiChatHelper.intimacyNode / 5

        // At level 0 or below, the number view is hidden instead of showing the value.
        if (level > 0) {
            FloatingX.control(tag).getView()?.findViewById<TextView>(R.id.tv_intimate_degree_number)
                ?.apply {
                    this.visibility = View.VISIBLE
                    this.text = level.toString()
                }
        } else {
            FloatingX.control(tag).getView()?.findViewById<TextView>(R.id.tv_intimate_degree_number)
                ?.apply {
                    this.visibility = View.GONE
                }
        }

        FloatingX.control(tag).getView()?.findViewById<ImageView>(R.id.iv_intimate_degree)
            ?.apply {
                // A negative num gives a negative remainder, which matches no branch and leaves
                // the icon unchanged.
                when (newIntimacy) {
                    in 0 until everyLevelIntimacy -> {
                        this.setImageResource(R.mipmap.icon_intimate_degree_0)
                    }

                    in everyLevelIntimacy until (everyLevelIntimacy * 2) -> {
                        this.setImageResource(R.mipmap.icon_intimate_degree_20)
                    }

                    in (everyLevelIntimacy * 2) until (everyLevelIntimacy * 3) -> {
                        this.setImageResource(R.mipmap.icon_intimate_degree_40)
                    }

                    in (everyLevelIntimacy * 3) until (everyLevelIntimacy * 4) -> {
                        this.setImageResource(R.mipmap.icon_intimate_degree_60)
                    }

                    in (everyLevelIntimacy * 4) until (everyLevelIntimacy * 5) -> {
                        this.setImageResource(R.mipmap.icon_intimate_degree_80)
                    }

                    in (everyLevelIntimacy * 5) until (AiChatHelper.intimacyNode) -> {
                        this.setImageResource(R.mipmap.icon_intimate_degree_100)
                    }
                }
            }

        FloatingX.control(tag).getView()?.findViewById<TextView>(R.id.tv_intimate_degree)?.apply {
            val string = activity.getString(R.string.string_chat_intimacy_count)
            // Locale.US keeps number formatting fixed regardless of the device locale; the text
            // shows the whole num, not the remainder.
            this.text = String.format(Locale.US, string, num)
        }
    }

    fun show() {
        FloatingX.control(tag).show(activity)
    }

    fun hide() {
        FloatingX.control(tag).hide()
    }
}
