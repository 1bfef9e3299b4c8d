// Stand-in for Firebase Storage: com.google.firebase.storage.FileDownloadTask and its snapshot.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public FileDownloadTask(Exception exception) {
        super(null, exception);
    }

    public static class TaskSnapshot {
        public long getBytesTransferred() {
            // Always 0 in this stub; Firebase reports the bytes received so far.
            return 0L;
        }

        public long getTotalByteCount() {
            return -1L;
        }
    }
}
