package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Entry points that a Glide module can implement.
 */
@Deprecated
public interface GlideModuleRegistrar {

    /**
     * Applies custom options to the Glide builder.
     */
    void applyOptions(Context context, GlideBuilder builder);

    /**
     * Registers custom components with Glide's registry.
     */
    void registerComponents(
            Context context, Glide glide, Registry registry);
}
