package base.ui

import androidx.lifecycle.ViewModel

/**
 * The base of the app's screen view models.
 */
open class BaseViewModel : ViewModel()
