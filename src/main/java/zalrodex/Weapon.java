/*
 * A mutable record of strings, counters and flags. Its constructor replaces every null string
 * default with an empty or fixed string and draws a random key, so getters return non-null strings
 * until a setter passes null. clone makes a field-by-field copy that shares the same String
 * objects, and compareTo orders records by sortKey only. Public and package fields are read and
 * written directly, while the private ones go through plain getters and setters.
 */
package zalrodex;

/**
 * One weapon: a mutable record of mostly string fields, ordered by sortKey alone.
 */
public final class Weapon implements Cloneable, Comparable
{

	String description = null;
	public String size = null;
	String category = null;
	String name = null;
	String host = null;
	String owner = null;
	String label = null;
	String path = null;
	String url = null;
	String title = null;
	String textRecord = null;
	String code = null;
	private String serviceType = null;
	private String domain = null;
	public String level = null;
	String summary = null;
	public String caption = null;
	public String state = null;
	String location = null;
	/**
	 * Starts empty and is set to "" again in the constructor, so two fresh records compare as
	 * equal and compareTo does not meet a null key by default.
	 */
	String sortKey = new String();
	/**
	 * -1 marks an unseeded key, but the constructor seeds it, so it only becomes -1 again through
	 * setRandomKey.
	 */
	private int randomKey = -1;
	public int priority = 0, order = 0;
	public int minimum = 0;
	public int maximum = 0;
	public int count = 0;
	public int rank = 0;
	public int charges = 0;
	public int height = 0;
	/**
	 * These three have no initializer; as int fields they start at 0, and the constructor assigns
	 * 0 again.
	 */
	private int lifetime, port, interval;
	public int score = 0;
	private int remaining = 0;
	public double weight = 0;
	/**
	 * Only flagged defaults to true; the other boolean flags start false.
	 */
	public boolean flagged = true;
	public boolean visible = false;
	public boolean dirty = false;
	public boolean enabled = false;
	public boolean locked = false;

	public Weapon()
	{
		summary = new String();
		description = new String();
		// Some defaults are not empty: size is "Medium", code and state are "0", and serviceType
		// and domain are "NA".
		size = new String("Medium");
		level = new String("");
		caption = new String("");
		name = new String();
		location = new String();
		host = new String();
		owner = new String();
		label = new String();
		category = new String();
		path = new String();
		url = new String();
		title = new String();
		textRecord = new String();
		code = new String("0");
		serviceType = new String("NA");
		domain = new String("NA");
		lifetime = port = 0;
		interval = 0;
        score = 0;
		sortKey = "";
		randomKey = -1;
		state = new String("0");
		remaining = 0;
		seedRandomKey();
	}

	public final Object clone()
	{
		Weapon o;

		try
		{
			// Object.clone copies each field as is, so the copy shares the String objects and
			// keeps the same randomKey instead of drawing a new one.
			o = (Weapon)super.clone();
		}
		catch (Exception e)
		{
			// Reached only if super.clone throws; this branch returns a fresh default record, not
			// a copy.
			o = new Weapon();
		}
		return (Object)o;
	}

	/**
	 * Throws ClassCastException for a non-Weapon argument and NullPointerException if
	 * either sortKey was set to null. Records with equal sortKey compare as 0, so a sorted set
	 * keeps only one of them.
	 */
	public final int compareTo(Object o)
	{
		Weapon sr2 = (Weapon)o;
		return sortKey.compareTo(sr2.getSortKey());
	}

	public final void seedRandomKey()
	{
		// nextInt() % 1000000 lies in -999999..999999 because the remainder keeps the sign, so abs
		// gives 0..999999; for example, -1234567 gives -234567, then 234567.
		randomKey = Math.abs(DiceSounds.random.nextInt() % 1000000);
	}

	public final int getPort()
	{
		return port;
	}

	public final String getName()
	{
		return name;
	}

	public final int getInterval()
	{
		return interval;
	}

	public final String getDomain()
	{
		return domain;
	}

	public final String getServiceType()
	{
		return serviceType;
	}

	public final String getHost()
	{
		return host;
	}

	public final String getTextRecord()
	{
		return textRecord;
	}

	public final String getDescription()
	{
		return description;
	}

	public final String getOwner()
	{
		return owner;
	}

	public final String getLabel()
	{
		return label;
	}

	public final String getCategory()
	{
		return category;
	}

	public final String getPath()
	{
		return path;
	}

	public final String getUrl()
	{
		return url;
	}

	public final String getTitle()
	{
		return title;
	}

	public final String getSummary()
	{
		return summary;
	}

	public final int getLifetime()
	{
		return lifetime;
	}

	public final String getSortKey()
	{
		return sortKey;
	}

	public final int getRemaining()
	{
		return remaining;
	}

	public final String getCode()
	{
		return code;
	}

	public final int getRandomKey()
	{
		return randomKey;
	}

	public final String getLocation()
	{
		return location;
	}

	/**
	 * There is no lower bound: with remaining at 0, consumeRemaining(3) leaves -3, and a negative
	 * amount raises the count.
	 */
	public final void consumeRemaining(int amount)
	{
		remaining -= amount;
	}

	public final void setPort(int port)
	{
		this.port = port;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setInterval(int interval)
	{
		this.interval = interval;
	}

	public final void setDomain(String domain)
	{
		this.domain = domain;
	}

	public final void setServiceType(String serviceType)
	{
		this.serviceType = serviceType;
	}

	public final void setHost(String host)
	{
		this.host = host;
	}

	public final void setTextRecord(String textRecord)
	{
		this.textRecord = textRecord;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final void setOwner(String owner)
	{
		this.owner = owner;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final void setCategory(String category)
	{
		this.category = category;
	}

	public final void setPath(String path)
	{
		this.path = path;
	}

	public final void setUrl(String url)
	{
		this.url = url;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final void setSummary(String summary)
	{
		this.summary = summary;
	}

	public final void setLifetime(int lifetime)
	{
		this.lifetime = lifetime;
	}

	public final void setSortKey(String sortKey)
	{
		this.sortKey = sortKey;
	}

	public final void setCode(String code)
	{
		this.code = code;
	}

	public final void setRandomKey(int randomKey)
	{
		this.randomKey = randomKey;
	}

	public final void setLocation(String location)
	{
		this.location = location;
	}
}
