// Stands in for the ink SDK's point.
package ink;

/** A point of a stroke, only counted. */
public final class InkPoint {
  public InkPoint(float x, float y) {}
}
