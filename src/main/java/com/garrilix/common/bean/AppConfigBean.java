package com.garrilix.common.bean;

/**
 * The app's configuration from the server, with the user's data.
 */
public class AppConfigBean {

    private UserDataBean userData = new UserDataBean();
    /** 1: reward videos grant their reward without playing. */
    private int rewardGoldAdSwitch;
    /** The SDK keeps the next reward video, so none is preloaded when one shows. */
    private boolean useRewardSdkCache;

    public UserDataBean getUserData() {
        return userData;
    }

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public void setRewardGoldAdSwitch(int rewardGoldAdSwitch) {
        this.rewardGoldAdSwitch = rewardGoldAdSwitch;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public void setUseRewardSdkCache(boolean useRewardSdkCache) {
        this.useRewardSdkCache = useRewardSdkCache;
    }

    public static class UserDataBean {
        private boolean bind_wx;
        /** 1: a new user. */
        private int isNew;

        public boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public int getIsNew() {
            return isNew;
        }
    }
}
