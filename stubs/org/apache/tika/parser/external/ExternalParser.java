// Stands in for Tika's ExternalParser, whose metadata extraction is private.
package org.apache.tika.parser.external;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tika.metadata.Metadata;

/** Reads metadata from a tool's output by patterns; with no name, group 1 names group 2. */
public final class ExternalParser {
  public final Map<Pattern, String> patterns;

  public ExternalParser(Map<Pattern, String> patterns) {
    this.patterns = patterns;
  }

  public static void extractMetadata(ExternalParser parser, InputStream stream, Metadata metadata) {
    try (Scanner lines = new Scanner(stream)) {
      while (lines.hasNextLine()) {
        String line = lines.nextLine();
        for (Map.Entry<Pattern, String> entry : parser.patterns.entrySet()) {
          Matcher m = entry.getKey().matcher(line);
          if (m.find()) {
            boolean named = !entry.getValue().isEmpty();
            metadata.add(named ? entry.getValue() : m.group(1), m.group(named ? 1 : 2));
          }
        }
      }
    }
  }
}
