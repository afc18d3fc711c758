package com.ixtebex.storage

import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.appsize.AppSizeAnalytics
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Holds the list of storage categories and clearable items shown on screen, and drives both
 * refreshing and clearing.
 */
class StorageManagementViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val mutableState: MutableLiveData<StorageState> =
        MutableLiveData(StorageState.LoadingState("Refreshing..."))
    val state: LiveData<StorageState> = mutableState

    /**
     * Defaults to false when the key is absent, so `Clear All` is shown unless the caller
     * explicitly passes true.
     */
    private val isFromSettings = savedStateHandle.get<Boolean>("is_from_settings") ?: false

    private val appContext = application.applicationContext

    /**
     * At most one refresh or clear runs at a time; starting a new one cancels the previous job so
     * that stale results are not posted.
     */
    private var activeJob: Job? = null

    init {
        // Ensure we initialize the UI with data.
        refresh()
    }

    /**
     * A size of -1 is passed for items whose size gets filled in later from the collected app
     * sizes.
     */
    private suspend fun getItem(
        clearable: StorageClearable,
        size: Long? = -1,
    ): StorageItem.Item {
        // isFirst and isLast are set afterwards in refreshInternal().
        return StorageItem.Item(
            clearable = clearable,
            isEnabled = clearable.isEnabled(appContext),
            size = size,
        )
    }

    /**
     * Posts the list twice: first without sizes so the screen appears quickly, then again with
     * sizes once they are computed.
     */
    private suspend fun refreshInternal() {
        val items = buildList {
            add(
                StorageItem.CategoryTitle("Free up space"),
            )
            add(getItem(StorageClearable.HANDWRITING_MODEL, -1))
            add(getItem(StorageClearable.CACHE, -1))

            add(
                StorageItem.CategoryTitle("Typing history on your device"),
            )
            add(getItem(StorageClearable.ENGLISH_LEARNT_SUGGESTIONS, -1))
            add(getItem(StorageClearable.USER_REORDERED_NATIVE_WORDS, -1))
            add(getItem(StorageClearable.USER_ADDED_NATIVE_WORDS, -1))

            add(
                StorageItem.CategoryTitle("Clipboard"),
            )
            add(getItem(StorageClearable.CLIPBOARD_PINNED, -1))
            add(getItem(StorageClearable.CLIPBOARD_RECENT, -1))

            add(
                StorageItem.CategoryTitle("Recent usage and favorites"),
            )
            add(getItem(StorageClearable.RECENT_EMOJIS, -1))
            add(getItem(StorageClearable.RECENT_STICKERS, -1))
            add(getItem(StorageClearable.FAVORITE_STICKERS, -1))

            add(
                StorageItem.CategoryTitle("Created by you"),
            )
            add(getItem(StorageClearable.CUSTOM_PHOTO_THEMES, -1))
            add(getItem(StorageClearable.CUSTOM_STICKERS, -1))

            add(
                StorageItem.CategoryTitle("Settings"),
            )
            add(getItem(StorageClearable.USER_SETTINGS, StorageItem.NOT_CALCULATED))

            // Show `Clear All` only if not from settings.
            if (!isFromSettings) {
                add(getItem(StorageClearable.CLEAR_ALL, StorageItem.NOT_CALCULATED))
            }
        }

        // Mark the first and last item of each category.
        var lastItem: StorageItem.Item? = null
        // Counts items since the last category title; zero means the next item is the first in its
        // group.
        var indexUntilCategory = 0
        for (item in items) {
            when (item) {
                is StorageItem.Item -> {
                    // Always set the last item to current here, as it will either be the real last
                    // one, or the last item just above the next category (which will then be set
                    // as a "last" one right after).
                    lastItem = item

                    // Keep track if this is the first item under the category.
                    val isFirstItemInCategory = indexUntilCategory == 0
                    // For example, in "Clipboard" CLIPBOARD_PINNED gets isFirst and
                    // CLIPBOARD_RECENT later gets isLast. A category with a single item, such as
                    // "Settings" when opened from settings, gets both flags.
                    item.isFirst = isFirstItemInCategory

                    indexUntilCategory++
                }

                is StorageItem.CategoryTitle -> {
                    // Last item of previous category.
                    lastItem?.isLast = true

                    // Reset things for next items.
                    indexUntilCategory = 0
                }
            }
        }
        // Last item of last category.
        lastItem?.isLast = true

        // Checks for cancellation between steps, so a job replaced by a newer refresh or clear
        // stops before overwriting the newer state.
        coroutineContext.ensureActive()
        // Post first version without sizes.
        mutableState.postValue(StorageState.LoadedState(items))
        coroutineContext.ensureActive()

        // Collect all app sizes once, up front.
        val appSizes = AppSizeAnalytics.collect(appContext)
        coroutineContext.ensureActive()

        // Category titles pass through unchanged. Each item is copied, so the isFirst and isLast
        // flags set above carry over.
        val itemsWithSizes = items.map { item ->
            coroutineContext.ensureActive()
            if (item !is StorageItem.Item) {
                return@map item
            }
            item.copy(
                size = item.clearable.getSize(appSizes),
            )
        }
        coroutineContext.ensureActive()
        mutableState.postValue(StorageState.LoadedState(itemsWithSizes))
    }

    /**
     * Logs the generic clear event and the event for this specific item, then shows a loading
     * state until the refresh after clearing finishes.
     */
    fun onClearConfirm(clearable: StorageClearable) {
        EventLogger.logSimpleEvent(AnalyticsEvent.STORAGE_ITEM_CLEARED)
        EventLogger.logSimpleEvent(clearable.event)
        mutableState.postValue(StorageState.LoadingState("Clearing..."))
        activeJob?.cancel()
        activeJob = viewModelScope.launch(Dispatchers.IO) {
            clearable.clear(appContext)
            refreshInternal()
        }
    }

    fun refresh() {
        // Cancelled before posting the loading state, so the old job's later checks stop it from
        // replacing that state.
        activeJob?.cancel()
        mutableState.postValue(StorageState.LoadingState("Refreshing..."))
        activeJob = viewModelScope.launch(Dispatchers.IO) {
            refreshInternal()
        }
    }
}
