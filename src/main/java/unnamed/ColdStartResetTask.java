/*
 * When run, clears the request's coldStart flag, so config bodies built after that send coldStart
 * as false.
 */
package unnamed;

final class ColdStartResetTask implements Runnable {

    private final ConfigRequest configRequest;

    ColdStartResetTask(ConfigRequest configRequest) {
        this.configRequest = configRequest;
    }

    @Override
    public void run() {
        configRequest.coldStart = false;
    }
}
