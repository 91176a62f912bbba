package co.lorbemex.android.app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import co.lorbemex.android.R;
import co.lorbemex.android.common.utils.DimensUtils;
import co.lorbemex.android.internal.SdkConfig;

import java.lang.ref.WeakReference;

/**
 * Singleton class which provides configure attributes to the UI components
 * based on the operating mode.
 */
public final class ThemeProvider {

    /**
     * Weak so the cached provider and its two TypedArrays can be collected once no caller holds
     * it. The next getInstance then rebuilds it from the settings passed at that time. While the
     * provider is alive, later settings arguments are ignored.
     */
    private static WeakReference<ThemeProvider> instance;

    private final TypedArray lightAttrs;
    private final TypedArray darkAttrs;
    private final SdkConfig settings;

    public Context context;

    /**
     * Constructor for the class. It obtains and stores the default attributes
     * for both styles (dark/light).
     *
     * @param lightAttrs obtained attributes for the Light style
     * @param darkAttrs  obtained attributes for the Dark Style
     */
    private ThemeProvider(Context context, SdkConfig settings,
                          TypedArray lightAttrs, TypedArray darkAttrs) {
        // The application context is kept because the instance is cached statically and would
        // otherwise hold on to an Activity.
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.lightAttrs = lightAttrs;
        this.darkAttrs = darkAttrs;
    }

    /**
     * It returns the correct attributes to use based on the operating mode.
     *
     * @return dark or light attributes
     */
    private TypedArray getAttributes() {
        // Evaluated on every call, so a change of system night mode takes effect without
        // rebuilding the provider.
        return isDarkMode() ? darkAttrs : lightAttrs;
    }

    /**
     * Looks for the next specific style and if it does not finds it returns the
     * default one.
     *
     * @return the specific styleId or the default one based on its existence
     */
    private static int resolveStyle(Context context,
                                    String postfixName,
                                    SdkConfig settings) {
        // settings.styleResId must be a valid resource id, or getResourceName throws
        // Resources.NotFoundException.
        int styleId = settings.styleResId;
        final Resources r = context.getResources();
        final String styleName = r.getResourceName(styleId);
        // getResourceName gives the full "package:type/entry" name, so "app:style/Base" becomes a
        // lookup of "app:style/Base.Light". getIdentifier accepts this full form.
        final String styleNameToFind = String.format("%s.%s", styleName, postfixName);
        int curStyleId = r.getIdentifier(styleNameToFind, "style",
                context.getPackageName());
        // getIdentifier returns 0 when no such style exists, which leaves the base style for this
        // mode.
        if (curStyleId != 0) {
            styleId = curStyleId;
        }
        return styleId;
    }

