/*
 * Describes the kinds of locally stored keyboard data that a storage screen can list and wipe.
 * Each constant supplies its display text, its size read from an AppSizeData snapshot, an
 * analytics event, a suspend check for whether anything is there to clear, and a suspend clear
 * routine that calls into the store owning that data. Several clear routines set static reload
 * flags on screens or view models so they rebuild their lists from the emptied stores. The English
 * entry bridges callback-based dictionary APIs into coroutines with suspendCancellableCoroutine,
 * and loads the dictionary for IndianEnglishLocale before touching the user history dictionary.
 */
package com.ixtebex.storage

import android.app.ActivityManager
import android.content.Context
import analytics.AnalyticsEvent
import analytics.appsize.AppSizeAnalytics
import analytics.appsize.AppSizeAnalytics.AppSizeData
import app.common.Callback
import app.common.VoidAction
import app.clipboard.ClipboardStorage
import com.ixtebex.emoji.page.EmojiScreen
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore
import app.garnefen.GarneFenStore
import dictionary.DictionaryManager
import dictionary.DictionaryManagerProvider
import app.handwriting.ModelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import suggestions.user.UserSelectedPredictionManager
import recent.RecentEmojiStore
import app.stickers.recent.StickerRecentManager
import res.Strings
import app.settings.KeyboardSettings
import app.ui.SettingsViewModel
import stickers.FavouriteStickersViewModel
import stickers.StickerCache
import app.stickers.view.WhatsAppStickerTab
import app.locale.IndianEnglishLocale
import stickers.text.TextStickerStorage
import app.themes.DownloadableThemeController
import app.theme2.HighContrastThemes
import java.util.Locale
import kotlin.coroutines.resume

/** An item in storage that we store data related to which can be cleared. */
enum class StorageClearable {
  /**
   * Shown as clearable only while ModelManager reports the model as downloaded; clearing resets
   * that model through the same singleton.
   */
  HANDWRITING_MODEL {
    override suspend fun clear(context: Context) {
      ModelManager.getInstance(context).resetModel()
    }

    override fun getTitle(context: Context) = "Handwriting feature"

    override fun getDescription(context: Context) = "Auto-downloaded for using handwriting"

    override fun getSize(data: AppSizeData): Long? = data.handwriting

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_HANDWRITING_CLEARED

    override suspend fun isEnabled(context: Context) =
      ModelManager.getInstance(context).isModelDownloaded()
  },

  ENGLISH_LEARNT_SUGGESTIONS {
    override suspend fun clear(context: Context) {
      val locale = IndianEnglishLocale.getLocale()
      // The reload is awaited only when the current locale differs from the English one. The
      // listener resumes on the first availability callback whatever its ready value, and the
      // isCompleted check stops a second callback from resuming the continuation twice, which
      // would throw.
      if (!DictionaryManagerProvider.getInstance().isCurrentLocale(locale)) {
        // Make sure the dictionary of the current subtype is loaded.
        suspendCancellableCoroutine<Unit> { continuation ->
          DictionaryManagerProvider.getInstance()
            .reload(
              context,
              IndianEnglishLocale.getLocale(),
              true,
              false,
              object : DictionaryManager.DictionaryLoadListener {
                override fun onUpdateMainDictionaryAvailability(ready: Boolean) {
                  if (!continuation.isCompleted) {
                    continuation.resume(Unit)
                  }
                }
              }
            )
        }
      }
      // Clear the user history dictionary
      suspendCancellableCoroutine<Unit> { continuation ->
        val englishUserDict = DictionaryManagerProvider.getInstance().userHistoryDictionary
        // The coroutine stays suspended until the dictionary runs the VoidAction, so clear returns
        // only after the history clear has reported back.
        englishUserDict?.clear(
          object : VoidAction {
            override fun invoke() {
              if (!continuation.isCompleted) {
                continuation.resume(Unit)
              }
            }
          }
        )
      }
    }

    override fun getTitle(context: Context): String = "Typed words in English"

    override fun getDescription(context: Context): String = "New words saved when you type in English"

    override fun getSize(data: AppSizeData): Long? = data.englishUserDict

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_ENGLISH_LEARNT_CLEARED

    // Repeats the same locale load as clear, so that the user history dictionary read below
    // belongs to English and not to whatever locale was active.
    override suspend fun isEnabled(context: Context): Boolean {
      val locale = IndianEnglishLocale.getLocale()
      if (!DictionaryManagerProvider.getInstance().isCurrentLocale(locale)) {
        // Make sure the dictionary of the current subtype is loaded.
        suspendCancellableCoroutine<Unit> { continuation ->
          DictionaryManagerProvider.getInstance()
            .reload(
              context,
              IndianEnglishLocale.getLocale(),
              true,
              false,
              object : DictionaryManager.DictionaryLoadListener {
                override fun onUpdateMainDictionaryAvailability(ready: Boolean) {
                  if (!continuation.isCompleted) {
                    continuation.resume(Unit)
                  }
                }
              }
            )
        }
      }
      // With no user history dictionary there is nothing to clear, so the item is reported as
      // disabled.
      val englishUserDict =
        DictionaryManagerProvider.getInstance().userHistoryDictionary ?: return false
      // checkEmpty answers through a callback; its Boolean becomes the coroutine's result, again
      // guarded against a second resume.
      val empty = suspendCancellableCoroutine<Boolean> { continuation ->
        englishUserDict.checkEmpty(
          object : Callback<Boolean> {
            override fun invoke(value: Boolean) {
              if (!continuation.isCompleted) {
                continuation.resume(value)
              }
            }
          }
        )
      }
      // Enabled means non-empty: if checkEmpty yields false, this returns true.
      return !empty
    }
  },

