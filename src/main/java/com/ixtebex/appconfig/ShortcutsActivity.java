/*
 * Shows a menu of four tappable text entries that open the app config, diagnostic info, clear data
 * and tiles testing screens. Each click starts the chosen activity and then finishes this one, so
 * going back from the opened screen skips this menu.
 */
package com.ixtebex.appconfig;

import app.common.AppUtils;
import app.common.ViewUtils;

import app.ui.binding.ScrollTextBinding2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtebex.vellabex.testing.TilesTestingActivity;
import com.ixtebex.shortcuts.cleardata.ClearDataActivity;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;

public final class ShortcutsActivity extends AppCompatActivity {

    private ScrollTextBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The edge-to-edge style is applied before super.onCreate, and the insets listener is
        // attached only once the root view exists.
        AppUtils.setEdgeToEdgeStyle(this, true, true);
        super.onCreate(savedInstanceState);

        binding = ScrollTextBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupInsetsListener(binding.getRoot());

        // Explicit reference to this activity, used as the Intent context in every click lambda
        // below.
        ShortcutsActivity activity = ShortcutsActivity.this;

        ViewUtils.setOnClick(binding.tvAppConfig, v -> {
            startActivity(new Intent(activity, AppConfigActivity.class));
            finish();
        });

        ViewUtils.setOnClick(binding.tvDiagnosticInfo, v -> {
            startActivity(new Intent(activity, DiagnosticInfoActivity.class));
            finish();
        });
        ViewUtils.setOnClick(binding.tvClearData, v -> {
            startActivity(new Intent(activity, ClearDataActivity.class));
            finish();
        });

        ViewUtils.setOnClick(binding.tvTilesTester, v -> {
            startActivity(new Intent(activity, TilesTestingActivity.class));
            finish();
        });
    }
}
