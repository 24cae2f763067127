package zalrodex;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel allows the user to view and manage the Feats
 * of the currently selected character.
 */
public final class FeatEditorPanel extends AntialiasedPanel implements ListSelectionListener, KeyListener
{
	/**
	 * Only one of the two description views is in descriptionScroll at a time. Marked feats use
	 * the editable plain text area, and all others use the read-only HTML pane.
	 */
	FormattedTextArea plainDescription = new FormattedTextArea();
	JEditorPane htmlDescription = new JEditorPane();
	DefaultListModel featListModel = new DefaultListModel();

	ScrollPanel featListScroll = new ScrollPanel();
	ScrollPanel descriptionScroll = new ScrollPanel();
	NonFocusableLabel featsLabel = new NonFocusableLabel();
	Vector focusOrder = new Vector();
	StyledButton addButton = new StyledButton();
	StyledButton removeButton = new StyledButton();
	StyledList featList = new StyledList();
	ScrollPanel notesScroll = new ScrollPanel();
	FocusSelectField nameField = new FocusSelectField();
	FormattedTextArea notesField = new FormattedTextArea();
	NonFocusableLabel nameLabel = new NonFocusableLabel();
	NonFocusableLabel descriptionLabel = new NonFocusableLabel();
	HeaderLabel notesLabel = new HeaderLabel();
	MainWindow owner;

	// Keep track of whether I want to ignore list selection events
	boolean suppressSelectionEvents = false;


