/*
 * Zero-argument function that returns the activity's ViewModelStore each time it is invoked,
 * giving a lazy view model holder the store to keep its view model in.
 */
package com.ixtebex.licenses;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore>
		implements Function0<ViewModelStore> {
	final ComponentActivity activity;

	public ViewModelStoreProvider(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}

	@Override
	public final ViewModelStore invoke() {
		return this.activity.getViewModelStore();
	}
}
