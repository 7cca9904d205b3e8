package unnamed;

import java.util.concurrent.Executor;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state for requesting ad configuration. coldStart stays true until the first response
 * arrives.
 */
public final class ConfigRequest {

    boolean coldStart;
    public final AdNetworkClient configClient;
    final FeedbackManager feedbackStore;
    public final String generateUrl;
    /** The address the configuration is fetched from (the generate endpoint). */
    final String url;
    /** Runs the fetch; the client config it waits for arrives on the main thread anyway. */
    final Executor executor;

    public ConfigRequest(AdNetworkClient configClient, FeedbackManager feedbackStore) {
        coldStart = true;
        this.configClient = configClient;
        this.feedbackStore = feedbackStore;
        generateUrl = AdNetworkClient.identity("https://api.example") + "/v1/configs/generate";
        url = AdNetworkClient.withServer(generateUrl);
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                UiThreads.post(command);
            }
        };
    }

    /**
     * Lists only the enabled providers, in the order they are declared.
     */
    static List<String> getSupportedSpaceNames() {
        final List<String> sdkNames = new ArrayList<>();
        for (AdProvider sdk : AdProvider.values()) {
            if (sdk.isEnabled()) {
                sdkNames.add(sdk.sdkName);
            }
        }
        return sdkNames;
    }
}
