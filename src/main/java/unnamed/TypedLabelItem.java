/*
 * Adapter item holding a text label, with one view type id drawn when the class loads.
 */
package unnamed;

public final class TypedLabelItem extends AdapterItem {
  public static final int VIEW_TYPE = IdGenerator.nextId();
  final String label;

  public TypedLabelItem(String label) {
    this.label = label;
  }

  @Override public final int computeViewType() {
    return VIEW_TYPE;
  }
}
