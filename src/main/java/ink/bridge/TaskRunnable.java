/*
 * Bundles a deferred job into a Runnable whose kind decides what target, payload and extra mean
 * and how run() uses them. Kind 0 runs a recognition producer and posts its outcome to the
 * recognizer's main handler; kinds 1 and 2 push an error or a service message to a stream's sink.
 * Kind 3 starts an emoji font load on a given executor, kind 4 hands an event to a transport
 * backend, and any other kind extracts metadata with an external parser. Only kind 4 uses the
 * completion, which only the four-argument constructor sets.
 */
package ink.bridge;

import callbacks.ResultDelivery;

import completion.Completion;

import delivery.RemoteBackend;

import backends.DeliveryBackend;

import emoji.FontLoaderInit;

import fontconfig.FontConfigFactory;

import fonts.FontConfig;
import fonts.FontMetadataLoader;
import fonts.LoaderStartTask;

import functions.Producer;

import handlers.ReplyResult;

import loading.LoaderCallback;

import messaging.Codec;
import messaging.EventChannel;
import messaging.Messenger;
import messaging.StreamSink;

import scheduling.EventScheduler;

import storage.EventStore;

import streams.ServiceInfo;
import streams.StreamChannel;

import sync.Guard;

import transport.DeliveryContext;
import transport.EventPayload;

import work.ScheduledWork;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

/** Runs one of several deferred jobs, chosen by kind. */
public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object payload;
  public final Object extra;
  private Completion completion;

  public TaskRunnable(Object target, Object payload, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.extra = extra;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Producer producer = (Producer) this.target;
        InkRecognizer recognizer = (InkRecognizer) this.payload;
        ReplyResult callback = (ReplyResult) this.extra;
        try {
          // Lets the RecognitionException that produce() throws undeclared be caught below.
          if (false) {
            throw (RecognitionException) null;
          }
          Object result = producer.produce();
          // The outcome is posted with one of three ResultDelivery kinds, for a value, a
          // RecognitionException or any other exception, so the callback runs on the handler's
          // thread.
          recognizer.mainHandler.post(new ResultDelivery(callback, 3, result));
        } catch (RecognitionException e) {
          recognizer.mainHandler.post(new ResultDelivery(callback, 4, e));
        } catch (Exception e) {
          recognizer.mainHandler.post(new ResultDelivery(callback, 5, e));
        }
        return;
      }
      case 1: {
        StreamChannel sub = (StreamChannel) this.target;
        StreamSink handler = sub.sink;
        if (handler != null) {
          String err = sub.name.concat("Error");
          // Nothing is sent once the sink has ended or when the owner's reference no longer holds
          // this sink; otherwise the error is named after the stream with "Error" appended and
          // encoded with the payload string and extra value.
          if (!handler.ended.get()) {
            EventChannel owner = handler.owner;
            if (((AtomicReference) owner.l_2).get() == handler) {
              EventChannel channel = (EventChannel) owner.m;
              Messenger messenger = (Messenger) channel.k;
              ByteBuffer buffer =
                  ((Codec) channel.m).encodeError(err, (String) this.payload, this.extra);
              messenger.send((String) channel.l_2, buffer);
            }
          }
        }
        return;
      }
      case 2: {
        StreamSink handler = ((StreamChannel) this.target).sink;
        if (handler != null) {
          String id = (String) this.payload;
          HashMap<String, Object> message = new HashMap<>();
          message.put("id", id);
          // The service entry is optional; its serialized form uses the "service." prefix.
          ServiceInfo service = (ServiceInfo) this.extra;
          if (service != null) {
            message.put("service", service.serialize("service."));
          }
          handler.send(message);
        }
        return;
      }
      case 3: {
        FontLoaderInit worker = (FontLoaderInit) this.target;
        LoaderCallback state = (LoaderCallback) this.payload;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
        try {
          FontConfig config = FontConfigFactory.create(worker.context);
          // A null config is thrown into the catch below, so this case and any later error both
          // reach onFailed and shut the executor down.
          if (config == null) {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
          }
          FontMetadataLoader compat = config.loader;
          // The loader's executor is set under its lock before load is given a LoaderStartTask
          // holding the same executor.
          synchronized (compat.lock) {
            compat.executor = executor;
          }
          config.loader.load(new LoaderStartTask(state, executor));
        } catch (Throwable t) {
          state.onFailed(t);
          executor.shutdown();
        }
        return;
      }
      case 4: {
        DeliveryContext event = (DeliveryContext) this.payload;
        String backendName = event.backendName;
        EventPayload payload = (EventPayload) this.extra;
        EventScheduler queue = (EventScheduler) this.target;
        Logger logger = EventScheduler.LOGGER;
        try {
          DeliveryBackend entry = queue.backendRegistry.get(backendName);
          // An unregistered backend is logged and the event is not scheduled. The completion is
          // told why.
          if (entry == null) {
            String msg = "Transport backend '" + backendName + "' is not registered";
            logger.warning(msg);
            this.completion.onSchedule(new IllegalArgumentException(msg));
          } else {
            // The backend decorates the payload, and the ScheduledWork runs inside the guard's
            // runCritical before success is reported with a null error.
            EventPayload decorated = ((RemoteBackend) entry).decorate(payload);
            Guard guard = queue.guard;
            ScheduledWork work = new ScheduledWork(queue, event, decorated, 1);
            ((EventStore) guard).runCritical(work);
            this.completion.onSchedule(null);
          }
        } catch (Exception e2) {
          // Scheduling failures are logged and go to the completion, never rethrown.
          logger.warning("Error scheduling event " + e2.getMessage());
          this.completion.onSchedule(e2);
        }
        return;
      }
      default:
        // Passes the parser, input stream and Metadata to ExternalParser.extractMetadata.
        ExternalParser.extractMetadata(
            (ExternalParser) this.target, (InputStream) this.payload, (Metadata) this.extra);
        return;
    }
  }

  /**
   * Used for kind 4 and the only constructor that sets the completion; the queue, event and
   * payload fill target, payload and extra.
   */
  public TaskRunnable(EventScheduler queue, DeliveryContext event, Completion callback, EventPayload payload) {
    this.kind = 4;
    this.target = queue;
    this.payload = event;
    this.extra = payload;
    this.completion = callback;
  }
}
