/*
 * Holds the current A/B test variant and decides whether newly loaded test data may replace it.
 * apply builds a candidate and runs locale and glyph checks while the client test is not
 * activated. It then weighs the candidate against the stored one using exposed and the known-test
 * set, and storeVariant publishes it. Lookups go through findVariant, which returns only an active
 * variant whose resolved group is a known test.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

final class AbTestStore
{
	
	/**
	 * Stored in place of a rejected or unknown candidate. Its empty name makes later apply calls
	 * treat the slot as vacant.
	 */
	static final AbTestVariant emptyVariant = new AbTestVariant("", false, null, null);
	static final AbTestVariant newUserVariant = new AbTestVariant("new_user", false, null, null);
	/**
	 * Only these group names pass getKnownGroup. Any other group, including mocked_test, counts as
	 * unknown.
	 */
	private final Set<String> knownTests;
	/**
	 * Null when vendor info is unavailable, empty when there is no vendor, otherwise the vendor's
	 * test group.
	 */
	final String mockedGroup;
	volatile boolean exposed;
	/**
	 * When true, getKnownGroup returns null and the client test counts as not activated, so every
	 * findVariant lookup fails.
	 */
	volatile boolean disabled;
	final AtomicReference<AbTestVariant> current = new AtomicReference<AbTestVariant>();
	private final SharedPreferences prefs;

    public AbTestStore()
    {
        knownTests = new HashSet<String>(Arrays.asList(new String[] {
        "hindi-news", "adblock-onboarding", "language-card", "ad_style", "ad_style_2", "comp_dialog", "speeddial_test"
    }));
        prefs = AppContext.getPreferences(PrefName.GENERAL);
        String s;
        DeviceVendors.getInstance();
        if (DeviceVendors.isAvailable())
        {
            DeviceVendors devicevendors = DeviceVendors.getInstance();
            if (devicevendors.vendor != null)
            {
                s = devicevendors.vendor.testGroup;
            } else
            {
                s = "";
            }
        } else
        {
            s = null;
        }
        mockedGroup = s;
    }

    static AbTestVariant callFindVariant(AbTestStore abteststore, String s)
    {
        return abteststore.findVariant(s);
    }

    /**
     * A non-null result has non-null params, because resolveGroup yields a group only from params,
     * and variantHasParam relies on this.
     */
    private AbTestVariant findVariant(String s)
    {
        AbTestVariant abtestvariant = current.get();
        if (abtestvariant != null && abtestvariant.active && s.equals(getKnownGroup(abtestvariant)))
        {
            return abtestvariant;
        } else
        {
            return null;
        }
    }

    /**
     * A non-empty mocked group always wins and yields mocked_test. Otherwise the group is the
     * variant's test parameter, or null for a null, inactive or parameterless variant.
     */
    private String resolveGroup(AbTestVariant abtestvariant)
    {
        if (!TextUtils.isEmpty(mockedGroup))
        {
            return "mocked_test";
        }
        if (abtestvariant != null && abtestvariant.active && abtestvariant.params != null)
        {
            return abtestvariant.params.get("test");
        } else
        {
            return null;
        }
    }

    static String resolveCurrentGroup(AbTestStore abteststore)
    {
        return abteststore.resolveGroup(abteststore.current.get());
    }

    private void setClientTestActivated(boolean flag)
    {
        prefs.edit().putBoolean("client_test_activated", flag).apply();
    }

    /**
     * The preference defaults to true, so before any write the client test counts as activated
     * unless disabled is set.
     */
    private boolean isClientTestActivated()
    {
        return !disabled && prefs.getBoolean("client_test_activated", true);
    }

    /**
     * Example: params {test=hindi-news, hindi=true} with s=hindi-news, s1=hindi, s2=true gives
     * true.
     */
    static boolean variantHasParam(AbTestStore abteststore, String s, String s1, String s2)
    {
        AbTestVariant abtestvariant = abteststore.findVariant(s);
        return abtestvariant != null && s2.equals(abtestvariant.params.get(s1));
    }

    /**
     * For an active, named variant in a known test, this persists activation, so later apply calls
     * skip the support checks.
     */
    private void storeVariant(AbTestVariant abtestvariant)
    {
        current.set(abtestvariant);
        if (isActiveVariant(abtestvariant))
        {
            String s = getKnownGroup(abtestvariant);
            if (s != null && !isClientTestActivated())
            {
                s.hashCode();
                setClientTestActivated(true);
            }
        }
    }

    private static boolean isEnglishLocale()
    {
        return "en".equals(LocaleUtils.getLanguageCode(LocaleManager.tagToLocale(LocaleManager.getLanguageCode())));
    }

    private String getKnownGroup(AbTestVariant abtestvariant)
    {
        if (disabled)
        {
            return null;
        }
        String s = resolveGroup(abtestvariant);
        if (s != null && knownTests.contains(s))
        {
            return s;
        } else
        {
            return null;
        }
    }

    /**
     * An inactive variant is always eligible. An active one needs a known group and no exposure
     * yet.
     */
    private boolean isEligible(AbTestVariant abtestvariant)
    {
        return !abtestvariant.active || getKnownGroup(abtestvariant) != null && !exposed;
    }

    /**
     * Inactive variants never block replacement. An active one blocks it once exposed is set.
     */
    private boolean isUnexposed(AbTestVariant abtestvariant)
    {
        return !abtestvariant.active || !exposed;
    }

    private static boolean isActiveVariant(AbTestVariant abtestvariant)
    {
        return abtestvariant != null && !TextUtils.isEmpty(abtestvariant.name) && abtestvariant.active;
    }

    /**
     * setData passes flag true, so its data can clear client_test_activated first. onDataApplied
     * passes false. The candidate's active flag comes from resetClientTest.
     */
    final void apply(AbTestData abtestdata, boolean flag)
    {
        AbTestVariant abtestvariant;
        AbTestVariant abtestvariant1;
        boolean flag1;
        if (flag && abtestdata.resetClientTest)
        {
            setClientTestActivated(false);
        }
        abtestvariant = new AbTestVariant(abtestdata.name, abtestdata.resetClientTest, abtestdata.keys, abtestdata.values);
        abtestvariant1 = current.get();
        check:
        {
            // Checks run only while the client test is not activated. hindi-news needs an English
            // locale, and language-card needs English plus two renderable glyphs.
            if (!isClientTestActivated())
            {
                boolean supported;
                if (abtestvariant.active)
                {
                    String s = getKnownGroup(abtestvariant);
                    if ("hindi-news".equals(s))
                    {
                        supported = isEnglishLocale();
                    } else
                    if ("language-card".equals(s))
                    {
                        if (!isEnglishLocale())
                        {
                            supported = false;
                        } else
                        {
                            GlyphSupport glyphsupport = GlyphSupport.create();
                            if (!glyphsupport.hasGlyph("\u0b85"))
                            {
                                supported = false;
                            } else
                            if (!glyphsupport.hasGlyph("\u0905"))
                            {
                                supported = false;
                            } else
                            {
                                supported = true;
                            }
                        }
                    } else
                    {
                        supported = true;
                    }
                } else
                {
                    supported = true;
                }
                if (!supported)
                {
                    flag1 = false;
                    break check;
                }
            }
            // An empty slot accepts an empty or eligible candidate. An empty candidate replaces an
            // inactive or unexposed stored variant. Otherwise the stored one must be unexposed and
            // the candidate eligible.
            AbTestVariant abtestvariant2 = current.get();
            if (abtestvariant2 == null || TextUtils.isEmpty(abtestvariant2.name))
            {
                if (TextUtils.isEmpty(abtestvariant.name))
                {
                    flag1 = true;
                } else
                {
                    flag1 = isEligible(abtestvariant);
                }
            } else
            if (TextUtils.isEmpty(abtestvariant.name))
            {
                if (!abtestvariant2.active)
                {
                    flag1 = true;
                } else
                {
                    flag1 = isUnexposed(abtestvariant2);
                }
            } else
            {
                flag1 = isUnexposed(abtestvariant2) && isEligible(abtestvariant);
            }
        }
        if (flag1)
        {
            // An accepted active candidate with an unknown group is stored as emptyVariant, so no
            // lookup can match it.
            if (isActiveVariant(abtestvariant) && getKnownGroup(abtestvariant) == null)
            {
                storeVariant(emptyVariant);
                return;
            } else
            {
                storeVariant(abtestvariant);
                return;
            }
        }
        // On rejection an active, exposed stored variant stays, and otherwise the slot resets.
        // Example: nothing stored, language-card on a non-English device before activation is
        // rejected, so emptyVariant is stored.
        if (abtestvariant1 == null || isUnexposed(abtestvariant1))
        {
            storeVariant(emptyVariant);
        }
    }
}
