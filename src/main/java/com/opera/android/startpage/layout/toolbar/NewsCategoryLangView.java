/*
 * Opens a picker of news languages when the view is tapped, and applies the chosen language.
 * onClick builds (label, Language) pairs from categoryProvider.items and shows a TopicPickerSheet
 * anchored to this view, with this view as its listener. The sheet calls back onSelected. There
 * the provider is marked as user-selected, and a language that differs from the current one
 * replaces the provider's default RssSourceKey and the news settings language. categoryProvider
 * must be set before the first click, because onClick reads it without a null check.
 */
package com.opera.android.startpage.layout.toolbar;

import com.opera.android.R;
import android.content.Context;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.custom_views.StylingImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.BaseModel2;
import unnamed.EventBus;
import unnamed.LabelListProvider;
import unnamed.Language;
import unnamed.ValuePair;
import unnamed.NewsRefreshEvent;
import unnamed.PopupShowerProvider;
import unnamed.RssSourceKey;
import unnamed.ThrottledClickListener;
import unnamed.TopicPickerSheet;
import unnamed.TopicSelectionListener;

public class NewsCategoryLangView extends FrameLayout implements View.OnClickListener, TopicSelectionListener {

	public StylingImageView icon;

	public Language selectedLanguage;

	public LabelListProvider categoryProvider;

	public NewsCategoryLangView(Context context) {
		this(context, null);
	}

	public NewsCategoryLangView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewsCategoryLangView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void onSelected(Language selection) {
		// Ignored when no provider is set, or when the provider has no inner provider to update.
		if (categoryProvider != null) {
			LabelListProvider provider = categoryProvider;
			if (provider.provider != null) {
				provider.userSelected = true;
				// Picking the language already in use only marks the choice as user-made, so the
				// source key and settings are left unchanged.
				if (!selection.equals(provider.getLanguage())) {
					provider.provider.defaultKey = new RssSourceKey(selection.country, selection.language);
					AppContext.getNewsSettings().setLanguage(selection);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		EventBus.post(new BaseModel2());
		Context context = getContext();
		List<ValuePair<String, Language>> languages = new ArrayList<>(categoryProvider.items.size());
		// Each item's RssSourceKey region and language become a Language paired with the item's
		// label, and list order follows categoryProvider.items.
		for (Pair<String, RssSourceKey> item : categoryProvider.items) {
			languages.add(new ValuePair<>(item.first, new Language(item.second.region, item.second.language)));
		}
		Language selected = categoryProvider.getLanguage();
		TopicPickerSheet sheet = new TopicPickerSheet(context, languages, selected);
		sheet.setAnchorView(v);

		sheet.listener = this;
		PopupShowerProvider.getPopupShower(getContext()).show(sheet);
		EventBus.post(new NewsRefreshEvent());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (StylingImageView) findViewById(R.id.news_language_icon);
		// Clicks go through ThrottledClickListener.wrap rather than straight to this view, so
		// rapid taps are filtered before onClick runs.
		this.setOnClickListener(ThrottledClickListener.wrap(this));
	}
}
