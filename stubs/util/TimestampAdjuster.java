// Stand-in for ExoPlayer's TimestampAdjuster: only takes the first sample time.
package util;

public final class TimestampAdjuster {
    public TimestampAdjuster(long firstSampleTimestampUs) {
    }
}
