package support

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.startup.DialogFactory
import componentmanager.GeneratedComponentManager

/**
 * The view-model factory of an injected activity (Hilt's DefaultViewModelFactories, written out by
 * hand): its component builds the app's view models, [delegateFactory] all others.
 */
object DefaultViewModelFactories {
    @JvmStatic
    fun getActivityFactory(
        activity: ComponentActivity,
        delegateFactory: ViewModelProvider.Factory,
    ): ViewModelProvider.Factory {
        val component = (activity as GeneratedComponentManager).generatedComponent() as DialogFactory
        return component.createRouter().fromActivity(activity, delegateFactory)
    }
}
