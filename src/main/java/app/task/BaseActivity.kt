package app.task

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base activity: the binding screens (base.ui.BaseBindingActivity) and the plain web
 * screens extend it, and ActivityStack tracks it.
 */
open class BaseActivity : AppCompatActivity()
