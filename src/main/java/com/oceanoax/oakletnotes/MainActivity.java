/*
 * Registers one handler per channel on its Messenger at creation and queues the text or URI each
 * intent carries, in arrival order, for app/inbound to hand out; the launch intent takes the same
 * onNewIntent path.
 */
package com.oceanoax.oakletnotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ink.bridge.InkRecognizer;
import ink.bridge.IntentMethodHandler;

import messaging.Messenger;

import java.util.ArrayList;
import java.util.List;

/** The app's screen: serves its channels and queues the items it is sent. */
public class MainActivity extends Activity {
  public final List<String> pendingInbound = new ArrayList<>();
  public boolean inboundDrained;
  public final Messenger messenger = new Messenger();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messenger.setHandler("app/inbound", new IntentMethodHandler(this, 0));
    messenger.setHandler("app/files", new IntentMethodHandler(this, 1));
    messenger.setHandler("app/notifications", new IntentMethodHandler(this, 2));
    messenger.setHandler("app/ink", new InkRecognizer(this));
    onNewIntent(getIntent());
  }

  /** Queues the shared text, else the data or stream URI. */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only ACTION_SEND reads EXTRA_TEXT; otherwise, or with no text, the data URI wins over
    // EXTRA_STREAM.
    Object item = Intent.ACTION_SEND.equals(intent.getAction()) ? intent.getStringExtra(Intent.EXTRA_TEXT) : null;
    if (item == null) {
      item = intent.getData() != null ? intent.getData() : intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }
    // Intents with none of these add nothing.
    if (item != null) {
      synchronized (pendingInbound) {
        pendingInbound.add(item.toString());
      }
    }
  }
}
