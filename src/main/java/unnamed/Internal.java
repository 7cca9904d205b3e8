package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member meant for use inside this code base only, not as public API.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
