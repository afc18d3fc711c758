/*
 * Fans the host's lifecycle callbacks out to every registered Glide target, holding targets only
 * weakly so an otherwise unreferenced target drops out without being removed. Each callback loops
 * over Util.getSnapshot's copy rather than the live set, so a target may add or remove listeners
 * from inside its own callback without breaking the loop.
 */
package app.events;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.util.Util;

public final class CallbackDispatcher implements LifecycleListener {

    /**
     * WeakHashMap keys make membership weak: being in this set does not keep a target alive.
     * Adding the same target twice keeps one entry.
     */
    private final Set<Target<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    @Override
    public void onStart() {
        for (Target<?> target : Util.getSnapshot(listeners)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> target : Util.getSnapshot(listeners)) {
            target.onStop();
        }
    }

    /**
     * Drops every registration without calling onStop or onDestroy on any target.
     */
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void onDestroy() {
        for (Target<?> target : Util.getSnapshot(listeners)) {
            target.onDestroy();
        }
    }

    /**
     * Callers get a copy, so changing the returned list leaves the registered set untouched.
     */
    public List<Target<?>> getListeners() {
        return Util.getSnapshot(listeners);
    }

    public void addListener(Target<?> target) {
        listeners.add(target);
    }

    public void removeListener(Target<?> target) {
        listeners.remove(target);
    }
}
