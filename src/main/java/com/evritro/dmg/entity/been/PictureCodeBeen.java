package com.evritro.dmg.entity.been;

/**
 * A picture code: the PNG as Base64, and the time and signature sent back with the typed code.
 */
public class PictureCodeBeen {
    private String image;
    private String vtime;
    private String vsign;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public String getVsign() {
        return vsign;
    }

    public void setVsign(String vsign) {
        this.vsign = vsign;
    }
}
