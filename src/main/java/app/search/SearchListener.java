/*
 * Callbacks for a search UI: the query was cleared, or a result was chosen.
 */
package app.search;

import app.media2.SearchTarget;

public interface SearchListener {
    void onSearchCleared();

    void onResultSelected(SearchTarget target);
}
