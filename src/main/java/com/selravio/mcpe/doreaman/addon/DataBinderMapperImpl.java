/*
 * Gives the data binding framework this app's binder mapper, which lists the library's base
 * adapter mapper as its only dependency and resolves no bindings, layout tags or BR ids of its
 * own.
 */
package com.selravio.mcpe.doreaman.addon;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for its one entry, the openapp_activity layout.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.openapp_activity, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    // No layout of the app binds data, so this mapper has no binding of its own.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero means no layout id for the tag, the same no-match answer as the null returns around
        // it.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
