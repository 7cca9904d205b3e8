package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that native code calls, so it must keep its name and signature.
 */
@Retention(RetentionPolicy.CLASS)
public @interface UsedByNative {
}
