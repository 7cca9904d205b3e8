/*
 * The push channels; PushManager registers one provider for each of the five.
 */
package unnamed;

public enum PushChannel {
    NEWS_SERVER,
    APPSFLYER,
    LEANPLUM,
    FACEBOOK,
    SYNC
}
