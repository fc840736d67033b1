package util;

/** Throws NullPointerException for a null argument. */
public final class Checks {
  public static Object checkNotNull(Object reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
