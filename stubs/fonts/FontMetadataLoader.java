// Stands in for the emoji library's font loader.
package fonts;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.concurrent.Executor;

import loading.LoaderCallback;

/** Reads the font's bytes from its provider on the executor. */
public final class FontMetadataLoader {
  public final Object lock = new Object();
  public Executor executor;
  public final Context context;
  public final Uri font;

  public FontMetadataLoader(Context context, Uri font) {
    this.context = context;
    this.font = font;
  }

  public void load(LoaderCallback callback) {
    executor.execute(
        () -> {
          try (InputStream in = context.getContentResolver().openInputStream(font)) {
            callback.onLoaded(in.readAllBytes());
          } catch (Exception e) {
            callback.onFailed(e);
          }
        });
  }
}
