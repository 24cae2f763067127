/*
 * Receives datagrams on one socket in an endless loop, reusing a single packet. After each
 * datagram it runs the given task on the Swing event thread.
 */
package zalrodex;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import javax.swing.SwingUtilities;

final class DatagramListenerThread extends Thread {
    protected Runnable task;
    protected DatagramPacket packet;
    protected DatagramSocket socket;

    public DatagramListenerThread(Runnable aTask, DatagramSocket aSocket, DatagramPacket aPacket) {
        task = aTask;
        socket = aSocket;
        packet = aPacket;
    }

    public final void run() {
        while (true) {
            try {
                socket.receive(packet);
                // invokeAndWait blocks until the task has run, so the next receive cannot
                // overwrite the packet first.
                SwingUtilities.invokeAndWait(task);
            }
            catch (Exception ex) {
                // Any failure ends the thread, including a closed socket or an interrupted wait.
                return;
            }
        }
    }
}
