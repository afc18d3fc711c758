package filters;

import datasource.DataSource;

public class NoMatchFilter<R> implements Filter<R> {

    /**
     * One shared factory serves every type argument, since it keeps no state that depends on R.
     */
    private static final NoMatchFilterFactory<?> FACTORY = new NoMatchFilterFactory<>();
    static final NoMatchFilter<?> INSTANCE = new NoMatchFilter<>();
    public static <R> FilterFactory<R> getFactory() {
        return (FilterFactory<R>) FACTORY;
    }

    @Override
    public boolean filter(Object data, FilterCallback callback) {
        // Always rejects the data and never calls back.
        return false;
    }

    public static class NoMatchFilterFactory<R> implements FilterFactory<R> {

        @Override
        public Filter<R> create(DataSource source, boolean isOnline) {
            return (Filter<R>) INSTANCE;
        }

    }
}
