// Stand-in for ExoPlayer's progressive extractor factory (obfuscated name used by the app): only its constructor.
package q3;

public final class x_2 {
    public x_2(w3.n_2 extractorsFactory) {
    }
}
