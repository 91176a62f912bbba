/*
 * Decides which language the SDK uses and reports it to a listener. Registering a listener starts
 * a chain: the saved user preference is read, company settings are fetched, and the chosen code is
 * stored as the new preference before the listener is told. A code is usable only when the company
 * enables it and the SDK supports it; otherwise a fallback is picked, and plain English is used
 * when company settings fail or enable nothing.
 */
package co.lorbemex.android.clean.language;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.company.Language;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.SdkConfig;

import java.util.Locale;

/**
 * A simple presenter to resolve the language to use and provide the applied language
 * change result.
 */
public final class LanguagePresenter {

    private final co.lorbemex.android.clean.domain.preference.LanguagePreferenceRepository companyLoader;
    private final co.lorbemex.android.clean.domain.localization.SupportedLanguageProvider languageProvider;
    final SdkConfig config;
    final co.lorbemex.android.clean.domain.company.PhoneNumberInputContract executor;
    private final LocalRepository localRepository;
    private LanguageListener listener;
    final Locale locale;

    public LanguagePresenter(Locale locale, SdkConfig sdkConfig,
                             co.lorbemex.android.clean.domain.company.PhoneNumberInputContract executor,
                             co.lorbemex.android.clean.domain.preference.LanguagePreferenceRepository companyLoader,
                             co.lorbemex.android.clean.domain.localization.SupportedLanguageProvider languageProvider,
                             LocalRepository localRepository) {
        this.locale = locale;
        this.config = sdkConfig;
        this.executor = executor;
        this.companyLoader = companyLoader;
        this.languageProvider = languageProvider;
        this.localRepository = localRepository;
    }

    /**
     * Storing the listener before starting the lookup lets the asynchronous callbacks reach it;
     * each call starts a fresh resolution.
     */
    public final void setListener(LanguageListener listener) {
        this.listener = listener;

        companyLoader.getPreferredLanguage(new ResultCallback<String>() {

            @Override
            public final void onSuccess(String language) {
                executor.getCompany(new ResultCallback<CompanySettings>() {

                    @Override
                    public final void onSuccess(CompanySettings companySettings) {
                        // A saved preference wins only if it is still enabled by the company and
                        // supported by the SDK; for example a saved "fr" after the company
                        // disabled French falls through to the fallback.
                        if (isLanguageSupported(companySettings, language)) {
                            applyLanguage(language);
                            return;
                        }

                        // The fallback may pick the first enabled entry, so it is reached only
                        // when at least one language is enabled.
                        if (companySettings.getEnabledLanguages().length > 0) {
                            applyLanguage(resolveFallbackLanguage(companySettings));
                        } else {
                            applyLanguage(Locale.ENGLISH.getLanguage());
                        }
                    }

                    @Override
                    public final void onError() {
                        applyLanguage(Locale.ENGLISH.getLanguage());
                    }
                });
            }

            @Override
            public final void onError() {
                // No saved preference is available, so the language is resolved purely from
                // company settings.
                executor.getCompany(new ResultCallback<CompanySettings>() {

                    @Override
                    public final void onSuccess(CompanySettings companySettings) {
                        if (companySettings.getEnabledLanguages().length > 0) {
                            applyLanguage(resolveFallbackLanguage(companySettings));
                        } else {
                            applyLanguage(Locale.ENGLISH.getLanguage());
                        }
                    }

                    @Override
                    public final void onError() {
                        applyLanguage(Locale.ENGLISH.getLanguage());
                    }

                });
            }
        });
    }

    /**
     * Tries, in order, the configured default, the device locale, English, then the first enabled
     * company language; each of the first three must pass isLanguageSupported. Example: default
     * "it" not enabled, locale "de" enabled and supported, so "de" is returned. The last branch
     * requires a non-empty enabled list.
     */
    final String resolveFallbackLanguage(CompanySettings companySettings) {
        String language;
        // Default language not set or not supported
        if (TextUtils.isEmpty(config.defaultLanguage) || !isLanguageSupported(
                companySettings, config.defaultLanguage)) {

            // User environment language support
            if (isLanguageSupported(companySettings, locale.getLanguage())) {
                language = locale.getLanguage();
            } else if (isLanguageSupported(companySettings, Locale.ENGLISH.getLanguage())) {
                language = Locale.ENGLISH.getLanguage();
            } else {
                language = companySettings.getEnabledLanguages()[0].language;
            }
        } else {
            language = config.defaultLanguage;
        }
        return language;
    }

    /**
     * Persists the code first so later reads of the user preference see it, then notifies the
     * listener if one is set.
     */
    final void applyLanguage(String language) {
        localRepository.setUserPreferredLanguage(language);

        if (listener != null) {
            listener.onLanguageChanged(language);
        }
    }

    /**
     * For each enabled company entry matching the target, scans the SDK's supported list; returns
     * false when either side lacks the code, for example when the company enables "de" but the SDK
     * lists only "en".
     */
    final boolean isLanguageSupported(CompanySettings companySettings, String targetLanguage) {
        // Language must be supported by both the SDK and the company
        for (Language language : companySettings.getEnabledLanguages()) {
            if (language.language.equals(targetLanguage)) {
                for (String supportedLanguage : languageProvider.getSupportedLanguages()) {
                    if (supportedLanguage.equals(targetLanguage)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public interface LanguageListener {

        void onLanguageChanged(String language);

    }

}
