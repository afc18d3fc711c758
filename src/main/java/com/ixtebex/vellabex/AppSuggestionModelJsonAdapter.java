/*
 * Converts between JSON objects and AppSuggestionModel using Moshi, with one shared adapter each
 * for strings, booleans and string lists. fromJson reads the 31 known keys into locals and records
 * in a bitmask which keys were seen. When all were seen, it calls the model's constructor
 * directly. Otherwise it calls, through reflection, the constructor that also takes the mask and a
 * DefaultConstructorMarker, so the model's own defaults fill in the absent keys. That reflected
 * constructor is looked up once and cached. toJson writes the same 31 JSON names back from the
 * model's getters.
 */
package com.ixtebex.vellabex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

public final class AppSuggestionModelJsonAdapter extends JsonAdapter<AppSuggestionModel> {
    /**
     * One String adapter serves every string key, although it was requested with the property
     * label "_name" for its errors.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Serves all six list keys, such as impurl and show_if_installed.
     */
    private final JsonAdapter<List<String>> stringListAdapter;
    /**
     * Name table for selectName. The index of each name is both its case number in fromJson and
     * the bit it clears in mask0, so reordering the names breaks both.
     */
    private final Options options;
    /**
     * Volatile so that a constructor stored by one thread is seen by others. Two threads racing
     * here only look up the same constructor twice.
     */
    private volatile Constructor<AppSuggestionModel> constructorCache;

