/*
 * Base class for per-page animation holders. It captures the fragment's root view at construction,
 * so that view must already exist, and findView searches under it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

abstract class ViewTransition
{
    public final View view;

    public ViewTransition(Fragment fragment)
    {
        view = fragment.getView();
    }

    final View findView(int id)
    {
        return view.findViewById(id);
    }

    abstract void finish();

    abstract void enter(Transition transition);

    abstract void exit(Transition transition);
}
