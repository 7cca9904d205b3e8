/*
 * Exposes preinstall branding values (branding, channel id, referrer and silent-update flag) from
 * one cached record. BrandingInfo$1 builds that record: it calls readFromProvider, falls back to
 * readFromFile, and calls verifySignature before storing the result. Every public getter returns
 * null or false when that record is null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class BrandingInfo {
   private static final Lazy<BrandingData> cache = new BrandingInfo$1();

   public static String getBranding() {
      return cache.get() != null?cache.get().branding:null;
   }

   /**
    * Loads the public key from the asset pub_key and checks the branding signature, then the
    * referrer signature only when a referrer is present. A key that fails to load, a failed check
    * or an IOException gives false, and the stream is closed in every case.
    */
   static boolean verifySignature(Context context, BrandingData data) {
      Object inputStream = null;
      boolean verified = true;

      try {
         inputStream = context.getAssets().open("pub_key");
         SignatureVerifier verifier = new SignatureVerifier();
         verified = verifier.loadPublicKey((InputStream)inputStream);
         if(verified) {
            verified = verifier.verify(data.branding, data.signature);
         }

         if(verified && data.referrer != null) {
            verified = verifier.verify(data.referrer, data.referrerSignature);
         }

         return verified;
      } catch (IOException e) {
         verified = false;
      } finally {
         IoUtils.closeQuietly((Closeable)inputStream);
      }

      return verified;
   }

   static BrandingData readFromProvider(Context context) {
      Uri uri = Uri.parse("content://com.opera.branding.BrandingProvider/branding/1");
      Object cursor = null;
      BrandingData brandingData = null;

      boolean silentEnabled;
      try {
         cursor = context.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
         if(cursor != null && ((Cursor)cursor).moveToFirst()) {
            // Branding and Signature are required: a missing column throws, and the catch below
            // turns that into null.
            String branding = ((Cursor)cursor).getString(((Cursor)cursor).getColumnIndexOrThrow("Branding"));
            String signature = ((Cursor)cursor).getString(((Cursor)cursor).getColumnIndexOrThrow("Signature"));
            int channelIdIndex = ((Cursor)cursor).getColumnIndex("ChannelID");
            int referrerIndex = ((Cursor)cursor).getColumnIndex("Referrer");
            int referrerSignatureIndex = ((Cursor)cursor).getColumnIndex("ReferrerSignature");
            int silentUpdateEnabledIndex = ((Cursor)cursor).getColumnIndex("SilentUpdateEnabled");
            String channelID = channelIdIndex >= 0?((Cursor)cursor).getString(channelIdIndex):null;
            String referrer = referrerIndex >= 0?((Cursor)cursor).getString(referrerIndex):null;
            String referrerSignature = referrerSignatureIndex >= 0?((Cursor)cursor).getString(referrerSignatureIndex):null;
            // SilentUpdateEnabled is an integer column; any value above zero means enabled, and a
            // missing column means disabled.
            silentEnabled = silentUpdateEnabledIndex >= 0?((Cursor)cursor).getInt(silentUpdateEnabledIndex) > 0:false;
            BrandingData data = new BrandingData(branding, signature, channelID, referrer, referrerSignature, silentEnabled);
            brandingData = data;
            return brandingData;
         }

         brandingData = null;
      } catch (Exception e) {
         return null;
      } finally {
         IoUtils.closeQuietly((Cursor)cursor);
      }

      return brandingData;
   }

   public static boolean isSilentUpdateEnabled() {
      return cache.get() != null && cache.get().silentUpdateEnabled;
   }

   static BrandingData readFromFile(Context context) {
      // Three places are tried in order: the system library directory, the lib folder under the
      // app's data directory, then the app's native library directory; the first existing file is
      // used.
      File libDir = new File("/system/lib", "libpreinstallinfo.so");
      if(!libDir.exists()) {
         libDir = new File(context.getApplicationInfo().dataDir + "/lib", "libpreinstallinfo.so");
         if(!libDir.exists()) {
            libDir = new File(DeviceInfo.getNativeLibDir(context), "libpreinstallinfo.so");
            if(!libDir.exists()) {
               libDir = null;
            }
         }
      }

      BrandingData brandingData = null;
      if(libDir != null && libDir.exists()) {
         try {
            String json = FileUtils2.readFile(libDir, Charset.defaultCharset());
            // Branding, Signature and ChannelID are required, so getString throws JSONException
            // when one is absent and null is returned. Referrer and ReferrerSignature default to
            // empty strings, and empty Branding, ChannelID and Referrer become null.
            JSONObject node = (JSONObject)(new JSONTokener(json)).nextValue();
            if(node != null) {
               String branding = StringUtils.emptyToNull(node.getString("Branding"));
               String signature = node.getString("Signature");
               String channelID = StringUtils.emptyToNull(node.getString("ChannelID"));
               String referrer = StringUtils.emptyToNull(node.optString("Referrer"));
               String referrerSignature = node.optString("ReferrerSignature");
               // For example, "SilentUpdateEnabled": 1 enables silent update, while 0 or a missing
               // key disables it.
               boolean silentEnabled = node.optInt("SilentUpdateEnabled", 0) > 0;
               BrandingData data = new BrandingData(branding, signature, channelID, referrer, referrerSignature, silentEnabled);
               return data;
            }
         } catch (JSONException | IOException e) {
            return brandingData;
         }
      }

      return null;
   }

   public static String getReferrer() {
      String referrer = null;
      if(cache.get() != null && cache.get().referrer != null) {
         try {
            // The stored referrer is URL-encoded; for example "a%20b" and "a+b" both decode to "a
            // b", while a malformed escape such as "%zz" throws and leaves the result null.
            referrer = URLDecoder.decode(cache.get().referrer, "UTF-8");
         } catch (UnsupportedEncodingException e) {
         } catch (IllegalArgumentException e) {
         }
      }

      return referrer;
   }

   public static String getChannelId() {
      return cache.get() != null?cache.get().channelId:null;
   }
}
