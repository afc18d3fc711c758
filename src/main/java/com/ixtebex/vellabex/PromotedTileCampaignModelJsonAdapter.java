/*
 * Converts between JSON objects and PromotedTileCampaignModel using Moshi, reading six keys. The
 * two boolean flags are required and are checked for both null and absence. campaign_name is
 * passed through as read. The two lists and show_on_web_edit_text are tracked in a bitmask. When
 * all three tracked keys were present, it calls the model's constructor directly. Otherwise it
 * calls, through a cached reflected constructor, the variant that takes the mask and a
 * DefaultConstructorMarker, so the model fills in defaults for the absent ones. toJson writes all
 * six keys back.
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
import java.util.Set;

public final class PromotedTileCampaignModelJsonAdapter extends JsonAdapter<PromotedTileCampaignModel> {
    private final JsonAdapter<List<String>> stringListAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Kept apart from booleanAdapter because this one was requested for boxed Boolean, letting
     * show_on_web_edit_text carry null. The other was requested for primitive boolean.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final Options options;
    /**
     * Volatile so that a stored constructor is seen by other threads. A race only causes a
     * repeated lookup.
     */
    private volatile Constructor<PromotedTileCampaignModel> constructorCache;

    @Override
    public PromotedTileCampaignModel fromJson(JsonReader reader) {
        try {
            List<String> show_in_apps = null;
            String campaign_name = null;
            List<String> installed_apps = null;
            Boolean localSuggestionsEnabled = null;
            Boolean remoteSearchEnabled = null;
            Boolean showOnWebEditText = null;
            // Only bits 0, 2 and 5 are ever cleared, for show_in_apps, installed_apps and
            // show_on_web_edit_text; all other bits stay set.
            int mask0 = -1;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        show_in_apps = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFFE;
                        break;
                    }
                    case 1: {
                        campaign_name = stringAdapter.fromJson(reader);
                        // No mask bit is cleared for this key, so its presence does not affect
                        // which constructor path runs.
                        break;
                    }
                    case 2: {
                        installed_apps = stringListAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFFB;
                        break;
                    }
                    case 3: {
                        localSuggestionsEnabled = booleanAdapter.fromJson(reader);
                        if (localSuggestionsEnabled == null) {
                            // A JSON null for a required flag fails at once. A key that is absent
                            // altogether is caught after the loop.
                            throw Util.unexpectedNull("_isLocalSuggestionsEnabled", "enable_local_suggestions", reader);
                        }
                        break;
                    }
                    case 4: {
                        remoteSearchEnabled = booleanAdapter.fromJson(reader);
                        if (remoteSearchEnabled == null) {
                            throw Util.unexpectedNull("_isRemoteSearchEnabled", "enable_remote_search", reader);
                        }
                        break;
                    }
                    case 5: {
                        showOnWebEditText = nullableBooleanAdapter.fromJson(reader);
                        mask0 &= 0xFFFFFFDF;
                        break;
                    }
                }
            }
            reader.endObject();
            // -38 is -1 with bits 0, 2 and 5 cleared (1 + 4 + 32 = 37 subtracted), so this branch
            // runs only when all three tracked keys appeared. Without show_in_apps the mask ends
            // at -37, and the reflected branch runs with bit 0 set.
            if (mask0 == -38) {
                if (localSuggestionsEnabled == null) {
                    throw Util.missingProperty("_isLocalSuggestionsEnabled", "enable_local_suggestions", reader);
                } else {
                    // Unboxed only after the null check above, so the unboxing cannot fail.
                    boolean isLocalSuggestionsEnabled = localSuggestionsEnabled;
                    if (remoteSearchEnabled == null) {
                        throw Util.missingProperty("_isRemoteSearchEnabled", "enable_remote_search", reader);
                    } else {
                        boolean isRemoteSearchEnabled = remoteSearchEnabled;
                        return new PromotedTileCampaignModel(show_in_apps, campaign_name, installed_apps, isLocalSuggestionsEnabled, isRemoteSearchEnabled, showOnWebEditText);
                    }
                }
            } else {
                Constructor<PromotedTileCampaignModel> localConstructor = this.constructorCache;
                if (localConstructor == null) {
                    // Boolean.TYPE for the two required flags matches primitive boolean
                    // parameters. The boxed values passed below are unboxed by reflection when the
                    // constructor is invoked.
                    localConstructor = PromotedTileCampaignModel.class.getDeclaredConstructor(List.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorCache = localConstructor;
                }
                // The constructor is looked up before the flags are checked. A missing flag still
                // reports missingProperty, just as in the direct branch.
                if (localSuggestionsEnabled == null) {
                    throw Util.missingProperty("_isLocalSuggestionsEnabled", "enable_local_suggestions", reader);
                } else if (remoteSearchEnabled == null) {
                    throw Util.missingProperty("_isRemoteSearchEnabled", "enable_remote_search", reader);
                } else {
                    // The mask is passed unchanged, and the marker argument is null.
                    PromotedTileCampaignModel newInstance = localConstructor.newInstance(show_in_apps, campaign_name, installed_apps, localSuggestionsEnabled, remoteSearchEnabled, showOnWebEditText, mask0, null);
                    return newInstance;
                }
            }
        } catch (Throwable thrown) {
            // Reader errors keep their type, and an exception from inside the model's constructor
            // leaves wrapped in InvocationTargetException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PromotedTileCampaignModel value_) throws IOException {

        // A null model is refused. Callers that need a null written must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("show_in_apps");
        stringListAdapter.toJson(writer, value_.getShowInApps());
        writer.name("campaign_name");
        stringAdapter.toJson(writer, value_.getCampaignName());
        writer.name("installed_apps");
        stringListAdapter.toJson(writer, value_.getInstalledApps());
        writer.name("enable_local_suggestions");
        booleanAdapter.toJson(writer, value_.isLocalSuggestionsEnabled());
        writer.name("enable_remote_search");
        booleanAdapter.toJson(writer, value_.isRemoteSearchEnabled());
        writer.name("show_on_web_edit_text");
        nullableBooleanAdapter.toJson(writer, value_.getShowOnWebEditText());
        writer.endObject();
    }

    @Override
    public String toString() {

        // Capacity 47 is exactly the length of "GeneratedJsonAdapter(PromotedTileCampaignModel)":
        // 21 + 25 + 1 characters.
        StringBuilder builder = new StringBuilder(47);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PromotedTileCampaignModel");
        builder.append(')');
        return builder.toString();
    }

    public PromotedTileCampaignModelJsonAdapter(Moshi moshi) {

        super();
        // Each name's index is its case number and, for the tracked keys, its mask bit, so the
        // order must not change.
        Options of = Options.of("show_in_apps", "campaign_name", "installed_apps", "enable_local_suggestions", "enable_remote_search", "show_on_web_edit_text");
        this.options = of;
        JsonAdapter<List<String>> adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "_showInApps");
        this.stringListAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "_campaignName");
        this.stringAdapter = adapter2;
        Set emptySet = SetsKt.emptySet();
        // Boolean.TYPE requests the adapter for primitive boolean, used for both required flags.
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.TYPE, emptySet, "_isLocalSuggestionsEnabled");
        this.booleanAdapter = adapter3;
        JsonAdapter<Boolean> adapter4 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "_showOnWebEditText");
        this.nullableBooleanAdapter = adapter4;
    }

    // Rethrows checked reflection and I/O exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
