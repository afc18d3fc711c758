/*
 * Screen for viewing and overriding remote configuration values, either interactively or from a
 * data URI. Without a URI it shows a list backed by the adapter. Row edits and resets reach the
 * private handlers through the static accessors; the handlers set or clear an override on the
 * RemoteConfig singleton and refresh that row. With a URI, each query parameter naming a known
 * constant becomes an override, failures are gathered into one toast, and an optional app is
 * launched. A URI seen at creation closes the screen afterwards, while one delivered later leaves
 * it open.
 */
package com.ixtebex.appconfig;

import app.common.AppUtils;

import app.flags.AppConfigModel;
import app.flags.AppConstants;
import app.flags.ConfigOption;
import app.flags.ConstantAdapter;
import app.flags.RemoteConfig;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.vellabex.VellaBexController;

import app.logging.Timber;

import java.util.ArrayList;
import java.util.List;

public final class AppConfigActivity extends AppCompatActivity {

    /**
     * The same adapter instance is later told which row changed, so it must be the one attached to
     * the list in onCreate.
     */
    private final ConstantAdapter appConfigManager =
            new ConstantAdapter(
                    new AppConfigUpdateCallback(this),
                    new AppConfigResetCallback(this)
            );

    // Accessors used by the callback classes
    public static final void resetAppConfig(AppConfigActivity activity, String appConfigKey, int position) {
        activity.onAppConfigReset(appConfigKey, position);
    }

    public static final void updateAppConfig(AppConfigActivity activity, AppConfigModel appConfigModel, String value, int position) {
        activity.onAppConfigUpdate(appConfigModel, value, position);
    }

    /**
     * Only the edited row is refreshed on success; any exception from setOverride shows its
     * message in a short toast and leaves the row unrefreshed.
     */
    private void onAppConfigUpdate(AppConfigModel appConfigModel, String value, int position) {
        try {
            RemoteConfig.INSTANCE.setOverride(
                    appConfigModel.getKey(),
                    appConfigModel.getType(),
                    value
            );
            appConfigManager.notifyItemChanged(position);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the update path, nothing is caught here, so an exception from clearOverride reaches
     * the caller.
     */
    private void onAppConfigReset(String appConfigKey, int position) {
        RemoteConfig.INSTANCE.clearOverride(appConfigKey);
        appConfigManager.notifyItemChanged(position);
    }

    private void applyOverridesFromIntent() {
        Uri data = getIntent().getData();
        if (data == null) return;

        List<String> failedKeys = new ArrayList<>();

        // Parameters whose names are not in the AppConstants map are skipped silently and never
        // counted as failures.
        for (String key : data.getQueryParameterNames()) {
            ConfigOption<?> keyToConstant = (ConfigOption<?>) AppConstants.getConstants().get(key);
            if (keyToConstant == null) continue;
            String value = data.getQueryParameter(key);
            if (value == null) continue;
            Object result;
            try {
                RemoteConfig.INSTANCE.setOverride(
                        keyToConstant.getKey(),
                        keyToConstant.getType(),
                        value
                );
                Timber.d("AppConfig override: " + key + " = " + value);
                // A null result marks success; on failure it holds the caught Throwable, which is
                // checked just below.
                result = null;
            } catch (Throwable e) {
                result = e;
            }
            Throwable exception = (Throwable) result;
            if (exception != null) {
                Timber.e(exception);
                Timber.d(
                        "Failed to override AppConfig for key: " +
                                key +
                                " with value: " +
                                value
                );
                failedKeys.add(key);
            }
        }

        // For example, if keys a and b both fail, one long toast reads "Failed to override
        // AppConfig for keys: a, b".
        if (!failedKeys.isEmpty()) {
            String message = "Failed to override AppConfig for keys: " +
                    String.join(", ", failedKeys);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

        // Failures while launching the requested app are ignored
        try {
            // This parameter is also visited by the loop above, but there it is only applied if
            // AppConstants happens to contain that key.
            String packageName = data.getQueryParameter("launch_app_package");
            if (packageName != null) {
                Intent launchAppIntent = VellaBexController.HELPER
                        .getLaunchIntent(
                                this, packageName
                        );
                if (launchAppIntent != null) {
                    // NEW_TASK together with CLEAR_TASK starts the target app in a fresh task,
                    // clearing any task it already had.
                    launchAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(launchAppIntent);
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    private void initBinding() {
        // The binding is never assigned, so accessing it always fails
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setEdgeToEdgeStyle(this, true, true);
        super.onCreate(savedInstanceState);
        // With a data URI no content view is set; the overrides are applied and the activity
        // finishes at once.
        if (getIntent().getData() == null) {
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(appConfigManager);
            setContentView(list);
            AppUtils.setupInsetsListener(list);
            return;
        }
        applyOverridesFromIntent();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must be stored first because applyOverridesFromIntent reads getIntent();
        // otherwise the earlier URI would be applied again.
        setIntent(intent);
        applyOverridesFromIntent();
    }
}
