// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: one native ad.
package com.mbridge.msdk.out;

public class Campaign {
}
