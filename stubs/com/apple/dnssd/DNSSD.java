/*
 * Stand-in for Bonjour for Java (com.apple.dnssd), which no registry serves: registers, browses,
 * resolves and queries for real, among the processes of this machine. Multicast DNS cannot run
 * here, so each registration is a file in the folder "dnssd" of the system's temporary directory,
 * which every process on the machine sees. The file gives the service's name, type and domain, its
 * port, the host it runs on with that host's address, and the process that keeps it; it counts as
 * gone once it is stopped or once that process has ended. The host is always this machine, at its
 * loopback address. Each operation runs on a thread of its own and calls its listener there.
 */
package com.apple.dnssd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class DNSSD {

    static final File FOLDER = new File(System.getProperty("java.io.tmpdir"), "dnssd");
    static final String SUFFIX = ".service";
    static final String DOMAIN = "local.";
    static final String HOST = "localhost.";
    static final String ADDRESS = "127.0.0.1";
    static final int TYPE_A = 1;
    static final int TYPE_AAAA = 28;
    static final int TTL = 120;
    /** Milliseconds between two looks at the folder. */
    static final long POLL_INTERVAL = 200;

    DNSSD() {
    }

    /**
     * An empty name stands for the computer's name. A name that a running registration of the same
     * type holds gets a number, "name (2)", "name (3)" and so on; the listener is told the name given.
     */
    public static DNSSDRegistration register(String serviceName, String regType, int port,
            RegisterListener listener) throws DNSSDException {
        try {
            String base = serviceName.isEmpty() ? InetAddress.getLocalHost().getHostName() : serviceName;
            Properties record = new Properties();
            record.setProperty("type", regType);
            record.setProperty("domain", DOMAIN);
            record.setProperty("port", String.valueOf(port));
            record.setProperty("host", HOST);
            record.setProperty("address", ADDRESS);
            record.setProperty("pid", String.valueOf(ProcessHandle.current().pid()));
            String name = base;
            File file;
            // The lock file keeps two processes from taking the same name; threads of this process
            // take turns on the class first, as one process cannot hold the lock twice.
            synchronized (DNSSD.class) {
                FOLDER.mkdirs();
                try (FileChannel channel = FileChannel.open(new File(FOLDER, ".lock").toPath(),
                        StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                        FileLock lock = channel.lock()) {
                    for (int n = 2; read(file = fileFor(name, regType)) != null; n++) {
                        name = base + " (" + n + ")";
                    }
                    record.setProperty("name", name);
                    write(record, file);
                }
            }
            Registration registration = new Registration(file, listener, name, regType);
            registration.start();
            return registration;
        } catch (IOException e) {
            throw new DNSSDException("Cannot register " + serviceName, e);
        }
    }

    /** Tells the listener of each service of the type that is registered, and of each that goes. */
    public static DNSSDService browse(final String regType, final BrowseListener listener) throws DNSSDException {
        final int ifIndex = loopbackIndex();
        Operation browser = new Operation() {
            public void run() {
                List<String> known = new ArrayList<String>();
                do {
                    List<String> found = new ArrayList<String>();
                    for (Properties record : records()) {
                        if (record.getProperty("type").equals(regType)) {
                            found.add(record.getProperty("name"));
                        }
                    }
                    for (String name : found) {
                        if (!known.contains(name) && !stopped) {
                            listener.serviceFound(this, 0, ifIndex, name, regType, DOMAIN);
                        }
                    }
                    for (String name : known) {
                        if (!found.contains(name) && !stopped) {
                            listener.serviceLost(this, 0, ifIndex, name, regType, DOMAIN);
                        }
                    }
                    known = found;
                } while (pause());
            }
        };
        browser.start();
        return browser;
    }

    /** Waits until the service is registered, then tells the listener its host and port once. */
    public static DNSSDService resolve(int flags, final int ifIndex, final String serviceName, final String regType,
            final String domain, final ResolveListener listener) throws DNSSDException {
        final File file = fileFor(serviceName, regType);
        Operation resolver = new Operation() {
            public void run() {
                Properties record;
                while ((record = read(file)) == null) {
                    if (!pause()) {
                        return;
                    }
                }
                if (!stopped) {
                    listener.serviceResolved(this, 0, ifIndex, serviceName + "." + regType + "." + domain,
                            record.getProperty("host"), Integer.parseInt(record.getProperty("port")), new TXTRecord());
                }
            }
        };
        resolver.start();
        return resolver;
    }

    /**
     * Answers the address records of a host that a running registration names: type 1 for an IPv4
     * address, 28 for an IPv6 one. Waits until there is one, then tells the listener once.
     */
    public static DNSSDService queryRecord(int flags, final int ifIndex, final String serviceName, final int rrtype,
            final int rrclass, final QueryListener listener) throws DNSSDException {
        Operation query = new Operation() {
            public void run() {
                byte[] rdata;
                while ((rdata = addressOf(serviceName, rrtype)) == null) {
                    if (!pause()) {
                        return;
                    }
                }
                if (!stopped) {
                    listener.queryAnswered(this, 0, ifIndex, serviceName, rrtype, rrclass, rdata, TTL);
                }
            }
        };
        query.start();
        return query;
    }

    static File fileFor(String serviceName, String regType) {
        return new File(FOLDER, URLEncoder.encode(serviceName + "." + regType, StandardCharsets.UTF_8) + SUFFIX);
    }

    /** The registration in the file, or null when there is none or its process has ended. */
    static Properties read(File file) {
        Properties record = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            record.load(in);
        } catch (IOException e) {
            return null;
        }
        if (!ProcessHandle.of(Long.parseLong(record.getProperty("pid"))).map(ProcessHandle::isAlive).orElse(false)) {
            return null;
        }
        return record;
    }

    /** Writes a whole new file and then moves it in place, so that no one reads it half written. */
    static void write(Properties record, File file) throws IOException {
        File temp = File.createTempFile("new", ".tmp", FOLDER);
        try (OutputStream out = new FileOutputStream(temp)) {
            record.store(out, null);
        }
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static List<Properties> records() {
        List<Properties> records = new ArrayList<Properties>();
        File[] files = FOLDER.listFiles();
        if (files != null) {
            for (File file : files) {
                Properties record;
                if (file.getName().endsWith(SUFFIX) && (record = read(file)) != null) {
                    records.add(record);
                }
            }
        }
        return records;
    }

    static byte[] addressOf(String hostName, int rrtype) {
        for (Properties record : records()) {
            if (record.getProperty("host").equals(hostName)) {
                try {
                    byte[] address = InetAddress.getByName(record.getProperty("address")).getAddress();
                    if ((rrtype == TYPE_A && address.length == 4) || (rrtype == TYPE_AAAA && address.length == 16)) {
                        return address;
                    }
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    static int loopbackIndex() throws DNSSDException {
        try {
            return NetworkInterface.getByInetAddress(InetAddress.getByName(ADDRESS)).getIndex();
        } catch (IOException e) {
            throw new DNSSDException("No loopback interface", e);
        }
    }

    /** A running operation: the work in run, on a thread of its own, until done or stopped. */
    abstract static class Operation implements DNSSDService, Runnable {
        volatile boolean stopped;

        void start() {
            Thread thread = new Thread(this, "dnssd");
            thread.setDaemon(true);
            thread.start();
        }

        public void stop() {
            stopped = true;
        }

        /** Waits before the next look at the folder; false once the operation is stopped. */
        boolean pause() {
            try {
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                return false;
            }
            return !stopped;
        }
    }

    /** A registration in place: its file is removed when it stops. */
    static final class Registration extends Operation implements DNSSDRegistration {
        final File file;
        final RegisterListener listener;
        final String name;
        final String regType;

        Registration(File file, RegisterListener listener, String name, String regType) {
            this.file = file;
            this.listener = listener;
            this.name = name;
            this.regType = regType;
        }

        public void run() {
            if (!stopped) {
                listener.serviceRegistered(this, 0, name, regType, DOMAIN);
            }
        }

        public void stop() {
            super.stop();
            file.delete();
        }
    }
}
