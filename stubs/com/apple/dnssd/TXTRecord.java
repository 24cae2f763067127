/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: the text record
 * handed over with a resolved service. Registrations here carry no text, so it is always empty.
 */
package com.apple.dnssd;

public class TXTRecord {

    public TXTRecord() {
    }
}
