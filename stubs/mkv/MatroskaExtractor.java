// Stand-in for ExoPlayer's MatroskaExtractor: only keeps what it is given, parses nothing.
package mkv;

import extractor.Extractor;

public final class MatroskaExtractor implements Extractor {
    public MatroskaExtractor(int flags) {
    }
}
