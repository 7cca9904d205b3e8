/*
 * Extends the state listener's handling by weakly remembering the most recently created ad as the
 * manager's last viewed item.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class TrackingAdListener extends AdStateListener {

  final NativeAdManager owner;

  TrackingAdListener(final NativeAdManager owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public final void onAdCreated(final AdAdapterItem adItem) {
    super.onAdCreated(adItem);
    this.owner.lastViewed = new WeakReference<>(adItem);
  }

}
