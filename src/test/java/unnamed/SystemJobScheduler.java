package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The system's job scheduler for tests (Robolectric's drops the work handed to a job): keeps the
 * work queued for the app's job services ({@link JobIntentService}) and runs it, as the system does, in a
 * created instance of the job's service. Listed in shadows= of robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class SystemJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Object[]> queued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queued) {
            queued.add(new Object[]{job, work});
        }
        return super.enqueue(job, work);
    }

    /** Drops the work that earlier tests left. */
    public static void clear() {
        synchronized (queued) {
            queued.clear();
        }
    }

    /** Runs the queued work, and the work that it queues, until none is left; returns how many ran. */
    public static int runJobs() {
        Map<String, Service> services = new HashMap<>();
        int count = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] next;
            synchronized (queued) {
                if (queued.isEmpty()) {
                    return count;
                }
                next = queued.remove(0);
            }
            String name = ((JobInfo) next[0]).getService().getClassName();
            Service service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, service);
            }
            handleWork((JobIntentService) service, ((JobWorkItem) next[1]).getIntent());
            count++;
        }
    }

    /** Calls the service's onHandleWork, which is protected, as the library's own worker does. */
    private static void handleWork(JobIntentService service, Intent intent) {
        try {
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, intent);
        } catch (InvocationTargetException e) {
            // What onHandleWork throws reaches the test as it is.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new AssertionError(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
