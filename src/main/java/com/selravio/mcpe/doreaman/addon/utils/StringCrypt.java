package com.selravio.mcpe.doreaman.addon.utils;

/**
 * Stand-in: the app hides its addresses with this class, and no working decoder is written here.
 * decrypt hands back what it is given, so the settings of this machine (the string resources and
 * the server stand-in's config) hold plain addresses.
 */
public class StringCrypt {

    public StringCrypt(String key) {
    }

    public String decrypt(String text) {
        return text;
    }
}
