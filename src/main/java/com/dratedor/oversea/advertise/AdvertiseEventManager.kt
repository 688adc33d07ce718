/*
 * Sends each app analytics event to several reporting back ends (SolarEngine, Facebook, AppsFlyer,
 * Volcano, Firebase) through one singleton object. init brings the reporters up one at a time, and
 * each one is guarded so that a failure is only logged. start is a separate step that only
 * AppsFlyer uses. Every other method passes the same parameter map to a fixed subset of reporters
 * in a fixed order, with no guard. An exception from one call therefore skips the calls after it
 * in that method.
 */
package com.dratedor.oversea.advertise

import android.content.Context
import android.util.Log

import com.dratedor.oversea.advertise.appsflyer.AppsFlyerEvent
import com.dratedor.oversea.advertise.bytedance.VolcanoEvent
import com.dratedor.oversea.advertise.facebook.FacebookEvent
import com.dratedor.oversea.advertise.firebase.FirebaseEvent
import com.dratedor.oversea.advertise.solarengine.SolarEngineEvent

object AdvertiseEventManager {

    /**
     * Runs block and catches any Throwable it throws, logging the label and message under the
     * Evrimex_Comic tag. Because the function is inline, each block is inlined where safeInit is
     * called. A reporter that fails this way does not stop the next one from initializing.
     */
    private inline fun safeInit(label: String, block: () -> Unit) {
        runCatching {
            block()
        }.onFailure { it: Throwable ->
            Log.e("Evrimex_Comic", "AdvertiseEventManager init $label failed: ${it.message}")
        }
    }
    /**
     * Initializes reporters in the order SolarEngine, Facebook, AppsFlyer, Volcano, Firebase. If
     * FacebookEvent.init throws, AppsFlyer, Volcano and Firebase are still initialized. Nothing
     * records which reporters succeeded, so the event methods below call them either way.
     */
    fun init(context: Context) {
        safeInit(
            "SolarEngineEvent"
        ) {
            SolarEngineEvent.init(context)
        }
        safeInit(
            "FacebookEvent"
        ) {
            FacebookEvent.init(context)
        }
        safeInit(
            "AppsFlyerEvent"
        ) {
            AppsFlyerEvent.init(context)
        }
        safeInit(
            "VolcanoEvent"
        ) {
            VolcanoEvent.init(context)
        }
        safeInit(
            "FirebaseEvent"
        ) {
            FirebaseEvent.init(context)
        }
    }

    /**
     * 通知广告参数服务初始化完成
     * Appsflyer中需要在上报事件调用start（context）
     * */
    fun start(context:Context){
        // Only AppsFlyer takes part in this step; none of the other reporters is started here.
        AppsFlyerEvent.start(context)
    }

    /**
     * The event name and map go to Volcano only, so no other reporter sees events logged through
     * this path.
     */
    fun logEvent(eventName: String, param: Map<String, Any>) {
        VolcanoEvent.logEvent(eventName, param)
    }

    /**
     * 创建订单事件，row的排序决定了上报到各平台的顺序，
     *  如有优先级请自行排列
     * */
    fun createOrder(context: Context, params: Map<String, Any>) {
        // Volcano gets the fixed name createOrder, while SolarEngine and AppsFlyer have dedicated
        // order methods that take no name.
        VolcanoEvent.logEvent("createOrder", params)
        SolarEngineEvent.createOrder(params)
        AppsFlyerEvent.createOrder(context, params)
    }

    /**
     * pageShow
     * SolarEngine isOne: 为true要做额外上报
     */
    fun pageShow(context: Context, param: Map<String, Any>, isOne: Boolean = false) {
        // The if has no braces, so only the SolarEngine call depends on isOne; Volcano and
        // AppsFlyer get every page show.
        if (isOne)
            SolarEngineEvent.customEvent(
                "pageShow",
                param
            )
        VolcanoEvent.logEvent(
            "pageShow",
            param
        )
        // AppsFlyer's pageShow takes no event name, unlike its pageClick, so every page show
        // reaches it the same way.
        AppsFlyerEvent.pageShow(
            context,
            param
        )
    }

    /**
     * pageClick
     * SolarEngine isOne: 为true要做额外上报
     */
    fun pageClick(context: Context, param: Map<String, Any>, isOne: Boolean = false) {
        // With isOne false, the default, the click reaches only Volcano and AppsFlyer.
        if (isOne) SolarEngineEvent.customEvent("pageClick", param)
        VolcanoEvent.logEvent(
            "pageClick",
            param
        )
        AppsFlyerEvent.pageClick(
            context,
            "pageClick",
            param
        )
    }

