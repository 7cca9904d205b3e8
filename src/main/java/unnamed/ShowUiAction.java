package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Action that shows a UI item identified by an int id, stored in a bundle extra, an intent and the
 * store file.
 */
public final class ShowUiAction extends PushAction {

  public final int showUiId;

  public ShowUiAction(int showUiId) {
    this.showUiId = showUiId;
  }

  public ShowUiAction(Bundle bundle) throws IllegalArgumentException {
    super(bundle);

    final int id = bundle.getInt("com.opera.android.extra.SHOW_UI_ID", -1);
    // Minus one doubles as the missing marker, so an id of -1 can never be used.
    if (id == -1) throw new IllegalArgumentException("Show id missing");

    showUiId = id;
  }

  public ShowUiAction(DataInputStream in) throws IllegalArgumentException, IOException {
    // Reads the base action data, a struct version and the id, in the order write puts them.
    this(readBundleWithId(in));
  }

  private static Bundle readBundleWithId(DataInputStream in) throws IOException {
    final Bundle b = readBundle(in);
    // Must match the zero struct version written by write.
    checkVersion(in, 0);
    b.putInt("com.opera.android.extra.SHOW_UI_ID", in.readInt());
    return b;
  }

  @Override
  public boolean execute() {
    // Returns false for ids without a case (1, 2, 18 and any other), so the caller can tell the
    // action was not handled.
    switch (showUiId) {
      case 0:  // Unknown
        trackItem(ItemKind.UNKNOWN);
        return true;
      case 3:  // ImageWithFlags
        trackItem(ItemKind.IMAGE_WITH_FLAGS);
        return true;
      case 4:  // Link
        trackItem(ItemKind.LINK);
        return true;
      case 5:  // Button
        trackItem(ItemKind.BUTTON);
        return true;
      case 6:  // Toggle
        trackItem(ItemKind.TOGGLE);
        return true;
      case 7:  // Slider
        trackItem(ItemKind.SLIDER);
        return true;
      case 8:  // Header
        trackItem(ItemKind.HEADER);
        return true;
      case 9:  // Icon
        trackItem(ItemKind.ICON);
        return true;
      case 10:  // Badge
        trackItem(ItemKind.BADGE);
        return true;
      case 11:  // Label
        // Label and row are posted as events instead of going through trackItem.
        Events.post(ItemKind.LABEL);
        return true;
      case 12:  // Row
        Events.post(ItemKind.ROW);
        return true;
      case 13:  // Card
        trackItem(ItemKind.CARD);
        return true;
      case 14:  // Banner
        trackItem(ItemKind.BANNER);
        return true;
      case 15:  // Footer
        trackItem(ItemKind.FOOTER);
        return true;
      case 16:  // Divider
        trackItem(ItemKind.DIVIDER);
        return true;
      case 17:  // Spacer
        trackItem(ItemKind.SPACER);
        return true;
      case 19:  // Overlay
        trackItem(ItemKind.OVERLAY);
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
    // FLAG_UPDATE_CURRENT makes an existing matching pending intent take the new extras.
    return createPendingIntent(context, createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    // Base data first, then version, then id; the stream constructor reads them in this order.
    super.write(out);
    out.writeInt(0);  // struct version

    out.writeInt(showUiId);
  }

  @Override
  public Bundle getExtras() {
    final Bundle b = new Bundle();
    b.putInt("com.opera.android.extra.SHOW_UI_ID", showUiId);
    return b;
  }
}
