// Stand-in for androidx.hilt:hilt-work, which no registry here serves: a WorkerFactory that looks
// the worker's class name up in the component's map of assisted factories.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

public final class HiltWorkerFactory extends WorkerFactory {
  private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories;

  HiltWorkerFactory(Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories) {
    this.factories = factories;
  }

  // Null lets WorkManager fall back to its default, reflective factory for other workers.
  @Override
  public ListenableWorker createWorker(Context context, String workerClassName,
      WorkerParameters parameters) {
    Provider<WorkerAssistedFactory<? extends ListenableWorker>> factory = factories.get(workerClassName);
    return factory == null ? null : factory.get().create(context, parameters);
  }
}
