/*
 * Drives the chat screen for one character. It reads comicId from the launching intent, wires up
 * the message list, the input box and the action buttons, and renders whatever ChatViewModel
 * emits. States (Init, IntimacyChange) fill the header, the info panel and the intimacy float.
 * One-off events append messages, open the scene or picture sheets and show prompt dialogs. Voice
 * and video sessions start through one activity-result launcher, whose result codes are turned
 * into finish actions on the view model and into follow-up cost or VIP dialogs. Most gating reads
 * shared values in AiChatHelper (VIP state, user score, free counts and prices), so these must be
 * current when a button is pressed.
 */
package at.will.play.aichat.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.base.BaseActivity
import at.will.play.aichat.databinding.ActivityChatBinding
import at.will.play.aichat.databinding.ItemChatMsgAccpetVideoBinding
import at.will.play.aichat.databinding.ItemChatMsgCancelVideoBinding
import at.will.play.aichat.databinding.ItemChatMsgCharacterBinding
import at.will.play.aichat.databinding.ItemChatMsgIncreaseIntimacyBinding
import at.will.play.aichat.databinding.ItemChatMsgIntimacyNodeBinding
import at.will.play.aichat.databinding.ItemChatMsgPictureBinding
import at.will.play.aichat.databinding.ItemChatMsgReceiveTextBinding
import at.will.play.aichat.databinding.ItemChatMsgSendTextBinding
import at.will.play.aichat.ext.onClick
import at.will.play.aichat.model.CallTotalTime
import at.will.play.aichat.model.Character
import at.will.play.aichat.model.IncreasedIntimacy
import at.will.play.aichat.model.InitInfo
import at.will.play.aichat.model.IntimacyNode
import at.will.play.aichat.model.ReceivePicture
import at.will.play.aichat.model.ReceiveText
import at.will.play.aichat.model.SendText
import at.will.play.aichat.model.VideoCallCancel
import at.will.play.aichat.ui.dialog.IntimacyFloatView
import at.will.play.aichat.ui.dialog.PictureBottomDialog
import at.will.play.aichat.ui.dialog.SceneBottomDialog
import at.will.play.aichat.ui.dialog.TipDialog
import at.will.play.aichat.ui.video.VideoActivity
import at.will.play.aichat.ui.videocall.VideoCallActivity
import at.will.play.aichat.ui.voice.VoiceActivity
import at.will.play.aichat.utils.RoundImageView
import coil.load
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.drake.spannable.replaceSpan
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import toast.tip

@SuppressLint("SetTextI18n")
class ChatActivity : BaseActivity<ActivityChatBinding>() {


    /**
     * Activity-scoped view model. Its messageList is the adapter's data source and outlives
     * configuration changes, which is why both initRV and the Init handler scroll to messages that
     * already exist.
     */
    val chatViewModel: ChatViewModel by viewModels()
    /**
     * Assigned in initViews and used by both state branches, so no Init or IntimacyChange state
     * may be handled before initViews has run.
     */
    private lateinit var intimacyFloatView: IntimacyFloatView
    /**
     * Nullable because it is created in initSceneDialog. The SceneList event and the Init state
     * reach it through ?. and do nothing while it is null.
     */
    private var sceneBottomDialog: SceneBottomDialog? = null

    /**
     * Role info from the latest Init state, or null until one arrives. It is handed to the picture
     * sheet as it stands.
     */
    var initInfo: InitInfo? = null
    /**
     * Raw id from the intent, empty when the extra is missing. It is sent unchanged with Init,
     * GetSceneList and the analytics maps, while AiChatHelper.comicId keeps the parsed number.
     */
    var comicId: String = ""

    override fun getViewBinding(): ActivityChatBinding =
        ActivityChatBinding.inflate(layoutInflater)

