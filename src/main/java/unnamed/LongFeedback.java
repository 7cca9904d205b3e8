/*
 * Holds one long counter that is read and written as a bare JSON number and merged by addition;
 * readFrom replaces the value rather than adding to it.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class LongFeedback extends Feedback {
  long value;

  @Override
  public final void readFrom(JsonElement element) {
    value = element.getAsLong();
  }

  @Override
  public final JsonElement toJson(boolean clear) {
    return new JsonPrimitive(Long.valueOf(value));
  }

  @Override
  protected final void mergeFields(Feedback clone) throws IllegalArgumentException {
    // The class check in Feedback.mergeFrom makes this cast hold.
    LongFeedback longFeedback = (LongFeedback) clone;
    this.value += longFeedback.value;
  }
}
