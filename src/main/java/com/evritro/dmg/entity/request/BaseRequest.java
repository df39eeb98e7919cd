package com.evritro.dmg.entity.request;

/**
 * Every request sends the signed-in user's token.
 */
public class BaseRequest {
    public static String token;

    /**
     * The instance getter makes fastjson write the static token into every request.
     */
    public String getToken() {
        return token;
    }
}
