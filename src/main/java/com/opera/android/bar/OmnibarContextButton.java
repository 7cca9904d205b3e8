package com.opera.android.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.opera.android.R;
import com.opera.android.custom_views.StylingImageButton;

import unnamed.OmnibarButtonAnimation;
import unnamed.OmnibarContextMode;
import unnamed.Slot;

/**
 * The button at the end of the omnibar whose content follows what is typed (see
 * {@link OmnibarContextMode}): an icon (camera, clear, search, go) or a text label ("Go" for a
 * url, "Search" for other text). A painter animates between the contents, and the slot it sits in
 * grows or shrinks to the new content's width half way through.
 */
public class OmnibarContextButton extends StylingImageButton {
    /** The current {@link OmnibarContextMode}; 0 until the first is set. */
    public int mode;
    /** The animation in progress, drawn in place of the content while it runs. */
    public OmnibarButtonAnimation painter;
    public Drawable icon;
    /** The label of the url mode. */
    public Layout primaryLayout;
    /** The label of the text mode. */
    public Layout secondaryLayout;
    /** The label shown now, or null when an icon is shown. */
    public Layout textLayout;
    public int fadeDuration;
    public Slot slot;
    private final int minWidth;
    private final int textPadding;

    public OmnibarContextButton(Context context) {
        this(context, null);
    }

    public OmnibarContextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OmnibarContextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        minWidth = getResources().getDimensionPixelSize(R.dimen.omnibar_context_button_min_width);
        textPadding = getResources().getDimensionPixelSize(R.dimen.omnibar_context_text_padding);
        fadeDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimension(R.dimen.omnibar_context_text_size));
        paint.setColor(0xDE000000);
        primaryLayout = makeLayout(getResources().getString(R.string.omnibar_context_go), paint);
        secondaryLayout = makeLayout(getResources().getString(R.string.omnibar_context_search), paint);
    }

    private static Layout makeLayout(CharSequence text, TextPaint paint) {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    /** The modes that show a text label instead of an icon. */
    public static boolean isLayoutMode(int mode) {
        return mode == OmnibarContextMode.URL || mode == OmnibarContextMode.TEXT;
    }

    /** The modes that show an icon; moving from one of them to a label fades the icon out. */
    public static boolean isDualLayout(int mode) {
        return mode != 0 && !isLayoutMode(mode);
    }

    public static int getAnimationDuration(OmnibarContextButton button) {
        return button.fadeDuration;
    }

    /** Ends the animation: the new content is drawn as it is from now on. */
    public static void finishAnimation(OmnibarContextButton button) {
        button.painter = null;
        button.invalidate();
    }

    /** The slot that takes the new content width half way through an animation. */
    public static Slot getIconSwitcher(OmnibarContextButton button) {
        return button.slot;
    }

    public static int getMinWidth(OmnibarContextButton button) {
        return button.minWidth;
    }

    public static int getTextPadding(OmnibarContextButton button) {
        return button.textPadding;
    }

    /** Stops a running animation at its end. */
    public final void reset() {
        OmnibarButtonAnimation running = painter;
        if (running != null) {
            running.onStop();
        }
        painter = null;
    }

    public final void setIcon(Drawable icon) {
        if (this.icon != null) {
            this.icon.setCallback(null);
        }
        this.icon = icon;
        if (icon != null) {
            icon.setCallback(this);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == icon || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (painter != null) {
            painter.draw(canvas);
        } else if (textLayout != null) {
            int save = canvas.save();
            canvas.translate((getWidth() - textLayout.getWidth()) / 2f, (getHeight() - textLayout.getHeight()) / 2f);
            textLayout.getPaint().setAlpha(255);
            textLayout.draw(canvas);
            canvas.restoreToCount(save);
        } else if (icon != null) {
            int save = canvas.save();
            canvas.translate((getWidth() - icon.getIntrinsicWidth()) / 2f, (getHeight() - icon.getIntrinsicHeight()) / 2f);
            icon.setAlpha(255);
            icon.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
