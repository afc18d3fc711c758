/*
 * Lists the input modes the keyboard offers and maps each one to its picker title, icons,
 * analytics values and native layout type through exhaustive when blocks. The companion reads live
 * keyboard state. currentSelectedMode derives the active mode from the current layout, the
 * transliteration flag and the saved native layout type, and isSelected compares against it on
 * every access. availableModes builds the display order, adding the two native modes only when
 * their features are available. getDefault picks the starting mode from the default layout.
 */
package inputlayout.picker

import analytics.AnalyticsEvent
import android.content.Context
import app.R
import com.ixtebex.inputlayout.InputLayout
import com.ixtebex.inputlayout.InputLayoutManager
import talrerel.TalreRel
import java.util.Locale
import app.locale2.AccountType
import app.settings.KeyboardSettings

/** List of all available input layouts */
enum class InputMode {
  ENGLISH,
  TRANSLITERATION,
  HANDWRITING,
  NATIVE_LAYOUT,
  NATIVE_LAYOUT_ALT_1;

  /**
   * The two native modes name their own type. Every other mode falls back to the type stored in
   * keyboard settings.
   */
  val nativeLayoutType: AccountType
    get() =
        when (this) {
          NATIVE_LAYOUT -> AccountType.PRIMARY
          NATIVE_LAYOUT_ALT_1 -> AccountType.ALT_1
          else -> KeyboardSettings.getInstance().nativeLayoutType
        }

  fun getTitle(context: Context): String =
      when (this) {
        ENGLISH -> "English"
        TRANSLITERATION -> "abc \u279e " + context.getString(R.string.language_name)
        HANDWRITING -> context.getString(R.string.handwriting)
        NATIVE_LAYOUT -> context.getString(R.string.native_layout)
        NATIVE_LAYOUT_ALT_1 -> context.getString(R.string.native_layout_alt_1)
      }

  val drawableIdSingleLine: Int
    get() =
        when (this) {
          ENGLISH -> R.drawable.ic_layout_english
          // Transliteration reuses the English icon here and in drawableIdWide.
          TRANSLITERATION -> R.drawable.ic_layout_english
          HANDWRITING -> R.drawable.ic_layout_handwriting
          NATIVE_LAYOUT -> R.drawable.ic_layout_native
          NATIVE_LAYOUT_ALT_1 -> R.drawable.ic_layout_native_alt_1
        }

  val drawableIdWide: Int
    get() =
        when (this) {
          ENGLISH -> R.drawable.ic_layout_english_wide
          TRANSLITERATION -> R.drawable.ic_layout_english_wide
          HANDWRITING -> R.drawable.ic_layout_handwriting_wide
          NATIVE_LAYOUT -> R.drawable.ic_layout_native_wide
          NATIVE_LAYOUT_ALT_1 -> R.drawable.ic_layout_native_alt_1_wide
        }

  fun getTitleForCustomInputMethodPicker(context: Context): String =
      when (this) {
        ENGLISH -> getTitle(context)
        TRANSLITERATION -> getTitle(context)
        HANDWRITING -> getTitle(context)
        // Uses the dedicated picker title. If that string resource is empty, it builds one from
        // the language name followed by the native layout name in lower case.
        NATIVE_LAYOUT ->
            context.getString(R.string.native_layout_picker_title).ifEmpty {
              context.getString(R.string.language_name) +
                  " " +
                  context.getString(R.string.native_layout).lowercase(Locale.ROOT)
            }
        NATIVE_LAYOUT_ALT_1 -> getTitle(context)
      }

  /**
   * Plain lower-case identifiers for each mode, separate from the AnalyticsEvent values the other
   * properties return.
   */
  val rawAnalyticsUIEvent: String
    get() =
        when (this) {
          ENGLISH -> "english"
          TRANSLITERATION -> "transliteration"
          HANDWRITING -> "handwriting"
          NATIVE_LAYOUT -> "native_layout"
          NATIVE_LAYOUT_ALT_1 -> "native_layout_alt_1"
        }

