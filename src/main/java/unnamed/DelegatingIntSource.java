/*
 * SizeSource returning the delegate's size when useDelegate is set and a delegate exists, and
 * otherwise the stored value, which is initially 0.
 */
package unnamed;

public final class DelegatingIntSource implements SizeSource {
    public boolean useDelegate;
    public SizeSource delegate;
    public int value = 0;

    private DelegatingIntSource() {
    }

    public DelegatingIntSource(byte b) {
        this();
    }

    @Override
    public final int getSize() {
        return (!this.useDelegate || this.delegate == null) ? value : this.delegate.getSize();
    }
}
