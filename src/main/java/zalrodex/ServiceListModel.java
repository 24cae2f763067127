/*
 * A combo-box model kept in step with a DNS-SD browse: each found service is appended as a new
 * DnsService and each lost one removed. Matching compares the service name with each element's
 * toString. Errors are only printed to standard output.
 */
package zalrodex;

import com.apple.dnssd.BrowseListener;
import com.apple.dnssd.DNSSDService;

import javax.swing.DefaultComboBoxModel;

final class ServiceListModel extends DefaultComboBoxModel implements BrowseListener
{

    private DnsService findService(String query)
    {
        // Linear scan that returns the first element whose text equals the query, or null; a null
        // query throws NullPointerException.
        for (int i = 0; i < this.getSize(); i++)
	{
            if (query.equals(getElementAt(i).toString()))
	    {
		return (DnsService)getElementAt(i);
	    }
        }
        return null;
    }

    public final void operationFailed(DNSSDService service, int errorCode)
    {
        System.out.println("Service reported error " + String.valueOf(errorCode));
    }

    public final void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain)
    {
        DnsService res = null;

        // An entry is added only when no element's text equals the name, so a repeat report with
        // that name, from any interface or domain, adds nothing.
        if ((res = findService(serviceName)) == null)
	{
	    this.addElement(new DnsService(serviceName, domain, regType, ifIndex));
	}
    }

    public final void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain)
    {
        DnsService res = null;

	if ((res = findService(serviceName)) != null)
        {
	    this.removeElement(res);
        }
    }
}
