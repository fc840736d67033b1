// Stands in for the ink SDK's recognition candidate.
package com.google.mlkit.vision.digitalink.common;

/** A candidate text a and its score b. */
public final class RecognitionCandidate {
  public final String a;
  public final Float b;

  public RecognitionCandidate(String a, Float b) {
    this.a = a;
    this.b = b;
  }
}
