// Stands in for the ink SDK's writing area.
package ink;

public final class WritingBounds {
  public WritingBounds(float width, float height) {}
}
