package unnamed;

//Basic IDisposable
public interface Disposable { void dispose();
    
    }
