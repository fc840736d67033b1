/*
 * Builds TaskRunnables directly and runs each on the test thread, checking outcomes through stub
 * collaborators: a stream error (kind 1) and service event (kind 2) reach Messenger.sent, font
 * loading (kind 3) reports bytes or failure, a scheduler call decorates and stores an event, and
 * tool output (kind 5) fills Metadata.
 */
package ink.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.net.Uri;

import delivery.RemoteBackend;

import emoji.FontLoaderInit;

import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import loading.LoaderCallback;

import messaging.*;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.EventScheduler;

import storage.EventStore;

import streams.ServiceInfo;
import streams.StreamChannel;

import transport.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
  private final Messenger messenger = new Messenger();
  private final AtomicReference<StreamSink> active = new AtomicReference<>();
  /**
   * The inner EventChannel is the channel (messenger, "events", Codec); the outer is the owner
   * holding active, so sends arrive only from the active, unended sink.
   */
  private final StreamSink sink = new StreamSink(new EventChannel(null, active, new EventChannel(messenger, "events", new Codec())));
  private final StreamChannel stream = new StreamChannel("scan");
  private final Context context = RuntimeEnvironment.getApplication();
  private final Object[] font = new Object[1];

  {
    active.set(sink);
    stream.sink = sink;
  }

  @Test
  public void streamErrorReachesMessengerFromActiveSinkOnly() {
    new TaskRunnable(stream, "lost", 7, 1).run();
    active.set(new StreamSink(sink.owner));
    new TaskRunnable(stream, "replaced", null, 1).run();
    active.set(sink);
    sink.ended.set(true);
    new TaskRunnable(stream, "ended", null, 1).run();
    // Only the first error is sent, as the JSON ["scanError", id, details]; the replaced and ended
    // sinks drop theirs.
    assertEquals(List.of("events [\"scanError\",\"lost\",7]"), messenger.sent);
  }

  @Test
  public void serviceEventReachesMessenger() {
    new TaskRunnable(stream, "p1", new ServiceInfo("Printer", "_ipp._tcp", 631), 2).run();
    // Two lookaheads require the id and the port inside service in either order, so JSON key order
    // does not matter.
    assertTrue(messenger.sent.get(0).matches("(?=.*\"id\":\"p1\")(?=.*\"service\":\\{.*\"service.port\":631).*"));
  }

  @Test
  public void emojiFontLoadsFromProviderOrFails() throws Exception {
    // With no provider registered the load fails with this message and the pool is still shut
    // down.
    assertTrue(loadFont().isShutdown());
    assertEquals("EmojiCompat font provider not available on this device.", ((Exception) font[0]).getMessage());
    ResolveInfo provider = new ResolveInfo();
    provider.providerInfo = new ProviderInfo();
    provider.providerInfo.authority = "emoji";
    // Resolving LOAD_EMOJI_FONT to authority emoji, whose content URI yields one byte, lets the
    // load succeed.
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), provider);
    shadowOf(context.getContentResolver()).registerInputStream(Uri.parse("content://emoji"), new ByteArrayInputStream(new byte[] {7}));
    // Waits for the loader task, which LoaderStartTask follows with shutdown, before font is read.
    assertTrue(loadFont().awaitTermination(5, TimeUnit.SECONDS));
    assertArrayEquals(new byte[] {7}, (byte[]) font[0]);
  }

  @Test
  public void eventIsDecoratedAndPersistedForRegisteredBackendOnly() {
    EventStore store = new EventStore();
    EventScheduler scheduler = new EventScheduler(Map.of("remote", new RemoteBackend()), store);
    EventPayload event = new EventPayload("opened", Map.of("k", "v"));
    List<Exception> told = new ArrayList<>();
    new TaskRunnable(scheduler, new DeliveryContext("remote"), told::add, event).run();
    new TaskRunnable(scheduler, new DeliveryContext("unknown"), told::add, event).run();
    // The registered backend reports a null error; the unknown one reports
    // IllegalArgumentException and stores nothing, so one event is kept.
    assertEquals("[null, java.lang.IllegalArgumentException: Transport backend 'unknown' is not registered]", told.toString());
    assertEquals(1, store.events.size());
    // The stored copy gains Build's SDK level and model.
    assertEquals(Map.of("k", "v", "sdk", "35", "model", "robolectric"), ((EventPayload) store.events.get(0)).metadata);
  }

  @Test
  public void externalToolOutputBecomesMetadata() {
    Metadata metadata = new Metadata();
    // Per the asserts, an empty name takes the key from group 1 and the value from group 2.
    ExternalParser parser = new ExternalParser(Map.of(Pattern.compile("Length: (\\S+)"), "length", Pattern.compile("(\\w+)=(\\w+)"), ""));
    new TaskRunnable(parser, new ByteArrayInputStream("Length: 9s\ncodec=h264".getBytes()), metadata, 5).run();
    assertEquals("9s", metadata.get("length"));
    assertEquals("h264", metadata.get("codec"));
  }

  private ThreadPoolExecutor loadFont() {
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    new TaskRunnable(new FontLoaderInit(context), new LoaderCallback() {
      public void onLoaded(Object loaded) {
        font[0] = loaded;
      }

      public void onFailed(Throwable error) {
        font[0] = error;
      }
    }, executor, 3).run();
    return executor;
  }
}
