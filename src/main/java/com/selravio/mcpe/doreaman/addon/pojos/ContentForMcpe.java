package com.selravio.mcpe.doreaman.addon.pojos;

/**
 * One downloadable game content of the config. Built by Gson; a new one has empty fields.
 */
public class ContentForMcpe {
    private String name;
    private String description;
    private String imageUrl;
    private String fileUrl;
    private Format format;
    private boolean premium;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Format getFormat() {
        return format;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * The file kinds that the game opens.
     */
    public enum Format {
        MCPACK(".mcpack"),
        MCADDON(".mcaddon"),
        MCWORLD(".mcworld");

        private final String label;

        Format(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
