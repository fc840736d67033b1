// Stands in for the ink SDK's recognition candidate.
package com.google.mlkit.vision.digitalink.common;

/** A candidate text and its score. */
public final class RecognitionCandidate {
  public final String text;
  public final Float score;

  public RecognitionCandidate(String text, Float score) {
    this.text = text;
    this.score = score;
  }
}
