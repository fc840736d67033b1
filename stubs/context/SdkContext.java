// Stands in for the ink SDK's context of components.
package context;

import android.content.Context;

import ink.InkModel;

import models.ModelManager;

import recognition.RecognizerFactory;

import registry.ComponentRegistry;

/** The SDK's components for the app's Context. */
public final class SdkContext {
  private static SdkContext instance;
  public final ComponentRegistry registry = new ComponentRegistry();

  public static synchronized SdkContext init(Context context) {
    ModelManager models = new ModelManager(context);
    RecognizerFactory factory = new RecognizerFactory();
    instance = new SdkContext();
    instance.registry.providers.put(InkModel.class, () -> models);
    instance.registry.providers.put(RecognizerFactory.class, () -> factory);
    return instance;
  }

  /**
   * Gives null before init in this stub, whereas ML Kit's MlKitContext.getInstance throws
   * IllegalStateException.
   */
  public static synchronized SdkContext getInstance() {
    return instance;
  }

  public Object get(Class type) {
    return registry.providers.get(type).get();
  }
}
