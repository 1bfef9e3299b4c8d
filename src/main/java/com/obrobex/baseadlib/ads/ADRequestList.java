/*
 * ArrayList of AdSource entries that can also carry one AdRequest. The no-argument constructor
 * leaves request null, and getRequest returns whatever was passed in.
 */
package com.obrobex.baseadlib.ads;

import app.ads.base.model.AdSource;
import app.ads.base.listener.AdRequest;

import java.util.ArrayList;

public class ADRequestList extends ArrayList<AdSource> {
    public AdRequest request;

    public AdRequest getRequest() {
        return request;
    }

    public ADRequestList() {

    }

    public ADRequestList(AdRequest request) {
        this.request = request;
    }
}
