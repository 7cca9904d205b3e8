/*
 * Exception used as a crash-report payload that carries a message and a data string. send and
 * sendWithPriority hand it to CrashReporter's sampled reporting on the main thread, posting it
 * there first when called from another thread.
 */
package unnamed;

import java.util.Map;

public final class NewsPushEvent extends ExtraDataException {
    private final String data;

    private NewsPushEvent(String message, String data) {
        super(message);
        this.data = data;
    }

    public static void send(String message, String data) {
        // send uses priority 1.
        sendWithPriority(message, data, 1);
    }

    public static void sendWithPriority(String message, String data, int priority) {
        final NewsPushEvent throwable = new NewsPushEvent(message, data);
        if (UiThreads.isMainThread()) {
            CrashReporter.reportSampled(throwable, priority);
        } else {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    CrashReporter.reportSampled(throwable, priority);
                }
            });
        }
    }

    @Override
    public final void addReportFields(Map<String, String> parameters) {
        // The data string is always added. The image-loader and HTTP state dumps are added only
        // when the fields are gathered on the main thread.
        parameters.put("News_Push_Data", this.data);
        if (UiThreads.isMainThread()) {
            parameters.put("ImageProvider_Data", ImageLoaderManager.describeState());
            parameters.put("Http_Data", AppContext.getHttpManager().dumpState());
        }
    }
}
