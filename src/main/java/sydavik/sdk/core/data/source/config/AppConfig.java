package sydavik.sdk.core.data.source.config;

/**
 * Settings of the GIF source shared by its models. isFixedHeight picks which size variation
 * GifskeyImageVariations hands out: the fixed-height one (rows of equal height) or the
 * fixed-size one; it is read on every call, so a change applies to models already parsed.
 */
public final class AppConfig {
    public static boolean isFixedHeight = true;

    private AppConfig() {
    }
}
