/*
 * Static helpers for an input-method app: opening links and store pages with fallbacks, tagging
 * outgoing URLs with shared query parameters, reading styled colors, wiring insets listeners,
 * showing or hiding the soft keyboard, querying input-method status, measuring storage and screen,
 * loading JSON, building app icons and counting words. The URL path runs through
 * replaceTemplateIds, then openCustomTab, and falls back to openInBrowser and startIntentSafely.
 * The icon path runs through getAppIcon, wrapAdaptiveIcon and ScaledDrawable. The class keeps no
 * state of its own. It reads the KeyboardSettings singleton, RemoteConfig values and whatever the
 * passed Context exposes.
 */
package app.common;

import app.res.Colors;
import app.res.ResourceIds2;
import app.res.StringRes;

import app.core.AppServices;
import app.settings.KeyboardSettings;
import app.locale2.LanguageHelper;
import app.flags.RemoteConfig;
import app.alphabet.Alphabets;
import app.apps.KnownApp;
import app.insets.InsetsConsumer;
import app.insets.ViewInsetsConsumer;
import com.google.gson.reflect.TypeToken;
import okhttp3.HttpUrl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AppUtils {

    /** Draws the wrapped drawable scaled around its center. */
    private static class ScaledDrawable extends DrawableWrapper {

        /**
         * Kept separately so the intrinsic size can report the unscaled dimensions of the wrapped
         * drawable.
         */
        final Drawable source;

        /**
         * Scale factor used only while drawing; callers here pass 1.5 to enlarge adaptive-icon
         * layers and 0.7 to shrink a plain icon.
         */
        final float scale;

        ScaledDrawable(Drawable drawable, float f) {
            super(drawable);
            this.source = drawable;
            this.scale = f;
        }

        @Override
        public void draw(Canvas canvas) {
            // Width and height come from the bounds, so the pivot is half of each measured from
            // the canvas origin; for 96x96 bounds at 0,0 the pivot is 48,48, and a 1.5 scale
            // stretches the content to span -24..120 on each axis.
            int width = getBounds().width();
            int height = getBounds().height();
            // The save and restore pair keeps the scale transform from leaking into anything the
            // caller draws after this drawable.
            canvas.save();
            float f = this.scale;
            canvas.scale(f, f, width / 2.0f, height / 2.0f);
            super.draw(canvas);
            canvas.restore();
        }

        /**
         * Intrinsic size stays that of the source, so layouts size this drawable as if unscaled
         * and only the painted content grows or shrinks.
         */
        @Override
        public int getIntrinsicHeight() {
            return source.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return source.getIntrinsicWidth();
        }
    }

    public static String boolToFlag(boolean z) {
        return z ? "1" : "0";
    }

    /**
     * Reads the click URL resource formatted with the fixed argument "russian"; if the text does
     * not parse as an HTTP URL it is returned raw, without any parameters.
     */
    public static String buildClickUrl(Context context, String clickId) {
        String string = context.getString(StringRes.click_url, "russian");
        HttpUrl url = HttpUrl.parse(string);
        if (url == null) {
            return string;
        }
        HttpUrl.Builder builder = url.newBuilder();
        // Common parameters are added before click_id here, so they come first in the query
        // string; buildFaqUrl uses the opposite order.
        addCommonParams(builder);
        builder.addQueryParameter("click_id", clickId);
        return builder.build().toString();
    }

    /**
     * Placeholders are replaced before launching, and any exception from the launch is reported
     * and turned into false so openUrl can fall back to a plain browser intent.
     */
    public static boolean openCustomTab(Context context, String url) {
        String resolvedUrl = replaceTemplateIds(context, url);
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        CustomTabColorSchemeParams.Builder colorSchemeBuilder = new CustomTabColorSchemeParams.Builder();
        colorSchemeBuilder.setToolbarColor(ContextCompat.getColor(context, Colors.custom_tab_toolbar));
        intentBuilder.setDefaultColorSchemeParams(colorSchemeBuilder.build());
        intentBuilder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.intent.addFlags(268435456);
        try {
            customTabsIntent.launchUrl(context, Uri.parse(resolvedUrl));
            return true;
        } catch (Exception e) {
            AppServices.getCrashReporter().logException(e);
            return false;
        }
    }

    /**
     * The intent is copied so setting a package never alters the caller's intent, which
     * startIntentSafely reuses for each candidate; a SecurityException yields false, while
     * ActivityNotFoundException passes up to the caller.
     */
    private static boolean tryStartActivity(Intent intent, Context context, String packageName) {
        try {
            Intent intent2 = new Intent(intent);
            if (packageName != null) {
                intent2.setPackage(packageName);
            }
            context.startActivity(intent2);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * A first unrestricted start either succeeds or, on ActivityNotFoundException, returns false
     * at once; only a SecurityException leads to querying matching activities and retrying each
     * one's package explicitly until one starts.
     */
    public static boolean startIntentSafely(Intent intent, Context context) {
        try {
            if (tryStartActivity(intent, context, null)) {
                return true;
            }
        } catch (ActivityNotFoundException e) {
            return false;
        }
        // If nothing resolves the intent there is no package left to retry with, so the method
        // gives up.
        List<ResolveInfo> listQueryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0x0);
        if (listQueryIntentActivities.isEmpty()) {
            return false;
        }
        for (ResolveInfo resolveInfo : listQueryIntentActivities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null) {
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                if (applicationInfo != null) {
                    String str = applicationInfo.packageName;
                    // One hard-coded package is skipped as a target; every other resolved package
                    // is tried in the order the package manager returned.
                    if (str != null && !"com.mxtech.videoplayer.ad".equals(str) && tryStartActivity(intent, context, str)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Placeholders are replaced here on their own, so when openUrl falls back to this method the
     * URL gets a fresh random click ID rather than the one the custom tab attempt used.
     */
    public static boolean openInBrowser(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(268435456);
        intent.setData(Uri.parse(replaceTemplateIds(context, url)));
        return startIntentSafely(intent, context);
    }

    /**
     * A custom tab is tried first; the browser intent runs only when the custom tab launch threw.
     */
    public static void openUrl(Context context, String url) {
        if (openCustomTab(context, url)) {
            return;
        }
        openInBrowser(context, url);
    }

    /**
     * Builds a "package:<name>" URI for the system app-details screen; the start is not guarded,
     * so a missing settings activity throws to the caller.
     */
    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
        intent.addFlags(268435456);
        intent.addFlags(32768);
        context.startActivity(intent);
    }

    /**
     * A non-empty remote "faq_endpoint" value overrides the resource URL; an unparsable endpoint
     * is returned as is, with no query parameters added.
     */
    public static String buildFaqUrl(Context context, String page, String clickId) {
        String string = context.getString(StringRes.faq_url, "russian");
        String faqEndpoint = RemoteConfig.getString("faq_endpoint");
        if (faqEndpoint.isEmpty()) {
            faqEndpoint = string;
        }
        HttpUrl url = HttpUrl.parse(faqEndpoint);
        if (url == null) {
            return faqEndpoint;
        }
        HttpUrl.Builder builder = url.newBuilder();
        builder.addQueryParameter("page", page);
        builder.addQueryParameter("click_id", clickId);
        addCommonParams(builder);
        return builder.build().toString();
    }

    public static void openPlayStore(Context context, String packageName, String utm, boolean isNewTask) {
        String str = utm != null ? "&" + utm : "";
        Uri uri = Uri.parse("market://details?id=" + packageName + str);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(1074266112);
            if (isNewTask) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName + str));
            intent2.addFlags(1074266112);
            if (isNewTask) {
                intent2.addFlags(268435456);
            }
            if (startIntentSafely(intent2, context)) {
                return;
            }
            Toast.makeText(context, StringRes.store_not_found, 0).show();
        }
    }

    /**
     * Returns 0 below API 26 and on any failure, so 0 cannot tell failure from an empty app;
     * otherwise the result is data bytes plus app bytes for this package and user.
     */
    public static Long getTotalAppSize(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return 0L;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService("storagestats");
            StorageStats storageStats = storageStatsManager.queryStatsForPackage(packageManager.getApplicationInfo(packageName, 0).storageUuid, packageName, android.os.Process.myUserHandle());
            return Long.valueOf(storageStats.getDataBytes() + storageStats.getAppBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Produces text such as manufacturer "Acme", model "X1" and release "13" giving "Acme X1,
     * Android 13, App Version" followed by the fixed version text; the literals make the result
     * never empty.
     */
    private static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", App Version 17.1.9";
    }

    /**
     * BigDecimal.valueOf goes through the decimal string form of the double, so 2.675 rounds
     * HALF_UP to 2.68 rather than being skewed by the binary value; the final float conversion may
     * still be inexact, and negative places throw.
     */
    public static float roundToDecimals(double d, int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        return BigDecimal.valueOf(d).setScale(i, RoundingMode.HALF_UP).floatValue();
    }

    public static void addCommonParams(HttpUrl.Builder params) {
        String deviceInfo = getDeviceInfo();
        if (!TextUtils.isEmpty(deviceInfo)) {
            params.addQueryParameter("device", deviceInfo);
        }
        // The installation ID comes from the KeyboardSettings singleton, so that singleton must be
        // initialised before any URL is built.
        params.addQueryParameter("installation_id", KeyboardSettings.getInstance().getInstallationId());
        params.addQueryParameter("group", RemoteConfig.getString("group"));
        // exp1_group carries the same remote "group" value as the group parameter.
        params.addQueryParameter("exp1_group", RemoteConfig.getString("group"));
        params.addQueryParameter("exp2_group", RemoteConfig.getString("exp2_group"));
        params.addQueryParameter("exp3_group", RemoteConfig.getString("exp3_group"));
        params.addQueryParameter("exp4_group", RemoteConfig.getString("exp4_group"));
    }

    /**
     * colorId is an index into the ResourceIds2.color_attrs styleable array, not a color resource;
     * an unset attribute yields 0, and the typed array is recycled before returning.
     */
    public static int getStyledColor(Context context, AttributeSet attr, int colorId) {
        TypedArray typedArray = context.obtainStyledAttributes(attr, ResourceIds2.color_attrs, 0, 0);
        int color = typedArray.getColor(colorId, 0);
        typedArray.recycle();
        return color;
    }

    /**
     * Runs the getprop shell command and returns the first output line, which is null when the
     * command prints nothing; any exception during the run returns null.
     */
    public static String getSystemProperty(String key) {
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (Exception e) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    public static ColorStateList getStyledColorStateList(Context context, AttributeSet attr, int colorSelectedId, int colorDeselectedId) {
        // The second state set is the negated selected state; ColorStateList takes the first
        // matching set, so a selected view gets the first color and any other view gets the
        // second.
        int[][] iArr = {new int[]{android.R.attr.state_selected}, new int[]{-16842913}};
        int[] iArr2 = new int[2];
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attr, ResourceIds2.color_attrs, 0, 0);
        iArr2[0] = obtainStyledAttributes.getColor(colorSelectedId, 0);
        iArr2[1] = obtainStyledAttributes.getColor(colorDeselectedId, 0);
        obtainStyledAttributes.recycle();
        return new ColorStateList(iArr, iArr2);
    }

    /** The color state list at index of the styleable read from the view's attributes; null when the attribute is unset. */
    public static ColorStateList getStyledColorStateList(Context context, AttributeSet attr, int[] styleable, int index) {
        // Recycling the typed array before returning releases it, so only the extracted list
        // survives the call.
        TypedArray typedArray = context.obtainStyledAttributes(attr, styleable, 0, 0);
        ColorStateList colors = typedArray.getColorStateList(index);
        typedArray.recycle();
        return colors;
    }

    /** Passes the insets of the given types to the consumer and consumes them. */
    private static void setInsetsListener(View view, int insetTypeMask, final InsetsConsumer consumer) {
        // Installing a listener replaces any earlier one on the view; returning CONSUMED stops
        // these insets from being dispatched to the view's children.
        ViewCompat.setOnApplyWindowInsetsListener(view, (insetsView, windowInsets) -> {
            androidx.core.graphics.Insets insets = windowInsets.getInsets(insetTypeMask);
            consumer.onInsets(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Uses only system bars and display cutout, so the keyboard's own inset does not move this
     * view.
     */
    public static void setupInsetsListener(View imeBar) {
        setInsetsListener(imeBar, new ViewInsetsConsumer(imeBar));
    }

    /**
     * Adds the IME type to the mask, so the bottom inset passed to the consumer includes the
     * keyboard height while it is shown.
     */
    public static void setupImeInsetsListener(View view) {
        applyImeInsetsListener(view, new ViewInsetsConsumer(view));
    }

    public static void setInsetsListener(View view, final InsetsConsumer consumer) {
        setInsetsListener(view, WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout(), consumer);
    }

    public static void applyImeInsetsListener(View view, InsetsConsumer insetsConsumer) {
        setInsetsListener(view, WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout(), insetsConsumer);
    }

    /**
     * Same query as getTotalAppSize but returns only data bytes, with 0 below API 26 or on any
     * failure.
     */
    public static Long getDataSize(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return 0L;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService("storagestats");
            return Long.valueOf(storageStatsManager.queryStatsForPackage(packageManager.getApplicationInfo(packageName, 0).storageUuid, packageName, android.os.Process.myUserHandle()).getDataBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static long getTotalMemoryMb(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(memoryInfo);
        // totalMem is in bytes; integer division by 1048576 truncates, so 3,900,000,000 bytes
        // gives 3719.
        return memoryInfo.totalMem / 1048576;
    }

    /** Returns the physical screen diagonal in inches, rounded to two decimals, or 0 if unknown. */
    public static float getScreenDiagonalInches(Context context) {
        try {
            Object systemService = context.getSystemService("window");
            if (systemService != null && systemService instanceof WindowManager) {
                WindowManager windowManager = (WindowManager) systemService;
                long widthPx;
                long heightPx;
                if (Build.VERSION.SDK_INT >= 30) {
                    // API 30 and later take the largest possible window bounds; older releases
                    // read the display's real size, both in pixels.
                    widthPx = windowManager.getMaximumWindowMetrics().getBounds().width();
                    heightPx = windowManager.getMaximumWindowMetrics().getBounds().height();
                } else {
                    Point size = new Point();
                    windowManager.getDefaultDisplay().getRealSize(size);
                    widthPx = size.x;
                    heightPx = size.y;
                }
                // Each side is converted to inches by its own axis DPI; 1080 px at 400 dpi is 2.7
                // and 2400 px at 400 dpi is 6.0, giving a hypotenuse of about 6.58.
                return roundToDecimals(Math.hypot(widthPx / context.getResources().getDisplayMetrics().xdpi,
                        heightPx / context.getResources().getDisplayMetrics().ydpi), 2);
            }
        } catch (Exception e) {
        }
        return 0.0f;
    }

    /**
     * Only builds the path; name "settings" gives <data dir>/shared_prefs/settings.xml, and the
     * file's existence is not checked.
     */
    public static File getSharedPrefsFile(Context context, String name) {
        File dataDir = Build.VERSION.SDK_INT >= 24 ? context.getApplicationContext().getDataDir()
                : new File(context.getApplicationContext().getApplicationInfo().dataDir);
        File prefsDir = new File(dataDir, "shared_prefs");
        return new File(prefsDir, name + ".xml");
    }

    /** Returns the on-screen offset of {@code view} from {@code other}. */
    public static Point getLocationRelativeTo(View view, View other) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The same array is refilled with the second view's position after the first view's
        // coordinates were copied out; a view at 100,300 and other at 20,50 gives 80,250.
        other.getLocationOnScreen(location);
        int dx = x - location[0];
        int dy = y - location[1];
        return new Point(dx, dy);
    }

    /**
     * Content URIs ask the content resolver; every other URI derives a type from its lowercased
     * file extension, which can be null when the extension is not known to MimeTypeMap.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
    }

    /**
     * The fraction is scaled by 255 and truncated, so 0.5 becomes 127; a value like 1.1 gives 280
     * and throws, while the RGB channels of the input color are kept.
     */
    public static int withAlpha(int color, float alpha) {
        int i = (int) (alpha * 255.0f);
        if (i < 0 || i > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return Color.argb(i, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Only the MIME types MimeTypeMap reports for "jpeg" and "png" count, so other image formats
     * return false.
     */
    public static boolean isImageUri(Context context, Uri uri) {
        String mimeType = getMimeType(context, uri);
        if (mimeType == null) {
            return false;
        }
        if (mimeType.equals(MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg"))) {
            return true;
        }
        return mimeType.equals(MimeTypeMap.getSingleton().getMimeTypeFromExtension("png"));
    }

    /**
     * The edit text is focused before the show request so it is the view the input method manager
     * is asked to serve.
     */
    private static void showSoftInput(Context context, EditText editTextView) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        editTextView.requestFocus();
        inputMethodManager.showSoftInput(editTextView, 2);
    }

    /**
     * Restarting input makes the already visible keyboard reconnect to this editor instead of
     * issuing another show request.
     */
    private static void restartInputFor(Context context, EditText editTextView) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        editTextView.requestFocus();
        inputMethodManager.restartInput(editTextView);
    }

    /**
     * Hides by window token, then clears focus from the given view when one is passed.
     */
    public static void hideSoftInput(Context context, IBinder windowToken, View currentFocus) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(windowToken, 0);
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
    }

    /**
     * The decor view supplies the window token; the current focus may be null, in which case
     * nothing is cleared.
     */
    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity, activity.getWindow().getDecorView().getWindowToken(), activity.getCurrentFocus());
    }

    public static List<InputMethodInfo> getEnabledInputMethods(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getApplicationContext().getSystemService("input_method");
        return inputMethodManager.getEnabledInputMethodList();
    }

    /**
     * The secure setting holds a flattened component such as "pkg/.Class"; an unset or unparsable
     * value and any exception all give null.
     */
    public static String getDefaultInputMethodPackage(Context context) {
        try {
            ComponentName componentName = ComponentName.unflattenFromString(Settings.Secure.getString(context.getContentResolver(), "default_input_method"));
            if (componentName != null) {
                return componentName.getPackageName();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when any enabled input method belongs to this app's package, compared by package name
     * only.
     */
    public static boolean isInputMethodEnabled(Context context) {
        Iterator<InputMethodInfo> it = getEnabledInputMethods(context).iterator();
        while (it.hasNext()) {
            if (it.next().getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDefaultInputMethod(Context context) {
        String defaultInputMethodPackage = getDefaultInputMethodPackage(context);
        if (defaultInputMethodPackage == null) {
            return false;
        }
        return defaultInputMethodPackage.equals(context.getPackageName());
    }

    /**
     * Returns "UNKNOWN" both when no default is known and when this app is the default, so only
     * another app's package is ever reported.
     */
    public static String getInputMethodPackage(Context context) {
        String defaultInputMethodPackage = getDefaultInputMethodPackage(context);
        return (defaultInputMethodPackage == null || defaultInputMethodPackage.equals(context.getPackageName())) ? "UNKNOWN" : defaultInputMethodPackage;
    }

    /**
     * The display name is built for the current subtype using the named package's application
     * info; a null subtype, an unknown package or any exception yields null.
     */
    public static String getInputMethodSubtypeName(Context context, String packageName) {
        if (packageName == null || packageName.equals("unknown")) {
            return null;
        }
        try {
            InputMethodSubtype currentInputMethodSubtype = ((InputMethodManager) context.getSystemService("input_method")).getCurrentInputMethodSubtype();
            return currentInputMethodSubtype == null ? null : currentInputMethodSubtype.getDisplayName(context, packageName, context.getPackageManager().getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * When the keyboard is already visible the editor's input is restarted; otherwise focus and a
     * show request are issued.
     */
    public static void focusAndShowKeyboard(Context context, EditText editTextView) {
        if (isImeVisible(editTextView)) {
            restartInputFor(context, editTextView);
        } else {
            showSoftInput(context, editTextView);
        }
    }

    /**
     * Root insets are null while the view is detached, which is reported as not visible.
     */
    public static boolean isImeVisible(View rootView) {
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(rootView);
        if (rootInsets == null) {
            return false;
        }
        return rootInsets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static void hideKeyboardForView(View editTextView) {
        hideSoftInput(editTextView.getContext(), editTextView.getWindowToken(), editTextView);
    }

    /**
     * Returns false on every device.
     */
    public static boolean isLegacyDevice() {
        return false;
    }

    /**
     * True only when the file exists and its length is above 0; an exception while reading the
     * length counts as empty.
     */
    public static boolean isNonEmptyFile(File file) {
        if (file.exists()) {
            try {
                return file.length() > 0;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns null after reporting when the asset is missing or the JSON is malformed; closing the
     * underlying stream in finally also releases the reader that wraps it, and the unchecked cast
     * trusts the type token.
     */
    public static <T> T readJsonAsset(Context context, String assetFileName, TypeToken<T> typeToken) {
        InputStream inputStream = null;
        Object result = null;
        try {
            inputStream = context.getAssets().open(assetFileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            result = GsonHolder.gson.fromJson(bufferedReader, typeToken.getType());
        } catch (IOException | JsonIOException | JsonSyntaxException e) {
            AppServices.getCrashReporter().logException(e);
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return (T) result;
    }

    /**
     * Only JSON errors are caught here, so a resource ID that does not exist throws out of
     * openRawResource to the caller.
     */
    public static <T> T readJsonRaw(Context context, int resId, TypeToken<T> typeToken) {
        InputStream inputStream = null;
        Object result = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            result = GsonHolder.gson.fromJson(bufferedReader, typeToken.getType());
        } catch (JsonIOException | JsonSyntaxException e) {
            AppServices.getCrashReporter().logException(e);
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return (T) result;
    }

    /**
     * Below API 23 the legacy network info decides; later releases check capability 12 on the
     * active network, and a SecurityException is treated as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities networkCapabilities;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (Build.VERSION.SDK_INT < 23) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return false;
                }
                return activeNetworkInfo.isConnected();
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null || (networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) == null) {
                return false;
            }
            return networkCapabilities.hasCapability(12);
        } catch (SecurityException e) {
            return true;
        }
    }

    /**
     * Delegates to the matching KnownApp entry's package test.
     */
    public static boolean isWhatsApp(String packageName) {
        return KnownApp.WHATSAPP.hasPackageName(packageName);
    }

    public static boolean isWhatsAppOfficial(String packageName) {
        return KnownApp.WHATSAPP_OFFICIAL.hasPackageName(packageName);
    }

    /**
     * A case-sensitive prefix test against the two https prefixes shown.
     */
    public static boolean isWhatsAppUrl(String url) {
        return url.startsWith("https://api.whatsapp.com") || url.startsWith("https://wa.me");
    }

    /**
     * A null package or one that is not the KnownApp entry rules the field out before the input
     * type is examined.
     */
    public static boolean isWhatsAppChatField(EditorInfo attribute) {
        String str = attribute.packageName;
        if (str == null) {
            return false;
        }
        if (!isWhatsApp(str)) {
            return false;
        }
        int i = attribute.inputType;
        // Only auto-correct fields qualify, and no-suggestions fields are excluded by the
        // second bit. Among those, only fields without a hint count as the chat field.
        if ((32768 & i) == 0 || (i & 524288) != 0) {
            return false;
        }
        CharSequence charSequence = attribute.hintText;
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * A value of 1 means enabled and any other value disabled; a missing setting defaults to
     * enabled.
     */
    public static boolean isHapticFeedbackEnabled(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), "haptic_feedback_enabled") == 1;
        } catch (Settings.SettingNotFoundException e) {
            return true;
        }
    }

    /**
     * Loads the icon at the launcher's large-icon density so it stays sharp when drawn larger;
     * missing resources, an icon ID of 0 or a lookup failure all give null.
     */
    private static Drawable loadIconForDensity(Context context, Resources res, int iconId) {
        if (res == null || iconId == 0) {
            return null;
        }
        try {
            return res.getDrawableForDensity(iconId, ((ActivityManager) context.getSystemService("activity")).getLauncherLargeIconDensity());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * A blank activity name, an unknown component or an activity whose icon ID is 0 gives null,
     * which makes getAppIcon fall back to the application icon.
     */
    private static Drawable getActivityIcon(Context context, String packageName, String activityName) {
        if (activityName == null || activityName.isEmpty()) {
            return null;
        }
        ActivityInfo activityInfo = null;
        Resources resourcesForActivity = null;
        try {
            ComponentName componentName = new ComponentName(packageName, activityName);
            activityInfo = context.getPackageManager().getActivityInfo(componentName, 0);
            resourcesForActivity = context.getPackageManager().getResourcesForActivity(componentName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (activityInfo == null) {
            return null;
        }
        return loadIconForDensity(context, resourcesForActivity, activityInfo.icon);
    }

    /**
     * Tries the activity's own icon first, then the application icon; an unknown package yields
     * null.
     */
    public static Drawable getAppIcon(Context context, String packageName, String activityName) {
        Drawable activityIcon = getActivityIcon(context, packageName, activityName);
        if (activityIcon != null) {
            return activityIcon;
        }
        ApplicationInfo applicationInfo = null;
        Resources resourcesForApplication = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            resourcesForApplication = context.getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (applicationInfo == null) {
            return null;
        }
        return loadIconForDensity(context, resourcesForApplication, applicationInfo.icon);
    }

    private static Drawable scaleDrawable(Drawable drawable, float scale) {
        if (drawable == null) {
            return null;
        }
        return new ScaledDrawable(drawable, scale);
    }

    /**
     * Both layers are drawn 1.5 times larger around the center, so the middle two thirds of each
     * layer fill the bounds; background sits under foreground, and if either layer is null the
     * adaptive icon is returned unchanged.
     */
    private static Drawable wrapAdaptiveIcon(Drawable drawable) {
        if (drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable adaptiveIconDrawable = (AdaptiveIconDrawable) drawable;
            Drawable background = adaptiveIconDrawable.getBackground();
            Drawable scaledForeground = scaleDrawable(adaptiveIconDrawable.getForeground(), 1.5f);
            Drawable scaledBackground = scaleDrawable(background, 1.5f);
            if (scaledBackground != null && scaledForeground != null) {
                return new LayerDrawable(new Drawable[]{scaledBackground, scaledForeground});
            }
        }
        return drawable;
    }

    /**
     * Below API 26 the icon is returned as is; a LayerDrawable, whether built by wrapAdaptiveIcon
     * or supplied by the app, is also returned directly, and any other icon is shrunk to 0.7 over
     * an opaque white background, since -1 is 0xFFFFFFFF in ARGB.
     */
    public static Drawable getAppIconDrawable(Context context, String packageName, String activityName) {
        Drawable appIcon = getAppIcon(context, packageName, activityName);
        if (appIcon == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 26) {
            return appIcon;
        }
        Drawable wrappedIcon = wrapAdaptiveIcon(appIcon);
        if (wrappedIcon instanceof LayerDrawable) {
            return wrappedIcon;
        }
        return new LayerDrawable(new Drawable[]{new ColorDrawable(-1), scaleDrawable(wrappedIcon, 0.7f)});
    }

    public static boolean isLatinLetter(char letter) {
        return isLatinLetterCode(letter);
    }

    /**
     * Accepts only ASCII letters, A to Z being 65 to 90 and a to z being 97 to 122.
     */
    public static boolean isLatinLetterCode(int letterCode) {
        return (letterCode >= 65 && letterCode <= 90) || (letterCode >= 97 && letterCode <= 122);
    }

    /** Counts space-separated words that consist only of letters. */
    public static int countWords(CharSequence text, boolean localized) {
        // Only the space character separates words, so a tab or newline counts as a non-letter and
        // spoils the word it touches; a word is counted only if every character up to the next
        // space is a letter.
        if (text != null && text.length() != 0) {
            int count = 0;
            boolean inWord = false;
            boolean onlyLetters = true;
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch != ' ') {
                    // In the localized mode letters are judged by the alphabet of the current
                    // flavor code; otherwise only ASCII letters count.
                    if (localized ? !Alphabets.isLetterOf(ch, LanguageHelper.getCurrentFlavorCode()) : !isLatinLetter(ch)) {
                        inWord = false;
                        onlyLetters = false;
                    } else {
                        inWord = true;
                    }
                } else {
                    // For "hi there 42 ok!" the words hi and there are counted, while 42 and ok!
                    // are dropped because each holds a non-letter, giving 2.
                    if (inWord && onlyLetters) {
                        count++;
                    }
                    inWord = false;
                    onlyLetters = true;
                }
            }
            // The last word has no trailing space, so it is counted here if it ended on a letter
            // and held only letters.
            return (inWord && onlyLetters) ? count + 1 : count;
        }
        return 0;
    }

    public static int countLocalizedWords(CharSequence s) {
        return countWords(s, true);
    }

    public static int countLatinWords(CharSequence s) {
        return countWords(s, false);
    }

    /**
     * True while the install and last-update times are equal, meaning the app has not been updated
     * since it was installed; a lookup failure gives false.
     */
    public static boolean isFirstInstall(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            if (firstInstallTime == lastUpdateTime) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A case-insensitive match against any argument; no arguments or only nulls give false.
     */
    public static boolean isRussian(String... typographyCodes) {
        for (String str : typographyCodes) {
            if ("russian".equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The manufacturer must equal the literal shown exactly, including case; on any other device
     * null is returned without running a shell command.
     */
    public static String getXiaomiProperty(String propertyName) {
        String str = Build.MANUFACTURER;
        if (!str.equals("Xiaomi")) {
            return null;
        }
        return getSystemProperty(propertyName);
    }

    /**
     * True when the resource type name of the ID is "menu"; an unknown ID gives false.
     */
    public static boolean isMenuResource(Context context, int resId) {
        try {
            return "menu".equals(context.getResources().getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /**
     * API 30 and later subtract status bar, navigation bar and cutout insets, counted even while
     * hidden, from the current window height; bounds 2400 high with top 100 and bottom 60 give
     * 2240.
     */
    public static int getScreenHeight(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = ((WindowManager) context.getSystemService("window")).getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            Insets insetsIgnoringVisibility = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout());
            return (bounds.height() - insetsIgnoringVisibility.top) - insetsIgnoringVisibility.bottom;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same approach as getScreenHeight, subtracting left and right insets from the current window
     * width.
     */
    public static int getScreenWidth(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = ((WindowManager) context.getSystemService("window")).getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            Insets insetsIgnoringVisibility = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout());
            return (bounds.width() - insetsIgnoringVisibility.left) - insetsIgnoringVisibility.right;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A square screen counts as landscape, since equal sizes pass the comparison.
     */
    public static boolean isLandscape(Context context) {
        return getScreenWidth(context) >= getScreenHeight(context);
    }

    /**
     * Measures the bytes available to this app on the partition holding the data directory.
     */
    public static long getAvailableStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getAvailableBytes();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Compares the two uiMode bits selected by mask 48 with 32; any other combination, including
     * an undefined mode, returns false.
     */
    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Both bar styles use color 0, which is fully transparent in ARGB, and leave the choice of
     * light or dark icons to the automatic style.
     */
    public static void setEdgeToEdgeTransparent(ComponentActivity activity) {
        EdgeToEdge.enable(activity, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0));
    }

    /**
     * Edge-to-edge is enabled first so the explicit light or dark icon settings applied afterwards
     * are the ones left in effect.
     */
    public static void setEdgeToEdgeStyle(ComponentActivity activity, boolean lightStatusBar, boolean lightNavBar) {
        setEdgeToEdgeTransparent(activity);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(lightStatusBar);
        insetsController.setAppearanceLightNavigationBars(lightNavBar);
    }

    /**
     * A new Random is created per call and characters are drawn uniformly with replacement.
     */
    private static String randomString(String chars, int len) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < len; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Twelve digits from 1 to 9 with no zero, so a value such as 483921775126 never starts with a
     * zero.
     */
    private static String randomId() {
        return randomString("123456789", 12);
    }

    /**
     * Every {CLICK_ID} occurrence in one call gets the same fresh random ID, and every {GOOGLE_ID}
     * gets the advertising ID stored in KeyboardSettings.
     */
    public static String replaceTemplateIds(Context context, String url) {
        return url.replace("{CLICK_ID}", randomId()).replace("{GOOGLE_ID}", KeyboardSettings.getInstance().getAdvertisingId());
    }

    /**
     * Preference follows the order of packageNames, not the resolver's order; the first listed
     * package that handles the URL is started with an explicit component, and exceptions from the
     * start pass up to the caller.
     */
    public static boolean openFirstInstalledApp(Context context, String url, List<String> packageNames) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        List<ResolveInfo> listQueryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        boolean z = false;
        for (String str : packageNames) {
            Iterator<ResolveInfo> it = listQueryIntentActivities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ResolveInfo next = it.next();
                if (str.equals(next.activityInfo.applicationInfo.packageName)) {
                    ComponentName componentName = new ComponentName(next.activityInfo.applicationInfo.packageName, next.activityInfo.name);
                    // Flags are added only once a match is found, so the shared intent is
                    // unchanged when nothing matches and false is returned.
                    intent.addFlags(268435456);
                    intent.addFlags(2097152);
                    intent.addFlags(67108864);
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                    z = true;
                    break;
                }
            }
            if (z) {
                return z;
            }
        }
        return z;
    }

    public static boolean hasUnsupportedChars(String text) {
        // The allowed set is rebuilt on every call; each UTF-16 char is checked on its own, so a
        // surrogate pair passes when its halves fall in the listed surrogate blocks.
        List listAsList = Arrays.asList(Character.UnicodeBlock.BASIC_LATIN, Character.UnicodeBlock.LATIN_1_SUPPLEMENT, Character.UnicodeBlock.CURRENCY_SYMBOLS, Character.UnicodeBlock.GENERAL_PUNCTUATION, Character.UnicodeBlock.NUMBER_FORMS, Character.UnicodeBlock.HIGH_SURROGATES, Character.UnicodeBlock.LOW_SURROGATES, Character.UnicodeBlock.ARROWS, Character.UnicodeBlock.MATHEMATICAL_OPERATORS, Character.UnicodeBlock.LETTERLIKE_SYMBOLS, Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS, Character.UnicodeBlock.VARIATION_SELECTORS);
        // An empty string has nothing to check and returns false.
        for (char c : text.toCharArray()) {
            if (!listAsList.contains(Character.UnicodeBlock.of(c))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the HOME intent to its preferred activity and returns that activity's package; a
     * null context, null package manager, no resolution or any exception gives null.
     */
    public static String getDefaultLauncherPackage(Context context) {
        ActivityInfo activityInfo;
        if (context == null) {
            return null;
        }
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 65536);
            if (resolveInfo != null && (activityInfo = resolveInfo.activityInfo) != null) {
                return activityInfo.packageName;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
