/*
 * Retrofit interface of suspend POST calls for AI chat features, each returning the decoded
 * payload inside an ApiResult wrapper. All but refreshUser send form-encoded fields, most keyed by
 * comicId, and paths resolve against the Retrofit base URL. Calls must run inside a coroutine.
 */
package at.will.play.aichat.model

import at.will.play.aichat.api.ApiResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatService {

    @FormUrlEncoded
    @POST("comic/ai/get-chat-info")
    suspend fun init(@Field("comicId") comicId: Int): ApiResult<InitInfo>

    @FormUrlEncoded
    @POST("comic/ai/chat")
    suspend fun chat(
        @Field("comicId") comicId: Int,
        @Field("content") content: String,
        @Field("type") type: Int,
        @Field("isEnd") isEnd: Int,
    ): ApiResult<ChatMessage>

    @FormUrlEncoded
    @POST("comic/ai/get-gift-list")
    suspend fun getGiftList(@Field("type") type: Int): ApiResult<List<ChatGift>>

    @FormUrlEncoded
    @POST("comic/ai/get-present-gift")
    suspend fun sendGift(
        @Field("id") id: Int,
        @Field("num") num: Int,
        @Field("comicId") comicId: Int,
    ): ApiResult<SendGiftResult>

    /**
     * comicId is a String here and in getSceneList, but an Int elsewhere; both are sent as the
     * same text in the form body.
     */
    @FormUrlEncoded
    @POST("comic/ai/get-photo-list")
    suspend fun getPictureList(@Field("comicId") comicId: String): ApiResult<List<SecretPicture>>

    @FormUrlEncoded
    @POST("comic/ai/get-scene-list")
    suspend fun getSceneList(@Field("comicId") comicId: String): ApiResult<List<Scene>>

    @FormUrlEncoded
    @POST("comic/ai/voice-and-video-basic-info")
    suspend fun getVoiceVideoInfo(
        @Field("comicId") comicId: Int,
        @Field("type") type: Int,
    ): ApiResult<VoiceVideoInfo>

    @FormUrlEncoded
    @POST("comic/ai/voice-for-companion-and-sleep")
    suspend fun getVoice(
        @Field("comicId") comicId: Int,
        @Field("type") type: Int,
    ): ApiResult<List<String>>

    @FormUrlEncoded
    @POST("comic/ai/bg-chat")
    suspend fun setToBackground(
        @Field("id") id: Int,
        @Field("comicId") comicId: Int,
    ): ApiResult<SetBackground>

    /**
     * Has no form annotation because it sends no fields, and Retrofit rejects a form-encoded
     * method with no fields.
     */
    @POST("mine/referred-user")
    suspend fun refreshUser(): ApiResult<User>

    /**
     * The payload is typed as Any, so callers must cast it to read it; sceneResId is sent under
     * the form key id.
     */
    @FormUrlEncoded
    @POST("comic/ai/get-scene-unlock")
    suspend fun unlockScene(
        @Field("comicId") comicId: Int,
        @Field("id") sceneResId: Int
    ): ApiResult<Any>
}
