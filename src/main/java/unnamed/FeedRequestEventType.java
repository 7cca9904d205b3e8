/*
 * Lists the kinds of feed request that can be reported, each with the name used in stored and
 * uploaded JSON.
 */
package unnamed;

enum FeedRequestEventType {
   LOAD_MORE("load_more"),
   REFRESH("refresh"),
   RELATED("related"),
   SESSION_INFO("session_info"),
   SESSION_EVENTS("session_event"),
   CATEGORIES("categories"),
   USER_ID("id");

   public final String wireName;

   private FeedRequestEventType(String name) {
      this.wireName = name;
   }

   /**
    * Linear scan by wire name; returns null for an unknown name, and FetchEventsTask skips such
    * stored events.
    */
   static FeedRequestEventType fromWireName(String name) {
      FeedRequestEventType[] types;
      int length = (types = values()).length;

      for(int i = 0; i < length; ++i) {
         FeedRequestEventType type = types[i];
         if(type.wireName.equals(name)) {
            return type;
         }
      }

      return null;
   }
}
