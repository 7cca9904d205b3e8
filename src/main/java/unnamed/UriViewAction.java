/*
 * Deferred action that opens a URI with a view intent from the SDK's current context. If any
 * activity that resolves the intent is one of this app's declared activities, the intent is pinned
 * to the app's package and marked with an "opera_explicit" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.PostponableAction;

import java.util.List;

final class UriViewAction extends PostponableAction
{

    final OpenUrlAction2 owner;
    final Uri uri;

    UriViewAction(OpenUrlAction2 owner, Uri uri)
    {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void run()
    {
        Context context = Leanplum.getContext();
        if (context != null)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, this.uri);
            // Starting an activity from a non-activity context needs a new task.
            if (!(context instanceof Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            boolean isInCompatibleApp = false;
            // The query uses the still implicit intent, so it sees every app that could handle the
            // URI.
            List<ResolveInfo> resolved = Leanplum.getContext().getPackageManager().queryIntentActivities(intent, 0);
            List<String> activityNames = owner.activityNames.get();
            if (resolved != null)
            {
                for (ResolveInfo resolveInfo : resolved)
                {
                    // Only class names are compared, and the first match ends the scan.
                    if (resolveInfo.activityInfo != null && activityNames.contains(resolveInfo.activityInfo.name))
                    {
                        isInCompatibleApp = true;
                        break;
                    }
                }
            }
            if (isInCompatibleApp)
            {
                intent.putExtra("opera_explicit", true);
                intent.setPackage(context.getPackageName());
            }
            try
            {
                context.startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                // A missing handler is reported and not rethrown, so the action ends without
                // effect.
                CrashReporter.report(e);
            }
        }
    }
}
