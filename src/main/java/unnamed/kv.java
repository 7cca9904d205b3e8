/*
 * Declares only abstract methods, so every behaviour comes from subclasses. Many share the names
 * a, b or c and differ by parameter types, so the argument types fix the overload at compile time.
 * For example, a(String) and a(int) both return a Fragment, while a() returns ll.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class kv {

    public abstract void a(kx listener);

    public abstract void a(kx listener,
                           boolean flag);

    public abstract void a(ky listener);

    public abstract void b(ky listener);

    public abstract Fragment a(String tag);

    public abstract Fragment a(int id);

    public abstract void b(int id);

    public abstract boolean h();

    public abstract kw c(int index);

    public abstract int e();

    public abstract boolean a(String name,
                              int flags);

    public abstract ll a();

    public abstract void c();

    /**
     * This overload and the next take the same Bundle and String; one returns a Fragment and the
     * other also takes one.
     */
    public abstract Fragment a(Bundle state,
                               String key);

    public abstract void a(Bundle state,
                           String key,
                           Fragment fragment);

    public abstract boolean b();

    public abstract List<Fragment> f();

    public abstract boolean g();

    public abstract boolean d();

    public abstract void a(String prefix,
                           FileDescriptor fd,
                           PrintWriter writer,
                           String[] args);
}
