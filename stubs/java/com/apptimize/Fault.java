// Stand-in for com.apptimize.Fault of the Apptimize SDK (not served here): a command the client
// could not parse.
package com.apptimize;

public class Fault extends Exception {

    public Fault(String message, Throwable cause) {
        super(message, cause);
    }
}
