// Stands in for the host's reply to a channel call.
package handlers;

import messaging.CallResult;

public interface ReplyResult extends CallResult {}
