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
    /** The app's mode: 1 the idiom tool, any other value the answer flow. */
    private int main_type = 1;
    /** Splash ads in tool mode (storeKpSwitch) and in flow mode (xxlKpSwitch). */
    private boolean storeKpSwitch;
    private boolean xxlKpSwitch;
    /** The user is a withdrawal (RTA) target already, or the RTA check is switched on. */
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    /** Alipay and WeChat sign-in are offered. */
    private boolean is_show_zfb_sign_in;
    private boolean is_show_wechat_sign_in;

    public UserDataBean getUserData() {
        return userData;
    }

    public int getMain_type() {
        return main_type;
    }

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    public boolean isXxlKpSwitch() {
        return xxlKpSwitch;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public boolean isIs_show_wechat_sign_in() {
        return is_show_wechat_sign_in;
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
        private String user_id = "";
        /** The new user's red-packet money. */
        private String money;

        public boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getMoney() {
            return money;
        }
    }
}
