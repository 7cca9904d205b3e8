/*
 * Gives indexed read access to engine descriptions, with size and clear.
 */
package unnamed;

public interface EngineList {
    public abstract EngineInfo getEngine(int position);

    public abstract void clear();

    public abstract int size();
}
