package com.valdavio.core.common;

import android.net.Uri;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Writes an item to, and reads it back from, a document the user picked; both run in the
 * background.
 */
public interface Exporter<T> {
  Job export(T item, Uri target);

  Deferred<T> importFrom(Uri source);
}
