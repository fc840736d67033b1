// Stands in for the ink SDK's recognizer options.
package ink;

/** The model a recognizer uses, unused. */
public final class RecognizerOptions {
  public RecognizerOptions(InkModel model) {}
}
