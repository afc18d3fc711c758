/*
 * Moshi adapter factory and codec for Java arrays, including generic array types. The factory
 * accepts only array types with no qualifier annotations and delegates each element to the
 * registry's adapter for the component type. Reading collects the elements into a list before
 * building a typed array; writing walks the array reflectively.
 */
package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class ArrayCodec extends JsonAdapter<Object> {
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi registry) {
            Type arrayComponentType = arrayComponentType(type);
            // Returning null lets Moshi go on to other factories for non-array types.
            if (arrayComponentType == null) {
                return null;
            }
            if (!set.isEmpty()) {
                // Qualified array types are left to other factories.
                return null;
            }
            Class<?> rawType = Types.getRawType(arrayComponentType);
            // nullSafe makes a JSON null read as null and a null array write as null, so fromJson
            // and toJson below never see null.
            return new ArrayCodec(rawType, registry.adapter(arrayComponentType)).nullSafe();
        }
    };
    private final JsonAdapter<Object> elementCodec;
    private final Class<?> elementClass;

    ArrayCodec(Class<?> cls, JsonAdapter<Object> codec) {
        this.elementClass = cls;
        this.elementCodec = codec;
    }

    @Override
    public Object fromJson(JsonReader input) throws IOException {
        int i;
        ArrayList arrayList = new ArrayList();
        input.beginArray();
        while (input.hasNext()) {
            arrayList.add(this.elementCodec.fromJson(input));
        }
        input.endArray();
        int size = arrayList.size();
        // The array is created only after endArray, since its length is unknown until every
        // element is read. Array.set unboxes values when elementClass is primitive.
        Object newInstance = Array.newInstance(this.elementClass, size);
        for (i = 0; i < size; i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public void toJson(JsonWriter output, Object obj) throws IOException {
        int i;
        output.beginArray();
        int length = Array.getLength(obj);
        for (i = 0; i < length; i++) {
            // Array.get boxes primitive elements before they reach the element adapter.
            this.elementCodec.toJson(output, Array.get(obj, i));
        }
        output.endArray();
    }

    /** The element type of an array type, or null for any other type. */
    private static Type arrayComponentType(Type type) {
        if (type instanceof GenericArrayType) {
            return ((GenericArrayType) type).getGenericComponentType();
        }
        if (type instanceof Class) {
            // getComponentType gives null for a class that is not an array, which tells the
            // factory to decline.
            return ((Class<?>) type).getComponentType();
        }
        return null;
    }

    @Override
    public String toString() {
        // For example, an element adapter printing as "X" prints as "X.array()".
        return this.elementCodec + ".array()";
    }
}
