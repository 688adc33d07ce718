/*
 * Drives a FloatingX float from a main-thread Handler: start posts the install after showDelay
 * seconds, and once the float shows it posts foldLabel minimizeDelay seconds later. FloatingX
 * calls initView when it inflates the layout, which captures the label that foldLabel later
 * shrinks. The object registers itself as an observer of the activity's lifecycle when
 * constructed, and on destroy it drops pending posts and cancels the float by its tag.
 */
package issue

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dratedor.oversea.comic.R
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.listener.IFxViewLifecycle

/**
 * The reader's "report a problem" float (FloatingX tag "ReadIssueFloatView"), over [activity] only.
 * A tap runs [onClick]. It shows some seconds after start and later folds its label away, leaving
 * the icon; it goes with the activity.
 */
class ReadIssueFloatView(private val activity: AppCompatActivity, private val onClick: () -> Any?) :
    IFxViewLifecycle, DefaultLifecycleObserver {

    /**
     * Both delayed posts go through this one handler, so onDestroy clears them with a single
     * removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until FloatingX inflates the layout and calls initView; foldLabel does nothing
     * while it is null.
     */
    private var label: TextView? = null

    init {
        // Registering at construction ties cleanup to the activity's destruction without any call
        // from the owner.
        activity.lifecycle.addObserver(this)
    }

    override fun initView(view: View) {
        label = view.findViewById(R.id.tv_un)
    }

    /** Shows the float after [showDelay] seconds and folds its label [minimizeDelay] seconds later. */
    fun start(showDelay: Int, minimizeDelay: Int) {
        handler.postDelayed({
            val control = FloatingX.install(
                FxAppHelper.builder()
                    .setContext(activity)
                    .setTag(TAG)
                    .setLayout(R.layout.read_issue_float)
                    .setGravity(FxGravity.RIGHT_OR_CENTER)
                    .setEnableAllInstall(false)
                    .addInstallWhiteClass(activity.javaClass)
                    .setViewLifecycle(this)
                    .setOnClickListener(500L) { onClick() }
                    .build()
            )
            control.show(activity)
            // The fold delay counts from when the float shows, so start(3, 5) shows the float at 3
            // s and folds the label at 8 s.
            handler.postDelayed(::foldLabel, minimizeDelay * 1000L)
        }, showDelay * 1000L)
    }

    /** Animates the label's width to 0 over 500 ms; a label with no width yet stays as it is. */
    private fun foldLabel() {
        val label = label ?: return
        if (label.width <= 0) return
        ValueAnimator.ofInt(label.width, 0).apply {
            duration = 500
            addUpdateListener {
                // Reassigning layoutParams requests a new layout on each frame, so the width
                // shrinks visibly from its measured value down to 0.
                label.layoutParams = label.layoutParams.apply { width = it.animatedValue as Int }
            }
        }.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropping pending posts stops a show or fold from running after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        FloatingX.controlOrNull(TAG)?.cancel()
    }

    companion object {
        const val TAG = "ReadIssueFloatView"
    }
}
