/*
 * Extends Animator.AnimatorListener with static no-op bodies for the start, cancel and repeat
 * callbacks that implementers can delegate to. onAnimationEnd has no such body here, so
 * implementers supply their own.
 */
package app.animation;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public interface AnimatorCallbacks extends Animator.AnimatorListener {
    // Static no-op bodies for the listener callbacks that implementers may delegate to.
    final class DefaultImpls {
        public static void onAnimationStart(AnimatorCallbacks callbacks, Animator animation) {
            // checkNotNullParameter throws on a null animation, so delegating to these bodies
            // still rejects null.
            Intrinsics.checkNotNullParameter(animation, "animation");
        }

        public static void onAnimationCancel(AnimatorCallbacks callbacks, Animator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
        }

        public static void onAnimationRepeat(AnimatorCallbacks callbacks, Animator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
        }
    }
}
