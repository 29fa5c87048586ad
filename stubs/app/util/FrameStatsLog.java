package app.util;

// Stands for ML Kit's frame-statistics logging that FrameTimer reports to every 50 frames; its body
// (a log line built under Locale.US) is not in this copy. It counts the reports.
final class FrameStatsLog {
    static int reports;

    static void report() {
        reports++;
    }
}
