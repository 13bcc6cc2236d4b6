// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: video reward.
package com.mbridge.msdk.out;

public class RewardInfo {
}
