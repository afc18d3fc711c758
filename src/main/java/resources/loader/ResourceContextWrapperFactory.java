package resources.loader;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.Map;

/**
 * Makes the wrapper that ResourcesLoaderSelector hands out: the wrapped context answers each
 * resource id in the map with the resource the map points it to; other ids are looked up as usual.
 */
public final class ResourceContextWrapperFactory {
    private ResourceContextWrapperFactory() {
    }

    public static ResourceContextWrapper create() {
        return (context, resourceIdMap) -> {
            // With nothing to remap, the same context comes back and lookups pay no extra cost.
            if (resourceIdMap == null || resourceIdMap.isEmpty()) {
                return context;
            }
            // The map is held, not copied, so entries added after wrapping still take effect.
            Resources mapped = new MappedResources(context.getResources(), resourceIdMap);
            return new ContextWrapper(context) {
                @Override
                public Resources getResources() {
                    return mapped;
                }
            };
        };
    }

    /** Resources that translate ids through the map before every lookup. */
    @SuppressWarnings("deprecation")
    private static final class MappedResources extends Resources {
        private final Map<Integer, Integer> map;

        MappedResources(Resources base, Map<Integer, Integer> map) {
            // This constructor is deprecated, hence the suppression. It shares the base's assets,
            // display metrics and configuration.
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.map = map;
        }

        /**
         * An id with no entry maps to itself. With {A→B}, id(A) is B and id(C) is C. Mapping is
         * one step only: with A→B and B→C, A still gives B.
         */
        private int id(int id) {
            Integer to = map.get(id);
            return to != null ? to : id;
        }

        /**
         * Each override maps the id once and then defers to Resources. A getter not listed here is
         * not remapped by this class itself.
         */
        @Override
        public CharSequence getText(int id) {
            return super.getText(id(id));
        }

        @Override
        public String getString(int id) {
            return super.getString(id(id));
        }

        @Override
        public String getString(int id, Object... formatArgs) {
            return super.getString(id(id), formatArgs);
        }

        @Override
        public Drawable getDrawable(int id, Theme theme) {
            return super.getDrawable(id(id), theme);
        }

        @Override
        public int getColor(int id, Theme theme) {
            return super.getColor(id(id), theme);
        }

        @Override
        public float getDimension(int id) {
            return super.getDimension(id(id));
        }

        @Override
        public int getDimensionPixelSize(int id) {
            return super.getDimensionPixelSize(id(id));
        }

        @Override
        public int getInteger(int id) {
            return super.getInteger(id(id));
        }

        @Override
        public boolean getBoolean(int id) {
            return super.getBoolean(id(id));
        }

        @Override
        public XmlResourceParser getLayout(int id) {
            return super.getLayout(id(id));
        }

        @Override
        public void getValue(int id, TypedValue outValue, boolean resolveRefs) {
            super.getValue(id(id), outValue, resolveRefs);
        }
    }
}
