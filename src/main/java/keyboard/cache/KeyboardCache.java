/*
 * Caches built keyboards by layout context next to a loader made once per cache; clear resets
 * both.
 */
package keyboard.cache;

import kotlin.jvm.internal.Intrinsics;

import android.util.LruCache;

import com.ixtebex.keyboard.layout.builder.LayoutContext;
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;

public final class KeyboardCache {
    private final KeyboardLoader loader;
    /**
     * Holds at most ten keyboards, since Android LruCache counts each entry as one by default; the
     * least recently used entry is evicted first.
     */
    private final LruCache<LayoutContext, Keyboard> keyboards = new LruCache<>(10);

    public KeyboardCache() {
        KeyboardLoader newLoader = KeyboardLoader.newInstance();
        Intrinsics.checkNotNullExpressionValue(newLoader, "newInstance(...)");
        this.loader = newLoader;
    }

    public final void clear() {
        this.loader.clear();
        this.keyboards.evictAll();
    }

    /**
     * Returns null when no keyboard is stored for an equal LayoutContext, and a hit counts as
     * recent use for eviction.
     */
    public final Keyboard getKeyboard(LayoutContext id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.keyboards.get(id);
    }

    public final KeyboardLoader getLoader() {
        return this.loader;
    }

    public final void putKeyboard(LayoutContext id, Keyboard keyboard) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(keyboard, "keyboard");
        this.keyboards.put(id, keyboard);
    }
}
