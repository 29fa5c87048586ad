package perf.injection;

import perf.core.PerfComponent;
import com.google.firebase.perf.logging.AndroidLogger;

/**
 * Holds the shared performance logger instance.
 */
public final class PerfLoggerModule implements PerfComponent {
  /**
   * Created once when the class initializes and shared by every user.
   */
  public static final AndroidLogger logger =
      AndroidLogger.getInstance();
}
