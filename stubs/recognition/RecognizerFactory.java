// Stands in for the ink SDK's recognizer factory.
package recognition;

import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;

import ink.InkModel;

import inject.ComponentProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Loads models, and gives recognizers an executor of their own. */
public final class RecognizerFactory {
  public final Loader jniLoader = new Loader();
  public final Pool executors = new Pool();

  /** Loads a language's model. */
  public static final class Loader {
    public DigitalInkRecognizerJni load(InkModel model) {
      return new DigitalInkRecognizerJni(model);
    }
  }

  /** Provides the recognizers' executor. */
  public static final class Pool {
    private final Executor executor = Executors.newSingleThreadExecutor();
    public final ComponentProvider provider = () -> executor;
  }
}
