/*
 * Robolectric tests that drive MainActivity only through its Messenger channels, with the test
 * class itself as the ReplyResult. call stores whatever reply arrives in one field and polls while
 * idling the main looper, so replies given on other threads or posted to the main looper are both
 * caught. Every test starts from a launch SEND of "hi", already queued inbound.
 */
package com.oceanoax.oakletnotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import handlers.ReplyResult;

import ink.bridge.InkRecognizer;

import java.io.File;
import java.util.*;

import messaging.ChannelCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import recognition.InkRecognizerClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements ReplyResult {
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(
      MainActivity.class, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hi"));
  private final MainActivity activity = controller.setup().get();
  /**
   * The last reply: success value, error code or "notImplemented"; null means nothing yet, so a
   * success carrying null reads as no reply.
   */
  private Object reply;

  @Test
  public void startServesEachChannel() throws Exception {
    for (String channel : List.of("app/inbound", "app/files", "app/notifications", "app/ink")) {
      assertEquals(channel, "notImplemented", call(channel, "unknown", null));
    }
  }

  @Test
  public void drainPendingInboundReturnsQueuedItemsOnce() throws Exception {
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://n/7")));
    controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///a")));
    // Expected order is launch text, then the VIEW data URI, then the SEND stream URI, each as its
    // string form.
    assertEquals(List.of("hi", "content://n/7", "file:///a"), call("app/inbound", "drainPendingInbound", null));
    assertEquals(List.of(), call("app/inbound", "drainPendingInbound", null));
  }

  @Test
  public void openLocalFileStartsViewerOrFails() throws Exception {
    assertEquals("opened", openLocalFile(file(activity.getFilesDir(), "note.txt")));
    Intent viewer = shadowOf(activity).getNextStartedActivity();
    // A file under getFilesDir maps to the attachmentprovider authority with path files/note.txt,
    // and the .txt name gives text/plain.
    assertEquals("content://com.oceanoax.oakletnotes.attachmentprovider/files/note.txt", viewer.getDataString());
    assertEquals("text/plain", viewer.getType());
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, viewer.getFlags());

    String outside = File.createTempFile("outside", ".txt").getPath();
    // Null, blank, missing and existing-but-outside paths each reply failed; outside.gone never
    // exists.
    for (String path : Arrays.asList(null, " ", outside + ".gone", outside)) {
      assertEquals(path, "failed", openLocalFile(path));
    }
    // With checkActivities(true), Robolectric throws when no activity resolves a started intent,
    // so the same valid file now replies no_app.
    shadowOf(activity.getApplication()).checkActivities(true);
    assertEquals("no_app", openLocalFile(file(activity.getFilesDir(), "note.txt")));
  }

  @Test
  public void openNotificationSettingsStartsAppPage() throws Exception {
    assertEquals(true, call("app/notifications", "openNotificationSettings", null));
    Intent settings = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
    assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    shadowOf(activity.getApplication()).checkActivities(true);
    assertEquals(false, call("app/notifications", "openNotificationSettings", null));
  }

  @Test
  public void recognizeGivesTextsScoresAndPreContext() throws Exception {
    file(activity.getFilesDir(), "models/en");
    // The stub recognizer makes the text: 21 one-point strokes give 21 a's scored 1/22, one
    // two-point stroke gives "b" scored 0.5; the other two lines are expected empty with null
    // scores.
    List lines = List.of(line(21, 1, " "), line(0, 1, "X"), line(3001, 1, " "), line(1, 2, ""));
    Map result = (Map) recognize("en", lines);
    assertEquals(List.of("a".repeat(21), "", "", "b"), result.get("texts"));
    assertEquals(Arrays.asList((double) (1f / 22), null, null, 0.5), result.get("scores"));
    assertEquals("mlkit-19.0.0+oaklet-3:en", result.get("recognizerVersion"));
    InkRecognizerClient english = client();
    // lastContext is the context of the last line recognized; its expected pre-context is 19 a's
    // and a space, 20 characters.
    assertEquals("a".repeat(19) + " ", english.jni.lastContext.preContext);

    // A repeat en call keeps the same client; fr, once its model file exists, closes it and
    // installs a new one.
    recognize("en", List.of());
    assertSame(english, client());
    file(activity.getFilesDir(), "models/fr");
    recognize("fr", List.of());
    assertTrue(english.closed && client() != english);
  }

  @Test
  public void recognizeFailuresReplyWithTheirCodes() throws Exception {
    // zz is not an ISO 639 code, so the stub InkModel gives null and the reply is unavailable; en
    // without its file gives model_unavailable.
    assertEquals("unavailable", recognize("zz", List.of()));
    assertEquals("model_unavailable", recognize("en", List.of()));
    file(activity.getFilesDir(), "models/en");
    // No lines argument gives bad_args; a stroke given as the string "x" gives the code error.
    assertEquals("bad_args", call("app/ink", "recognize", Map.of("language", "en")));
    assertEquals("error", recognize("en", List.of(Map.of("strokes", List.of("x")))));
    client().close();
    assertEquals("recognize_failed", recognize("en", List.of(line(1, 1, ""))));
  }

  private static String file(File dir, String name) throws Exception {
    File file = new File(dir, name);
    file.getParentFile().mkdirs();
    file.createNewFile();
    return file.getPath();
  }

  private Object openLocalFile(String path) throws Exception {
    return call("app/files", "openLocalFile", Collections.singletonMap("path", path));
  }

  private InkRecognizerClient client() {
    return ((InkRecognizer) activity.messenger.handlers.get("app/ink")).activeRecognizer;
  }

  private Object recognize(String language, List lines) throws Exception {
    return call("app/ink", "recognize", Map.of("language", language, "lines", lines));
  }

  /** A line of count strokes of points each. */
  private static Map line(int count, int points, String separator) {
    // Every stroke shares one zeroed array of points * 2 doubles, two per point; w, h and ctxSep
    // ride along on each line.
    return Map.of("strokes", Collections.nCopies(count, new double[points * 2]), "w", 3, "h", 4, "ctxSep", separator);
  }

  /** Calls the method and gives the value replied, the error code or "notImplemented". */
  private Object call(String channel, String method, Map args) throws Exception {
    reply = null;
    activity.messenger.call(channel, new ChannelCall(method, args), this);
    for (int i = 0; i < 500 && reply == null; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    return reply;
  }

  public void success(Object result) {
    reply = result;
  }

  public void error(String code, String message, Object details) {
    reply = code;
  }

  public void notImplemented() {
    reply = "notImplemented";
  }
}
