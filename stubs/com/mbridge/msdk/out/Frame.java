// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: native ad frame.
package com.mbridge.msdk.out;

public class Frame {
}
