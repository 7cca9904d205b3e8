/*
 * Ad-choices badge on a RelativeLayout: an optional icon beside a single-line label. The label
 * shows the core's call-to-action, or "AdChoices" when that is empty. Touch handling toggles on
 * flag c: a down press while collapsed expands the view by the label's width through c$2, and c$3
 * and c$4 later collapse it. A press while expanded opens content. All sizes scale by density b.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AdCore;
import unnamed.AdImage;
import unnamed.AdResponse;
import unnamed.AdStrings;
import unnamed.AdView;
import unnamed.AdViewFactory;
import unnamed.SessionInfoFactory;
import unnamed.ViewTags;
import unnamed.ViewUtils;

@Deprecated
public final class c extends RelativeLayout {

    final ab a;
    final float b;
    String e;
    TextView d;
    boolean c = false;

    @Deprecated
    public c(final Context context, ab ad) {
        this(context, ad, (byte)0);
    }

    @Deprecated
    private c(final Context context, ab ad, final byte b) {
        super(context);
        this.a = ad;
        this.b = ViewUtils.density;

        // Clears the core's container up front; the touch handler later passes that container to
        // AdViewFactory and fills it.
        this.a.a.container = null;

        if(this.a.a.hasClickUrl()) {
            ad.a.prepareAd();
            AdResponse.init();
        }

        this.e = this.a.a.getCallToAction();
        if(TextUtils.isEmpty(this.e)) {
            this.e = "AdChoices";
        }

        final AdImage icon = this.a.a.getAdChoicesIcon();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                boolean handled = false;
                // Only ACTION_DOWN is handled; every other touch action returns false.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    handled = true;
                    AdCore adCore;
                    // Expanded state: open content. If AdStrings.isEnabled returns false, or no
                    // sized view is built, the landing page opens directly. Otherwise the new view
                    // fills the container's slot a, the container is detached from its parent, and
                    // the view is added and started.
                    if(c.this.c) {
                        adCore = c.this.a.a;
                        if(!AdStrings.isEnabled(adCore.context, false)) {
                            adCore.openLandingPage();
                        } else {
                            AdView adView = AdViewFactory.createSizedView(adCore.context, SessionInfoFactory.create(adCore.context), adCore.getPlacementId(), adCore.container);
                            if(adView == null) {
                                adCore.openLandingPage();
                            } else {
                                af container = adCore.container;
                                container.a = adView;
                                container.a.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                ViewUtils.removeFromParent(container);
                                container.addView(container.a);
                                adView.start();
                            }
                        }
                    } else {
                        // Collapsed state: expand by 4 density units plus the measured label
                        // width. For example, density 2 and text 60 px give 68, so the width
                        // animates from its current value w to w+68 over 300 ms.
                        Paint p = new Paint();
                        p.setTextSize(c.this.d.getTextSize());
                        float textWidth = p.measureText(c.this.e);
                        int to = Math.round(c.this.b * 4.0F + textWidth);
                        int from = c.this.getWidth();
                        // The flag is set before the animation starts, so a press during the
                        // expansion already opens content.
                        c.this.c = true;
                        Animation expandAnimation = new c$2(c.this, from, to + from);
                        expandAnimation.setAnimationListener(new c$3(c.this));
                        expandAnimation.setDuration(300L);
                        expandAnimation.setFillAfter(true);
                        c.this.startAnimation(expandAnimation);
                    }
                }

                return handled;
            }
        });
        this.d = new TextView(this.getContext());
        this.addView(this.d);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With an icon, the badge starts collapsed with c false. Without one, c is true, so the
        // first press opens content and the label keeps its wrap-content width.
        if(icon != null) {
            ImageView iconView = new ImageView(this.getContext());
            this.addView(iconView);
            // The icon is sized to its image's dimensions times density; for example, 16x16 at
            // density 2 gives 32x32 px.
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(Math.round(icon.width * this.b), Math.round(icon.height * this.b));

            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            iconParams.setMargins(Math.round(4.0F * this.b), Math.round(2.0F * this.b), Math.round(2.0F * this.b), Math.round(2.0F * this.b));
            iconView.setLayoutParams(iconParams);

            AdCore.loadImage(icon, iconView);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, iconView.getId());
            // A label width of 0 keeps the text hidden until c$2 widens it.
            labelParams.width = 0;
            // The badge is the icon plus 4 density units of width and 2 of height; for example, a
            // 16x16 icon at density 2 gives 40x36 px.
            layoutParams.width = Math.round((icon.width + 4) * this.b);
            layoutParams.height = Math.round((icon.height + 2) * this.b);
            this.c = false;
        } else {
            this.c = true;
        }

        this.setLayoutParams(layoutParams);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        this.d.setLayoutParams(labelParams);
        this.d.setSingleLine();
        this.d.setText(this.e);
        this.d.setTextSize(10.0F);
        this.d.setTextColor(-4341303);
        ViewTags.apply(this, ViewTags.INTERNAL_AD_CHOICES_ICON);
        ViewTags.apply(this.d, ViewTags.INTERNAL_AD_CHOICES_ICON);
    }
}
