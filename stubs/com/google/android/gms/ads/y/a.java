// Stand-in for the AdMob SDK's app-open ad (not the real SDK): loads answer on the main looper; an empty ad unit id fails.
package com.google.android.gms.ads.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;

public class a {
    public static void a(Context context, final String adUnitId, f request, int orientation, final a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.d(new o());
                } else {
                    callback.e(new a());
                }
            }
        });
    }

    public void b(Activity activity, final m callback) {
        Log.i("AdStandIn", "AdMob app-open ad shown");
        if (callback == null) {
            return;
        }
        callback.c();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
    }

    public abstract static class a_2 {
        public void e(a ad) {
        }

        public void d(o error) {
        }
    }
}
