package co.lorbemex.android.clean.entity.company;

import co.lorbemex.android.common.utils.CollectionUtil;
import co.lorbemex.android.common.utils.Predicate;
import co.lorbemex.android.libs.c.c;

/**
 * Settings for company
 */
public class CompanySettings {

    @c(a = "display_name")
    public String name;

    @c(a = "support_email")
    public String supportEmail;

    @c(a = "phone_number_threshold")
    public Double fallbackNumberThreshold;

    @c(a = "phone_number")
    public String phoneNumber;

    @c(a = "languages")
    private Language[] languages;

    /**
     * Cache for the enabled subset. The transient modifier keeps it out of Java serialization.
     */
    private transient Language[] enabledLanguages;

    @c(a = "faq_settings")
    public FaqSetting faqSetting;

    @c(a = "after_hours")
    public AfterHoursSetting afterHoursSetting;

    @c(a = "prevent_direct_pstn_call")
    public boolean preventDirectPstnCall;

    @c(a = "action_only_call_settings")
    private ActionOnlyCallSetting actionOnlyCallSetting;

    @c(a = "chat_timeout")
    private int chatTimeout;

    @c(a = "lite_sdk_settings")
    public LiteSdkSetting liteSdkSetting;

    /**
     * Filtered once and then cached. Later changes to languages are not seen after the first call.
     * Callers get the cached array itself, so writing into it changes later results.
     */
    public final Language[] getEnabledLanguages() {
        if (enabledLanguages == null) {
            enabledLanguages = CollectionUtil.filter(languages, new Predicate<Language>() {

                @Override
                public final boolean test(Language e) {
                    return e.enabled;
                }

            }).toArray(new Language[0]);
        }

        return enabledLanguages;
    }

}
