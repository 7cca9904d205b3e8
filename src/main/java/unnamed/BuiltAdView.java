/*
 * Full-size panel built from AdViewBuilder settings. It has an optional close-button row pinned to
 * the top, a centred column holding a tinted icon on a coloured circle, a title, a subtitle and an
 * optional pre-selected choice item, and a settings row pinned to the bottom. Every setting is
 * read once in the constructor, so later builder changes do not reach an existing view. Clicks on
 * the close button and on the settings row are forwarded to the builder's AdViewListener, and do
 * nothing when it is null.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class BuiltAdView extends RelativeLayout {
    /**
     * Pixel sizes derived once from ViewUtils.density at class load; for example, at density 2.0
     * the margin is 32 px.
     */
    private static final int margin = ((int) (16.0f * ViewUtils.density));
    private static final int settingsPadding = ((int) (8.0f * ViewUtils.density));
    private static final int closeButtonSize = ((int) (44.0f * ViewUtils.density));
    private static final int closePadding = ((int) (10.0f * ViewUtils.density));
    /**
     * The close button's outer margin plus its inner padding equals the 16 dp page margin; at
     * density 2.0 that is 12 + 20 = 32 px.
     */
    private static final int closeMargin = (margin - closePadding);
    private static final int largeIconSize = ((int) (75.0f * ViewUtils.density));
    private static final int smallIconSize = ((int) (25.0f * ViewUtils.density));
    private static final int mediumIconSize = ((int) (45.0f * ViewUtils.density));
    private static final int smallIconPadding = ((int) (15.0f * ViewUtils.density));
    private static final int settingsIconSize = ((int) (16.0f * ViewUtils.density));
    final AdViewListener callback;
    /**
     * Chooses which callback the close button fires.
     */
    final boolean finishOnClose;
    private final int iconPadding;
    private final int iconSize;

    private BuiltAdView(AdViewBuilder adViewBuilder) {
        super(adViewBuilder.context);
        // May be null; both click handlers check it before forwarding.
        this.callback = adViewBuilder.callback;
        // Large icons are 75 dp with 25 dp padding, otherwise 45 dp with 15 dp padding; at density
        // 1.0 that leaves a 25 or 15 px image area inside the circle.
        this.iconSize = adViewBuilder.showLargeIcon ? largeIconSize : mediumIconSize;
        this.iconPadding = adViewBuilder.showLargeIcon ? smallIconSize : smallIconPadding;
        this.finishOnClose = adViewBuilder.finishOnClose;
        // Clickable, so touches on empty areas are consumed by the panel instead of reaching views
        // behind it.
        setClickable(true);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (adViewBuilder.showCloseButton) {
            ImageView imageView = new ImageView(getContext());
            imageView.setPadding(closePadding, closePadding, closePadding, closePadding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(IconFactory.getIcon(IconType.CROSS));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (BuiltAdView.this.callback != null) {
                        // When finishing on close, the close is reported as onShown; otherwise it
                        // is reported as onExpandChange(true).
                        if (BuiltAdView.this.finishOnClose) {
                            BuiltAdView.this.callback.onShown();
                        } else {
                            BuiltAdView.this.callback.onExpandChange(true);
                        }
                    }
                }
            });
            // A 44 dp square touch target whose 10 dp padding shrinks the cross to 24 dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(closeButtonSize, closeButtonSize);
            layoutParams.setMargins(closeMargin, closeMargin, closeMargin, closeMargin);
            linearLayout.addView(imageView, layoutParams);
        }
        ImageView imageView2 = new ImageView(getContext());
        imageView2.setPadding(this.iconPadding, this.iconPadding, this.iconPadding, this.iconPadding);
        imageView2.setImageBitmap(IconFactory.getIcon(adViewBuilder.icon));
        // White tints the icon so it shows on the coloured circle behind it.
        imageView2.setColorFilter(Color.WHITE);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The icon sits on a filled circle of the builder's background colour.
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(adViewBuilder.backgroundColor);
        ViewUtils.setBackground(imageView2, gradientDrawable);
        layoutParams2.gravity = Gravity.CENTER;
        // No top margin, so the icon sits directly under the top row; the 16 dp bottom margin
        // separates it from the title.
        layoutParams2.setMargins(margin, 0, margin, margin);
        TextView textView = new TextView(getContext());
        ViewUtils.styleText(textView, true, 20);
        textView.setTextColor(-14934495);
        textView.setText(adViewBuilder.title);
        textView.setGravity(Gravity.CENTER);
        // The title and subtitle span the width with 16 dp side and bottom margins and centred
        // text.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(margin, 0, margin, margin);
        TextView textView2 = new TextView(getContext());
        ViewUtils.styleText(textView2, false, 16);
        textView2.setTextColor(-10459280);
        textView2.setText(adViewBuilder.subtitle);
        textView2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(margin, 0, margin, margin);
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.addView(imageView2, layoutParams2);
        linearLayout2.addView(textView, layoutParams3);
        linearLayout2.addView(textView2, layoutParams4);
        if (adViewBuilder.showCheckbox) {
            ChoiceItemView choiceItemView = new ChoiceItemView(getContext());
            choiceItemView.setItem(adViewBuilder.toggleLabel, IconType.CHECKMARK);
            // Shown in its selected state from the start.
            choiceItemView.setSelected(true);
            // Wrap-content, so the choice item keeps its own size and is centred by the column's
            // gravity.
            linearLayout2.addView(choiceItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ImageView imageView3 = new ImageView(getContext());
        imageView3.setImageBitmap(IconFactory.getIcon(IconType.SETTINGS));
        imageView3.setColorFilter(-13272859);
        // The gear icon is a fixed 16 dp square, centred vertically beside the label.
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(settingsIconSize, settingsIconSize);
        layoutParams5.gravity = Gravity.CENTER;
        TextView textView3 = new TextView(getContext());
        ViewUtils.styleText(textView3, false, 16);
        textView3.setTextColor(-13272859);
        // The 8 dp padding spaces the label from the gear icon and enlarges the row it sits in.
        textView3.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        textView3.setText(AdStrings.getSettingsText(getContext()));
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams6.gravity = Gravity.CENTER;
        LinearLayout linearLayout3 = new LinearLayout(getContext());
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER);
        // The whole settings row, icon and text together, is the click target and forwards to
        // onHidden.
        linearLayout3.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (BuiltAdView.this.callback != null) {
                    BuiltAdView.this.callback.onHidden();
                }
            }
        });
        linearLayout3.addView(imageView3, layoutParams5);
        linearLayout3.addView(textView3, layoutParams6);
        ViewUtils.setNoClip((View) linearLayout);
        ViewUtils.setNoClip((View) linearLayout2);
        ViewUtils.setNoClip((View) linearLayout3);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top row spans the width and hugs the top edge; with the close button hidden it has
        // no children.
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The centre column fills the height left between the top row and the settings row and is
        // centred within the panel.
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both rows are given IDs here so the BELOW and ABOVE rules have anchors to refer to.
        linearLayout.setId(1);
        linearLayout3.setId(2);
        layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams8.addRule(RelativeLayout.BELOW, linearLayout.getId());
        layoutParams8.addRule(RelativeLayout.ABOVE, linearLayout3.getId());
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom row keeps the 16 dp page margin on the left, right and bottom, but none on
        // top.
        layoutParams9.setMargins(margin, 0, margin, margin);
        addView(linearLayout, layoutParams7);
        addView(linearLayout2, layoutParams8);
        addView(linearLayout3, layoutParams9);
        // GONE, so a hidden settings row takes no space.
        linearLayout3.setVisibility(adViewBuilder.showSettings ? View.VISIBLE : View.GONE);
    }

    /**
     * Constructor used by AdViewBuilder.build; the byte argument is ignored and only selects this
     * overload.
     */
    BuiltAdView(AdViewBuilder adViewBuilder, byte b) {
        this(adViewBuilder);
    }
}
