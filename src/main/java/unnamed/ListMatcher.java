/*
 * Test over a list of ListItem values and a list of Boolean flags.
 */
package unnamed;

import java.util.ArrayList;

interface ListMatcher {
   boolean matches(ArrayList<ListItem> items, ArrayList<Boolean> flags);
}