    /**
     * Obtain an optional {@link Drawable}.
     *
     * @param array the typed array
     * @param i the index
     * @return Drawable if it exists, null otherwise.
     */
    private static Drawable getDrawableOrNull(TypedArray array, int i) {
        // Yields null both when the attribute is unset and when it names a resource that cannot be
        // found.
        try {
            return array.getDrawable(i);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the cached provider or constructs a new one.
     *
     * @param context context of the calling environment
     * @return the current ThemeProvider instance
     */
    public static ThemeProvider getInstance(Context context, SdkConfig settings) {
        // A cleared reference reads as null and triggers a rebuild, the same as a first call.
        ThemeProvider provider = instance != null ? instance.get() : null;
        if (provider == null) {
            // Both variants are resolved up front so isDarkMode can pick between them on each call
            // without touching resources again.
            TypedArray lightAttrs = context
                    .obtainStyledAttributes(resolveStyle(context, "Light", settings),
                            R.styleable.UjetAttrs);
            TypedArray darkAttrs = context
                    .obtainStyledAttributes(resolveStyle(context, "Dark", settings),
                            R.styleable.UjetAttrs);
            provider = new ThemeProvider(context, settings, lightAttrs, darkAttrs);
            instance = new WeakReference<>(provider);
        }
        return provider;
    }

    /**
     * It returns the Primary Color from the dark attributes, falling back to
     * the given color.
     *
     * @return the defined primary color or the given default one
     */
    private int getAccentColor(int colorId) {
        // Always reads darkAttrs. Only the dark branches below call this, and there it matches
        // getAttributes(). The given color is the fallback when the dark style leaves
        // ujet_colorPrimary unset.
        return darkAttrs.getColor(R.styleable.UjetAttrs_ujet_colorPrimary,
                DimensUtils.getColor(context, colorId));
    }

    /**
     * It provides a constant stroke width.
     *
     * @return the stroke width (2dp)
     */
    public final float getStrokeWidth() {
        // Recomputed on each call from the current density, e.g. 2dp at density 3.0 gives 6px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f, context.getResources().getDisplayMetrics());
    }

    /**
     * Resolved a color for a given colorId.
     *
     * @param colorId the colorId
     * @return resolved color int
     */
    public final int resolveColor(int colorId) {
        return DimensUtils.getColor(context, colorId);
    }

    /**
     * Obtains a the defined {@link Typeface} from the attributes.
     *
     * @return the resolved typeface
     */
    public final Typeface getTypeface() {
        final TypedArray attrs = getAttributes();
        // Null when the active style leaves ujet_typeFace unset.
        final String typefaceId = attrs.getString(R.styleable.UjetAttrs_ujet_typeFace);

        return DimensUtils.getTypeface(context, typefaceId, null);
    }

    /**
     * It returns the Primary Color from the (light/dark) attributes appropriated
     * on the current operating mode.
     *
     * @return the defined primary color or its default one
     */
    public final int getPrimaryColor() {
        int defaultColor = DimensUtils.getColor(context, R.color.ujet_primary);
        return getAttributes().getColor(R.styleable.UjetAttrs_ujet_colorPrimary, defaultColor);
    }

    /**
     * It returns the Primary Color Dark from the (light/dark) attributes
     * appropriated on the current operating mode.
     *
     * @return the defined primary color dark or its default one
     */
    public final int getPrimaryDarkColor() {
        int defaultColor = DimensUtils.getColor(context, R.color.ujet_primary_dark);
        return getAttributes()
                .getColor(R.styleable.UjetAttrs_ujet_colorPrimaryDark, defaultColor);
    }

    /**
     * It returns the Text Color from the (light/dark) attributes appropriated
     * on the current operating mode.
     *
     * @return the defined text color or its default one
     */
    public final int getTextColor() {
        int defaultColor = DimensUtils.getColor(context, R.color.ujet_text_secondary_light);
        return getAttributes().getColor(R.styleable.UjetAttrs_ujet_colorText, defaultColor);
    }

    /**
     * It returns the company logo from the (light/dark) attributes
     * appropriated on the current operating mode.
     *
     * @return the company logo {@link Drawable} if it exists
     */
    public final Drawable getCompanyLogo() {
        return getDrawableOrNull(getAttributes(), R.styleable.UjetAttrs_ujet_companyLogo);
    }

    /**
     * It returns the default avatar from the (light/dark) attributes
     * appropriated on the current operating mode.
     *
     * @return the default avatar {@link Drawable} if it exists
     */
    public final Drawable getDefaultAvatar() {
        return getDrawableOrNull(getAttributes(), R.styleable.UjetAttrs_ujet_defaultAvatar);
    }

    /**
     * It returns the Button Radius from the (light/dark) attributes appropriated
     * on the current operating mode.
     *
     * @return the defined button radius or its default one
     */
    public final float getButtonRadius() {
        float defaultRadius = context.getResources().getDimension(R.dimen.ujet_button_radius);
        // Both the attribute value and the fallback are in pixels.
        return getAttributes().getDimension(R.styleable.UjetAttrs_ujet_buttonRadius, defaultRadius);
    }

    /**
     * It returns the default background color based on the current operating
     * mode.
     *
     * @return background color against controls
     */
    public final int getBackgroundColor() {
        // Fixed resource colors, not taken from the style attributes.
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_background_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_white);
    }

    /**
     * It returns the overlay color for the background
     * based on the current operating mode.
     *
     * @return background overlay color
     */
    public final int getOverlayColor() {
        // in light mode: the primary color with an alpha of 0x88
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_background_overlay_color_dark)
                : ((getPrimaryColor() & 0x00ffffff) - 0x78000000);
    }

