// Stand-in for ExoPlayer's PsExtractor: only keeps what it is given, parses nothing.
package ts;

import extractor.Extractor;

public final class PsExtractor implements Extractor {
    public PsExtractor() {
    }
}
