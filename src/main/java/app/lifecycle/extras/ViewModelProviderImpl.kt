package app.lifecycle.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.lifecycle.keys.ViewModelKeys
import app.lifecycle.keys.ViewModelKeys.VIEW_MODEL_KEY
import kotlin.reflect.KClass

/**
 * Helper class responsible for resolving or creating a [ViewModel] instance
 * based on its key and factory.
 *
 * This internal resolver handles instance caching in the [ViewModelStore],
 * creation via [ViewModelProvider.Factory], and notifies a
 * [ViewModelProvider.OnRequeryFactory] when a cached instance is reused.
 */
@PublishedApi
internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: Extras
) {

    /**
     * Returns a [ViewModel] instance for the given [modelClass] and [key].
     * If the instance already exists in the store, it is returned (after notifying the factory
     * if it is a [ViewModelProvider.OnRequeryFactory]).
     * Otherwise, it is created, cached, and returned.
     * [key] defaults to the default key of [modelClass].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.getDefaultKey(modelClass)
    ): T {
        // 1. Try to fetch an existing ViewModel from the cache
        val existing = store[key]
        // isInstance is false for null or for a different type under this key. Then a new instance
        // is created with VIEW_MODEL_KEY set to key, and stored under key, replacing the old
        // entry.
        if (modelClass.isInstance(existing)) {
            // The unchecked cast cannot fail here because isInstance was checked above.
            val viewModel = existing as T
            // onRequery is called only when a cached instance is reused, never for one just
            // created.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel)
            }
            return viewModel
        }

        // 2. Build extras passed to the factory (includes VIEW_MODEL_KEY)
        val finalExtras = MutableExtras(extras).apply {
            set(VIEW_MODEL_KEY, key)
        }

        // 3. Create the ViewModel instance using the factory logic
        return ViewModelCreator.create(factory, modelClass, finalExtras).also { newViewModel: T ->

            // 4. Store the created instance in the cache
            store.put(key, newViewModel)
        }
    }
}
