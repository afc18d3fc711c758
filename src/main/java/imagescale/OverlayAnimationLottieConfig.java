/*
 * Holds the Gson-built Lottie source for an overlay animation: separate portrait and landscape
 * URLs plus a fit_mode string. getUrl picks a URL by orientation at call time, and getScaleType
 * maps fit_mode through ScaleMode. hasValidUrl requires both URLs to be non-blank, so after it
 * passes, getUrl returns a usable URL in either orientation.
 */
package imagescale;

import app.common.AppUtils;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class OverlayAnimationLottieConfig {

    @SerializedName("lottie_land_url")
    private String lottieLandUrl;

    @SerializedName("lottie_url")
    private String lottieUrl;

    @SerializedName("fit_mode")
    private String fitMode;

    public ScaleMode getScaleType() {
        // The presenter accepts only CENTER_CROP or CENTER_INSIDE from this conversion and throws
        // on anything else.
        return ScaleMode.Companion.fromValue(fitMode);
    }

    /**
     * Orientation is read on every call, so rotating between calls changes which URL is returned.
     */
    public String getUrl(Context context) {
        boolean landscape = AppUtils.isLandscape(context);
        if (landscape) {
            return lottieLandUrl;
        }
        if (landscape) {
            throw new NoWhenBranchMatchedException();
        }
        return lottieUrl;
    }

    public boolean hasValidUrl() {
        String str = lottieUrl;
        // Blank means empty or whitespace only, by Kotlin's isBlank; for example, a single space
        // fails.
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }

        String str2 = lottieLandUrl;
        if (str2 == null || StringsKt.isBlank(str2)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverlayAnimationLottieConfig)) {
            return false;
        }
        OverlayAnimationLottieConfig that = (OverlayAnimationLottieConfig) other;
        if (!Objects.equals(lottieLandUrl, that.lottieLandUrl)) {
            return false;
        }
        if (!Objects.equals(lottieUrl, that.lottieUrl)) {
            return false;
        }
        return Objects.equals(fitMode, that.fitMode);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, folded with 31 and with 0 for null.
        String str = lottieLandUrl;
        int result = str == null ? 0 : str.hashCode();
        String str2 = lottieUrl;
        int result2 = (result * 31) + (str2 == null ? 0 : str2.hashCode());
        String str3 = fitMode;
        return (result2 * 31) + (str3 == null ? 0 : str3.hashCode());
    }

    @Override
    public String toString() {
        return "OverlayAnimationLottieConfig(lottieLandUrl=" + lottieLandUrl + ", lottieUrl=" + lottieUrl + ", _fitMode=" + fitMode + ")";
    }

}
