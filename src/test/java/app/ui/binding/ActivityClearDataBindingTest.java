package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The clear-data screen's layout comes from the linked resource table through its view binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityClearDataBindingTest {
    @Test
    public void inflatesTheLayoutAndFindsItsViews() {
        Application context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        ActivityClearDataBinding binding = ActivityClearDataBinding.inflate(LayoutInflater.from(context), parent, true);
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(app.res.R.id.clearDataProgressBar, binding.progressBar.getId());
    }
}
