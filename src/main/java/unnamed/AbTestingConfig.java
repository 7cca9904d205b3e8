/*
 * Exposes A/B test state as cached info. Raw data is parsed into AbTestData and handed to an
 * AbTestStore through setData and onDataApplied. The query methods call ensureLoaded first and
 * then read the store. Every is* helper asks whether its test's variant has a parameter value, so
 * all return false while disabled is set or no known variant is stored.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.settings.SettingsManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AbTestingConfig extends CachedInfo
{
	private static final InfoKey type = InfoKey.AB_TESTING;
	private static final Factory factory = new AbTestingFactory();

	public static AbTestingConfig getInstance()
	{
		return (AbTestingConfig)CachedInfo.getInstance(type, factory);
	}

	AbTestingConfig()
	{
		super(type, DataFileStore.GENERAL, "AbTesting", 0);
		store = new AbTestStore();
	}
	protected final AbTestStore store;

	/**
	 * Layout: a byte whose low bit is the reset flag, the name, an unsigned count byte (0 to 255),
	 * then alternating key and value strings. Example: byte 0x03, a name, count 1, then test and
	 * hindi-news give flag true, keys [test] and values [hindi-news].
	 */
	private static AbTestData parseData(InputStream inputstream)
			throws IOException
	{
		boolean flag;
		String as[];
		String as1[];
		if((StreamCodec.readUnsignedByte(inputstream) & 1) != 0)
			flag = true;
		else
			flag = false;
		String s = StreamCodec.readString(inputstream);
		int i = StreamCodec.readUnsignedByte(inputstream);
		as=new String[i];
		as1=new String[i];
		for(int j = 0; j < i;j++){
			as[j]=StreamCodec.readString(inputstream);
			as1[j]=StreamCodec.readString(inputstream);
		}
		return new AbTestData(flag, s, as, as1);
	}

	@Override
	protected final Object readFromStream(InputStream inputstream, int i, int j)
			throws IOException
	{
		return parseData(inputstream);
	}

	@Override
	protected final Object readFromBytes(byte abyte0[])
			throws IOException
	{
		return (parseData(new ByteArrayInputStream(abyte0)));
	}

	@Override
	protected final void onUpdated(Object obj)
	{
		// Loaded (or new from the server): records the start stage of the A/B tests.
		TaskScheduler.schedule(0x200000);
	}

    public final boolean hasVariant(String s, String s1, String s2)
    {
        ensureLoaded();
        return AbTestStore.variantHasParam(store, s, s1, s2);
    }

	@Override
	protected final Object createDefault()
	{
		// This data has newUser set, which onDataApplied handles without apply.
		return new AbTestData((byte)0);
	}

	@Override
	protected final void setData(Object obj)
	{
		AbTestData abtestdata = (AbTestData)obj;
		super.setData(abtestdata);
		// Passing true lets data with resetClientTest clear client_test_activated before
		// evaluation.
		store.apply(abtestdata, true);
	}

	@Override
	protected final void onDataApplied(Object obj)
	{
		AbTestData abtestdata = (AbTestData)obj;
		SettingsManager settingsmanager = AppInitializer.getSettingsManager();
		AbTestStore abteststore = store;
		boolean isFirstLaunch = settingsmanager.isFirstLaunch();
// Default data sets the slot directly: newUserVariant on a first launch, emptyVariant otherwise.
// Both are inactive, so no is* helper matches.
if (abtestdata.newUser)
{
abteststore.current.set(isFirstLaunch ? AbTestStore.newUserVariant : AbTestStore.emptyVariant);
} else
{
abteststore.apply(abtestdata, false);
}
super.onDataApplied(abtestdata);
}

    public final boolean isHindiNews()
    {
        return hasVariant("hindi-news", "hindi", "true");
    }

    public final boolean isAdblockOnboarding()
    {
        return hasVariant("adblock-onboarding", "show_onboarding", "true");
    }

    public final boolean isLanguageCard()
    {
        return hasVariant("language-card", "show_card", "true");
    }

    public final String getCompDialogDelay()
    {
        ensureLoaded();
        AbTestVariant abtestvariant = AbTestStore.callFindVariant(store, "comp_dialog");
        if (abtestvariant != null && abtestvariant.params != null)
        {
            return abtestvariant.params.get("delay");
        } else
        {
            return null;
        }
    }

    /**
     * Does not call ensureLoaded. Afterwards every lookup fails, and apply checks support for each
     * candidate.
     */
    public final void disableClientTest()
    {
        AbTestStore abteststore = store;
        if (!abteststore.disabled)
        {
            abteststore.disabled = true;
        }
    }

    /**
     * From here on, an active stored variant can no longer be replaced by apply.
     */
    public final void markActivated()
    {
        ensureLoaded();
        store.exposed = true;
    }

    /**
     * A non-empty mocked group takes precedence. Otherwise this returns the stored name, or an
     * empty string when nothing is stored.
     */
    public final String getTestGroup()
    {
        ensureLoaded();
        AbTestStore abteststore = store;
        if (!TextUtils.isEmpty(abteststore.mockedGroup))
        {
            return abteststore.mockedGroup;
        } else
        {
            AbTestVariant abtestvariant = abteststore.current.get();
            return StringUtils.nullToEmpty(abtestvariant != null ? abtestvariant.name : "");
        }
    }

    /**
     * Returns mocked_test under a mocked group, otherwise the active variant's test parameter, or
     * null.
     */
    public final String getTestVariantName()
    {
        ensureLoaded();
        return AbTestStore.resolveCurrentGroup(store);
    }

    public final boolean isSpeedDialTest()
    {
        return hasVariant("speeddial_test", "new_sd", "true");
    }
	

	
}
