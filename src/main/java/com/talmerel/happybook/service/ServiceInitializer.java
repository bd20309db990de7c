package com.talmerel.happybook.service;

import com.talmerel.happybook.App;

/**
 * Start-up hook for background services, called once from App.onCreate. The app declares no
 * Service of its own and every SDK is set up by App itself, so there is nothing to start yet.
 */
public class ServiceInitializer {

    public static void init(App app) {
    }
}
