// Stands in for the ink SDK's stroke.
package ink;

import com.google.android.gms.internal.mlkit_vision_digital_ink.K1_2;

public final class InkStroke {
  public final K1_2 points;

  public InkStroke(K1_2 points) {
    this.points = points;
  }
}
