/*
 * Holds SDK settings that are fixed once built: the nested Builder starts from defaults (log level
 * 5, exception handler on, sensitivity 0, dark mode off), its setters clamp out-of-range values,
 * and build() copies every builder field into a new UjetOption through the private constructor.
 * The outer class exposes only getters, so an option object cannot be changed after it is built.
 */
package co.lorbemex.android;

public class UjetOption {

  private int logLevel;
  private String defaultLanguage;
  private String fallbackPhoneNumber;
  private boolean uncaughtExceptionHandlerEnabled;
  private double pstnFallbackSensitivity;
  private boolean isDarkModeEnabled;

  private UjetOption(Builder builder) {
    this.logLevel = builder.logLevel;
    this.defaultLanguage = builder.defaultLanguage;
    this.fallbackPhoneNumber = builder.fallbackPhoneNumber;
    this.uncaughtExceptionHandlerEnabled = builder.uncaughtExceptionHandlerEnabled;
    // The builder's networkSensitivity is the value stored here as pstnFallbackSensitivity, so
    // both names hold the same value in the range 0 to 1.
    this.pstnFallbackSensitivity = builder.networkSensitivity;
    this.isDarkModeEnabled = builder.isDarkModeEnabled;
  }

  public String getDefaultLanguage() {
    return defaultLanguage;
  }

  public String getFallbackPhoneNumber() {
    return fallbackPhoneNumber;
  }

  public int getLogLevel() {
    return logLevel;
  }

  public double getPstnFallbackSensitivity() {
    return pstnFallbackSensitivity;
  }

  public boolean isDarkModeEnabled() {
    return isDarkModeEnabled;
  }

  public boolean isUncaughtExceptionHandlerEnabled() {
    return uncaughtExceptionHandlerEnabled;
  }

  public static class Builder {

    // Android log priority, 5 is WARN
    private int logLevel = 5;
    private String defaultLanguage;
    private String fallbackPhoneNumber;
    private boolean uncaughtExceptionHandlerEnabled = true;
    private double networkSensitivity = 0;
    private boolean isDarkModeEnabled = false;

    public UjetOption build() {
      // Each call copies the builder's current values into a new object, so the builder can be
      // changed and built again without affecting options already built.
      return new UjetOption(this);
    }

    public Builder setDarkModeEnabled(boolean darkModeEnabled) {
      isDarkModeEnabled = darkModeEnabled;
      return this;
    }

    public Builder setDefaultLanguage(String defaultLanguage) {
      this.defaultLanguage = defaultLanguage;
      return this;
    }

    public Builder setFallbackPhoneNumber(String fallbackPhoneNumber) {
      this.fallbackPhoneNumber = fallbackPhoneNumber;
      return this;
    }

    // Values outside VERBOSE (2) to ASSERT (7) fall back to ERROR (6)
    public Builder setLogLevel(int logLevel) {
      // For example, 1 and 8 both become 6, while 3 is kept as 3.
      this.logLevel = (logLevel < 2 || logLevel > 7)
              ? 6
              : logLevel;
      return this;
    }

    public Builder setNetworkSensitivity(double sensitivity) {
      // Clamps to the range 0 to 1: -0.5 is stored as 0, 1.7 as 1, and 0.3 unchanged.
      if (sensitivity < 0) {
        sensitivity = 0;
      } else if (sensitivity > 1) {
        sensitivity = 1;
      }
      this.networkSensitivity = sensitivity;
      return this;
    }

    public Builder setUncaughtExceptionHandlerEnabled(boolean uncaughtExceptionHandlerEnabled) {
      this.uncaughtExceptionHandlerEnabled = uncaughtExceptionHandlerEnabled;
      return this;
    }
  }
}
