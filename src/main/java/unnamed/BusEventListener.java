/*
 * Bus subscriber that refreshes its owning holder whenever an attach event reports detachment.
 */
package unnamed;

final class BusEventListener {
  final CompactCardHolder owner;

  BusEventListener(CompactCardHolder owner) {
    this.owner = owner;
  }

  @Subscribe public final void onEvent(FragmentAttachEvent attach) {
    if (!attach.attached) owner.refresh();
  }
}
