/*
 * A TimedTask that carries a Post; the copy constructor shares the source task's data reference.
 */
package unnamed;

public final class PostTask extends TimedTask<Post> {

    public PostTask(int type, String id, Post data) {
        super(type, id, data);
    }

    public PostTask(PostTask task) {
        super(task.type, task.id, task.data);
    }
}
