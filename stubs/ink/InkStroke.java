// Stands in for the ink SDK's stroke.
package ink;

import com.google.android.gms.internal.mlkit_vision_digital_ink.ImmutableList;

public final class InkStroke {
  public final ImmutableList points;

  public InkStroke(ImmutableList points) {
    this.points = points;
  }
}
