/*
 * Company configuration deserialized by Gson from snake_case keys, covering display name, support
 * contact, fallback phone number and threshold, languages, FAQ, after-hours, call and chat
 * options. Only the enabled subset of languages is exposed, computed on demand and cached in a
 * transient field so Gson neither reads nor writes it.
 */
package co.lorbemex.android.clean.entity.company;

import co.lorbemex.android.common.utils.CollectionUtil;
import co.lorbemex.android.common.utils.Predicate;
import com.google.gson.annotations.SerializedName;

/**
 * Settings for company
 */
public class CompanySettings {

    @SerializedName("display_name")
    public String name;

    @SerializedName("support_email")
    public String supportEmail;

    @SerializedName("phone_number_threshold")
    public Double fallbackNumberThreshold;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("languages")
    private Language[] languages;

    private transient Language[] enabledLanguages;

    @SerializedName("faq_settings")
    public FaqSetting faqSetting;

    @SerializedName("after_hours")
    public AfterHoursSetting afterHoursSetting;

    @SerializedName("prevent_direct_pstn_call")
    public boolean preventDirectPstnCall;

    @SerializedName("action_only_call_settings")
    private ActionOnlyCallSetting actionOnlyCallSetting;

    @SerializedName("chat_timeout")
    private int chatTimeout;

    @SerializedName("lite_sdk_settings")
    public LiteSdkSetting liteSdkSetting;

    /**
     * Filters the raw language array by each entry's enabled flag on the first call and returns
     * the same cached array afterwards; for example [en on, fr off, de on] yields [en, de].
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
