/*
 * Describes one fetched ad: names, image URLs, keys, provider config and rank, plus a clock that
 * supplies the creation time and drives expiry. The public constructors give each item a random
 * UUID and a new SystemTimeRange. equals and hashCode use content key, placement key, provider
 * type, format and unique id, so two items with the same content still differ by id.
 * computeHashKey and hashCode cache their results in mutable fields, and register hands the item
 * to the app's ad loader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FeedItemBase
{
	/**
	 * Start time of the clock at construction; the base that getExpiryTime adds the lifetime to.
	 */
	public final long createdAt;

	public final AdProviderConfig config;

	public final String placement;

	public final String source;

	public final String largeImageUrl;

	public final String smallImageUrl;

	public final String name;

	public final String contentKey;

	public final String uniqueId;

	public final String label;
	public final AdRank adSlot;

	/**
	 * Zero means not computed yet, so a genuine hash of zero is recomputed on every call.
	 */
	private int cachedHash;

	public final TimeRange clock;

	/**
	 * Null until computeHashKey first runs for a native item; after that it holds the digest or
	 * the empty string.
	 */
	private String hashKey;

	/**
	 * Margin subtracted from the configured lifetime: with priority 30, expiry falls 25 minutes
	 * after createdAt.
	 */
	public static final long EXPIRY_MILLIS = TimeUnit.MINUTES.toMillis(5);
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss.SSS");

	private FeedItemBase(String name2, String label2, String smallImageUrl2, String largeImageUrl2, String source2, String contentKey2, String placement2, String uniqueId2, AdRank adSlot2, TimeRange clock2, AdProviderConfig config2)
	{
		name = name2;
		label = label2;
		smallImageUrl = smallImageUrl2;
		largeImageUrl = largeImageUrl2;
		source = source2;
		contentKey = contentKey2;
		placement = placement2;
		uniqueId = uniqueId2;
		createdAt = clock2.getStartTime();
		this.adSlot = adSlot2;
		this.clock = clock2;
		config = config2;
	}

	protected FeedItemBase(String name2, String label2, String smallImageUrl2, String largeImageUrl2, String source2, String contentKey2, String placement2, AdRank adSlot2, AdProviderConfig config2)
	{
		// Each item gets a fresh random id and a new SystemTimeRange clock.
		this(name2, label2, smallImageUrl2, largeImageUrl2, source2, contentKey2, placement2, UUID.randomUUID().toString(), adSlot2, new SystemTimeRange(), config2);
	}

	protected FeedItemBase(String name2, String label2, String smallImageUrl2, String largeImageUrl2, String source2, String contentKey2, String placement2, AdProviderConfig config2)
	{
		// The rank comes from the config rather than from a separate argument.
		this(name2, label2, smallImageUrl2, largeImageUrl2, source2, contentKey2, placement2, UUID.randomUUID().toString(), config2.rank, new SystemTimeRange(), config2);
	}

	private FeedItemBase(String name2, String label2, String smallImageUrl2, String largeImageUrl2, String source2, String contentKey2, String placement2, String uniqueId2, long createdAt2, AdRank adSlot2, TimeRange clock2, AdProviderConfig config2)
	{
		name = name2;
		label = label2;
		smallImageUrl = smallImageUrl2;
		largeImageUrl = largeImageUrl2;
		source = source2;
		contentKey = contentKey2;
		placement = placement2;
		uniqueId = uniqueId2;
		createdAt = createdAt2;
		this.clock = clock2;
		this.adSlot = adSlot2;
		config = config2;
	}

	public final String computeHashKey()
	{
		if (hashKey != null)
		{
			return hashKey;
		}
		// Non-native formats return null without caching, so this check repeats on each call.
		if (config.format != AdFormat.NATIVE)
		{
			return null;
		}
		String hash = "";
		// If name and label are both empty, or the digest is null, the key stays the empty string.
		// Otherwise it is the MD5 of name + ",." + label, Base64-encoded without padding or line
		// wraps; a null part is joined as "null".
		if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(label))
		{
			byte[] digest = StringUtils.digest(name + ",." + label, "MD5");
			if (digest != null)
			{
				hash = Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);
			}
		}
		hashKey = hash;
		return hashKey;
	}

	public final String getUrl2(AdSize size)
	{
		// Any size other than SMALL selects the large image URL.
		return size == AdSize.SMALL ? smallImageUrl : largeImageUrl;
	}

	public final void register()
	{
		AdLoader adManager = AppContext.getAdManager();
		adManager.register(this);
	}

	public boolean hasUrl(AdSize size)
	{
		return getUrl2(size) != null;
	}

	public final long getExpiryTime()
	{
		return createdAt + TimeUnit.MINUTES.toMillis(config.priority) - EXPIRY_MILLIS;
	}

	public boolean isExpired()
	{
		// Expired when shown on screen with no activity, or when the clock's start time reaches
		// the expiry time. The base hooks return false and null, so only the time test applies
		// unless a subclass overrides them.
		return (isVisibleOnScreen() && getActivity() == null) || clock.getStartTime() >= getExpiryTime();
	}

	public void markClosed()
	{
		closed = true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		FeedItemBase other = (FeedItemBase) obj;
		// Requires the same runtime class; name, label and image URLs play no part in equality.
		return TextUtils.equals(contentKey, other.contentKey) && TextUtils.equals(config.placementKey, other.config.placementKey) && config.providerType == other.config.providerType && config.format == other.config.format && TextUtils.equals(uniqueId, other.uniqueId);
	}

	boolean closed;

	@Override
	public String toString()
	{
		return super.toString();
	}

	/**
	 * These hooks default to false or null for subclasses to override.
	 */
	protected boolean isPrefetchable()
	{
		return false;
	}

	protected boolean isExpiredOnPause()
	{
		return false;
	}

	protected boolean isOneShot()
	{
		return false;
	}

	@Override
	public int hashCode()
	{
		if (cachedHash == 0)
		{
			// Hashes the same five values that equals compares, so equal items hash alike.
			cachedHash = Arrays.hashCode(new Object[] { contentKey, config.placementKey, config.providerType, config.format, uniqueId });
		}
		return cachedHash;
	}

	protected boolean isVisibleOnScreen()
	{
		return false;
	}

	protected Activity getActivity()
	{
		return null;
	}

	public String getExtraKey()
	{
		return null;
	}

}
