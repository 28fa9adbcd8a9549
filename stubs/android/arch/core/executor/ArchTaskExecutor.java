// Stand-in for android.arch.core:runtime, which no registry serves: only the members that Room
// 1.1.1 calls, each handed on to androidx.arch.core:core-runtime's ArchTaskExecutor.
package android.arch.core.executor;

/**
 * Unlike the library's class, this one lacks setDelegate.
 */
public class ArchTaskExecutor {
  private static final ArchTaskExecutor sInstance = new ArchTaskExecutor();

  private final androidx.arch.core.executor.ArchTaskExecutor mDelegate =
      androidx.arch.core.executor.ArchTaskExecutor.getInstance();

  public static ArchTaskExecutor getInstance() {
    return sInstance;
  }

  public boolean isMainThread() {
    return mDelegate.isMainThread();
  }

  public void executeOnDiskIO(Runnable runnable) {
    mDelegate.executeOnDiskIO(runnable);
  }
}
