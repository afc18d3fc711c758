package app.ui.binding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import app.res.ResourceIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The progress card's second binding over its layout (progress_card). */
@RunWith(RobolectricTestRunner.class)
public class ProgressCardBinding2Test {
  @Test
  public void bindsTheLayoutsProgressBarAndAnimation() {
    ProgressCardBinding2 card = ProgressCardBinding2.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
    assertSame(card.getRoot().findViewById(ResourceIds.progressBar), card.progressBar);
    assertSame(card.getRoot().findViewById(ResourceIds.progress), card.animation);
  }
}
