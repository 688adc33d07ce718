package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** A page's view model made on first use (androidx's ViewModelLazy, from the producers viewModels() passes). */
class ViewModelHolder(
    viewModelClass: KClass<out ViewModel>,
    storeProducer: () -> Any,
    factoryProducer: () -> ViewModelProvider.Factory,
    extrasProducer: () -> Any,
) : Lazy<ViewModel> by ViewModelLazy(
    viewModelClass,
    { storeProducer() as ViewModelStore },
    factoryProducer,
    { extrasProducer() as CreationExtras },
)
