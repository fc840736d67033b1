// Stands in for the ink SDK's drawing.
package ink;

import com.google.android.gms.internal.mlkit_vision_digital_ink.K1_2;

/** The strokes of one line. */
public final class InkDrawing {
  public final K1_2 strokes;

  public InkDrawing(K1_2 strokes) {
    this.strokes = strokes;
  }
}
