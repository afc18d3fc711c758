package filters;

import datasource.DataSource;

public interface FilterFactory<R> {
    /**
     * Builds a filter for the given source; isOnline is passed through to the implementation.
     */
    Filter<R> create(DataSource source, boolean isOnline);

}