    override fun initViews() {
        comicId = intent.getStringExtra("comicId") ?: ""
        // Any text that is not an Int, including the empty default, falls back to 0. For example
        // "abc" or "" gives 0 and "12" gives 12. The finish actions in startActivityLauncher read
        // this number, not comicId.
        AiChatHelper.comicId = try {
            comicId.toInt()
        } catch (e: Exception) {
            0
        }

        // Reports the page view only when a manager is installed; otherwise the null-safe call
        // skips it.
        AiChatHelper.advertiseManager
            ?.invoke("pageShow", mapOf("AiPageShow" to comicId))

        // The recycler, the scene sheet and the float view are all set up here so that the state
        // and event handlers, which use all three, find them in place.
        initRV()
        initSceneDialog()
        intimacyFloatView = IntimacyFloatView(this)
        // The shared background replaces the avatar image whenever it emits. The Init state also
        // loads bgChat into the same view, so whichever load comes later wins.
        AiChatHelper.backgroundLiveData.observe(this) {
            binding.ivAvatar.load(it)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.clSecretScene.setOnClickListener(DebouncedClickListener1(500, this))
        binding.clSecretPicture.setOnClickListener(DebouncedClickListener2(500, this))
        initEdit()
        binding.ivSendGift.setOnClickListener(DebouncedClickListener3(500, this))
        binding.ivAudio.setOnClickListener(DebouncedClickListener4(500, this))
        binding.ivVideo.setOnClickListener(DebouncedClickListener5(500, this))
        binding.ivSendMsg.setOnClickListener(DebouncedClickListener6(500, this))
        // The caller gets RESULT_OK however this screen closes, including through the back button
        // below.
        setResult(Activity.RESULT_OK)
        // Local flag captured by both lambdas below. It flips when the expandable layout starts
        // toggling, not on the click, so the arrow's rotation (0 or 180 degrees) follows the
        // layout's own toggles.
        var isExpand = false
        binding.elInfo.initExpand(false, 1)
        binding.elInfo.setOnToggleStartListener {
            isExpand = !isExpand
            binding.ivExpandClInfo.rotation = if (isExpand) 180f else 0f
        }
        // Picks the direction from the flag: a tap while expanded collapses the panel, and a tap
        // while collapsed expands it.
        binding.ivExpandClInfo.onClick {
            if (isExpand) {
                binding.elInfo.collapse()
            } else {
                binding.elInfo.expand()
            }
            Unit
        }
    }

    override fun observeStateOrEvent() {
        // distinctUntilChanged passes on only changed values, so a repeated VIP value does not
        // trigger another refresh. Any non-zero value asks for a user refresh with basic info.
        AiChatHelper.vipLiveData.distinctUntilChanged().observe(this) {
            if (it != 0) {
                chatViewModel.sendAction(ChatAction.RefreshUser(true))
            }
        }
        // Every Init overwrites the header, hint, price, info panel and intimacy, so a repeated
        // Init, such as one sent after a RefreshUser event with its flag set, simply redraws them.
        chatViewModel.collectState(object : FlowCollector<ChatState?> {
            override suspend fun emit(state: ChatState?) {
                when (state) {
                    is ChatState.Init -> {
                        initInfo = state.roleInfo
                        sceneBottomDialog?.setRoleInfo(state.roleInfo)
                        binding.tvRoleName.text =
                            state.roleInfo.femaleLeadName
                        binding.tvRoleFrom.text = state.roleInfo.comicName
                        // The hint's format string takes the heroine's name as its single
                        // argument.
                        binding.etInput.hint = String.format(
                            Locale.US,
                            getString(R.string.string_chat_input_hint),
                            state.roleInfo.femaleLeadName
                        )
                        // Price per text message; for example 5 becomes "5koin". %d requires
                        // textConsumption to be an integer type, otherwise String.format throws.
                        binding.tvSendMsgSpend.text =
                            String.format(
                                Locale.US,
                                "%dkoin", state.roleInfo.textConsumption
                            )
                        // While free texts remain, the price label is hidden. This branch never
                        // sets it back to VISIBLE; only the TextFreeEnd event does.
                        if ((AiChatHelper.textFreeNum > 0)) {
                            binding.tvSendMsgSpend.visibility = View.GONE
                        }
                        // The crossfade softens the swap from whatever the background LiveData
                        // loaded earlier.
                        binding.ivAvatar.load(state.roleInfo.bgChat) {
                            crossfade(true)
                        }
                        binding.ivExpandClInfo.visibility = View.VISIBLE
                        // The default avatar covers both the loading time and a failed load.
                        binding.ivInfoHeadImage.load(state.roleInfo.heroineInfo.avatar) {
                            crossfade(true)
                            placeholder(R.mipmap.icon_avatar_head_default)
                            error(R.mipmap.icon_avatar_head_default)
                        }
                        // Each info line formats its label with the value, then colours only the
                        // value's text white through replaceSpan. For example, an age value "24"
                        // yields a line in which "24" is white. The three lines below follow the
                        // same pattern.
                        binding.tvInfoRoleAge.text = String.format(
                            Locale.US,
                            getString(R.string.chat_string_role_info_age),
                            state.roleInfo.heroineInfo.age
                        ).let {
                            it.replaceSpan(state.roleInfo.heroineInfo.age) {
                                ForegroundColorSpan(Color.WHITE)
                            }
                        }
                        binding.tvInfoRoleName.text = state.roleInfo.heroineInfo.name
                        binding.tvInfoRoleSex.text = String.format(
                            Locale.US,
                            getString(R.string.chat_string_role_info_sex),
                            state.roleInfo.heroineInfo.sex
                        ).let {
                            it.replaceSpan(state.roleInfo.heroineInfo.sex) {
                                ForegroundColorSpan(Color.WHITE)
                            }
                        }
                        binding.tvInfoRoleCareer.text = String.format(
                            Locale.US,
                            getString(R.string.chat_string_role_info_career),
                            state.roleInfo.heroineInfo.occupation
                        ).let {
                            it.replaceSpan(state.roleInfo.heroineInfo.occupation) {
                                ForegroundColorSpan(Color.WHITE)
                            }
                        }
                        binding.tvInfoRoleMaritalStatus.text = String.format(
                            Locale.US,
                            getString(R.string.chat_string_role_info_marital_status),
                            state.roleInfo.heroineInfo.matrimony
                        ).let {
                            it.replaceSpan(state.roleInfo.heroineInfo.matrimony) {
                                ForegroundColorSpan(Color.WHITE)
                            }
                        }

                        // The float is shown and set from the same state, so after each Init its
                        // level matches roleInfo.intimacy.
                        intimacyFloatView.show()
                        intimacyFloatView.changeIntimacy(state.roleInfo.intimacy)

                        // The guard avoids scrolling to -1 when there are no messages; with 8
                        // messages this jumps to position 7.
                        if (chatViewModel.messageList.isNotEmpty()) {
                            binding.rvChatContent.scrollToPosition(chatViewModel.messageList.size - 1)
                        }
                    }

                    is ChatState.IntimacyChange -> {
                        // Only the float changes; this state leaves the header and the list
                        // untouched.
                        intimacyFloatView.changeIntimacy(state.intimacy)
                    }

                    // A null state draws nothing.
                    null -> {}
                }
            }
        })
        // Events that append messages only notify the adapter, so the view model must already have
        // added the message to messageList.
        chatViewModel.collectEvent(object : FlowCollector<ChatEvent> {
            override suspend fun emit(event: ChatEvent) {
                when (event) {
                    is ChatEvent.ShowToast -> tip(event.text)
                    is ChatEvent.ReceiveMessage -> {
                        setChatItem()
                    }

                    is ChatEvent.SendMessage -> {
                        setChatItem()
                        // Clearing the box triggers afterTextChanged, which restores the idle send
                        // icon and shows the gift button again.
                        binding.etInput.setText("")
                    }

                    is ChatEvent.RefreshUser -> if (event.needRefreshBasicInfo) {
                        // false means only the user changed, so nothing is redrawn here. true
                        // reloads the role through Init, which redraws the whole screen.
                        chatViewModel.sendAction(ChatAction.Init(comicId))
                    }


                    is ChatEvent.SceneList -> {
                        // Empty lists are dropped, so the sheet never opens with nothing to show.
                        // An open sheet receives the new list in place; a closed one is filled and
                        // then shown.
                        if (event.sceneList.isNotEmpty()) {
                            sceneBottomDialog?.let { sceneBottomDialog ->
                                if (sceneBottomDialog.isShow) {
                                    sceneBottomDialog.updateSceneList(event.sceneList)
                                } else {
                                    XPopup.Builder(this@ChatActivity)
                                        .hasShadowBg(true)
                                        .navigationBarColor(Color.parseColor("#152A3F"))
                                        .asCustom(
                                            sceneBottomDialog.setSceneList(
                                                event.sceneList
                                            )
                                        ).show()
                                }
                            }
                        }
                    }

                    is ChatEvent.UnlockScene -> {
                        // After an unlock, two reloads follow: the scene list, which carries each
                        // scene's isUnlock flag, and the user with false, so no Init follows.
                        AiChatHelper.advertiseManager
                            ?.invoke("sceneUnlock", mapOf("ComicId" to comicId))
                        chatViewModel.sendAction(ChatAction.GetSceneList(comicId))
                        chatViewModel.sendAction(ChatAction.RefreshUser(false))
                    }

                    is ChatEvent.TextFreeEnd -> {
                        // Free texts are used up, so the price label comes back. The notice
                        // ignores back presses and taps outside it.
                        binding.tvSendMsgSpend.visibility = View.VISIBLE
                        XPopup.Builder(this@ChatActivity)
                            .hasShadowBg(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(
                                TipDialog(this@ChatActivity)
                                    .setTitle(
                                        getString(R.string.string_chat_free_text_end)
                                    )
                                    .setConfirmText(getString(R.string.string_chat_free_text_end_know))
                            ).show()
                    }

                    is ChatEvent.PictureList -> {
                        // The picture sheet gets initInfo, which is still null if no Init state
                        // has arrived yet.
                        if (event.pictureList.isNotEmpty()) {
                            XPopup.Builder(this@ChatActivity)
                                .hasShadowBg(true)
                                .navigationBarColor(Color.parseColor("#152A3F"))
                                .asCustom(
                                    PictureBottomDialog(this@ChatActivity)
                                        .setRoleInfo(initInfo)
                                        .setPictureList(event.pictureList)
                                ).show()
                        }
                    }

                    else -> {

                    }
                }
            }
        })
    }

    private fun initEdit() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The send icon and the gift button swap based on content. An empty or null box
                // shows the idle icon and the gift button; any text shows the active icon and
                // hides the gift button.
                if (s.isNullOrEmpty()) {
                    binding.ivSendMsg.setBackgroundResource(R.mipmap.icon_chat_send_msg)
                    binding.ivSendGift.visibility = View.VISIBLE
                } else {
                    binding.ivSendMsg.setBackgroundResource(R.mipmap.icon_chat_send_msg_active)
                    binding.ivSendGift.visibility = View.GONE
                }
            }
        })

    }

    private fun initRV() {
        // With no animator, notifyItemInserted places the new row without an insert animation
        // before the smooth scroll in setChatItem.
        binding.rvChatContent.itemAnimator = null
        // A bare ItemDecoration adds no offsets and draws nothing.
        binding.rvChatContent.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Each model class maps to one row layout, and onBind below fills in the views for the
        // same classes.
        binding.rvChatContent.setup {
            addType<Character>(R.layout.item_chat_msg_character)
            addType<SendText>(R.layout.item_chat_msg_send_text)
            addType<ReceiveText>(R.layout.item_chat_msg_receive_text)
            addType<ReceivePicture>(R.layout.item_chat_msg_picture)
            addType<IncreasedIntimacy>(R.layout.item_chat_msg_increase_intimacy)
            addType<IntimacyNode>(R.layout.item_chat_msg_intimacy_node)
            addType<CallTotalTime>(R.layout.item_chat_msg_accpet_video)
            addType<VideoCallCancel>(R.layout.item_chat_msg_cancel_video)

            onBind {
                // The models are matched by type in the same way addType registered them. Any
                // other model binds nothing beyond its layout.
                when (val model = getModel<Any>()) {
                    is Character -> {
                        getBinding<ItemChatMsgCharacterBinding>().ivChatCharacter.load(model.url)
                    }

                    is SendText -> {
                        val sendText = model.content
                        getBinding<ItemChatMsgSendTextBinding>().tvChatTextSend.text = sendText
                    }

                    is ReceiveText -> {
                        val text = model.content
                        getBinding<ItemChatMsgReceiveTextBinding>().tvChatTextReceive.text = text
                    }

                    is IncreasedIntimacy -> {
                        getBinding<ItemChatMsgIncreaseIntimacyBinding>().tvChatIncreaseIntimacy.text =
                            String.format(Locale.US, getString(R.string.string_chat_intimacy_count2), model.intimacy)
                    }

                    is IntimacyNode -> {
                        // The node reached: its intimacy total in the node badge.
                        getBinding<ItemChatMsgIntimacyNodeBinding>().tvIntimateDegreeNodeCount.text = model.intimacy.toString()
                    }

                    is CallTotalTime -> {
                        getBinding<ItemChatMsgAccpetVideoBinding>().tvVideoTime.text = model.time
                    }

                    is ReceivePicture -> {
                        getBinding<ItemChatMsgPictureBinding>().ivChatPicture.load(model.url)
                    }

                    is VideoCallCancel -> {
                        getBinding<ItemChatMsgCancelVideoBinding>().tvCancelVideo.text = getString(R.string.string_chat_cancel_video)
                    }


                    else -> {}
                }
            }
        }.models = chatViewModel.messageList
        // A smaller bottom than before means the list was squeezed, for example a bottom of 1800
        // after 2400 when the keyboard opens. The scroll is posted so that it runs after this
        // layout pass.
        binding.rvChatContent.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom < oldBottom) {
                binding.rvChatContent.post {
                    // Checks the adapter's models but scrolls by messageList.size, so both must
                    // agree. With no models there is no scroll to -1.
                    if (binding.rvChatContent.bindingAdapter.models?.isNotEmpty() == true) {
                        binding.rvChatContent.smoothScrollToPosition(chatViewModel.messageList.size - 1)
                    }
                }
            }
        }
        // Moves to the newest message when messages already exist, such as after a configuration
        // change.
        if (chatViewModel.messageList.isNotEmpty()) {
            binding.rvChatContent.scrollToPosition(chatViewModel.messageList.size - 1)
        }
    }

    /**
     * Only the confirm path is wired up. An unlocked scene (isUnlock 1) plays its url in
     * VideoActivity; any other value first asks the user to pay scene.coin.
     */
    private fun initSceneDialog() {
        // Built once, before any Init state. setRoleInfo therefore receives initInfo as it is at
        // that point, which is null; each Init state sets the role info again.
        sceneBottomDialog = SceneBottomDialog(this)
            .setRoleInfo(initInfo)
            .setConfirmClickBlock { scene ->
                if (scene.isUnlock == 1) {
                    val intent = Intent(this@ChatActivity, VideoActivity::class.java)
                    intent.putExtra("videoUrl", scene.url)
                    startActivity(intent)
                } else {
                    // The cost prompt ignores back presses and outside taps and offers a cancel
                    // button. Confirming hands the scene to SceneUnlockCallback.
                    XPopup.Builder(this@ChatActivity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(
                            TipDialog(this@ChatActivity)
                                .setTitle(
                                    String.format(
                                        Locale.US,
                                        getString(R.string.string_chat_gold_unlock),
                                        scene.coin
                                    )
                                )
                                .setConfirmText(getString(R.string.string_chat_dialog_confirm))
                                .setConfirmClickBlock(SceneUnlockCallback(this@ChatActivity, scene))
                                .setCancelVisible(cancelVisible = true)
                        ).show()
                }
            }
    }

    private fun setChatItem() {
        // Announces a single row at the end, so each ReceiveMessage or SendMessage must match
        // exactly one message appended to messageList. For example, after the list grows to 11
        // items this inserts and scrolls to position 10.
        binding.rvChatContent.bindingAdapter.notifyItemInserted(chatViewModel.messageList.size - 1)
        binding.rvChatContent.smoothScrollToPosition(chatViewModel.messageList.size - 1)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * created, which the result API requires before the activity starts. Any other result code,
     * including a cancel, does nothing.
     */
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            when (it.resultCode) {
                // Accompany session ended. The finish is reported with the numeric id, then
                // showVoiceFinishDialog(3) refreshes the user and offers love talk.
                150101 -> {
                    chatViewModel.sendAction(ChatAction.AccompanyChatFinish(AiChatHelper.comicId))
                    showVoiceFinishDialog(3)
                }

                // Sleep session ended. It follows the same flow with tag 4, which leads to the
                // same love-talk offer.
                150102 -> {
                    chatViewModel.sendAction(ChatAction.SleepChatFinish(AiChatHelper.comicId))
                    showVoiceFinishDialog(4)
                }

                // Love-talk session ended. The finish is reported only when a non-empty time came
                // back, and the time-out prompt is shown regardless of that.
                150103 -> {
                    val time = it.data?.getStringExtra("time") ?: ""
                    if (time.isNotEmpty()) {
                        chatViewModel.sendAction(
                            ChatAction.LoveChatFinish(
                                AiChatHelper.comicId,
                                time
                            )
                        )
                    }
                    // Missing data or a missing extra counts as no time-out.
                    if (it.data?.getBooleanExtra("isTimeOut", false) == true) {
                        showVoiceFinishDialog(5)
                    }
                }

                // Video call ended. A non-empty time is logged and reported. A time-out offers
                // another call priced at videoConsumption through startVideo, which runs its own
                // free-count and balance checks.
                150104 -> {
                    val time = it.data?.getStringExtra("time") ?: ""
                    if (time.isNotEmpty()) {
                        AiChatHelper.advertiseManager?.invoke("pageShow", mapOf("videoUseShow" to time))
                        chatViewModel.sendAction(
                            ChatAction.VideoChatFinish(
                                AiChatHelper.comicId,
                                time
                            )
                        )
                    }
                    if (it.data?.getBooleanExtra("isTimeOut", false) == true) {
                        XPopup.Builder(this)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .isDarkNavigationBar(true)
                            .isLightStatusBar(true)
                            .asCustom(
                                TipDialog(this)
                                    .setTitle(
                                        String.format(
                                            Locale.US,
                                            getString(R.string.string_chat_mo_i_kai),
                                            AiChatHelper.videoConsumption
                                        )
                                    )
                                    .setConfirmText(getString(R.string.string_chat_dialog_confirm))
                                    .setConfirmClickBlock {startVideo()}
                                    .setCancelVisible(cancelVisible = true)
                            ).show()
                    }
                    // Runs for every 150104 result, whether or not a time or isTimeOut came back.
                    chatViewModel.sendAction(ChatAction.RefreshUser(false))
                }

                else -> {}
            }
        }


    /**
     * Logs the page view, then offers the SVIP purchase. Confirming logs the click and opens the
     * VIP screen with the "video" argument; cancelling only closes the dialog.
     */
    internal fun showSVipExclusiveDialog() {
        AiChatHelper.advertiseManager?.invoke(
            "pageShow",
            mapOf("videoSvipPageShow" to AiChatHelper.comicId)
        )
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDarkNavigationBar(true)
            .isLightStatusBar(true)
            .asCustom(
                TipDialog(this)
                    .setTitle(getString(R.string.string_chat_svip_exclusive))
                    .setConfirmText(getString(R.string.string_chat_become_svip))
                    .setConfirmClickBlock {
                        AiChatHelper.advertiseManager?.invoke(
                            "pageClick",
                            mapOf("videoSvipPageClick" to "affirm")
                        )
                        AiChatHelper.goToVipActivity
                            ?.invoke(this, "video")
                    }
                    .setCancelVisible(cancelVisible = true)
                    .setCancelClickBlock { }
            ).show()
    }

    /**
     * Refreshes the user first for every tag, including unknown ones that then show nothing. Tags
     * 3 and 4 offer love talk with its price on the confirm button and no cancel button. Tag 5
     * puts the price in the title and shows cancel. Both confirm into startVoice(5), which repeats
     * the VIP and balance checks.
     */
    private fun showVoiceFinishDialog(tag: Int) {
        chatViewModel.sendAction(ChatAction.RefreshUser(false))
        when (tag) {
            3,
            4 -> {
                XPopup.Builder(this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .isDarkNavigationBar(true)
                    .isLightStatusBar(true)
                    .asCustom(
                        TipDialog(this)
                            .setTitle(
                                getString(R.string.string_chat_love_mode_2)
                            )
                            .setConfirmText(
                                String.format(
                                    Locale.US,
                                    getString(R.string.string_chat_gold_unlock),
                                    AiChatHelper.loveConsumption
                                )
                            )
                            .setConfirmClickBlock { startVoice(5) }
                    ).show()
            }

            5 -> {
                XPopup.Builder(this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .isDarkNavigationBar(true)
                    .isLightStatusBar(true)
                    .asCustom(
                        TipDialog(this)
                            .setTitle(
                                String.format(
                                    Locale.US,
                                    getString(R.string.string_chat_mo_i_kai),
                                    AiChatHelper.loveConsumption
                                )
                            )
                            .setConfirmText(
                                getString(R.string.string_chat_dialog_confirm)
                            )
                            .setConfirmClickBlock { startVoice(5) }
                            .setCancelVisible(cancelVisible = true)
                    ).show()
            }

            else -> {

            }
        }
    }

    internal fun startVideo() {
        // Free video calls skip every balance check. With none left (zero or negative), the user
        // must first confirm the paid call.
        if (AiChatHelper.videoFreeNum <= 0) {
            XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(
                    TipDialog(this)
                        .setTitle(
                            String.format(
                                Locale.US,
                                getString(R.string.string_chat_no_free_video_time),
                                AiChatHelper.videoConsumption
                            )
                        )
                        .setConfirmText(
                            getString(R.string.string_chat_no_free_video_unlock)
                        )
                        .setConfirmClickBlock {
                            // A missing user counts as score -1, so it falls short of any price of
                            // 0 or more. For example, a score of 30 against a price of 50 opens
                            // the coin screen, while 60 starts the call.
                            if ((AiChatHelper.user?.score
                                    ?: -1) < AiChatHelper.videoConsumption
                            ) {
                                AiChatHelper.goToGoldActivity
                                    ?.invoke(this)
                            } else {
                                startVideoCall()
                            }
                        }
                ).show()
        } else {
            startVideoCall()
        }
    }

    /** The character's video call; it reports back with 150104 and the call's time. */
    private fun startVideoCall() {
        startActivityLauncher.launch(Intent(this, VideoCallActivity::class.java))
    }

    /** A voice session (3 accompany, 4 bedtime story, 5 love talk); it reports back with 150101-150103. */
    private fun startVoiceCall(mode: Int) {
        // The mode is passed as the int extra "type".
        startActivityLauncher.launch(Intent(this, VoiceActivity::class.java).putExtra("type", mode))
    }

    internal fun startVoice(tag: Int) {
        // Voice modes are VIP-only. Non-VIP users get the upgrade prompt, whose confirm logs the
        // click and opens the VIP screen with the "voice" argument.
        if (!AiChatHelper.isVip()) {
            XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(
                    TipDialog(this)
                        .setTitle(getString(R.string.string_chat_vip_exclusive))
                        .setConfirmText(
                            getString(R.string.string_chat_become_vip)
                        )
                        .setConfirmClickBlock {
                            AiChatHelper.advertiseManager?.invoke(
                                "pageClick",
                                mapOf("voiceChoosePageClick" to "vip")
                            )
                            AiChatHelper.goToVipActivity?.invoke(this, "voice")
                        }
                        .setCancelVisible(cancelVisible = true)
                ).show()
        } else {
            // Each mode has its own price and free counter, and the coin screen opens only when
            // both checks fail: the balance is below the price and no free uses remain. For
            // example, a score of 10, a price of 20 and one free use left still starts the call.
            // Tags other than 3, 4 and 5 do nothing.
            when (tag) {
                3 -> {
                    if ((AiChatHelper.user?.score
                            ?: -1) < AiChatHelper.accompanyConsumption && AiChatHelper.accompanyFreeNum <= 0
                    ) {
                        AiChatHelper.advertiseManager?.invoke(
                            "pageClick",
                            mapOf("voiceChoosePageClick" to "coinPage")
                        )
                        AiChatHelper.goToGoldActivity?.invoke(this)
                    } else {
                        AiChatHelper.advertiseManager?.invoke(
                            "pageClick",
                            mapOf("voiceChoosePageClick" to "voice")
                        )
                        startVoiceCall(tag)
                    }
                }

                // Unlike modes 3 and 5, this mode logs no click when its call starts.
                4 -> {
                    if ((AiChatHelper.user?.score ?: -1) < AiChatHelper.sleepConsumption
                        && AiChatHelper.sleepFreeNum <= 0
                    ) {
                        AiChatHelper.advertiseManager?.invoke(
                            "pageClick",
                            mapOf("voiceChoosePageClick" to "coinPage")
                        )
                        AiChatHelper.goToGoldActivity?.invoke(this)
                    } else {
                        startVoiceCall(tag)
                    }
                }

                5 -> {
                    if ((AiChatHelper.user?.score ?: -1) < AiChatHelper.loveConsumption
                        && AiChatHelper.loveFreeNum <= 0
                    ) {
                        AiChatHelper.advertiseManager?.invoke(
                            "pageClick",
                            mapOf("voiceChoosePageClick" to "coinPage")
                        )
                        AiChatHelper.goToGoldActivity?.invoke(this)
                    } else {
                        AiChatHelper.advertiseManager?.invoke(
                            "pageClick",
                            mapOf("voiceChoosePageClick" to "voice")
                        )
                        startVoiceCall(tag)
                    }
                }
            }
        }
    }
}
