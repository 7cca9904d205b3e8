/*
 * Shows a bottom sheet that asks whether to continue to a URL and reports the answer. createParams
 * pairs the warning layout with the URL and callback in a SheetHolder, and bindArgs stores that
 * pair on an inflated sheet. onFinishInflate wires the two buttons: proceeding dismisses the
 * sheet, runs the stored callback, then posts a KeyFlag with the URL and true; declining dismisses
 * and posts the URL with false.
 */
package com.opera.android.browser.dialog;

import com.opera.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.Dimmer;

import unnamed.BlacklistedUrlAction;
import unnamed.BottomSheet;
import unnamed.EventBus;
import unnamed.KeyFlag;
import unnamed.SheetHolder;
import unnamed.SingleClickListener;

public class BlacklistedUrlSheet extends BottomSheet {
    String url;
    Runnable onConfirm;

    public BlacklistedUrlSheet(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BlacklistedUrlSheet(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public BlacklistedUrlSheet(Context context) {
        super(context);
    }

    @Override
    public final void onDimmed(Dimmer overlay) {

    }

    public static SheetHolder createParams(String str, Runnable runnable) {
        return new SheetHolder(R.layout.blacklisted_url_warning, new BlacklistedUrlAction(str, runnable));
    }

    /**
     * Must run before either button is clicked, because both handlers read url and the proceed
     * handler calls onConfirm.run() without a null check.
     */
    public static void bindArgs(final BlacklistedUrlSheet blacklistedUrlSheet, final String str, final Runnable runnable) {
        blacklistedUrlSheet.url = str;
        blacklistedUrlSheet.onConfirm = runnable;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.can_proceed).setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                BlacklistedUrlSheet.this.dismiss();
                // The callback runs before the KeyFlag is posted, so whatever it starts is already
                // under way when subscribers see the true flag.
                onConfirm.run();
                EventBus.post(new KeyFlag(url, true));
            }
        });
        findViewById(R.id.do_not_proceed).setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                BlacklistedUrlSheet.this.dismiss();
                EventBus.post(new KeyFlag(url, false));
            }
        });
    }
}
