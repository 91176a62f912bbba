package co.lorbemex.android.app.theme;

/**
 * Marks where the in-call screen hands the user over to an e-mail app. The screen builds and
 * starts the mail intent itself.
 */
public final class EmailComposer {

    public EmailComposer() {
    }
}
