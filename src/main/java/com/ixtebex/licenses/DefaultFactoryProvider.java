/*
 * Zero-argument function that hands the activity's default view model factory to a lazy view model
 * holder, reading it again on each invoke rather than storing it.
 */
package com.ixtebex.licenses;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory>
		implements Function0<ViewModelProvider.Factory> {
	final ComponentActivity activity;

	public DefaultFactoryProvider(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}

	@Override
	public final ViewModelProvider.Factory invoke() {
		return this.activity.getDefaultViewModelProviderFactory();
	}
}
