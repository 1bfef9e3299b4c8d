// Stand-in for Firebase Storage: com.google.firebase.storage.StorageReference. getFile answers a
// task that has failed, as a download without a reachable storage service does.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;

public class StorageReference {

    public final String path;

    public StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(new IOException("Firebase Storage is not available: " + path));
    }
}
