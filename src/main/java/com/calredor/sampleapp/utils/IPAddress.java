/*
 * Reads the phone's own IP address from its network interfaces, with no network traffic. An IPv4
 * address is preferred; with none, the first global IPv6 address is given, and "" when the phone
 * has no address besides loopback and link-local ones.
 */
package com.calredor.sampleapp.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IPAddress {

    public static String getIPAddress() {
        String ipv6 = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (ipv6.isEmpty()) {
                        ipv6 = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipv6;
    }
}
