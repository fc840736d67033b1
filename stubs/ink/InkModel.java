// Stands in for the ink SDK's model identifier.
package ink;

import java.util.Arrays;
import java.util.Locale;

/** The model of a language tag whose language is an ISO 639 code. */
public final class InkModel {
  public final String languageTag;

  private InkModel(String languageTag) {
    this.languageTag = languageTag;
  }

  public static InkModel fromLanguageTag(String tag) {
    String language = Locale.forLanguageTag(tag).getLanguage();
    return Arrays.asList(Locale.getISOLanguages()).contains(language) ? new InkModel(tag) : null;
  }
}
