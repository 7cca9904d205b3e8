package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns a set of cookies into one string for the preferences and back: Base64 of the count, then
 * each cookie's name, value, domain, path, secure flag, expiry, HTTP-only flag and update time.
 */
public final class CookieCodec {
    private CookieCodec() {
    }

    public static String serialize(Collection<Cookie> cookies) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(cookies.size());
            for (Cookie cookie : cookies) {
                out.writeUTF(cookie.name);
                out.writeUTF(cookie.value);
                out.writeUTF(cookie.domain);
                out.writeUTF(cookie.path);
                out.writeBoolean(cookie.secure);
                out.writeLong(cookie.expires);
                out.writeBoolean(cookie.httpOnly);
                out.writeLong(cookie.lastUpdated);
            }
            out.flush();
        } catch (IOException e) {
            // A byte array stream does not fail.
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** The cookies in the string, or null when it is null or can't be decoded. */
    public static List<Cookie> deserialize(String data) {
        if (data == null) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            int count = in.readInt();
            if (count < 0) {
                return null;
            }
            List<Cookie> cookies = new ArrayList<>(Math.min(count, 1024));
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                String value = in.readUTF();
                String domain = in.readUTF();
                String path = in.readUTF();
                boolean secure = in.readBoolean();
                long expires = in.readLong();
                boolean httpOnly = in.readBoolean();
                long lastUpdated = in.readLong();
                cookies.add(new Cookie(name, value, domain, path, secure, expires, httpOnly, lastUpdated));
            }
            return cookies;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
