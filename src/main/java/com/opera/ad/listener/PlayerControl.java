/*
 * Lets a view drive a media player through one interface. VideoView2 registers every listener
 * first, then calls setDataSource, setSurface and start in that order. It reads position and
 * duration while playing and calls release at the end.
 */
package com.opera.ad.listener;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public interface PlayerControl {

    public void start();

    /**
     * Declares IOException, so callers must catch it, as VideoView2 does around playback setup.
     */
    public void setDataSource(Context context, Uri uri) throws IOException;

    public void setSurface(Surface surface);

    public void addCompletionListener(CompletionListener completionListener);

    public void addErrorListener(ErrorListener errorListener);

    public void addBufferingListener(BufferingListener bufferingListener);

    public void addSeekListener(SeekListener seekListener);

    public void addPreparedListener(PreparedListener preparedListener);

    public void addInfoListener(InfoListener infoListener);

    public long getCurrentPosition();

    public long getDuration();

    public void release();
}
