/*
 * Carries picture data for Gson, kept through shrinking; only isSelect is mutable, defaulting to
 * false.
 */
package at.will.play.aichat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SecretPicture(
    val coin: Int,
    val comicId: Int,
    val id: Int,
    val img: String,
    val isUnlock: Int,
    val url: String,
    @SerializedName("type")
    val backgroundStatus: Int,
    var isSelect: Boolean = false,
)
