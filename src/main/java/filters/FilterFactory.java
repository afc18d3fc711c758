/*
 * Builds a Glide Transition from the load's data source and an online flag.
 */
package filters;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface FilterFactory<R> {
    Transition<R> create(DataSource source, boolean isOnline);

}
