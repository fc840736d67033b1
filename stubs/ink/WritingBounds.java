// Stands in for the ink SDK's writing area.
package ink;

/** The size of the area written in, unused. */
public final class WritingBounds {
  public WritingBounds(float width, float height) {}
}
