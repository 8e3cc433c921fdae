// Stand-in for ExoPlayer's FragmentedMp4Extractor: only keeps what it is given, parses nothing.
package mp4;

import util.TimestampAdjuster;
import java.util.List;

import extractor.Extractor;

public final class FragmentedMp4Extractor implements Extractor {
    public FragmentedMp4Extractor(int flags, TimestampAdjuster timestampAdjuster, Object sideloadedTrack, List closedCaptionFormats) {
    }
}
