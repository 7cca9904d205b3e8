/*
 * Mutable pair of a flag and a count held in public fields.
 */
package unnamed;

public final class ChangeFlags { public boolean enabled;
    public int count;
    
    }
