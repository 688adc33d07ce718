/*
 * Holds the chat module's process-wide state in one singleton: the current user, LiveData for the
 * user, VIP level and background, per-feature consumption and free-use counts, and navigation
 * callbacks set by the host app. `init` must run before `service` is read, because `service` is
 * `lateinit` and is only assigned after `RetrofitClient.init`. `changeUser` and `initHeader` write
 * into `HeaderConstant`, which `ApiInterceptor` reads on each request, so values set here reach
 * every later call.
 */
package at.will.play.aichat

import android.content.Context

import androidx.lifecycle.MutableLiveData

import at.will.play.aichat.api.RetrofitClient
import at.will.play.aichat.common.HeaderConstant
import at.will.play.aichat.db.ChatDBManager
import at.will.play.aichat.model.ChatService
import at.will.play.aichat.model.ChatUser
import at.will.play.aichat.model.Header

import callback.Navigator
import callback.StateHolder

object AiChatHelper {

    lateinit var service: ChatService
    var user: ChatUser? = null
    /**
     * Starts from whatever `user` holds when the object is created; assigning `user` directly
     * later does not update it, only `changeUser` posts to it.
     */
    var userLiveData = MutableLiveData<ChatUser?>(user)
    var vipLiveData = MutableLiveData<Int>(0)
    var comicId = -1
    var intimacyNode = 100         //好感亲密度节点
    var currIntimacy = 0
    var textConsumption = 0         //发表文字消耗
    var videoConsumption = 0        //视频消耗
    var sleepConsumption = 0        //睡前故事消耗
    var loveConsumption = 0         //情话消耗
    var accompanyConsumption = 0    //陪伴消耗
    var textFreeNum = 0             //发表文字免费次数
    var videoFreeNum = 0            //视频免费次数
    var sleepFreeNum = 0            //睡前故事免费次数
    var loveFreeNum = 0             //情话免费次数
    var accompanyFreeNum = 0        //陪伴免费次数
    var backgroundUrl = ""
    /**
     * Captures `backgroundUrl` only at construction, so later assignments to `backgroundUrl` are
     * not pushed to observers unless a value is posted here.
     */
    val backgroundLiveData = MutableLiveData<String>(backgroundUrl)

    var goToVipActivity: Navigator? = null
    var goToGoldActivity: StateHolder? = null
    var advertiseManager: Navigator? = null


    /**
     * 设置用户
     */
    fun changeUser(user: ChatUser?) {
        // A null user, or a user without a token, replaces the stored token, so the previous
        // user's token is not sent on later requests.
        HeaderConstant.token = user?.accessToken ?: ""
        this.user = user
        // `postValue` is asynchronous, so observers see the change later on the main thread. A
        // null user or a null level posts 0.
        vipLiveData.postValue(user?.isVip ?: 0)
        userLiveData.postValue(user)
    }

    /**
     * 是否会员
     */
    fun isVip(): Boolean {
        // True only for the listed levels. For example, level 7 gives true and level 8 gives
        // false. A null user gives false.
        return user?.isVip == 2 || user?.isVip == 3 || user?.isVip == 4 || user?.isVip == 5 || user?.isVip == 6 || user?.isVip == 7 || user?.isVip == 9 || user?.isVip == 10
    }

    /**
     * 是否超级会员
     */
    fun isSuperVip(): Boolean {
        // Level 7 is also in the `isVip` list, so a super VIP is always a VIP too.
        return user?.isVip == 7
    }

    fun init(host: String, context: Context, debug: Boolean) {
        // Must be set before `RetrofitClient.init`, because the interceptor takes
        // `HeaderConstant.debug` when it is built.
        HeaderConstant.debug = debug
        //初始化数据库
        ChatDBManager.init(context)
        //初始化网络请求
        RetrofitClient.init(host, context)
        this.service = RetrofitClient.create(ChatService::class.java)
    }

    fun initHeader(header: Header) {
        HeaderConstant.applicationId = header.applicationId
        HeaderConstant.versionCode = header.versionCode
        HeaderConstant.versionName = header.versionName
        HeaderConstant.brand = header.brand
        HeaderConstant.model = header.model
        HeaderConstant.release = header.release
        HeaderConstant.channel = header.channel
        HeaderConstant.os = header.os
        HeaderConstant.md5 = header.md5
        // This overwrites any token set earlier by `changeUser`, so the call made last wins.
        HeaderConstant.token = header.token
        HeaderConstant.deviceId = header.deviceid
        HeaderConstant.appName = header.appName
        HeaderConstant.installReferrer = header.installReferrer
        HeaderConstant.country = header.country
        HeaderConstant.city = header.city
        HeaderConstant.prov = header.prov
        HeaderConstant.language = header.language
        HeaderConstant.distinctId = header.distinctId
        HeaderConstant.gAid = header.gaid
        HeaderConstant.seChannelId = header.SEChannelId
        HeaderConstant.seChannelName = header.SEChannelName
    }
}
