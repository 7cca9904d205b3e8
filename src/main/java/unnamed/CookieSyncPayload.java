package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One cookie sync exchange: the time the request was made (echoed back by the server), the
 * server's last sync time, and the cookies. Both directions use the same binary layout: the two
 * times as longs, the cookie count, then each cookie's name, value, domain and path, its secure
 * flag, expiry, http-only flag and last update time.
 */
final class CookieSyncPayload {
    /** The login cookie of the social site; when it comes with a reply, pages reload their cookies. */
    private static final String SOCIAL_USER_COOKIE = "c_user";

    final long creationTime;
    final long lastSyncTime;
    final List<Cookie> cookies;
    final boolean hasCUser;

    CookieSyncPayload(long creationTime, Long lastSyncTime, List<Cookie> cookies) {
        this.creationTime = creationTime;
        this.lastSyncTime = lastSyncTime != null ? lastSyncTime : 0L;
        this.cookies = cookies;
        boolean found = false;
        for (Cookie cookie : cookies) {
            if (SOCIAL_USER_COOKIE.equals(cookie.name)) {
                found = true;
                break;
            }
        }
        this.hasCUser = found;
    }

    static CookieSyncPayload parse(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        long creationTime = in.readLong();
        long lastSyncTime = in.readLong();
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Bad cookie count " + count);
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
        return new CookieSyncPayload(creationTime, lastSyncTime, cookies);
    }

    byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(creationTime);
        out.writeLong(lastSyncTime);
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
        return bytes.toByteArray();
    }
}
