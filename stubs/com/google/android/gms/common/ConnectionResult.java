// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common.ConnectionResult):
// the argument type of GoogleApiClient.OnConnectionFailedListener; no client is ever built here.
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
