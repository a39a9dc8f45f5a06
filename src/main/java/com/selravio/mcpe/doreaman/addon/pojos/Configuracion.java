package com.selravio.mcpe.doreaman.addon.pojos;

import java.util.List;

/**
 * The remote config: the ads, their orders in sets of ad ids, the subscription offer, and the
 * contents and skins to list.
 */
public class Configuracion {
    private List<Publicidad> publicidades;
    private int[][] adOrders;
    private boolean subscriptionEnabled;
    private boolean tryItVisible;
    private String subscribeButtonText;
    private List<ContentForMcpe> contents;
    private List<ContentForMcpe> skins;

    public List<Publicidad> getPublicidades() {
        return publicidades;
    }

    public int[][] getAdOrders() {
        return adOrders;
    }

    public boolean isSubscriptionEnabled() {
        return subscriptionEnabled;
    }

    public boolean isTryItVisible() {
        return tryItVisible;
    }

    public String getSubscribeButtonText() {
        return subscribeButtonText;
    }

    public List<ContentForMcpe> getContents() {
        return contents;
    }

    public List<ContentForMcpe> getSkins() {
        return skins;
    }
}
