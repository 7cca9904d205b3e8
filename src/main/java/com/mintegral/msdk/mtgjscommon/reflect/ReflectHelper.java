/*
 * Wraps Java reflection in three steps: forName loads a class into a ReflectClass, getMethod finds
 * one of its declared methods as a ReflectMethod with access checks turned off, and invoke calls
 * it. Failures in the first two steps become a ReflectException handed to handleError, which
 * rethrows unless the static errorPolicy asks to ignore it. When the error is ignored, the chain
 * carries on holding a null class or method.
 */
package com.mintegral.msdk.mtgjscommon.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ThrowableUtils;

public final class ReflectHelper
{
    /**
     * While this is null, every load or lookup error is thrown to the caller.
     */
    private static ErrorPolicy errorPolicy;

    public static <T> ReflectClass<T> forName(ClassLoader paramClassLoader, String paramString)
        throws ReflectError.ReflectException
    {
        try
        {
            ReflectClass localReflectClass = new ReflectClass(paramClassLoader.loadClass(paramString));
            return localReflectClass;
        }
        catch (Exception localException)
        {
            handleError(new ReflectError.ReflectException(localException));
            // Reached only when the policy ignores the error; later getMethod calls on this
            // wrapper then yield a ReflectMethod whose method is null.
            return new ReflectClass(null);
        }
    }

    // Rethrows the error unless a policy is set that chooses to ignore it
    static void handleError(ReflectError.ReflectException paramReflectException)
        throws ReflectError.ReflectException
    {
        if (errorPolicy == null || !errorPolicy.shouldIgnore())
            throw paramReflectException;
    }

    public static abstract interface ErrorPolicy
    {
        public abstract boolean shouldIgnore();

    }



    public static abstract class ReflectError
    {
        /**
         * Extends Throwable directly, so it is a checked type that callers must declare or catch.
         */
        public static final class ReflectException extends Throwable
        {
            private Class<?> targetClass;
            private String methodName;

            public ReflectException(Exception paramException)
            {
                super(paramException);
            }

            public final void setTargetClass(Class<?> paramClass)
            {
                this.targetClass = paramClass;
            }

            public final void setMethodName(String paramString)
            {
                this.methodName = paramString;
            }

            @Override
            public final String toString()
            {
                // The constructor sets no message of its own, so the cause's text follows the
                // class name and a colon.
                if (getCause() != null) return getClass().getName() + ": " + getCause();
                return super.toString();
            }
        }
    }

    public static final class ReflectClass<C>
    {
        protected Class<C> type;

        public ReflectClass(Class<C> paramClass)
        {
            this.type = paramClass;
        }

        public final ReflectHelper.ReflectMethod getMethod(String paramString, Class<?>... paramVarArgs)
            throws ReflectError.ReflectException
        {
            return new ReflectHelper.ReflectMethod(this.type, paramString, paramVarArgs);
        }
    }

    public static final class ReflectMethod
    {
        protected final Method method;

        ReflectMethod(Class<?> paramClass, String paramString, Class<?>[] paramVarArgs)
            throws ReflectError.ReflectException
        {
            Method localMethod = null;
            if (paramClass == null) {
                this.method = null;
            } else {
                try
                {
                    // Finds only methods declared on this class itself, not inherited ones, and
                    // the parameter types must match exactly; setAccessible lets private ones be
                    // called.
                    localMethod = paramClass.getDeclaredMethod(paramString, paramVarArgs);
                    localMethod.setAccessible(true);
                }
                catch (NoSuchMethodException localNoSuchMethodException)
                {
                    ReflectError.ReflectException localReflectException = new ReflectError.ReflectException(localNoSuchMethodException);
                    localReflectException.setTargetClass(paramClass);
                    localReflectException.setMethodName(paramString);
                    ReflectHelper.handleError(localReflectException);
                }
                finally {
                    // The finally block runs on both paths, so an ignored lookup failure leaves
                    // the method null.
                    this.method = localMethod;
                }
            }
        }

        public final Object invoke(Object paramObject, Object... paramArrayOfObject)
            throws IllegalArgumentException, InvocationTargetException
        {
            try
            {
                Object localObject = this.method.invoke(paramObject, paramArrayOfObject);
                return localObject;
            }
            catch (IllegalAccessException localIllegalAccessException)
            {
                // An access failure is only logged, and null comes back just as it does for a void
                // method.
                ThrowableUtils.printStackTrace(localIllegalAccessException);
            }
            return null;
        }
    }
}
