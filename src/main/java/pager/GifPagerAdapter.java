package pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.flags.ExperimentVariants;
import app.gif.GifSource;

import category.GifCategory;

import java.util.ArrayList;
import java.util.List;
import res.R;

import sybeza.GifAdapter;
import sydavik.ui.GifResultsView;

/**
 * One page of GIF results per category tab (or a single page for a search). Each page is tagged
 * with its index so the screen can find it; a retry on a page builds that page again.
 */
public final class GifPagerAdapter extends PagerAdapter {

    private final Context context;
    private final GifAdapter.GifSelectionListener selectionListener;
    private final List<GifCategory> categories = new ArrayList<>();
    /** Pages to build again on the next update (after a retry or a new list). */
    private final List<View> stalePages = new ArrayList<>();

    public GifPagerAdapter(Context context, GifAdapter.GifSelectionListener selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
    }

    /** Whether pages are rebuilt even where a position keeps the same keyword. */
    private boolean replaceExisting = true;

    /**
     * Shows the given categories. With replaceExisting every page is built again (fresh results);
     * without it, a page whose position keeps the same keyword stays as it is.
     */
    public void setGifs(List<GifCategory> newCategories, boolean replaceExisting) {
        this.replaceExisting = replaceExisting;
        categories.clear();
        categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GifCategory category = categories.get(position);
        GifSource source = ExperimentVariants.gifSourceVariant != null
                ? ExperimentVariants.gifSourceVariant : GifSource.TENOR;
        final GifResultsView[] page = new GifResultsView[1];
        page[0] = new GifResultsView(
                context,
                () -> {
                    // Retry: drop this page and build it again, which starts a fresh search.
                    stalePages.add(page[0]);
                    notifyDataSetChanged();
                },
                source,
                category.getLabel(),
                category.getKind() != GifCategory.Kind.SEARCH,
                selectionListener,
                position);
        page[0].setTag(position);
        page[0].setTag(R.id.gif_gallery, category);
        container.addView(page[0]);
        return page[0];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        stalePages.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        View page = (View) object;
        Object tag = page.getTag();
        if (stalePages.contains(page) || !(tag instanceof Integer)) {
            return POSITION_NONE;
        }
        int position = (Integer) tag;
        // A page stays only while its position still shows the same category.
        if (position >= categories.size()) {
            return POSITION_NONE;
        }
        GifCategory shown = (GifCategory) page.getTag(R.id.gif_gallery);
        GifCategory wanted = categories.get(position);
        boolean same = replaceExisting
                ? shown == wanted
                : shown.getLabel().equals(wanted.getLabel()) && shown.getKind() == wanted.getKind();
        if (!same) {
            return POSITION_NONE;
        }
        return position;
    }
}
