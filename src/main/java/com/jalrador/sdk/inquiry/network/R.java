package com.jalrador.sdk.inquiry.network;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 2131820665;

    private string() {}
  }
}
