/*
 * Queues feed-request events, saves them to local storage and uploads them in batches through a
 * handler on the main looper. The constructor starts a background load of stored events, and
 * uploads wait until that load sets configLoaded and a LoaderRequest has arrived through the
 * observer. Message 1 uploads a snapshot of the queue; a reported success removes those events and
 * calls scheduleFlush, which groups saves into one message 2 five seconds later. pendingEvents is
 * non-null while an upload is in flight, and message 1 does nothing until it is cleared.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EventReporter {
   private static final long oneMinuteMillis = TimeUnit.MINUTES.toMillis(1L);
   private static final long fiveMinutesMillis = TimeUnit.MINUTES.toMillis(5L);
   private static final long halfMinuteMillis = TimeUnit.SECONDS.toMillis(30L);
   /**
    * Bound to the main looper, so both messages are handled on the main thread.
    */
   public final Handler handler;
   final ObservableValue<DeviceIdRequest> configHolder;
   public final BoundedList<ReportedEvent> eventQueue;
   public final EventBatcher uploadScheduler;
   private final ValueObserver<LoaderRequest> userInfoListener;
   /**
    * Set by FetchEventsTask after the stored events are read, even when the read or parse fails;
    * scheduleFlush and message 1 do nothing while it is false.
    */
   boolean configLoaded;
   /**
    * Number of scheduleFlush calls since the last save; a value above zero means a message 2 is
    * already posted.
    */
   public int pendingCount;
   /**
    * The events of the upload in flight, or null when none is running.
    */
   List<ReportedEvent> pendingEvents;
   LoaderRequest userInfo;
   final ApiFactory requestFactory;

   public EventReporter(LoaderRequestProvider sessionHolder, DeviceIdLoader configLoader, ApiFactory requestFactory) {
      this.handler = new Handler(Looper.getMainLooper()) {
         @Override
         public final void handleMessage(Message message) {
            // 1: upload the queued events to the server, 2: save the queued events to storage
            switch(message.what) {
            case 1:
               // Nothing is sent before stored events are loaded, before a LoaderRequest exists,
               // or while another upload awaits its callback.
               if (EventReporter.this.configLoaded && EventReporter.this.userInfo != null && EventReporter.this.pendingEvents == null) {
                  // An empty queue counts as a successful round for the scheduler, so no request
                  // is made.
                  if (EventReporter.this.eventQueue.items.isEmpty()) {
                     EventReporter.this.uploadScheduler.recordSuccess();
                     break;
                  }

                  // A snapshot rather than the live queue, so removeAll on success drops only what
                  // was sent and keeps events queued during the upload.
                  EventReporter.this.pendingEvents = EventReporter.this.eventQueue.snapshot();
                  DeviceIdRequest config = EventReporter.this.configHolder.value;
                  // Stays null until configHolder has a value; RequestBuilder then leaves
                  // news_device_id out of the body.
                  String deviceId;
                  if(config != null) {
                     deviceId = config.deviceId;
                  } else {
                     deviceId = null;
                  }

                  RequestBuilder request = new RequestBuilder(new RequestSender(EventReporter.this.requestFactory), EventReporter.this.userInfo, deviceId, EventReporter.this.pendingEvents);
                  UploadResultCallback callback = new UploadResultCallback() {
                     @Override
                     public final void onResult(boolean failed, boolean status) {
                        // A response that reports success counts as sent: the sent events leave
                        // the queue, backoff resets and a save to storage is scheduled. On failure
                        // the events stay queued and pendingEvents is cleared so the next message
                        // can retry.
                        if(!failed && status) {
                           if(EventReporter.this.pendingEvents != null) {
                              EventReporter.this.eventQueue.removeAll(EventReporter.this.pendingEvents);
                           }

                           EventReporter.this.pendingEvents = null;
                           EventReporter.this.uploadScheduler.recordSuccess();
                           EventReporter.this.scheduleFlush();
                        } else {
                           EventReporter.this.pendingEvents = null;
                           // Retry is requested only when a response arrived (the request did
                           // not fail at the HTTP level).
                           if(!failed) {
                              EventReporter.this.uploadScheduler.backOffOnFailure();
                           }
                        }

                     }
                  };
                  URL serverUrl = request.userInfo.feed.newsFeedUrl;
                  // Keeps scheme, authority and path of the feed URL, appends log_request_events,
                  // and adds rts in seconds: 1700000000123 ms gives rts=1700000000.
                  Uri.Builder uriBuilder = (new Uri.Builder()).scheme(serverUrl.getProtocol()).encodedAuthority(serverUrl.getAuthority()).encodedPath(serverUrl.getPath()).appendEncodedPath("log_request_events").appendQueryParameter("product", "mini").appendQueryParameter("features", String.valueOf(request.userInfo.flags)).appendQueryParameter("realtime", String.valueOf(request.realtime)).appendQueryParameter("rts", String.valueOf(System.currentTimeMillis() / 1000L));
                  NetworkRequest networkRequest = new NetworkRequest(uriBuilder.build().toString(), request.body);
                  // The callback reaches onResult through CallbackAdapter, which clears
                  // pendingEvents in both branches and so reopens the guard above.
                  request.session.onResponseReceived(networkRequest, new CallbackAdapter(callback));
                  break;
               }
               break;
            case 2:
               // Saves only if scheduleFlush was called since the last save.
               if (EventReporter.this.pendingCount > 0) {
                  EventReporter.this.sendEvents();
               }
            default:
            }
         }
      };
      this.uploadScheduler = new EventBatcher("REQUESTS_EVENTS", 1, EventReporter.oneMinuteMillis, EventReporter.fiveMinutesMillis, EventReporter.halfMinuteMillis, this.handler, false);
      this.userInfoListener = new ValueObserver() {
         @Override
         public final void onReset() {
            // Registers this observer with the session holder again after a reset.
            sessionHolder.addObserver(this);
         }

         @Override
         public final void onValueChanged(Object value) {
            EventReporter.this.userInfo = (LoaderRequest)value;
            // Before the stored events are loaded, only the value is kept; FetchEventsTask
            // schedules the first upload once loading ends.
            if(EventReporter.this.configLoaded) {
               EventReporter.this.uploadScheduler.scheduleSend(false);
            }

         }
      };
      sessionHolder.addObserver(this.userInfoListener);
      this.configHolder = new ObservableValue<>(configLoader, true);
      this.requestFactory = requestFactory;
      // The queue is created with a bound of 1000 entries.
      this.eventQueue = new BoundedList<>(1000);
      // Loads saved events off the main thread; its onPostExecute sets configLoaded.
      AsyncTaskHelper.executeOnExecutorSafely(AppContext.getBackgroundExecutor(), new FetchEventsTask(this), new Void[0]);
   }

   /**
    * Maps a request parameter to its event type, returning null for parameters with no event type.
    */
   public static FeedRequestEventType toEventType(RequestParam requestType) {
      switch(requestType) {
      case LOAD_MORE:
         return FeedRequestEventType.LOAD_MORE;
      case REFRESH:
         return FeedRequestEventType.REFRESH;
      case RELATED:
         return FeedRequestEventType.RELATED;
      case USER_ID:
         return FeedRequestEventType.USER_ID;
      case SESSION_INFO:
         return FeedRequestEventType.SESSION_INFO;
      case SESSION_EVENTS:
         return FeedRequestEventType.SESSION_EVENTS;
      case CATEGORIES:
         return FeedRequestEventType.CATEGORIES;
      default:
         return null;
      }
   }

   public final void sendEvents() {
      AsyncTaskHelper.executeOnExecutorSafely(AppContext.getBackgroundExecutor(), new SendEventsTask(this, this.pendingCount), new Void[0]);
   }

   /**
    * The first call after a save posts message 2 five seconds out and later calls only count; for
    * example three quick calls post one message and leave pendingCount at 3.
    */
   public final void scheduleFlush() {
      if(this.configLoaded) {
         if(this.pendingCount == 0) {
            this.handler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(5L));
         }

         ++this.pendingCount;
      }

   }
}
