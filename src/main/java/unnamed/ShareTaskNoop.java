/*
 * ShareTask for top-level comments; it leaves each built comment exactly as ShareTask made it.
 */
package unnamed;

public final class ShareTaskNoop extends ShareTask {
    final ShareManager outer;

    public ShareTaskNoop(ShareManager manager) {
        super(manager);
        this.outer = manager;
    }

    @Override
    public final void onRecordReady(Comment request) {}
}
