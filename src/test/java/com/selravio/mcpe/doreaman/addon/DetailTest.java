package com.selravio.mcpe.doreaman.addon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selravio.mcpe.doreaman.addon.activity.TextureDetailActivity;
import com.selravio.mcpe.doreaman.addon.activity.TextureDownloadActivity;
import com.selravio.mcpe.doreaman.addon.pojos.Configuracion;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class DetailTest extends AppTest {

    private static String content(int index) throws Exception {
        return new Gson().toJson(new Gson().fromJson(read("config.json"), Configuracion.class).getContents().get(index));
    }

    private static Activity open(Class<? extends Activity> screen, String json, boolean premium) throws Exception {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("APP_C_KEY", read("config.json"))
                .putExtra("JSON_TEXTURE", json).putExtra("IS_PREMIUM", premium));
    }

    private static String text(String id) {
        return ((TextView) AppHost.view(id)).getText().toString();
    }

    @Test
    public void detailShowsTheContentAndItsButtonOpensTheDownload() throws Exception {
        open(TextureDetailActivity.class, content(0), false);
        assertEquals("Creeper Castle", text("textViewTextureName"));
        assertEquals("A castle world guarded by creepers.", text("textViewDescription"));
        assertEquals(View.GONE, AppHost.view("button").getVisibility());
        assertTrue(AppHost.runUntil(() -> AppHost.view("button").getVisibility() == View.VISIBLE, 6000));
        assertEquals(View.GONE, AppHost.view("progressBar").getVisibility());

        AppHost.view("button").performClick();
        assertTrue(runUntilOn(TextureDownloadActivity.class));
        assertTrue(logged("Facebook interstitial shown"));
        assertEquals(content(0), AppHost.top().getIntent().getStringExtra("JSON_TEXTURE"));
    }

    @Test
    public void badJsonGivesEmptyFields() throws Exception {
        open(TextureDetailActivity.class, "not json", false);
        assertEquals("", text("textViewTextureName"));
        assertEquals("", text("textViewDescription"));
    }

    @Test
    public void downloadSavesTheServersBytesAndHandsThemToTheGame() throws Exception {
        Activity download = open(TextureDownloadActivity.class, content(0), false);
        assertTrue(AppHost.runUntil(() -> !AppHost.sent.isEmpty(), 5000));
        Intent view = AppHost.sent.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.selravio.mcpe.doreaman.addon.fileprovider/downloads/castle.mcworld", view.getData().toString());
        byte[] served = Files.readAllBytes(new File(AppHost.WWW, "files/castle.mcworld").toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(download.getFilesDir(), "castle.mcworld").toPath()));
    }

    @Test
    public void premiumContentIsRefusedToNonSubscribersAndFailuresSaySo() throws Exception {
        open(TextureDownloadActivity.class, content(1), false);
        assertEquals("Only for Premium", text("textViewStatus"));
        AppHost.run(500);
        assertTrue(AppHost.sent.isEmpty());
        assertTrue(!new File(AppHost.top().getFilesDir(), "dragon.mcaddon").exists());

        open(TextureDownloadActivity.class, content(1).replace("dragon.mcaddon", "missing.mcaddon"), true);
        assertTrue(AppHost.runUntil(() -> text("textViewStatus").equals("Download failed"), 5000));
    }
}
