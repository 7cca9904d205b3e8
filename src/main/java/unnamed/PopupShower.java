/*
 * Single-method contract for showing a popup described by a ViewAttacher.
 */
package unnamed;

public interface PopupShower {
    void show(ViewAttacher attacher);
}
