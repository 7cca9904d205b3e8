/*
 * A push action that holds one UI id, created directly, from a Bundle extra, or from a stream in
 * the layout that write produces. Stream reading goes through a Bundle, so the Bundle constructor
 * checks the id on both paths. execute maps the id to an item kind posted on the event bus, and
 * getExtras and write export the same id.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ShowUiAction extends PushAction {

  public final int showUiId;

  public ShowUiAction(int showUiId) {
    this.showUiId = showUiId;
  }

  public ShowUiAction(Bundle bundle) throws IllegalArgumentException {
    super(bundle);

    final int id = bundle.getInt("com.opera.android.extra.SHOW_UI_ID", -1);
    // getInt returns -1 when the extra is absent, so an explicit id of -1 is rejected as well.
    if (id == -1) throw new IllegalArgumentException("Show id missing");

    showUiId = id;
  }

  public ShowUiAction(DataInputStream in) throws IllegalArgumentException, IOException {
    this(readBundleWithId(in));
  }

  private static Bundle readBundleWithId(DataInputStream in) throws IOException {
    final Bundle b = readBundle(in);
    // The order mirrors write: parent data, then version 0, then the id.
    checkVersion(in, 0);
    b.putInt("com.opera.android.extra.SHOW_UI_ID", in.readInt());
    return b;
  }

  /** Shows the UI of this action's id at once. */
  public final boolean show() {
    // Gives the same result as execute: false when the id has no item kind.
    return execute();
  }

  /**
   * Posts the item kind of the id, which the browser's event handler turns into the UI to show.
   */
  @Override
  public boolean execute() {
    // Ids 1, 2, 18 and any value not listed return false without posting.
    switch (showUiId) {
      case 0:  // Unknown
        EventBus.post(ItemKind.UNKNOWN);
        return true;
      case 3:  // ImageWithFlags
        EventBus.post(ItemKind.IMAGE_WITH_FLAGS);
        return true;
      case 4:  // Link
        EventBus.post(ItemKind.LINK);
        return true;
      case 5:  // Button
        EventBus.post(ItemKind.BUTTON);
        return true;
      case 6:  // Toggle
        EventBus.post(ItemKind.TOGGLE);
        return true;
      case 7:  // Slider
        EventBus.post(ItemKind.SLIDER);
        return true;
      case 8:  // Header
        EventBus.post(ItemKind.HEADER);
        return true;
      case 9:  // Icon
        EventBus.post(ItemKind.ICON);
        return true;
      case 10:  // Badge
        EventBus.post(ItemKind.BADGE);
        return true;
      case 11:  // Label
        EventBus.post(ItemKind.LABEL);
        return true;
      case 12:  // Row
        EventBus.post(ItemKind.ROW);
        return true;
      case 13:  // Card
        EventBus.post(ItemKind.CARD);
        return true;
      case 14:  // Banner
        EventBus.post(ItemKind.BANNER);
        return true;
      case 15:  // Footer
        EventBus.post(ItemKind.FOOTER);
        return true;
      case 16:  // Divider
        EventBus.post(ItemKind.DIVIDER);
        return true;
      case 17:  // Spacer
        EventBus.post(ItemKind.SPACER);
        return true;
      case 19:  // Overlay
        EventBus.post(ItemKind.OVERLAY);
        return true;
      default: return false;
    }
  }

  @Override
  public NotificationActionType getType() {
    return NotificationActionType.SHOW_UI;
  }

  @Override
  public Intent createIntent(Context context) {
    return createIntentWithAction(context, "com.opera.android.action.SHOW_UI");
  }

  public PendingIntent createPendingIntent(Context context) {
    // FLAG_UPDATE_CURRENT keeps a matching pending intent but replaces its extras with the current
    // ones.
    return createPendingIntent(context, createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    super.write(out);
    // This must stay between the parent data and the id, because readBundleWithId reads them in
    // that order.
    out.writeInt(0);  // struct version

    out.writeInt(showUiId);
  }

  @Override
  public Bundle getExtras() {
    final Bundle b = new Bundle();
    // This is the same key the Bundle constructor reads, so these extras rebuild the id.
    b.putInt("com.opera.android.extra.SHOW_UI_ID", showUiId);
    return b;
  }
}
