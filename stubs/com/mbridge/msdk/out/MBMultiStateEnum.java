// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: on/off state.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive, negative
}
