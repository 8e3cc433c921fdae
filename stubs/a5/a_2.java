// Stand-in for ExoPlayer's Cue (obfuscated name used by the app): only the shared empty cue.
package a5;

public final class a_2 {
    public static final a_2 r = new a_2();
}
