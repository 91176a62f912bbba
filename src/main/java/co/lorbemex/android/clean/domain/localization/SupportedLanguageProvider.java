package co.lorbemex.android.clean.domain.localization;

/**
 * The languages the SDK has strings for.
 */
public interface SupportedLanguageProvider {

    String[] getSupportedLanguages();
}
