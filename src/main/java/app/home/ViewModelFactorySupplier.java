/*
 * Picks the ViewModelProvider.Factory for the view model. It uses the owner's default factory when
 * the owner has one and it is non-null, and otherwise the fragment's own default factory. The
 * owner comes from the shared Lazy, so whichever supplier reads it first resolves it for the
 * others.
 */
package app.home;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy owner;

    public ViewModelFactorySupplier(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;

        ViewModelStoreOwner ownerOwner = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory provider =
                ownerOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOwner : null;

        if (provider != null) {
            factory = provider.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        // The fallback is checked to be non-null, so a missing factory fails here rather than
        // later in view model creation.
        factory = this.fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
