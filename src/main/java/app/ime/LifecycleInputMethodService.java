package app.ime;

import Vc.s_2;

import android.app.Dialog;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.x_2;

import m3.d_2;
import m3.e_2;
import m3.f_2;
import m3.g_2;

/**
 * Acts as lifecycle, view-model and saved-state owner for an input method service, so
 * lifecycle-aware components can run inside the keyboard.
 */
public class LifecycleInputMethodService extends InputMethodService implements x_2, k0_2, f_2 {
    private e_2 savedStateController;
    private LifecycleRegistry lifecycleRegistry;
    private ViewModelStore viewModelStore;

    // Registers this service as the view tree owner of the input window's decor view.
    private final void attachViewTreeOwners() {
        Dialog window = getWindow();
        Window dialogWindow;
        View decorView;
        // Each step is skipped when the input window or its decor view does not exist yet.
        if (window != null && (dialogWindow = window.getWindow()) != null) {
            decorView = dialogWindow.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            l0_2.b(decorView, this);
        }
        if (decorView != null) {
            m0_2.a(decorView, this);
        }
        if (decorView != null) {
            g_2.b(decorView, this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry != null) {
            return registry;
        }
        // This is reached only if the owner is read before onCreate assigns the registry.
        s_2.p("lifecycleRegistry");
        return null;
    }

    @Override
    public d_2 getSavedStateRegistry() {
        e_2 controller = this.savedStateController;
        if (controller != null) {
            return controller.b();
        }
        s_2.p("savedStateRegistryController");
        return null;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ViewModelStore store = this.viewModelStore;
        if (store != null) {
            return store;
        }
        s_2.p("store");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.viewModelStore = new ViewModelStore();
        // Saved state is restored with no bundle, so every service instance starts with empty
        // state.
        e_2 controller = e_2.d.a(this);
        this.savedStateController = controller;
        if (controller == null) {
            s_2.p("savedStateRegistryController");
            controller = null;
        }
        controller.d(null);
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            s_2.p("lifecycleRegistry");
            registry = null;
        }
        // Moving straight to STARTED at creation means observers are active before the window
        // shows. Showing and hiding the window toggles only between RESUMED and STARTED.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        LifecycleRegistry registry2 = this.lifecycleRegistry;
        if (registry2 == null) {
            s_2.p("lifecycleRegistry");
            registry2 = null;
        }
        registry2.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public View onCreateInputView() {
        attachViewTreeOwners();
        return super.onCreateInputView();
    }

    @Override
    public void onDestroy() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        ViewModelStore store = null;
        if (registry == null) {
            s_2.p("lifecycleRegistry");
            registry = null;
        }
        // PAUSE is sent only when the state is RESUMED, because the window may already be hidden.
        // The events must then step down in order to DESTROYED.
        if (registry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            LifecycleRegistry registry2 = this.lifecycleRegistry;
            if (registry2 == null) {
                s_2.p("lifecycleRegistry");
                registry2 = null;
            }
            registry2.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        LifecycleRegistry registry3 = this.lifecycleRegistry;
        if (registry3 == null) {
            s_2.p("lifecycleRegistry");
            registry3 = null;
        }
        registry3.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        LifecycleRegistry registry4 = this.lifecycleRegistry;
        if (registry4 == null) {
            s_2.p("lifecycleRegistry");
            registry4 = null;
        }
        registry4.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        ViewModelStore currentStore = this.viewModelStore;
        if (currentStore == null) {
            s_2.p("store");
        } else {
            store = currentStore;
        }
        // Clearing the store after ON_DESTROY releases view models only once observers have seen
        // destruction.
        store.a();
        super.onDestroy();
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            s_2.p("lifecycleRegistry");
            registry = null;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            s_2.p("lifecycleRegistry");
            registry = null;
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }
}
