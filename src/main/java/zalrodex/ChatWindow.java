package zalrodex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import com.apple.dnssd.DNSSD;
import com.apple.dnssd.DNSSDException;
import com.apple.dnssd.DNSSDRegistration;
import com.apple.dnssd.DNSSDService;
import com.apple.dnssd.QueryListener;
import com.apple.dnssd.RegisterListener;
import com.apple.dnssd.ResolveListener;
import com.apple.dnssd.TXTRecord;

import net.roydesign.mac.MRJAdapter;

/**
 * Chat with the peers that DNS-SD finds. The window registers a datagram socket under the chat
 * name from the preferences, lists the peers a browse finds, resolves the chosen one to an address
 * and a port, and sends each typed line there as one datagram. Lines sent and received go to the
 * log. Closing the window only hides it: it stays registered, and the menu shows it again.
 */
final class ChatWindow extends BaseFrame implements RegisterListener, ResolveListener, QueryListener
{
	static final String REG_TYPE = "_chat._udp";

	MainWindow mainWindow;
	LogPanel logPanel = new LogPanel();
	ServiceListModel serviceListModel = new ServiceListModel();
	JComboBox serviceList = new JComboBox(serviceListModel);
	JTextField inputField = new JTextField();
	JButton sendButton = new JButton();
	DatagramSocket socket;
	DatagramPacket packet;
	DNSSDRegistration registration;
	DNSSDService browser;
	DNSSDService resolver;
	DNSSDService query;
	// The registered name, which may differ from the preference when that name was taken.
	String chatName;
	DnsService resolvingService;
	int resolvedPort;
	int port;


	public ChatWindow(MainWindow mainWindow) throws Exception
	{
		super();
		this.mainWindow = mainWindow;
		buildUi();

		socket = new DatagramSocket();
		packet = new DatagramPacket(new byte[8192], 8192);
		new DatagramListenerThread(new Runnable()
		{
			public void run()
			{
				ChatWindow.this.receive();
			}
		}, socket, packet).start();

		registration = DNSSD.register(PrefsStore.get("chat_name"), REG_TYPE, socket.getLocalPort(), this);
		browser = DNSSD.browse(REG_TYPE, new BrowseDispatcher(serviceListModel));

		LayoutHelper.center(this);
		setVisible(true);
	}

	private void buildUi()
	{
		// Under the Mac runtime every window carries the application's menus.
		if (MRJAdapter.mrjVersion != -1.0F)
		{
			MainMenuBar2 menuBar = new MainMenuBar2(mainWindow, this);
			this.setJMenuBar(menuBar);
			mainWindow.attachedPanels.addElement(menuBar);
		}

		this.setTitle("Chat");
		sendButton.setText("Send");
		inputField.addActionListener(new DelegatingActionListener(this));
		sendButton.addActionListener(new DialogActionListener(this));
		serviceList.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ChatWindow.this.selectService();
			}
		});

		// The peer list runs along the top, the log takes the extra height, and the input field
		// and the send button sit at the bottom. The extra width goes to the middle column, which
		// the peer list, the log and the input field all span.
		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(new JLabel("Peer:"),
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(8, 8, 4, 4), 0, 0));
		getContentPane().add(serviceList,
			new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(8, 0, 4, 8), 0, 0));
		getContentPane().add(logPanel,
			new GridBagConstraints(0, 1, 3, 1, 0.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 8, 4, 8), 0, 0));
		getContentPane().add(inputField,
			new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(4, 8, 8, 4), 0, 0));
		getContentPane().add(sendButton,
			new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE,
			new Insets(4, 0, 8, 8), 0, 0));
		pack();
	}

	/**
	 * Sends the typed line, headed by the registered name, to the chosen peer and logs it.
	 */
	final void submit()
	{
		if (logPanel.getAddress() == null)
		{
			logPanel.appendLog("Choose a peer first.");
			return;
		}

		String line = chatName + ": " + inputField.getText();
		byte[] data = line.getBytes(StandardCharsets.UTF_8);
		try
		{
			socket.send(new DatagramPacket(data, data.length, logPanel.getAddress(), port));
			logPanel.appendLog(line);
			inputField.setText("");
		}
		catch (Exception e)
		{
			logPanel.appendLog("Could not send to " + logPanel.getSelectedService() + ": " + e.getMessage());
		}
	}

	/**
	 * Runs on the event thread after each datagram, while the listener thread waits.
	 */
	final void receive()
	{
		logPanel.appendLog(new String(packet.getData(), packet.getOffset(), packet.getLength(),
			StandardCharsets.UTF_8));
		// receive shortens the packet to the datagram it got; the next one may be longer.
		packet.setLength(packet.getData().length);
	}

	/**
	 * Starts resolving the peer chosen in the list. Until its address is known, nothing is sent.
	 */
	final void selectService()
	{
		DnsService service = (DnsService)serviceList.getSelectedItem();

		if (resolver != null)
			resolver.stop();
		synchronized (this)
		{
			resolver = null;
			if (query != null)
				query.stop();
			query = null;
			logPanel.setAddress(null);
			logPanel.setSelectedService(null);
			if (service == null)
				return;

			resolvingService = service;
			try
			{
				resolver = DNSSD.resolve(0, service.ifIndex, service.name, service.regType, service.domain, this);
			}
			catch (DNSSDException e)
			{
				logPanel.appendLog("Could not find " + service + ": " + e.getMessage());
			}
		}
	}

	public final void serviceRegistered(DNSSDRegistration registration, int flags, String serviceName,
		String regType, String domain)
	{
		chatName = serviceName;
		logPanel.appendLog("Registered as " + serviceName);
	}

	/**
	 * Called on the resolver's thread. Asks for the host's IPv4 address (record type A, class IN),
	 * whose answer comes on the event thread.
	 */
	public final void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName,
		String hostName, int port, TXTRecord txtRecord)
	{
		resolver.stop();
		synchronized (this)
		{
			if (resolver != this.resolver)
				return;
			resolvedPort = port;
			try
			{
				query = DNSSD.queryRecord(0, ifIndex, hostName, 1, 1, new QueryResultDispatcher(this));
			}
			catch (DNSSDException e)
			{
				logPanel.appendLog("Could not find " + hostName + ": " + e.getMessage());
			}
		}
	}

	public final void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype,
		int rrclass, byte[] rdata, int ttl)
	{
		query.stop();
		synchronized (this)
		{
			if (query != this.query)
				return;
		}
		try
		{
			logPanel.setAddress(InetAddress.getByAddress(rdata));
			logPanel.setSelectedService(resolvingService);
			port = resolvedPort;
		}
		catch (Exception e)
		{
			logPanel.appendLog("Bad address for " + fullName);
		}
	}

	public final void operationFailed(DNSSDService service, int errorCode)
	{
		logPanel.appendLog("Service discovery failed with error " + errorCode);
	}
}
