// Stand-in for the AdMob SDK's banner view (not the real SDK): a grey placeholder; loads answer on the main looper; an empty ad unit id fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("AdMob banner");
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * The size is ignored here; the real SDK sizes the banner by it.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(3);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
