package at.will.play.aichat.ui.dialog

import a0.Analytics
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
import com.petterp.floatingx.assist.FxGravity
import hg.FxFactory
import java.util.Locale
import kotlin.math.abs

class IntimacyFloatView(val activity: Activity) {

    /**
     * This key registers the float view, and show, hide and changeIntimacy look it up by the same
     * key, so they must match.
     */
    private val tag = "IntimacyFloatView"

    init {
        val builder = FxFactory.create()
        builder.d(activity)
        builder.f(tag)
        builder.a = R.layout.float_intimacy                                           //悬浮窗内容
        builder.e(FxGravity.RIGHT_OR_TOP)                                      //悬浮窗位置
        builder.n = true
        builder.l = true
        builder.j.a = abs(50.0f.dp2px())
        builder.j.c = abs(150.0f.dp2px())
        builder.o = object : ze.a_2 {      //悬浮窗生命周期
            override fun initView(view: View) {
                val floatIntimacy = view.findViewById<View>(R.id.float_intimacy)
                // ignores clicks that follow the previous one within 500 ms
                floatIntimacy.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 500L) {
                            lastClickTime = currentTimeMillis
                            val popupInfo = PopupInfo()
                            popupInfo.a = true
                            popupInfo.b = true
                            popupInfo.c = true
                            popupInfo.d = true
                            popupInfo.e = false
                            popupInfo.s = 0
                            popupInfo.f = null
                            popupInfo.g = false
                            popupInfo.i = true
                            popupInfo.j = null
                            popupInfo.k = false
                            popupInfo.l = true
                            popupInfo.m = true
                            popupInfo.n = 0
                            popupInfo.o = 0
                            popupInfo.p = true
                            popupInfo.q = false
                            popupInfo.r = false
                            // This second assignment replaces the 0 set above, so the colour is
                            // the value that takes effect.
                            popupInfo.n = Color.parseColor("#152A3F")
                            val dialog: BasePopupView = BottomChatDescDialog(activity)
                            dialog.popupInfo = popupInfo
                            dialog.show()
                            AiChatHelper.advertiseManager?.let { advertiseManager ->
                                Analytics.track(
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
        }
        builder.r = false
        builder.a(ChatActivity::class.java)
        // Registers the built config under the tag. Until this runs, lookups by tag have nothing
        // to act on.
        ue.a_2.c(builder.b())
    }

    /**
     * Splits the total into completed levels and progress within the current level, e.g. with
     * intimacyNode 100 and num 245: level 2, newIntimacy 45, everyLevelIntimacy 20. An
     * intimacyNode of 0 throws ArithmeticException.
     */
    fun changeIntimacy(num: Int) {
        val newIntimacy = num % AiChatHelper.intimacyNode
        val level = num / AiChatHelper.intimacyNode
        val everyLevelIntimacy = AiChatHelper.intimacyNode / 5

        // The level badge shows only after the first full node. Below that it is hidden rather
        // than showing 0.
        if (level > 0) {
            // If the float view is not currently present, these lookups yield null and the update
            // is skipped.
            ue.a_2.b(tag).b()?.findViewById<TextView>(R.id.tv_intimate_degree_number)
                ?.apply {
                    this.visibility = View.VISIBLE
                    this.text = level.toString()
                }
        } else {
            ue.a_2.b(tag).b()?.findViewById<TextView>(R.id.tv_intimate_degree_number)
                ?.apply {
                    this.visibility = View.GONE
                }
        }

        ue.a_2.b(tag).b()?.findViewById<ImageView>(R.id.iv_intimate_degree)
            ?.apply {
                // Picks one of six icons by fifth of a level, e.g. 45 falls in 40 until 60 and
                // shows the 40 icon. A negative num gives a negative remainder that matches no
                // range, so the icon stays unchanged.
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

        ue.a_2.b(tag).b()?.findViewById<TextView>(R.id.tv_intimate_degree)?.apply {
            val string = activity.getString(R.string.string_chat_intimacy_count)
            // Shows the raw total, not the remainder. Locale.US keeps the digits in ASCII whatever
            // the device locale.
            this.text = String.format(Locale.US, string, num)
        }
    }

    fun show() {
        ue.a_2.b(tag).g(activity)
    }

    fun hide() {
        ue.a_2.b(tag).c()
    }
}
