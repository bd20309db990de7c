// Stand-in for SVGAPlayer's parsed animation (com.opensource.svgaplayer, not served). The
// stand-in parser never makes one.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
