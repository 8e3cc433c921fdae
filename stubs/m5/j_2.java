// Stand-in for ExoPlayer's DataSource (obfuscated name used by the app): only its factory type.
package m5;

public interface j_2 {
    interface a_2 {
    }
}
