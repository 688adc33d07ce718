/*
 * Shows a bottom popup with a single-selection list of scenes and the user's coin balance, then
 * passes the chosen scene to a callback the caller supplies. Callers chain the setters before the
 * popup is shown, and onCreate binds the view and the list. Checking an item sets its model's
 * isSelect flag, redraws its border and switches the bottom button between play and a paid unlock.
 * Both bottom buttons send the first checked model to the same callback.
 */
package at.will.play.aichat.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.databinding.DialogSecretSceneSelectionBinding
import at.will.play.aichat.databinding.ItemSecretSceneBinding
import at.will.play.aichat.ext.dp2px
import at.will.play.aichat.ext.onClick
import at.will.play.aichat.model.InitInfo
import at.will.play.aichat.model.Scene
import at.will.play.aichat.utils.BlurTransformation
import coil.load
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import java.util.Locale

class SceneBottomDialog(context: Context) : BottomPopupView(context) {

    private var roleInfo: InitInfo? = null
    /**
     * Set by setConfirmClickBlock; while it is null, taps on either bottom button do nothing.
     */
    private var onConfirmClickBlock: ((scene: Scene) -> Unit)? = null


    lateinit var binding: DialogSecretSceneSelectionBinding
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_secret_scene_selection
    }

    /**
     * initRV hands this list to the adapter in onCreate, so setSceneList must run before the popup
     * is created for its items to appear.
     */
    private val sceneList: MutableList<Scene> = mutableListOf()

    fun setSceneList(sceneList: List<Scene>): SceneBottomDialog {
        this.sceneList.clear()
        this.sceneList.addAll(sceneList)
        return this
    }

    /**
     * Needs binding, so call it only after onCreate; before that the lateinit property throws. It
     * checks item 0 again so the bottom button matches the new list.
     */
    fun updateSceneList(sceneList: List<Scene>): SceneBottomDialog {
        this.sceneList.clear()
        this.sceneList.addAll(sceneList)
        binding.rvSceneList.models = sceneList
        if (sceneList.isNotEmpty()) {
            binding.rvSceneList.bindingAdapter.setChecked(0, true)
        }
        return this
    }

    fun setRoleInfo(roleInfo: InitInfo?): SceneBottomDialog {
        this.roleInfo = roleInfo
        return this
    }


    override fun onCreate() {
        // popupImplView is the view inflated from getImplLayoutId.
        binding = DialogSecretSceneSelectionBinding.bind(popupImplView)
        // 更新金币余额数据
        AiChatHelper.user?.let {
            binding.tvSceneCoinBalance.text = it.score.toString()
        }
        // Uses the host as lifecycle owner, so the context must be an AppCompatActivity or this
        // cast throws.
        AiChatHelper.userLiveData.observe(context as AppCompatActivity) {
            binding.tvSceneCoinBalance.text = it?.score.toString()
        }
        // 跳转充值页面
        binding.tvSceneCoin.onClick {
            AiChatHelper.goToGoldActivity?.invoke(activity)
        }
        binding.ivSceneCoin.onClick {
            AiChatHelper.goToGoldActivity?.invoke(activity)
        }
        binding.tvPlayScene.onClick {
            // Under singleMode at most one model is checked, so models[0] is the current
            // selection.
            val models = binding.rvSceneList.bindingAdapter.getCheckedModels<Scene>()
            if (models.isNotEmpty()) {
                onConfirmClickBlock?.invoke(models[0])
            }
        }
        binding.tvUnlockScene.onClick {
            val models = binding.rvSceneList.bindingAdapter.getCheckedModels<Scene>()
            if (models.isNotEmpty()) {
                onConfirmClickBlock?.invoke(models[0])
            }
        }
        initRV()
    }


    fun setConfirmClickBlock(block: (scene: Scene) -> Unit): SceneBottomDialog {
        this.onConfirmClickBlock = block
        return this
    }

    private fun initRV() {
        // With no item animator, the notifyItemChanged call in onChecked redraws a border in
        // place, without the default change animation.
        binding.rvSceneList.itemAnimator = null
        binding.rvSceneList.setup {
            addType<Scene>(R.layout.item_secret_scene)
            // In single mode, checking a new item unchecks the old one, so onChecked also runs
            // with false for the old item and clears its isSelect.
            singleMode = true
            onBind {
                getModel<Scene>().let { m ->
                    val itemBinding = getBinding<ItemSecretSceneBinding>()
                    // Only isUnlock == 1 counts as unlocked; any other value shows the lock and a
                    // blurred image.
                    if (m.isUnlock == 1) {
                        // 已解锁
                        itemBinding.ivSceneLock.visibility = View.GONE
                        itemBinding.ivScenePlay.visibility = View.VISIBLE
                        itemBinding.ivSecretScene.load(m.img) {
                            crossfade(true)
                        }
                    } else {
                        // 未解锁
                        itemBinding.ivSceneLock.visibility = View.VISIBLE
                        itemBinding.ivScenePlay.visibility = View.GONE
                        itemBinding.ivSecretScene.load(m.img) {
                            transformations(BlurTransformation())
                            crossfade(true)
                        }
                    }
                    // A selected item gets a gold 2dp stroke and every other item a light blue
                    // one.
                    val color = if (m.isSelect) {
                        "#FFD14A"
                    } else {
                        "#CFE6FF"
                    }
                    itemBinding.itemSecretScene.getShapeDrawableBuilder().setStrokeColor(Color.parseColor(color))
                        .setStrokeWidth(2.dp2px().toInt()).intoBackground()
                }

            }
            onChecked { position, isChecked, allChecked ->
                // 已选中场景更新底部按钮
                val model = getModel<Scene>(position)
                model.isSelect = isChecked
                // The buttons change only when an item becomes selected; the unchecked event for
                // the old item leaves them as they are.
                if (model.isSelect) {
                    if (model.isUnlock == 1) binding.apply {
                        tvPlayScene.visibility = View.VISIBLE
                        tvUnlockScene.visibility = View.GONE
                    } else binding.apply {
                        // model.coin fills the unlock string's format argument; Locale.US fixes
                        // how the number is formatted.
                        tvUnlockScene.text =
                            String.format(Locale.US, this@SceneBottomDialog.context.getString(R.string.string_chat_gold_unlock), model.coin)
                        tvUnlockScene.visibility = View.VISIBLE
                        tvPlayScene.visibility = View.GONE
                    }
                }
                notifyItemChanged(position)
            }
            R.id.item_secret_scene.onClick { //如果点击的是已经选中的数据，那么不进行处理
                // Returning here keeps a tap on the selected item from toggling it off, so one
                // scene always stays selected.
                if (getModel<Scene>().isSelect) return@onClick Unit

                setChecked(absoluteAdapterPosition, true)
            }
        }.models = sceneList
        //默认选中第一个
        binding.rvSceneList.bindingAdapter.setChecked(0, true)
    }


}
