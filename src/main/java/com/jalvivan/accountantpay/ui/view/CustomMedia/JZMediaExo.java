package com.jalvivan.accountantpay.ui.view.CustomMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the video screen gives JzvdStd when it retries playback. It was meant to play
 * through ExoPlayer, which cannot be had here, so it plays through the system MediaPlayer engine
 * of JZVD (JZMediaSystem) unchanged.
 */
public class JZMediaExo extends JZMediaSystem {

    /**
     * JZVD creates its engine through this constructor, given the player view.
     */
    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
