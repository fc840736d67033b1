// Stands in for the emoji library's loading callback.
package fonts;

import java.util.concurrent.ThreadPoolExecutor;

import loading.LoaderCallback;

/** Forwards the outcome, then shuts the executor down. */
public final class LoaderStartTask extends LoaderCallback {
  public final LoaderCallback callback;
  public final ThreadPoolExecutor executor;

  public LoaderStartTask(LoaderCallback callback, ThreadPoolExecutor executor) {
    this.callback = callback;
    this.executor = executor;
  }

  @Override
  public void onLoaded(Object font) {
    callback.onLoaded(font);
    executor.shutdown();
  }

  @Override
  public void onFailed(Throwable error) {
    callback.onFailed(error);
    executor.shutdown();
  }
}
