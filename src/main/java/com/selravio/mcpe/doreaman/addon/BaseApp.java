package com.selravio.mcpe.doreaman.addon;

import c.n.b_2;

import com.google.android.gms.ads.q;

/**
 * BaseApp represents a application
 */
public class BaseApp extends b_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        q.a(this);

        // The manager registers itself in its constructor, so no reference to it is kept here.
        new AppOpenManager(this);
    }
}
