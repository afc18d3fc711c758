/*
 * Shows the saved word pairs from UserNativeWordStore and lets the user select and delete them.
 * The adapter reports the selected count through onItemSelectionChanged, which turns on selection
 * mode, showing Delete and Cancel, and enables Delete only while the count is above zero. Back and
 * Cancel leave selection mode first. Deleting removes each selected word from the store, then
 * reloads, which builds a fresh adapter and resets selection mode, or closes the screen when
 * nothing is left.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import app.common.AppUtils;
import app.common.ViewUtils;
import app.ui.binding.RecyclerListBinding;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWord;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordAdapter;
import app.res.StringRes;
import kotlin.Unit;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public final class UserNativeWordListActivity extends AppCompatActivity {
    private RecyclerListBinding listBinding;
    private UserNativeWordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setEdgeToEdgeStyle(this, true, true);
        super.onCreate(savedInstanceState);
        listBinding = RecyclerListBinding.inflate(getLayoutInflater());
        setContentView(listBinding.getRoot());
        AppUtils.setupImeInsetsListener(listBinding.getRoot());

        ViewUtils.setClickListener(listBinding.ivBack, this::handleBackClick);
        ViewUtils.setClickListener(listBinding.tvCancel, this::handleCancelClick);
        ViewUtils.setClickListener(listBinding.btnDelete, this::handleDeleteClick);

        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadWords();
    }

    @Deprecated
    @Override
    public void onBackPressed() {
        // While selecting, back only exits selection mode; a second back leaves the screen.
        if (mAdapter.isSelectionMode()) {
            hideSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    private void showSelectionMode() {
        mAdapter.setSelectionMode(true);
        listBinding.btnDelete.setVisibility(View.VISIBLE);
        listBinding.tvCancel.setVisibility(View.VISIBLE);
    }

    private void hideSelectionMode() {
        mAdapter.setSelectionMode(false);
        listBinding.btnDelete.setVisibility(View.GONE);
        listBinding.tvCancel.setVisibility(View.GONE);
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private void handleCancelClick(View v) {
        hideSelectionMode();
    }

    private void handleDeleteClick(View v) {
        deleteSelectedWords();
    }

    /**
     * Runs at start and after each deletion; each run builds a new adapter from the store's
     * current list, so any earlier selection is dropped.
     */
    private void loadWords() {
        ArrayList<UserNativeWord> exampleItems =
                UserNativeWordStore.Companion.getInstance(this).getAllWords();

        // An empty store closes the screen with a toast, so deleting the last word also closes it.
        if (exampleItems.isEmpty()) {
            Toast.makeText(this, getString(StringRes.no_saved_words), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            mAdapter = new UserNativeWordAdapter(exampleItems, this::onItemSelectionChanged);
            listBinding.recyclerView.setAdapter(mAdapter);
            hideSelectionMode();
        }
    }

    /**
     * Returns Unit because the adapter takes a Kotlin function. A count of 0 keeps selection mode
     * on but disables Delete.
     */
    private Unit onItemSelectionChanged(int selectedCount) {
        if (!mAdapter.isSelectionMode()) {
            showSelectionMode();
        }
        listBinding.btnDelete.setEnabled(selectedCount > 0);
        return Unit.INSTANCE;
    }

    private void deleteSelectedWords() {
        for (UserNativeWord item : mAdapter.getSelectedItems()) {
            // Words are removed by the value of getWord, one store call per selected item.
            UserNativeWordStore.Companion.getInstance(this).removeWord(item.getWord());
        }

        loadWords();
    }
}
