package app.device

import android.app.ActivityManager
import android.content.Context
import androidx.room.G_2

/** Facts about the device that the reader's image loading adapts to. */
object DeviceInfo {
    /** Whether the system counts this as a low-RAM device. */
    @JvmStatic
    fun isLowEndDevice(): Boolean =
        (G_2.m().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
}
