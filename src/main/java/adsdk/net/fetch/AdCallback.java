/*
 * Single-method callback that takes an AdResponse.
 */
package adsdk.net.fetch;

import adsdk.net.response.AdResponse;

public interface AdCallback {
    void onResponse(AdResponse response);
}
