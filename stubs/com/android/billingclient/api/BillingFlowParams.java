// Stand-in for Play Billing's com.android.billingclient.api.BillingFlowParams. Not the real library: written
// from its caller (PhotoPreviewActivity), which hands it to the stand-in client's launchBillingFlow.
package com.android.billingclient.api;

import b.c.a.a.q;

public final class BillingFlowParams {
  private final q skuDetails;

  private BillingFlowParams(q skuDetails) {
    this.skuDetails = skuDetails;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private q skuDetails;

    public Builder setSkuDetails(q skuDetails) {
      this.skuDetails = skuDetails;
      return this;
    }

    public BillingFlowParams build() {
      return new BillingFlowParams(skuDetails);
    }
  }
}
