package com.evritro.dmg.entity.been;

/**
 * One entry of the config's "android.black.app" list; the app reads none of its fields.
 */
public class BlackAppBeen {
}
