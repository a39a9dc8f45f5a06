// Stand-in for the Facebook Audience Network SDK's banner view (not the real SDK): a grey placeholder; loads answer on the main looper; an empty placement id fails.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    /**
     * The AdSize is ignored in this stub, whereas the Facebook SDK uses it for the banner's
     * dimensions.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setText("Facebook banner");
        setBackgroundColor(Color.LTGRAY);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config == null || config.listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    config.listener.onError(AdView.this, new AdError());
                } else {
                    config.listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
