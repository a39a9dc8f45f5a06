package com.selravio.mcpe.doreaman.addon;

import android.util.SparseIntArray;

import androidx.databinding.c_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c_2 {
    /**
     * Holds one entry, mapping the openapp_activity layout to 1.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.openapp_activity, 1);
    }

    @Override
    public List<c_2> a() {
        // Only the base adapters mapper is listed.
        ArrayList<c_2> result = new ArrayList<c_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