  USER_REORDERED_NATIVE_WORDS {
    override suspend fun clear(context: Context) {
      UserSelectedPredictionManager.getInstance(context).clearTypedWords()
    }

    // The title and description embed the localized native-language name from the Strings
    // resource, so the wording follows that resource rather than a fixed language.
    override fun getTitle(context: Context) = "Typed words in ${context.getString(Strings.nativeLanguageString)}"

    override fun getDescription(context: Context) =
      "Order of ${context.getString(Strings.nativeLanguageString)} word suggestions based on your previous choices"

    override fun getSize(data: AppSizeData): Long? = data.userReorderedNativeWords

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_NATIVE_LEARNT_CLEARED

    // Enabled exactly when UserSelectedPredictionManager reports stored typed words.
    override suspend fun isEnabled(context: Context) =
      UserSelectedPredictionManager.getInstance(context).hasTypedWords()
  },

  CLIPBOARD_PINNED {
    override suspend fun clear(context: Context) {
      ClipboardStorage.getInstance(context).clearPinned()
    }

    override fun getTitle(context: Context): String = "Pinned items on clipboard"

    override fun getDescription(context: Context): String = "Items you've pinned to your clipboard"

    override fun getSize(data: AppSizeData): Long? = data.pinnedClips

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_PINNED_CLIPBOARD_CLEARED

    // Emptiness is read from the pinned list in KeyboardSettings, while clearing goes through
    // ClipboardStorage.
    override suspend fun isEnabled(context: Context): Boolean =
      KeyboardSettings.getInstance().pinnedClipboard.isNotEmpty()
  },

  CLIPBOARD_RECENT {
    override suspend fun clear(context: Context) {
      ClipboardStorage.getInstance(context).clearRecent()
    }

    override fun getTitle(context: Context): String = "Recent items on clipboard"

    override fun getDescription(context: Context): String = "Items you've recently copied"

    override fun getSize(data: AppSizeData): Long? = data.recentClips

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_RECENT_CLIPBOARD_CLEARED

    // Same split as the pinned entry: KeyboardSettings' recent list decides visibility, and
    // ClipboardStorage does the clearing.
    override suspend fun isEnabled(context: Context): Boolean =
      KeyboardSettings.getInstance().recentClipboard.isNotEmpty()
  },

  RECENT_EMOJIS {
    override suspend fun clear(context: Context) {
      RecentEmojiStore.getEmojiInstance(context).clear()
      // The store is emptied outside the emoji screen, so this static flag marks that screen's
      // recent section as needing a refresh.
      EmojiScreen.needsRecentRefresh = true
    }

    override fun getTitle(context: Context): String = "Recent emojis"

    override fun getDescription(context: Context): String = "Emojis you recently used"

    override fun getSize(data: AppSizeData): Long? = data.emojiFrecency

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_RECENT_EMOJIS_CLEARED

    override suspend fun isEnabled(context: Context): Boolean =
      !RecentEmojiStore.getEmojiInstance(context).isEmpty()
  },

