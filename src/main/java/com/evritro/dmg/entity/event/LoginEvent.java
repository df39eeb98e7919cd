package com.evritro.dmg.entity.event;

/**
 * Posted when a login or bind stores a new token.
 */
public class LoginEvent {
    private boolean login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
