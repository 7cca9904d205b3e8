package om;

import com.opera.android.oauth2.OAuth2Account;
import com.opera.android.sync.NativeSyncManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native side of OAuth2Account (native library "om" and the sign-in server, which
 * can't be had): a login with the token that the login page handed over is accepted for the user
 * name it comes with (the account is reported signed in and the sync stand-in starts for that
 * user); a logout signs the account and the sync stand-in out and is
 * reported as done.
 */
@Implements(OAuth2Account.class)
public class ShadowOAuth2Account {
    private static long nextPtr = 1;
    private static final Set<Long> loggedIn = new HashSet<>();

    @RealObject
    private OAuth2Account account;

    @Implementation
    protected long nativeInit() {
        synchronized (ShadowOAuth2Account.class) {
            return nextPtr++;
        }
    }

    @Implementation
    protected boolean nativeIsLoggedIn(long nativePtr) {
        return loggedIn.contains(nativePtr);
    }

    @Implementation
    protected void nativeLoginWithToken(long nativePtr, String userName, String token) {
        loggedIn.add(nativePtr);
        try {
            Class<?> resultClass = Class.forName("com.opera.android.oauth2.LoginResult", true,
                    OAuth2Account.class.getClassLoader());
            Method forUser = resultClass.getDeclaredMethod("forUser", String.class);
            forUser.setAccessible(true);
            Object result = forUser.invoke(null, userName);
            Method onLogin = OAuth2Account.class.getDeclaredMethod("onLogin", long.class, resultClass);
            onLogin.setAccessible(true);
            onLogin.invoke(null, nativePtr, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        NativeSyncManager.signedIn(userName);
    }

    @Implementation
    protected void nativeLogout(long nativePtr) {
        loggedIn.remove(nativePtr);
        NativeSyncManager.signedOut();
        try {
            Method onLoggedOut = OAuth2Account.class.getDeclaredMethod("onLoggedOut");
            onLoggedOut.setAccessible(true);
            onLoggedOut.invoke(account);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
