package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that is reached through reflection, so it must keep its name.
 */
@Retention(RetentionPolicy.CLASS)
public @interface UsedByReflection {
}
