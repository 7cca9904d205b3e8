/*
 * Defines the base node of the feedback tree: each node can be filled from JSON, written back to
 * JSON, and merged with another node of the same runtime class.
 */
package unnamed;

import com.google.gson.JsonElement;

public abstract class Feedback<T extends Feedback<?>> {
  public abstract void readFrom(JsonElement node);

  /**
   * A null argument is ignored, and differing runtime classes throw IllegalArgumentException, so
   * mergeFields implementations can cast without checking.
   */
  public final void mergeFrom(Feedback<?> other) throws IllegalArgumentException {
    if (other != null) {
      if (this.getClass() != other.getClass()) {
        throw new IllegalArgumentException("can't merge " + other.getClass().getSimpleName() + " to " + this.getClass().getSimpleName());
      } else {
        this.mergeFields((T) other);
      }
    }
  }

  public abstract JsonElement toJson(boolean clear);

  protected abstract void mergeFields(T other) throws IllegalArgumentException;
}
