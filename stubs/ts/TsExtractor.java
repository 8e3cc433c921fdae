// Stand-in for ExoPlayer's TsExtractor: only keeps what it is given, parses nothing.
package ts;

import util.TimestampAdjuster;

import extractor.Extractor;

public final class TsExtractor implements Extractor {
    public TsExtractor(int mode, TimestampAdjuster timestampAdjuster, DefaultTsPayloadReaderFactory payloadReaderFactory, int timestampSearchBytes) {
    }
}
