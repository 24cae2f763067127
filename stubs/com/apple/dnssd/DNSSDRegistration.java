/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: a running
 * registration. Stopping it takes the service off the list that browses see.
 */
package com.apple.dnssd;

public interface DNSSDRegistration extends DNSSDService {
}
