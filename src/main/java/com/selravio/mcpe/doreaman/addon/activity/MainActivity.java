/*
 * Main screen: a drawer menu, a search box and a grid of content cards taken from
 * ContentRepository. Tapping a card records its index and the action VIEW_FILM, then either shows
 * an ad through the inherited BaseAdActivity logic or opens TextureDetailActivity directly; when
 * the ad closes, onAdClosed opens the detail. Typing in the search box rebuilds the adapter from
 * the matching cards, and openFilmDetail reads from that filtered list once any query has been
 * typed.
 */
package com.selravio.mcpe.doreaman.addon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravio.mcpe.doreaman.addon.R;
import com.selravio.mcpe.doreaman.addon.adapter.CardAdapter;
import com.selravio.mcpe.doreaman.addon.pojos.ContentForMcpe;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;
import com.google.android.material.navigation.NavigationView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAdActivity implements NavigationView.OnNavigationItemSelectedListener {

    private List<ContentForMcpe> contentList;
    /**
     * Cards matching the current query; it replaces the full list as the source of clicked items
     * once currentQuery is set.
     */
    private List<ContentForMcpe> filteredList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    /**
     * Position of the last tapped card, kept so the detail can be opened after an ad closes.
     */
    private int selectedIndex = 0;
    private SearchView searchView;
    /**
     * Null until the first search edit; afterwards the last query text, even an empty one.
     */
    private String currentQuery;

    /**
     * Reads the flag markPremiumShown writes in the C_PREFERENCES file; false until it has been
     * written.
     */
    private boolean isPremiumShown(){
         SharedPreferences sharedPref = getSharedPreferences("C_PREFERENCES", Context.MODE_PRIVATE);
         boolean alreadyShown = sharedPref.getBoolean("PREMIUM_SHOWED", false);
        return alreadyShown;
    }

    private void markPremiumShown(){
        SharedPreferences sharedPref = getSharedPreferences("C_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("PREMIUM_SHOWED", true);
        editor.apply();
    }

    /**
     * Case-insensitive substring test: null on either side gives false, an empty searchStr gives
     * true, and a searchStr longer than str gives false because the loop never runs.
     */
    public static boolean containsIgnoreCase(String str, String searchStr)     {
        if(str == null || searchStr == null) return false;

        final int length = searchStr.length();
        if (length == 0)
            return true;

        // Scans start offsets from the last possible one down to 0; for str "Doraemon" and "EMO"
        // it tries 5 ("mon") then 4 ("emo"), which matches.
        for (int i = str.length() - length; i >= 0; i--) {
            if (str.regionMatches(true, i, searchStr.toString(), 0, length))
                return true;
        }
        return false;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        if (id == R.id.nav_gallery_channels) {
            recyclerView.setVisibility(View.VISIBLE);
        } else if (id == R.id.nav_gallery_skins) {
            Intent intent = new Intent(getApplicationContext(), SkinsActivity.class);
            // Skins and privacy screens receive the same key and premium flag this activity holds.
            intent.putExtra("APP_C_KEY", appKey);
            intent.putExtra("IS_PREMIUM", isPremium);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (id == R.id.nav_policy) {
            Intent intent = new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
            intent.putExtra("APP_C_KEY", appKey);
            intent.putExtra("IS_PREMIUM", isPremium);
            startActivity(intent);
        } else if (id == R.id.nav_rate_me) {
            rateApp();
        }

        // Every menu choice, including the channels item, ends by closing the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Setup goes through the inherited initActivity rather than super.onCreate, which is why the
     * missing-super lint check is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, R.layout.activity_main, 1);
        RelativeLayout layoutSync = (RelativeLayout)findViewById(R.id.layoutSync);
        searchView = findViewById(R.id.searcher);
        adLayout = this.findViewById(R.id.ad);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerViewFilms);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        int mNoOfColumns = 1;
        // Portrait uses one column, any other orientation two.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mNoOfColumns = 1;
            recyclerView.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        }else{
            mNoOfColumns = 2;
            recyclerView.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        }

        // A failure in loading the content or building the first adapter is only printed, and the
        // list then has no adapter.
        try {
            contentList = ContentRepository.getContents();
            setupFilmList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The dialog appears for premium users until OK is pressed; closing it any other way
            // leaves the flag unset, so it returns on the next creation.
            if (isPremium && !isPremiumShown()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getString(R.string.congrats_premium));
                builder.setMessage(getString(R.string.premium_desc));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        markPremiumShown();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                 // Narrowing a query, as from "dor" to "dora", filters the previous results; any
                 // other edit, such as deleting a letter, filters the full list again. The
                 // contains check here is case-sensitive.
                 List<ContentForMcpe> tempFilteredList = currentQuery != null && query.contains(currentQuery)
                        ?  filteredList : contentList;
                 filteredList = new ArrayList<ContentForMcpe>();
                for (ContentForMcpe content: tempFilteredList){
                    if (containsIgnoreCase(content.getName(), query)) {
                        filteredList.add(content);
                    }
                }
                // The new adapter gets no listener of its own, but CardAdapter keeps its click
                // listener in a static field, so the one set in setupFilmList still handles taps
                // and its positions index filteredList.
                adapter = new CardAdapter(filteredList, MainActivity.this);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                currentQuery = query;
              return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        try {
            setupAds();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Non-premium users get rateApp on every creation of this activity.
        if (!isPremium)
            rateApp();
    }



    private void openFilmDetail(){
        Intent intent;
        // Acts only for the VIEW_FILM action, compared ignoring case; other pending actions leave
        // this a no-op.
        if (pendingAction.equalsIgnoreCase("VIEW_FILM")){
            Gson gson = new Gson();
            intent = new Intent(getApplicationContext(), TextureDetailActivity.class);
            intent.putExtra("APP_C_KEY", appKey);
            intent.putExtra("APP_MODE", "MODE_FILMS");
            intent.putExtra("IS_PREMIUM", isPremium);
            // after a search the list shows the filtered items
            List<ContentForMcpe> shownList = currentQuery != null ? filteredList : contentList;
            String textureSend = gson.toJson(shownList.get(selectedIndex));
            intent.putExtra("JSON_TEXTURE", textureSend);
            startActivity(intent);
        }
    }
    private void setupFilmList(){

        try{
            adapter = new CardAdapter(contentList, this);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new CardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    try{
                        // Index and action are stored before the ad so onAdClosed can open the
                        // same card afterwards.
                        selectedIndex = position;
                        pendingAction = "VIEW_FILM";
                        if (shouldShowAd())
                            showAd();
                        else
                            openFilmDetail();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onItemLongClick(int position, View v) {

                }
            });
            recyclerView.setAdapter(adapter);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * After any ad closes, the ad is reloaded and the pending action, if VIEW_FILM, is carried
     * out.
     */
    @Override
    public void onAdClosed(Publicidad publicidad)
    {
        super.onAdClosed(publicidad);
        reloadAd(publicidad);
        openFilmDetail();
    }

}
