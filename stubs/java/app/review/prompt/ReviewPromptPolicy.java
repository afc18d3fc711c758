// Stand-in for the amplify review-prompt library (com.github.stkent, not served): the environment rule.
package app.review.prompt;

import android.content.Context;
import android.content.pm.PackageManager;

/** Asks for a rating only where the Play Store app is installed to take it. */
public final class ReviewPromptPolicy {
    public boolean allows(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
