/*
 * Supplies the creation extras for a lazily built view model: the given producer's result, or the
 * activity's defaults.
 */
package com.ixtebex.licenses;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda<CreationExtras>
		implements Function0<CreationExtras> {
	final Function0 extrasProducer;
	final ComponentActivity activity;

	public CreationExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
		super(0);
		this.extrasProducer = function0;
		this.activity = componentActivity;
	}

	@Override
	public final CreationExtras invoke() {
		Function0 function0 = this.extrasProducer;
		// Both a null producer and a null result from it fall back to the activity's default
		// extras.
		if (function0 == null) return this.activity.getDefaultViewModelCreationExtras();
		CreationExtras extras = (CreationExtras) function0.invoke();
		return extras == null ? this.activity.getDefaultViewModelCreationExtras() : extras;
	}
}
