package unnamed;

public interface CancelableCallback extends DownloadCallback {
   void cancel();
}
