package om;

import com.opera.android.oauth2.OAuth2Account;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;

/**
 * Stand-in for the native side of OAuth2Account (native library "om" and the sign-in server, which
 * can't be had): an account is never signed in; a login attempt is answered with a service error
 * and a logout is reported as done.
 */
@Implements(OAuth2Account.class)
public class ShadowOAuth2Account {
    /** The status code of a failed service call (ServiceStatus.SERVICE_ERROR). */
    private static final int SERVICE_ERROR = 1;
    private static long nextPtr = 1;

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
        return false;
    }

    @Implementation
    protected void nativeLoginWithToken(long nativePtr, String userName, String token) {
        try {
            Class<?> resultClass = Class.forName("com.opera.android.oauth2.LoginResult", true,
                    OAuth2Account.class.getClassLoader());
            Method forError = resultClass.getDeclaredMethod("forError", int.class);
            forError.setAccessible(true);
            Object result = forError.invoke(null, SERVICE_ERROR);
            Method onLogin = OAuth2Account.class.getDeclaredMethod("onLogin", long.class, resultClass);
            onLogin.setAccessible(true);
            onLogin.invoke(null, nativePtr, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void nativeLogout(long nativePtr) {
        try {
            Method onLoggedOut = OAuth2Account.class.getDeclaredMethod("onLoggedOut");
            onLoggedOut.setAccessible(true);
            onLoggedOut.invoke(account);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
