/*
 * Contract for one flag: a name, a description, an on/off state and a setter.
 */
package unnamed;

public interface FeatureFlag {

    String getName();

    String getDescription();

    boolean isEnabled();

    void setValue(boolean value);
}
