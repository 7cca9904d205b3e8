package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.leanplum.ActionArgs;
import com.leanplum.ActionContext;
import com.leanplum.Leanplum;
import com.leanplum.LeanplumActivityHelper;
import com.leanplum.callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.List;

public final class OpenUrlAction2 extends ActionCallback
{

    /**
     * Every queued UriViewAction reads this through its owner field.
     */
    final Lazy<List<String>> activityNames;

    private OpenUrlAction2(Context context)
    {
        activityNames = new ActivityNamesSupplier(this, context);
    }

    public static void register(Context context)
    {
        OpenUrlAction2 openUrl = new OpenUrlAction2(context);
        ActionArgs leanplumOpenUrl = new ActionArgs();
        // Supplies the default value for the action's URL argument.
        leanplumOpenUrl.with("URL", (Object) "http://www.example.com");
        Leanplum.defineAction("Open URL", 2, leanplumOpenUrl, openUrl);
    }

    static List<String> loadActivityNames(Context context)
    {
        List<String> activityNames;
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            int len = packageInfo.activities.length;
            activityNames = new ArrayList<String>(len);
            for (int i = 0; i < len; i++)
            {
                activityNames.add(packageInfo.activities[i].name);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the app's own package is not found, the error is reported and the list is empty,
            // so no URL is kept inside the app.
            CrashReporter.report(e);
            activityNames = new ArrayList<String>();
        }
        return activityNames;
    }

    @Override
    public final boolean onResponse(ActionContext actionContext)
    {
        boolean result = false;
        String urlStr = actionContext.stringNamed("URL");
        // Returns false, leaving the action unhandled, when the URL argument is missing or the SDK
        // has no context.
        if (urlStr != null && Leanplum.getContext() != null)
        {
            if (urlStr.startsWith("appboy://"))
            {
                PushAction action = DeepLinkRouter.parseAction(urlStr, null);
                // A prefixed URL that the router cannot parse returns false and queues nothing.
                if (action != null)
                {
                    LeanplumActivityHelper.queueActionUponActive(new DeepLinkAction(this, action));
                    result = true;
                }
            }
            else
            {
                // Any other string, including one without a scheme, is parsed without checks and
                // always reports the action as handled.
                Uri uri = Uri.parse(urlStr);
                LeanplumActivityHelper.queueActionUponActive(new UriViewAction(this, uri));
                result = true;
            }
        }
        return result;
    }
}
