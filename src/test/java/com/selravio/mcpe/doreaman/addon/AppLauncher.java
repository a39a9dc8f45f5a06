package com.selravio.mcpe.doreaman.addon;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The app's start (see README), not a test: starts the server stand-in, launches the manifest's
 * launcher activity and prints what the screen shows, then after each step of -Dsteps.
 * Steps, comma-separated: ID taps a view; ID#N taps item N of a list; ID=TEXT types into it;
 * nav:ID picks a drawer item; ok presses a dialog's OK; back; restart (to the background and
 * back); a number waits that many milliseconds. -Dwww=DIR serves another folder.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppHost.start();
        AppHost.serve(new File(System.getProperty("www", AppHost.WWW.getPath())));
        AppHost.launchApp();
        AppHost.run(3000);
        System.out.print(AppHost.screen());
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("-- " + step);
            perform(step);
            AppHost.run(step.matches("\\d+") ? Long.parseLong(step) : 2000);
            System.out.print(AppHost.screen());
        }
    }

    private static void perform(String step) throws Exception {
        if (step.equals("back")) {
            AppHost.top().onBackPressed();
        } else if (step.equals("restart")) {
            AppHost.restart();
        } else if (step.equals("ok")) {
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (step.startsWith("nav:")) {
            NavigationView navigation = AppHost.view("nav_view");
            navigation.getMenu().performIdentifierAction(AppHost.top().getResources().getIdentifier(step.substring(4), "id", AppHost.top().getPackageName()), 0);
        } else if (step.contains("#")) {
            RecyclerView list = AppHost.view(step.split("#")[0]);
            list.findViewHolderForAdapterPosition(Integer.parseInt(step.split("#")[1])).itemView.performClick();
        } else if (step.contains("=")) {
            SearchView search = AppHost.view(step.split("=")[0]);
            search.setQuery(step.substring(step.indexOf('=') + 1), false);
        } else if (!step.matches("\\d+")) {
            View view = AppHost.view(step);
            view.performClick();
        }
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop();
    }
}
