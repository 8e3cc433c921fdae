// Stand-in for ExoPlayer's Assertions (obfuscated name used by the app): argument and state checks.
package n5;

public final class a_2 {
    public static void a(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void d(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
