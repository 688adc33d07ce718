/*
 * Sets up the about screen from a view binding: a version label, status bar sizing, a back button
 * and a policy line with two clickable spans. The icon listener gets a mutable counter and a
 * click-time box that persist across taps.
 */
package com.dratedor.oversea.comic.ui.about

import android.content.pm.PackageInfo

import app.comic.ui.ScreenCaptureClickListener
import base.ui.BaseBindingActivity
import android.text.method.LinkMovementMethod
import app.comic.ui.AboutClickLambda
import com.dratedor.oversea.comic.R
import com.drake.spannable.replaceSpan
import app.ui.binding.AboutBinding
import display.DisplayUtils
import kotlin.jvm.internal.Ref

class AboutActivity : BaseBindingActivity<AboutBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): AboutBinding {
        return AboutBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        with(binding) {
            val versionName = try {
                // Flags of 0 request no extra package details; a null versionName becomes the text
                // "null", and a failed lookup leaves an empty string.
                val pi: PackageInfo? = packageManager.getPackageInfo(packageName, DEFAULT_VALUE)
                pi?.versionName.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val userPolicyString = getString(R.string.user_agreement_title)
            val privatePolicyString = getString(R.string.private_agreement)
            // Ref boxes let the listener read and change a shared counter, starting at 1, and a
            // last-click time.
            val count = Ref.IntRef()
            count.element = 1

            val mLastClickTime = Ref.LongRef()
            appIcon.setOnClickListener(ScreenCaptureClickListener(mLastClickTime, count, this@AboutActivity))
            versionText.text = String.format("V%s", versionName)
            //topBar 高度处理
            DisplayUtils.setStatusBarHeight(viewTopBar)
            DisplayUtils.immersiveStatusBar(this@AboutActivity)

            backButton.setOnClickListener {
                finish()
            }

            // Without LinkMovementMethod the clickable spans set below would not respond to taps.
            policyText.movementMethod = LinkMovementMethod.getInstance()
            // Both titles are joined with "、", then each title's text is replaced by a click span,
            // tagged 0 for the user agreement and 1 for the privacy policy.
            policyText.text = String.format("%s、%s", userPolicyString, privatePolicyString)
                .replaceSpan(userPolicyString, replacement = AboutClickLambda(this@AboutActivity, userPolicyString, 0))
                .replaceSpan(privatePolicyString, replacement = AboutClickLambda(this@AboutActivity, privatePolicyString, 1))
        }
    }
}
