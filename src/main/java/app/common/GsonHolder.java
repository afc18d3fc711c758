/*
 * Builds a fixed set of Gson instances and reflection types once, when the class loads, and
 * exposes them as static fields. Callers share these configured serializers instead of creating
 * their own. Each builder variant differs from the default in exactly one setting.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GsonHolder {
    public static final GsonHolder INSTANCE = new GsonHolder();

    /** Preconfigured Gson instances shared across the app. */
    public static final com.google.gson.Gson PLAIN_GSON;
    /**
     * Alias of PLAIN_GSON; both fields refer to the same instance.
     */
    public static final com.google.gson.Gson gson;
    /**
     * Parses in lenient mode, accepting JSON that strict parsing rejects.
     */
    public static final com.google.gson.Gson LENIENT_GSON;
    /**
     * Writes fields whose value is null instead of omitting them, as default Gson does.
     */
    public static final com.google.gson.Gson NULLS_GSON;
    /**
     * Pretty-prints output with line breaks and indentation.
     */
    public static final com.google.gson.Gson EXPANDED_GSON;

    /** Common reflection types used by the app. */
    public static final Type STRING_LIST_TYPE;
    /**
     * Describes a LinkedHashMap from strings to string-valued maps, so deserialized keys keep
     * their input order.
     */
    public static final Type STRING_MAP_TYPE;

    static {
        PLAIN_GSON = new com.google.gson.Gson();
        gson = PLAIN_GSON;
        Gson lenientGson = new GsonBuilder().setLenient().create();
        Intrinsics.checkNotNullExpressionValue(lenientGson, "create(...)");
        LENIENT_GSON = lenientGson;
        Gson nullsGson = new GsonBuilder().serializeNulls().create();
        Intrinsics.checkNotNullExpressionValue(nullsGson, "create(...)");
        NULLS_GSON = nullsGson;
        Gson expandedGson = new GsonBuilder().setPrettyPrinting().create();
        Intrinsics.checkNotNullExpressionValue(expandedGson, "create(...)");
        EXPANDED_GSON = expandedGson;
        // The anonymous TypeToken subclass captures the full generic type, which erasure would
        // otherwise drop.
        Type listType = new TypeToken<List<? extends String>>() { }.getType();
        Intrinsics.checkNotNullExpressionValue(listType, "getType(...)");
        STRING_LIST_TYPE = listType;
        Type mapType = new TypeToken<LinkedHashMap<String, Map<String, ? extends String>>>() { }.getType();
        Intrinsics.checkNotNullExpressionValue(mapType, "getType(...)");
        STRING_MAP_TYPE = mapType;
    }

    private GsonHolder() {
    }

}
