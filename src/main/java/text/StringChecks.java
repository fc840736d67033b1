package text;

/** Checks whether text is empty or only whitespace. */
public final class StringChecks {
  public static boolean isBlank(CharSequence text) {
    return text.chars().allMatch(Character::isWhitespace);
  }
}
