/*
 * Sticker page view that switches between a permission header and a sticker list according to the
 * StickersState delivered by the model. The constructor inflates a two-part layout into this view,
 * creates an adapter wired to the model's actions and binds the list to it. onModelAttached then
 * dispatches by state. PermissionRequired shows the header and hides the list, and Ready shows the
 * list in its loading state. Loaded fills the adapter with a title row and one row per sticker, or
 * shows an empty message when there are no stickers.
 */
package app.stickers.view;

import app.common.AppUtils;
import app.common.ViewUtils;
import app.media.SendableMedia;
import app.res.StringRes;
import app.ui.binding.DualIncludeBinding;
import app.ui.binding.ListPanelBinding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixtebex.stickers.common.StickerPageView;
import com.ixtebex.stickers.common.StickerViewModelActions;
import com.ixtebex.stickers.common.StickerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class StickersView extends StickerPageView<StickersState, WhatsAppStickerTab> {
    private final DualIncludeBinding binding;
    private final StickerAdapter adapter;

    public StickersView(WhatsAppStickerTab vm, int stickerSize, Context cxt) {
        super(vm, stickerSize, cxt);
        // The layout is attached to this view during inflation, so its roots are already children
        // when bind runs.
        DualIncludeBinding inflate = DualIncludeBinding.inflate(LayoutInflater.from(cxt), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        adapter = new StickerAdapter(new StickerViewModelActions(vm));
        ListPanelBinding stickersView = binding.stickersView;
        Intrinsics.checkNotNullExpressionValue(stickersView, "stickersView");
        bind(stickersView, this, adapter);
    }

    private void showPermissionRequest() {
        View root = binding.header.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        root.setVisibility(View.VISIBLE);
        View root2 = binding.stickersView.getRoot();
        Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
        root2.setVisibility(View.GONE);
        
        Button permissionButton = binding.header.permissionButton;
        Intrinsics.checkNotNullExpressionValue(permissionButton, "permissionButton");
        // The button only forwards clicks to the model, which decides how permission is requested.
        ViewUtils.setClickListener(permissionButton, view -> getVm().onPermissionClicked());

        // Below Android Q the description text is not changed here.
        if (AppUtils.isAndroidQOrLater()) {
            String description = getContext().getString(StringRes.sticker_permission_description);
            Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
            String highlight = getContext().getString(StringRes.sticker_permission_highlight);
            Intrinsics.checkNotNullExpressionValue(highlight, "getString(...)");
            // Bolds the first case-sensitive match of the highlight inside the description.
            // indexOf gives -1 when there is no match, so the highlight string must appear in the
            // description for the span range to be valid. Example: a match at index 10 with length
            // 5 bolds characters 10 to 15.
            int start = StringsKt.indexOf(description, highlight, 0, false);
            int end = start + highlight.length();
            Spannable sp = new android.text.SpannableString(description);
            sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, 33);
            binding.header.descriptionText.setText(sp);
        }
    }

    private void showStickersContent() {
        View root = binding.header.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        root.setVisibility(View.GONE);
        View root2 = binding.stickersView.getRoot();
        Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
        root2.setVisibility(View.VISIBLE);
        // Ready shows the list area in its loading state until a Loaded state replaces it.
        showLoading();
    }

    private void showLoaded(StickersState.Loaded state) {
        // An empty list shows a fixed message and does not touch the adapter's items.
        if (state.stickers().isEmpty()) {
            setEmptyStickersView("No stickers found in your chats");
        } else {
            showContent();
            // The item list is rebuilt on each call: one title row from resources, then the
            // stickers in the given order. Example: three stickers give four adapter items.
            List<StickerAdapter.StickerAdapterItem> items = new ArrayList<>();
            String string = getContext().getString(StringRes.received_stickers_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            items.add(new StickerAdapter.StickerAdapterItem.TitleItem(string));
            for (SendableMedia sticker : state.stickers()) {
                items.add(new StickerAdapter.StickerAdapterItem.StickerItem(sticker));
            }
            adapter.setItems(items);
        }
    }

    @Override
    public void onModelAttached(StickersState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state instanceof StickersState.Loaded) {
            showLoaded((StickersState.Loaded) state);
        } else if (Intrinsics.areEqual(state, StickersState.Ready.INSTANCE)) {
            showStickersContent();
        } else if (Intrinsics.areEqual(state, StickersState.PermissionRequired.INSTANCE)) {
            showPermissionRequest();
        } else {
            // Reached only for a state object other than the three known ones.
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Only redraws the adapter's current items and does not fetch or rebuild the sticker list.
     */
    @Override public void loadStickers() {
        adapter.notifyDataSetChanged();
    }
}
