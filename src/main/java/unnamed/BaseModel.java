/*
 * Empty serializable root shared by the parsed models, so every subclass can be serialized.
 */
package unnamed;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
