/*
 * Listens to one slide. When the slide ends, it runs the controller's step and only then clears
 * the controller's animating flag.
 */
package affiliate;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.view.animation.Animation;

public final class AnimationEndCallback implements Animation.AnimationListener {
    final AffiliateSuggestionsController controller;
    final Function0<Unit> callback;

    AnimationEndCallback(Function0<Unit> callback, AffiliateSuggestionsController controller) {
        this.callback = callback;
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is still set while the step runs, so a slide started from inside the step would
        // be dropped.
        this.callback.invoke();
        AffiliateSuggestionsController.setAnimating(this.controller, false);
    }
}
