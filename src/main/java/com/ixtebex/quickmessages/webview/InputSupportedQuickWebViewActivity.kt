package com.ixtebex.quickmessages.webview

import android.os.Bundle
import android.view.WindowManager

/**
 * The quick-message web page for pages with text fields: the window resizes for the keyboard so
 * the focused field stays in view.
 */
class InputSupportedQuickWebViewActivity : QuickWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so this mode wins over any the base activity sets there.
        @Suppress("DEPRECATION")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
