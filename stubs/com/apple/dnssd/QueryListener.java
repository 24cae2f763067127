/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: told of the answers
 * to a record query.
 */
package com.apple.dnssd;

public interface QueryListener {

    void operationFailed(DNSSDService service, int errorCode);

    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass,
            byte[] rdata, int ttl);
}
