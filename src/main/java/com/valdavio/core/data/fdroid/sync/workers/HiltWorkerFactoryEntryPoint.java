/*
 * Declares one accessor for obtaining the HiltWorkerFactory instance.
 */
package com.valdavio.core.data.fdroid.sync.workers;

import androidx.hilt.work.HiltWorkerFactory;

public interface HiltWorkerFactoryEntryPoint {
  HiltWorkerFactory hiltWorkerFactory();
}
