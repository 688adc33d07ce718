/*
 * Wires the reader's control buttons to ReadClickListener and shows or hides the top, bottom,
 * progress and brightness panels with view animations. The shown flags sit on the activity, and
 * each show or hide method checks its flag first, so repeated calls change nothing.
 * BrightnessChangeListener reads and writes the brightness and night mode fields. The owner sets
 * the click callbacks, which may stay null. The constructor leaves the panel hidden and launches
 * PanelStateCollector in the activity's lifecycle scope.
 */
package app.reader

import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ComicPanelBinding
import app.ui.binding.ComicViewBinding
import com.dratedor.oversea.comic.ui.read.ReadActivity
import display.DisplayUtils
import kotlinx.coroutines.launch
import settings.PanelStateCollector

/** Control panel of the reader with its progress and brightness sub-panels. */
class ReadControlPanel(val activity: ReadActivity, val binding: ComicPanelBinding) {
    var followSystemBrightness = false
    /**
     * This is the slider level reused when follow-system is turned off; it stays 0 until the
     * slider moves.
     */
    var brightness = 0
    var nightMode = false
    var onCollectClick: (() -> Any)? = null
    var onCatalogClick: (() -> Any)? = null
    var onPreviousClick: (() -> Any)? = null
    var onNextClick: (() -> Any)? = null

    init {
        // The listener types are 0 collect, 1 previous, 2 next, 3 back, 4 catalog and 5
        // brightness. Progress uses 6, which falls to the listener's else branch.
        binding.ivBack.setOnClickListener(ReadClickListener(this, 3))
        binding.ivCollect.setOnClickListener(ReadClickListener(this, 0))
        binding.ivCatalog.setOnClickListener(ReadClickListener(this, 4))
        binding.ivPrevious.setOnClickListener(ReadClickListener(this, 1))
        binding.ivNext.setOnClickListener(ReadClickListener(this, 2))
        binding.ivBrightness.setOnClickListener(ReadClickListener(this, 5))
        binding.ivProgress.setOnClickListener(ReadClickListener(this, 6))
        val progressPanel = binding.progressPanel
        val bottomPanel = binding.bottomPanel
        // Each sub-panel starts below view, offset by its own height plus the bottom panel's
        // height.
        progressPanel.translationY = progressPanel.height.toFloat() + bottomPanel.height
        val brightnessPanel = binding.brightnessPanel
        brightnessPanel.translationY = brightnessPanel.height.toFloat() + bottomPanel.height
        hidePanel()
        // The coroutine is cancelled together with the activity's lifecycle scope.
        activity.lifecycleScope.launch(block = PanelStateCollector(this, null, 9))
    }

    fun applyNightMode() {
        (activity.binding as ComicViewBinding).nightMask.animate().alpha(if (nightMode) 1.0f else 0.0f).setDuration(1000L)
            .setInterpolator(DecelerateInterpolator()).start()
        binding.switchNightMode.isChecked = nightMode
    }

    fun hidePanel() {
        val bottomPanel = binding.bottomPanel
        val topPanel = binding.topPanel
        if (activity.isControlPanelShown) {
            activity.isControlPanelShown = false
            // The sub-panels go first so that none stays open over a hidden control panel.
            hideProgressPanel()
            hideBrightnessPanel()
            DisplayUtils.setFullScreen(activity, true)
            // Each panel slides out by its own height, the top one upward and the bottom one
            // downward.
            topPanel.animate().translationY(-topPanel.height.toFloat()).alpha(0.0f).start()
            bottomPanel.animate().translationY(bottomPanel.height.toFloat()).alpha(0.0f).start()
        }
    }

    /** The reverse of [hidePanel]: leaves full screen and slides the top and bottom panels back in. */
    fun showPanel() {
        if (!activity.isControlPanelShown) {
            activity.isControlPanelShown = true
            DisplayUtils.setFullScreen(activity, false)
            binding.topPanel.animate().translationY(0f).alpha(1.0f).start()
            binding.bottomPanel.animate().translationY(0f).alpha(1.0f).start()
        }
    }

    fun hideProgressPanel() {
        val progressPanel = binding.progressPanel
        if (activity.isProgressPanelShown) {
            activity.isProgressPanelShown = false
            binding.ivProgress.setImageResource(2131755148)
            // This hides the panel by its own height only, which is less than the initial offset
            // set in init.
            progressPanel.animate().translationY(progressPanel.height.toFloat()).alpha(0.0f).start()
        }
    }

    fun hideBrightnessPanel() {
        val brightnessPanel = binding.brightnessPanel
        if (activity.isBrightnessPanelShown) {
            activity.isBrightnessPanelShown = false
            binding.ivBrightness.setImageResource(2131755142)
            brightnessPanel.animate().translationY(brightnessPanel.height.toFloat()).alpha(0.0f).start()
        }
    }
}
