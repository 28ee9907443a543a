// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest and AdRequest.Builder. Not the real
// library: written from its caller, app.monetization.AdManager.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
  private final Set<String> testDevices;

  private AdRequest(Builder builder) {
    testDevices = new HashSet<>(builder.testDevices);
  }

  public static final class Builder {
    private final Set<String> testDevices = new HashSet<>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
