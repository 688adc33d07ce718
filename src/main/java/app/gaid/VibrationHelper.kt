package app.gaid

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.dratedor.oversea.comic.App

/**
 * Simple haptic-feedback helper that plays a 40 ms one-shot vibration.
 */
object VibrationHelper {

    lateinit var vibrator: Vibrator

    /**
     * Must be called once before any [vibrate] call.
     */
    @Suppress("DEPRECATION")
    fun initVibrator(context: App) {
        // Before API 31 VibratorManager is unavailable, so the older service is used.
        vibrator = if (Build.VERSION.SDK_INT >= 31) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Triggers a one-shot 40 ms vibration. No-op if device has no vibrator.
     */
    fun vibrate() {
        // Throws if initVibrator has not run, because vibrator is lateinit.
        if (!vibrator.hasVibrator()) return
        // VibrationEffect exists only from API 26; older devices take the deprecated millisecond
        // call.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(40)
        }
    }
}
