// Stands in for the ink SDK's recognition context.
package ink;

/** The text before a line, and its area, unused. */
public final class LineContext {
  public final String preContext;

  public LineContext(String preContext, WritingBounds bounds) {
    this.preContext = preContext;
  }
}
