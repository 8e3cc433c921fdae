// Stand-in for ExoPlayer's Id3Decoder: only its frame predicate type.
package id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
