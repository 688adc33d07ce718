package app.startup

import androidx.fragment.app.Fragment
import app.ui.support.ContinuationOwner

/**
 * A fragment's injection component (Hilt's fragment component, written out by hand), built from
 * its activity's component; the fragments' injection casts it to [ContinuationOwner].
 */
class FragmentComponent(val activityComponent: Any, val fragment: Fragment) : ContinuationOwner, P9.a_2
