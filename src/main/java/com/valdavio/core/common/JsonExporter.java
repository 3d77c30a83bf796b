/*
 * Serializes one item to JSON text and writes it as UTF-8 to a content URI, or reads such a
 * document back and parses it, each on the given dispatcher inside the given scope. Subclasses
 * supply only the two conversions. This class opens and closes the streams and wraps errors, so a
 * caller sees every failure as an IllegalStateException held in the returned Job or Deferred.
 */
package com.valdavio.core.common;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * An Exporter that writes its item as JSON text through the ContentResolver, on the given
 * dispatcher of the given scope.
 */
public abstract class JsonExporter<T> implements Exporter<T> {
  private final Context context;

  private final CoroutineScope scope;

  private final CoroutineDispatcher dispatcher;

  protected JsonExporter(Context context, CoroutineScope scope, CoroutineDispatcher dispatcher) {
    this.context = context;
    this.scope = scope;
    this.dispatcher = dispatcher;
  }

  /**
   * May throw anything; the export coroutine wraps it with the target URI in the message.
   */
  protected abstract String toJson(T item) throws Exception;

  protected abstract T fromJson(String json) throws Exception;

  @Override
  public Job export(T item, Uri target) {
    // async keeps a failure in the Job instead of the thread's uncaught exception handler
    return BuildersKt.async(scope, dispatcher, CoroutineStart.DEFAULT, (s, c) -> {
      // The resource block closes the stream even when conversion or writing fails.
      try (OutputStream out = context.getContentResolver().openOutputStream(target)) {
        out.write(toJson(item).getBytes(StandardCharsets.UTF_8));
      } catch (Exception e) {
        throw new IllegalStateException("Cannot export to " + target, e);
      }
      return kotlin.Unit.INSTANCE;
    });
  }

  @Override
  public Deferred<T> importFrom(Uri source) {
    return BuildersKt.async(scope, dispatcher, CoroutineStart.DEFAULT, (s, c) -> {
      try (InputStream in = context.getContentResolver().openInputStream(source)) {
        // openInputStream may return null; this turns that into the same wrapped failure as any
        // other read error.
        if (in == null) {
          throw new IOException("Cannot open " + source);
        }
        return fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      } catch (Exception e) {
        throw new IllegalStateException("Cannot import from " + source, e);
      }
    });
  }
}
