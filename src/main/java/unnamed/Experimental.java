package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value or member whose meaning may still change.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Experimental {
}
