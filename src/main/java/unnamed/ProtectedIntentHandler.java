/*
 * Turns an intent carrying the protected action into an Action to run, and returns null for any
 * other intent. Before building that Action it enables the hint manager, unregisters the hint
 * manager's handlers from EventBus and disables the client A/B test. The "cmd" extra then picks at
 * most one command, and the restricted commands need the "id" extra to match.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public final class ProtectedIntentHandler {
   public static Action handleProtectedIntent(Intent intent) {
      Action result = null;
      if(intent != null) {
         String action = intent.getAction();
         if(!TextUtils.isEmpty(action) && "com.opera.android.action.PROTECTED_INTENT".equals(action)) {
            Bundle extras = intent.getExtras();
            HintManager hints = AppContext.getHintManager();
            // The enabled flag makes the unregistering happen only on the first such intent.
            if(!hints.enabled) {
               hints.enabled = true;
               EventBus.unregister(hints.eventHandler);

               for(Object listener : hints.listeners.values()) {
                  EventBus.unregister(listener);
               }
            }

            AbTestingConfig.getInstance().disableClientTest();
            if(extras == null) {
               // With no extras the result is a NoOpAction, never null.
               result = new NoOpAction();
            } else {
               // Only callers with the matching id may run the restricted commands.
               boolean sudoMode = "0d0fb3bc6cc99788cb39236dd81a2598".equals(StringUtils.hexDigest(extras.getString("id"), "MD5", false));
               String command = extras.getString("cmd");
               ActionList actionList = new ActionList();
               // An unknown or missing cmd leaves the list empty.
               result = actionList;
               if("DISMISS_INTRO".equals(command)) {
                  actionList.add(new DismissIntroCommand());
               } else if("PIXELIZE_MODE".equals(command)) {
                  actionList.add(new PixelizeCommand());
               } else if("STARTUP_TEST".equals(command)) {
                  // Bundle.getInt returns 0 when the extra is absent, so a missing mode selects
                  // the first startup mode; an index out of range adds nothing.
                  int mode = extras.getInt("mode");
                  if(mode >= 0 && mode < StartupModes.all().length) {
                     actionList.add(new StartupTestCommand(StartupModes.all()[mode], (byte)0));
                  }
               } else if(sudoMode && "CRASH_ON_DEMAND".equals(command)) {
                  actionList.add(new CrashCommand());
               } else if(sudoMode && "TRIM_MEMORY_COMPLETELY".equals(command)) {
                  actionList.add(new TrimMemoryCommand());
               }

               // This flag does not depend on cmd, so it can be added alongside any command.
               if(sudoMode && extras.getBoolean("SUPPRESS_ENGAGEMENT_PROMPTS", false)) {
                  actionList.add(new SuppressPromptsCommand());
               }
            }
         }
      }

      return result;
   }
}
