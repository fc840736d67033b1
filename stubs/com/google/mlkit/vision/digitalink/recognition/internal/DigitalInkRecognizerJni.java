// Stands in for the ink SDK's native model, which cannot run here.
package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;

import ink.InkDrawing;
import ink.InkModel;
import ink.InkStroke;
import ink.LineContext;

import java.util.ArrayList;

import results.RecognitionOutcome;

/** One letter a stroke: 'a' for one point, 'b' for two...; score 1 / (1 + strokes). */
public final class DigitalInkRecognizerJni {
  public volatile LineContext lastContext;

  public DigitalInkRecognizerJni(InkModel model) {}

  public RecognitionOutcome recognize(InkDrawing drawing, LineContext context) {
    lastContext = context;
    ArrayList candidates = new ArrayList();
    String text = "";
    for (Object stroke : drawing.strokes) {
      text += (char) ('a' + (((InkStroke) stroke).points.size() - 1) % 26);
    }
    if (!text.isEmpty()) {
      candidates.add(new RecognitionCandidate(text, 1f / (1 + text.length())));
    }
    return new RecognitionOutcome(candidates);
  }
}
