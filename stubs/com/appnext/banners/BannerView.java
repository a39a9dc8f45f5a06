// Stand-in for the AppNext SDK's banner view (not the real SDK): a grey placeholder; loads answer on the main looper; an empty placement id fails.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerView extends TextView {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setText("AppNext banner");
        setBackgroundColor(Color.LTGRAY);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The size is ignored in this stub; the AppNext SDK applies it to the banner.
     */
    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(new AppnextError());
                } else {
                    listener.onAdLoaded(placementId, AppnextAdCreativeType.STATIC);
                }
            }
        });
    }
}
