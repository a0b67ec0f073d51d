package com.lorsator.uml.diagram;

/**
 * Settings for multicasting.
 */
public class MulticastSettings {

    /**
     * Multicast address to be used for multicasting messages.
     */
    public static final String MULTICAST_ADDRESS = "all-systems.mcast.net";

    /**
     * Port to be used for multicasting.
     */
    public static final int PORT = 5000;
}
