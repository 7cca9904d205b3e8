/*
 * Looks up the settings for an ad slot in a list of slot configs, matching on both config class
 * and slot.
 */
package unnamed;

import java.util.List;

public final class SlotConfigs {

  static AdSize getStyleFor(
      final AdSpace adSlot, final List<SlotConfig> adConfigs) {
    final SlotConfig  config = findConfig(adConfigs, adSlot);
    // A slot with no matching config gets AdSize.UNSPECIFIED rather than null.
    return (config != null ? config.style : AdSize.UNSPECIFIED);
  }

  static <T extends SlotConfig> T findConfig(
      final List<SlotConfig> adConfigs, final AdSpace adSlot) {
    final Class<T>  configClass;
    // The three feed slots share FeedConfig; a slot outside these cases throws with its name
    // before the list is searched. Example: OTHER_FEED matches only a FeedConfig whose slot is
    // OTHER_FEED.
    switch (adSlot) {
      case MAIN_FEED:
      case OTHER_FEED:
      case VIDEO_DETAIL_FEED:
        configClass = (Class<T>)FeedConfig.class;
        break;
      case READER_MODE_TOP:
        configClass = (Class<T>)ReaderTopConfig.class;
        break;
      case READER_MODE_BOTTOM:
        configClass = (Class<T>)ReaderBottomConfig.class;
        break;
      case PREMIUM:
        configClass = (Class<T>)PremiumConfig.class;
        break;
      case INTERSTITIAL:
        configClass = (Class<T>)InterstitialConfig.class;
        break;
      default:
        throw new IllegalArgumentException(adSlot.spaceName);
    }
    // 광고 설정값 중 해당하는 클래스 및 adSlot 존재 시 해당 값 리턴
    for (final SlotConfig config : adConfigs) {
      if (configClass.isInstance(config) && config.slot == adSlot) {
        return configClass.cast(config);
      }
    }
    return null;
  }

}