	/**
	 * This is the default constructor
	 */
	public FeatEditorPanel(MainWindow owner)
	{
	    super();

		this.owner = owner;
		try
		{
			initLayout();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * Called when the user clicks the Add button to add a feat to the list.
	 */
	private void showAddFeatDialog()
	{
		AddMethodDialog adp;
		adp = new AddMethodDialog();
		adp.setTitle("Add Feat");
		adp.setVisible(true);

		CharacterData theData = owner.getCurrentCharacter();

		// Both branches act only when chosen is true. When it is false, no feat is added.
		if (adp.fromDatabase && adp.chosen)
		{
			// Save off the stuff that might have been present
			// before I made my changes; it might need to be
			// restored soon.
			int index = featList.getSelectedIndex();
			Feat oldObject = null;

			// The selected feat is saved because refreshFeatList sorts domains, which
			// invalidates the old index.
			if (index > -1)
				oldObject = (Feat) theData.domains.elementAt(index);

			// If the user chose to select from the database, then
			// display a window and allow them to select from
			// a list.
			AntialiasDialog feat_selection_window;
			FeatSelectionDialog featSelect;
			feat_selection_window = new AntialiasDialog();
			feat_selection_window.setResizable(false);
			featSelect = new FeatSelectionDialog(owner, feat_selection_window);

			feat_selection_window.getContentPane().add(featSelect);
			feat_selection_window.pack();
			feat_selection_window.repaint();
			feat_selection_window.setModal(true);
			LayoutHelper.center(feat_selection_window);
			feat_selection_window.setVisible(true);

			// Rebuild the list once the dialog goes away.
			refreshFeatList();

			// Try to make the controls show the last selected item.
			if (oldObject != null)
			{
				// The old selection is found again by serial after sorting. If it is gone, the
				// index is -1 and the selection is cleared.
				index = findFeatIndex(oldObject.getSerial());
				featList.setSelectedIndex(index);
			}
		}

		if (!adp.fromDatabase && adp.chosen)
		{
			Feat newFeat;
			newFeat = new Feat();
			newFeat.setMarked(true);	// Mark the Feat as a custom value.

			// Make sure there isn't any weirdness with the serials
			while (theData.hasDomainId(newFeat.getSerial()))
				newFeat.assignSerial();

			// The serial was reassigned until no existing bonus holds it, so findFeatIndex below
			// matches this feat and no other.
			theData.domains.add(newFeat);

			featListModel.addElement(newFeat.name);
			
			// Refresh the list and figure out what index the thing I just inserted was at.
			refreshFeatList();
			
			// The sort may have moved the new feat, so its row is found by serial.
			int index = findFeatIndex(newFeat.getSerial());
			featList.setSelectedIndex(index);
			// The new feat is marked, so its name field is editable and gets focus for typing.
			nameField.requestFocus();
		}
	}
	
	/**
	 * Based on the serial number I supply, this function finds the matching index
	 * in the list of feat data.
	 */
	private int findFeatIndex (int serial)
	{
		// This is a linear scan that returns the first matching index, or -1 when no bonus has the
		// serial.
		CharacterData theData = owner.getCurrentCharacter();
		for (int count=0; count<theData.domains.size(); count++)
		{
			Feat tempFeat = (Feat) theData.domains.elementAt(count);
			if (tempFeat.getSerial() == serial)
			{
				int index = count;
				return index;
			}
		}
		return -1;
	}

	/**
	 * Shows the dialog for adding a feat.
	 */
	final void onAddClicked()
	{
		showAddFeatDialog();
	}

	/**
	 * Asks the user whether to remove the selected feat and removes it.
	 */
	final void onRemoveClicked()
	{
		CharacterData theData = owner.getCurrentCharacter();
		// Breaking out of this block leaves the feat list unchanged.
		querySingular:
		{
			int index = featList.getSelectedIndex();
			int modalResult;
			Feat lostFeat;

			// Nothing can be removed from the list
			if (index < 0)
				break querySingular;

			// Display a modal dialog asking if they're sure
			// about removing the feat.
			lostFeat = (Feat) theData.domains.elementAt(index);
			modalResult = JOptionPane.showConfirmDialog(null, "Remove Feat \"" + lostFeat.name + "\"?", "Remove Feat", JOptionPane.YES_NO_OPTION);

			// Cancel the query if the user doesn't
			// answer yes to remove the feat.
			if (modalResult != JOptionPane.YES_OPTION)
				break querySingular;

			// Actually remove feat from list, and others.
			theData.domains.removeElementAt(index);
			// The list model and domains are index-aligned, so both are trimmed at the same
			// index.
			featListModel.removeElementAt(index);

			// Don't let the selection become invalid if
			// we're on the last element.
			if (index < theData.domains.size())
				featList.setSelectedIndex(index);
			else
				featList.setSelectedIndex(-1);
		}
	}

	/**
	 * The layout is null, so every bound is an absolute pixel position in a 684x494 panel. Add and
	 * Remove start disabled.
	 */
	private void initLayout() throws Exception
	{
		this.setSize(684, 494);
		featListScroll.setBounds(new Rectangle(4, 18, 177, 448));
		plainDescription.addKeyListener(this);
		nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		nameLabel.setText("Name");
		nameLabel.setBounds(new Rectangle(387, 4, 82, 15));
		descriptionLabel.setBounds(new Rectangle(379, 44, 98, 15));
		descriptionLabel.setText("Description");
		descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		descriptionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		featsLabel.setBounds(new Rectangle(14, 4, 169, 15));
		featsLabel.setText("Feats");
		featsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		featsLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		removeButton.setBounds(new Rectangle(4, 466, 22, 18));
		removeButton.setText("\u2212");
		removeButton.setEnabled(false);
		removeButton.setRequestFocusEnabled(false);
		removeButton.setDefaultCapable(false);
		removeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onRemoveClicked();
			}
		});
		addButton.setBounds(new Rectangle(159, 466, 22, 18));
		addButton.setText("+");
		addButton.setEnabled(false);
		addButton.setRequestFocusEnabled(false);
		addButton.setDefaultCapable(false);
		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onAddClicked();
			}
		});
		descriptionScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		descriptionScroll.setBounds(new Rectangle(188, 58, 478, 332));
		nameField.setEnabled(false);
		nameField.setHorizontalAlignment(SwingConstants.CENTER);
		nameField.setBounds(new Rectangle(189, 18, 478, 21));
		nameField.addKeyListener(this);
		featList.setModel(featListModel);
		notesField.setEnabled(false);
		notesField.setLineWrap(true);
		notesField.setWrapStyleWord(true);
		notesField.addKeyListener(this);
		this.setLayout(null);
		notesScroll.setBounds(new Rectangle(189, 411, 477, 73));
		notesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		notesLabel.setText("Notes");
		notesLabel.setBounds(new Rectangle(362, 396, 131, 15));
		htmlDescription.setEditable(false);
		htmlDescription.setText("");
		htmlDescription.setContentType("text/html");
		this.add(nameField, null);
		this.add(featListScroll, null);
		this.add(featsLabel, null);
		this.add(removeButton, null);
		this.add(addButton, null);
		this.add(notesScroll, null);
		this.add(nameLabel, null);
		this.add(descriptionLabel, null);
		this.add(descriptionScroll, null);
		this.add(notesLabel, null);
		descriptionScroll.getViewport().add(htmlDescription, null);
		notesScroll.getViewport().add(notesField, null);
		featListScroll.getViewport().add(featList, null);

		this.add(nameField, null);
		this.add(addButton, null);
		this.add(removeButton, null);

		// Add some components to the vector that
		// defines that focus order for this
		// window.
		this.focusOrder.addElement(nameField);
		// Only the name and notes fields take part in this focus order.
		this.focusOrder.addElement(notesField);

		// Assign the list a selection listener.
		featList.addListSelectionListener(this);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e)
	{
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e)
	{
		// See if it's OK to do anything right now.
		int currentIndex = featList.getSelectedIndex();
		CharacterData theData = owner.getCurrentCharacter();
		// Keys are ignored while nothing is selected. Otherwise each key release writes straight
		// into the selected Feat.
		if (currentIndex < 0)
			return;

		// Get a reference to the currently selected item,
		// so that we can modify it if the user makes
		// changes.
		Feat theFeat = (Feat) theData.domains.elementAt(currentIndex);

		if (e.getSource() == nameField)
		{
			theFeat.name = nameField.getText();
			// Hack to force list to refresh...
            this.suppressSelectionEvents = true;
			// The rename can change the sort position. Suppression stops valueChanged from
			// reloading the fields mid-typing, and refreshFeatList reselects the feat by serial.
			refreshFeatList();
            this.suppressSelectionEvents = false;
		}

		if (e.getSource() == plainDescription)
		{
			theFeat.setSummary(plainDescription.getText());
		}

		if (e.getSource() == this.notesField)
		{
			theFeat.details = notesField.getText();
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e)
	{
	}
	
	/**
	 * Fills the feat list with the names of the character's current list of
	 *  bonuses.
	 */
	final void refreshFeatList()
	{
		// Fill the item list
		Feat currentFeat;
		CharacterData theData = owner.getCurrentCharacter();
		Feat selected = null;
		int selectedIndex = featList.getSelectedIndex();
		int count, elementCount;
		// The selected object is captured before sorting, because row indices change afterwards.
		if (selectedIndex > -1)
			selected = (Feat) theData.domains.elementAt (selectedIndex);
		
		// Sort the list.
		Collections.sort (theData.domains);

		// The model is rebuilt in sorted order, so row i always shows domains element i.
		this.featListModel.removeAllElements();
		
		for (count=0, elementCount = theData.domains.size(); count<elementCount; count++)
		{
			currentFeat = (Feat) theData.domains.elementAt(count);

			// Non-repeatable feats are shown by name only.
			if (!currentFeat.isRepeatable())
			{
				this.featListModel.addElement(currentFeat.name);
			}

			else if (currentFeat.isStackable())
			{
				// Stackable feats taken more than once are displayed with a multiplier.
				if (currentFeat.getLevel() > 1)
					this.featListModel.addElement(currentFeat.name + " (x" + currentFeat.getLevel() + ")");
				// Stackable feats taken only once are displayed normally.
				else
					this.featListModel.addElement( currentFeat.name);
			}
			// Other repeatable feats are displayed with their source.
			else
			{
				// Display examples: a stackable feat at level 3 shows "Name (x3)", and any other
				// repeatable feat shows "Name (source)".
				this.featListModel.addElement(currentFeat.name + " (" + currentFeat.getSource() + ")");
			}
		}
		
		// If I have a saved selection, then attempt to use it to locate the correct
		// slot in the new list.
		if (null != selected)
		{
			// Resolve the serial number into an index by looping through everything.
			int index = this.findFeatIndex(selected.getSerial());
			this.featList.setSelectedIndex(index);
		}
	}

	final void showSelectedFeat()
	{
		int selectedIndex = featList.getSelectedIndex();
		CharacterData theData;
		int locationToRead;
		Feat selectedBonus;
		if (selectedIndex >= 0)
		{
			theData = owner.getCurrentCharacter();
			selectedBonus = (Feat) theData.domains.elementAt(selectedIndex);

			// Enable editing of the marked Feats.
			this.nameField.setEditable(selectedBonus.isMarked());
			// Only marked feats get an editable white name field. Unmarked ones are shown
			// read-only on grey.
			this.nameField.setBackground(selectedBonus.isMarked() ? Color.white : new Color(220, 220, 220));
			
			// Make the fields active.
			this.nameField.setEnabled(true);
			this.notesField.setEnabled(true);

			// Update the editing fields so that they show a copy of
			// the current feat... as long as the field is selected.
			locationToRead = selectedIndex;
			if (locationToRead >= 0)
			{
				Feat targetFeat;
				targetFeat = (Feat) theData.domains.elementAt (locationToRead);
				nameField.setText(targetFeat.name);
				notesField.setText(targetFeat.details);

				// Scroll the notes back to the top
				notesField.setCaretPosition(0);

				// Marked feats show their details in an editable
				// plain text box, all others in a read-only HTML
				// view.
				if (targetFeat.isMarked())
				{
					// Swap the disabled HTML control for the plain
					// text control.
					try {descriptionScroll.getViewport().remove(htmlDescription);}
					catch (Exception e) {}
					descriptionScroll.getViewport().add(plainDescription, null);
					plainDescription.setText(targetFeat.getSummary());
					plainDescription.setCaretPosition(0);
				}
				else
				{
					// Swap the disabled HTML control into place, and
					// add the appropriate styling information.
					try {descriptionScroll.getViewport().remove(plainDescription);}
					catch (Exception e) {}
					descriptionScroll.getViewport().add(htmlDescription, null);

					// Stick the actual text into the HTML control, and
					// force the caret to the top of a line.
					htmlDescription.setText("<html>"
						 + "<head>" +
						"<style type=\"text/css\">\n"
						+ "DIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n"
						+ "</style>" +
						 "</head>"
						+ "<body>"
						 + targetFeat.getSummary()
						 + "</body></html>");
					htmlDescription.setCaretPosition(0);
				}
			}
		}
		else
		{
			this.nameField.setText("");
			this.notesField.setText("");
			
			// Disable these controls
			this.nameField.setEnabled(false);
			this.notesField.setEnabled(false);

			// Swap the HTML description component into place.
			this.descriptionScroll.getViewport().remove(plainDescription);
			this.descriptionScroll.getViewport().add(htmlDescription, null);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent lse)
	{
        // While the list is rebuilt during typing, this keeps showSelectedFeat from resetting the
        // fields being edited.
        if (this.suppressSelectionEvents)
            return;
		// Scroll the list to show the object given.
		int selectedIndex = featList.getSelectedIndex();
		CharacterData theData = owner.getCurrentCharacter();
		featList.ensureIndexIsVisible(selectedIndex);
		// selectedFeat stores the selected index, or -1 when nothing is selected.
		theData.selectedFeat = selectedIndex;
		showSelectedFeat();
	}
}
