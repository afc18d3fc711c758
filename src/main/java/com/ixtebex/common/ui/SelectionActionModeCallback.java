package com.ixtebex.common.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection menu for text shown inside the app: only copy and select-all are offered, so the
 * selected text is not sent to other apps from the menu.
 */
final class SelectionActionModeCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        boolean changed = false;
        // Walks from the end so removing an item does not shift the items still to visit.
        for (int i = menu.size() - 1; i >= 0; i--) {
            int id = menu.getItem(i).getItemId();
            if (id != android.R.id.copy && id != android.R.id.selectAll) {
                menu.removeItem(id);
                changed = true;
            }
        }
        // True only when items were removed, which tells the framework the menu changed.
        return changed;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
