package ink.bridge;

/** A failure carrying an error code next to its message. */
public final class RecognitionException extends Exception {
  /**
   * Codes used include "unavailable", "model_unavailable", "bad_args" and "recognize_failed".
   */
  public final String errorCode;

  public RecognitionException(String errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }
}
