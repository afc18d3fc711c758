package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.stickers.types.garnefen.GarneFenTypeChooserView;

import app.res.R;

/**
 * Binding for a ConstraintLayout root with a sticker type chooser, a layout, a title and an
 * included list panel.
 */
public final class StickerPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GarneFenTypeChooserView typeChooser;

    @NonNull
    public final LinearLayout stickerLayout;

    @NonNull
    public final ListPanelBinding headerBinding;

    @NonNull
    public final TextView titleText;

    private StickerPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull GarneFenTypeChooserView typeChooser,
            @NonNull LinearLayout stickerLayout, @NonNull ListPanelBinding headerBinding,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.typeChooser = typeChooser;
        this.stickerLayout = stickerLayout;
        this.headerBinding = headerBinding;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so bind receives the panel root; passing null parent with
     * attachToParent true throws at addView.
     */
    @NonNull
    public static StickerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sticker_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is required and checked in order; the first missing one is named in the
     * exception.
     */
    @NonNull
    public static StickerPanelBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.type_chooser;
            GarneFenTypeChooserView typeChooser = ViewBindings.findChildViewById(rootView, id);
            if (typeChooser == null) {
                break missingId;
            }

            id = R.id.sticker_layout;
            LinearLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickerLayout == null) {
                break missingId;
            }

            id = R.id.list_panel;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The included panel is bound here, so its own missing children fail inside
            // ListPanelBinding before the title is looked up.
            ListPanelBinding binding_headerBinding = ListPanelBinding.bind(headerBinding);

            id = R.id.sticker_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new StickerPanelBinding((ConstraintLayout) rootView, typeChooser, stickerLayout,
                    binding_headerBinding, titleText);
        }
        // Reached only through a break, so id names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
