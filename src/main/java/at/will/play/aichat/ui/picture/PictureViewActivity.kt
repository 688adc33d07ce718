/*
 * Shows one picture full screen and lets the user make it the chat background. The picture's id
 * and URL arrive as intent extras, and a button click turns them into a SetToBackground action for
 * the view model. The success event that comes back updates the shared AiChatHelper background URL
 * and its LiveData, then greys out the button. The button also starts disabled when the shown URL
 * already equals the current background.
 */
package at.will.play.aichat.ui.picture

import android.graphics.Color
import androidx.activity.viewModels
import coil.load
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.base.BaseActivity
import at.will.play.aichat.databinding.ActivityPictureBinding
import at.will.play.aichat.ext.onClick
import com.drake.statusbar.statusPadding
import toast.tip

class PictureViewActivity : BaseActivity<ActivityPictureBinding>() {
    override fun getViewBinding() = ActivityPictureBinding.inflate(layoutInflater)

    private val viewModel by viewModels<PictureViewModel>()

    override fun initViews() {
        binding.viewTopBar.statusPadding()
        binding.ivBack.setOnClickListener { finish() }
        window.navigationBarColor = Color.parseColor("#152A3F")

        // -1 marks a missing extra, and clicks are then ignored, so no request is ever sent
        // without a picture id.
        val pictureId = intent.getIntExtra("pictureId", -1)
        val imageUrl = intent.getStringExtra("imageUrl").orEmpty()
        // The same placeholder covers both loading and failure, so a missing or empty URL still
        // shows an image.
        binding.ivPicture.load(imageUrl) {
            crossfade(true)
            placeholder(R.mipmap.image_photo_placeholder)
            error(R.mipmap.image_photo_placeholder)
        }

        // The picture is already the chat background: disable the button
        if (imageUrl == AiChatHelper.backgroundUrl && AiChatHelper.backgroundUrl.isNotEmpty()) {
            binding.tvSetToBackground.shapeDrawableBuilder.setSolidColor(Color.parseColor("#E6E3E4")).intoBackground()
            binding.tvSetToBackground.setTextColor(Color.parseColor("#999999"))
            binding.tvSetToBackground.isEnabled = false
        }
        binding.tvSetToBackground.onClick {
            // The comic id is read from AiChatHelper at click time, not from the intent.
            if (pictureId != -1) {
                viewModel.sendAction(
                    PictureViewAction.SetToBackground(
                        pictureId = pictureId,
                        comicId = AiChatHelper.comicId
                    )
                )
            }
        }
    }

    override fun observeStateOrEvent() {
        viewModel.collectEvent { event ->
            when (event) {
                is PictureViewEvent.SetBackgroundSuccess -> {
                    // Both the stored URL and the LiveData change, so other observers see the new
                    // background, and a viewer opened later on the same URL starts with the button
                    // disabled.
                    AiChatHelper.backgroundUrl = event.background.bgChat
                    AiChatHelper.backgroundLiveData.value = event.background.bgChat
                    tip(getString(R.string.string_chat_background_changed))

                    // This repeats the initial disabled styling so the same picture cannot be
                    // submitted twice from this screen.
                    binding.tvSetToBackground.shapeDrawableBuilder.setSolidColor(Color.parseColor("#E6E3E4")).intoBackground()
                    binding.tvSetToBackground.setTextColor(Color.parseColor("#999999"))
                    binding.tvSetToBackground.isEnabled = false
                }

                is PictureViewEvent.ShowToast -> {
                    tip(event.text)
                }
            }
        }
    }
}
