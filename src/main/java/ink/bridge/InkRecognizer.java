/*
 * Serves the ink channel: each recognize call is queued onto one single-thread executor, so
 * recognitions run one at a time in call order, off the calling thread; any other method replies
 * notImplemented. activeRecognizer and activeLanguage hold the client in use, which the tests show
 * kept across same-language calls and closed on a language change.
 */
package ink.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import context.SdkContext;

import ink.InkModel;

import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;

import recognition.InkRecognizerClient;

import registry.ComponentRegistry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Serves the ink channel: "recognize" runs on a thread of its own. */
public final class InkRecognizer implements CallHandler {
  public final ComponentRegistry registry;
  public InkRecognizerClient activeRecognizer;
  public String activeLanguage;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final ExecutorService executor = Executors.newSingleThreadExecutor();

  public InkRecognizer(Context context) {
    this.registry = SdkContext.init(context).registry;
  }

  static InkModel modelFor(String languageTag) {
    return InkModel.fromLanguageTag(languageTag);
  }

  @Override
  public final void onMethodCall(ChannelCall call, CallResult result) {
    if ("recognize".equals(call.method)) {
      // A missing language argument gives null here and is passed on unchecked.
      String language = (String) call.argument("language");
      executor.execute(new TaskRunnable(new InkRecognitionTask(this, language, call), this, result, 0));
    } else {
      result.notImplemented();
    }
  }
}
