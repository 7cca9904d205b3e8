/*
 * ShareTask for replies. Every comment it builds, whether the placeholder, the server copy or the
 * failed copy, is stamped with the parent id, the root id and the parent user.
 */
package unnamed;

public final class ReplyShareTask extends ShareTask {
    final ShareManager outer;
    final String parentId;
    final String rootId;
    final User parentUser;

    public ReplyShareTask(ShareManager manager, String parentId, String rootId, User parentUser) {
        super(manager);
        this.outer = manager;
        this.parentId = parentId;
        this.rootId = rootId;
        this.parentUser = parentUser;
    }

    @Override
    public final void onRecordReady(Comment request) {
        request.parentId = parentId;
        request.rootId = rootId;
        request.parentUser = parentUser;
    }
}
