/*
 * Produces the branding record that BrandingInfo reads through its cache. A copy kept in the
 * preinstall preferences is used when present and valid. Otherwise the record is read from the
 * content provider, then from the preinstall file, checked and signature-verified, and then
 * written back to the preferences. Any record that fails these checks gives null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

final class BrandingInfo$1 extends Lazy {
   @Override
   final protected Object compute() {
      Context context = AppContext.getContext();
      SharedPreferences prefs = AppContext.getPreferences(PrefName.PREINSTALL_INFO);
      BrandingData data;
      // The Branding key alone decides whether a stored copy exists; the other keys fall back to
      // null or false.
      if(!prefs.contains("Branding")) {
         data = null;
      } else {
         String branding = prefs.getString("Branding", (String)null);
         String signature = prefs.getString("Signature", (String)null);
         String channelID = prefs.getString("ChannelID", (String)null);
         String referrer = prefs.getString("Referrer", (String)null);
         String referrerSignature = prefs.getString("ReferrerSignature", (String)null);
         boolean silentEnabled = prefs.getBoolean("SilentUpdateEnabled", false);
         BrandingData stored = new BrandingData(branding, signature, channelID, referrer, referrerSignature, silentEnabled);
         data = stored;
      }

      // The stored copy is not verified again here; this method writes those preferences only
      // after verification succeeds.
      if(data == null || !data.isValid()) {
         data = BrandingInfo.readFromProvider(context);
         if(data == null) {
            data = BrandingInfo.readFromFile(context);
         }

         // A referrer without its signature cannot be trusted.
         if(data == null || !data.isValid() || data.referrer != null && data.referrerSignature == null) {
            return null;
         }

         boolean verified = BrandingInfo.verifySignature(context, data);
         if(verified) {
            SharedPreferences.Editor editor = AppContext.getPreferences(PrefName.PREINSTALL_INFO).edit();
            editor.putString("Branding", data.branding).putString("Signature", data.signature).putString("ChannelID", data.channelId).putString("Referrer", data.referrer).putString("ReferrerSignature", data.referrerSignature).putBoolean("SilentUpdateEnabled", data.silentUpdateEnabled).apply();
         } else {
            // A failed signature check stores nothing, so the provider and file are read again on
            // the next compute.
            data = null;
         }
      }

      return data;
   }
}
