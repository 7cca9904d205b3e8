package com.opera.android.downloads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    public final DownloadCleaner cleaner = AppContext.getDownloadManager().cleaner;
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
        this.gauge = (GaugeView) findViewById(2131886691);
        this.speedText = (TextView) findViewById(2131886690);
        this.sizeText = (TextView) findViewById(2131886693);
        this.leftControl = findViewById(2131886689);
        this.rightControl = findViewById(2131886692);
    }
}
