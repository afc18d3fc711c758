package app.events;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import target.GlideTarget;

import util.CollectionUtils;

public final class CallbackDispatcher implements LifecycleListener {

    /**
     * Weak keys let a target be collected without removeListener; the set holds no strong
     * reference and never keeps a target alive.
     */
    private final Set<GlideTarget<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<GlideTarget<?>, Boolean>());

    @Override
    public void onStart() {
        // Iterating a copy lets a target add or remove listeners from inside its callback without
        // a concurrent modification failure.
        for (GlideTarget<?> target : CollectionUtils.toList(listeners)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (GlideTarget<?> target : CollectionUtils.toList(listeners)) {
            target.onStop();
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void onDestroy() {
        for (GlideTarget<?> target : CollectionUtils.toList(listeners)) {
            target.onDestroy();
        }
    }

    /**
     * Returns a copy, so callers cannot change the live set through it.
     */
    public List<GlideTarget<?>> getListeners() {
        return CollectionUtils.toList(listeners);
    }

    public void addListener(GlideTarget<?> target) {
        listeners.add(target);
    }

    public void removeListener(GlideTarget<?> target) {
        listeners.remove(target);
    }
}
