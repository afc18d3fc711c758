/*
 * Screen listing open source libraries with their licenses. onCreate inflates the binding and then
 * setupList wires a RecyclerView adapter and observes the view model's library list, whose updates
 * flow through updateUi to the progress bar, empty hint and adapter. Clicking a row runs
 * LibraryClickHandler, which calls handleLibraryClick to look up the license text and open the
 * detail screen with a custom transition.
 */
package com.ixtebex.licenses;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.common.AppUtils;
import app.ui.binding.RecyclerScreenBinding;
import licenses.ItemAdapter;
import licenses.LicenseLoader;
import licenses.LicensesViewModel;
import app.res.Attrs;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.aboutlibraries.entity.Library;

import java.util.List;

public final class LicensesActivity extends AppCompatActivity {

	private RecyclerScreenBinding binding;
	private ItemAdapter licensesAdapter;
	/**
	 * Created on the first getViewModel call from the activity's store, default factory and
	 * default creation extras.
	 */
	private final Lazy viewModel = new ViewModelLazy<>(
			Reflection.getOrCreateKotlinClass(LicensesViewModel.class),
			new ViewModelStoreProvider(this),
			new DefaultFactoryProvider(this),
			new CreationExtrasProvider(null, this));

	private LicensesViewModel getViewModel() {
		return (LicensesViewModel) viewModel.getValue();
	}

	private void setupList() {
		licensesAdapter = new ItemAdapter(new LibraryClickHandler(this));
		RecyclerView recyclerView = binding.recyclerView;
		recyclerView.setAdapter(licensesAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
		getViewModel().getLibs().observe(this, new LibraryObserver((Function1<List, Unit>) list -> updateUi(this, list)));
	}

	/**
	 * A null list shows only the progress bar and gives the adapter an empty list; an empty list
	 * shows only the empty hint; a non-empty list hides both.
	 */
	private static final Unit updateUi(final LicensesActivity activity, List list) {
		// Show loading if list is null.
		activity.binding.progressBar.setVisibility(list == null ? View.VISIBLE : View.GONE);
		// Show hint if list is empty.
		activity.binding.emptyText.setVisibility(list == null || !list.isEmpty() ? View.GONE : View.VISIBLE);
		activity.licensesAdapter.submitList(list == null ? CollectionsKt.emptyList() : list);

		return Unit.INSTANCE;
	}
	public static final void handleLibraryClick(final LicensesActivity activity, Library item) {
		activity.openLicenseDetail(item);
	}
	private void openLicenseDetail(Library library) {
		LicenseLoader loader = LicenseLoader.INSTANCE;
		String licenseText = loader.getLicenseText(library);
		// Libraries without license text open nothing.
		if (licenseText == null) return;
		LicensesDetailActivity.Companion.launch(this, licenseText);
		overridePendingTransition(Attrs.openEnterAnim, Attrs.openExitAnim);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(Attrs.closeEnterAnim, Attrs.closeExitAnim);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		AppUtils.setEdgeToEdgeStyle(this, true, true);
		super.onCreate(bundle);
		binding = RecyclerScreenBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		AppUtils.setupInsetsListener(binding.getRoot());
		// Runs after the binding is set, since setupList and updateUi read its views.
		setupList();
	}
}
