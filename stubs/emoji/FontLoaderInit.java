// Stands in for the emoji library's font loading setup.
package emoji;

/** The Context the emoji font is loaded for. */
public final class FontLoaderInit {
  public final android.content.Context context;

  public FontLoaderInit(android.content.Context context) {
    this.context = context;
  }
}
