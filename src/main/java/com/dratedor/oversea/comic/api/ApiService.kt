/*
 * Declares the server routes that Retrofit turns into a working client in RetrofitClient.init, one
 * method per route, every one sent as POST. Methods marked @FormUrlEncoded send their arguments as
 * an x-www-form-urlencoded body under the @Field names, which are the wire names and may differ
 * from the Kotlin parameter names. Each suspend method returns the body decoded by Gson into
 * ApiResult of the named model, and a non-2xx reply or an I/O error reaches the calling coroutine
 * as an exception. notifyGooglePay is the only method that is not suspend: it returns a Call, and
 * nothing is sent until the caller executes or enqueues it.
 */
package com.dratedor.oversea.comic.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import com.dratedor.oversea.comic.model.AccountBindInfo
import com.dratedor.oversea.comic.model.Ad
import com.dratedor.oversea.comic.model.AdDetail
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.CheckIn
import com.dratedor.oversea.comic.model.CheckInList
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ExitRetention
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.model.InviteCode
import com.dratedor.oversea.comic.model.IssueBean
import com.dratedor.oversea.comic.model.NextDayGold
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.Popular
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.GalvoRaComic
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.model.UpdateTab
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.model.VipBuyerComment

interface ApiService {
    /*
    *
    * 广告
    *
    * */
    @FormUrlEncoded
    @POST("/ad")
    suspend fun getAd(@Field("id") id: Int) : ApiResult<List<Ad>>
    @POST("/task/daily-sign")
    suspend fun checkIn(): ApiResult<CheckIn>

    @POST("/task/sign-list")
    suspend fun getCheckInList(): ApiResult<CheckInList>

    @POST("/popup")
    suspend fun nextDayGold(): ApiResult<NextDayGold>

    @FormUrlEncoded
    @POST ("/ads/type/get-list")
    suspend fun getAdList(@Field("type") type: String,
                          @Field("position") position: Int,
                          @Field("advertiser") advertiser: Int): ApiResult<List<AdDetail>>

    /*
        登录相关
     */

    @POST("visitor/sign-in")
    suspend fun guestLogin(): ApiResult<User>

    @POST("mine/referred-user")
    suspend fun refreshUser(): ApiResult<User>

    @FormUrlEncoded
    @POST("facebook/sign-in")
    suspend fun facebookLogin(@Field("code") code: String): ApiResult<User>

    @FormUrlEncoded
    @POST("google/sign-in")
    suspend fun googleLogin(@Field("code") code: String): ApiResult<User>
    @FormUrlEncoded
    @POST("mine/sign-out")
    suspend fun deleteAccount( @Field("reason") password: String): ApiResult<Any>
    /*
        推荐详情
     */
    @FormUrlEncoded
    @POST("home/recommended-list")
    suspend fun getMore(
        @Field("id") id: String?,
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): ApiResult<List<Recommend?>?>?

    @POST("around/comic-issue-config")
    suspend fun getIssueList(): ApiResult<IssueBean>

     /*
        榜单类型
     */
    @POST("home/ranking-type")
    suspend fun getRankType(): ApiResult<List<RankType?>?>?
    /*
         获取榜单详情
      */
    @FormUrlEncoded
    @POST("home/ranking-list")
    suspend fun getRankList(@Field("typeId") typeId: Int): ApiResult<List<Recommend?>?>

    /*
        获取首页推荐数据
     */
    @FormUrlEncoded
    @POST("home/recommended")
    suspend fun getRecommend(@Field("plat") plat: Int): ApiResult<Popular?>?

    /*
        获取目录
     */
    @POST("manga/genre")
    suspend fun getCatalog(): ApiResult<List<Catalog?>?>?

    @FormUrlEncoded
    @POST("search-recommended")
    suspend fun searchRecommend(@Field("plat")plat: String): ApiResult<List<Recommend>>

    /**
     * Search shares the CatalogDetail result with getCategoryDetail and getMyComic, so the same
     * model and the same page and limit pair cover all three lists.
     */
    @FormUrlEncoded
    @POST("search")
    suspend fun search(@Field("value") value: String, @Field("page") page: Int, @Field("limit") limit: Int): ApiResult<CatalogDetail>

