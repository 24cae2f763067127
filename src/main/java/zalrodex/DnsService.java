package zalrodex;

/**
 * One peer found by a DNS-SD browse: its service name, domain, type and the interface it was found
 * on, which are what resolving it takes. toString gives the name, which the peer list shows and
 * matches on.
 */
final class DnsService
{
	String name;
	String domain;
	String regType;
	int ifIndex;


	DnsService(String name, String domain, String regType, int ifIndex)
	{
		this.name = name;
		this.domain = domain;
		this.regType = regType;
		this.ifIndex = ifIndex;
	}

	public final String toString()
	{
		return name;
	}
}
