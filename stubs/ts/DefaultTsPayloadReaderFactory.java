// Stand-in for ExoPlayer's DefaultTsPayloadReaderFactory: only takes its flags.
package ts;

public final class DefaultTsPayloadReaderFactory {
    public DefaultTsPayloadReaderFactory(int flags) {
    }
}
