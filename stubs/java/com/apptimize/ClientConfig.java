// Stand-in for com.apptimize.ClientConfig of the Apptimize SDK (not served here): the client's
// connection settings handed to the transport. The local transport needs none, so it holds nothing.
package com.apptimize;

public class ClientConfig {
}
