/*
 * Base activity that sets up the window before inflating a view binding and handing off to
 * subclass hooks. onCreate first marks the window secure and edge-to-edge, then inflates through
 * getViewBinding and sets the binding as content. It then applies immersive status-bar styling and
 * finally calls initViews and observeStateOrEvent in that order, so both hooks can rely on binding
 * being ready.
 */
package at.will.play.aichat.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.drake.statusbar.immersive

abstract class BaseActivity<VB: ViewBinding>: AppCompatActivity() {
    private lateinit var _binding: VB

    /**
     * Backed by a lateinit field assigned only in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    val binding: VB
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT

        _binding = getViewBinding()
        setContentView(_binding.root)

        immersive()

        initViews()
        observeStateOrEvent()
    }

    abstract fun getViewBinding(): VB

    open fun initViews() {}

    open fun observeStateOrEvent() {}

}