  val customInputMethodPickerEventName: AnalyticsEvent
    get() =
        when (this) {
          ENGLISH -> AnalyticsEvent.CUSTOM_INPUT_PICKER_ENGLISH
          TRANSLITERATION -> AnalyticsEvent.CUSTOM_INPUT_PICKER_TRANSLITERATION
          HANDWRITING -> AnalyticsEvent.CUSTOM_INPUT_PICKER_HANDWRITING
          NATIVE_LAYOUT -> AnalyticsEvent.CUSTOM_INPUT_PICKER_NATIVE_TYPING
          NATIVE_LAYOUT_ALT_1 -> AnalyticsEvent.CUSTOM_INPUT_PICKER_NATIVE_TYPING_ALT_1
        }

  /** Returns true if this mode is currently active */
  val isSelected: Boolean
    get() = currentSelectedMode == this

  /**
   * A different event set from customInputMethodPickerEventName. For example, NATIVE_LAYOUT maps
   * to a clicked event here but to a native-typing event there.
   */
  val velriNorFirebaseEvent: AnalyticsEvent
    get() =
        when (this) {
          ENGLISH -> AnalyticsEvent.INPUT_LAYOUT_LATIN_EN_CLICKED
          TRANSLITERATION -> AnalyticsEvent.INPUT_LAYOUT_LATIN_CLICKED
          HANDWRITING -> AnalyticsEvent.INPUT_LAYOUT_HANDWRITING_CLICKED
          NATIVE_LAYOUT -> AnalyticsEvent.INPUT_LAYOUT_NATIVE_CLICKED
          NATIVE_LAYOUT_ALT_1 -> AnalyticsEvent.INPUT_LAYOUT_NATIVE_ALT_1_CLICKED
        }

  companion object {
    /** Returns the input modes that can be picked, in display order. */
    val availableModes: List<InputMode>
      get() {
        // The list is rebuilt on every access, so feature availability is checked again each time
        // it is read.
        return buildList {
          add(TRANSLITERATION)
          add(ENGLISH)
          if (TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT)) {
            add(NATIVE_LAYOUT)
          }
          if (TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT_ALT_1)) {
            add(NATIVE_LAYOUT_ALT_1)
          }
          add(HANDWRITING)
        }
      }

    /**
     * The mode the keyboard starts in for the current language: the default layout, with
     * transliteration on when that layout is Latin.
     */
    @JvmStatic
    fun getDefault(): InputMode =
        when (InputLayout.getDefault()) {
          // A Latin default always starts with transliteration on, so getDefault never returns
          // ENGLISH or NATIVE_LAYOUT_ALT_1.
          InputLayout.LATIN -> TRANSLITERATION
          InputLayout.HANDWRITING -> HANDWRITING
          InputLayout.NATIVE_LAYOUT -> NATIVE_LAYOUT
        }

    /** Returns currently selected mode */
    @JvmStatic
    val currentSelectedMode: InputMode
      get() {
        val isTransliteration = InputLayoutManager.isTransliterationActive()
        val inputLayout = InputLayoutManager.getCurrentLayout()
        // The alt-1 choice comes from settings because the layout manager's NATIVE_LAYOUT covers
        // both native modes.
        val isNativeAlt1 =
            KeyboardSettings.getInstance().nativeLayoutType == AccountType.ALT_1
        return when (inputLayout) {
          // A Latin layout counts as transliteration when the flag is set and as plain English
          // otherwise.
          InputLayout.LATIN -> if (isTransliteration) TRANSLITERATION else ENGLISH
          InputLayout.HANDWRITING -> HANDWRITING
          InputLayout.NATIVE_LAYOUT -> if (isNativeAlt1) NATIVE_LAYOUT_ALT_1 else NATIVE_LAYOUT
        }
      }
  }
}
