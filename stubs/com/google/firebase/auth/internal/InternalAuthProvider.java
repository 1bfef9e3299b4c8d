// Stand-in for Firebase Auth: com.google.firebase.auth.internal.InternalAuthProvider.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public interface InternalAuthProvider {
    Task<GetTokenResult> getAccessToken(boolean forceRefresh);
}
