/*
 * Gives the coroutine scope of a fragment's view lifecycle, so launched work is cancelled when the
 * view is destroyed rather than when the fragment is.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

public final class FragmentExtensionsKt {
    public static final LifecycleCoroutineScope viewLifecycle(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // AndroidX throws IllegalStateException here when the fragment's view does not exist.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        return LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
    }
}
