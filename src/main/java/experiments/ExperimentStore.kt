/*
 * fromActivity and fromFragment both return factory(delegate). The wrapping factory builds a view
 * model itself, by reflection, when keys holds its class or when it has no no-argument
 * constructor, and passes every other class to the delegate. Building resolves constructor
 * parameters recursively through provide.
 */
package experiments

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.api.RetrofitClient
import store.SessionStore

/**
 * Makes an activity's view-model factory (Hilt's DefaultViewModelFactories.InternalFactoryFactory,
 * written out by hand). [kind] is the merged class's branch, [keys] names the app's view models
 * and [viewModels] is what they are built from.
 */
class ExperimentStore(
    val kind: Int,
    private val keys: Map<Class<*>, Boolean>,
    private val viewModels: SessionStore,
) {
    fun fromActivity(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        factory(delegate)

    fun fromFragment(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        factory(delegate)

    /**
     * The app's view models (those in [keys], and any whose constructors all take parameters) are
     * built here; all others by [delegate].
     */
    private fun factory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // Only the presence of a key counts, so a false value in keys still routes the class
            // here. For example, a class whose only constructor takes a ComicRepository goes to
            // build even without a key, while a class that has a no-argument constructor and no
            // key goes to the delegate.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (keys.containsKey(modelClass) || modelClass.constructors.none { it.parameterCount == 0 }) {
                    build(modelClass)
                } else {
                    delegate.create(modelClass, extras)
                }
        }

    /**
     * cast throws ClassCastException on a mismatch. It never returns null for the non-null
     * instance provide returns, so the !! does not trip.
     */
    private fun <T : ViewModel> build(modelClass: Class<T>): T = modelClass.cast(provide(modelClass))!!

    /**
     * The application where [type] is a context, the app's API client where it is the API; otherwise a new [type] from its constructor, whose
     * parameters are provided the same way, as the generated providers did (each view model got
     * repositories of its own).
     */
    private fun provide(type: Class<*>): Any {
        val app = viewModels.app
        // Any parameter type that the application object satisfies, such as Context, receives the
        // app itself.
        if (type.isInstance(app)) return app
        // ApiService is taken from RetrofitClient's shared instance rather than built by
        // reflection.
        if (type == ApiService::class.java) return RetrofitClient.apiService
        // The fullest constructor (a Kotlin class with default arguments has a no-argument one too).
        val constructor = type.constructors.filterNot { it.isSynthetic }.maxBy { it.parameterCount }
        // Every parameter is built fresh by recursion. For example, a view model taking
        // ComicRepository gets ComicRepository(api), whose ApiService parameter resolves to
        // RetrofitClient.apiService. A type with no public non-synthetic constructor makes maxBy
        // throw NoSuchElementException.
        return constructor.newInstance(*constructor.parameterTypes.map { provide(it) }.toTypedArray())
    }
}
