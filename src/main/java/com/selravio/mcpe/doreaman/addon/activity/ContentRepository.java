package com.selravio.mcpe.doreaman.addon.activity;

import com.selravio.mcpe.doreaman.addon.pojos.ContentForMcpe;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents that the config lists; BaseAdActivity keeps them here when it reads the config.
 */
public class ContentRepository {
    static List<ContentForMcpe> contents = new ArrayList<>();

    public static List<ContentForMcpe> getContents() {
        return contents;
    }
}
