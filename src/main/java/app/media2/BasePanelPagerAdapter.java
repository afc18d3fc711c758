/*
 * Base ViewPager adapter whose pages are plain views: subclasses build each page in
 * createPanelView and supply getCount, while this class adds the view to the pager and uses the
 * view itself as the page key.
 */
package app.media2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePanelPagerAdapter extends PagerAdapter {

    private final Context context;

    public abstract View createPanelView(int position);

    public BasePanelPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPanelView(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return object == view;
    }

    public Context getContext() {
        return context;
    }
}
