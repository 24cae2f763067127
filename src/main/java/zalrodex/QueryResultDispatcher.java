/*
 * Receives DNS-SD query callbacks on whatever thread delivers them, stores their arguments in
 * fields, then replays them to the wrapped listener on the Swing event thread through run.
 * invokeAndWait blocks the calling thread until the listener returns, and run reads back the
 * fields that the callback just wrote.
 */
package zalrodex;

import com.apple.dnssd.DNSSDService;
import com.apple.dnssd.QueryListener;

import javax.swing.SwingUtilities;

/**
 * QueryResultDispatcher dispatches events from a DNSSDService object
 * to a listener on an event-dispatching thread.
 **/
public final class QueryResultDispatcher implements Runnable, QueryListener
{
	protected byte[] rdata;
	protected DNSSDService service;
	protected int errorCode;
	protected int flags;
	protected int interfaceIndex;
	protected int ttl;
	protected int rrType;
	protected int rrClass;
	protected String fullName;
	protected QueryListener listener;

	public QueryResultDispatcher(QueryListener listener)
	{
		this.listener = listener;
	}

	public final void operationFailed(DNSSDService service, int errorCode)
	{
		this.service = service;
		this.errorCode = errorCode;
		dispatch();
	}

	public final void queryAnswered(DNSSDService service, int flags,
		int ifIndex, String fullName, int rrType, int rrClass, byte[] rdata,
		int ttl)
	{
		this.service = service;
		// Clearing errorCode is what makes run take the queryAnswered branch; operationFailed
		// leaves the answer fields from any earlier call as they were.
		this.errorCode = 0;
		this.flags = flags;
		this.interfaceIndex = ifIndex;
		this.fullName = fullName;
		this.rrType = rrType;
		this.rrClass = rrClass;
		this.rdata = rdata;
		this.ttl = ttl;
		dispatch();
	}

	public final void run()
	{
		if (errorCode != 0)
		{
			listener.operationFailed(service, errorCode);
		}
		else
		{
			listener.queryAnswered(service, flags, interfaceIndex,
				fullName, rrType, rrClass, rdata, ttl);
			return;
		}
	}

	private void dispatch()
	{
		try
		{
			// An interruption, or an exception thrown by the listener and wrapped by
			// invokeAndWait, ends up here and is only printed, so the DNS-SD caller never sees it.
			SwingUtilities.invokeAndWait(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
