// Stand-in for the ad library (baseadlib): one entry of an ADRequestList: the network adapter class name, the sub tag and the parameters.
package app.ads.base.model;

public class AdSource {
    public final String className;

    public final String subTag;

    public final AdRequest params;

    public AdSource(String className, String subTag, AdRequest params) {
        this.className = className;
        this.subTag = subTag;
        this.params = params;
    }
}
