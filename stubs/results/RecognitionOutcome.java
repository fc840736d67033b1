// Stands in for the ink SDK's recognition result.
package results;

import java.util.List;

/** The candidates of a recognition, best first. */
public final class RecognitionOutcome {
  public final List candidates;

  public RecognitionOutcome(List candidates) {
    this.candidates = candidates;
  }
}
