/*
 * Handles channel method calls for the main activity, with each instance bound to one kind that
 * accepts a single method name and answers notImplemented to any other. The handlers only drain
 * the activity's pending inbound list or start system activities. Each accepted call answers
 * through result.success even when the action itself fails.
 */
package ink.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import collections.CollectionCopies;

import com.oceanoax.oakletnotes.MainActivity;

import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;

import text.StringChecks;

import java.io.File;
import java.util.List;

/**
 * Serves one channel method per kind: 0 drains the pending inbound items, 1 opens a local file,
 * any other kind opens the notification settings.
 */
public final class IntentMethodHandler implements CallHandler {
  public final int kind;
  public final MainActivity activity;

  public IntentMethodHandler(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onMethodCall(ChannelCall call, CallResult result) {
    switch (this.kind) {
      case 0: {
        if ("drainPendingInbound".equals(call.method)) {
          List drained;
          // Copy, clear and flag happen under the list's lock, so a thread that also locks the
          // list sees either none or all of these steps.
          synchronized (activity.pendingInbound) {
            drained = CollectionCopies.toList(activity.pendingInbound);
            activity.pendingInbound.clear();
            activity.inboundDrained = true;
          }
          result.success(drained);
        } else {
          result.notImplemented();
        }
        return;
      }
      case 1: {
        if ("openLocalFile".equals(call.method)) {
          String path = (String) call.argument("path");
          Context ctx = this.activity;
          // The answer is "opened", "no_app" when no activity handles the file, or "failed" for a
          // null or blank path, a missing file, or a provider or permission error.
          String status = "failed";
          if (path != null && !StringChecks.isBlank(path)) {
            File file = new File(path);
            if (file.exists()) {
              try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // roots configured for this authority, which must match the provider declared for
                // the package.
                Uri uri = FileProvider.getUriForFile(
                    ctx, ctx.getPackageName() + ".attachmentprovider", file);
                String mime = ctx.getContentResolver().getType(uri);
                if (mime == null) {
                  mime = "application/octet-stream";
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, mime);
                // The read grant lets the chosen viewer open the content URI; the new-task flag
                // starts it in its own task.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                status = "opened";
              } catch (ActivityNotFoundException e) {
                status = "no_app";
              } catch (IllegalArgumentException e) {
                Log.w("Oaklet", "attachment open: path outside provider roots");
              } catch (SecurityException e) {
                Log.w("Oaklet", "attachment open: permission denied");
              }
            }
          }
          result.success(status);
        } else {
          result.notImplemented();
        }
        return;
      }
      default: {
        if ("openNotificationSettings".equals(call.method)) {
          Context ctx = this.activity;
          Intent intent;
          // From API 26 the app's notification settings page is opened; older versions get the app
          // details page.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", ctx.getPackageName());
          } else {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.fromParts("package", ctx.getPackageName(), null));
          }
          boolean opened = true;
          try {
            ctx.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            // Fall back to the app's details page.
            try {
              // On older versions this retries the same details intent; the answer is false only
              // when both attempts find no activity.
              ctx.startActivity(
                  new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                      .setData(Uri.fromParts("package", ctx.getPackageName(), null)));
            } catch (ActivityNotFoundException e2) {
              opened = false;
            }
          }
          result.success(opened);
        } else {
          result.notImplemented();
        }
        return;
      }
    }
  }
}
