// Stand-in for Firebase Storage: com.google.firebase.storage.StorageTask, a finished task.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class StorageTask<ResultT> extends Task<ResultT> {

    public StorageTask(ResultT result, Exception exception) {
        super(result, exception);
    }

    /**
     * Drops the listener, unlike Firebase, which calls it as progress arrives.
     */
    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        return this;
    }

    public boolean cancel() {
        return false;
    }
}
