/*
 * Declares two Retrofit endpoints as suspending calls, each taking a Continuation and returning
 * Object.
 */
package de.elnonix.consent.domain;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiService {
  @GET("/vendors")
  Object fetchVendorList(Continuation<? super VendorList> continuation);

  /**
   * The {DEVICE_ID} placeholder is filled from the deviceId argument, and the ApiBody is sent as
   * the request body.
   */
  @PUT("/device/{DEVICE_ID}")
  Object saveTrackingConsent(
      @Path("DEVICE_ID") String deviceId,
      @Body ApiBody body,
      Continuation<? super ResponseBody> continuation
  );
}
