/*
 * Declares a chainable set of fragment operations. Each add, remove, replace, show, hide,
 * back-stack and setting method returns a FragmentTransaction so calls can be chained. commit ends
 * the chain without returning one, and getBackStackSize and getTransition report ints.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransaction {
  public abstract FragmentTransaction add(int containerViewId, Fragment fragment);

  public abstract FragmentTransaction addToBackStack(String name);

  public abstract FragmentTransaction addWithTag(int containerViewId, Fragment fragment, String tag);

  public abstract void commit();

  public abstract FragmentTransaction hide(Fragment fragment);

  public abstract int getBackStackSize();

  public abstract FragmentTransaction remove(Fragment fragment);

  public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

  public abstract FragmentTransaction replaceWithTag(int containerViewId, Fragment fragment, String tag);

  public abstract FragmentTransaction removeWithTag(Fragment fragment, String tag);

  public abstract FragmentTransaction setTransition(int transit);

  public abstract int getTransition();

  public abstract FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit);

  public abstract FragmentTransaction show(Fragment fragment);
}
