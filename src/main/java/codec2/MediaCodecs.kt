/*
 * Builds and starts platform media codecs, picks an encoder for a target format, and answers typed
 * lookups from a fixed set of shared instances. The constructor's `type` decides which branch
 * `zza` takes, and the companion builds one instance for each constant from 16 to 29.
 * `createCodecWrapper` goes through `createCodec` and then configure and start, in that order,
 * before it wraps the codec with the request's callback. The companion also has small helpers for
 * a GET connection and a main-thread check.
 */
package codec2

import android.content.Context
import android.media.MediaCodec
import android.os.Build
import android.os.Looper
import android.os.Trace
import android.view.Surface
import app.util.CallbackAdapter
import app.util.HttpConnectionResponse
import app.util.StringFormatUtils
import codec.CodecAdapter
import codec.CodecFactory
import codec.CodecInfo
import codec.CodecWrapper
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpo
import com.google.android.gms.internal.measurement.zzqa
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzqy
import com.dratedor.oversea.comic.api.RetrofitClient
import core.ContextKey
import encoder.Encoder
import encoder.EncoderOption
import encoder.EncoderResult
import encoder.factory.EncoderFactoryV2
import encoder.impl.AacEncoder
import encoder.impl.EncoderImpl
import encoder.impl.PassthroughEncoder
import format.FormatMapper
import org.json.JSONObject
import platform.CodecRequest
import registry.EncoderRegistry
import registry.FeatureRegistry
import registry.HistoryRepository
import registry.VideoRepository
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.EnumMap

class MediaCodecs(@JvmField val type: Int) : CodecFactory, Encoder, ContextKey, EncoderRegistry {

  /**
   * Releases the codec if configuring or starting it throws, then rethrows the same exception. If
   * `createCodec` itself fails, `codec` is still null and nothing is released.
   */
  override fun createCodecWrapper(codecRequest: CodecRequest): CodecWrapper {
    var codec: MediaCodec? = null
    try {
      codec = createCodec(codecRequest)
      Trace.beginSection("configureCodec")
      val surface: Surface? = codecRequest.surface
      var flags = 0
      // Flag bit 8 is set only when all three hold: there is no output surface, the codec info
      // reports block model, and the API level is at least 35. In every other case the flags stay
      // 0.
      if (surface == null && codecRequest.info.blockModel && Build.VERSION.SDK_INT >= 35) {
        if (Build.VERSION.SDK_INT >= 35) {
          flags = flags or 8
        }
      }

      // `configure` must come before `start`; `MediaCodec` throws `IllegalStateException` if the
      // order is reversed.
      codec.configure(codecRequest.format, surface, codecRequest.crypto, flags)
      Trace.endSection()
      Trace.beginSection("startCodec")
      codec.start()
      Trace.endSection()
      return CodecAdapter(codec, codecRequest.callback)
    } catch (e: IOException) {
      codec?.release()
      throw e
    } catch (e: RuntimeException) {
      codec?.release()
      throw e
    }
  }

  /**
   * Suspends until the API call completes. A null `contact` is passed to the service unchanged.
   */
  suspend fun submitFeedback(feedback: String, contact: String?): Any? {
    val apiService = RetrofitClient.apiService
    return apiService.feedback(feedback, contact).apiData()
  }

  override fun encode(data: String, targetFormat: Int, options: EnumMap<EncoderOption?, Any?>): EncoderResult {
    // The raw format is first turned into an ordinal, and only that ordinal picks the encoder. For
    // example, ordinal 6 selects `AacEncoder(1)`. Ordinals 9, 12 and 13, and any value above 15,
    // throw `IllegalArgumentException`.
    val encoder: Encoder = when (FormatMapper.ordinal(targetFormat)) {
      0 -> EncoderFactoryV2(12)
      1 -> PassthroughEncoder()
      2 -> EncoderImpl(2)
      3 -> EncoderImpl(3)
      4 -> EncoderImpl(1)
      5 -> EncoderFactoryV2(15)
      6 -> AacEncoder(1)
      7 -> AacEncoder(0)
      8 -> EncoderImpl(0)
      10 -> VideoRepository(18)
      11 -> HistoryRepository(22)
      14 -> CallbackAdapter(13)
      15 -> AacEncoder(2)
      else -> throw IllegalArgumentException("No encoder available for format ${StringFormatUtils.formatName(targetFormat)}")
    }
    // The chosen encoder receives the original `data`, `targetFormat` and `options` without
    // changes.
    return encoder.encode(data, targetFormat, options)
  }

