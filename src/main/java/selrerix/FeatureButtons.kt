package selrerix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.menu.IconState
import com.ixtebex.topview.TopViewViewModel

/*
 * Entry points of the feature-row buttons for Compose callers (the unified menu's tabs and its
 * features page). Each hands the current composer to the button's compiled body; 0 for the
 * change flags lets the button compare its own arguments.
 */

@Composable
fun renderTextStickerButton(iconState: IconState, vm: TopViewViewModel, buttonDisabled: Boolean) =
    TextStickerButton.render(iconState, vm, buttonDisabled, currentComposer, 0, 0)

/**
 * A default mask of 0 means buttonDisabled is always used as passed.
 */
@Composable
fun renderSettingsButton(iconState: IconState, vm: TopViewViewModel, buttonDisabled: Boolean) =
    SettingsButton.render(iconState, vm, buttonDisabled, currentComposer, 0, 0)

@Composable
fun renderStickerButton(iconState: IconState, vm: TopViewViewModel, buttonDisabled: Boolean) =
    StickerButton.render(iconState, vm, buttonDisabled, currentComposer, 0, 0)

@Composable
fun renderGifButton(iconState: IconState, vm: TopViewViewModel, buttonDisabled: Boolean) =
    GifButton.render(iconState, vm, buttonDisabled, currentComposer, 0, 0)

/**
 * These call sites pass isEnabled in the slot where the ones above pass buttonDisabled. The flag
 * goes through unchanged, so its meaning is the callee's.
 */
@Composable
fun renderClipboardButton(iconState: IconState, vm: TopViewViewModel, isEnabled: Boolean) =
    ClipboardButtonKt.ClipboardButton(iconState, vm, isEnabled, currentComposer, 0, 0)

@Composable
fun renderCustomFontButton(iconState: IconState, vm: TopViewViewModel, isEnabled: Boolean) =
    CustomFontButtonKt.CustomFontButton(iconState, vm, isEnabled, currentComposer, 0, 0)

@Composable
fun renderTranslationButton(iconState: IconState, vm: TopViewViewModel, isEnabled: Boolean) =
    TranslationButtonKt.TranslationButton(iconState, vm, isEnabled, currentComposer, 0, 0)

@Composable
fun renderWritingAssistantButton(iconState: IconState, vm: TopViewViewModel, isEnabled: Boolean) =
    WritingAssistantButtonKt.WritingAssistantButton(iconState, vm, isEnabled, currentComposer, 0, 0)

@Composable
fun renderEmojiButton(iconState: IconState, vm: TopViewViewModel, isEnabled: Boolean) =
    EmojiButtonKt.EmojiButton(iconState, vm, isEnabled, currentComposer, 0, 0)

/*
 * The feature row's own calls: the enabled flag is left to each button's default (default mask
 * bit 4, or 2 for the buttons without an icon state).
 */

@Composable
fun TextStickerButton(iconState: IconState, vm: TopViewViewModel) =
    TextStickerButton.render(iconState, vm, false, currentComposer, 0, 4)

/**
 * Mask 4 is 1 shl 2, which marks the third argument as defaulted, so the false passed here is
 * ignored. The qualifier EmojiButtonKt keeps the call from resolving to this function of the same
 * name.
 */
@Composable
fun EmojiButton(iconState: IconState, vm: TopViewViewModel) =
    EmojiButtonKt.EmojiButton(iconState, vm, false, currentComposer, 0, 4)

@Composable
fun GifButton(iconState: IconState, vm: TopViewViewModel) =
    GifButton.render(iconState, vm, false, currentComposer, 0, 4)

/**
 * Qualified with TranslationButtonKt so the call reaches the button and not this function of the
 * same name.
 */
@Composable
fun TranslationButton(iconState: IconState, vm: TopViewViewModel) =
    TranslationButtonKt.TranslationButton(iconState, vm, false, currentComposer, 0, 4)

/**
 * With no icon state the enabled flag is the second argument, so its default bit is 2, that is 1
 * shl 1.
 */
@Composable
fun NumberLayoutButton(vm: TopViewViewModel) =
    NumberLayoutButton.render(vm, false, currentComposer, 0, 2)

@Composable
fun ThemesButton(vm: TopViewViewModel) =
    ThemesButtonKt.ThemesButton(vm, false, currentComposer, 0, 2)
