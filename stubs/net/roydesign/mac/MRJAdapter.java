/*
 * Stand-in for the MRJAdapter library, which no registry serves: only the member this program
 * calls. Off the Mac runtime mrjVersion is -1; the system property mrj.version sets another
 * value, so that the Mac-only paths can be run anywhere.
 */
package net.roydesign.mac;

public final class MRJAdapter {

    public static float mrjVersion = Float.parseFloat(System.getProperty("mrj.version", "-1"));

    private MRJAdapter() {
    }
}
