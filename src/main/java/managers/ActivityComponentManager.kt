/*
 * Builds an activity's component once and returns the same object on every later call.
 * generatedComponent uses double-checked locking over a volatile field. createComponent wires the
 * application's component and the retained component into a DialogFactory. retainedComponent
 * fetches that retained component from the activity's ViewModelStore through a local factory.
 */
package managers

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.startup.AppComponent
import app.startup.DialogFactory
import app.startup.RetainedComponent
import componentmanager.GeneratedComponentManager
import config.FontConfig
import config.ProcessState
import savedstate.SavedStateHandleHolder

/**
 * Builds and keeps one activity's injection component (Hilt's ActivityComponentManager, written
 * out by hand): a [DialogFactory] over the application's component and the activity's retained
 * component.
 */
class ActivityComponentManager(private val activity: Activity) : GeneratedComponentManager {
    /**
     * Volatile, so that a component published under the lock is seen fully built by threads that
     * read it without locking.
     */
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    override fun generatedComponent(): Any {
        // Fast path that takes no lock once the component exists.
        component?.let { return it }
        synchronized(lock) {
            // Checked again under the lock, so that two threads racing past the fast path build
            // only one component.
            return component ?: createComponent().also { component = it }
        }
    }

    /** The activity's saved-state holder; it is the same object again after a recreation. */
    val savedStateHandleHolder: SavedStateHandleHolder
        get() = retainedComponent().savedStateHandleHolder

    private fun createComponent(): DialogFactory {
        // The application's component comes from the Application, which owns it (AppBootstrap).
        val app = (activity.application as P9.b_2).c() as AppComponent
        return DialogFactory(
            app, retainedComponent(), ProcessState(), FontConfig(), ProcessState(), FontConfig(), activity
        )
    }

    /**
     * The retained component is a view model of the activity, so a recreated activity gets the one
     * its predecessor made. The activity's own factory is not used: it asks this manager.
     */
    private fun retainedComponent(): RetainedComponent {
        // Throws ClassCastException if the activity is not a ComponentActivity.
        val owner = activity as ComponentActivity
        val factory = object : ViewModelProvider.Factory {
            // Called only when the store holds no RetainedComponent yet; the holder receives the
            // activity's default creation extras, which include its saved-state registry owner.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                modelClass.cast(RetainedComponent(SavedStateHandleHolder(extras)))!!
        }
        return ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
            .get(RetainedComponent::class.java)
    }
}