  RECENT_STICKERS {
    override suspend fun clear(context: Context) {
      // Both reload flags are set, so the favourites view model rebuilds its categories as well as
      // its sticker list after recents are emptied.
      StickerRecentManager.getInstance(context).clear2()
      FavouriteStickersViewModel.needsCategoryReload = true
      FavouriteStickersViewModel.needsReload = true
    }

    override fun getTitle(context: Context): String = "Recent stickers"

    override fun getDescription(context: Context): String = "Stickers you've recently used"

    // Combines image and text sticker recents into one figure, for example 2048 + 512 gives 2560;
    // unlike most entries this returns a non-null Long.
    override fun getSize(data: AppSizeData): Long =
      data.recentStickersFrecency + data.textStickersFrecency

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_RECENT_STICKERS_CLEARED

    override suspend fun isEnabled(context: Context): Boolean =
      !StickerRecentManager.getInstance(context).isEmpty()
  },

  USER_ADDED_NATIVE_WORDS {
    override suspend fun clear(context: Context) {
      UserNativeWordStore.getInstance(context).clearWords()
    }

    override fun getTitle(context: Context) = "Saved words in ${context.getString(Strings.nativeLanguageString)}"

    override fun getDescription(context: Context) =
      "${context.getString(Strings.nativeLanguageString)} words you've added yourself"

    override fun getSize(data: AppSizeData): Long? = data.userAddedNativeWords

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_USER_ADDED_NATIVE_WORDS_CLEARED

    // hasNoWords is negated, so the entry shows only while user-added words exist.
    override suspend fun isEnabled(context: Context) =
      !UserNativeWordStore.getInstance(context).hasNoWords()
  },

  CUSTOM_PHOTO_THEMES {
    override suspend fun clear(context: Context) {
      HighContrastThemes.deleteAllPhotoThemes(context)
    }

    override fun getTitle(context: Context) = "Your photo themes"

    override fun getDescription(context: Context) = "Photo themes you've created"

    override fun getSize(data: AppSizeData): Long? = data.photoThemes

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_CUSTOM_PHOTO_THEMES_CLEARED

    // Visibility depends on the list returned by HighContrastThemes.getPhotoThemes, which takes no
    // context.
    override suspend fun isEnabled(context: Context) =
      HighContrastThemes.getPhotoThemes().isNotEmpty()
  },

  CUSTOM_STICKERS {
    override suspend fun clear(context: Context) {
      // Both sticker stores are cleared before removeInvalidEntries runs, so the recent list is
      // checked against what remains after the deletions.
      GarneFenStore.INSTANCE.clearCustomStickers(context)
      TextStickerStorage.INSTANCE.clearStickers(context)
      StickerRecentManager.getInstance(context).removeInvalidEntries()
      FavouriteStickersViewModel.needsCategoryReload = true
      FavouriteStickersViewModel.needsReload = true
    }

    override fun getTitle(context: Context) = "Your stickers"

    override fun getDescription(context: Context) = "Text and photo stickers you've created or imported"

    // Size is the sum of custom and text sticker sizes, matching the two stores that clear
    // empties.
    override fun getSize(data: AppSizeData): Long = data.customStickers + data.textStickers

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_CUSTOM_STICKERS_CLEARED

    // Enabled if either the custom sticker files or the text sticker files are non-empty.
    override suspend fun isEnabled(context: Context): Boolean =
      GarneFenStore.getGarneFenFiles(context).isNotEmpty() ||
        TextStickerStorage.INSTANCE.listStickerFiles(context).isNotEmpty()
  },

  FAVORITE_STICKERS {
    override suspend fun clear(context: Context) {
      // Only the list reload flag is set here, not the category flag that the other sticker
      // entries also set.
      StickerCache.instance.clearAll()
      FavouriteStickersViewModel.needsReload = true
    }

    override fun getTitle(context: Context) = "Favorite stickers"

    override fun getDescription(context: Context) = "Stickers you marked as favorite"

    override fun getSize(data: AppSizeData): Long? = data.favoriteStickers

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_FAVOURITE_STICKERS_CLEARED

    override suspend fun isEnabled(context: Context) =
      !StickerCache.instance.isEmpty()
  },

