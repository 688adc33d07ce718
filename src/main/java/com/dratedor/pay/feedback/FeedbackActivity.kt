/*
 * Shows a payment feedback form. onCreate sets the layout and makes the status bar transparent
 * with content drawn beneath it. It then marks two labels with a required "*", loads three
 * feedback types into a view model that also acts as the list adapter, and attaches listeners to
 * the back button, the text field and the submit button. Views and user values come from lazy
 * FeedbackInitializer delegates keyed by index, so each is resolved once on first read.
 * updateSubmitButton switches the submit background between full and faded depending on whether a
 * type is chosen and the text is non-blank.
 */
package com.dratedor.pay.feedback

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.m2_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oversea.indomanga.R
import g.HostActivity
import gi.setTextTo
import hh.ConfigListener
import k.FeedbackTextWatcher
import t.RequiredMarkSpan
import yh.FeedbackClickListener
import yh.FeedbackInitializer
import yh.FeedbackOption
import yh.FeedbackViewModel

class FeedbackActivity : HostActivity() {

    private val self = this
    /**
     * Each delegate uses a distinct index. Kotlin's lazy runs the initializer once on first access
     * and caches the result for this activity instance.
     */
    private val backButton: ImageView? by lazy(FeedbackInitializer(self, 2))
    private val tv1: TextView by lazy(FeedbackInitializer(self, 4))
    private val recyclerView: RecyclerView? by lazy(FeedbackInitializer(self, 3))
    private val viewModel: FeedbackViewModel by lazy(FeedbackInitializer(self, 0))
    private val tv2: TextView by lazy(FeedbackInitializer(self, 5))
    private val contentEditText: EditText? by lazy(FeedbackInitializer(self, 1))
    private val hintView by lazy(FeedbackInitializer(self, 7))
    private val submitButton: TextView by lazy(FeedbackInitializer(self, 6))
    private val userId: String? by lazy(FeedbackInitializer(self, 8))
    private val userName: String? by lazy(FeedbackInitializer(self, 9))

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * 1. setContentView .
         */
        setContentView(R.layout.com_dratedor_pay_activity_feedback)
        /**
         * 2. make statusBar transparent
         */
        run {
            val window = window
            // statusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so these two lines must come before the
            // colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            // Runs only on API 28 and above. The attributes object is changed and then assigned
            // back so that the window applies the change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                m2_2.t(attributes)
                window.attributes = attributes
            }
            val decorView = window.decorView
            // Light-status-bar gives dark icons on the transparent bar, and layout-fullscreen lets
            // content extend under it. This assignment replaces any earlier visibility flags.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        Log.d("DrateDorPay", "feedback userId = $userId userName = $userName")
        backButton?.setOnClickListener(FeedbackClickListener(self, 0))

        // The "* " prefix puts the asterisk at index 0, and RequiredMarkSpan is applied to that
        // "*" with argument 4 here and 5 below.
        SpannableString("* " + getString(R.string.请选择反馈类型))
            .apply(RequiredMarkSpan("*", 4))
            .setTextTo(tv1)

        SpannableString("* " + getString(R.string.请输入反馈的具体内容))
            .apply(RequiredMarkSpan("*", 5))
            .setTextTo(tv2)

        // If the RecyclerView is null, the options are never added and no adapter is set.
        recyclerView?.apply {
            // Removing the animator means item changes redraw without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(self)
            viewModel.apply {
                // The options are appended with type ids 1, 2 and 3, each paired with a title
                // string and an example-hint string.
                items.addAll(
                    mutableListOf(
                        FeedbackOption(1, R.string.支付遇到问题, R.string.例如您在支付中遇到的问题___),
                        FeedbackOption(2, R.string.更喜欢的支付方式, R.string.例如您更喜欢的支付方式___),
                        FeedbackOption(3, R.string.其他, R.string.例如您的支付诉求___)
                    )
                )
                notifyDataSetChanged()
                onItemClick = ConfigListener(self, 5)
                // Inside viewModel.apply, this refers to the view model, which therefore serves as
                // the adapter.
                adapter = this
            }
        }



        // The watcher is added only when the EditText exists.
        contentEditText?.addTextChangedListener(FeedbackTextWatcher(self, 6))


        submitButton.setOnClickListener(FeedbackClickListener(self, 1))
    }


    companion object {
        const val defaultCode = 0


        /**
         * A worked case: if type 2 is selected and the text is "  hi ", both checks pass and the
         * solid background is used. If the text is only spaces, it trims to empty and the 50
         * variant is used. A null EditText also counts as empty. Only the background changes here;
         * the click listener stays attached either way.
         */
        @JvmStatic
        fun updateSubmitButton(feedbackActivity: FeedbackActivity) {
            val valid1 = feedbackActivity.viewModel.getSelectedOption()?.let {
                it.type
            } != null
            val valid2 = feedbackActivity.contentEditText?.let {
                //true not empty
                //false empty
                it.text?.trim()?.run { !isEmpty() }
            } ?: false

            val bgResource = if (valid1 && valid2)
                R.drawable.bg_c_3882ff_r_8
            else R.drawable.bg_c_3882ff_50_r_8

            feedbackActivity.submitButton.setBackgroundResource(bgResource)
        }
    }
}
