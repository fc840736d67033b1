/*
 * Kind 3 passes value to success; kind 4 uses the exception's errorCode as the error code; any
 * other kind uses the code "error".
 */
package callbacks;

import handlers.ReplyResult;

import ink.bridge.RecognitionException;

/** Replies kind 3 a result, 4 a RecognitionException, else an exception. */
public final class ResultDelivery implements Runnable {
  public final ReplyResult result;
  public final int kind;
  public final Object value;

  public ResultDelivery(ReplyResult result, int kind, Object value) {
    this.result = result;
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final void run() {
    if (kind == 3) {
      result.success(value);
    } else if (kind == 4) {
      result.error(((RecognitionException) value).errorCode, ((Exception) value).getMessage(), null);
    } else {
      String message = ((Exception) value).getMessage();
      // A null message falls back to value.toString(), so the error text is never null.
      result.error("error", message != null ? message : value.toString(), null);
    }
  }
}
