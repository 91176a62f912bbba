package co.lorbemex.android;

/**
 * Holds the SDK version string; the class is final and has only static constants.
 */
public final class UjetVersion {

  /**
   * BUILD is a string which uniquely identifies current version of SDK.
   */
  public static final String BUILD = "0.31.4";

}