    /**
     * All six filters are required Ints, and Retrofit writes them in declaration order as
     * id=..&free=..&status=..; a caller that wants no filter on one of them must still pass some
     * value.
     */
    @FormUrlEncoded
    @POST("manga/genre-detail")
    suspend fun getCategoryDetail(
        @Field("id") id: Int,
        @Field("free") free: Int,
        @Field("status") status: Int,
        @Field("hot") hot: Int,
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): ApiResult<CatalogDetail>

    /**
     * The comic id travels as work_id here, as it does for follow, unFollow, buyChapter,
     * getSinglePurchaseSku and the chapter routes. getFreeChapterList and order send it under the
     * name comicId.
     */
    @FormUrlEncoded
    @POST("manga/detail")
    suspend fun getComicDetail(@Field("work_id") comicId: String): ApiResult<Comic>

    @FormUrlEncoded
    @POST("manga/mine-mangas")
    suspend fun getMyComic(@Field("page") page: Int, @Field("limit") limit: Int): ApiResult<CatalogDetail>

    @POST("around/config")
    suspend fun getConfig(): ApiResult<Config>

    @POST("payment/hot-list")
    suspend fun getGoldHotProduct(): ApiResult<List<ProductDetail>>

    @POST("show/newcomer-product")
    suspend fun getFirstGoldRecharge():ApiResult<FirstGoldRecharge>

    @FormUrlEncoded
    @POST("v/manga/chapter-detail")
    suspend fun getChapterDetail(
        @Field("work_id") id: String,
        @Field("chapter_id") chapterId: String
    ): ApiResult<String>

    @FormUrlEncoded
    @POST("v/manga/chapter-list")
    suspend fun getChapterList(@Field("work_id") comicId: String, @Field("type") type: Int): ApiResult<String>

