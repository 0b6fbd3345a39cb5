package de.elnonix.consent.domain;

import kotlin.coroutines.Continuation;

import h.f0;

import k.z.a;
import k.z.f_2;
import k.z.p;
import k.z.s;

public interface ApiService {
  @f_2("/vendors")
  Object fetchVendorList(Continuation<? super VendorList> continuation);

  /**
   * The DEVICE_ID name must match in both the path template and the deviceId annotation.
   */
  @p("/device/{DEVICE_ID}")
  Object saveTrackingConsent(
      @s("DEVICE_ID") String deviceId,
      @a ApiBody body,
      Continuation<? super f0> continuation
  );
}
