package com.selravio.mcpe.doreaman.addon.pojos;

/**
 * How far one ad got: created, loaded, opened, shown, closed or failed.
 */
public enum EstadoPublicidad {
    INIT,
    LOADED,
    OPENED,
    SHOWED,
    CLOSED,
    FAILED
}
