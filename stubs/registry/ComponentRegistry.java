// Stands in for the ink SDK's component registry.
package registry;

import inject.ComponentProvider;

import java.util.HashMap;
import java.util.Map;

/** The providers of the SDK's components, by class. */
public final class ComponentRegistry {
  public final Map<Class, ComponentProvider> providers = new HashMap<>();
}
