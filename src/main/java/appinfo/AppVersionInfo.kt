package appinfo

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The app's package name and version, as the request headers send them. */
object AppVersionInfo {
    @JvmStatic
    fun getApplicationId(context: Context): String = context.packageName

    @JvmStatic
    fun getVersionCode(context: Context): String =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toString()

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