  // Reading FeatureRegistry.flags makes sure the registry is initialised before the flag value is read.
  override fun zza(): Any? {
    // The branch is chosen by the `type` fixed at construction. `CODEC_INT_D` (29) and any type
    // without its own case fall into the `else` branch. Some branches convert their result with
    // `toInt()`, so callers get an `Int` there and the raw value elsewhere.
    return when (type) {
      CODEC_INT_C -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzr().toInt()
      }
      CODEC_FLAG_B -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzl()
      }
      CODEC_INT_A -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzal().toInt()
      }
      CODEC_INT_B -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzak().toInt()
      }
      CODEC_LIST_A -> {
        val featureRegistry = FeatureRegistry.flags
        zzqy.zza()
      }
      CODEC_LIST_B -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzn()
      }
      CODEC_LIST_C -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzN()
      }
      CODEC_LIST_D -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzA()
      }
      CODEC_LIST_E -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzJ()
      }
      DEFAULT_FLAG_A -> {
        zzqa.zza()
      }
      DEFAULT_FLAG_B -> {
        val featureRegistry = FeatureRegistry.flags
        zzqp.zzd()
      }
      HW_ACCELERATED_FLAG -> {
        zzpi.zza()
      }
      SECURE_FLAG -> {
        zzpo.zzb()
      }
      else -> {
        val featureRegistry = FeatureRegistry.flags
        zzpc.zzK().toInt()
      }
    }
  }

  fun resolveMode(nameOrType: Int): Int {
    // Maps only 7 to 6; every other input, including negative values, gives 3.
    return if (nameOrType == 7) 6
    else 3
  }

  /**
   * The context is not stored; the instance simply has type 4.
   */
  public constructor(context: Context) : this(4) {
  }

  public constructor(productJson: JSONObject) : this(7) {
    val billingPeriod = productJson.optString("billingPeriod")
    val currencyCode = productJson.optString("priceCurrencyCode")
    val originalPrice = productJson.optString("formattedPrice")
    val originalPriceMicros = productJson.optLong("priceAmountMicros")
    val recurrenceMode = productJson.optInt("recurrenceMode")
    val billingCycleCount = productJson.optInt("billingCycleCount")
  }

  companion object {
    const val HW_ACCELERATED_FLAG = 16
    const val SECURE_FLAG = 17
    const val DEFAULT_FLAG_A = 18
    const val DEFAULT_FLAG_B = 19
    const val CODEC_LIST_A = 20
    const val CODEC_FLAG_B = 21
    const val CODEC_INT_A = 22
    const val CODEC_INT_B = 23
    const val CODEC_INT_C = 24
    const val CODEC_LIST_B = 25
    const val CODEC_LIST_C = 26
    const val CODEC_LIST_D = 27
    const val CODEC_LIST_E = 28
    const val CODEC_INT_D = 29

    /**
     * These shared instances are created once, when the companion is initialised, and each is
     * bound to one lookup type.
     */
    @JvmField val hwAcceleratedFlag = MediaCodecs(HW_ACCELERATED_FLAG)
    @JvmField val secureFlag = MediaCodecs(SECURE_FLAG)
    @JvmField val defaultFlagA = MediaCodecs(DEFAULT_FLAG_A)
    @JvmField val defaultFlagB = MediaCodecs(DEFAULT_FLAG_B)
    @JvmField val codecListA = MediaCodecs(CODEC_LIST_A)
    @JvmField val codecFlagB = MediaCodecs(CODEC_FLAG_B)
    @JvmField val codecIntA = MediaCodecs(CODEC_INT_A)
    @JvmField val codecIntB = MediaCodecs(CODEC_INT_B)
    @JvmField val codecIntC = MediaCodecs(CODEC_INT_C)
    @JvmField val codecListB = MediaCodecs(CODEC_LIST_B)
    @JvmField val codecListC = MediaCodecs(CODEC_LIST_C)
    @JvmField val codecListD = MediaCodecs(CODEC_LIST_D)
    @JvmField val codecListE = MediaCodecs(CODEC_LIST_E)
    @JvmField val codecIntD = MediaCodecs(CODEC_INT_D)

    @JvmStatic
    fun createCodec(codecRequest: CodecRequest): MediaCodec {
      // Throws `ClassCastException` if the request's info is not a `CodecInfo`.
      val name = (codecRequest.info as CodecInfo).name
      Trace.beginSection("createCodec:$name")
      // Throws `IOException` if no codec with this name exists; `createCodecWrapper` lets that
      // propagate.
      val codec = MediaCodec.createByCodecName(name)
      Trace.endSection()
      return codec
    }

    @JvmStatic
    fun openConnection2(temporaryUrl: String): HttpConnectionResponse {
      // Opens the connection and connects at once. Network failures surface as `IOException` from
      // `connect()`.
      val connection = URL(temporaryUrl).openConnection() as HttpURLConnection
      connection.requestMethod = "GET"
      connection.connect()
      return HttpConnectionResponse(connection)
    }

    @JvmStatic
    val isMainThread: Boolean
      get() = Looper.myLooper() == Looper.getMainLooper()
  }
}
