// Stand-in for ExoPlayer's HLS playlist tracker factory (obfuscated name used by the app).
package e2;

public final class g_2 implements y4.i_2.a_2 {
}