    @Override
    public AppSuggestionModel fromJson(JsonReader reader) {
        // Everything sits in one try so the checked exceptions from reflection need no throws
        // clause on this override.
        try {
            String brand = null;
            String subtitle = null;
            String subtitle_color = null;
            String description = null;
            Boolean open_in_chrome = null;
            String iurl = null;
            String lottie_url = null;
            Boolean round_icon = null;
            String rurl = null;
            List<String> impurl = null;
            List<String> dk_clickurl = null;
            String dk_launch_app_url = null;
            List<String> dk_launch_app = null;
            List<String> dk_rurl_app = null;
            String dk_bg_color = null;
            String package_name = null;
            String component_name = null;
            String icon = null;
            String action_type = null;
            String item_type = null;
            String card_cta = null;
            List<String> show_if_installed = null;
            List<String> hide_if_installed = null;
            String subtitle_icon = null;
            String subtitle_container_color = null;
            Boolean is_bottom_aligned_subtitle = null;

            String name_container_color = null;
            String name_color = null;
            Boolean enable_subtitle_container_border = null;
            Boolean enable_brand_auto_resize = null;
            String show_padding = null;

            // All 32 bits start set. Case n clears bit n, so any bit from 0 to 30 still set after
            // the loop marks a key that never appeared. Bit 31 is never cleared.
            int mask0 = -1;
            reader.beginObject();

            while (reader.hasNext()) {
                // selectName returns the key's index in options, or -1 for a key that is not
                // listed.
                switch (reader.selectName(options)) {
                    case -1: {
                        // The unknown name and its value are both consumed, so extra fields in the
                        // JSON are tolerated.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        // A key that appears with a JSON null still clears its bit, so the model
                        // receives null for it rather than its default. A repeated key keeps its
                        // last value.
                        brand = stringAdapter.fromJson(reader);
                        // 0xFFFFFFFE is ~1, which clears bit 0. Each later case uses the mask with
                        // only its own bit off; for example, case 8 uses 0xFFFFFEFF to clear bit
                        // 8.
                        mask0 &= 0xFFFFFFFE;
                        break;
                    }
                    case 1: {
                        subtitle = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFFD;
                        break;
                    }
                    case 2: {
                        subtitle_color = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFFB;
                        break;
                    }
                    case 3: {
                        description = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFF7;
                        break;
                    }
                    case 4: {
                        open_in_chrome = booleanAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFEF;
                        break;
                    }
                    case 5: {
                        iurl = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFDF;
                        break;
                    }
                    case 6: {
                        lottie_url = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFBF;
                        break;
                    }
                    case 7: {
                        round_icon = booleanAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFF7F;
                        break;
                    }
                    case 8: {
                        rurl = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFEFF;
                        break;
                    }
                    case 9: {
                        impurl = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFDFF;
                        break;
                    }
                    case 10: {
                        dk_clickurl = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFBFF;
                        break;
                    }
                    case 11: {
                        dk_launch_app_url = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFF7FF;
                        break;
                    }
                    case 12: {
                        dk_launch_app = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFFFEFFF;
                        break;
                    }
                    case 13: {
                        dk_rurl_app = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFFFDFFF;
                        break;
                    }
                    case 14: {
                        dk_bg_color = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFFBFFF;
                        break;
                    }
                    case 15: {
                        package_name = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFF7FFF;
                        break;
                    }
                    case 16: {
                        component_name = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFEFFFF;
                        break;
                    }
                    case 17: {
                        icon = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFDFFFF;
                        break;
                    }
                    case 18: {
                        action_type = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFFBFFFF;
                        break;
                    }

                    case 19: {
                        item_type = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFF7FFFF;
                        break;
                    }
                    case 20: {
                        card_cta = stringAdapter.fromJson(reader);
                        mask0 &= 0xFFEFFFFF;
                        break;
                    }
                    case 21: {
                        show_if_installed = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFDFFFFF;
                        break;
                    }
                    case 22: {
                        hide_if_installed = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFBFFFFF;
                        break;
                    }
                    case 23: {
                        subtitle_icon = stringAdapter.fromJson(reader);
                        mask0 &= 0xFF7FFFFF;
                        break;
                    }
                    case 24: {
                        subtitle_container_color = stringAdapter.fromJson(reader);
                        mask0 &= 0xFEFFFFFF;
                        break;
                    }
                    case 25: {
                        is_bottom_aligned_subtitle = booleanAdapter.fromJson(reader);
                        mask0 &= 0xFDFFFFFF;
                        break;
                    }
                    case 26: {
                        name_container_color = stringAdapter.fromJson(reader);
                        mask0 &= 0xFBFFFFFF;
                        break;
                    }
                    case 27: {
                        name_color = stringAdapter.fromJson(reader);
                        mask0 &= 0xF7FFFFFF;
                        break;
                    }
                    case 28: {
                        enable_subtitle_container_border = booleanAdapter.fromJson(reader);
                        mask0 &= 0xEFFFFFFF;
                        break;
                    }
                    case 29: {
                        enable_brand_auto_resize = booleanAdapter.fromJson(reader);
                        mask0 &= 0xDFFFFFFF;
                        break;
                    }
                    case 30: {
                        show_padding = stringAdapter.fromJson(reader);
                        mask0 &= 0xBFFFFFFF;
                        break;
                    }
                }
            }
            // Consumes the closing brace; this must follow the loop, which stops only when the
            // object has no more names.
            reader.endObject();
            // Integer.MIN_VALUE is 0x80000000, with only bit 31 left, which means all 31 keys were
            // present and no default is needed.
            if (mask0 == Integer.MIN_VALUE) {
                return new AppSuggestionModel(
                        brand,
                        subtitle,
                        subtitle_color,
                        description,
                        open_in_chrome,
                        iurl,
                        lottie_url,
                        round_icon,
                        rurl,
                        impurl,
                        dk_clickurl,
                        dk_launch_app_url,
                        dk_launch_app,
                        dk_rurl_app,
                        dk_bg_color,
                        package_name,
                        component_name,
                        icon,
                        action_type,
                        item_type,
                        card_cta,
                        show_if_installed,
                        hide_if_installed,
                        subtitle_icon,
                        subtitle_container_color,
                        is_bottom_aligned_subtitle,
                        name_container_color,
                        name_color,
                        enable_subtitle_container_border,
                        enable_brand_auto_resize,
                        show_padding
                );
            } else {

                // Example: JSON with every key except "icon" (case 17) leaves mask0 at 0x80000000
                // | 0x00020000 = 0x80020000, so this path runs with bit 17 set and the model
                // supplies its default for icon.
                Constructor<AppSuggestionModel> constructorReflected = this.constructorCache;
                if (constructorReflected == null) {
                    // The parameter types must match the model's declaration in order, followed by
                    // the int mask and the marker class. A mismatch raises NoSuchMethodException,
                    // which the catch below rethrows.
                    constructorReflected = AppSuggestionModel.class.getDeclaredConstructor(
                            String.class, // brand
                            String.class, // subtitle
                            String.class, // subtitle_color
                            String.class, // description
                            Boolean.class, // open_in_chrome
                            String.class, // iurl
                            String.class, // lottie_url
                            Boolean.class, // round_icon
                            String.class, // rurl
                            List.class, // impurl
                            List.class, // dk_clickurl
                            String.class, // dk_launch_app_url
                            List.class, // dk_launch_app
                            List.class, // dk_rurl_app
                            String.class, // dk_bg_color
                            String.class, // package_name
                            String.class, // component_name
                            String.class, // icon
                            String.class, // action_type
                            String.class, // item_type
                            String.class, // card_cta
                            List.class, // show_if_installed
                            List.class, // hide_if_installed
                            String.class, // subtitle_icon
                            String.class, // subtitle_container_color
                            Boolean.class, // is_bottom_aligned_subtitle
                            String.class, // name_container_color
                            String.class, // name_color
                            Boolean.class, // enable_subtitle_container_border
                            Boolean.class, // enable_brand_auto_resize
                            String.class, // show_padding
                            Integer.TYPE, // mask0
                            Util.DEFAULT_CONSTRUCTOR_MARKER   // DefaultConstructorMarker
                    );
                    this.constructorCache = constructorReflected;
                }

                // Arguments go in the declared order. The mask is passed unchanged, and the marker
                // argument is null.
                AppSuggestionModel newInstance = constructorReflected.newInstance(
                        brand,
                        subtitle,
                        subtitle_color,
                        description,
                        open_in_chrome,
                        iurl,
                        lottie_url,
                        round_icon,
                        rurl,
                        impurl,
                        dk_clickurl,
                        dk_launch_app_url,
                        dk_launch_app,
                        dk_rurl_app,
                        dk_bg_color,
                        package_name,
                        component_name,
                        icon,
                        action_type,
                        item_type,
                        card_cta,
                        show_if_installed,
                        hide_if_installed,
                        subtitle_icon,
                        subtitle_container_color,
                        is_bottom_aligned_subtitle,
                        name_container_color,
                        name_color,
                        enable_subtitle_container_border,
                        enable_brand_auto_resize,
                        show_padding,
                        mask0,
                        null
                );
                return newInstance;
            }
        } catch (Throwable thrown) {
            // An exception thrown inside the model's constructor arrives wrapped in
            // InvocationTargetException and leaves in that form. Reader errors keep their own
            // type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AppSuggestionModel value_) throws IOException {

        // A null model is refused. Callers that need a null written must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Every name is written unconditionally in options order, and the getters map back to the
        // JSON keys; for example, get_name goes to "brand", get_clickUrl to "rurl" and
        // get_installButtonText to "card_cta".
        writer.name("brand");
        stringAdapter.toJson(writer, value_.get_name());
        writer.name("subtitle");
        stringAdapter.toJson(writer, value_.get_subTitle());
        writer.name("subtitle_color");
        stringAdapter.toJson(writer, value_.get_subTitleColor());
        writer.name("description");
        stringAdapter.toJson(writer, value_.get_description());
        writer.name("open_in_chrome");
        booleanAdapter.toJson(writer, value_.get_openInChrome());
        writer.name("iurl");
        stringAdapter.toJson(writer, value_.get_imageUrl());
        writer.name("lottie_url");
        stringAdapter.toJson(writer, value_.get_lottieUrl());
        writer.name("round_icon");
        booleanAdapter.toJson(writer, value_.get_roundIcon());
        writer.name("rurl");
        stringAdapter.toJson(writer, value_.get_clickUrl());
        writer.name("impurl");
        stringListAdapter.toJson(writer, value_.get_impressionUrls());
        writer.name("dk_clickurl");
        stringListAdapter.toJson(writer, value_.get_clickTrackingUrls());
        writer.name("dk_launch_app_url");
        stringAdapter.toJson(writer, value_.get_preferredUrl());
        writer.name("dk_launch_app");
        stringListAdapter.toJson(writer, value_.get_preferredUrlApps());
        writer.name("dk_rurl_app");
        stringListAdapter.toJson(writer, value_.get_clickUrlApps());
        writer.name("dk_bg_color");
        stringAdapter.toJson(writer, value_.get_backgroundColor());
        writer.name("package_name");
        stringAdapter.toJson(writer, value_.get_packageName());
        writer.name("component_name");
        stringAdapter.toJson(writer, value_.get_componentName());
        writer.name("icon");
        stringAdapter.toJson(writer, value_.get_icon());
        writer.name("action_type");
        stringAdapter.toJson(writer, value_.get_actionType());
        writer.name("item_type");
        stringAdapter.toJson(writer, value_.get_itemType());
        writer.name("card_cta");
        stringAdapter.toJson(writer, value_.get_installButtonText());
        writer.name("show_if_installed");
        stringListAdapter.toJson(writer, value_.get_showIfInstalled());
        writer.name("hide_if_installed");
        stringListAdapter.toJson(writer, value_.get_hideIfInstalled());
        writer.name("subtitle_icon");
        stringAdapter.toJson(writer, value_.getSubtitleIcon());
        writer.name("subtitle_container_color");
        stringAdapter.toJson(writer, value_.getSubtitleContainerColor());
        writer.name("is_bottom_aligned_subtitle");
        booleanAdapter.toJson(writer, value_.isBottomAlignedSubtitle());
        writer.name("name_container_color");
        stringAdapter.toJson(writer, value_.get_nameContainerColor());
        writer.name("name_color");
        stringAdapter.toJson(writer, value_.get_nameColor());
        writer.name("enable_subtitle_container_border");
        booleanAdapter.toJson(writer, value_.getEnableSubtitleContainerBorder());
        writer.name("enable_brand_auto_resize");
        booleanAdapter.toJson(writer, value_.getEnableBrandAutoResize());
        writer.name("show_padding");
        stringAdapter.toJson(writer, value_.getShowPadding());
        writer.endObject();
    }

    @Override
    public String toString() {

        // Capacity 40 is exactly the length of the result
        // "GeneratedJsonAdapter(AppSuggestionModel)": 21 + 18 + 1 characters.
        StringBuilder builder = new StringBuilder(40);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AppSuggestionModel");
        builder.append(')');
        return builder.toString();
    }

    /**
     * Builds the name table and asks Moshi for the three value adapters once, so every fromJson
     * and toJson call reuses them.
     */
    public AppSuggestionModelJsonAdapter(Moshi moshi) {

        super();
        Options of = Options.of("brand", "subtitle", "subtitle_color", "description", "open_in_chrome", "iurl", "lottie_url", "round_icon", "rurl", "impurl", "dk_clickurl", "dk_launch_app_url", "dk_launch_app", "dk_rurl_app", "dk_bg_color", "package_name", "component_name", "icon", "action_type", "item_type", "card_cta", "show_if_installed", "hide_if_installed", "subtitle_icon", "subtitle_container_color", "is_bottom_aligned_subtitle", "name_container_color", "name_color", "enable_subtitle_container_border", "enable_brand_auto_resize", "show_padding");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "_name");
        this.stringAdapter = adapter;
        JsonAdapter<Boolean> adapter2 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "_openInChrome");
        this.booleanAdapter = adapter2;
        // Types.newParameterizedType supplies List<String> as a runtime type, because a class
        // literal cannot carry the element type.
        JsonAdapter<List<String>> adapter3 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "_impressionUrls");
        this.stringListAdapter = adapter3;
    }

    // Rethrows checked reflection and I/O exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so it does nothing at run time and any Throwable
        // escapes without a throws clause at the call site. The RuntimeException return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
