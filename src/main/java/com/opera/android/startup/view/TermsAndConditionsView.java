/*
 * Text view showing the startup terms and privacy notice, with both links colored and clickable.
 * When inflation finishes it fills the link placeholders of the startup_terms_and_privacy string
 * with two link strings. Text between the terms and privacy tags becomes spans made by the
 * matching ColorSpanFactory, and link movement is enabled so taps reach the spans.
 */
package com.opera.android.startup.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.opera.android.R;
import unnamed.ColorCompat;
import unnamed.ColorSpanFactory;
import unnamed.TaggedTextFormatter;
import unnamed.TagSpan;
import unnamed.ViewUtils;
import unnamed.ViewUtils3;

@SuppressLint("AppCompatCustomView")
public class TermsAndConditionsView extends TextView {

	public TermsAndConditionsView(Context context) {
		super(context);
	}

	public TermsAndConditionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TermsAndConditionsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Checked before building the text, because setText and the link setup below change the
		// view.
		ViewUtils3.checkUiThread();
		String privacy = getResources().getString(R.string.startup_privacy_link);
		String link = getResources().getString(R.string.startup_terms_link);
		// The terms link fills the first format argument and the privacy link the second, matching
		// their order in the resource string.
		String formattedTerms = getResources().getString(R.string.startup_terms_and_privacy, link, privacy);
		int linkTextColor = ColorCompat.getColor(getContext(), R.color.startup_terms_and_conditions_link_color);
		int highlightColor =
				ColorCompat.getColor(getContext(), R.color.text_view_link_highlight_color);
		ColorSpanFactory factoryTerms = ColorSpanFactory.forTerms(linkTextColor, highlightColor);
		ColorSpanFactory factoryPrivacy = ColorSpanFactory.forPrivacy(linkTextColor, highlightColor);
		CharSequence text = TaggedTextFormatter.format(formattedTerms,
				new TagSpan("<terms>", "</terms>", factoryTerms),
				new TagSpan("<privacy>", "</privacy>", factoryPrivacy));
		// Set as spannable so the spans from TaggedTextFormatter survive in the view's text.
		setText(text, BufferType.SPANNABLE);
		ViewUtils.setLinkMovement(this);
	}
}
