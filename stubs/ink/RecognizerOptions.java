// Stands in for the ink SDK's recognizer options.
package ink;

public final class RecognizerOptions {
  public RecognizerOptions(InkModel model) {}
}
