/*
 * Displays a certificate-error bottom sheet and reports the user's decision to an SslErrorListener
 * at most once. createParams packs the layout with the listener and error, and bindArgs stores
 * both, routes the three buttons to onClick, lists one message per error flag and fills in the
 * certificate's subject, issuer and validity dates. The two choice buttons dismiss and answer,
 * while the details button animates a certificate panel open or shut. cancel and onClosed fall
 * back to the secure choice, and the answered flag turns every report after the first into a
 * no-op.
 */
package com.opera.android.browser.dialog;

import com.opera.android.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.Dimmer;
import com.opera.android.custom_views.StylingTextView;

import java.text.SimpleDateFormat;

import unnamed.BottomSheet;
import unnamed.DrawableLoader;
import unnamed.Interpolators2;
import unnamed.SheetHolder;
import unnamed.SslErrorListener;
import unnamed.SslWarningContent;

public class SecurityWarningSheet extends BottomSheet implements View.OnClickListener {
    /**
     * Non-null only while the details animation runs; onClick ignores details taps until
     * onAnimationEnd clears it.
     */
    ValueAnimator animator;
    private SslErrorListener listener;
    private StylingTextView titleView;
    private SslError sslError;
    /** Set once the listener was told the user's choice. */
    private boolean answered;

    public SecurityWarningSheet(Context context) {
        this(context, null);
    }