    @FormUrlEncoded
    @POST("mine/auto-purchase")
    suspend fun autoBuy(@Field("autoBuy") auto: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("manga/follow")
    suspend fun follow(@Field("work_id") id: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("manga/unfollow")
    suspend fun unFollow(@Field("work_id") id: String): ApiResult<Any>

    /**
     * Every id goes in one String, so the caller joins them before the call, and Retrofit sends
     * the result as a single field.
     */
    @FormUrlEncoded
    @POST("manga/batch-unfollow")
    suspend fun batchUnFollow(@Field("word_ids") ids: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("manga/chapter-purchase")
    suspend fun buyChapter(
        @Field("work_id") id: String,
        @Field("chapter_id") chapterId: String
    ): ApiResult<Any>
    /**
     * 获取账号绑定信息
     */
    @POST("mine/safety")
    suspend fun getBindInfo(): ApiResult<AccountBindInfo>

    @FormUrlEncoded
    @POST("around/feedback")
    suspend fun feedback(@Field("content") content: String,@Field("email") email:String): ApiResult<Any>

    @POST("mine/renewal")
    suspend fun getSubscribeInfo(): ApiResult<SubscribeInfo>

    @POST("manga/liked")
    suspend fun getLike(): ApiResult<List<Comic>>


    @FormUrlEncoded
    @POST("around/comic-issue-feedback")
    suspend fun reportIssue(
        @Field("chapter_id") chapter_id: String,
        @Field("issue_type") issue_type: String,
        @Field("issue_desc") issue_desc: String
    ):
            ApiResult<String>

    @POST("payment/recommended")
    suspend fun getPayRecommend():ApiResult<List<Recommend>>


    @POST("payment/comment")
    suspend fun getPayComment():ApiResult<List<VipBuyerComment>>

    @FormUrlEncoded
    @POST("payment/single-purchase")
    suspend fun getSinglePurchaseSku(@Field("work_id") workId:String):ApiResult<ProductDetail>

    @FormUrlEncoded
    @POST("payment/list")
    suspend fun getPayList(@Field("type") type:Int):ApiResult<List<ProductDetail>>

    /**
     * When a caller leaves out sort, Kotlin passes "desc", and Retrofit then sends it like any
     * other field.
     */
    @FormUrlEncoded
    @POST("/manga-free/get-chapter-list")
    suspend fun getFreeChapterList(@Field("comicId") workId:String,@Field("sort")  sort:String="desc"):ApiResult<String>

    /** A Play purchase for its order (app.coroutine.PurchaseNotifier, as JSON); data is the pay result's JSON text. */
    @POST("notify/google-pay")
    fun notifyGooglePay(@retrofit2.http.Body body: okhttp3.RequestBody): retrofit2.Call<ApiResult<String>>

    @FormUrlEncoded
    @POST("notify/get-pay-result")
    suspend fun getPayResult(@Field("orderSn") orderSn:String): ApiResult<PayResult>

    /**
     * Both the result and its ReleaseVersion argument are nullable, so Kotlin makes callers check
     * each one before use. getMore, getRankType, getRecommend and getCatalog are declared the same
     * way.
     */
    @FormUrlEncoded
    @POST("/channel/recom-version")
    suspend fun releaseVersion(@Field("channelId") channelId : String, @Field("channelName") channelName : String) : ApiResult<ReleaseVersion?>?

    @POST("logout")
    suspend fun logout():ApiResult<Any>
    @FormUrlEncoded
    @POST("manga/update-list")
    suspend fun getUpdateList(@Field("week") week:Int):ApiResult<List<UpdateComic>?>

    @POST("manga/get-update-tabs")
    suspend fun getUpdateTabs(): ApiResult<List<UpdateTab>?>

    @FormUrlEncoded
    @POST("v/manga/new-area-chapter-list")
    suspend fun getNewWorkUpdateChapterList(
        @Field("work_id") workId: String
    ):ApiResult<String> // 新作更新获取章节列表

    @POST("manga/hot-leaderboard")
    suspend fun galvoRaList():ApiResult<List<GalvoRaComic>>// 获取阅读榜

    //首页recommend新作推荐
    @POST("home/new-area-recommended")
    suspend fun getNewWorkRecommend():ApiResult<Popular>

    @FormUrlEncoded
    @POST("/channel/bind-invitecode")
    suspend fun sendInviteCode(@Field("code") code: String): ApiResult<InviteCode?>

    @FormUrlEncoded
    @POST("/task/task-complete")
    suspend fun taskComplete(@Field("taskId") taskId: Int): ApiResult<Any?>

    @POST("/task/get-list")
    suspend fun getTaskList(): ApiResult<Task>

    /**
     * Here taskId is a String, while taskComplete takes it as an Int. Both reach the wire as the
     * same text, because Retrofit writes an Int field with toString, so 5 and "5" both give
     * taskId=5.
     */
    @FormUrlEncoded
    @POST("/task/reward-collected")
    suspend fun getTaskReward(
        @Field("type") type: String,
        @Field("isDouble") isDouble: String,
        @Field("taskId") taskId: String
    ): ApiResult<Any>


    @POST("/order/desk")
    suspend fun cashierDesk(): ApiResult<List<CashierDeskItem>>

    /**
     * When a caller leaves out comicId, Kotlin passes the default, and the form still carries a
     * comicId field with an empty value.
     */
    @FormUrlEncoded
    @POST("order/payment")
    suspend fun order(
        @Field("id") productId: String,
        @Field("payType") payType: String,
        @Field("comicId") comicId: String = ""
    ): ApiResult<PayItem>

    @POST("welfare/list")
    suspend fun getVideoList(): ApiResult<String>

    @FormUrlEncoded
    @POST("/task/bind-email")
    suspend fun bindEmail(
        @Field("email") email: String
    ): ApiResult<Any?>

    @FormUrlEncoded
    @POST("manga/retain")
    suspend fun exitRetention(@Field("ids") ids: String): ApiResult<ExitRetention>

    @FormUrlEncoded
    @POST("voucher/view")
    suspend fun couponDetail(@Field("id") id: Int): ApiResult<Coupon>

    @POST("voucher/user-voucher")
    suspend fun queryCoupon(): ApiResult<Coupon>

    /**
     * Two receiveCoupon overloads share voucher/receive-voucher. This one posts no form, and the
     * next one posts type. Kotlin picks the overload by its arguments, so receiveCoupon() and
     * receiveCoupon(1) reach the same route with different bodies.
     */
    @POST("voucher/receive-voucher")
    suspend fun receiveCoupon(): ApiResult<Coupon>


    @FormUrlEncoded
    @POST("voucher/receive-voucher")
    suspend fun receiveCoupon(@Field("type") type: Int): ApiResult<Coupon>

    /**
     * The empty companion lets code declare extension functions on ApiService.Companion and call
     * them as ApiService.name().
     */
    companion object
}
