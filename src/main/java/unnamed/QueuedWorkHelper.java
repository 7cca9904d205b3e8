/*
 * Registers and removes runnables with the platform QueuedWork class through reflection, choosing
 * the method names once at class load. When no name pair is found, or the lookup throws, both
 * method fields end up null and post and cancel fall back to a local concurrent queue. drain runs
 * whatever reached that local queue, so it has effect only in the fallback case.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Registers finishers with android.app.QueuedWork through reflection, and
 * falls back to a local queue when the framework methods are not available.
 */
public final class QueuedWorkHelper {

	    /**
	     * Runnables queued when the framework methods are not available.
	     */
	    private static final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();

	    /**
	     * The add(Runnable)
	     */
	    private static Method addMethod;

	    /**
	     * The remove(Runnable)
	     */
	    private static Method removeMethod;

	    static {
	        try {
	            Class<?> queuedWork = Class.forName("android.app.QueuedWork");

	            Pair<String, String> addRemove8_1 = new Pair<String, String>("add", "remove");
	            Pair<String, String> addRemove8_0 = new Pair<String, String>("addFinisher", "removeFinisher");

	            List<Pair<String, String>> addRemoves;
	            // Above N_MR1 the addFinisher/removeFinisher pair is tried first and add/remove
	            // second; older releases try only add/remove.
	            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
	                addRemoves = Arrays.asList(addRemove8_0, addRemove8_1);
	            } else {
	                addRemoves = Collections.singletonList(addRemove8_1);
	            }

	            for (Pair<String, String>  ar : addRemoves) {
	                try {
	                    // Both lookups must succeed for the same pair before the loop stops; if
	                    // remove is missing, addMethod may still hold that pair's add until the
	                    // next pair overwrites it.
	                    addMethod = queuedWork.getDeclaredMethod(ar.first, Runnable.class);
	                    addMethod.setAccessible(true);
	                    removeMethod = queuedWork.getDeclaredMethod(ar.second, Runnable.class);
	                    removeMethod.setAccessible(true);
	                    break;
	                } catch (NoSuchMethodException nsme) {
	                }
	            }

	            // A field still null here means no pair fully matched; throwing sends that case
	            // through the report-and-reset handler below.
	            if (addMethod == null || removeMethod == null) {
	                throw new ReportException("Missing method");
	            }
	        } catch (Exception e) {
	            CrashReporter.report(e);
	            // Nulling both fields keeps post and cancel consistent: either both use reflection
	            // or both use the local queue.
	            addMethod = null;
	            removeMethod = null;
	        }
	    }

	    /**
	     * Runs and removes all locally queued work items.
	     */
	    public static void drain() {
	        Runnable work;

	        // poll removes each item before running it, so a runnable that posts more work in
	        // fallback mode adds to the queue this same loop is draining.
	        while ((work = pendingTasks.poll()) != null) {
		    work.run();
	        }
	    }

	    /**
	     * Add a finisher for this runnable to be waited for.
	     */
	    public static void post(final Runnable runnable) {
	        if (addMethod != null) {
	            invokeSafely(addMethod, runnable);
	        } else {
	            pendingTasks.add(runnable);
	        }
	    }

	    private static void invokeSafely(Method method, Runnable runnable) {
	        try {
	            // The methods are static, so the receiver is null; access and target exceptions
	            // are swallowed, so a failed registration is silent to the caller.
	            method.invoke(null, runnable);
	        } catch (IllegalAccessException iae) {
	        } catch (InvocationTargetException jite) {
	        }
	    }

	    /**
	     * Remove a previously added finisher.
	     */
	    public static void cancel(Runnable runnable) {
	        if (removeMethod != null) {
	            invokeSafely(removeMethod, runnable);
	        } else {
	            pendingTasks.remove(runnable);
	        }
	    }
	}
