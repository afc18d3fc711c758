package json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Converts JSON arrays to Java arrays of any component type, including primitive ones, through
 * reflection.
 */
final class ArrayCodec extends Codec<Object> {
    public static final Codec.Factory FACTORY = new Codec.Factory() {
        @Override
        public Codec<?> create(Type type, Set<? extends Annotation> set, CodecRegistry registry) {
            Type arrayComponentType = TypeUtil.arrayComponentType(type);
            // Returning null means this factory does not handle the type.
            if (arrayComponentType == null) {
                return null;
            }
            // Annotated array types are not handled here.
            if (!set.isEmpty()) {
                return null;
            }
            Class<?> rawType = TypeUtil.rawType(arrayComponentType);
            return new ArrayCodec(rawType, registry.codecFor(arrayComponentType)).nullSafe();
        }
    };
    private final Codec<Object> elementCodec;
    private final Class<?> elementClass;

    ArrayCodec(Class<?> cls, Codec<Object> codec) {
        this.elementClass = cls;
        this.elementCodec = codec;
    }

    @Override
    public Object read(JsonInput input) {
        int i;
        // Elements are buffered because the array length is unknown until endArray.
        ArrayList arrayList = new ArrayList();
        input.beginArray();
        while (input.hasNext()) {
            arrayList.add(this.elementCodec.read(input));
        }
        input.endArray();
        int size = arrayList.size();
        // A primitive elementClass yields a primitive array, and Array.set unboxes into it. A null
        // element then makes Array.set throw IllegalArgumentException.
        Object newInstance = Array.newInstance(this.elementClass, size);
        for (i = 0; i < size; i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public void write(JsonOutput output, Object obj) {
        int i;
        output.beginArray();
        int length = Array.getLength(obj);
        for (i = 0; i < length; i++) {
            this.elementCodec.write(output, Array.get(obj, i));
        }
        output.endArray();
    }

    @Override
    public String toString() {
        return this.elementCodec + ".array()";
    }
}
