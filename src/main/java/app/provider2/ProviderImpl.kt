/*
 * Bundles several unrelated roles into one class, with a constructor-set kind choosing behaviour
 * where roles overlap. For device identifiers, asInterface wraps a binder and fetchId dispatches
 * on the same kind, so fetchId needs an object made by asInterface on an instance of equal kind;
 * getOaid queries a content provider instead. For subtitles, three methods switch on the format's
 * MIME type over the same nine types. The rest forward suspend calls to a shared Retrofit service,
 * set a CardView's padding from its background drawable, or return fixed values.
 */
package app.provider2

import chapter.ChapterListHolder
import deviceid.DeviceIdServiceProxy
import deviceid.DeviceIdServiceStub
import deviceid.OpenDeviceIdentifierService
import deviceid.OpenDeviceIdentifierServiceProxy
import deviceid.OpenDeviceIdentifierServiceStub
import keys.ContextKey
import base.ProviderBase
import loading.LoadCallback
import loading.LoadError
import support.SupportCheck
import spec.ProviderSpec
import subtitle.SubtitleDecoder
import subtitle.SubtitleDecoderFactory
import listener.ProviderListener
import oaid.OaidResult
import logging.LogManager
import app.syrinor.FetchSource
import media.HiltEntryPoint
import dvb.DvbSubtitleDecoder
import bitmap.BitmapSubtitleDecoder
import mp4vtt.Mp4VttDecoder
import webvtt.WebVttDecoder
import tx3g.Tx3gDecoder
import ssa.SsaDecoder
import subrip.SubripDecoder
import ttml.TtmlDecoder
import roundrect.RoundRectDrawable
import roundrect.RoundRectDrawableWithShadow
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.InviteCode
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import androidx.cardview.widget.CardView

// Shared implementation of several interfaces; kind selects the variant where they overlap.
class ProviderImpl : ChapterListHolder, ProviderBase, LoadCallback, SupportCheck, ContextKey, ProviderSpec, SubtitleDecoderFactory, ProviderListener {
    /**
     * Read by asInterface and fetchId: 0 selects the open-device-identifier path, every other
     * value the device-id-service path.
     */
    val kind: Int
    /**
     * Ignores scope; 18 is non-zero, so this instance takes the device-id-service path.
     */
    constructor(scope: FetchSource) {
        this.kind = 18
    }
    constructor(callbackType: Int) {
        this.kind = callbackType
    }
    override fun getName(): String {
        return "Nubia"
    }
    /**
     * Kind 0 wraps obj with OpenDeviceIdentifierServiceStub, any other kind with
     * DeviceIdServiceStub.
     */
    override fun asInterface(obj: IBinder?): Any? {
        return when (kind) {
            0 -> OpenDeviceIdentifierServiceStub.asInterface(obj)
            else -> DeviceIdServiceStub.asInterface(obj)
        }
    }
    /**
     * Casts service to the type asInterface made for this kind, so a mismatched object throws
     * ClassCastException; kind 0 yields a Pair, others a String.
     */
    @Throws(RemoteException::class)
    override fun fetchId(service: Any?): Any? {
        return when (kind) {
            0 -> fetchOaid(service as OpenDeviceIdentifierService?)
            else -> fetchDeviceId(service as DeviceIdServiceProxy)
        }
    }
    override fun shutdown() { }
    override fun getTokenPath(): String {
        return "oauth/access_token"
    }
    override fun getExtendTokenName(): String? {
        return "fb_extend_sso_token"
    }
    /**
     * Strictly greater, so API 28 gives false and 29 or higher gives true; context is unused.
     */
    override fun isApiLevelAbove28(context: Context?): Boolean {
        return Build.VERSION.SDK_INT > 28
    }
    /**
     * Returns an OaidResult only when the provider's reply has code 0; a missing provider, a null
     * bundle, a non-zero code or any exception all give null.
     */
    override fun getOaid(context: Context): OaidResult? {
        val uri = Uri.parse("content://cn.nubia.identity/identity")
        try {
            // A null client means no provider serves this authority, and the method returns null
            // without calling it.
            val client = context.contentResolver.acquireContentProviderClient(uri) ?: return null
            val result = client.call("getOAID", null, null)
            client.close()
            if (result != null) {
                // A missing code key defaults to -1 and so counts as failure.
                val code: Int = result.getInt("code", -1)
                if (code == 0) {
                    val oaid = OaidResult(2)
                    oaid.id = result.getString("id")
                    return oaid
                }
                // On failure, a non-empty provider message is logged before falling through to
                // null.
                val message = result.getString("message")
                if (!TextUtils.isEmpty(message)) {
                    (LogManager.get() as LogManager).log(1, null, message)
                }
            }
        } catch (e: Exception) {
            (LogManager.get() as LogManager).logError(1, "getOaid failed", e)
        }
        return null
    }

