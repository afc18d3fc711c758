/*
 * Package names of the apps whose editors the enter-is-send hint applies to.
 */
package app.hints;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EnterIsSendApps {

    private static final List<String> packages =
            CollectionsKt.listOf("com.whatsapp", "com.whatsapp.w4b");

    public static List getPackages() {
        return packages;
    }
}
