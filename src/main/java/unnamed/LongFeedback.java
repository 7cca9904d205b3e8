package unnamed;

/**
 * Merging adds the values, for example 3 merged with 4 gives 7.
 */
public final class LongFeedback extends Feedback {
  long value;

  @Override
  public final void readFrom(dqp element) {
    value = element.d();
  }

  @Override
  public final dqp toJson(boolean clear) {
    return new dqv(Long.valueOf(value));
  }

  @Override
  protected final void mergeFields(Feedback clone) throws IllegalArgumentException {
    LongFeedback longFeedback = (LongFeedback) clone;
    this.value += longFeedback.value;
  }
}
