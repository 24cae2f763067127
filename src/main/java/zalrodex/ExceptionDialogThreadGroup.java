/*
 * Shows each exception left uncaught in this group's threads as a modal error dialog, then prints
 * its stack trace to standard error.
 */
package zalrodex;

import javax.swing.JOptionPane;

public final class ExceptionDialogThreadGroup
extends ThreadGroup {

    public ExceptionDialogThreadGroup() {
        super("ExceptionGroup");
    }

    public final void uncaughtException(Thread t, Throwable e) {
        JOptionPane.showMessageDialog(null, e.toString(), "Exception Occurred", JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
    }

}
