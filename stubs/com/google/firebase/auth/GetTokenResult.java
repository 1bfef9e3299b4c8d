// Stand-in for Firebase Auth: com.google.firebase.auth.GetTokenResult.
package com.google.firebase.auth;

public class GetTokenResult {
    public final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
