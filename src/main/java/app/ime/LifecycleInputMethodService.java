/*
 * Gives an input method service the lifecycle, view-model store and saved-state registry that
 * AndroidX code looks up from a view tree. onCreate builds all three, restores with no saved
 * state, and moves the lifecycle to STARTED. Showing the input window moves it to RESUMED and
 * hiding it moves it back to STARTED. onDestroy steps it down to DESTROYED and clears the view
 * models. Each time the input view is created, the service registers itself as all three owners on
 * the input window's decor view, so views inside can find them.
 */
package app.ime;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public class LifecycleInputMethodService extends InputMethodService implements LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    /**
     * All three fields stay null until onCreate. Before that, the getters and the window callbacks
     * throw UninitializedPropertyAccessException instead of returning null.
     */
    private SavedStateRegistryController savedStateController;
    private LifecycleRegistry lifecycleRegistry;
    private ViewModelStore viewModelStore;

    // Registers this service as the view tree owner of the input window's decor view.
    private final void attachViewTreeOwners() {
        Dialog window = getWindow();
        Window dialogWindow;
        View decorView;
        // When the dialog or its window is absent there is no decor view, and no owner is set.
        if (window != null && (dialogWindow = window.getWindow()) != null) {
            decorView = dialogWindow.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            // Setting the owners on the decor view lets a lookup from any view below it find this
            // service.
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (decorView != null) {
            ViewTreeViewModelStoreOwner.set(decorView, this);
        }
        if (decorView != null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry != null) {
            return registry;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
        // Unreachable, because the line above always throws.
        return null;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        SavedStateRegistryController controller = this.savedStateController;
        if (controller != null) {
            return controller.getSavedStateRegistry();
        }
        Intrinsics.throwUninitializedPropertyAccessException("savedStateRegistryController");
        return null;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ViewModelStore store = this.viewModelStore;
        if (store != null) {
            return store;
        }
        Intrinsics.throwUninitializedPropertyAccessException("store");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.viewModelStore = new ViewModelStore();
        SavedStateRegistryController controller = SavedStateRegistryController.create(this);
        this.savedStateController = controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("savedStateRegistryController");
            controller = null;
        }
        // Passing null restores no saved state. This must run before the ON_CREATE and ON_START
        // events below, because the controller rejects a restore once its owner has started.
        controller.performRestore(null);
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
            registry = null;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        LifecycleRegistry registry2 = this.lifecycleRegistry;
        if (registry2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
            registry2 = null;
        }
        // After ON_CREATE and ON_START, the registry stands at STARTED until the window is shown.
        registry2.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public View onCreateInputView() {
        // Runs on every input view creation, so a recreated decor view gets its owners again.
        attachViewTreeOwners();
        return super.onCreateInputView();
    }

    @Override
    public void onDestroy() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        ViewModelStore store = null;
        if (registry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
            registry = null;
        }
        // ON_PAUSE is sent only if the window was shown, so the shutdown events still arrive in
        // order: pause, stop, destroy.
        if (registry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            LifecycleRegistry registry2 = this.lifecycleRegistry;
            if (registry2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
                registry2 = null;
            }
            registry2.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        LifecycleRegistry registry3 = this.lifecycleRegistry;
        if (registry3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
            registry3 = null;
        }
        registry3.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        LifecycleRegistry registry4 = this.lifecycleRegistry;
        if (registry4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
            registry4 = null;
        }
        registry4.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        ViewModelStore currentStore = this.viewModelStore;
        if (currentStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
        } else {
            store = currentStore;
        }
        // View models are cleared after ON_DESTROY has been dispatched and before the platform
        // tears down the service.
        store.clear();
        super.onDestroy();
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
            registry = null;
        }
        // Moves the lifecycle from RESUMED back to STARTED.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
            registry = null;
        }
        // Moves the lifecycle to RESUMED while the input window is visible.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }
}
