/*
 * Holds a provider's context, its FunnyAdHelper and its cached particle animators, and declares
 * the two ad request builders that subclasses supply.
 */
package app.ads.funny;

import android.content.Context;

import com.obrobex.baseadlib.ads.ADRequestList;

import java.util.List;

import app.funnyad.FunnyAdHelper;
import app.particles.ParticleAnimator;

public abstract class AdProviderBase {
    public Context context;
    public FunnyAdHelper manager;
    public List<ParticleAnimator> animators;

    public abstract ADRequestList buildRequests();

    public abstract ADRequestList buildRequests(boolean z);
}
