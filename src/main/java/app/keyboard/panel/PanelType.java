package app.keyboard.panel;

/** Panels that the keyboard can switch to. */
public enum PanelType {
    /**
     * Values handled by KeyboardController.showPanel.
     */
    STICKER,
    GIF,
    EMOJI,
    MORE_EMOJI,
    PROMOTED_APP,
    CLIPBOARD,
    UNIFIED_MENU,
    WRITING_ASSISTANT,
}
