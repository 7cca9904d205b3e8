/*
 * A Resources subclass that keeps a wrapped base Resources in step with itself and serves text
 * from LocaleManager's defaults, using normal lookup whenever LocaleManager returns null.
 * Configuration and display metrics are read from the base. Each configuration update is passed on
 * to the base, and the current locale is applied again. Plural text is chosen by first finding the
 * plural category name for the quantity through a dedicated plurals resource.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class LocalizedResources extends Resources {
    private final Resources baseResources;

    public LocalizedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.baseResources = base;
        // This runs after super() so that baseResources is already set. The base receives this
        // instance's starting configuration, and the current locale is applied to this instance.
        applyConfigurationToBase(super.getConfiguration(), super.getDisplayMetrics());
    }

    private void applyConfigurationToBase(Configuration config, DisplayMetrics metrics) {
        baseResources.updateConfiguration(config, metrics);
        LocaleManager.applyLocaleTo(this, LocaleManager.getCurrentLocale());
    }

    final void refreshConfiguration() {
        Configuration config = getConfiguration();
        DisplayMetrics dm = getDisplayMetrics();
        // The same configuration and metrics go to both this instance and the base, so lookups
        // through either one agree.
        super.updateConfiguration(config, dm);
        baseResources.updateConfiguration(config, dm);
    }

    @Override
    public final Configuration getConfiguration() {
        return baseResources.getConfiguration();
    }

    @Override
    public final DisplayMetrics getDisplayMetrics() {
        return baseResources.getDisplayMetrics();
    }

    @Override
    public final CharSequence getQuantityText(int id, int quantity)
            throws NotFoundException {
        PluralCategory cat;
        // Resolves the plural category name for this quantity in the current locale
        switch (super.getQuantityText(R.plurals.plural_category, quantity).toString()) {
            case "zero":
                cat = PluralCategory.ZERO;
                break;
            case "one":
                cat = PluralCategory.ONE;
                break;
            case "two":
                cat = PluralCategory.TWO;
                break;
            case "few":
                cat = PluralCategory.FEW;
                break;
            case "many":
                cat = PluralCategory.MANY;
                break;
            case "other":
                cat = PluralCategory.OTHER;
                break;
            default:
                cat = PluralCategory.OTHER;
                break;
        }
        CharSequence result = LocaleManager.getDefaultPlString(id, cat);
        // A null from LocaleManager means there is no default for this id and category, so the
        // normal plural lookup for the quantity is used.
        return result == null ? super.getQuantityText(id, quantity) : result;
    }

    @Override
    public final CharSequence getText(int id) throws NotFoundException {
        CharSequence result = LocaleManager.getDefaultString(id);
        return result == null ? super.getText(id) : result;
    }

    @Override
    public final void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        super.updateConfiguration(config, metrics);
        // The superclass constructor can call this method before baseResources is assigned, so the
        // base is only updated once the field is set.
        if (baseResources != null) {
            applyConfigurationToBase(config, metrics);
        }
    }
}
