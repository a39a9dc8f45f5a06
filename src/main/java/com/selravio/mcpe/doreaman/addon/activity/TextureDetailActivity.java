/*
 * Shows one texture's image, name and description, taken from the JSON_TEXTURE extra, and reveals
 * its download button after a delay. A tap either shows an interstitial through BaseAdActivity or
 * opens TextureDownloadActivity. Closing that ad reloads it and also opens the download screen, so
 * both paths reach it with the same JSON, appKey and premium flag.
 */
package com.selravio.mcpe.doreaman.addon.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravio.mcpe.doreaman.addon.R;
import com.selravio.mcpe.doreaman.addon.utils.StringCrypt;
import com.selravio.mcpe.doreaman.addon.pojos.ContentForMcpe;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;

public class TextureDetailActivity extends BaseAdActivity {
    private ContentForMcpe content;
    private String jsonTexture;
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    private Button downloadButton;


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Setup goes through initActivity rather than super.onCreate, which is why the lint check
        // is suppressed.
        super.initActivity(savedInstanceState, R.layout.activity_detail, 2);

        ImageView textureImageView = findViewById(R.id.imageViewTexture);
        TextView textureName = findViewById(R.id.textViewTextureName);
        TextView description = findViewById(R.id.textViewDescription);
        downloadButton = findViewById(R.id.button);
        progressBar = findViewById(R.id.progressBar);


        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<ContentForMcpe>() {
            }.getType();
            Intent intent = getIntent();
            jsonTexture = intent.getExtras().getString("JSON_TEXTURE");
            // A missing extra or unparsable JSON drops to an empty ContentForMcpe, so the screen
            // still builds.
            content = gson.fromJson(jsonTexture, listType);
        } catch (Exception e) {
            content = new ContentForMcpe();
        }

        StringCrypt sc = new StringCrypt(getString(R.string.hashkey));
        // The image URL is stored encrypted and is decrypted with the hashkey resource before
        // Picasso loads it.
        String res = sc.decrypt(content.getImageUrl());

        Picasso.with(this).load(res).into(textureImageView);

        textureName.setText(content.getName());
        description.setText(content.getDescription());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextureDetailActivity.this.shouldShowAd()) {
                    TextureDetailActivity.this.showAd();
                } else {
                    openTextureDownload();
                }

            }
        });
        // Reveal the download button after a short delay (almost none for premium users)
        Thread thread = new Thread(new Runnable() {

            public void run() {
                try {
                    // The wait is 1 ms for premium users and 3500 ms otherwise; the views are
                    // changed through runOnUiThread because they may be touched only on the main
                    // thread.
                    if (isPremium) {
                        Thread.sleep(1);

                    } else {
                        Thread.sleep(3500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextureDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        thread.start();

        try {
            // A failure in ad setup is printed so the detail screen stays usable.
            setupAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openTextureDownload() {
        Intent intent = new Intent(getApplicationContext(), TextureDownloadActivity.class);
        intent.putExtra("APP_C_KEY", appKey);
        intent.putExtra("JSON_TEXTURE", jsonTexture);
        intent.putExtra("IS_PREMIUM", isPremium);

        startActivity(intent);
    }


    @Override
    public void onAdClosed(Publicidad ad) {
        super.onAdClosed(ad);
        reloadAd(ad);
        openTextureDownload();

    }
}
