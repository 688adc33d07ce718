/*
 * Base activity that builds its screen from a view binding and joins the event bus and the shared
 * activity list. onCreate sets edge-to-edge and cutout window attributes, lets
 * ActivityStack.emptyCheck stop it early, then installs the binding as content and calls
 * initViews, onSetup and onContentReady in that order. onDestroy undoes the bus registration and
 * the list entry.
 */
package base.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.viewbinding.ViewBinding
import app.gaid.ActivityStack
import app.task.BaseActivity
import com.welbeno.common.utils.BaseExtension
import com.google.firebase.messaging.s_2
import compat.CutoutCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {
    abstract fun initViews()

    /**
     * Set only in onCreate; reading binding before that, or after emptyCheck returned true, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB
    val binding: VB get() = _binding
    abstract fun createBinding(): VB

    val activityResultHelper: s_2 = s_2(this)

    open fun onSetup() {}

    open fun onContentReady() {}
    open fun hasBottomBar(): Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        if (!UserSession.useCustomWindowFlags) {
            window.setFlags(0, 0)
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are read, changed and written back, because the change only takes
            // effect through setAttributes.
            val attrs: WindowManager.LayoutParams = window.getAttributes()
            CutoutCompat.setLayoutInDisplayCutoutMode(attrs, 1)
            window.setAttributes(attrs)
        }

        // When this returns true, the rest of onCreate is skipped: no content, no bus
        // registration, no list entry.
        if (ActivityStack.emptyCheck.invoke(this, savedInstanceState) as Boolean) {
            return
        }
        createBinding().also { b ->
            _binding = b
            setContentView(b.getRoot())
        }
        this.binding.getRoot().post { }
        if (hasBottomBar().not()){
            with(BaseExtension) { binding.getRoot().setBottomBarPadding() }
        }
        initViews()
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ActivityStack.activities.add(this)
        onSetup()
        onContentReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ActivityStack.activities.remove(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent) {
    }
}
