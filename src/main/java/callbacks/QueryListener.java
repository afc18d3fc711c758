/*
 * Receives a query string, or a query paired with its resulting ExampleItem.
 */
package callbacks;

import model.ExampleItem;

public interface QueryListener {
  void onQuery(String q);

  void onQueryResult(String query, ExampleItem item);
}
