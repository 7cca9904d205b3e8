/*
 * Holds one double counter that is read and written as a bare JSON number and merged by addition.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class DoubleFeedback extends Feedback {
  double value;

  @Override
  public final void readFrom(JsonElement node) {
    this.value = node.getAsDouble();
  }

  @Override
  public final JsonElement toJson(boolean clear) {
    return new JsonPrimitive(Double.valueOf(this.value));
  }

  @Override
  protected final void mergeFields(Feedback clone) throws IllegalArgumentException {
    DoubleFeedback doubleFdbk = (DoubleFeedback) clone;
    this.value += doubleFdbk.value;
  }
}
