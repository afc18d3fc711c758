package com.ixtebex.storage

/** What the storage screen shows: a message while working, or the list of items. */
sealed interface StorageState {
    /**
     * The message is shown as given while loading.
     */
    data class LoadingState(val message: String) : StorageState

    data class LoadedState(val items: List<StorageItem>) : StorageState
}
