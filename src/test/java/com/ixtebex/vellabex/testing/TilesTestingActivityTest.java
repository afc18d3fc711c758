package com.ixtebex.vellabex.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import app.ui.binding.SpinnerFormBinding;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 18: the tiles tester loads the tag options from its config address and keeps the chosen tag until it closes. */
@RunWith(RobolectricTestRunner.class)
public class TilesTestingActivityTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  @Test
  public void loadsTheTagOptionsAndKeepsTheChosenTag() throws Exception {
    // setup() takes the activity through create, start and resume, which starts the option load.
    ActivityController<TilesTestingActivity> controller = Robolectric.buildActivity(TilesTestingActivity.class).setup();
    // binding is private and read by name; renaming it breaks the test with NoSuchFieldException.
    Field f = TilesTestingActivity.class.getDeclaredField("binding");
    f.setAccessible(true);
    SpinnerFormBinding binding = (SpinnerFormBinding) f.get(controller.get());
    // Up to 200 rounds of idling plus 25 ms, about 5 s; if the adapter never arrives, getAdapter()
    // is null below.
    for (int i = 0; i < 200 && binding.spinner.getAdapter() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    SpinnerAdapter options = binding.spinner.getAdapter();
    assertEquals(2, options.getCount());
    assertEquals("Shopping tiles (stand-in)", options.getItem(0));
    assertEquals("Travel tiles (stand-in)", options.getItem(1));
    assertEquals(View.VISIBLE, binding.groupThird.getVisibility());
    assertEquals(View.GONE, binding.groupSecond.getVisibility());
    // With no choice made, the first option's tag is the selected one.
    assertEquals("stand-in-shopping", TilesTestingActivity.Companion.getSelectedTag());

    // The spinner opens its list of tags in a popup; the second one is tapped there.
    KeyboardHarness.tap(binding.spinner);
    // mPopup is a private field of the framework Spinner, so this reach is tied to its internals.
    Object popup = ReflectionHelpers.getField(binding.spinner, "mPopup");
    ListView tags = ReflectionHelpers.callInstanceMethod(popup, "getListView");
    KeyboardHarness.tap(tags.getChildAt(1));
    // Wait until the popup closes, so the tap's selection has been delivered before the tag is
    // read.
    KeyboardHarness.framesUntil(() -> !(Boolean) ReflectionHelpers.callInstanceMethod(popup, "isShowing"));
    assertEquals("stand-in-travel", TilesTestingActivity.Companion.getSelectedTag());

    controller.pause().stop().destroy();
    // Destroying the activity resets the static tag to "", so no later test inherits a choice.
    assertEquals("", TilesTestingActivity.Companion.getSelectedTag());
  }
}
