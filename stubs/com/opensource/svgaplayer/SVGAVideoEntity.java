// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): a decoded SVGA movie, holding only the movie
// parameters (view box, fps, frame count) that playback timing needs; not the real library.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final double viewBoxWidth;
    final double viewBoxHeight;
    final int fps;
    final int frames;

    SVGAVideoEntity(double viewBoxWidth, double viewBoxHeight, int fps, int frames) {
        this.viewBoxWidth = viewBoxWidth;
        this.viewBoxHeight = viewBoxHeight;
        this.fps = fps;
        this.frames = frames;
    }
}
