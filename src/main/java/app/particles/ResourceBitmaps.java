/*
 * Decodes each given drawable resource id into a Bitmap during construction. The bitmaps go into a
 * public list that particles index at random.
 */
package app.particles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

public class ResourceBitmaps {

    public ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public Context context;

    public ResourceBitmaps(Context context , int[] resources) {
        this.context = context;
        // An empty id list is rejected because particles draw an index from the list size.
        if(resources == null || resources.length == 0) {
            throw new IllegalStateException("You must declare the resources");
        }

        for (Bitmap bitmap : bitmaps) {
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();

        for (int res : resources) {
            try {
                bitmaps.add(BitmapFactory.decodeResource(this.context.getResources(),res));
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
