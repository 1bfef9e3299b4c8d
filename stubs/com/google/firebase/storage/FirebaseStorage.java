// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): the storage
// service can't be reached here, so every download fails (see StorageReference.getFile).
package com.google.firebase.storage;

public class FirebaseStorage {

    public final String bucketUrl;
    public long maxDownloadRetryTimeMillis = 600000L;

    public FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static FirebaseStorage getInstance() {
        // Each call makes a new instance; the real getInstance returns one cached per bucket.
        return new FirebaseStorage(null);
    }

    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(url);
    }

    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {
        this.maxDownloadRetryTimeMillis = maxTransferRetryMillis;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
