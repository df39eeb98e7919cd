package com.evritro.dmg.entity.been;

/**
 * The share activity behind the float icon: the page it opens.
 */
public class FloatIconBeen {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
