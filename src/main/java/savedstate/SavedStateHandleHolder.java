/*
 * Holds one nullable CreationExtras reference, where null marks the holder as stale; setExtras and
 * clear switch it between usable and stale.
 */
package savedstate;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Keeps the creation extras that an activity's SavedStateHandle is made from (Hilt's
 * SavedStateHandleHolder, written out by hand). It lives in the retained component, so it outlives
 * the activity; the activity clears {@link #extras} when it is destroyed and fills them again when
 * it is recreated.
 */
public final class SavedStateHandleHolder {

    public CreationExtras extras;

    /**
     * A holder built with null extras starts out invalid.
     */
    public SavedStateHandleHolder(CreationExtras extras) {
        this.extras = extras;
    }

    /** True when the extras were cleared by a destroyed activity and must be set again. */
    public boolean isInvalid() {
        return extras == null;
    }

    /**
     * Replaces whatever was held, so a recreated activity's extras take the place of older ones.
     */
    public void setExtras(CreationExtras extras) {
        this.extras = extras;
    }

    /** Drops the extras of a destroyed activity (what MultiScreenActivity does through the field). */
    public void clear() {
        extras = null;
    }
}
