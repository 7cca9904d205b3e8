/*
 * Loads a WaveView's drawables on an AsyncTask. doInBackground loads the base, wave and frame
 * images plus two drawables from the caller's TypedArray, and writes their sizes to the view as it
 * goes. onPostExecute, on the UI thread, hands the five stored drawables to the view and passes
 * isCancelled() to the callback. The TypedArray must stay unrecycled until doInBackground has read
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.opera.android.custom_views.WaveView;

public final class WaveDrawableLoader extends AsyncTask {
    private final TypedArray attributes;
    final WaveView waveView;
    private final Context context;
    private final ValueConsumer<Boolean> callback;
    private BitmapDrawable baseDrawable;
    private BitmapDrawable waveDrawable;
    private Drawable frameDrawable;
    private Drawable highlightDrawable;
    private Drawable shadowDrawable;

    public WaveDrawableLoader(WaveView waveV, Context context, TypedArray attrs, ValueConsumer<Boolean> callback) {
        this.waveView = waveV;
        this.context = context;
        this.attributes = attrs;
        this.callback = callback;
    }

    protected final Object doInBackground(Object[] params) {
        // The cast requires a bitmap resource; the base image's size becomes the view's intrinsic
        // size.
        this.baseDrawable = (BitmapDrawable)DrawableResources.getDrawable(this.context, R.drawable.wave_base);
        WaveView.setIntrinsicWidth(this.waveView, this.baseDrawable.getIntrinsicWidth());
        WaveView.setIntrinsicHeight(this.waveView, this.baseDrawable.getIntrinsicHeight());
        // This light-wave bitmap is read only for its width, which sets the light threshold, and
        // it is not kept.
        BitmapDrawable frameDrawable = (BitmapDrawable)DrawableResources.getDrawable(this.context, WaveView.getLightWaveResId(this.waveView));
        WaveView.setLightThreshold(this.waveView, frameDrawable.getIntrinsicWidth());
        // The dark-wave bitmap's width becomes the tile width and its height the overlay height;
        // this bitmap is stored for onPostExecute.
        BitmapDrawable waveDrawable = (BitmapDrawable)DrawableResources.getDrawable(this.context, WaveView.getDarkWaveResId(this.waveView));
        WaveView.setTileWidth(this.waveView, waveDrawable.getIntrinsicWidth());
        WaveView.setOverlayHeight(this.waveView, waveDrawable.getIntrinsicHeight());
        this.waveDrawable = waveDrawable;
        this.frameDrawable = DrawableResources.getDrawable(this.context, R.drawable.wave_frame);
        this.highlightDrawable = this.attributes.getDrawable(2);
        this.shadowDrawable = this.attributes.getDrawable(3);
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground, and each setter receives a drawable stored
     * there.
     */
    protected final void onPostExecute(Object result) {
        WaveView.setSourceDrawable(this.waveView, this.baseDrawable);
        WaveView.setWaveTile(this.waveView, this.waveDrawable);
        WaveView.setBackgroundLayer(this.waveView, this.frameDrawable);
        WaveView.setLightOverlay(this.waveView, this.highlightDrawable);
        WaveView.setDarkOverlay(this.waveView, this.shadowDrawable);
        this.callback.accept(Boolean.valueOf(this.isCancelled()));
    }
}
