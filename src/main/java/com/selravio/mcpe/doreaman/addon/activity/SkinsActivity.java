package com.selravio.mcpe.doreaman.addon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selravio.mcpe.doreaman.addon.R;
import com.selravio.mcpe.doreaman.addon.adapter.CardAdapter;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;

/**
 * Lists the skins of the config; a click opens their detail, after a loaded interstitial if any.
 */
public class SkinsActivity extends BaseAdActivity {
    private int selectedIndex = 0;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, R.layout.activity_skins, 1);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewSkins);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // CardAdapter's click listener is shared by every adapter and serves the main list, so the
        // skins take their clicks on the cards themselves.
        recyclerView.setAdapter(new CardAdapter(config.getSkins(), this) {
            @Override
            public void onBindViewHolder(CardViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = position;
                        if (shouldShowAd())
                            showAd();
                        else
                            openSkinDetail();
                    }
                });
            }
        });
        setupAds();
    }

    private void openSkinDetail() {
        Intent intent = new Intent(getApplicationContext(), TextureDetailActivity.class);
        intent.putExtra("APP_C_KEY", appKey);
        intent.putExtra("IS_PREMIUM", isPremium);
        intent.putExtra("JSON_TEXTURE", new Gson().toJson(config.getSkins().get(selectedIndex)));
        startActivity(intent);
    }

    @Override
    public void onAdClosed(Publicidad publicidad) {
        super.onAdClosed(publicidad);
        reloadAd(publicidad);
        openSkinDetail();
    }
}