    public SecurityWarningSheet(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SecurityWarningSheet(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public final void onDimmed(Dimmer overlay) {
    }

    public final void cancel() {
        // Cancelling counts as choosing the secure option. The listener must already be bound by
        // bindArgs.
        answer(true);
        // The secure choice is reported before dismissing, so if closing later reaches onClosed,
        // the answered flag makes that second report a no-op.
        dismiss();
    }

    /** The sheet closed: without a choice made, that counts as choosing the secure option. */
    public final void onClosed() {
        answer(true);
    }

    /**
     * Only the first call reaches the listener; for example, tapping the unsafe button and then
     * closing the sheet gives onVisitUnsafe alone.
     */
    private void answer(boolean secure) {
        if (this.answered) {
            return;
        }
        this.answered = true;
        if (secure) {
            this.listener.onVisitSecure();
        } else {
            this.listener.onVisitUnsafe();
        }
    }

    /**
     * @param layoutInflater The inflater to use.
     * @param parent The parent to attach to.
     * @param errorId The string resource of the error message.
     */
    private static void addErrorMessage(LayoutInflater layoutInflater, ViewGroup parent, int errorId) {
        // With attachToRoot false, inflate returns the TextView itself rather than the parent, so
        // the cast holds and the view is appended explicitly.
        TextView errorView = (TextView) layoutInflater.inflate(R.layout.ssl_warning_text, parent, false);
        errorView.setText(errorId);
        parent.addView(errorView);
    }

    public static SheetHolder createParams(final SslErrorListener listener, final SslError sslError) {
        return new SheetHolder(R.layout.ssl_warning, new SslWarningContent(listener, sslError));
    }

    /**
     * Looks up views by id, so the sheet's layout must already be inflated; it also sets the
     * listener that answer, cancel and onClosed depend on.
     */
    public static void bindArgs(final SecurityWarningSheet warningSheet, final SslErrorListener listener, final SslError sslError) {
        warningSheet.listener = listener;
        warningSheet.sslError = sslError;

        // Bind views
        warningSheet.titleView = warningSheet.findViewById(R.id.ssl_warning_title);
        warningSheet.findViewById(R.id.visit_secure_suggested_button).setOnClickListener(warningSheet);
        warningSheet.findViewById(R.id.visit_unsafe_button).setOnClickListener(warningSheet);
        warningSheet.findViewById(R.id.details_button).setOnClickListener(warningSheet);

        final ViewGroup errorList = warningSheet.findViewById(R.id.ssl_warning_list);
        LayoutInflater inflater = LayoutInflater.from(warningSheet.getContext());
        // Each set flag adds one line, in the fixed order below; an error that is both mismatched
        // and expired shows the mismatch line above the expiry line.
        if (warningSheet.sslError != null) {
            if (warningSheet.sslError.hasError(SslError.SSL_UNTRUSTED)) {
                addErrorMessage(inflater, errorList, R.string.ssl_warning_page_untrusted);
            }
            if (warningSheet.sslError.hasError(SslError.SSL_IDMISMATCH)) {
                addErrorMessage(inflater, errorList, R.string.ssl_warning_page_id_mismatch);
            }
            if (warningSheet.sslError.hasError(SslError.SSL_EXPIRED)) {
                addErrorMessage(inflater, errorList, R.string.ssl_warning_page_expired);
            }
            if (warningSheet.sslError.hasError(SslError.SSL_NOTYETVALID)) {
                addErrorMessage(inflater, errorList, R.string.ssl_warning_page_not_yet_valid);
            }
            if (warningSheet.sslError.hasError(SslError.SSL_DATE_INVALID)) {
                addErrorMessage(inflater, errorList, R.string.ssl_warning_page_date_invalid);
            }
            if (warningSheet.sslError.hasError(SslError.SSL_INVALID)) {
                addErrorMessage(inflater, errorList, R.string.ssl_warning_page_invalid);
            }
            // Counts every child of the list, so the generic line appears only when none of the
            // six flags matched and the list held nothing beforehand.
            if (errorList.getChildCount() == 0) {
                addErrorMessage(inflater, errorList, R.string.ssl_warning_page_generic);
            }
        }

        final SslCertificate certificate = warningSheet.sslError.getCertificate();
        final ViewGroup used = warningSheet.findViewById(R.id.ssl_certificate_info);
        final Resources resources = warningSheet.getResources();
        SslCertificate.DName dName = certificate.getIssuedTo();
        if (dName != null) {
            TextView textView2 = (TextView) used.findViewById(R.id.ssl_used_subject);
            // The template gets common name, organization and organizational unit, in that order.
            String[] strArr = {dName.getCName(), dName.getOName(), dName.getUName()};
            textView2.setText(resources.getString(R.string.ssl_certificate_template, strArr));
        }
        SslCertificate.DName dName2 = certificate.getIssuedBy();
        if (dName2 != null) {
            TextView textView3 = (TextView) used.findViewById(R.id.ssl_issued_subject);
            String[] strArr2 = {dName2.getCName(), dName2.getOName(), dName2.getUName()};
            textView3.setText(resources.getString(R.string.ssl_certificate_template, strArr2));
        }
        // Both dates use the fixed yyyy-MM-dd pattern in the default time zone; the validity
        // string receives the start date first and the end date second.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(certificate.getValidNotAfterDate());
        String format2 = new SimpleDateFormat("yyyy-MM-dd").format(certificate.getValidNotBeforeDate());
        TextView textView4 = (TextView) used.findViewById(R.id.ssl_certificate_validity);
        String[] strArr3 = {
                resources.getString(R.string.ssl_certificate_validity, format2, format)
        };
        textView4.setText(strArr3[0]);
    }

    @Override
    public void onClick(View view) {
        // Choice buttons dismiss before answering, so the sheet is already closing when the
        // listener runs.
        switch (view.getId()) {
            case R.id.visit_unsafe_button:
                dismiss();
                answer(false);
                return;
            case R.id.visit_secure_suggested_button:
                dismiss();
                answer(true);
                return;
            case R.id.details_button:
                // Taps during an animation are dropped, so two animations never drive the same
                // layout params at once.
                if (this.animator == null) {
                    // No animation happening
                    final View otherView = findViewById(R.id.blackbox);
                    final View contentView = findViewById(R.id.ssl_warning_details);
                    // Any visibility other than VISIBLE counts as hidden, so a tap on a hidden
                    // panel opens it.
                    final boolean unhiding = contentView.getVisibility() != View.VISIBLE;

                    // Set button text and icon
                    this.titleView.setText(unhiding ? R.string.ssl_warning_hide_certificate : R.string.ssl_warning_show_certificate);
                    this.titleView.setCompoundDrawables2(null, DrawableLoader.loadDrawable(getContext(), unhiding ? R.string.show_certificate : R.string.hide_certificate), true);

                    final int startHeight;
                    final int endHeight;
                    if (unhiding) {
                        otherView.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.VISIBLE);

                        // Measure the parent at its current size
                        final View dimmer = (View) this.dimmer.getParent();
                        final int parentWidth = dimmer.getWidth();
                        final int parentHeight = dimmer.getHeight();
                        dimmer.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));

                        // Measure the new view
                        endHeight = contentView.getMeasuredHeight();
                        startHeight = 0;
                    } else {
                        // Get the start height when hiding
                        startHeight = contentView.getMeasuredHeight();
                        endHeight = 0;
                    }

                    // Fix the height at the start value while animating
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    layoutParams.height = startHeight;
                    layoutParams.weight = 0.0f;
                    contentView.setLayoutParams(layoutParams);

                    // Init animation
                    animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setInterpolator(unhiding ? Interpolators2.accelerate : Interpolators2.decelerate);
                    animator.setDuration(200L);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator anim) {
                            // Set height
                            final float v = (Float) anim.getAnimatedValue();
                            // Linear height between start and end; opening from 0 to 300 at v 0.5
                            // gives 150, and closing from 300 at v 0.25 gives 300 + (int)(-75) =
                            // 225.
                            final int height = startHeight + (int) (((float) (endHeight - startHeight)) * v);
                            layoutParams.height = height;
                            contentView.setLayoutParams(layoutParams);

                            // Set alpha
                            otherView.setAlpha(unhiding ? v : 1.0f - v);
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator anim) {
                            // Clearing animator re-enables the details button. Hiding sets both
                            // views GONE only here, so they stay visible while shrinking and
                            // fading.
                            animator = null;
                            layoutParams.height = 0;
                            layoutParams.weight = 1.0f;
                            contentView.setLayoutParams(layoutParams);
                            if (!unhiding) {
                                otherView.setVisibility(View.GONE);
                                contentView.setVisibility(View.GONE);
                            }
                        }
                    });
                    animator.start();
                }
        }
    }
}
