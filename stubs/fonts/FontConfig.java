// Stands in for the emoji library's font config.
package fonts;

public final class FontConfig {
  public final FontMetadataLoader loader;

  public FontConfig(FontMetadataLoader loader) {
    this.loader = loader;
  }
}
