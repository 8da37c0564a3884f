package com.garrilix.common.bean;

/**
 * The app's configuration from the server, with the user's data.
 */
public class AppConfigBean {

    private UserDataBean userData = new UserDataBean();

    public UserDataBean getUserData() {
        return userData;
    }

    public static class UserDataBean {
        private boolean bind_wx;

        public boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }
    }
}
