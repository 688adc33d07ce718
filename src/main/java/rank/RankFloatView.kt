/*
 * Wraps one lookup of the leaderboard float by its tag.
 */
package rank

import android.app.Activity
import com.petterp.floatingx.FloatingX

/**
 * The app-wide reading-leaderboard float (FloatingX tag "GalvoRaFloatView") as a screen sees it;
 * the reader keeps it out of the way.
 */
class RankFloatView(activity: Activity) {

    /** Takes the float off screen, if it is installed; a later show brings it back. */
    fun hide() {
        // The control is looked up by tag on every call, so no reference to the float is kept
        // here.
        FloatingX.controlOrNull("GalvoRaFloatView")?.hide()
    }
}
