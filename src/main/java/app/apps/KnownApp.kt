package app.apps

/**
 * Messaging and social apps the keyboard treats specially when sending media, named by their
 * package names (an app can have several, e.g. a business or lite edition).
 */
enum class KnownApp(private vararg val packageNames: String) {
    /**
     * "com.whatsapp" is also listed under WHATSAPP_OFFICIAL, so that package matches both entries.
     */
    WHATSAPP("com.whatsapp", "com.whatsapp.w4b"),
    WHATSAPP_OFFICIAL("com.whatsapp"),
    TELEGRAM("org.telegram.messenger", "org.telegram.messenger.web", "org.thunderdog.challegram"),
    FACEBOOK("com.facebook.katana", "com.facebook.lite"),
    FACEBOOK_MESSENGER("com.facebook.orca", "com.facebook.mlite"),
    MESSAGES("com.google.android.apps.messaging", "com.samsung.android.messaging"),
    LINKEDIN("com.linkedin.android"),
    TWITTER("com.twitter.android"),
    SLACK("com.Slack"),
    MICROSOFT_TEAMS("com.microsoft.teams");

    /**
     * A null package name matches no app.
     */
    fun hasPackageName(packageName: String?): Boolean = packageName != null && packageName in packageNames
}
