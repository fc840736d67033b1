// Stands in for the emoji library's lookup of the font provider.
package fontconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fonts.FontConfig;
import fonts.FontMetadataLoader;

import java.util.List;

/** Finds the emoji font provider; null when there is none. */
public final class FontConfigFactory {
  public static FontConfig create(Context context) {
    Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
    List<ResolveInfo> found = context.getPackageManager().queryIntentContentProviders(intent, 0);
    if (found.isEmpty()) {
      return null;
    }
    Uri font = Uri.parse("content://" + found.get(0).providerInfo.authority);
    return new FontConfig(new FontMetadataLoader(context, font));
  }
}
