package com.selravio.mcpe.doreaman.addon.pojos;

/**
 * One ad of the config: its network, the network's ad id, banner or interstitial, and its state.
 * Built by Gson, which keeps the INIT state of the field below.
 */
public class Publicidad {
    private int id;
    private String network;
    private String adId;
    private boolean banner;
    private EstadoPublicidad state = EstadoPublicidad.INIT;

    public int getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isBanner() {
        return banner;
    }

    public EstadoPublicidad getState() {
        return state;
    }

    public void setState(EstadoPublicidad state) {
        this.state = state;
    }
}
