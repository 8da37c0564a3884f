package unnamed;

/**
 * ConfigManager's answer to load(): onFail with the server's code, or onAdError once the config
 * is in, which lets the splash ad load.
 */
public interface AdLoadListener {
    void onFail(int errCode, String errMsg);

    void onAdError(int errCode, String error);
}
