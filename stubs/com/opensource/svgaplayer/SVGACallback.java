// Stand-in for SVGAPlayer-Android 2.6.1 (not served): the callback an SVGAImageView reports its playback to.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
