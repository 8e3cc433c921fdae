// Stand-in for ExoPlayer's progressive extractor factory (obfuscated name used by the app): keeps its extractors factory.
package q3;

public final class x_2 {
    public final w3.n_2 a;

    public x_2(w3.n_2 extractorsFactory) {
        this.a = extractorsFactory;
    }
}
