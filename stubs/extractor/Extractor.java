// Stand-in for ExoPlayer's Extractor: a media container parser (no parsing here).
package extractor;

public interface Extractor {
}
