/*
 * Sets up the application's process-wide services when the process starts. attachBaseContext
 * installs a context helper first. onCreate then times startup under a Firebase Performance trace
 * and calls initialize, which brings up Firebase, remote config defaults, settings, analytics,
 * push-token handling, the HTTP library, emoji fonts and more, in one fixed sequence. One OkHttp
 * client is built lazily and kept in a static field, so the HTTP library setup and any other
 * caller of createOkHttpClient share it.
 */
package com.ixtebex;

import app.res.Drawables;

import app.push.PushRegistration;

import app.common.MainThreadHelper;
import app.common.TraceLogger;

import settingslib.SettingsConfig;
import settingslib.SettingsLibrary;

import okhttp3.OkHttpClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import analytics.install.BaseApplication;

import app.keyboard.analytics.RawAnalytics;

import app.emoji.fontdownload.EmojiFontDownload;

import com.google.firebase.perf.FirebasePerformance;

import app.res.ResourceMarker;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.settings2.SettingsAccessor;

import bootstrap.ContextInstaller;

import app.flags.AppConstants;
import app.flags.ExperimentManager;
import app.flags.RemoteConfig;

import app.core.AppServices;

import app.settings.KeyboardSettings;

import app.review.ReviewPromptManager;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;
import app.analytics2.RetentionTracker;

import app.analytics5.FbAnalytics;

import app.ads.AdIdInitializer;

import app.analytics.exit.HistoricalProcessExitReasonAnalytics;

import app.analytics7.RetentionAnalytics;

import app.push.FcmTokenStore;

import network.HttpClientSetup;

import resources.loader.ResourcesPreloader;

import com.ixtebex.billing.SubscriptionManager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;

import java.util.concurrent.TimeUnit;

public class IxteBexApplication extends BaseApplication {
    /**
     * Set in onCreate before initialize starts, so it is already true while initialization is
     * still running, and stays true if initialization throws.
     */
    public static boolean isInitialized = false;
    /**
     * Null until the first createOkHttpClient call; after that it always holds the same client.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Builds the client on the first call only. Later calls return that client unchanged, so their
     * application argument has no effect.
     */
    public static OkHttpClient createOkHttpClient(Application application) {
        String packageName = application.getPackageName();
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor((chain) -> chain.proceed(chain.request().newBuilder().addHeader("Referer", "http://" + packageName).build()));
            // Connect and write time out after 10 seconds, and reads after 30 seconds.
            long timeOut = 10L;
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(timeOut, timeUnit);
            builder.writeTimeout(timeOut, timeUnit);
            builder.readTimeout(30L, timeUnit);
            okHttpClient = builder.build();
        }

        return okHttpClient;
    }

    private static void initEmojiCompat(Application application) {
        // The emoji font is requested from the platform's downloadable font provider, and
        // Drawables.certs supplies the certificate set that the provider is checked against.
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", Drawables.certs);
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(application.getApplicationContext(), fontRequest);
        // With replace-all on, EmojiCompat draws every emoji it supports with the downloaded font,
        // not only those the system font lacks. The callback only logs the outcome.
        config.setReplaceAll(true).registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                Log.e("TAG", "EmojiCompat initialization failed", throwable);
            }

            @Override
            public void onInitialized() {
                Log.i("TAG", "EmojiCompat initialized");
            }
        });
        EmojiCompat.init(config);
    }

    private static void initForMultiProcess(Application application) {
        Log.d("ManglishApplication", "initForMultiProcess");
        // getInstance throws IllegalStateException when this process has no default FirebaseApp,
        // and only in that case is it initialized here, so repeated calls do not initialize twice.
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException illegalStateException) {
            FirebaseApp.initializeApp(application);
        }

        // On API 28 and above, a process whose name contains ":webview" gets its own WebView data
        // directory suffix, because the platform does not let processes share one WebView data
        // directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (processName != null && processName.contains(":webview")) {
                WebView.setDataDirectorySuffix(application.getPackageName() + ":webview");
            }

        }
    }

    private static void initHttpClientLibrary(Application application) {
        HttpClientSetup.setup(createOkHttpClient(application));
    }

    private static void initSettingsLibrary() {
        SettingsConfig config = new SettingsConfig.Builder().setStorage(new SettingsAccessor()).build();
        SettingsLibrary.init(config);
    }

    /**
     * The context's application object must be this class, or the cast throws ClassCastException.
     * Steps run strictly in the order written, and later ones read earlier state. For example,
     * remote config defaults are applied before RemoteConfig.init and loadExperiments.
     * KeyboardSettings.initialize also runs before every getInstance call below.
     */
    public static void initialize(Context context) {
        TraceLogger.startTraceDefault(false, new ResourceMarker());
        IxteBexApplication app = (IxteBexApplication) context.getApplicationContext();
        initForMultiProcess(app);
        AppServices.init(app);
        // A builder with no options set applies the default remote config fetch settings.
        FirebaseRemoteConfigSettings appconfig = (new FirebaseRemoteConfigSettings.Builder()).build();
        AppServices.getRemoteConfig().applyConfig(appconfig);
        AppServices.getRemoteConfig().setDefaults(AppConstants.getEnabledValues());
        MainThreadHelper.initialize();
        RemoteConfig.init(app);
        KeyboardSettings.initialize(app);
        ExperimentManager.loadExperiments();
        KeyboardSettings.getInstance().initState(app, null);
        RetentionAnalytics.init(context);
        FbAnalytics.init(context);
        RawAnalytics.init(app);
        RetentionTracker.init(app);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        PushRegistration.register(app);
        // The token arrives asynchronously. On success it is stored first and then synced, and on
        // failure only a warning is logged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener((task) -> {
            if (!task.isSuccessful()) {
                Log.w("BaseApp", "getInstanceId failed", task.getException());
            } else {
                FcmTokenStore.saveToken(task.getResult());
                PushRegistration.syncToken();
                Log.d("FCM_TOKEN", FcmTokenStore.getToken());
            }
        });
        initHttpClientLibrary(app);
        initSettingsLibrary();
        initEmojiCompat(app);
        ReviewPromptManager.initialize(app);
        AppServices.getCrashReporter().setUserId(KeyboardSettings.getInstance().getUniqueId());
        // Removing the registration before adding it keeps the app from being registered twice as
        // its own lifecycle callback if initialize runs again.
        app.unregisterActivityLifecycleCallbacks(app);
        app.registerActivityLifecycleCallbacks(app);
        EmojiFontDownload.INSTANCE.init(app);
        AdIdInitializer.initAdId(app);
        FbAnalytics.fetchAnonymousGuid(app);
        ResourcesPreloader.preload();
        HistoricalProcessExitReasonAnalytics.logHistoricalExitReasons(app);
        SubscriptionManager.init(app);
        EventLogger.logSimpleEvent(AnalyticsEvent.APP_ON_CREATE);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        // If creating or starting the trace fails, startup continues untimed. If creation itself
        // fails, t stays null and stop is skipped.
        Trace t = null;
        try {
            t = FirebasePerformance.getInstance().newTrace("on_create_application");
            t.start();
        } catch (Exception ignored) {
        }
        super.onCreate();
        isInitialized = true;
        initialize(this);
        if (t != null) {
            t.stop();
        }
    }
}
