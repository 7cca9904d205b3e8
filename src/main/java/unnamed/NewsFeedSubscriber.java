/*
 * Works out which hosts configuration a feed load should use and hands one LoaderRequest to the
 * listener. Each step runs through loadIfNeeded: while no channel language is known and the stored
 * hosts are not an OVERRIDE, it observes the owner's suggestion source and waits for
 * onValueChanged; once a language is known it may send a single hosts request and wait for
 * onHostsLoaded; otherwise it builds the request from the hosts stored in the prefs. Both
 * callbacks re-enter loadIfNeeded, and dispose only sets finished, which turns later suggestion
 * and hosts callbacks and results into no-ops.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;

final class NewsFeedSubscriber implements ValueObserver, Disposable, HostsCallback {
    private final ValueListener2<LoaderRequest> listener;
    final FeedRequestSource owner;
    private Language channelId;
    private boolean hostFetchStarted;
    private boolean hasLocalOverride;
    private boolean finished;
    private boolean networkReady;
    private boolean loading;

    NewsFeedSubscriber(FeedRequestSource owner, ValueListener2<LoaderRequest> listener) {
        this.owner = owner;
        this.listener = listener;
        // networkReady needs API level 19 or later and a SUCCESS status from the services check;
        // it only adds bits to the flag mask.
        this.networkReady = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ServicesAvailability.check(AppContext.getContext()) == ServicesStatus.SUCCESS;
        // Resolution starts in the constructor, so when nothing needs fetching the listener gets
        // its value before subscribe returns.
        this.loadIfNeeded();
    }

    private void dispatchResult(LoaderRequest request) {
        if (!this.finished) {
            this.listener.onValue(request);
        }

    }

    private void loadIfNeeded() {
        boolean needsChannelFetch;
        // A known language, or stored hosts whose source is OVERRIDE, skips the suggestion lookup.
        if (this.channelId == null) {
            HostsConfig hostsConfig = this.owner.identity.getHosts();
            needsChannelFetch = hostsConfig == null || hostsConfig.source != HostsSource.OVERRIDE;
        } else {
            needsChannelFetch = false;
        }

        if (needsChannelFetch) {
            // loading keeps a second pass from observing the suggestion source again while a reply
            // is pending; onValueChanged clears it.
            if (!this.loading) {
                this.loading = true;
                this.owner.channelSource.observe(this);
            }
        } else {
            boolean needsHostFetch;
            HostsConfig hostsConfig;
            int flags;
            // hasLocalOverride is set by onHostsLoaded, so the pass after a hosts reply uses the
            // stored hosts without checking them again.
            if (!this.hasLocalOverride) {
                hostsConfig = this.owner.identity.getHosts();
                if (hostsConfig == null) {
                    needsHostFetch = true;
                } else {
                    switch(AppInitializer.getSessionTracker().getNewsSource()) {
                        case NewsFeed: {
                            // Under the NewsFeed source, hosts are refetched when the known
                            // language differs from theirs or they are the application fallback;
                            // e.g. stored language A with channel language B fetches. Other
                            // sources keep any stored hosts.
                            needsHostFetch = this.channelId != null && !this.channelId.equals(hostsConfig.language) || hostsConfig.source == HostsSource.APPLICATION_FALLBACK;
                            break;
                        }
                        default:
                            needsHostFetch = false;
                    }
                }
            } else {
                needsHostFetch = false;
            }

            if (needsHostFetch) {
                // hostFetchStarted limits each subscriber to one hosts request, even if a pass
                // runs again before the reply.
                if (!this.hostFetchStarted) {
                    this.hostFetchStarted = true;
                    ApiFactory hostSource = this.owner.hostSource;
                    Language language = this.channelId;
                    HostsFetcher client = new HostsFetcher(new RequestSender(hostSource), language);
                    Uri.Builder builder = new Uri.Builder();

                    builder.scheme("https").encodedAuthority("content.backend.example").encodedPath("v1/host")
                            .appendQueryParameter("product", "mini");
                    // The locale is language and country joined by an underscore, e.g. en and US
                    // give en_US.
                    builder.appendQueryParameter("locale", client.settings.language + "_" + client.settings.country);
                    builder.appendQueryParameter("enable_path", "true");
                    String url = builder.build().toString();

                    JsonApiRequest request = new JsonApiRequest(url);
                    request.cacheEnabled = true;
                    client.requestClient.onRequestSent(request, new HostsResponseCallback(client, this));

                }
            } else {
                // Read again because the override path reaches here without hostsConfig having
                // been assigned.
                hostsConfig = this.owner.identity.getHosts();

                // Three bits depend on networkReady: without it the mask is 0x200009, with it
                // 0x2000AB.
                flags = 0x000001
                        | 0x000008
                        | (this.networkReady ? 0x000002 : 0)
                        | (this.networkReady ? 0x000020 : 0)
                        | (this.networkReady ? 0x000080 : 0)
                        | 0x200000;


                this.dispatchResult(new LoaderRequest(hostsConfig, flags));
            }
        }
    }

    @Override
    public final void onReset() {
        // Deactivating the owner is posted to the UI thread instead of running inside this
        // callback.
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                NewsFeedSubscriber.this.owner.deactivate();
            }
        });
    }

    @Override
    public final void dispose() {
        // Pending suggestion or hosts requests are not cancelled; their replies are dropped by the
        // finished checks.
        this.finished = true;
    }

    @Override
    public final void onHostsLoaded(HostsConfig hostsConfig) {
        if (!this.finished) {
            this.hasLocalOverride = true;
            // A null reply falls back to endpoints resolved for the channel language; either way
            // the hosts are saved to the prefs before the next pass reads them back.
            HostsConfig hosts = hostsConfig == null ? EndpointRegistry.resolveEndpoints(this.channelId) : hostsConfig;
            this.owner.identity.setHosts(hosts);
            this.loadIfNeeded();
        }

    }

    @Override
    public final void onValueChanged(Object result) {
        Suggestions info = (Suggestions)result;
        if (!this.finished) {
            this.loading = false;
            // A null suggestion is passed on and then finishes the subscriber, so later callbacks
            // and results are ignored.
            if (info == null) {
                this.dispatchResult(null);
                this.finished = true;
            } else {
                // With the language known, the next pass skips the suggestion lookup and moves on
                // to the hosts check.
                this.channelId = info.language;
                this.loadIfNeeded();
            }
        }

    }
}
