/*
 * Runnable that makes its controller pick its tab again through updateTab, so the work can be
 * posted to the UI thread.
 */
package unnamed;

final class RefreshTask2 implements Runnable {
    final ToolbarLanguageController owner;

    RefreshTask2(ToolbarLanguageController owner2) {
        owner = owner2;
    }

    public final void run() {
        owner.updateTab();
    }
}
