/*
 * Function reference to LicensesActivity's onItemClick, bound to one activity: invoke casts its
 * single argument to Library, rejects null, forwards it with the bound activity to
 * handleLibraryClick and returns Unit.
 */
package com.ixtebex.licenses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.mikepenz.aboutlibraries.entity.Library;

final class LibraryClickHandler extends FunctionReferenceImpl implements Function1 {
		LibraryClickHandler(Object o) {
				super(1, o, LicensesActivity.class, "onItemClick", "onItemClick(Lcom/mikepenz/aboutlibraries/entity/Library;)V", 0);
		}
		
		@Override
		public Object invoke(Object obj) {
				onLibraryClick((Library) obj);
				return Unit.INSTANCE;
		}

		public final void onLibraryClick(Library library) {
				Intrinsics.checkNotNullParameter(library, "p0");
				LicensesActivity.handleLibraryClick((LicensesActivity) this.receiver, library);
		}
}
