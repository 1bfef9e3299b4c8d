package app.particles;

import android.content.Context;

import app.effects.ParticleDrawables;

public class ParticleBitmaps extends ResourceBitmaps {

    /**
     * Every id here is decoded when an instance is built, so each added entry is one more bitmap
     * held in memory and one more random choice.
     */
    public static final int[] PARTICLE_RESOURCES = {
            ParticleDrawables.particle01,
            ParticleDrawables.particle02,
            ParticleDrawables.particle03,
            ParticleDrawables.particle04,
            ParticleDrawables.particle05,
            ParticleDrawables.particle06,
            ParticleDrawables.particle07,
            ParticleDrawables.particle08,
            ParticleDrawables.particle09,
            ParticleDrawables.particle10,
            ParticleDrawables.particle11,
            ParticleDrawables.particle12,
            ParticleDrawables.particle13,
            ParticleDrawables.particle14,
            ParticleDrawables.particle15,
            ParticleDrawables.particle16,
            ParticleDrawables.particle17,
            ParticleDrawables.particle18,
            ParticleDrawables.particle19,
            ParticleDrawables.particle20,
            ParticleDrawables.particle21,
            ParticleDrawables.particle22
    };

    /**
     * Each instance decodes all 22 drawables afresh.
     */
    public ParticleBitmaps(Context context) {
        super(context, PARTICLE_RESOURCES);
    }
}
