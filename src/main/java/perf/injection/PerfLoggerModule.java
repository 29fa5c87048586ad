package perf.injection;

import perf.core.PerfComponent;
import perf.log.PerfLogger;

/**
 * Holds the shared performance logger instance.
 */
public final class PerfLoggerModule implements PerfComponent {
  /**
   * Created once when the class initializes and shared by every user.
   */
  public static final PerfLogger logger =
      PerfLogger.getInstance();
}
