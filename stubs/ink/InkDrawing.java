// Stands in for the ink SDK's drawing.
package ink;

import com.google.android.gms.internal.mlkit_vision_digital_ink.ImmutableList;

/** The strokes of one line. */
public final class InkDrawing {
  public final ImmutableList strokes;

  public InkDrawing(ImmutableList strokes) {
    this.strokes = strokes;
  }
}
