package unnamed;

/**
 * Hears the results of every comment operation (posting, liking, deleting) that any page starts,
 * in the forms that the operations report them.
 */
public interface CommentSubscriber extends CallbackListener, ItemActionListener, OperationListener {
}
