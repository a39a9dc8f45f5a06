// Stand-in for the billing library's processor (not the real library): answers unpaid; nothing is subscribed and subscribing always ends in an error.
package d.c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    // Products marked bought; only tests set them, through setPurchased.
    private static final Set<String> purchased = new HashSet<String>();

    private final c_3 handler;

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.handler = handler;
    }

    // Only tests call this.
    public static void setPurchased(String productId, boolean bought) {
        if (bought) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }

    public void x() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.s();
                }
            }
        });
    }

    public boolean K(Activity activity, String productId) {
        if (handler != null) {
            handler.p(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        }
        return false;
    }

    public boolean B(String productId) {
        return purchased.contains(productId);
    }

    public h u(String productId) {
        h details = new h();
        details.f = "$";
        details.e = "0.99";
        details.i = false;
        details.l = false;
        return details;
    }

    public boolean w(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void G() {
    }

    public interface c_3 {
        void w(String productId, i details);

        void p(int errorCode, Throwable error);

        void s();

        void h();
    }
}
