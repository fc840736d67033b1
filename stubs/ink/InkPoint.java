// Stands in for the ink SDK's point.
package ink;

public final class InkPoint {
  public InkPoint(float x, float y) {}
}