  USER_SETTINGS {
    override suspend fun clear(context: Context) {
      // Every key in SettingsViewModel.settingKeys is removed from both preference files. apply
      // updates the in-memory values at once and writes to disk in the background, so initState,
      // run afterwards on the main thread, already sees the defaults.
      val privatePrefs = KeyboardSettings.getInstance().prefs.edit()
      val noBackupPrefs = KeyboardSettings.getInstance().noBackupPrefs.edit()
      for (key in SettingsViewModel.settingKeys) {
        noBackupPrefs.remove(key)
        privatePrefs.remove(key)
      }
      noBackupPrefs.apply()
      privatePrefs.apply()
      withContext(Dispatchers.Main) {
        KeyboardSettings.getInstance().initState(context, null)
      }
    }

    override fun getTitle(context: Context) = "Reset keyboard settings"

    override fun getDescription(context: Context) = "Reset all keyboard settings to default"

    override fun getClearConfirmationMessage(context: Context): String =
      "This will reset all keyboard settings to default"

    override fun getClearConfirmationTitle(context: Context): String = "${getTitle(context)}?"

    // Uses StorageItem.defaultSize rather than any measured field, since this entry resets values
    // instead of freeing space.
    override fun getSize(data: AppSizeData): Long? = StorageItem.defaultSize

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_USER_SETTINGS_CLEARED

    // Always offered, whether or not any setting differs from its default.
    override suspend fun isEnabled(context: Context) = true
  },

  CACHE {
    override suspend fun clear(context: Context) {
      // deleteRecursively removes the cache directory together with its contents; unused
      // downloaded themes and WhatsApp recent stickers are cleared afterwards.
      context.cacheDir.deleteRecursively()
      DownloadableThemeController.deleteUnusedThemes(context)
      WhatsAppStickerTab.clearRecentStickers(context)
    }

    override fun getTitle(context: Context) = "Temporary files"

    override fun getDescription(context: Context) = "App's temporary files"

    // Reports AppSizeData.combinedSize as the size of this entry.
    override fun getSize(data: AppSizeData): Long? = data.combinedSize

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_CACHE_CLEARED

    // Offered only when directorySize of the cache exceeds 1024: a result of 1024 gives false and
    // 1025 gives true.
    override suspend fun isEnabled(context: Context) =
      AppSizeAnalytics.directorySize(context.cacheDir) > 1024L
  },

  CLEAR_ALL {
    // After the pause, clearApplicationUserData asks the system to erase all of the app's data,
    // and the system ends the app process as part of that request.
    override suspend fun clear(context: Context) {
      // Wait a second before the whole app data is cleared.
      delay(1000)
      (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }

    override fun getTitle(context: Context) = "Clear all app data"

    override fun getDescription(context: Context) =
      "Permanently and irrevocably clear all of this app's data " +
        "(including all files, settings, accounts, databases, and more)"

    // Lowercases only the first character of the description with Locale.ENGLISH, giving "This
    // will permanently and irrevocably clear all of this app's data (including ...)".
    override fun getClearConfirmationMessage(context: Context): String {
      val lowercaseDesc =
        getDescription(context).replaceFirstChar { char -> char.lowercase(Locale.ENGLISH) }
      return "This will $lowercaseDesc"
    }

    // Appends a question mark to the title, giving "Clear all app data?".
    override fun getClearConfirmationTitle(context: Context): String = "${getTitle(context)}?"

    override fun getSize(data: AppSizeData): Long? = StorageItem.defaultSize

    override val event: AnalyticsEvent
      get() = AnalyticsEvent.STORAGE_ALL_DATA_CLEARED

    override suspend fun isEnabled(context: Context) = true
  };

  /**
   * Short label shown for the entry; some constants build it from a string resource through the
   * context.
   */
  abstract fun getTitle(context: Context): String

  /**
   * Longer explanation shown under the title.
   */
  abstract fun getDescription(context: Context): String

  /**
   * Clears this item from storage. Warning: this will irrevocably and permanently remove local data
   * from the device.
   */
  abstract suspend fun clear(context: Context): Unit

  /** Analytics event for clearing this item. */
  abstract val event: AnalyticsEvent

  /** Get the item's size from a complete [AppSizeData] object. */
  abstract fun getSize(data: AppSizeData): Long?

  /** Whether this item currently has anything that can be cleared. */
  abstract suspend fun isEnabled(context: Context): Boolean

  /**
   * Default confirmation title, used by every constant except USER_SETTINGS and CLEAR_ALL, which
   * build theirs from getTitle.
   */
  open fun getClearConfirmationTitle(context: Context): String = "Clear this item?"

  /**
   * Default confirmation text; USER_SETTINGS and CLEAR_ALL override it with their own wording.
   */
  open fun getClearConfirmationMessage(context: Context): String =
    "This will permanently delete data related to this item from your device"
}
