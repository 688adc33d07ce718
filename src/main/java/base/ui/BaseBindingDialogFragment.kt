/*
 * Base dialog fragment that inflates its view through a caller-set inflater lambda, styles the
 * dialog window from overridable properties, and adds guarded show and dismiss calls. showSafely
 * adds the fragment by transaction, onCreateView builds the binding and fires onBound, and
 * onViewCreated registers on the event bus and sets up touch, back-key and window behaviour. The
 * volatile isDismissing flag stays true from a show request until onStart, onDismiss or
 * dismissSafely clears it. It blocks a second show while one is pending.
 */
package base.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.taskcenter.TaskController
import compat.CutoutCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingDialogFragment<B : ViewBinding> : DialogFragment(), View.OnClickListener {

    lateinit var binding: B

    /** Whether [binding] exists yet (the view has been created once). */
    fun isBindingInitialized() = this::binding.isInitialized
    /**
     * Must be assigned before the view is created, since onCreateView calls it unchecked.
     */
    lateinit var bindingInflater: (LayoutInflater) -> B

    /** 页面就绪回调 */
    var onBound: ((binding: B) -> Unit)? = null

    /** 关闭回调 */
    open var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    open var controller: TaskController? = null

    /**
     * Despite its name, true means a show has been requested but the dialog has not started yet;
     * showSafely returns early while it is set.
     */
    @Volatile
    private var isDismissing = false

    /** 样式 */
    protected open val themeRes: Int = 2132017444

    /** 位置 */
    protected open val gravity: Int = Gravity.CENTER

    /** 遮罩透明度 */
    protected open val dimAmount: Float = 0.5f

    /** 进出场动画 */
    protected open val windowAnimations: Int = 2132018455

    /** 外部dialog实际的宽 */
    protected open val windowWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    /** 外部dialog实际的高 */
    protected open val windowHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** 点击外部关闭对话框 */
    protected open var canceledOnTouchOutside: Boolean = true


    /**
     * The simple class name, so every instance of one subclass shares a tag, and showSafely skips
     * any instance while another with that tag is in the manager.
     */
    protected val dialogTag: String by lazy {
        this::class.java.simpleName
    }

    /**
     * The custom dialog lets onViewCreated hook outside touches.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TouchOutsideDialog(requireContext(), themeRes)
    }

    /**
     * 安全关闭对话框
     */
    fun dismissSafely() {
        // dismissAllowingStateLoss works only while the fragment is added; otherwise, or if it
        // throws, only the raw dialog is closed.
        isDismissing = false
        try {
            if (isAdded) {
                dismissAllowingStateLoss()
            } else {
                dialog?.dismiss()
            }
        } catch (e: java.lang.IllegalStateException) {
            dialog?.dismiss()
        } catch (e: Exception) {
            dialog?.dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onBound runs here, before onViewCreated applies the window settings.
        binding = bindingInflater.invoke(inflater)
        onBound?.invoke(binding)
        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissing = false
        onDismissListener?.invoke(dialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent) {}

    override fun onStart() {
        super.onStart()
        isDismissing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // Dismissal goes through dismissSafely, so it still works after state has been saved.
            if (dialog is TouchOutsideDialog) {
                dialog.onOutsideTouch = {
                    if (canceledOnTouchOutside) {
                        dismissSafely()
                    }
                }
            }
            dialog.setCancelable(isCancelable)
            // Returns true, consuming the key, only for a BACK release while not cancelable; e.g.
            // isCancelable false and BACK up gives true, any other key or cancelable dialogs give
            // false and fall through to default handling.
            dialog.setOnKeyListener { _, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK
                        && event.action == KeyEvent.ACTION_UP
                        && !isCancelable
            }

            // The layout flags let content extend behind the status bar; a transparent status bar
            // colour shows only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared.
            dialog.getWindow()?.let { window: Window ->
                window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.setStatusBarColor(Color.TRANSPARENT)

                // Runs after onCreateDialog, so the window exists and subclass overrides of these
                // properties apply.
                window.setAttributes(window.getAttributes()?.apply {
                    this.gravity = this@BaseBindingDialogFragment.gravity
                    this.windowAnimations = this@BaseBindingDialogFragment.windowAnimations
                    this.width = this@BaseBindingDialogFragment.windowWidth
                    this.height = this@BaseBindingDialogFragment.windowHeight
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        CutoutCompat.setLayoutInDisplayCutoutMode(this, 1)
                    }

                    this.dimAmount = this@BaseBindingDialogFragment.dimAmount
                })

            }
        }
    }

    fun showSafely(manager: FragmentManager) {
        try {
            // A saved manager state or a show already pending ends the call with nothing added.
            if (manager.isStateSaved || isDismissing) {
                return
            }

            val tag = dialogTag
            // Each check stops a second add of this instance or of another with the same tag.
            if (!isAdded &&
                !isRemoving &&
                !isDetached &&
                manager.findFragmentByTag(tag) == null &&
                !manager.fragments.contains(this)
            ) {
                isDismissing = true
                // 通过反射重置 DialogFragment 内部的显示状态标记
                DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                    setAccessible(true)
                    set(this@BaseBindingDialogFragment, false)
                }
                DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                    setAccessible(true)
                    set(this@BaseBindingDialogFragment, true)
                }

                manager.beginTransaction().apply {
                    add(this@BaseBindingDialogFragment, tag)
                    commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            // Clearing the flag lets a later showSafely try again.
            isDismissing = false
            e.printStackTrace()
        }
    }
}
