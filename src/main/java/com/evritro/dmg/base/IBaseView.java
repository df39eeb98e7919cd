package com.evritro.dmg.base;

/**
 * What every presenter may ask of its view while a request runs.
 */
public interface IBaseView {

    void showLoadingView();

    void dismissLoadingView();

    /**
     * The request failed or its reply could not be read.
     */
    void showError();
}
