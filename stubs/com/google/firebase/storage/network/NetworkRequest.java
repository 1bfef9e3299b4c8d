// Stand-in for Firebase Storage: the service address of com.google.firebase.storage.network.NetworkRequest.
package com.google.firebase.storage.network;

import android.net.Uri;

public class NetworkRequest {
    public static Uri sNetworkRequestUrl = Uri.parse("https://firebasestorage.googleapis.com/v0");
}
