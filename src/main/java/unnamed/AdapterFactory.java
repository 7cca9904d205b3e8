/*
 * Builds a view-holder factory whose holders report item binding to the given listener.
 */
package unnamed;

interface AdapterFactory {
    ViewTypeHolderFactory createAdapter(CardClickListener2 listener);
}
