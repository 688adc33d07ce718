package at.will.play.aichat.ui

import androidx.lifecycle.SavedStateHandle
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.api.ApiException
import at.will.play.aichat.base.BaseViewModel
import at.will.play.aichat.db.ChatBean
import at.will.play.aichat.model.CallTotalTime
import at.will.play.aichat.model.Character
import at.will.play.aichat.model.ChatMessage
import at.will.play.aichat.model.ChatUser
import at.will.play.aichat.model.IncreasedIntimacy
import at.will.play.aichat.model.InitInfo
import at.will.play.aichat.model.IntimacyNode
import at.will.play.aichat.model.ReceivePicture
import at.will.play.aichat.model.ReceiveText
import at.will.play.aichat.model.SendText
import at.will.play.aichat.model.VideoCallCancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat with one character (the screen's "comicId" extra, which the saved-state handle holds).
 * messageList is the list ChatActivity's adapter shows: it is changed on the main thread only, one item
 * at a time, each followed by the event that makes the screen show it. What is sent and received is
 * kept in the chat database for this character and user.
 */
class ChatViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<ChatAction, ChatState, ChatEvent>() {

    private val chatRepository = ChatRepository()
    private val mutableMessageList = ArrayList<Any>()
    val messageList: List<Any> = mutableMessageList
    private var roleInfo: InitInfo? = null

    init {
        sendAction(ChatAction.Init(savedStateHandle.get<String>("comicId").orEmpty()))
    }

    private val userId: String
        get() = AiChatHelper.user?.id.orEmpty()

    override suspend fun handleAction(action: ChatAction) {
        when (action) {
            is ChatAction.Init -> {
                val info = chatRepository.init(action.comicId.toInt())
                roleInfo = info
                AiChatHelper.textFreeNum = info.textFreeNum
                AiChatHelper.videoFreeNum = info.videoFreeNum
                AiChatHelper.sleepFreeNum = info.sleepyFreeNum
                AiChatHelper.loveFreeNum = info.dialogueFreeNum
                AiChatHelper.accompanyFreeNum = info.accompanyFreeNum
                AiChatHelper.textConsumption = info.textConsumption
                AiChatHelper.videoConsumption = info.videoConsumption
                AiChatHelper.sleepConsumption = info.sleepyConsumption
                AiChatHelper.loveConsumption = info.dialogueConsumption
                AiChatHelper.accompanyConsumption = info.accompanyConsumption
                AiChatHelper.currIntimacy = info.intimacy
                AiChatHelper.backgroundUrl = info.bgChat
                AiChatHelper.backgroundLiveData.postValue(info.bgChat)
                // The history is read once; a later Init (after a VIP change) only refreshes the info.
                val history = if (messageList.isEmpty()) chatRepository.getChatHistory(info.comicId, userId) else null
                // Two Inits may overlap: only the one that fills the list greets with the opening remark.
                val filled = withContext(Dispatchers.Main) {
                    val first = history != null && mutableMessageList.isEmpty()
                    if (first) {
                        mutableMessageList.add(Character(info.heroineInfo.avatar.ifEmpty { info.femaleLeadAvatar }))
                        history!!.mapNotNullTo(mutableMessageList) { item(it) }
                    }
                    sendState(ChatState.Init(info))
                    first
                }
                if (filled && history!!.isEmpty() && info.openRemark.isNotEmpty()) {
                    receive(ReceiveText(info.openRemark), ChatBean.TYPE_TEXT, info.openRemark)
                }
            }

            is ChatAction.SendMessage -> {
                show(SendText(action.content), ChatEvent.SendMessage)
                save(ChatBean.SEND, ChatBean.TYPE_TEXT, action.content)
                val message = chatRepository.chat(action.comicId, action.content, action.type)
                // Free texts are used first; the server takes gold once they are gone.
                if (AiChatHelper.textFreeNum > 0) {
                    AiChatHelper.textFreeNum--
                    if (AiChatHelper.textFreeNum == 0) sendEvent(ChatEvent.TextFreeEnd)
                }
                reply(message)
            }

            is ChatAction.SendGiftSuccess -> {
                for (picture in action.chatGift.privateImgs) {
                    receive(ReceivePicture(picture.id, picture.url), ChatBean.TYPE_PICTURE, picture.url)
                }
                changeIntimacy(action.chatGift.totalIntimacy)
            }

            is ChatAction.GetPictureList -> sendEvent(ChatEvent.PictureList(chatRepository.getPictureList(action.comicId).orEmpty()))

            is ChatAction.GetSceneList -> sendEvent(ChatEvent.SceneList(chatRepository.getSceneList(action.comicId).orEmpty()))

            is ChatAction.UnlockScene -> {
                chatRepository.unlockScene(action.comicId, action.sceneId)
                sendEvent(ChatEvent.UnlockScene)
            }

            is ChatAction.RefreshUser -> {
                chatRepository.refreshUser()?.let {
                    AiChatHelper.user = ChatUser(
                        it.id, it.userName, it.isVip, it.accessToken, it.idNumber, it.token, it.score, it.thumb, it.coverImg
                    )
                    AiChatHelper.userLiveData.postValue(AiChatHelper.user)
                }
                sendEvent(ChatEvent.RefreshUser(action.needRefreshBasicInfo))
            }

            is ChatAction.VideoRefuse -> receive(VideoCallCancel, ChatBean.TYPE_VIDEO, "")

            is ChatAction.VideoChatFinish -> {
                val message = endCall(action.comicId, action.time, TYPE_VIDEO)
                if (AiChatHelper.videoFreeNum > 0) AiChatHelper.videoFreeNum--
                receive(CallTotalTime(action.time), ChatBean.TYPE_VIDEO, action.time)
                changeIntimacy(message.intimacy)
            }

            is ChatAction.AccompanyChatFinish -> {
                endCall(action.comicId, "", TYPE_ACCOMPANY)
                if (AiChatHelper.accompanyFreeNum > 0) AiChatHelper.accompanyFreeNum--
            }

            is ChatAction.SleepChatFinish -> {
                endCall(action.comicId, "", TYPE_SLEEP)
                if (AiChatHelper.sleepFreeNum > 0) AiChatHelper.sleepFreeNum--
            }

            is ChatAction.LoveChatFinish -> {
                endCall(action.comicId, action.time, TYPE_LOVE)
                if (AiChatHelper.loveFreeNum > 0) AiChatHelper.loveFreeNum--
            }

            else -> {}
        }
    }

    override suspend fun handleError(action: ChatAction, e: Exception) {
        if (e is ApiException) {
            sendEvent(ChatEvent.ShowToast(e.msg.ifEmpty { "unknown error" }))
        }
    }

    /** The reply to a text: its words, the private pictures it unlocked, then the new intimacy. */
    private suspend fun reply(message: ChatMessage) {
        updateScore(message.coinBalance)
        if (message.replyContent.isNotEmpty()) {
            receive(ReceiveText(message.replyContent), ChatBean.TYPE_TEXT, message.replyContent)
        }
        for (picture in message.privateImgs) {
            receive(ReceivePicture(picture.id, picture.url), ChatBean.TYPE_PICTURE, picture.url)
        }
        changeIntimacy(message.intimacy)
    }

    /** Ends a voice or video session: the server counts it against the free uses, then gold. */
    private suspend fun endCall(comicId: Int, time: String, type: Int): ChatMessage {
        val message = chatRepository.chat(comicId, time, type, 1)
        updateScore(message.coinBalance)
        return message
    }

    private fun updateScore(coinBalance: Int) {
        AiChatHelper.user?.let {
            it.score = coinBalance
            AiChatHelper.userLiveData.postValue(it)
        }
    }

    /** Shows how much intimacy was gained and each intimacy node passed. */
    private suspend fun changeIntimacy(intimacy: Int) {
        val old = AiChatHelper.currIntimacy
        AiChatHelper.currIntimacy = intimacy
        if (intimacy > old) show(IncreasedIntimacy(intimacy - old), ChatEvent.ReceiveMessage)
        val node = AiChatHelper.intimacyNode
        if (intimacy / node > old / node) show(IntimacyNode(intimacy / node * node), ChatEvent.ReceiveMessage)
        sendState(ChatState.IntimacyChange(intimacy))
    }

    private suspend fun receive(item: Any, type: Int, message: String) {
        show(item, ChatEvent.ReceiveMessage)
        save(ChatBean.RECEIVE, type, message)
    }

    /** Adds the item on the main thread and sends the event that shows it, in the same step. */
    private suspend fun show(item: Any, event: ChatEvent) = withContext(Dispatchers.Main) {
        mutableMessageList.add(item)
        sendEvent(event)
    }

    private fun save(state: Int, type: Int, message: String) {
        chatRepository.save(
            ChatBean(
                roleId = AiChatHelper.comicId,
                userId = userId,
                state = state,
                message = message,
                type = type,
                roleProfile = roleInfo?.femaleLeadAvatar.orEmpty(),
                chatBackground = AiChatHelper.backgroundUrl,
            )
        )
    }

    /** The list item a saved message shows as. */
    private fun item(bean: ChatBean): Any? = when (bean.type) {
        ChatBean.TYPE_TEXT -> if (bean.state == ChatBean.SEND) SendText(bean.message) else ReceiveText(bean.message)
        ChatBean.TYPE_PICTURE -> ReceivePicture(0, bean.message)
        ChatBean.TYPE_VIDEO -> if (bean.message.isEmpty()) VideoCallCancel else CallTotalTime(bean.message)
        else -> null
    }

    companion object {
        /** comic/ai/chat's type of each session (1 is a typed text, as ChatActivity sends it). */
        const val TYPE_VIDEO = 2
        const val TYPE_ACCOMPANY = 3
        const val TYPE_SLEEP = 4
        const val TYPE_LOVE = 5
    }
}
