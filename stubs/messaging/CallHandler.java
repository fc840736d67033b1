// Stands in for the host's handler of a channel's calls.
package messaging;

public interface CallHandler {
  void onMethodCall(ChannelCall call, CallResult result);
}
