/*
 * Holds a Gson-built description of an overlay Lottie animation: its config, whether it may
 * replay, and the key that records it as shown. Missing JSON fields stay null. The accessors
 * substitute false or an empty string, while isPlayable requires all three fields plus a config
 * with both URLs. equals and hashCode compare the raw nullable fields, so an absent field and an
 * explicit false or empty value differ.
 */
package imagescale;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class OverlayAnimation {

    @SerializedName("lottie_config")
    private OverlayAnimationLottieConfig lottieConfig;

    @SerializedName("allow_replay")
    private Boolean _allowReplay;

    public boolean isAllowReplay() {
        // A null value, as when allow_replay is absent from the JSON, counts as false.
        return _allowReplay != null && _allowReplay;
    }

    @SerializedName("replay_cache_key")
    private String _replayCacheKey;

    public OverlayAnimationLottieConfig getLottieConfig() {
        return lottieConfig;
    }

    public String getReplayCacheKey() {
        // The presenter checks isPlayable before reading this key, so the empty-string fallback is
        // not reached there.
        return _replayCacheKey == null ? "" : _replayCacheKey;
    }

    public boolean isPlayable() {
        // allow_replay must be present even when false. For example, allow_replay false with key
        // "k" and both URLs set is playable, while omitting allow_replay is not.
        if (_allowReplay == null || _replayCacheKey == null || lottieConfig == null) {
            return false;
        }
        return lottieConfig.hasValidUrl();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OverlayAnimation)) {
            return false;
        }
        OverlayAnimation that = (OverlayAnimation) o;
        if (!Objects.equals(lottieConfig, that.lottieConfig)) {
            return false;
        }
        if (!Objects.equals(_allowReplay, that._allowReplay)) {
            return false;
        }
        return Objects.equals(_replayCacheKey, that._replayCacheKey);
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiplier 31, using 0 for null, so equal
        // objects hash alike.
        int result = lottieConfig == null ? 0 : lottieConfig.hashCode();
        result = result * 31 + (_allowReplay == null ? 0 : _allowReplay.hashCode());
        result = result * 31 + (_replayCacheKey == null ? 0 : _replayCacheKey.hashCode());
        return result;
    }

    @Override
    public String toString() {
        OverlayAnimationLottieConfig overlayAnimationLottieConfig = lottieConfig;
        Boolean bool = _allowReplay;
        String str = _replayCacheKey;
        return "KeyboardOverlayAnimation(lottieConfig=" + overlayAnimationLottieConfig + ", _allowReplay=" + bool + ", _replayCacheKey=" + str + ")";
    }
}
