/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: told of the
 * services a browse finds and loses.
 */
package com.apple.dnssd;

public interface BrowseListener {

    void operationFailed(DNSSDService service, int errorCode);

    void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

    void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);
}
