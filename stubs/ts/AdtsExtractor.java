// Stand-in for ExoPlayer's AdtsExtractor: only keeps what it is given, parses nothing.
package ts;

import extractor.Extractor;

public final class AdtsExtractor implements Extractor {
    public AdtsExtractor(int flags) {
    }
}
