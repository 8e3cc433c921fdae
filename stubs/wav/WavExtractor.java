// Stand-in for ExoPlayer's WavExtractor: only keeps what it is given, parses nothing.
package wav;

import extractor.Extractor;

public final class WavExtractor implements Extractor {
    public WavExtractor() {
    }
}
