/*
 * Glide transition that does nothing: transition returns false, so Glide sets the resource on the
 * target itself.
 */
package filters;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public class NoMatchFilter<R> implements Transition<R> {

    private static final NoMatchFilterFactory<?> FACTORY = new NoMatchFilterFactory<>();
    static final NoMatchFilter<?> INSTANCE = new NoMatchFilter<>();
    /**
     * Returns one shared factory for every R; the unchecked cast works because neither the factory
     * nor INSTANCE holds anything of type R.
     */
    public static <R> FilterFactory<R> getFactory() {
        return (FilterFactory<R>) FACTORY;
    }

    @Override
    public boolean transition(R data, ViewAdapter callback) {
        return false;
    }

    public static class NoMatchFilterFactory<R> implements FilterFactory<R> {

        @Override
        public Transition<R> create(DataSource source, boolean isOnline) {
            return (Transition<R>) INSTANCE;
        }

    }
}
