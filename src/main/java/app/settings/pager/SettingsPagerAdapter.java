/*
 * Supplies three pages to a view pager, for layouts, themes and settings, and builds a fresh
 * fragment for each requested position.
 */
package app.settings.pager;

import app.home.HomePageFragment;

import theme.photo.ThemeSelectionFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.MainNavFragment;

public class SettingsPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = { "Layouts", "Themes", "Settings" };

    public SettingsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so it must stay in step with the cases in
        // getItem.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomePageFragment();
            case 1:
                return new ThemeSelectionFragment();
            case 2:
                return new MainNavFragment();
            // Any position outside 0–2 throws instead of returning null.
            default:
                throw new IllegalArgumentException("Invalid position: " + position);
        }
    }


}
