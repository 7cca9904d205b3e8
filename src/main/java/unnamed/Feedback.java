package unnamed;

public abstract class Feedback<T extends Feedback<?>> {
  public abstract void readFrom(dqp node);

  /**
   * Merging null does nothing; different classes throw IllegalArgumentException.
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

  public abstract dqp toJson(boolean clear);

  protected abstract void mergeFields(T other) throws IllegalArgumentException;
}
