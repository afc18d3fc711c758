/*
 * Resolves Lottie Font descriptions into Android Typefaces that are read from the app's assets. It
 * keeps two caches. One maps a family name to the raw typeface loaded for it, and the other maps a
 * family and style pair to the final styled typeface. getTypeface checks the styled cache first,
 * then loads through loadTypeface and styles through applyStyle.
 */
package app.font2;

import com.airbnb.lottie.FontAssetDelegate;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {

    private final AssetManager assets;
    private final MutablePair<String> tempKey = new MutablePair<>();
    private final Map<MutablePair<String>, Typeface> typefaceCacheByKey = new HashMap<>();
    private final Map<String, Typeface> typefaceCacheByName = new HashMap<>();
    private String fontExtension = ".ttf";

    public FontLoader(Drawable.Callback callback, FontAssetDelegate delegate) {
        
        // Without a View, assets stays null and there is nothing to load fonts from.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    private Typeface loadTypeface(Font font) {
        String name = font.getFamily();
        Typeface typeface = typefaceCacheByName.get(name);
        if (typeface != null) {
            return typeface;
        }
        // When the font carries its own Typeface, that one is returned as-is and is not put in the
        // family-name cache.
        font.getStyle();
        font.getName();
        if (font.getTypeface() != null) {
            return font.getTypeface();
        }

        // Fonts are loaded from assets/fonts/<family><extension>.
        String replacement = name + fontExtension;
        // For example, family "Roboto" with the default extension is read from "fonts/Roboto.ttf".
        typeface = Typeface.createFromAsset(assets, "fonts/" + replacement);

        typefaceCacheByName.put(name, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Matching is by substring: "Bold Italic" gives BOLD_ITALIC, "SemiBold" gives BOLD, and a
        // style with neither word gives NORMAL.
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");

        int toApply = Typeface.NORMAL;
        if (italic && bold) {
            toApply = Typeface.BOLD_ITALIC;
        } else if (italic) {
            toApply = Typeface.ITALIC;
        } else if (bold) {
            toApply = Typeface.BOLD;
        }
        // Returning the same object avoids deriving a new typeface when the loaded one already has
        // the requested style.
        if (typeface.getStyle() == toApply) {
            return typeface;
        }
        return Typeface.create(typeface, toApply);
    }

    public Typeface getTypeface(Font font) {
        tempKey.set(font.getFamily(), font.getStyle());
        Typeface typeface = typefaceCacheByKey.get(tempKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface loadedTypeface = loadTypeface(font);
        typeface = applyStyle(loadedTypeface, font.getStyle());
        typefaceCacheByKey.put(tempKey, typeface);
        return typeface;
    }

    /**
     * Only fonts that are not yet cached by family name use the new extension.
     */
    public void setFontExtension(String fontExtension) {
        this.fontExtension = fontExtension;
    }

    public void setDelegate(FontAssetDelegate delegate) {
    }
}
