// Stand-in for ExoPlayer's util Consumer.
package util;

public interface Consumer {
    void accept(Object obj);
}
