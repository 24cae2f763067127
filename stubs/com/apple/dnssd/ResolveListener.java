/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: told the host and
 * port of a resolved service.
 */
package com.apple.dnssd;

public interface ResolveListener {

    void operationFailed(DNSSDService service, int errorCode);

    void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port,
            TXTRecord txtRecord);
}
