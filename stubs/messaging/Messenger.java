// Stands in for the host's messenger.
package messaging;

import handlers.ReplyResult;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands calls to channel handlers; keeps each message sent as channel and text. */
public final class Messenger {
  public final Map<String, CallHandler> handlers = new HashMap<>();
  public final List<String> sent = new ArrayList<>();

  public void setHandler(String channel, CallHandler handler) {
    handlers.put(channel, handler);
  }

  public void call(String channel, ChannelCall call, ReplyResult result) {
    CallHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }

  public synchronized void send(String channel, ByteBuffer message) {
    sent.add(channel + " " + new String(message.array()));
  }
}
