package unnamed;

/**
 * Told after RtlGravityHelper detects a change in text direction.
 */
public interface ChangeListener2 {

    void onChanged();

}
