// Stand-in for ExoPlayer's Mp3Extractor: only keeps what it is given, parses nothing.
package mp3;

import extractor.Extractor;

public final class Mp3Extractor implements Extractor {
    public Mp3Extractor(int flags, long forcedFirstSampleTimestampUs) {
    }
}
