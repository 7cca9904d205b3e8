/*
 * Base for named loggers whose subscriber objects are on the global EventBus only while running;
 * each keeps a category and a Logger named after it.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseLogger {
    public final String name;
    final List<Object> subscribers = new LinkedList();
    private final LogCategory category;
    private final Logger logger;
    boolean running;

    protected BaseLogger(String name, LogCategory category) {
        this.name = name;
        this.logger = new Logger(name + "Logger");
        this.category = category;
    }

    /**
     * Subscribers added to the list after a true call stay unregistered until the next call.
     */
    void setRunning(boolean r) {
        for (Object o : this.subscribers) {
            if (r) {
                EventBus.register(o);
            } else {
                EventBus.unregister(o);
            }
        }
        LogCategory commonCategory = LogCategory.COMMON;
        this.running = r;
    }

    public void onUploaded(long acceptedCount) {
    }
}
