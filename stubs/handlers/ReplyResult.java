// Stands in for the host's reply to a channel call.
package handlers;

import messaging.CallResult;

/** Takes one reply to a call. */
public interface ReplyResult extends CallResult {
  void success(Object result);

  void error(String code, String message, Object details);

  void notImplemented();
}
