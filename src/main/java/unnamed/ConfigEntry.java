/*
 * Immutable configuration entry: an id and a priority, plus an optional label and detail and an
 * enabled flag.
 */
package unnamed;

public class ConfigEntry
{
    public final String id;
    public final String label;
    public final String detail;
    public final int priority;
    public final boolean enabled;

    public ConfigEntry(final String id, final int priority)
    {
        // The shorter constructors leave detail null (and label null here) and set enabled to
        // true.
        this(id, null, null, true, priority);
    }

    public ConfigEntry(final String id, final String label, final int priority)
    {
        this(id, label, null, true, priority);
    }

    public ConfigEntry(final String id, final String label, final String detail, final boolean enabled, final int priority)
    {
        this.priority = priority;
        this.id = id;
        this.label = label;
        this.detail = detail;
        this.enabled = enabled;
    }
}
