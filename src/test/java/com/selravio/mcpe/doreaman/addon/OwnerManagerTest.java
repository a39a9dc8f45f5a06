package com.selravio.mcpe.doreaman.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import c.m.a.OwnerManager;

public class OwnerManagerTest extends AppTest {

    private int delivered;

    @Test
    public void managerDumpsAndRedeliversTheActivitysLoaders() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        LoaderManager.getInstance(activity).initLoader(7, null, new LoaderManager.LoaderCallbacks<String>() {
            @Override
            public Loader<String> onCreateLoader(int id, Bundle args) {
                return new Loader<String>(activity) {
                    @Override
                    protected void onStartLoading() {
                        deliverResult("data");
                    }
                };
            }

            @Override
            public void onLoadFinished(Loader<String> loader, String data) {
                delivered++;
            }

            @Override
            public void onLoaderReset(Loader<String> loader) {
            }
        });
        assertEquals(1, delivered);

        OwnerManager manager = OwnerManager.create(activity);
        StringWriter dump = new StringWriter();
        manager.dump("", null, new PrintWriter(dump), null);
        assertTrue(dump.toString().contains("#7"));

        manager.reload();
        assertEquals(2, delivered);
    }

    @Test
    public void mapperListsTheBaseAdaptersMapper() {
        List<?> dependencies = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
