// Stand-in for com.apptimize.ConfigFactory of the Apptimize SDK (not served here): makes the client
// configuration sent along with records.
package com.apptimize;

public final class ConfigFactory {

    private ConfigFactory() {
    }

    public static ClientConfig create() {
        return new ClientConfig();
    }
}
