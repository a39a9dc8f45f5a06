package com.selravio.mcpe.doreaman.addon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * The host's part that Robolectric leaves out, for the launcher and the tests: the server stand-in,
 * the manifest's providers, starting the activities that the app asks for, and time passing.
 */
public class AppHost {
    public static final File WWW = new File("stubs/server/www");
    /** Intents that the app sent out of itself: share, store page, the game. */
    public static final List<Intent> sent = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private static HttpServer server;

    public static void start() throws Exception {
        serve(WWW);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /** Serves the files of that folder from now on. */
    public static void serve(File www) throws Exception {
        if (server != null) {
            server.stop(0);
        }
        server = ConfigServer.start(www);
    }

    public static Activity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return launch(new Intent(main).setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!controllers.isEmpty()) {
            leaveTop();
        }
        controllers.add(Robolectric.buildActivity(type, intent).setup());
        return top();
    }

    public static Activity top() {
        return controllers.get(controllers.size() - 1).get();
    }

    /** Pauses and stops the top activity, and destroys it when it finished. */
    private static void leaveTop() {
        ActivityController<? extends Activity> top = controllers.get(controllers.size() - 1);
        top.pause().stop();
        if (top.get().isFinishing()) {
            top.destroy();
            controllers.remove(top);
        }
    }

    /** Starts the activities that the app asked for; the rest went out of the app. */
    private static void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                launch(next);
            } else {
                sent.add(next);
            }
        }
        if (!controllers.isEmpty() && top().isFinishing()) {
            leaveTop();
            if (!controllers.isEmpty()) {
                controllers.get(controllers.size() - 1).restart().resume();
            }
        }
    }

    /** Lets about that many milliseconds pass, on the main looper's clock and the real one. */
    public static void run(long millis) throws Exception {
        runUntil(() -> false, millis);
    }

    public static boolean runUntil(BooleanSupplier done, long millis) throws Exception {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Sends the app to the background and back to the foreground. */
    public static void restart() throws Exception {
        controllers.get(controllers.size() - 1).pause().stop();
        run(1000);
        controllers.get(controllers.size() - 1).restart().resume();
        run(500);
    }

    public static <T extends View> T view(String idName) {
        Activity activity = top();
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    public static void stop() throws Exception {
        // only the top activity is started: the ones below were stopped when it came
        if (!controllers.isEmpty()) {
            leaveTop();
        }
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.destroy();
        }
        controllers.clear();
        sent.clear();
        // ProcessLifecycleOwner outlives the test: let its ON_STOP pass and drop this app's observer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        List<Object> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver((AppOpenManager) callback);
            }
        }
        // and FileProvider keeps the files folder of the test that used it first
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        server.stop(0);
        server = null;
    }

    /** What the screen shows: the top activity's visible views and texts, a dialog, the stand-ins' log. */
    public static String screen() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        describe(top().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AdStandIn") || item.tag.equals("AppOpenManager")) {
                out.append("log ").append(item.tag).append(": ").append(item.msg).append('\n');
            }
        }
        ShadowLog.clear();
        for (Intent intent : sent) {
            out.append("sent ").append(intent.getAction()).append(' ').append(intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT)).append('\n');
        }
        sent.clear();
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(id != null ? id + ": " : "  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView) {
            out.append(id).append(": ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        } else if (id != null && !(view instanceof ViewGroup)) {
            out.append('<').append(id).append(">\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
