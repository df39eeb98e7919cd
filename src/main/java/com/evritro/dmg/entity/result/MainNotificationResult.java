package com.evritro.dmg.entity.result;

import java.util.List;

/**
 * The notices the me page scrolls through.
 */
public class MainNotificationResult extends BaseResult {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
