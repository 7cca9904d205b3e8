/*
 * Row holder for the feed loading layout. It tags the spinner so that its color follows the
 * theme's primary dark color, then starts it inactive in mode 2.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.PullSpinner;

public final class PullSpinnerHolder2
  extends FeedViewHolder<String>
{
  /**
   * Inflates without attaching to the parent, since the RecyclerView attaches the row view itself.
   */
  public static final HolderFactory<PullSpinnerHolder2> FACTORY = (paramLayoutInflater, paramViewGroup) -> new PullSpinnerHolder2(paramLayoutInflater.inflate(R.layout.start_page_feed_loading, paramViewGroup, false));
  
  private PullSpinnerHolder2(View paramView)
  {
    super(paramView, 0, 0);
    final PullSpinner localPullSpinner = (PullSpinner)paramView.findViewById(R.id.spinner);
    // Tints the spinner with the theme's primary dark color
    ThemeColors.tagView(localPullSpinner, new WeakViewAction(localPullSpinner)
    {
      @Override
      public final void applyToView(View paramAnonymousView)
      {
        localPullSpinner.setColor(ThemeColors.getPrimaryDarkColor());
      }
    });
    localPullSpinner.setActive(false);
    localPullSpinner.setMode(2);
  }
}
