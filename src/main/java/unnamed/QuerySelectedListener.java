/*
 * Callback that receives a query string; PublisherListFragment sets its title from it.
 */
package unnamed;

public interface QuerySelectedListener 
{
   public void onQuerySelected(String query);
}
