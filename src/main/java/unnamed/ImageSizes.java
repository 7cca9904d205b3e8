/*
 * Chooses thumbnail quality and size classes and maps each one to a short code. Quality depends on
 * the screen's size class. Size comes from 85% of a pixel dimension, sorted into ranges. The
 * static block fills qualityNames and sizeNames with one entry for each enum value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ImageSizes {
   public static final Map<ThumbnailQuality, String> qualityNames = new HashMap<>();
   public static final Map<ThumbnailSize, String> sizeNames;

   public ImageSizes() {
   }

   /**
    * Small screens get Low. Extra-large screens get High, or Medium when reduced is true. Every
    * other screen gets Medium.
    */
   public static ThumbnailQuality qualityFor(boolean reduced) {
      ThumbnailQuality quality;
      switch(screenSizeKind()) {
      case SizeKind.SMALL:
         quality = ThumbnailQuality.Low;
         break;
      case SizeKind.LARGE:
         if(reduced) {
            quality = ThumbnailQuality.Medium;
         } else {
            quality = ThumbnailQuality.High;
         }
         break;
      default:
         quality = ThumbnailQuality.Medium;
      }

      return quality;
   }

   public static ThumbnailSize thumbnailSizeFor(int width) {
      // The product is truncated by the int cast. Example: width 200 gives 170, which is Small;
      // width 142 gives 120, which is still XSmall.
      int scaled = (int)(0.85D * (double)width);
      ThumbnailSize size;
      if(scaled <= 120) {
         size = ThumbnailSize.XSmall;
      } else if(scaled <= 180) {
         size = ThumbnailSize.Small;
      } else if(scaled <= 240) {
         size = ThumbnailSize.Medium;
      } else {
         size = ThumbnailSize.Large;
      }

      return size;
   }

   public static ThumbnailSize thumbnailSizeForBounds(int width, int height) {
      // Every branch leaves bound equal to width (when height equals width the two values are the
      // same), so only width decides the size.
      int bound = width;
      if(height <= width) {
         if(!((double)height < (double)width)) {
            bound = height;
         }
      } else if((double)height < (double)width) {
         bound = height;
      }

      int scaled = (int)(0.85D * (double)bound);
      ThumbnailSize size;
      // These ranges differ from thumbnailSizeFor, and this method never returns XSmall. Example:
      // width 600 gives 510, which is XLarge here but Large in thumbnailSizeFor.
      if(scaled <= 120) {
         size = ThumbnailSize.Small;
      } else if(scaled <= 240) {
         size = ThumbnailSize.Medium;
      } else if(scaled <= 480) {
         size = ThumbnailSize.Large;
      } else if(scaled <= 640) {
         size = ThumbnailSize.XLarge;
      } else if(scaled <= 960) {
         size = ThumbnailSize.XXLarge;
      } else {
         size = ThumbnailSize.XXXLarge;
      }

      return size;
   }

   public static String webpExtension() {
      String extension;
      // Gives the ".webp" suffix only when the device supports lossy WebP; otherwise it gives an
      // empty suffix.
      if(DeviceInfo.webpLossy) {
         extension = ".webp";
      } else {
         extension = "";
      }

      return extension;
   }

   static {
      qualityNames.put(ThumbnailQuality.Low, "lq");
      qualityNames.put(ThumbnailQuality.Medium, "mq");
      qualityNames.put(ThumbnailQuality.High, "hq");
      sizeNames = new HashMap<>();
      sizeNames.put(ThumbnailSize.XSmall, "xs");
      sizeNames.put(ThumbnailSize.Small, "s");
      sizeNames.put(ThumbnailSize.Medium, "m");
      sizeNames.put(ThumbnailSize.Large, "l");
      sizeNames.put(ThumbnailSize.XLarge, "xl");
      sizeNames.put(ThumbnailSize.XXLarge, "xxl");
      sizeNames.put(ThumbnailSize.XXXLarge, "3xl");
   }

   /** The size class of this device's screen: SMALL, LARGE (an extra large screen) or COMPACT. */
   private static int screenSizeKind() {
      if (ScreenUtil.isSmallScreen()) {
         return SizeKind.SMALL;
      }
      return ScreenUtil.isXLarge() ? SizeKind.LARGE : SizeKind.COMPACT;
   }
}
