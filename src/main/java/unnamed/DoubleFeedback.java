package unnamed;

/**
 * Merging adds the values, for example 1.5 merged with 2.0 gives 3.5.
 */
public final class DoubleFeedback extends Feedback {
  double value;

  @Override
  public final void readFrom(dqp node) {
    this.value = node.c();
  }

  @Override
  public final dqp toJson(boolean clear) {
    return new dqv(Double.valueOf(this.value));
  }

  @Override
  protected final void mergeFields(Feedback clone) throws IllegalArgumentException {
    DoubleFeedback doubleFdbk = (DoubleFeedback) clone;
    this.value += doubleFdbk.value;
  }
}
