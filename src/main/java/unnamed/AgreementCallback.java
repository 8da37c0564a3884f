package unnamed;

/**
 * The answer to the user-agreement dialogs.
 */
public interface AgreementCallback {
    void onDisagree();

    void onAgree();
}
