/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: thrown when an
 * operation cannot be started.
 */
package com.apple.dnssd;

public class DNSSDException extends Exception {

    public DNSSDException(String message, Throwable cause) {
        super(message, cause);
    }
}
