// Stand-in for media3's cached audio manager (androidx.media3.common.audio.AudioManagerCompat's
// field, which media3 keeps private), under the name app.task.DispatchRunnable imports.
package audio

import android.media.AudioManager

object AudioHolder {
    /** The system audio manager, once a starter has looked it up. */
    var audioManager: AudioManager? = null
}
