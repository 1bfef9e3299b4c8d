/*
 * Loads the fixed set of 22 particle drawables as bitmaps by handing their resource ids to
 * ResourceBitmaps, which decodes all of them while this object is constructed.
 */
package app.particles;

import android.content.Context;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class ParticleBitmaps extends ResourceBitmaps {

    /**
     * The particles pick list positions at random from the decoded bitmaps. A resource whose
     * decode throws is left out, so list positions can then differ from positions in this array.
     */
    public static final int[] PARTICLE_RESOURCES = {
            R.drawable.particle01,
            R.drawable.particle02,
            R.drawable.particle03,
            R.drawable.particle04,
            R.drawable.particle05,
            R.drawable.particle06,
            R.drawable.particle07,
            R.drawable.particle08,
            R.drawable.particle09,
            R.drawable.particle10,
            R.drawable.particle11,
            R.drawable.particle12,
            R.drawable.particle13,
            R.drawable.particle14,
            R.drawable.particle15,
            R.drawable.particle16,
            R.drawable.particle17,
            R.drawable.particle18,
            R.drawable.particle19,
            R.drawable.particle20,
            R.drawable.particle21,
            R.drawable.particle22
    };

    public ParticleBitmaps(Context context) {
        super(context, PARTICLE_RESOURCES);
    }
}
