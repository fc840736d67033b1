// Stands in for the ink SDK's recognizer client.
package recognition;

import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;

import ink.InkDrawing;
import ink.LineContext;
import ink.RecognizerOptions;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Recognizes drawings on its executor until closed. */
public final class InkRecognizerClient {
  public final DigitalInkRecognizerJni jni;
  public final Executor executor;
  public volatile boolean closed;

  /**
   * The options argument is ignored in this stub, whereas ML Kit's recognizer takes its model from
   * its options.
   */
  public InkRecognizerClient(DigitalInkRecognizerJni jni, RecognizerOptions options, Executor executor) {
    this.jni = jni;
    this.executor = executor;
  }

  public Future recognize(InkDrawing drawing, LineContext context) {
    if (closed) {
      throw new IllegalStateException("recognizer closed");
    }
    return CompletableFuture.supplyAsync(() -> jni.recognize(drawing, context), executor);
  }

  public void close() {
    closed = true;
  }
}
