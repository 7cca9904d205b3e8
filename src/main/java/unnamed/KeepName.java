package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keeps the name of a member that is looked up by name.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
