/*
 * Turns handwritten lines sent over a channel call into recognized text, one line at a time, using
 * an on-device digital-ink model for one language. produce() first checks that a model exists and
 * is downloaded. It then reuses or replaces the recognizer client cached on the shared
 * InkRecognizer, so consecutive tasks for the same language share one client. Each line's
 * flattened strokes become an InkDrawing, recognized with a LineContext holding up to 20 trailing
 * characters of earlier results, and the returned texts and scores line up by index with the input
 * lines.
 */
package ink.bridge;

import collections.EmptyCollection;
import collections.MapFactory;

import com.google.android.gms.internal.mlkit_vision_digital_ink.ImmutableList;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;

import context.SdkContext;

import functions.Producer;

import ink.InkDrawing;
import ink.InkModel;
import ink.InkPoint;
import ink.InkStroke;
import ink.LineContext;
import ink.RecognizerOptions;
import ink.WritingBounds;

import inject.ComponentProvider;

import messaging.ChannelCall;

import models.ModelManager;

import recognition.InkRecognizerClient;
import recognition.RecognizerFactory;

import results.RecognitionOutcome;

import text.StringChecks;

import tuples.PairValue;

import util.Checks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Recognizes each entry of the call's "lines" argument with the model for the language, passing
 * the tail of the text recognized so far as pre-context. Returns the texts, the scores and a
 * recognizer version.
 */
public final class InkRecognitionTask implements Producer {
  /**
   * Cap on the pre-context length; when 25 characters have built up, only the last 20 are kept.
   */
  private static final int MAX_PRE_CONTEXT_CHARS = 20;

  /**
   * Shared holder of the cached client and its language; produce() reads and replaces these
   * fields, so tasks on one recognizer see each other's client.
   */
  public final InkRecognizer recognizer;
  public final String languageTag;
  public final ChannelCall call;

  public InkRecognitionTask(InkRecognizer recognizer, String languageTag, ChannelCall call) {
    this.recognizer = recognizer;
    this.languageTag = languageTag;
    this.call = call;
  }

