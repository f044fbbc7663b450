/*
 * Keeps a data listener and, through a queued task, starts watching a directory path for file
 * changes, choosing the watcher constructor by platform version.
 */
package app.raltefen;

import android.os.Build;

import java.io.File;

public final class DataProcessor
  extends ProcessorBase
  implements FileChangeListener
{
  public DataListener listener;
  /**
   * Stays null until WatcherStarter.execute assigns it, so it must not be used before that task
   * has run.
   */
  public FileWatcher fileObserver = null;

  public DataProcessor(DataListener dataListener)
  {
    // The base is configured with the registry entry for this processor type.
    super(ProcessorRegistry.get(ProcessorRegistry.ProcessorType.DATA_PROCESSOR));
    this.listener = dataListener;
  }

  public static final class WatcherStarter
    extends AgentTask
  {
    public final FileChangeListener listener;
    public final DataProcessor processor;

    public WatcherStarter(DataProcessor processor, DataProcessor listener)
    {
      this.processor = processor;
      this.listener = listener;
    }

    @Override
    public final void execute()
      throws Exception
    {
      // From API 29 the watcher is built from a File; earlier versions pass the path string
      // instead.
      if (Build.VERSION.SDK_INT >= 29)
      {
        String path = AppPaths.getPath();
        this.processor.fileObserver = new FileWatcher(new File(path), this.listener);
      }
      else
      {
        this.processor.fileObserver = new FileWatcher(AppPaths.getPath(), this.listener);
      }
      this.processor.fileObserver.startWatching();
    }
  }
}
