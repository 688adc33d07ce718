/*
 * Shows a bottom popup listing secret pictures with the user's coin balance, letting one picture
 * be selected and either opened in the picture viewer or, if locked, answered with a tip dialog.
 * Callers set the role info and picture list through the chained setters before the popup is
 * shown, because onCreate reads pictureList once when it builds the list. Checking an item stores
 * isSelect on the model, switches which action button is visible and rebinds that row so its
 * border and image update. The first picture is checked on creation, so an action button matches
 * it from the start.
 */
package at.will.play.aichat.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.databinding.DialogSecretPictureSelectionBinding
import at.will.play.aichat.databinding.ItemSecretPictureBinding
import at.will.play.aichat.ext.dp2px
import at.will.play.aichat.ext.onClick
import at.will.play.aichat.model.InitInfo
import at.will.play.aichat.model.SecretPicture
import at.will.play.aichat.ui.picture.PictureViewActivity
import at.will.play.aichat.utils.BlurTransformation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import coil.load

class PictureBottomDialog(context: Context) : BottomPopupView(context) {
    private var roleInfo: InitInfo? = null
    /**
     * Owned by the dialog and only refilled in place by setPictureList, so the same list object is
     * what onCreate hands to the adapter.
     */
    private val pictureList: MutableList<SecretPicture> = mutableListOf()
    private lateinit var binding: DialogSecretPictureSelectionBinding

    fun setRoleInfo(roleInfo: InitInfo?): PictureBottomDialog {
        this.roleInfo = roleInfo
        return this
    }

    /**
     * Replaces any earlier pictures rather than appending, so calling it twice keeps only the
     * second list.
     */
    fun setPictureList(pictureList: List<SecretPicture>): PictureBottomDialog {
        this.pictureList.clear()
        this.pictureList.addAll(pictureList)
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_secret_picture_selection
    }

    override fun onCreate() {
        binding = DialogSecretPictureSelectionBinding.bind(getPopupImplView())

        // With no user the balance view keeps whatever text its layout gives it.
        val userInfo = AiChatHelper.user
        userInfo?.let {
            binding.tvPictureCoinBalance.setText(it.score.toString())
        }

        binding.tvPictureCoin.onClick {
            AiChatHelper.goToGoldActivity?.invoke(activity)
        }

        binding.ivPictureCoin.onClick {
            AiChatHelper.goToGoldActivity?.invoke(activity)
        }

        initRV()

        // Shows the intimacy-not-enough tip for every locked picture; no unlock happens here.
        binding.tvUnlockPicture.onClick {
            XPopup.Builder(context)
                .asCustom(
                    TipDialog(context)
                        .setTitle(context.getString(R.string.string_chat_intimacy_not_enough))
                        .setConfirmText(context.getString(R.string.string_chat_intimacy_up))
                )
                .show()
        }

        binding.tvPlayPicture.onClick {
            // Only the first checked model is used; singleMode keeps the selection to one.
            val list = binding.rvPictureList.bindingAdapter.getCheckedModels<SecretPicture>()
            if (list.isNotEmpty()) {
                val intent =
                    Intent(context, PictureViewActivity::class.java)
                        .putExtra(
                            "pictureId",
                            list[0].id
                        ).putExtra(
                            "imageUrl",
                            list[0].img
                        )
                context.startActivity(intent)
            }
        }
    }

    private fun initRV() {
        // Without an item animator, notifyItemChanged redraws a row's border in place instead of
        // running the default change animation.
        binding.rvPictureList.setItemAnimator(null)
        binding.rvPictureList.setup {
            addType<SecretPicture>(R.layout.item_secret_picture)
            onBind {
                getModel<SecretPicture>().apply {
                    val binding: ItemSecretPictureBinding = getBinding()
                    // Only exactly 1 counts as unlocked; any other value takes the blurred, locked
                    // branch.
                    if (isUnlock == 1) {
                        binding.ivPictureLock.visibility = View.GONE
                        binding.ivSecretPicture.load(img) {
                            crossfade(true)
                            placeholder(R.mipmap.image_photo_placeholder)
                            error(R.mipmap.image_photo_placeholder)
                        }
                    } else {
                        binding.ivPictureLock.visibility = View.VISIBLE
                        binding.ivSecretPicture.visibility = View.VISIBLE
                        // Locked pictures are shown blurred
                        binding.ivSecretPicture.load(img) {
                            transformations(BlurTransformation())
                            crossfade(true)
                            placeholder(R.mipmap.image_photo_placeholder)
                            error(R.mipmap.image_photo_placeholder)
                        }
                    }
                    // Selected items get the first stroke color and others the second, both 2dp
                    // wide, so the border follows isSelect on every rebind.
                    binding.itemSecretPicture.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(if (isSelect) "#FFD14A" else "#CFE6FF"))
                        .setStrokeWidth(2.dp2px().toInt())
                        .intoBackground()
                    // The set-as-background tag appears only when backgroundStatus is exactly 1.
                    binding.tvSetToBackground.visibility =
                        if (backgroundStatus != 1) View.GONE else View.VISIBLE
                }
            }
            onChecked { position, isChecked, isForce ->
                val item = getModel<SecretPicture>(position)
                item.isSelect = isChecked
                // Buttons change only on a check, so unchecking the old item leaves the new item's
                // buttons in place; for example, checking a picture with isUnlock 0 shows unlock
                // and hides play.
                if (isChecked) {
                    binding.tvUnlockPicture.visibility =
                        if (item.isUnlock == 1) View.GONE else View.VISIBLE
                    binding.tvPlayPicture.visibility =
                        if (item.isUnlock != 1) View.GONE else View.VISIBLE
                }
                // Rebinding is what repaints the border from the isSelect value just stored.
                notifyItemChanged(position)
            }
            singleMode = true

            onClick(R.id.item_secret_picture) {
                getModel<SecretPicture>().apply {
                    // Tapping the item that is already selected does nothing, so a click can never
                    // leave the list with no selection.
                    if (isSelect) return@onClick Unit
                }
                setChecked(absoluteAdapterPosition, true)
            }
        }.models = pictureList
        // Checks the first picture up front so the action buttons match it before any tap.
        binding.rvPictureList.bindingAdapter.setChecked(0, true)
    }
}