  @Override
  public final Object produce() {
    try {
      // A null model means the language tag is not supported, and the call fails with
      // "unavailable" before any client work.
      InkModel model = InkRecognizer.modelFor(languageTag);
      if (model == null) {
        throw new RecognitionException("unavailable", "unsupported language ".concat(languageTag));
      }
      ComponentProvider modelManagerProvider =
          recognizer.registry.providers.get(InkModel.class);
      Checks.checkNotNull(modelManagerProvider);
      // Tasks.await blocks this thread until the download check finishes; a false answer fails
      // with "model_unavailable" instead of building a client for a missing model.
      if (!(Boolean)
          Tasks.await(
              ((ModelManager) modelManagerProvider.get()).isDownloaded(model))) {
        throw new RecognitionException(
            "model_unavailable", "model for " + languageTag + " not downloaded");
      }

      // Reuse the cached recognizer only while it serves the same language.
      InkRecognizerClient client = recognizer.activeRecognizer;
      if (client == null
          || !Objects.equals(recognizer.activeLanguage, languageTag)) {
        RecognizerOptions options = new RecognizerOptions(model);
        RecognizerFactory factory =
            (RecognizerFactory) SdkContext.getInstance().get(RecognizerFactory.class);
        client =
            new InkRecognizerClient(
                factory.jniLoader.load(model),
                options,
                (Executor) factory.executors.provider.get());
        // The new client is built before the old one is closed, and both fields are updated
        // together so activeLanguage names the language of activeRecognizer.
        InkRecognizerClient previous = recognizer.activeRecognizer;
        if (previous != null) {
          previous.close();
        }
        recognizer.activeRecognizer = client;
        recognizer.activeLanguage = languageTag;
      }

      // A missing "lines" argument fails with "bad_args"; a missing or non-list "strokes" value
      // counts as a line with no strokes.
      List lines = (List) call.argument("lines");
      if (lines == null) {
        throw new RecognitionException("bad_args", "lines missing");
      }
      ArrayList texts = new ArrayList<>(lines.size());
      ArrayList scores = new ArrayList<>(lines.size());
      String preContext = "";
      for (Map line : (List<Map>) lines) {
        Object[] strokes = new Object[4];
        Object strokesValue = line.get("strokes");
        List rawStrokes = strokesValue instanceof List ? (List) strokesValue : null;
        if (rawStrokes == null) {
          rawStrokes = EmptyCollection.INSTANCE;
        }
        // Lines with too many strokes are skipped with an empty result.
        if (rawStrokes.size() > 3000) {
          // Adding an entry for the skipped line keeps texts and scores aligned with the input;
          // the pre-context stays unchanged.
          texts.add("");
          scores.add(null);
          continue;
        }
        int strokeCount = 0;
        for (double[] flat : (List<double[]>) rawStrokes) {
          // Arrays shorter than two values hold no full point and add no stroke.
          if (flat.length < 2) {
            continue;
          }
          Object[] points = new Object[4];
          int pointCount = 0;
          // Coordinates come flattened as x0, y0, x1, y1, ...
          for (int i = 0; i + 1 < flat.length; i += 2) {
            // With an odd length such as 5 values, i takes 0 and 2, so two points are made and the
            // last value is dropped.
            InkPoint point = new InkPoint((float) flat[i], (float) flat[i + 1]);
            // The buffer starts with four slots and grows only when the next point would not fit;
            // copyOf then keeps just the filled slots.
            int capacity = ImmutableList.expandedCapacity(points.length, pointCount + 1);
            if (capacity > points.length) {
              points = Arrays.copyOf(points, capacity);
            }
            points[pointCount++] = point;
          }
          InkStroke stroke = new InkStroke(ImmutableList.copyOf(pointCount, points));
          int capacity = ImmutableList.expandedCapacity(strokes.length, strokeCount + 1);
          if (capacity > strokes.length) {
            strokes = Arrays.copyOf(strokes, capacity);
          }
          strokes[strokeCount++] = stroke;
        }
        Object widthValue = line.get("w");
        Number wn = widthValue instanceof Number ? (Number) widthValue : null;
        float width = wn != null ? wn.floatValue() : 0f;
        Object heightValue = line.get("h");
        Number hn = heightValue instanceof Number ? (Number) heightValue : null;
        float height = hn != null ? hn.floatValue() : 0f;
        if (preContext == null) {
          throw new NullPointerException("Null preContext");
        }
        // Missing or non-numeric "w" and "h" read as 0, and bounds are passed only when both are
        // positive; otherwise the context carries just the pre-context.
        LineContext context =
            new LineContext(
                preContext,
                width > 0 && height > 0 ? new WritingBounds(width, height) : null);
        RecognitionOutcome result;
        try {
          result =
              (RecognitionOutcome)
                  Tasks.await(
                      client.recognize(
                          new InkDrawing(ImmutableList.copyOf(strokeCount, strokes)), context));
        } catch (Exception e) {
          // Any recognition error, including a failed or interrupted wait, becomes
          // "recognize_failed", using toString when the exception has no message.
          String msg = e.getMessage();
          throw new RecognitionException("recognize_failed", msg != null ? msg : e.toString());
        }
        List candidates = result.candidates;
        // Only the first candidate is used; with none the text is "" and the score null, and a
        // present score is widened to Double.
        RecognitionCandidate top =
            (RecognitionCandidate) (candidates.isEmpty() ? null : candidates.get(0));
        String text = top != null && top.text != null ? top.text : "";
        texts.add(text);
        Float score = top != null ? top.score : null;
        scores.add(score != null ? score.doubleValue() : null);
        // Only a non-blank line is carried forward as pre-context.
        if (!StringChecks.isBlank(text)) {
          Object separatorValue = line.get("ctxSep");
          String separator = separatorValue instanceof String ? (String) separatorValue : null;
          if (separator == null) {
            separator = "";
          }
          // Example: pre-context "abc", text "hello" and separator " " give "abchello " (9 chars),
          // kept whole; a 26-char carry keeps its last 20.
          String carry = preContext + text + separator;
          int length = carry.length();
          preContext = carry.substring(length - Math.min(MAX_PRE_CONTEXT_CHARS, length));
        }
      }
      // The version string joins a fixed prefix with the language tag, so it differs per language.
      return MapFactory.fromPairs(
          new PairValue[] {
            new PairValue("texts", texts),
            new PairValue("scores", scores),
            new PairValue("recognizerVersion", "mlkit-19.0.0+oaklet-3:".concat(languageTag))
          });
    } catch (Throwable t) {
      // Every failure, the checked RecognitionException included, leaves produce() unwrapped.
      throw rethrow(t);
    }
  }

  /** Throws any throwable without declaring it, since produce() declares no checked exceptions. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
