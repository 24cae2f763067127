/*
 * Lets the user move spells (listKind 0) or psionic powers (any other listKind) from a loaded
 * catalogue into a staging list, give each a level, and then append them to one of the character's
 * four per-class vectors. Two parallel pairs are kept in step: allItems with selectedNames backs
 * the left available list, and candidates with candidateNames backs the right list, so index h in
 * a name model always refers to index h in its vector. addToSelected and removeSelected move
 * entries between the pairs by matching names case-insensitively, and sortModel reorders each pair
 * together. valueChanged shows the notes or duration of the highlighted available item.
 * addSelected commits and hides the dialog, while cancel empties candidates and hides it.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SpellPickerDialog extends AntialiasDialog implements ListSelectionListener {
    private StyledList chosenList;
    private StyledList availableList;
    private HeaderLabel targetHeader;
    private HeaderLabel availableHeader;
    private StyledButton addToListButton;
    private StyledButton removeButton;
    private StyledButton addButton;
    private StyledButton cancelButton;
    private HeaderLabel addAsLevelLabel;
    private StyledComboBox levelCombo;
    private DefaultListModel selectedNames;
    private ScrollPanel availableScroll = new ScrollPanel();
    private ScrollPanel chosenScroll = new ScrollPanel();
    /**
     * Destination whose numbered spell or power vectors receive the staged items when Add is
     * pressed.
     */
    CharacterData character;
    private DefaultListModel candidateNames;
    /**
     * Staged items shown on the right; cancel empties it, so after the modal dialog closes it
     * holds what was added, or nothing.
     */
    public Vector candidates;
    /**
     * Catalogue items still available; kept index-parallel with selectedNames.
     */
    private Vector allItems;
    /**
     * Checked first in valueChanged; while true, selection changes leave the description
     * untouched.
     */
    public boolean updatingSelection;
    ScrollPanel descriptionScroll;
    HeaderLabel descriptionHeader;
    JEditorPane descriptionPane;
    /**
     * 0 selects spells; any other value selects powers, and nearly every method branches on it.
     */
    int listKind;
    /**
     * Values 1 to 4 pick which numbered class vectors addSelected writes to.
     */
    int classType;

    public SpellPickerDialog(CharacterData character, int classType, int listKind) {
        chosenList = new StyledList();
        availableList = new StyledList();
        targetHeader = new HeaderLabel();
        availableHeader = new HeaderLabel();
        addToListButton = new StyledButton();
        removeButton = new StyledButton();
        addButton = new StyledButton();
        cancelButton = new StyledButton();
        addAsLevelLabel = new HeaderLabel();
        levelCombo = new StyledComboBox();
        selectedNames = new DefaultListModel();
        candidateNames = new DefaultListModel();
        allItems = new Vector();
        candidates = new Vector();
        updatingSelection = false;
        descriptionScroll = new ScrollPanel();
        descriptionHeader = new HeaderLabel();
        descriptionPane = new JEditorPane();
        // The zero defaults are overwritten straight away by the arguments, which must be set
        // before initComponents because loadSourceList and the level combo both depend on
        // listKind.
        this.listKind = 0;
        this.classType = 0;
        this.listKind = listKind;
        this.character = character;
        this.classType = classType;

        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void addSelected() {
        Vector copyDest;
        String errorMessage = new String();

        // classType picks the numbered vector and listKind picks spells or powers within it; for
        // example classType 3 with listKind 1 writes to powers3. Any other classType shows an
        // error message and returns without adding anything or hiding the dialog.
        if (classType == 1) {
            if (listKind == 0) {
                copyDest = character.spells1;
            } else {
                copyDest = character.powers1;
            }
        } else if (classType == 2) {
            if (listKind == 0) {
                copyDest = character.spells2;
            } else {
                copyDest = character.powers2;
            }
        } else if (classType == 3) {
            if (listKind == 0) {
                copyDest = character.spells3;
            } else {
                copyDest = character.powers3;
            }
        } else if (classType == 4) {
            if (listKind == 0) {
                copyDest = character.spells4;
            } else {
                copyDest = character.powers4;
            }
        } else {
            JOptionPane.showMessageDialog(null, "Error: 1263");

            return;
        }

        for (int i = 0; i < candidates.size(); i++) {
            if (listKind == 0) {
                Spell spellCopy = (Spell) candidates.elementAt(i);

                // Each spell's key is regenerated until hasSpell no longer reports it for this
                // class, so the added entry does not share a key with one the character already
                // has.
                while (character.hasSpell(classType, spellCopy.getRandomKey())) {
                    spellCopy.regenerateRandomKey();
                }

                copyDest.addElement(spellCopy);
            } else {
                Power pwrCopy = (Power) candidates.elementAt(i);

                while (character.hasPower(classType, pwrCopy.getUniqueId())) {
                    pwrCopy.randomizeId();
                }

                copyDest.addElement(pwrCopy);
            }

        }

        // The whole destination vector is re-sorted, including entries that were there before,
        // using the natural ordering of Spell or Power.
        Collections.sort(copyDest);
        this.hide();
    }

    final void cancel() {
        // Clearing candidates lets the opener tell a cancel from an add; nothing is written to the
        // character.
        candidates.setSize(0);
        this.hide();
    }

    /**
     * Two passes are used: the first copies each matching staged item back to the available pair,
     * and the second deletes it from the staged pair, so the indexes are not shifted while items
     * are being copied.
     */
    final void removeSelected() {
        Object[] deleteNames = chosenList.getSelectedValues();

        for (int i = 0; i < deleteNames.length; i++) {
            for (int h = 0; h < this.candidateNames.getSize(); h++) {
                // Matching uses the displayed text, ignoring case; the right list's selected
                // values are the same "[level] name" strings that candidateNames holds.
                if (((String) deleteNames[i]).equalsIgnoreCase(((String) this.candidateNames.elementAt(h)))) {
                    if (listKind == 0) {
                        Spell removed = (Spell) candidates.elementAt(h);

                        // The bare title goes back without the level prefix, because the available
                        // list shows plain names.
                        selectedNames.addElement(removed.getTitle());
                        allItems.addElement(removed);
                    } else {
                        Power lamePower = (Power) candidates.elementAt(h);

                        selectedNames.addElement(lamePower.getName());
                        allItems.addElement(lamePower);
                    }

                }
            }
        }

        for (int i = 0; i < deleteNames.length; i++) {
            for (int h = 0; h < this.candidateNames.getSize(); h++) {
                if (((String) deleteNames[i]).equalsIgnoreCase(((String) this.candidateNames.elementAt(h)))) {
                    if (listKind == 0) {
                        ;
                    } else {
                    }

                    // Removing index h shifts the next entry into h, so h is decremented to test
                    // that entry too; every entry with matching text is removed.
                    this.candidateNames.removeElementAt(h);
                    this.candidates.removeElementAt(h);
                    h--;
                }
            }
        }

        // Restored items were appended at the end, so the available pair is re-sorted by name.
        sortModel(selectedNames, allItems);
    }

    final void addToSelected() {
        int listIndex;

        // For spells the combo index is the level (0 to 9); the power combo starts at "1", so
        // index 0 means level 1, and the third entry gives level 3.
        if (listKind == 0) {
            listIndex = levelCombo.getSelectedIndex();
        } else {
            listIndex = levelCombo.getSelectedIndex() + 1;
        }

        Object[] addNames = availableList.getSelectedValues();
        // The first selected row is remembered so a row at the same position can be selected again
        // after the moved rows are gone.
        int savedIndex = availableList.getSelectedIndex();

        for (int i = 0; i < addNames.length; i++) {
            for (int h = 0; h < selectedNames.getSize(); h++) {
                if (((String) addNames[i]).equalsIgnoreCase(((String) selectedNames.elementAt(h)))) {
                    if (listKind == 0) {
                        Spell added = (Spell) allItems.elementAt(h);

                        // setLevel changes the catalogue object itself, so the chosen level stays
                        // with the item if it is moved back later.
                        added.setLevel(listIndex);
                        this.candidates.addElement(added);
                        // After each addition, candidates is sorted and candidateNames is rebuilt
                        // from it in full, so the right-hand model follows the vector's new order.
                        Collections.sort(candidates);
                        refreshSpellEntries();
                    } else {
                        Power powerAdded = (Power) allItems.elementAt(h);

                        powerAdded.setLevel(listIndex);
                        this.candidates.addElement(powerAdded);
                        Collections.sort(candidates);
                        refreshPowerEntries();
                    }
                }
            }
        }

        for (int i = 0; i < addNames.length; i++) {
            for (int h = 0; h < selectedNames.getSize(); h++) {
                if (((String) addNames[i]).equalsIgnoreCase(((String) selectedNames.elementAt(h)))) {
                    if (listKind == 0) {
                        ;
                    } else {
                    }

                    // Mirrors the removal pass in removeSelected: decrementing h after a removal
                    // rechecks the entry that slid into index h.
                    allItems.removeElementAt(h);
                    selectedNames.removeElementAt(h);
                    h--;
                }
            }
        }

        // This reorders the staged pair by its "[level] name" text, which groups single-digit
        // levels in order; for example "[2] ..." sorts before "[3] ...".
        sortModel(candidateNames, candidates);

        // The remembered row is selected again only if it is still inside the shorter list; moving
        // row 5 of six rows leaves five, so nothing is selected.
        if (allItems != null && savedIndex < allItems.size()) {
            availableList.setSelectedIndex(savedIndex);
        }
    }

    private void initComponents() throws Exception {
        // The models are attached before loadSourceList fills selectedNames, so the left list
        // shows the catalogue as soon as it is built.
        chosenList.setModel(candidateNames);
        availableList.setModel(selectedNames);

        loadSourceList();

        this.setModal(true);
        this.setResizable(false);

        this.setSize(new Dimension(585, 570));
        getContentPane().setLayout(null);
        // Closing the window only hides the dialog, and unlike cancel it leaves candidates as they
        // were.
        this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());

        availableScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        availableScroll.setBounds(new Rectangle(13, 22, 246, 275));
        chosenScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        chosenScroll.setBounds(new Rectangle(325, 22, 246, 275));
        targetHeader.setHorizontalAlignment(SwingConstants.CENTER);
        targetHeader.setHorizontalTextPosition(SwingConstants.CENTER);
        targetHeader.setText("Add To Your Character");
        targetHeader.setBounds(new Rectangle(347, 4, 203, 21));
        availableHeader.setHorizontalAlignment(SwingConstants.CENTER);
        availableHeader.setHorizontalTextPosition(SwingConstants.CENTER);

        if (listKind == 0) {
            availableHeader.setText("Available Spells");
        } else {
            availableHeader.setText("Available Powers");
        }

        availableHeader.setBounds(new Rectangle(15, 4, 242, 21));
        addToListButton.setBounds(new Rectangle(266, 122, 52, 26));
        addToListButton.setText("\u2192");
        addToListButton.addActionListener(
			new ActionListener() {
				public final void actionPerformed(ActionEvent actionEvent) {
					addToSelected();
				}
			});
        removeButton.setBounds(new Rectangle(266, 157, 52, 26));
        removeButton.setText("\u2190");
        removeButton.addActionListener(
			new ActionListener() {
				public final void actionPerformed(ActionEvent actionEvent) {
					removeSelected();
				}
			});
        addButton.setBounds(new Rectangle(496, 521, 75, 18));
        addButton.setText("Add");
        addButton.addActionListener(
			new ActionListener() {
				public final void actionPerformed(ActionEvent actionEvent) {
					addSelected();
				}
			});
        cancelButton.setBounds(new Rectangle(14, 521, 80, 18));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(
			new ActionListener() {
				public final void actionPerformed(ActionEvent actionEvent) {
					cancel();
				}
			});
        // A fixed 12-pixel cell height lets JList skip measuring each row of a long catalogue.
        availableList.setFixedCellHeight(12);
        chosenList.setFixedCellHeight(12);
        addAsLevelLabel.setBounds(new Rectangle(39, 303, 60, 18));
        addAsLevelLabel.setText("Add as lvl:");
        addAsLevelLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        addAsLevelLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        levelCombo.setBounds(new Rectangle(105, 301, 100, 22));

        // Powers start at level 1, so level 0 is only offered for spells
        for (int i = 0; i < 10; i++) {
            // When listKind is 1 the loop skips 0, so the combo offers 1 to 9 and its index is one
            // less than the level.
            if (listKind == 1 && i == 0) {
                continue;
            }

            levelCombo.addItem(i + "");
        }

        DefaultListCellRenderer dlr = new DefaultListCellRenderer();

        levelCombo.setRenderer(dlr);

        descriptionScroll.setBounds(new Rectangle(14, 338, 557, 178));
        descriptionHeader.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionHeader.setText("Description");
        descriptionHeader.setBounds(new Rectangle(240, 317, 104, 17));
        descriptionPane.setEditable(false);
        // The HTML content type lets valueChanged wrap each description in a styled html document.
        descriptionPane.setContentType("text/html");

        // Only the available list drives the description; selecting in the right list changes
        // nothing there.
        availableList.addListSelectionListener(this);
        getContentPane().add(availableScroll, null);
        getContentPane().add(chosenScroll, null);
        getContentPane().add(addAsLevelLabel);
        getContentPane().add(levelCombo);
        getContentPane().add(targetHeader, null);
        getContentPane().add(availableHeader, null);
        getContentPane().add(addToListButton, null);
        getContentPane().add(removeButton, null);
        getContentPane().add(addButton, null);
        getContentPane().add(descriptionScroll, null);
        descriptionScroll.getViewport().add(descriptionPane, null);
        getContentPane().add(descriptionHeader, null);
        getContentPane().add(cancelButton, null);
        chosenScroll.getViewport().add(chosenList, null);
        availableScroll.getViewport().add(availableList, null);

        LayoutHelper.center(this);
    }

    /**
     * Rebuilds the right-hand names from candidates in their current order, each as "[level]
     * name"; a level 2 power appears as "[2] " followed by its name.
     */
    private void refreshPowerEntries() {
        candidateNames.removeAllElements();

        for (int i = 0; i < candidates.size(); i++) {
            Power spl = (Power) candidates.elementAt(i);

            candidateNames.addElement("[" + spl.getLevel() + "]" + " " + spl.getName());
        }
    }

    private void refreshSpellEntries() {
        candidateNames.removeAllElements();

        for (int i = 0; i < candidates.size(); i++) {
            Spell spl = (Spell) candidates.elementAt(i);

            candidateNames.addElement("[" + spl.getLevel() + "]" + " " + spl.getTitle());
        }
    }

    /**
     * Appends one bare name per catalogue item without clearing first, so it is only correct on an
     * empty selectedNames, as during construction.
     */
    private void rebuildSelectedNames() {
        for (int i = 0; i < allItems.size(); i++) {
            if (listKind == 0) {
                Spell spell = (Spell) allItems.elementAt(i);

                this.selectedNames.addElement(spell.getTitle());
            } else {
                Power p = (Power) allItems.elementAt(i);

                this.selectedNames.addElement(p.getName());
            }
        }
    }

    private void loadSourceList() {
        if (listKind == 0) {
            this.allItems = CharacterLoader2.loadSpellList();
        } else {
            this.allItems = CharacterLoader2.loadPsiPowerList();
        }

        // A null catalogue leaves allItems null and the available list empty.
        if (allItems != null) {
            rebuildSelectedNames();
        }
    }

    /**
     * Bubble sort on the displayed strings using case-sensitive compareTo, making each swap in
     * both dlm and sourceList so their indexes keep pairing; for example names [b, a] with items
     * [B, A] become [a, b] and [A, B]. It runs dlm.getSize() passes of adjacent comparisons, so
     * its cost grows with the square of the list length.
     */
    private void sortModel(DefaultListModel dlm, Vector sourceList) {
        for (int i = 0; i < dlm.getSize(); i++) {
            for (int h = 0; h < dlm.getSize() - 1; h++) {
                String compareOne = (String) dlm.getElementAt(h);
                String compareTwo = (String) dlm.getElementAt(h + 1);

                if (compareOne.compareTo(compareTwo) > 0) {
                    if (listKind == 0) {
                        Spell tempSpell = (Spell) sourceList.elementAt(h + 1);

                        sourceList.removeElementAt(h + 1);
                        sourceList.insertElementAt(tempSpell, h);
                        // The swap moves the element at h + 1 to h in both structures; listKind
                        // only decides the cast.
                        dlm.add(h, dlm.remove(h + 1));
                    } else {
                        Power tempPower = (Power) sourceList.elementAt(h + 1);

                        sourceList.removeElementAt(h + 1);
                        sourceList.insertElementAt(tempPower, h);
                        dlm.add(h, dlm.remove(h + 1));
                    }
                }
            }
        }
    }

    public final void valueChanged(ListSelectionEvent lse) {
        if (updatingSelection) {
            return;
        }

        int selected = this.availableList.getSelectedIndex();

        // No selection (index -1) resets the pane to an empty styled document.
        if (selected < 0) {
            descriptionPane.setText("<html><head><style type=\"text/css\">\nDIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Times;}\n</style></head><body></body></html>");

            return;
        }

        availableList.ensureIndexIsVisible(selected);

        if (listKind == 0) {
            // allItems is read at the list index, which is correct only while the available pair
            // stays parallel.
            Spell spl = (Spell) allItems.elementAt(selected);

            descriptionPane.setText("<html><head><style type=\"text/css\">\nDIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Times;}\n</style></head><body>" + spl.notes + "</body></html>");
        } else {
            Power pwr = (Power) allItems.elementAt(selected);

            // For powers, the pane shows the value returned by getDuration rather than notes.
            descriptionPane.setText("<html><head><style type=\"text/css\">\nDIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Times;}\n</style></head><body>" + pwr.getDuration() + "</body></html>");
        }

        // Resetting the caret scrolls the description back to its top for each newly selected
        // item.
        descriptionPane.setCaretPosition(0);
    }
}
