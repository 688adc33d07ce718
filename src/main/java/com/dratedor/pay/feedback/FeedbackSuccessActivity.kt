/*
 * Shows the screen after feedback is sent. onCreate sets its layout and applies the same
 * transparent, light status bar setup as the feedback form. It then attaches SuccessClickListener
 * to the back button with code 0 and to the two text buttons with codes 1 and 2. Its views come
 * from lazy SuccessInitializer delegates keyed by index.
 */
package com.dratedor.pay.feedback

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.m2_2
import com.oversea.indomanga.R
import g.HostActivity
import yh.SuccessClickListener
import yh.SuccessInitializer

class FeedbackSuccessActivity : HostActivity() {

    private val self = this

    /**
     * For the two buttons the initializer index and the click code differ (index 2 uses code 1,
     * index 1 uses code 2), so match them by click code when changing behaviour.
     */
    private val backButton: ImageView? by lazy(SuccessInitializer(self,0))
    private val firstButton: TextView? by lazy(SuccessInitializer(self,2))
    private val secondButton: TextView? by lazy(SuccessInitializer(self,1))
    private val thirdView by lazy(SuccessInitializer(self,3))
    private val fourthView by lazy(SuccessInitializer(self,4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * 1. setContentView .
         */
        setContentView(R.layout.com_dratedor_pay_activity_feedback_success)

        /**
         * 2. make statusBar transparent
         */
        run {
            val window = window
            // Clearing the translucent flag and adding the bar-backgrounds flag is required for
            // the transparent statusBarColor to apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                m2_2.t(attributes)
                window.attributes = attributes
            }
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // All three listeners are optional calls, so a missing view simply gets no listener.
        backButton?.setOnClickListener(SuccessClickListener(self, 0))

        firstButton?.setOnClickListener(SuccessClickListener(self, 1))

        secondButton?.setOnClickListener(SuccessClickListener(self, 2))

    }

    companion object {

        const val defaultCode = 0

    }
}
