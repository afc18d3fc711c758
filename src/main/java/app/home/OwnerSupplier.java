/*
 * Casts the result of another supplier to a ViewModelStoreOwner, turning FragmentSupplier into the
 * owner that the shared Lazy resolves.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerSupplier extends Lambda implements Function0 {
    final Function0 supplier;

    public OwnerSupplier(kotlin.jvm.functions.Function0 function0) {
        super(0);
        this.supplier = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
