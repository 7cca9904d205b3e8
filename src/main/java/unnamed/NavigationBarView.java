/*
 * Bottom navigation bar view. The constructor inflates its layout and wires the back,
 * picture-in-picture, menu and tabs buttons to listeners, wrapping plain clicks in
 * ThrottledClickListener. Back and fullscreen clicks reach into the presenter, so setPresenter
 * must be called before any of them fire. The presenter in turn drives the bar through the
 * NavigationBarControls methods.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.TabCountButton;

public abstract class NavigationBarView extends PrivateLinearLayout
    implements NavigationBarControls
{
  private final View backButton;
  private final StylingImageButton menuButton;
  private final View extraView;
  protected NavigationPresenter presenter;
  /** The button that shows the number of tabs and opens the tab gallery. */
  public final TabCountButton tabCountButton;

  public NavigationBarView(Context context, AttributeSet attrs)
  {
    super(context, null, 0);

    inflate(getContext(), R.layout.navigation_bar_layout, this);

    backButton = findViewById(R.id.toolbar_navigate_back);
    backButton.setOnClickListener(ThrottledClickListener.wrap(new BackClickListener(this)));
    backButton.setOnLongClickListener(new BackLongClickListener(this));

    extraView = findViewById(R.id.picture_in_picture_button);
    extraView.setOnClickListener(ThrottledClickListener.wrap(new FullscreenClickListener(this)));

    menuButton = findViewById(R.id.toolbar_menu_button);
    menuButton.setOnClickListener(ThrottledClickListener.wrap(new MenuButtonListener(this)));

    TabCountButton tabsButton = findViewById(R.id.toolbar_tabs_button);
    tabCountButton = tabsButton;
    // The tabs button reads its count from the application's tab manager.
    tabsButton.setTabCounter(AppContext.getTabManager());
    tabsButton.setOnClickListener(ThrottledClickListener.wrap(new TabsButtonListener(this)));
    tabsButton.setOnLongClickListener(new ToolBarLongClickListener(this));
  }

  final boolean onBackLongClick()
  {
    showPopup();
    return true;
  }

  final void onBackClick()
  {
    // With history the tab navigates back; without it the back press closes the tab. In either
    // case a BACK navigation event is posted afterwards.
    if (presenter.tabs.getActiveTab().canGoBack())
    {
      EventBus.post(new NavigateBackEvent());
    }
    else
    {
      EventBus.post(new CloseTabEvent(presenter.tabs.getActiveTab()));
    }
    EventBus.post(new NavigationEvent(NavigationAction.BACK));
  }

  @Override
  public void setButtonFlags(int flags)
  {
    // Only bit 1 is read here. Flags 5 (back and loading) enable the button, flags 4 disable it,
    // and the other bits are ignored.
    boolean backEnabled = (flags & 1) != 0;
    backButton.setEnabled(backEnabled);
  }

  public final void setPresenter(NavigationPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override // NavigationBarControls
  public final void setSecondaryHidden(boolean hide)
  {
    int visibility = hide ? View.GONE : View.VISIBLE;
    // Layout is requested only when the visibility actually changes.
    if (extraView.getVisibility() != visibility)
    {
      extraView.setVisibility(visibility);
      requestLayout();
    }
  }

  @Override
  public void setActive(boolean active)
  {

  }

  protected final View findAnchorView()
  {
    return getRootView().findViewById(R.id.action_bar);
  }

  public final boolean showPopup()
  {
    // While this bar is visible, the back button anchors the menu. When the bar is hidden, the
    // menu anchors to the action bar found from the root view. The call always passes true to the
    // presenter and reports the press as handled.
    boolean isInfoMenu = (getVisibility() == VISIBLE);

    View anchor = null;
    if (isInfoMenu)
    {
      anchor = backButton;
    }
    else
    {
      anchor = findAnchorView();
    }

    presenter.showMenu(true, anchor);

    return true;
  }

  final boolean onMenuClick()
  {
    EventBus.post(new ShowMenuOperation());
    return true;
  }

  @Override
  public final void setIconHighlighted(boolean highlighted)
  {
    StylingImageView menuButton = this.menuButton;
    // Redraws only when the circle flag changes.
    if (menuButton.drawCircle != highlighted)
    {
      menuButton.drawCircle = highlighted;
      menuButton.invalidate();
    }
  }

  final void onFullscreenClick()
  {
    // Runs the presenter's action listener before posting the FULLSCREEN navigation event.
    presenter.navigator.onAction();
    EventBus.post(new NavigationEvent(NavigationAction.FULLSCREEN));
  }
}
