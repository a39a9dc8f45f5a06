/*
 * Checks the main screen: each test launches MainActivity, lets the host run, then reads views by
 * id name and the intents gathered in AppHost.sent. Together the tests cover the config content
 * list, case-insensitive search and card opening, drawer actions, the subscriber start with its
 * one-time dialog, and containsIgnoreCase itself. The helpers work only after a launch has
 * inflated the list.
 */
package com.selravio.mcpe.doreaman.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.selravio.mcpe.doreaman.addon.activity.MainActivity;
import com.selravio.mcpe.doreaman.addon.activity.PrivacyPolicyActivity;
import com.selravio.mcpe.doreaman.addon.activity.SkinsActivity;
import com.selravio.mcpe.doreaman.addon.activity.TextureDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

    private static RecyclerView list() {
        return AppHost.view("recyclerViewFilms");
    }

    /**
     * Reads the name text of the card at a given adapter position.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so asking
     * for one off screen or past the end throws NullPointerException.
     */
    private static String cardName(int position) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textViewMapName)).getText().toString();
    }

    /**
     * Answers for the first sent intent whose action matches: its data URI as a string if present,
     * else its EXTRA_TEXT, or null if none matched. So a rate intent gives its market URI and a
     * share intent its message.
     */
    private static String sentAction(String action) {
        for (Intent intent : AppHost.sent) {
            if (intent.getAction().equals(action)) {
                return intent.getData() != null ? intent.getData().toString() : intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        return null;
    }

    @Test
    public void listsTheConfigContentsWithABannerAndAsksToRate() throws Exception {
        launch(MainActivity.class, false);
        AppHost.run(500);
        assertEquals(3, list().getAdapter().getItemCount());
        ViewGroup card = (ViewGroup) list().findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Dragon Addon", cardName(1));
        assertEquals(".mcaddon", ((TextView) card.findViewById(R.id.textViewFileFormat)).getText().toString());
        assertEquals("Only for Premium", ((TextView) card.findViewById(R.id.textViewMapPremium)).getText().toString());
        assertTrue(card.isLongClickable());
        // The ad slot's first child is the banner view, whose text names the network that filled
        // it.
        assertEquals("AdMob banner", ((TextView) ((ViewGroup) AppHost.view("ad")).getChildAt(0)).getText().toString());
        assertEquals("market://details?id=com.selravio.mcpe.doreaman.addon", sentAction(Intent.ACTION_VIEW));
    }

    @Test
    public void searchNarrowsAsTheUserTypesAndACardOpensItsDetail() throws Exception {
        launch(MainActivity.class, false);
        AppHost.run(500);
        SearchView search = AppHost.view("searcher");
        // Matching ignores case: "R" keeps all three names, "rE" keeps two and "reS" keeps only
        // Soft Textures.
        search.setQuery("R", false);
        assertEquals(3, list().getAdapter().getItemCount());
        search.setQuery("rE", false);
        assertEquals(2, list().getAdapter().getItemCount());
        search.setQuery("reS", false);
        AppHost.run(200);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Soft Textures", cardName(0));

        // A tap goes through an interstitial before TextureDetailActivity, which receives the
        // chosen content as JSON in JSON_TEXTURE.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(runUntilOn(TextureDetailActivity.class));
        assertTrue(logged("AdMob interstitial shown"));
        assertTrue(AppHost.top().getIntent().getStringExtra("JSON_TEXTURE").contains("\"name\":\"Soft Textures\""));

        AppHost.top().onBackPressed();
        assertTrue(runUntilOn(MainActivity.class));
        // The SearchView fetched before navigating is reused, so this relies on back returning to
        // the same MainActivity.
        search.setQuery("", false);
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void drawerItemsDoTheirPartAndCloseTheDrawer() throws Exception {
        launch(MainActivity.class, false);
        AppHost.run(500);
        // Cleared so that sentAction finds the drawer's intents, not the rate prompt sent at
        // launch.
        AppHost.sent.clear();
        DrawerLayout drawer = AppHost.view("drawer_layout");
        NavigationView navigation = AppHost.view("nav_view");

        drawer.openDrawer(Gravity.START);
        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        AppHost.run(100);
        assertEquals("Addons for MCPE: https://play.google.com/store/apps/details?id=com.selravio.mcpe.doreaman.addon", sentAction(Intent.ACTION_SEND));
        navigation.getMenu().performIdentifierAction(R.id.nav_rate_me, 0);
        AppHost.run(500);
        assertEquals("market://details?id=com.selravio.mcpe.doreaman.addon", sentAction(Intent.ACTION_VIEW));
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        navigation.getMenu().performIdentifierAction(R.id.nav_policy, 0);
        assertTrue(runUntilOn(PrivacyPolicyActivity.class));
        assertTrue(AppHost.top().getIntent().getStringExtra("APP_C_KEY").contains("Creeper Castle"));
        AppHost.top().onBackPressed();
        assertTrue(runUntilOn(MainActivity.class));
        navigation.getMenu().performIdentifierAction(R.id.nav_gallery_skins, 0);
        assertTrue(runUntilOn(SkinsActivity.class));
        AppHost.top().onBackPressed();
        assertTrue(runUntilOn(MainActivity.class));
        // the main list's cards still open their own detail
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(runUntilOn(TextureDetailActivity.class));
        assertTrue(AppHost.top().getIntent().getStringExtra("JSON_TEXTURE").contains("Creeper Castle"));
    }

    @Test
    public void subscriberSeesTheCongratulationOnceAndNoAds() throws Exception {
        // True here, the subscriber case; the other launches in this class pass false.
        launch(MainActivity.class, true);
        AppHost.run(500);
        // Robolectric keeps the latest dialog shown. Clicking its positive button is expected to
        // store PREMIUM_SHOWED in C_PREFERENCES.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        assertTrue(AppHost.top().getSharedPreferences("C_PREFERENCES", Context.MODE_PRIVATE).getBoolean("PREMIUM_SHOWED", false));
        assertEquals(0, ((ViewGroup) AppHost.view("ad")).getChildCount());
        assertEquals(null, sentAction(Intent.ACTION_VIEW));

        // ShadowDialog.reset forgets the earlier dialog. A null latest dialog after the relaunch
        // therefore means none was shown, because PREMIUM_SHOWED is already stored.
        ShadowDialog.reset();
        launch(MainActivity.class, true);
        AppHost.run(500);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void containsIgnoreCaseRules() {
        // An empty needle matches anything, and a needle longer than the text never does. A null
        // on either side gives false instead of throwing.
        assertTrue(MainActivity.containsIgnoreCase("Creeper", "PER"));
        assertTrue(MainActivity.containsIgnoreCase("Creeper", ""));
        assertFalse(MainActivity.containsIgnoreCase("Cre", "Creeper"));
        assertFalse(MainActivity.containsIgnoreCase(null, "a"));
        assertFalse(MainActivity.containsIgnoreCase("a", null));
    }
}