    /**
     * The order is AppsFlyer, Volcano, Firebase; SolarEngine is not sent payments from here.
     */
    fun paySuccess(context: Context, params: Map<String, Any>) {
        AppsFlyerEvent.onPaySuccess(context, params)
        VolcanoEvent.logEvent("paySuccess", params)
        FirebaseEvent.paySuccess(params)
    }


    /**
     * 火山引擎自定义事件
     * */
    fun tabClick(context: Context, param: Map<String, Any>){
        // These named click methods pass their own event name to AppsFlyer.pageClick, so AppsFlyer
        // tells them apart by name through one method. Which of the two reporters is called first
        // differs from method to method.
        AppsFlyerEvent.pageClick(context, "tabClick", param)
        VolcanoEvent.logEvent("tabClick", param)
    }

    fun typePageComicClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("typePageComicClick", param)
        AppsFlyerEvent.pageClick(context, "typePageComicClick", param)
    }

    fun searchNullComicClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("searchNullComicClick", param)
        AppsFlyerEvent.pageClick(context, "searchNullComicClick", param)
    }

    fun cachePageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("cachePageClick", param)
        AppsFlyerEvent.pageClick(context, "cachePageClick", param)
    }

    fun coinPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("coinPageClick", param)
        AppsFlyerEvent.pageClick(context, "coinPageClick", param)
    }

    fun tabPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("tabPageClick", param)
        AppsFlyerEvent.pageClick(context, "tabPageClick", param)
    }

    fun rankListPageComicClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("rankListPageComicClick", param)
        AppsFlyerEvent.pageClick(context, "rankListPageComicClick", param)
    }

    fun vipPageClick(context: Context, param: Map<String, Any>){
        // Unlike pageClick, the VIP click always goes to SolarEngine, with no isOne flag.
        SolarEngineEvent.customEvent("vipPageClick", param)
        VolcanoEvent.logEvent("vipPageClick", param)
        AppsFlyerEvent.pageClick(context, "vipPageClick", param)
    }

    fun loginPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("loginPageClick", param)
        AppsFlyerEvent.pageClick(context, "loginPageClick", param)
    }

    fun readPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("readPageClick", param)
        AppsFlyerEvent.pageClick(context, "readPageClick", param)
    }

    fun setPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("setPageClick", param)
        AppsFlyerEvent.pageClick(context, "setPageClick", param)
    }

    fun minePageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("minePageClick", param)
        AppsFlyerEvent.pageClick(context, "minePageClick", param)
    }

    fun safetyPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("safetyPageClick", param)
        AppsFlyerEvent.pageClick(context, "safetyPageClick", param)
    }

    fun vanishPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("vanishPageClick", param)
        AppsFlyerEvent.pageClick(context, "vanishPageClick", param)
    }

    fun optionPageClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("optionPageClick", param)
        AppsFlyerEvent.pageClick(context, "optionPageClick", param)
    }

    fun readPageShow(context: Context, param: Map<String, Any>){
        // Reaches the same three reporters as pageShow with isOne true, but SolarEngine and
        // Volcano get the name readPageShow instead of pageShow.
        SolarEngineEvent.customEvent("readPageShow", param)
        VolcanoEvent.logEvent("readPageShow", param)
        AppsFlyerEvent.pageShow(context, param)
    }

    fun readPageVipClick(context: Context, param: Map<String, Any>){
        SolarEngineEvent.customEvent("readPageVipClick", param)
        VolcanoEvent.logEvent("readPageVipClick", param)
        AppsFlyerEvent.pageClick(context, "readPageVipClick", param)
    }

    fun comicFoldClick(context: Context, param: Map<String, Any>){
        AppsFlyerEvent.pageClick(context, "comicFoldClick", param)
        VolcanoEvent.logEvent("comicFoldClick", param)
    }

    fun quitPopClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("quitPopClick", param)
        AppsFlyerEvent.pageClick(context, "quitPopClick", param)

    }

    /**
     * Volcano only, and the logged name is AiFloatPageShow rather than the method name, so the
     * event appears under that spelling.
     */
    fun aiFloatShow(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("AiFloatPageShow", param)
    }

    /**
     * Volcano only, logged under the name AiFloatPageClick.
     */
    fun aiFloatClick(context: Context, param: Map<String, Any>){
        VolcanoEvent.logEvent("AiFloatPageClick", param)
    }
}
