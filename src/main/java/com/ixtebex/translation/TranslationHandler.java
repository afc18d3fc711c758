package com.ixtebex.translation;

import app.keyboard.ImeService;

import com.ixtebex.common.ui.inflate.LazyView;

/**
 * The keyboard's handle on the translation panel: opens and closes it, says whether it shows,
 * and which language it translates into. The panel itself is the TranslationController.
 */
public final class TranslationHandler {
    private final ImeService keyboard;
    private final TranslationController controller;

    public TranslationHandler(ImeService keyboard) {
        this.keyboard = keyboard;
        // The controller is created here and lives as long as this handler; getController always
        // returns this same one.
        this.controller = new TranslationController(keyboard);
    }

    public TranslationController getController() {
        return controller;
    }

    public void bindLazyView(LazyView lazyView) {
        controller.bindLazyView(lazyView);
    }

    public void open() {
        controller.show();
    }

    /** Does nothing when the panel is not showing. */
    public void close() {
        if (isOpen()) {
            controller.hideTranslation();
        }
    }

    public boolean isOpen() {
        // Visibility is read from the controller's companion object, so it belongs to the class
        // and not to this handler's controller.
        return TranslationController.Companion.isVisible();
    }

    /** Translation is active while its panel shows: typed text goes to the panel, not the app. */
    public boolean isActive() {
        return isOpen();
    }

    /** The same field started again: an open panel is shown afresh, bound to it. */
    public void onRestart() {
        if (isOpen()) {
            // Only a panel that is already open is shown again. A closed panel stays closed across
            // a restart.
            controller.show();
        }
    }

    /** The user tapped the app's own field: the panel gives the field back. */
    public void onViewClicked() {
        close();
    }

    /** The language the panel translates into, as last chosen (English at first). */
    public Language getTargetLanguage() {
        return Language.Companion.findLanguage(keyboard, LanguagePreferences.Companion.getLastTargetLanguage(), "en");
    }
}
