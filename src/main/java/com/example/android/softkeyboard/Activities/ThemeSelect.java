/*
 * Shows a grid of keyboard themes and lets the user try the chosen one straight away. onCreate
 * shows a setup notification, syncs the auto-theme switch with ReviewManager, attaches a layout
 * listener to the root and fills the grid with a ThemeAdapter. A theme choice reaches
 * onThemeSelected, which stores it in ReviewManager and then calls ensureKeyboardEnabled. That
 * method opens EvneFen when this keyboard is not the default input method, and then either shows
 * or restarts input on keyboardEditText. onPause hides the keyboard again.
 */
package com.example.android.softkeyboard.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.ReviewManager;
import com.example.android.softkeyboard.Helpers.SetupNotifier;
import com.example.android.softkeyboard.adapters.ThemeAdapter;
import com.example.android.softkeyboard.models.ThemeItem;

public class ThemeSelect extends AppCompatActivity {

    private GridView themeGrid;
    private ThemeAdapter themeAdapter;
    private SwitchCompat themeSwitch;
    private EditText keyboardEditText;
    private Context context;
    /**
     * Decides which path ensureKeyboardEnabled takes. While it is false, the field is focused and
     * the keyboard is forced open; once it is true, input is restarted on the same field.
     */
    boolean isInputRestarted = false;
    private InputMethodManager inputMethodManager;
    FrameLayout rootLayout;

    /**
     * CLEAR_TOP with NEW_TASK brings an existing EvneFen to the front and clears the activities
     * above it, rather than stacking a second copy.
     */
    private void openEvneFen() {
        Intent intent = new Intent(this, EvneFen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("referring_screen", 2);
        startActivity(intent);
    }

    private void setupThemeGrid() {
        themeAdapter = new ThemeAdapter(this);
        // themeGrid must already be bound, so onCreate calls this only after its findViewById.
        themeGrid.setAdapter(themeAdapter);
    }

    public void ensureKeyboardEnabled() {
        // Opening EvneFen does not stop the method: the keyboard request below still runs either
        // way.
        if (!EvneFen.isDefaultInputMethod(this.getApplicationContext())) {
            openEvneFen();
        }
        if (!isInputRestarted) {
            keyboardEditText.requestFocus();
            inputMethodManager.showSoftInput(keyboardEditText, InputMethodManager.SHOW_FORCED);
        } else
            inputMethodManager.restartInput(keyboardEditText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558550);
        // The ad wrapper is made visible only on API 21 and above. On older devices it keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.theme_ad_wrapper).setVisibility(View.VISIBLE);
        }

        SetupNotifier.getInstance(this).showNotification(0);
        keyboardEditText = findViewById(R.id.dummy_edittext);
        themeSwitch = (SwitchCompat) findViewById(R.id.theme_switch);
        themeSwitch.setChecked(ReviewManager.getInstance(this).isAutoThemeEnabled());
        themeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this));
        // Kept as a Context field for later calls such as the analytics call below.
        context = this;
        inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Analytics.logCustomEvent(context, "theme_metrics", "theme_store", "landed");
        rootLayout = (FrameLayout) findViewById(R.id.main_layout);
        // The listener gets this activity and runs on every layout pass of the root.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        themeGrid = (GridView) findViewById(R.id.theme_grid);
        setupThemeGrid();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the root view's window token with no flags, so the keyboard opened by
        // ensureKeyboardEnabled is hidden whenever the screen is left.
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);
    }

    public void onThemeSelected(ThemeItem themeItem) {
        // The theme is stored before the keyboard is shown or restarted.
        ReviewManager.getInstance(this).setTheme(themeItem);
        ensureKeyboardEnabled();
    }
}
