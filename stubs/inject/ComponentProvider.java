// Stands in for the ink SDK's component provider.
package inject;

public interface ComponentProvider {
  Object get();
}
