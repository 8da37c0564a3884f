package unnamed;

import com.garrilix.common.bean.AppConfigBean;

/**
 * Holds the app's configuration.
 */
public class ConfigManager {

    public static AppConfigBean config = new AppConfigBean();

    public static AppConfigBean.UserDataBean getUserData() {
        return config.getUserData();
    }
}
