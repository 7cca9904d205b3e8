/*
 * Adjusts Leanplum push notifications before they are shown. For each message it posts a
 * configuration request. It counts the emoji and symbols in the message text that the glyph check
 * rejects and posts those counts. It points the notification's tap action at a broadcast to
 * LeanplumPushReceiver, and moves messages marked with one particular channel id onto the product
 * news channel. The Notification.Builder overload does nothing.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.leanplum.LeanplumPushNotificationCustomizer;
import com.leanplum.LeanplumPushReceiver;

import java.text.BreakIterator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Customize an incoming push notification for Leanplum.
 */
public final class PushNotificationCustomizer
        implements LeanplumPushNotificationCustomizer {

    /**
     * The glyph checker is created on first use, once a message with text arrives.
     */
    private final Lazy<GlyphSupport> textFilterHolder = new Lazy<GlyphSupport>() {
        @Override
        protected GlyphSupport compute() {
            return GlyphSupport.create();
        }
    };

    /**
     * The application context.
     */
    private final Context appContext;

    public PushNotificationCustomizer(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns null for malformed JSON or a missing "id" key, since getString throws JSONException
     * in both cases.
     */
    private static String parseId(String jsonConfig) {
        try {
            return new JSONObject(jsonConfig).getString("id");
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final void customize(Notification.Builder builder, Bundle message, Notification.Style style) {
    }

    @Override
    public final void customize(NotificationBuilder builder, Bundle message) {
        EventBus.postOrDefer(RequestConfigFactory.createWithDefaults(LevelKind.LEVEL_4).config);

        String message1 = message.getString("lp_message", null);
        if (message1 != null) {
            GlyphSupport textFilter = textFilterHolder.get();
            RangeTable emojiRanges = EmojiTables.emojiRanges;
            // Count the emoji and symbols that have no glyph on this device.
            Map<String, Integer> symbolUsage = new HashMap<>();
            // Character boundaries keep combining sequences together, so each unit may span
            // several code points; only its first code point is tested against the ranges.
            BreakIterator iterator = BreakIterator.getCharacterInstance();
            iterator.setText(message1);
            int from = iterator.first();
            for (int to = iterator.next(); to != BreakIterator.DONE; from = to, to = iterator.next()) {
                String word = message1.substring(from, to);
                final int firstChar = word.codePointAt(0);

                boolean isEmojiOrSymbol;
                // Without range data, every character is treated as an emoji or symbol.
                if (emojiRanges == null || emojiRanges.starts.length == 0) {
                    isEmojiOrSymbol = true;
                } else {
                    // Binary search for character first and last index.
                    int start = Arrays.binarySearch(emojiRanges.starts, firstChar);
                    // On a miss, binarySearch returns -(insertion point)-1. With starts {10, 50}
                    // and ends {20, 60}, code point 15 gives start -2 and end -1, so start == end
                    // - 1. Code point 30 gives -2 and -2 and is rejected.
                    int end = Arrays.binarySearch(emojiRanges.ends, firstChar);
                    // A character on a range bound, or between a range's start
                    // and its end, is an emoji or symbol.
                    isEmojiOrSymbol = start >= 0 || end >= 0 || start == end - 1;
                }

                if (isEmojiOrSymbol && !textFilter.hasGlyph(word)) {
                    Integer num = symbolUsage.get(word);
                    symbolUsage.put(word, (num == null ? 0 : num) + 1);
                }
            }

            if (!symbolUsage.isEmpty()) {
                EventBus.postOrDefer(new WordCounts(symbolUsage));
            }
        }

        // The receiver gets every message extra plus the uptime at which this notification was
        // built.
        Intent intent = new Intent(appContext, LeanplumPushReceiver.class);
        intent.addCategory("lpAction");
        intent.putExtras(message);
        intent.putExtra("c.o.a.lp.created", SystemClock.uptimeMillis());
        // A random request code usually keeps each notification's PendingIntent separate, since
        // intents that differ only in extras would otherwise match and share one.
        builder.contentIntent = PendingIntent.getBroadcast(appContext,
                new Random().nextInt(),
                intent,
                0);

        String jsonConfig = message.getString("lp_channel", null);
        String appboyChannelId = "com_appboy_default_notification_channel";
        // Calling equals on the constant handles a missing channel or unparsable JSON, both of
        // which give null.
        if (appboyChannelId.equals(jsonConfig == null ? null : parseId(jsonConfig))) {
            builder.channelId = NotificationChannels.productNewsChannel.id;
        }
    }
}
