package ink.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import context.SdkContext;

import handlers.ReplyResult;

import ink.InkModel;

import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Serves the ink channel: "recognize" runs on a thread of its own. */
public final class InkRecognizer implements CallHandler {
  public final Object registry;
  public Object activeRecognizer;
  public Object activeLanguage;
  public final Object mainHandler = new Handler(Looper.getMainLooper());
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
      String language = (String) call.argument("language");
      executor.execute(new TaskRunnable(new InkRecognitionTask(this, language, call), this, result, 0));
    } else {
      ((ReplyResult) result).notImplemented();
    }
  }
}
