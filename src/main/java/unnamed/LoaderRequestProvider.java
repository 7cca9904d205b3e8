package unnamed;

/** Hands out the current feed request settings (LoaderRequest) to observers as they change. */
public interface LoaderRequestProvider {
    void addObserver(ValueObserver<LoaderRequest> observer);
}
