/*
 * Identifies an ad provider configuration by its provider type plus a comma-joined list of its
 * fields, either as a pair key or as a hashed string from buildKey. Only the two config kinds
 * handled in describeConfig can be described; any other kind throws.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

final class AdConfigKey extends ValuePair<Object, String> {

  /**
   * Sentinel key whose first value is a fresh Object; the cache helpers compare against it by
   * identity.
   */
  final static AdConfigKey EMPTY_KEY = new AdConfigKey();

  private AdConfigKey() { super(new Object(), null); }

  private AdConfigKey(final AdProviderConfig info) {
    super(info.providerType, AdConfigKey.describeConfig(info));
  }

  static String buildKey(final AdProviderConfig info) {
    final String    key = info.providerType + describeConfig(info);
    // Falls back to the key string's hash code when the MD5 hex digest comes back null.
    final String    hex = StringUtils.hexDigest(key, "MD5", false);
    return (hex != null) ? hex : String.valueOf(key.hashCode());
  }

  private static String describeConfig(final AdProviderConfig info) {
    if (info instanceof SdkAdProvider) {
      final SdkAdProvider info_ = (SdkAdProvider)info;
      return TextUtils.join(",", Arrays.asList(new Serializable[] {
          info_.adPid, info_.accessId, info_.deliveryId,
          info_.format, info_.placementKey, String.valueOf(info_.rank)
      }));
    } else if (info instanceof GbAdProvider) {
      final GbAdProvider   info_ = (GbAdProvider)info;
      return TextUtils.join(",", Arrays.asList(
          info_.adPid, info_.accessId, info_.deliveryId));
    } else {
      throw new IllegalArgumentException("unknown ad provider config");
    }
  }

}
