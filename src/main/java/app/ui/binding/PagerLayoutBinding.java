/*
 * Binds the pager layout to typed fields. The layout is a ConstraintLayout holding a barrier, a
 * top icon, a list, a ViewPager, an image, an included section and a footer view. inflate inflates
 * unattached, optionally adds the root to the parent and then calls bind. bind checks seven ids in
 * a fixed order and passes the included section to SectionBinding.bind. It throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixtebex.topview.TopViewIcon;

import res.R;

/**
 * A view binding class for the layout R.layout.node_pager_layout_with_barrier_dots
 */
public final class PagerLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Barrier barrier;

  /**
   * Holds the SectionBinding for the included section rather than its root view. That binding
   * resolves the section's own children.
   */
  @NonNull public final SectionBinding includedBinding;

  @NonNull public final AppCompatImageView imageView;

  /**
   * Typed as plain View, so any view class carrying the footer_view id satisfies bind.
   */
  @NonNull public final View footerView;

  @NonNull public final TopViewIcon topIcon;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final ViewPager viewPager;

  private PagerLayoutBinding(
      @NonNull ConstraintLayout root,
      @NonNull Barrier barrier,
      @NonNull SectionBinding includedBinding,
      @NonNull AppCompatImageView imageView,
      @NonNull View footerView,
      @NonNull TopViewIcon topIcon,
      @NonNull RecyclerView recyclerView,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.barrier = barrier;
    this.includedBinding = includedBinding;
    this.imageView = imageView;
    this.footerView = footerView;
    this.topIcon = topIcon;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.node_pager_layout_with_barrier_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.pager_top_icon;
      TopViewIcon topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.pager_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.pager_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The include is found in this layout. It is then bound as its own subtree before
      // footer_view is looked up.
      id = R.id.section_include;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      SectionBinding binding_includedBinding = SectionBinding.bind(includedBinding);

      // Declared apart from its assignment; the lookup still sets id first, so a miss reports
      // footer_view.
      View footerView;
      id = R.id.footer_view;
      footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Every lookup, including the section binding, has finished. The constructor order differs
      // from the lookup order, so keep both in step when adding a child.
      return new PagerLayoutBinding((ConstraintLayout) rootView, barrier, binding_includedBinding,
          imageView, footerView, topIcon, recyclerView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
