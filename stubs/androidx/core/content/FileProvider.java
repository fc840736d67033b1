// Stands in for androidx's FileProvider, which is not served here.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.net.URLConnection;
import java.nio.file.Path;

/** Serves the app's files and cache dirs under content URIs. */
public class FileProvider extends ContentProvider {
  public static Uri getUriForFile(Context context, String authority, File file) {
    Path path = file.toPath().toAbsolutePath().normalize();
    // Unlike androidx, which maps roots named in its paths XML, this stub maps only the files and
    // cache dirs, prefixed by their own names.
    for (File root : new File[] {context.getFilesDir(), context.getCacheDir()}) {
      Path base = root.toPath().toAbsolutePath().normalize();
      if (path.startsWith(base)) {
        String relative = root.getName() + "/" + base.relativize(path);
        return new Uri.Builder().scheme("content").authority(authority).path(relative).build();
      }
    }
    throw new IllegalArgumentException("no root holds " + path);
  }

  @Override
  public String getType(Uri uri) {
    return URLConnection.guessContentTypeFromName(uri.getPath());
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String where, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String where, String[] args) {
    return 0;
  }
}
