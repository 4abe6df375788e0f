/*
 * Starts the Solon application and, during startup, registers a before-handler that answers
 * cross-origin requests from any origin on every route.
 */
package com.xh;

import org.noear.solon.Solon;
import org.noear.solon.SolonApp;
import org.noear.solon.annotation.SolonMain;
import org.noear.solon.web.cors.CrossHandler;

@SolonMain
public class App {
    public static void main(String[] args) {
        Solon.start(App.class, args, ctx -> {
            SolonApp solonApp = (SolonApp) ctx;
            solonApp.before(new CrossHandler().allowedOrigins("*"));
        });
    }
}
