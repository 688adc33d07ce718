/*
 * Exposes AppsFlyer tracking entry points for init, start, deferred deep links, orders, payments,
 * page shows and page clicks, but every method body is empty, so each call returns without
 * recording or sending anything.
 */
package com.dratedor.oversea.advertise.appsflyer

import android.content.Context

/**
 * appsflyer埋点收集
 */
object AppsFlyerEvent {

    fun init(context: Context) {
    }

    fun start(context: Context) {
    }

    fun deeplink(onFoundDeferredDeepLink: Function3<*, *, *, *>) {
        // 统一的深度链接
    }

    // 创建订单事件
    fun createOrder(context: Context, params: Map<String, Any>) {
    }

    // 支付成功事件
    fun onPaySuccess(context: Context, params: Map<String, Any>) {
    }

    // 页面显示事件
    fun pageShow(context: Context, param: Map<String, Any>) {
    }

    // 页面点击事件
    fun pageClick(context: Context, name: String, param: Map<String, Any>) {
    }
}
