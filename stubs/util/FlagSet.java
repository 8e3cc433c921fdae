// Stand-in for ExoPlayer's FlagSet (no flags are kept).
package util;

public final class FlagSet {
}
