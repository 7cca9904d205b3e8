/*
 * Holds back handlers newest-last; peek returns the most recently pushed one, or null when the
 * stack is empty.
 */
package unnamed;

import java.util.Stack;

final class BackStack {
    final Stack<BackHandler> stack = new Stack<>();

    final BackHandler peek() {
        return stack.isEmpty() ? null : stack.peek();
    }

    public final void push(BackHandler handler) {
        stack.push(handler);
    }
}
