/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: a running
 * discovery operation.
 */
package com.apple.dnssd;

public interface DNSSDService {

    void stop();
}
