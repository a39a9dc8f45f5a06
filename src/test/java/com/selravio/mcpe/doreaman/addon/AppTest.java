package com.selravio.mcpe.doreaman.addon;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/**
 * Each test runs the app as the host would, with the server stand-in serving stubs/server/www.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startHost() throws Exception {
        AppHost.start();
    }

    @After
    public void stopHost() throws Exception {
        AppHost.stop();
    }

    static String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(AppHost.WWW, file).toPath()), UTF_8);
    }

    /** A folder for the server stand-in that holds only that file. */
    static File site(String file, String text) throws Exception {
        File dir = Files.createTempDirectory("www").toFile();
        Files.write(new File(dir, file).toPath(), text.getBytes(UTF_8));
        return dir;
    }

    /** Starts that screen with the config and premium flag, as the splash hands them on. */
    static Activity launch(Class<? extends Activity> screen, boolean premium) throws Exception {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("APP_C_KEY", read("config.json")).putExtra("IS_PREMIUM", premium));
    }

    static boolean runUntilOn(Class<? extends Activity> screen) throws Exception {
        return AppHost.runUntil(() -> screen.isInstance(AppHost.top()), 12000);
    }

    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
