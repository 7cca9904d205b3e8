/*
 * A page over the provider's shared root view and list. It is never blocked, reports itself as not
 * ready, and does nothing on select, deselect or pause.
 */
package unnamed;

import android.view.View;

final class AdsDebugPage implements Page {
  final AdsDebugPageProvider owner;

  private AdsDebugPage(AdsDebugPageProvider owner) {
    this.owner = owner;
  }

  AdsDebugPage(AdsDebugPageProvider owner, byte unused) {
    this(owner);
  }

  @Override
  public final View getView() {
    return this.owner.rootView;
  }

  @Override
  public final void load(ResultListener2 listener) {
    // Loads by capturing the shared root view as an image and passing the result to the listener.
    BitmapUtils.captureViewAsyncDefault(this.owner.rootView, -1, listener);
  }

  @Override
  public final void setListener(LabelListener listener) {
  }

  @Override
  public final String getTitle() {
    return "Ads Debug";
  }

  @Override
  public final String getKey() {
    return "operaui://ads-debug";
  }

  @Override
  public final boolean isReady() {
    return false;
  }

  @Override
  public final boolean isBlocked() {
    return false;
  }

  @Override
  public final void onPause() {
  }

  @Override
  public final void onResume() {
    // Builds a fresh list on each resume, so values such as the Generated time are current.
    this.owner.recyclerView.setAdapter(new AdsDebugInfoAdapter(this.owner.context, AdsDebugPageProvider.buildDebugInfoList()));
  }

  @Override
  public final void select() {
  }

  @Override
  public final void deselect() {
  }
}
