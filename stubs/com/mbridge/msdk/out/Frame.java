// Stand-in for the Mintegral SDK: a frame of native ads.
package com.mbridge.msdk.out;

public class Frame {
}
