// Stands in for the host's call result type.
package messaging;

/** Takes one reply to a call. */
public interface CallResult {
  void success(Object result);

  void error(String code, String message, Object details);

  void notImplemented();
}
