package com.jalvivan.accountantpay.ui.view.CustomMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the video screen gives JzvdStd when it retries playback. ExoPlayer is not
 * available, so it plays through JZVD's system MediaPlayer engine (JZMediaSystem).
 */
public class JZMediaExo extends JZMediaSystem {

    /**
     * JZVD creates its engine through this constructor, given the player view.
     */
    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
