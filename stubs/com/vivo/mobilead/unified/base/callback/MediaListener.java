// Stand-in for the vivo ads SDK (com.vivo.mobilead), an ad service not rebuilt here: a video ad's
// playback events (the placeholder ads here play no video).
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface MediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoPlay();

    void onVideoError(VivoAdError error);

    void onVideoCompletion();

    void onVideoCached();
}
