// Stands in for the ink SDK's component provider.
package inject;

/** Provides one component. */
public interface ComponentProvider {
  Object get();
}
