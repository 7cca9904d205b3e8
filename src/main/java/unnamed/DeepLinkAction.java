/*
 * Deferred action that builds an intent from a parsed push action and starts it from the campaign
 * SDK's current context when the SDK runs it.
 */
package unnamed;

import android.content.Context;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.PostponableAction;

final class DeepLinkAction extends PostponableAction
{

    final OpenUrlAction2 owner;
    final PushAction action;

    DeepLinkAction(OpenUrlAction2 owner, PushAction action)
    {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run()
    {
        Context context = Leanplum.getContext();
        // Nothing is started when the SDK has no context.
        if (context != null)
        {
            context.startActivity(action.createIntent(context));
        }
    }
}
