package app.startup

import androidx.lifecycle.ViewModel
import savedstate.SavedStateHandleHolder

/**
 * The part of an activity's injection that outlives configuration changes (Hilt's activity-retained
 * component, written out by hand): it is kept in the activity's ViewModelStore and holds the
 * activity's saved-state holder.
 */
class RetainedComponent(val savedStateHandleHolder: SavedStateHandleHolder) : ViewModel()
