package utils

import androidx.annotation.StringRes
import com.welbeno.common.utils.BaseExtension

/** Resource lookups of screens that need plain, non-null text. */
object ResUtils {
    /** The string [resId] from the app's context; empty before the app has set its context. */
    @JvmStatic
    fun getString(@StringRes resId: Int): String = BaseExtension.getString(resId) ?: ""
}
