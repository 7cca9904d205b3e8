/*
 * Layout for the download speed header: a gauge, a speed text, a time-remaining text and two
 * controls, all looked up by id after inflation. speedListener holds the update logic and writes
 * to these children and to the shared TimedFrames directly. It therefore must receive updates only
 * after onFinishInflate has run, or it touches unassigned views.
 */
package com.opera.android.downloads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.GaugeView;

import unnamed.AppContext;
import unnamed.DownloadCleaner;
import unnamed.DownloadSpeedListener;
import unnamed.TimedFrames;

public class DownloadHeaderSpeedView extends LinearLayout {
    private static final String TAG = DownloadHeaderSpeedView.class.getSimpleName();
    public boolean active;
    GaugeView gauge;
    View leftControl;
    View rightControl;
    TextView speedText;
    TextView sizeText;
    public final DownloadSpeedListener speedListener = new DownloadHeaderSpeedView$1(this);
    /**
     * Read from the app's download manager when the view is constructed, so that manager must
     * already exist at that point.
     */
    public final DownloadCleaner cleaner = AppContext.getDownloadManager().cleaner;
    /**
     * Seven ascending bounds make six bands. The listener relies on the bounds being sorted and on
     * there being at least two of them.
     */
    final TimedFrames timedFrames = new TimedFrames(new long[]{0, 32000, 64000, 128000, 256000, 1024000, 4096000});

    public DownloadHeaderSpeedView(Context context) {
        this(context, null);
    }

    public DownloadHeaderSpeedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.gauge = (GaugeView) findViewById(R.id.download_speed_gauge);
        this.speedText = (TextView) findViewById(R.id.download_speed_text);
        this.sizeText = (TextView) findViewById(R.id.download_speed_size);
        this.leftControl = findViewById(R.id.download_speed_left);
        this.rightControl = findViewById(R.id.download_speed_right);
    }
}
