/*
 * Looks up the injected component of an activity, or of a fragment's host activity, and asks its
 * router for a factory that wraps delegateFactory. Both paths share one chain: cast to
 * GeneratedComponentManager, take generatedComponent(), cast it to DialogFactory, then call
 * createRouter().
 */
package support

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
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
        // Throws ClassCastException when the activity does not implement GeneratedComponentManager
        // or its component is not a DialogFactory.
        val component = (activity as GeneratedComponentManager).generatedComponent() as DialogFactory
        return component.createRouter().fromActivity(activity, delegateFactory)
    }

    /** A fragment's view models are built by its activity's component. */
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // requireActivity() throws IllegalStateException while the fragment is not attached, so
        // this can only run once it is.
        val component = (fragment.requireActivity() as GeneratedComponentManager).generatedComponent() as DialogFactory
        return component.createRouter().fromFragment(fragment, delegateFactory)
    }
}
