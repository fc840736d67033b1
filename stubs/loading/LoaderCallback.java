// Stands in for the emoji library's loader callback.
package loading;

/** Told when the font is loaded or has failed. */
public abstract class LoaderCallback {
  public abstract void onLoaded(Object font);

  public abstract void onFailed(Throwable error);
}
