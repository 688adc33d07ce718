/*
 * Runs one of several coroutine bodies, chosen by the id given at construction. The value and
 * captured fields hold whatever that body needs, usually a view model, an activity or a callback.
 * Most branches cast the incoming result and store it in a view model's LiveData. Others start a
 * payment page, merge video ids, forward a raw database connection or report a failed lookup.
 * Every cast is unchecked, so the id must match the argument types supplied with it.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package measurement2

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.room.coroutines.RawConnectionAccessor
import account.AccountDeleteViewModel
import app.galvora.GalvoRaViewModel
import app.search.SearchViewModel
import app.shake.SharedUtils
import app.update.UpdateTabsViewModel as SupportListViewModel
import app.video.VideoViewModel
import app.renranix.RenraNixViewModel
import billing.OrderRequest
import com.welbeno.common.const_.Const
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dratedor.pay.livpay.LivPayWebActivity
import com.synovo.pay.payermax.PayerMaxWebActivity
import com.synovo.pay.sitobank.SitoBankWebActivity
import com.dratedor.oversea.comic.model.AccountBindInfo
import com.dratedor.oversea.comic.model.UpdateTab
import com.dratedor.oversea.comic.model.Video
import newworks.NewWorksViewModel
import gardarix.GardaRixViewModel

class CoroutineTask(id: Int, private val value: Any?, private val captured: Any?) : suspend (Any?) -> Any? {
    private val _id = id

    override suspend fun invoke(it: Any?): Any? {
        when(_id) {
            0 -> throw NullPointerException()
            // Hands the accessor's raw connection to the captured function and returns whatever
            // that function returns; this is the only branch whose result comes from other code.
            1 -> return (captured as (Any?) -> Any?).invoke((it as RawConnectionAccessor).rawConnection)
            2 -> {
                (captured as SupportListViewModel).tabs.value = it as List<UpdateTab>
                return Unit
            }
            3 -> {
                ((captured as RenraNixViewModel).data as MutableLiveData<Any?>).value = it as List<*>
                return Unit
            }
            4 -> {
                (captured as NewWorksViewModel).mutableWorks.value = it as List<*>
                return Unit
            }
            5 -> {
                val activity = captured as Activity
                var intent: Intent? = null
                // The payment type string selects the web activity by exact, case-sensitive match,
                // so "LivPay" opens LivPayWebActivity.
                when ((value as OrderRequest).payment.type) {
                    "SitoBank" -> intent = Intent(activity, SitoBankWebActivity::class.java)
                    "LivPay" -> intent = Intent(activity, LivPayWebActivity::class.java)
                    "PayerMax" -> intent = Intent(activity, PayerMaxWebActivity::class.java)
                }
                activity.startActivity(intent)
                return Unit
            }
            6 -> {
                val v = captured as VideoViewModel
                val set = v.videoList
                val json = SharedUtils.decodeWrappedBase64(it as String)
                val result = ArrayList<Video>()
                val data: List<String>? = try {
                    Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (data != null) {
                    // Only ids not already in videoList are posted: with videoList holding "a" and
                    // a payload of ["a","b"], fresh is ["b"], which is added to videoList and
                    // becomes one Video.
                    val fresh = data.filter { it !in set }
                    set.addAll(fresh)
                    for (videoId in fresh) {
                        result.add(Video(videoId))
                    }
                }
                // When parsing failed, result stays empty, so observers still receive a new, empty
                // list instead of keeping the old value.
                v.mutableVideos.value = result
                return Unit
            }
            7 -> {
                (captured as GardaRixViewModel).mutableData.value = it as List<*>
                return Unit
            }
            8 -> {
                (captured as GalvoRaViewModel)._Livedata.value = it as List<*>
                return Unit
            }
            9 -> {
                (value as SearchViewModel)._keywordState.value = listOf(false, captured as String)
                return Unit
            }
            10 -> {
                (captured as AccountDeleteViewModel).deleteState.value = it as AccountBindInfo
                return Unit
            }
            else -> {
                val message = value as String
                val msg = "timeDebug getGAID failed: $message"
                if (Const.IS_DEBUG) Log.d("Evrimex_Comic", msg)
                // The callback is optional: when present it gets false plus the message and Unit
                // is returned, otherwise the branch returns null.
                val callback = captured as ((Boolean, String) -> Any?)?
                if (callback != null) {
                    callback.invoke(false, message)
                    return Unit
                }
                return null
            }
        }
    }
}
