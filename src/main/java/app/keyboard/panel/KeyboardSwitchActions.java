package app.keyboard.panel;

/**
 * What the keyboard state machine asks of the keyboard switcher: show a layout (letters, symbols,
 * numbers), a panel, switch language or input method, and time double taps of the shift key.
 */
public interface KeyboardSwitchActions {
    void showPanel(PanelType newScreen);

    void toggleLanguage();

    void setAlphabetKeyboard();

    /** Letters, with the shift state given (0 off, 1 auto, 2 manual, 3 locked). */
    void setAlphabetShiftState(int shiftState);

    void setSymbolsKeyboard();

    void setSymbolsShiftedKeyboard();

    void setNumberKeyboard();

    void setNumpadKeyboard();

    void setNativeNumpadKeyboard();

    boolean isPhoneKeyboard();

    /** Recompute the shift state after primaryCode was typed at keyX. */
    void requestUpdatingShiftState(int primaryCode, int keyX);

    void switchInputMethod();

    void setFeedbackType(int feedbackType);

    /**
     * Started by a first shift tap. A second tap while isInDoubleTapTimeout is true locks caps.
     */
    void startDoubleTapTimer();

    boolean isInDoubleTapTimeout();

    void cancelDoubleTapTimer();
}
