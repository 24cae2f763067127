/*
 * A Swing panel showing a read-only HTML log above two buttons, one to pick the text color and one
 * to empty the log. Text reaches the log through appendLog, which writes at the document's end
 * with the shared logStyle attribute set. chooseColor edits that same set, so later appends use
 * the chosen color. The panel also holds an InetAddress and a DnsService for callers through plain
 * getters and setters, without using them itself.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

final class LogPanel extends JPanel
{
	InetAddress address;
	Document logDocument;
	DnsService selectedService = null;
	/**
	 * Shared by appendLog and chooseColor; it starts with no attributes, so appended text uses the
	 * document defaults until a color is picked.
	 */
	SimpleAttributeSet logStyle = new SimpleAttributeSet();


	public LogPanel()
	{
		super();
        address = null;

        JEditorPane logPaneContainer = new JEditorPane("text/html", "<BR>");
        logPaneContainer.setPreferredSize(new Dimension(400, 300));

		logPaneContainer.setEditable(false);
		JScrollPane logScrollPane = new JScrollPane(logPaneContainer);
		logScrollPane.getViewport().add(logPaneContainer, null);
        logDocument = logPaneContainer.getDocument();

        JButton clearButton = new JButton();
        clearButton.setText("Clear log");

        clearButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                LogPanel.this.clearLog();
            }
        });

        JButton colorButton = new JButton();
        colorButton.setText("Choose color...");

        colorButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                LogPanel.this.chooseColor();
            }
        });

        this.setLayout(new GridBagLayout());
        // The log spans both columns of row 0 and takes all extra space in both directions; the
        // buttons sit in row 1 at their preferred sizes, color on the left and clear on the right,
        // each inset 8 pixels from its outer edge.
        this.add(logScrollPane,
            new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.add(colorButton,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 8, 0, 0), 0, 0));
        this.add(clearButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 8), 0, 0));
	}

	/**
	 * Append text to the log window.
	 */
	public final void appendLog(String s)
	{
		try
		{
			// Inserting at getLength() appends at the end; any BadLocationException or other
			// failure is swallowed, so a failed append shows no error.
			logDocument.insertString(logDocument.getLength(), s + "\n",
				logStyle);
		}
		catch (Exception e)
		{
		}
	}

	final void chooseColor()
	{
		Color newColor = null;
		newColor = JColorChooser.showDialog(this, "Choose a color",
			Color.black);

		// showDialog returns null when the user cancels, which keeps the current color.
		if (newColor != null)
		{
			StyleConstants.setForeground(logStyle, newColor);
		}
	}

	final void clearLog()
	{
		try
		{
			// Removes everything from offset 0 to the current length; errors are dropped as in
			// appendLog.
			logDocument.remove(0, logDocument.getLength());
		}
		catch (Exception e)
		{
		}
	}


	public final DnsService getSelectedService()
	{
		return selectedService;
	}

	public final InetAddress getAddress()
	{
		return address;
	}

	public final Document getDocument()
	{
		return logDocument;
	}

	public final void setSelectedService(DnsService service)
	{
		selectedService = service;
	}

	public final void setAddress(InetAddress address)
	{
		this.address = address;
	}
}
