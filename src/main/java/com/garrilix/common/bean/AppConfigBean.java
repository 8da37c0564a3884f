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
    /** The user is one that the RTA check found. */
    private boolean is_rta_target;
    /** The home refreshes its tasks when the user comes back to the task popup. */
    private boolean renwu_cp;
    private String user_agreement_url;
    /** Leaving the red-packet rain, and the classic answer screen, goes back to the home. */
    private boolean hongbaoyu_re_shouye;
    private boolean dati_return_shouye;
    /** The in-app splash shows its ad. */
    private boolean appOpenScreenSwitch;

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

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public boolean isRenwu_cp() {
        return renwu_cp;
    }

    public boolean isHongbaoyu_re_shouye() {
        return hongbaoyu_re_shouye;
    }

    public boolean isDati_return_shouye() {
        return dati_return_shouye;
    }

    public boolean isAppOpenScreenSwitch() {
        return appOpenScreenSwitch;
    }

    public String getUser_agreement_url() {
        return user_agreement_url;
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
        /** The id of that red packet, which its double names. */
        private String did;
        /** 1: the red packet opens by itself after nuser_red_time seconds. */
        private int nuserRedSwitch;
        private int nuser_red_time;
        /** 1: its double is taken by itself after nuser_red_double_time seconds. */
        private int nuser_red_double_switch;
        private int nuser_red_double_time;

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

        public String getDid() {
            return did;
        }

        public int getNuserRedSwitch() {
            return nuserRedSwitch;
        }

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public int getNuser_red_double_switch() {
            return nuser_red_double_switch;
        }

        public int getNuser_red_double_time() {
            return nuser_red_double_time;
        }
    }
}
