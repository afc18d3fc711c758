package app.analytics6;

import android.content.Context;

import app.flags.RemoteConfig;
import app.settings.KeyboardSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reports where the app came from (its installer) together with the screen that asked, for the
 * one count kept when the user refuses data consent.
 */
public final class AnalyticsUploader {
    /**
     * One shared client, so all reports reuse its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private AnalyticsUploader() {}

    /** Endpoint for the refusal report: remote config "install_analytics_url". */
    public static String getRejectUrl() {
        return RemoteConfig.getString("install_analytics_url");
    }

    public static void reportAppSource(Context context, String url, String from) {
        String installer;
        try {
            // Throws when the package is unknown; the installer is then sent as empty.
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            installer = null;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("event", "consent_rejected");
            // Missing values go out as empty strings, so every field is always present.
            body.put("from", from == null ? "" : from);
            body.put("installer", installer == null ? "" : installer);
            body.put("installation_id", KeyboardSettings.getInstance().getInstallationId());
        } catch (JSONException e) {
            // Without a complete body nothing is sent.
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .build();
        // Asynchronous: this returns before the request is made, and the result is never reported
        // back.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Not retried.
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response must be closed to free its connection; its body is not read.
                response.close();
            }
        });
    }
}
