package strings;

/**
 * The toString of a record: its simple class name and each component as name=value, for example
 * "EmojiItem[a=..., b=...]".
 */
public final class ToStringUtil {

    private ToStringUtil() {}

    /** names holds the component names separated by ';', in the order of values. */
    public static String format(Object[] values, Class<?> recordClass, String names) {
        String[] componentNames = names.isEmpty() ? new String[0] : names.split(";");
        StringBuilder sb = new StringBuilder(recordClass.getSimpleName()).append('[');
        for (int i = 0; i < componentNames.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(componentNames[i]).append('=').append(i < values.length ? values[i] : null);
        }
        return sb.append(']').toString();
    }
}
