/*
 * Callback pair for HttpUtil requests: onSuccess receives the body text and onFail receives an
 * error message ready to show.
 */
package com.melnovio.browser.mdinterface;

public interface IResponseListener {
    void onSuccess(String response);

    void onFail(String message);
}
