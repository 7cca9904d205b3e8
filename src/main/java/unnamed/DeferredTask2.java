package unnamed;

public class DeferredTask2 implements Runnable {
    private DeferredTask2() {
    }

    public DeferredTask2(byte ignored) {
        this();
    }

    /**
     * Posts itself, so subscribers receive this instance.
     */
    @Override
    public void run() {
        EventBus.post(this);
    }
}
