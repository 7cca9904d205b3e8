/*
 * Forwards a confirmed selection from a choice dialog to PageView.submitChoice, together with the
 * page handle, url, password bytes and whether the dialog came from a context menu. Unconfirmed
 * changes are ignored.
 */
package unnamed;

final class PageChoiceDialogListener implements ChoiceDialogListener {
  final PageView owner;
  final String url;
  final byte[][] password;
  final boolean fromContextMenu;

  PageChoiceDialogListener(PageView owner, String url, byte[][] password, boolean fromContextMenu) {
    this.owner = owner;
    this.url = url;
    this.password = password;
    this.fromContextMenu = fromContextMenu;
  }

  @Override
  public void onSelectionChanged(boolean confirmed, int[] selection) {
    if (confirmed) {
      PageView.submitChoice(owner, owner.nativePageHandle, url, password, selection, fromContextMenu);
    }
  }
}
