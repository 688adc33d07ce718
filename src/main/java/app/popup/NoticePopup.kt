/*
 * Shows a notice popup with a title, an optional subtitle or clickable content, a confirm button
 * and an optional cancel button. The setters only store values, and onCreate reads them once while
 * binding the views, so changes made after creation are not shown. If a view is missing, it throws
 * an exception naming that view. Both buttons use NoticeClickListener with codes 0 and 1, and
 * onDismiss runs dismissCallback at most once for each instance.
 */
package app.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IncludeTopBarBinding
import androidx.viewbinding.ViewBindings
import kotlin.Function0
import com.hjq.shape.view.ShapeTextView
import movement.ClickableMovementMethod
import popupbase.BaseAdPopup

class NoticePopup(context: Context) : BaseAdPopup(context) {

    var confirmCallback: Function0<Unit>? = null
    var dismissCallback: Function0<Unit>? = null
    /**
     * Applied only when it is neither null nor empty; otherwise the button keeps the layout's own
     * text.
     */
    var confirmText: String? = null
    var cancelText: String? = null
    var pendingShow = true
    /**
     * Cleared by hideCancelButton; when false, onCreate sets the cancel view to GONE.
     */
    private var cancelVisible = true
    lateinit var binding: IncludeTopBarBinding
    var dismissed = false
    /**
     * Shown in the subtitle view with clickable spans, but only when no subtitle is set.
     */
    var content: CharSequence? = null
    private var subTitle: String? = null
    private var title: String? = null
    override fun getImplLayoutId(): Int = 0x7f0d0063

    override fun onCreate() {
        val root = popupImplView
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362841
        val firstButton: ShapeTextView? = ViewBindings.findChildViewById(root, 2131362841)
        if (firstButton != null) {
            missingId = 2131362862
            val secondButton: ShapeTextView? = ViewBindings.findChildViewById(root, 2131362862)
            if (secondButton != null) {
                missingId = 2131362961
                val tvMessage: TextView? = ViewBindings.findChildViewById(root, 2131362961)
                if (tvMessage != null) {
                    missingId = 2131362988
                    val tvTitle: TextView? = ViewBindings.findChildViewById(root, 2131362988)
                    if (tvTitle != null) {
                        binding = IncludeTopBarBinding(root as ConstraintLayout, firstButton, secondButton, tvMessage, tvTitle)
                        tvTitle.text = title.toString()
                        val tvSubTitle = binding.tvGrade as TextView
                        // tvGrade holds either the subtitle or the content. A non-empty subtitle
                        // wins, and with neither one the view stays GONE.
                        tvSubTitle.visibility = if(subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                        tvSubTitle.text = subTitle.toString()
                        val tvSubContent = binding.tvSpace as ShapeTextView
                        tvSubContent.visibility = if(!cancelVisible) View.GONE else View.VISIBLE
                        // Clickable spans need a movement method to receive taps; one instance is
                        // created lazily and shared through the static field.
                        if(content!=null && subTitle.isNullOrEmpty()) {
                            if (ClickableMovementMethod.instance == null) {
                                ClickableMovementMethod.instance = ClickableMovementMethod()
                            }
                            tvSubTitle.movementMethod = ClickableMovementMethod.instance
                            tvSubTitle.text = content
                            tvSubTitle.visibility = View.VISIBLE
                        }
                        val tvConfirm = binding.tvNormalCover as ShapeTextView
                        if(!confirmText.isNullOrEmpty()) {
                            tvConfirm.text = confirmText
                        }
                        if(!cancelText.isNullOrEmpty()) {
                            tvSubContent.text = cancelText
                        }
                        // Code 0 goes to the confirm view and code 1 to the cancel view.
                        tvConfirm.setOnClickListener(NoticeClickListener(this, 0))
                        tvSubContent.setOnClickListener(NoticeClickListener(this, 1))
                        return
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss() {
        // The dismiss callback runs only on the first dismissal.
        if(!dismissed) {
            dismissed = true
            dismissCallback?.invoke()
        }
    }

    fun clearPendingShow() {
        pendingShow = false
    }

    fun hideCancelButton() {
        cancelVisible = false
    }

    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setOnConfirm(callback: Function0<Unit>?) {
        confirmCallback = callback
    }
}
