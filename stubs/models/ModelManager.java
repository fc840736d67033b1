// Stands in for the ink SDK's model downloads.
package models;

import android.content.Context;

import ink.InkModel;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** A model is downloaded when its file is in files/models. */
public final class ModelManager {
  public final Context context;

  public ModelManager(Context context) {
    this.context = context;
  }

  public Future isDownloaded(InkModel model) {
    File file = new File(context.getFilesDir(), "models/" + model.languageTag);
    return CompletableFuture.completedFuture(file.isFile());
  }
}
