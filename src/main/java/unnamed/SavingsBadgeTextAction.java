/*
 * DelayedAction that writes the savings popup's text. The secondary line, when present, shows the
 * bytes saved, and the primary line shows either the ad-blocked count or whether compression is
 * on. It reads the presenter's line fields on every run, so it only touches lines the presenter
 * has inflated.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Formatter;

final class SavingsBadgeTextAction extends DelayedAction {
    final SavingsBadgePresenter presenter;

    SavingsBadgeTextAction(SavingsBadgePresenter oBadgePresenter) {
        super();
        this.presenter = oBadgePresenter;
    }

    @Override
    public final void perform() {
        int primaryDrawable;
        SavingsBadgePresenter savingsBadgePresenter = this.presenter;
        Context context = savingsBadgePresenter.container.getContext();
        Resources resources = savingsBadgePresenter.container.getResources();
        if (savingsBadgePresenter.secondaryText != null) {
            long dataSavedBytes = savingsBadgePresenter.getDataSavedBytes();
            // Formatter.formatShortFileSize turns the byte count into a compact size with a unit
            // before it goes into the saved-data string.
            savingsBadgePresenter.secondaryText.setText(resources.getString(R.string.savings_badge_saved, new Object[]{Formatter.formatShortFileSize(context, dataSavedBytes)}));
            savingsBadgePresenter.secondaryText.setCompoundDrawables2(DrawableLoader.load(context, R.string.glyph_savings_badge_text_action_4aa), null, true);
        }
        if (savingsBadgePresenter.primaryText != null) {
            String badgeText;
            // Active ad blocking takes over the primary line and shows the badge count (the ads
            // blocked) instead of the savings status.
            if (ReaderModeBadgeController.isAdBlockingActive()) {
                primaryDrawable = R.string.glyph_savings_badge_text_action_4a8;
                badgeText = resources.getString(R.string.savings_badge_ads_blocked, new Object[]{Integer.valueOf(savingsBadgePresenter.browserHost.getBadgeCount())});
            } else {
                // Any compression mode other than NO_COMPRESSION counts as savings on.
                if (AppInitializer.getSettingsManager().getCompressionMode() != CompressionMode2.NO_COMPRESSION) {
                    badgeText = resources.getString(R.string.savings_badge_on);
                } else {
                    badgeText = resources.getString(R.string.savings_badge_off);
                }
                primaryDrawable = R.string.glyph_savings_badge_text_action_4a9;
            }
            savingsBadgePresenter.primaryText.setText(badgeText);
            // Each branch pairs its text with its own glyph, and the glyph is loaded again on
            // every run.
            savingsBadgePresenter.primaryText.setCompoundDrawables2(DrawableLoader.load(context, primaryDrawable), null, true);
        }
    }
}
