/*
 * Supplies, through the Lazy base, the class names of the activities that the app's own package
 * declares. The names are read from the given context by OpenUrlAction2.loadActivityNames.
 */
package unnamed;

import android.content.Context;

final class ActivityNamesSupplier extends Lazy
{

    final OpenUrlAction2 owner;
    final Context context;

    ActivityNamesSupplier(OpenUrlAction2 owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected final Object compute()
    {
        return OpenUrlAction2.loadActivityNames(context);
    }
}
