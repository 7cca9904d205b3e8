/*
 * Supplies a session record through load. SessionStore calls release right after loading.
 */
package unnamed;

public interface SessionSource {
    RecordMessage2 load();
    void release();
}
