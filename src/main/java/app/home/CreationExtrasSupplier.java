/*
 * Supplies the CreationExtras used when the view model is created, trying three sources in order:
 * the optional producer passed in, then the default extras of the owner if it has a default
 * factory, and finally the empty extras. The owner Lazy is shared with the other suppliers, so
 * reading it here resolves the same owner they use.
 */
package app.home;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy owner;

    public CreationExtrasSupplier(Function0 function0, Lazy lazy) {
        super(0);
        this.extrasProducer = function0;
        this.owner = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras creationExtras;

        // A null producer, or one that returns null, falls through to the owner's defaults.
        if (producer != null) {
            creationExtras = (CreationExtras) producer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }

        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.owner.getValue());

        HasDefaultViewModelProviderFactory provider =
                owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;

        if (provider != null) {
            return provider.getDefaultViewModelCreationExtras();
        }

        return CreationExtras.Empty.INSTANCE;
    }
}
