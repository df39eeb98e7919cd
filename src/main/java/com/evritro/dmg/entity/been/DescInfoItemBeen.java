package com.evritro.dmg.entity.been;

/**
 * One apprentice: name, when they registered, and whether they count as valid.
 */
public class DescInfoItemBeen {
    private String nick;
    private String time;
    private boolean valid;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