    // ---- API calls ----
    suspend fun delete(userId: String): Any? = RetrofitClient.apiService.deleteAccount(userId).apiData()
    /**
     * Each API helper forwards its arguments to RetrofitClient.apiService and returns what
     * apiData() yields; call exceptions reach the caller.
     */
    suspend fun getBindInfo(): Any? = RetrofitClient.apiService.getBindInfo().apiData()
    suspend fun getMore(key: String, page: Int, pageSize: Int): Any? = RetrofitClient.apiService.getMore(key, page, pageSize).apiData()
    suspend fun search(key: String, page: Int, pageSize: Int): Any? = RetrofitClient.apiService.search(key, page, pageSize).apiData()
    suspend fun searchRecommend(key: String): Any? = RetrofitClient.apiService.searchRecommend(key).apiData()
    suspend fun sendInviteCode(code: String): Boolean {
        val invite: InviteCode? = RetrofitClient.apiService.sendInviteCode(code).apiData()
        // True only for a non-null InviteCode whose type is 1; a null result gives false.
        return invite?.type == 1
    }

    /**
     * Syncs the background RoundRectDrawable with elevation and the CardView's padding flags, then
     * pads targetView: zero without compat padding, otherwise the shadow padding.
     */
    fun setCardRadius(
        targetView: WebVttDecoder,
        elevation: Float
    ) {
        val bgDrawable: RoundRectDrawable = targetView.background as RoundRectDrawable
        val cardView: CardView = targetView.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // Touches the drawable only when a value changed, so repeated identical calls skip bound
        // updates and redraws.
        if (elevation != bgDrawable.padding || bgDrawable.insetForPadding != useCompatPadding || bgDrawable.insetForRadius != preventCornerOverlap) {
            bgDrawable.padding = elevation
            bgDrawable.insetForPadding = useCompatPadding
            bgDrawable.insetForRadius = preventCornerOverlap
            // Bounds are recomputed from the new values before invalidateSelf asks for a redraw.
            bgDrawable.updateBounds(null)
            bgDrawable.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            targetView.setPadding(0, 0, 0, 0)
            return
        }
        val bgDrawable2: Drawable = targetView.background as Drawable
        val roundDrawable: RoundRectDrawable = bgDrawable2 as RoundRectDrawable
        // Read back from the drawable just updated, so this equals elevation.
        val maxElevation: Float = roundDrawable.padding
        val cornerRadius: Float = roundDrawable.radius
        // Rounded up to whole pixels, so a computed 3.2 becomes 4.
        val horizontal = Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(maxElevation, cornerRadius, cardView.preventCornerOverlap).toDouble()).toInt()
        val vertical = Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(maxElevation, cornerRadius, cardView.preventCornerOverlap).toDouble()).toInt()
        targetView.setPadding(horizontal, vertical, horizontal, vertical)
    }
    override fun isSupported(): Boolean {
        return true
    }

    override fun onComplete(
        errorState: LoadError,
        responseCode: Boolean
    ) {
    }

    /**
     * ssa, vtt, subrip and ttml map to 1; mp4-vtt, tx3g, pgs, vobsub and dvbsubs map to 2.
     */
    override fun getTrackType(format: HiltEntryPoint): Int {
        val mime: String? = format.mimeType
        if (mime != null) {
            when (mime) {
                "text/x-ssa" -> return 1
                "text/vtt" -> return 1
                "application/x-mp4-vtt" -> return 2
                "application/x-subrip" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "application/pgs" -> return 2
                "application/vobsub" -> return 2
                "application/dvbsubs" -> return 2
                "application/ttml+xml" -> return 1
                else -> { }
            }
        }
        // Reached for null or any unlisted type; the message then shows null or that type.
        throw IllegalArgumentException("Unsupported MIME type: " + mime)
    }

    /**
     * Matches the same nine types but returns false for anything else, including null, instead of
     * throwing.
     */
    override fun isTextSubtitleMime(format: HiltEntryPoint): Boolean {
        val mime: String? = format.mimeType
        if (mime == "text/x-ssa") return true
        if (mime == "text/vtt") return true
        if (mime == "application/x-mp4-vtt") return true
        if (mime == "application/x-subrip") return true
        if (mime == "application/x-quicktime-tx3g") return true
        if (mime == "application/pgs") return true
        if (mime == "application/vobsub") return true
        if (mime == "application/dvbsubs") return true
        return if (mime == "application/ttml+xml") true else false
    }

    /**
     * Builds a new decoder per call; ssa, tx3g, vobsub and dvbsubs receive the format's
     * initialization data, pgs a fixed argument.
     */
    override fun createDecoder(format: HiltEntryPoint): SubtitleDecoder {
        val mime: String? = format.mimeType
        val init: List<ByteArray?> = format.initializationData
        if (mime != null) {
            when (mime) {
                "text/x-ssa" -> return SsaDecoder(init)
                "text/vtt" -> return WebVttDecoder()
                "application/x-mp4-vtt" -> return Mp4VttDecoder()
                "application/x-subrip" -> return SubripDecoder()
                "application/x-quicktime-tx3g" -> return Tx3gDecoder(init)
                "application/pgs" -> return BitmapSubtitleDecoder(14)
                "application/vobsub" -> return BitmapSubtitleDecoder(init)
                "application/dvbsubs" -> return DvbSubtitleDecoder(init)
                "application/ttml+xml" -> return TtmlDecoder()
                else -> { }
            }
        }
        // Null or unknown types throw, so isTextSubtitleMime can be checked first.
        throw IllegalArgumentException("Unsupported MIME type: " + mime)
    }

    override fun shouldRetry(errorState: LoadError): Boolean {
        return false
    }

    // ---- fetch helpers ----
    private fun fetchDeviceId(
        intf: DeviceIdServiceProxy
    ): String? {
        // Pooled parcels are recycled in finally, even when transact or readException throws.
        val data: Parcel = Parcel.obtain()
        val reply: Parcel = Parcel.obtain()
        try {
            // The token must match the descriptor the remote service checks, or the call is
            // rejected.
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
            intf.remote.transact(1, data, reply, 0)
            // Rethrows any exception the remote side wrote, so the string is read only after
            // success.
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    /**
     * Null for a null service, otherwise the identifier and the limit flag from two transactions
     * on one binder.
     */
    private fun fetchOaid(
        intf: OpenDeviceIdentifierService?
    ): Pair<String?, Boolean>? {
        if (intf == null) return null
        // Only the proxy implementation exposes remote; any other implementation fails this cast.
        val binder: IBinder = (intf as OpenDeviceIdentifierServiceProxy).remote
        val oaid = fetchOaidString(binder)
        // A RemoteException in either call aborts the whole result.
        val limited = isOaidLimited(binder)
        return Pair(oaid, limited)
    }

    private fun fetchOaidString(
        binder: IBinder
    ): String? {
        val data: Parcel = Parcel.obtain()
        val reply: Parcel = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
            binder.transact(1, data, reply, 0)
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    private fun isOaidLimited(
        binder: IBinder
    ): Boolean {
        val data: Parcel = Parcel.obtain()
        val reply: Parcel = Parcel.obtain()
        return try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
            // Code 2 on the same token returns an int rather than a string.
            binder.transact(2, data, reply, 0)
            reply.readException()
            val flag: Int = reply.readInt()
            // Any non-zero value counts as limited: 1 gives true, 0 gives false.
            flag != 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
