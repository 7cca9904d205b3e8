/*
 * Image button that toggles the player's volume between 0 and 1 and draws itself on a translucent
 * dark circle. It keeps the attached player in host. Both MuteClickListener and
 * VolumeEventListener call refreshIcon, so the icon follows volume changes made elsewhere too.
 * While no player is attached it shows the sound-on icon and clicks do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

public final class MuteButton extends ImageView implements PlayerAttachable {
	/**
	 * Read once from the system display density when the class loads; 4dp on every side.
	 */
	private static final int padding = (int) (4 * Resources.getSystem().getDisplayMetrics().density);

	Player host;
	private final VolumeEvent volumeListener = new VolumeEventListener(this);
	private final Paint circlePaint;

	public MuteButton(final Context context) {
		super(context);

		this.circlePaint = new Paint();
		// Alpha 0x99 is 153 of 255, about 60% opaque black.
		this.circlePaint.setColor(0x99000000);
		this.setColorFilter(Color.WHITE);

		this.setPadding(padding, padding, padding, padding);

		this.showSoundOn();
		this.setOnClickListener(new MuteClickListener(this));
	}

	/**
	 * True only when a player is attached and its volume is exactly 0; any nonzero volume counts
	 * as unmuted.
	 */
	final boolean isMuted() {
		return host != null && host.getVolume() == 0f;
	}

	private void showSoundOn(){
		this.setImageBitmap(IconFactory.getIcon(IconType.SOUND_ON));
	}

	public final void refreshIcon() {
		// With no player attached the current icon is kept as it is.
		if (host != null) {
			if (isMuted()) {
				this.setImageBitmap(IconFactory.getIcon(IconType.SOUND_OFF));
			} else {
				this.showSoundOn();
			}
		}
	}

	@Override
	public final void attach(final Player player){
		host = player;

		// A null player is accepted and leaves the button unsubscribed.
		if (host != null) {
			host.events.subscribe(volumeListener);
		}
	}

	@Override
	public final void detach(final Player player) {
		if (host != null) {
			host.events.unsubscribe(volumeListener);
		}

		host = null;
	}

	@Override
	protected final void onDraw(final Canvas canvas) {
		// Example: a 48x40 view gives centre (24, 20) and radius 20, the largest circle that fits.
		final int w = this.getWidth() / 2;
		final int h = this.getHeight() / 2;

		canvas.drawCircle(w, h, Math.min(w, h), this.circlePaint);

		super.onDraw(canvas);
	}
}
