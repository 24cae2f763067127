/*
 * Wraps a DNS-SD browse listener so that its callbacks reach it on the Swing event thread. Each
 * callback from the DNS-SD library first copies its arguments into the shared fields, then
 * dispatch blocks in invokeAndWait while run reads those fields on the event thread and calls
 * operationFailed, serviceFound or serviceLost on the wrapped listener. The fields hold one event
 * at a time, so dispatch waits for run to finish before a callback returns.
 */
package zalrodex;

import com.apple.dnssd.BrowseListener;
import com.apple.dnssd.DNSSDService;

import javax.swing.SwingUtilities;

public final class BrowseDispatcher
implements Runnable, BrowseListener {


  protected BrowseListener listener;
  protected String domain;
  protected DNSSDService service;
  protected String regType;
  protected String serviceName;
  protected int errorCode;
  protected int flags;
  protected int interfaceIndex;
  /**
   * True for a found service and false for a lost one; run reads it only when errorCode is zero.
   */
  protected boolean found;


  public BrowseDispatcher (BrowseListener listener) {
    this.listener = listener;
    errorCode = 0;
  }


  public final void operationFailed (DNSSDService browser, int error) {
    service = browser;
    errorCode = error;
    dispatch();
  }


  public final void run () {
    // A nonzero errorCode, set by operationFailed, sends the call to operationFailed.
    if (errorCode != 0) {
      listener.operationFailed(service, errorCode);
      return;
    }
    if (found)
      listener.serviceFound(
        service, flags, interfaceIndex, serviceName, regType,
        domain);
    else
      listener.serviceLost(
        service, flags, interfaceIndex, serviceName, regType,
        domain);
  }


  // forwards the stored event to the wrapped listener on the event thread
  private void dispatch () {
    try {
      SwingUtilities.invokeAndWait(this);
    }
    catch (Exception ex) {
      // An interruption, or an exception thrown inside run, is only printed, and the callback then
      // returns normally.
      ex.printStackTrace();
    }
  }


  public final void serviceFound (DNSSDService browser, int browseFlags, int ifIndex, 
      String name, String type, String serviceDomain) {
    service = browser;
    // Clearing errorCode here matters, since a failure stored by an earlier operationFailed call
    // would otherwise send this event to operationFailed.
    errorCode = 0;
    found = true;
    flags = browseFlags;
    interfaceIndex = ifIndex;
    serviceName = name;
    regType = type;
    domain = serviceDomain;
    dispatch();
  }


  public final void serviceLost (DNSSDService browser, int browseFlags, int ifIndex, 
      String name, String type, String serviceDomain) {
    service = browser;
    errorCode = 0;
    found = false;
    flags = browseFlags;
    interfaceIndex = ifIndex;
    serviceName = name;
    regType = type;
    domain = serviceDomain;
    dispatch();
  }
}