    /**
     * It returns the default picker background color based on the current
     * operating mode.
     *
     * @return picker background color against controls
     */
    public final int getPickerBackgroundColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_picker_background_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_white);
    }

    /**
     * It returns the default and high standard text color based on the current
     * operating mode.
     *
     * @return text primary color against controls
     */
    public final int getTextPrimaryColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_text_primary_dark)
                : DimensUtils.getColor(context, R.color.ujet_text_primary_light);
    }

    /**
     * It returns the secondary low standard text color based on the current
     * operating mode.
     *
     * @return text secondary color against controls
     */
    public final int getTextSecondaryColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_text_secondary_dark)
                : DimensUtils.getColor(context, R.color.ujet_text_secondary_light);
    }

    /**
     * It returns the tertiary muted text color based on the current
     * operating mode.
     *
     * @return text tertiary color against controls
     */
    public final int getTextTertiaryColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_text_tertiary_dark)
                : DimensUtils.getColor(context, R.color.ujet_text_secondary_light);
    }

    public final int getPickerSurfaceColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_picker_background_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_white);
    }

    public final int getPickerHighlightedColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_picker_highlighted_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_text_primary_light);
    }

    public final int getPickerDisabledColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_picker_disabled_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_disabled);
    }

    public final int getPickerSeparatorColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_picker_separator_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_disabled);
    }

    public final int getChannelIconColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_channel_icon_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_white);
    }

    /**
     * Icons shown on the SDK's dialogs take the primary color.
     */
    public final int getIconColor() {
        return getPrimaryColor();
    }

    public final int getChannelBorderColor() {
        // Light mode uses the style's primary color. Dark mode uses the dark style's primary
        // color, falling back to the dark channel border color.
        return isDarkMode()
                ? getAccentColor(R.color.ujet_channel_border_color_dark)
                : getPrimaryColor();
    }

    public final int getPickerDisabledLightColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_picker_disabled_color_dark)
                : DimensUtils.getColor(context, R.color.ujet_picker_disabled_color_light);
    }

    public final int getChatMessageBackgroundColor() {
        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_chat_message_background_dark)
                : DimensUtils.getColor(context, R.color.ujet_chat_message_background);
    }

    /**
     * Same pattern as the channel border: the primary color, or the dark accent with its own
     * fallback.
     */
    public final int getChatEndUserTopBubbleColor() {
        return isDarkMode()
                ? getAccentColor(R.color.ujet_chat_end_user_message_top_bubble_dark)
                : getPrimaryColor();
    }

    public final int getChatEndUserBottomBubbleColor() {
        return isDarkMode()
                ? getAccentColor(R.color.ujet_chat_end_user_message_bottom_bubble_dark)
                : getPrimaryColor();
    }

    public final int getContrastColor() {

        return isDarkMode()
                ? DimensUtils.getColor(context, R.color.ujet_white)
                : DimensUtils.getColor(context, R.color.ujet_black);
    }

    /**
     * Checks whether the current context is on dark mode or light mode.
     *
     * @return true if it is on dark mode and false if it is on the light one
     */
    public final boolean isDarkMode() {
        // The mask isolates the night bits, so UNDEFINED and NO both count as light.
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // Dark mode needs both the SDK setting and the system night mode. With darkModeEnabled
        // false, the light style is always used.
        return settings.darkModeEnabled && (currentNightMode == Configuration.UI_MODE_NIGHT_YES);
    }
}
