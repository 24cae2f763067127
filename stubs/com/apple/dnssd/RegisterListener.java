/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: told when a
 * registration is in place, with the name it was given.
 */
package com.apple.dnssd;

public interface RegisterListener {

    void operationFailed(DNSSDService service, int errorCode);

    void serviceRegistered(DNSSDRegistration registration, int flags, String serviceName, String regType,
            String domain);
}
