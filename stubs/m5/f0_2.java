// Stand-in for ExoPlayer's ParsingLoadable (obfuscated name used by the app): only its parser type.
package m5;

public final class f0_2 {
    public interface a_2 {
    }
}
