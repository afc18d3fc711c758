/*
 * Holds the app-wide service objects as static fields, built on Firebase analytics, crash
 * reporting, performance traces and remote config. init must run with the Application before any
 * getter is used. Until then getAppContext throws IllegalStateException and the other getters
 * return null. The fields are public and mutable, so whatever is last assigned to them is what
 * every caller sees.
 */
package app.core;

import com.google.firebase.perf.FirebasePerformance;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseAnalyticsTracker;
import app.config.FirebaseRemoteConfigSource;
import app.config.RemoteConfig;
import app.crashlog.CrashReporter;
import app.crashlog.CrashlyticsLogger;
import app.zalvozo.FirebaseTraceFactory;
import app.zalvozo.TraceFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

@SuppressLint({"StaticFieldLeak"})
public final class AppServices {
    public static Context appContext;
    public static AnalyticsTracker analyticsTracker;
    public static CrashReporter crashReporter;
    public static TraceFactory perfTracker;
    public static RemoteConfig remoteConfig;

    // The constructor is private, so this is the only instance; all members are static and reached
    // without it.
    public static final AppServices INSTANCE = new AppServices();

    private AppServices() {
    }

    // Unlike the other getters, this one fails fast instead of returning null when init has not
    // run.
    public static final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        throw new IllegalStateException("appContext has not been initialized");
    }

    public static final AnalyticsTracker getAnalyticsTracker() {
        AnalyticsTracker tracker = analyticsTracker;
        return tracker;
    }

    public static final CrashReporter getCrashReporter() {
        CrashReporter crashReporter2 = crashReporter;
        return crashReporter2;
    }

    public static final TraceFactory getPerfTracker() {
        TraceFactory tracker = perfTracker;
        return tracker;
    }

    public static final RemoteConfig getRemoteConfig() {
        RemoteConfig config = remoteConfig;
        return config;
    }

    // appContext must be assigned first, because the analytics setup below obtains its context
    // through getAppContext, which would otherwise throw.
    public static final void init(Application app) {
        appContext = app.getApplicationContext();
        remoteConfig = new FirebaseRemoteConfigSource(FirebaseRemoteConfig.getInstance());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getAppContext());
        analyticsTracker = new FirebaseAnalyticsTracker(firebaseAnalytics);
        FirebasePerformance performanceMonitor = FirebasePerformance.getInstance();
        perfTracker = new FirebaseTraceFactory(performanceMonitor);
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        crashReporter = new CrashlyticsLogger(firebaseCrashlytics);
    }
}
