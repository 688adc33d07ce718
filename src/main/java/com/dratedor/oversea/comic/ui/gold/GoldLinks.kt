/*
 * Extension functions on CashierViewModel that start activities from a given Activity. Two hand a
 * web address to whatever app handles ACTION_VIEW, and the third builds an explicit VipActivity
 * intent. None reads or changes the view model's state.
 */
package com.dratedor.oversea.comic.ui.gold

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.payment.CashierViewModel
import com.dratedor.oversea.comic.ui.vip.VipActivity
import session.UserSession

/*
 * The top-up page's links, reached through its view model: customer service and help open in the
 * browser, the VIP banner opens the VIP page for the same comic.
 */

/** Opens the customer-service page of the config (onlineCustomer). */
fun CashierViewModel.openCustomerService(activity: Activity) {
    // Returns with nothing opened when there is no config or no contactUrl, and an empty url is
    // skipped too.
    val url = UserSession.config?.contactUrl ?: return
    if (url.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Opens the help page about gold. */
fun CashierViewModel.openHelp(activity: Activity) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.reader-app.example/GoldHelp.html")))
}

/** Opens the VIP page from the top-up page, for [comicId] when one is being read. */
fun CashierViewModel.openVip(activity: Activity, comicId: String) {
    val intent = Intent(activity, VipActivity::class.java)
    intent.putExtra("comic_id", comicId)
    // enter_vip_from and from both carry coinPage, so the VIP page sees the same opener under
    // either key.
    intent.putExtra("enter_vip_from", "coinPage")
    intent.putExtra("from", "coinPage")
    activity.startActivity(intent)
}
