// Stand-in for ExoPlayer's PlayerView: a plain FrameLayout holding its player (draws nothing).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import q3.t0_2;

public class PlayerView extends FrameLayout {
    private t0_2 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(t0_2 player) {
        this.player = player;
    }

    public t0_2 getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
    }

    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
    }
}
