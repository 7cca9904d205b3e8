package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keeps a class or member from being renamed or removed when the program is shrunk.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
