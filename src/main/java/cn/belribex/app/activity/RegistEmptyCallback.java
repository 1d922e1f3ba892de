/*
 * Request callback for the registration screen whose success and failure handlers only print an
 * empty line. The reply is ignored and nothing on the screen changes.
 */
package cn.belribex.app.activity;

import http.HttpResponse;

import callback.DefaultRequestCallback;

import com.example.network.HttpException;

class RegistEmptyCallback extends DefaultRequestCallback<String> {

    final RegistActivity activity;

    RegistEmptyCallback(RegistActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(HttpResponse<String> response) {
        System.out.println();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        System.out.println();
    }
}
