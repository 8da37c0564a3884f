// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the reward of a verified video.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
