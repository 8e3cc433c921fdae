// Stand-in for ExoPlayer's FlvExtractor: only keeps what it is given, parses nothing.
package flv;

import extractor.Extractor;

public final class FlvExtractor implements Extractor {
    public FlvExtractor() {
    }
}
