/*
 * Modal dialog that loads a list of CharacterItem abilities through CharacterLoader2 and lets the
 * user shift them between an available list and a chosen list, then adds the chosen ones to the
 * current character. The available and chosen Vectors hold the items, and each is mirrored by a
 * DefaultListModel of display strings rebuilt in the same order, so a list's selected index is
 * also the index into its Vector. The updating flag stops valueChanged from acting while a model
 * is being rebuilt. Selecting an available item shows its category as HTML in the description
 * pane.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog that buys class features.  The user is presented with a list
 * of class features they could acquire, a list of class features they've
 * already acquired, a button for choosing a new ability, and a button for
 * giving up on 'em.
 */

public final class AddFeatureDialog extends AntialiasDialog
        implements javax.swing.event.ListSelectionListener {
    /**
     * Items not yet picked, kept sorted; position i matches row i of availableModel.
     */
    Vector available;
    /**
     * Items picked in this dialog, kept sorted; position i matches row i of chosenModel.
     */
    Vector chosen;
    DefaultListModel availableModel;
    DefaultListModel chosenModel;
    /**
     * True only while a refresh method clears and refills a list model.
     */
    boolean updating;
    /**
     * Captured once when the dialog is built; commitChanges adds abilities to this character.
     */
    CharacterData character;

    public AddFeatureDialog(MainWindow main)
            throws HeadlessException {
        available = new Vector();
        chosen = new Vector();
        availableModel = new DefaultListModel();
        chosenModel = new DefaultListModel();
        updating = false;
        character = main.getCurrentCharacter();
        try {
            buildLayout();
        } catch (Exception exception) {
            // A layout or loading failure is printed and the dialog is still created.
            exception.printStackTrace();
        }
    }

    //--user interface actions--///////////////////////////////////////////////
    final void commitChanges() {
        for (int i = 0; i < chosen.size(); i++) {
            CharacterItem ability = (CharacterItem) (chosen.elementAt(i));

            // If the character already has the ability, keep randomizing the id
            // until we hit one that isn't for some other ability.
            while (character.hasAbilityId(ability.getId())) {
                // The new id is set on the chosen item itself before it is cloned, so the copy
                // carries the id that no longer clashes.
                ability.regenerateId();
            }
            // A clone goes into the character, not the object held in chosen.
            character.abilities.addElement(ability.clone());
        }
        // Sorted once after all additions rather than after each one.
        Collections.sort(character.abilities);
        setVisible(false);
    }

    /**
     * Hides the dialog and leaves character.abilities untouched.
     */
    final void cancel() {
        setVisible(false);
    }

    final void moveToAvailable() {
        int index = chosenList.getSelectedIndex();

        // No selected row in the chosen list means nothing moves.
        if (index < 0) {
            return;
        }

        CharacterItem ab = (CharacterItem) (chosen.elementAt(index));

        available.addElement(ab);
        chosen.removeElementAt(index);
        // Re-sorting puts the returned item in its ordered place, which the rebuilt list then
        // shows.
        Collections.sort(available);

        refreshAvailableList();
        refreshChosenList();
    }

    final void moveToChosen() {
        int index = availableList.getSelectedIndex();

        // The selection is read first and then cleared; clearing it fires valueChanged, which
        // blanks the description because updating is false here.
        availableList.setSelectedIndex(-1);
        if (index < 0) {
            return;
        }

        CharacterItem ab = (CharacterItem) (available.elementAt(index));

        chosen.addElement(ab);
        available.removeElementAt(index);
        Collections.sort(chosen);

        refreshAvailableList();
        refreshChosenList();
        // Reselecting the same index highlights the item that slid up into it, but only when the
        // moved item was not among the last two: with 5 items, moving index 2 leaves 4 and
        // reselects row 2, while moving index 3 leaves 4 and selects nothing.
        if (index < available.size() - 1) {
            availableList.setSelectedIndex(index);
        }
    }

    //--GUI setup--///////////////////////////////////////////////////////////
    HeaderLabel addHeaderLabel = new HeaderLabel();
    /**
     * These components are placed with absolute bounds in buildLayout.
     */
    StyledList chosenList = new StyledList();
    StyledButton moveRightButton = new StyledButton();
    StyledButton addButton = new StyledButton();
    StyledList availableList = new StyledList();
    HeaderLabel availableLabel = new HeaderLabel();
    ScrollPanel availableScroll = new ScrollPanel();
    StyledButton moveLeftButton = new StyledButton();
    HeaderLabel descriptionLabel = new HeaderLabel();
    ScrollPanel chosenScroll = new ScrollPanel();
    JEditorPane descriptionPane = new JEditorPane();
    ScrollPanel descriptionScroll = new ScrollPanel();
    StyledButton cancelButton = new StyledButton();

    private void buildLayout() throws Exception {
        availableList.setModel(availableModel);
        chosenList.setModel(chosenModel);
        descriptionScroll.setBounds(new Rectangle(8, 318, 557, 196));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelFeatureListener(this));
        cancelButton.setBounds(new Rectangle(8, 519, 80, 18));
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Add Abilities");
        // With no layout manager each component appears only where its setBounds puts it, inside
        // the fixed 574 by 564 size set next.
        getContentPane().setLayout(null);
        this.setSize(new Dimension(574, 564));
        this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        addHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
        addHeaderLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        addHeaderLabel.setText("Add To Your Character");
        addHeaderLabel.setBounds(new Rectangle(341, 2, 203, 21));
        chosenList.setFixedCellHeight(12);
        moveRightButton.setBounds(new Rectangle(260, 120, 52, 26));
        moveRightButton.setText("\u2192");
        moveRightButton.addActionListener(new MoveRightListener(this));
        addButton.setBounds(new Rectangle(490, 519, 75, 18));
        addButton.setText("Add");
        addButton.addActionListener(new ForwardActionA(this));
        availableList.setFixedCellHeight(12);
        availableLabel.setRequestFocusEnabled(false);
        availableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        availableLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        availableLabel.setText("Available Abilities");
        availableLabel.setBounds(new Rectangle(9, 2, 242, 21));
        availableScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        availableScroll.setBounds(new Rectangle(7, 20, 246, 275));
        moveLeftButton.setBounds(new Rectangle(260, 155, 52, 26));
        moveLeftButton.setText("\u2190");
        moveLeftButton.addActionListener(new ConfirmListener2(this));
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText("Description");
        descriptionLabel.setBounds(new Rectangle(234, 301, 104, 17));
        chosenScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        chosenScroll.setBounds(new Rectangle(319, 20, 246, 275));
        descriptionPane.setEditable(false);
        descriptionPane.setContentType("text/html");
        // Only the available list drives the description pane; selections in the chosen list show
        // nothing.
        availableList.addListSelectionListener(this);
        getContentPane().add(availableLabel, null);
        getContentPane().add(cancelButton, null);
        getContentPane().add(descriptionScroll, null);
        getContentPane().add(addHeaderLabel, null);
        getContentPane().add(moveRightButton, null);
        getContentPane().add(addButton, null);
        getContentPane().add(availableScroll, null);
        getContentPane().add(moveLeftButton, null);
        getContentPane().add(chosenScroll, null);
        getContentPane().add(descriptionLabel, null);
        chosenScroll.getViewport().add(chosenList, null);
        availableScroll.getViewport().add(availableList, null);
        descriptionScroll.getViewport().add(descriptionPane, null);
        // Loading runs last, after the list models are attached, so the filled model shows at
        // once.
        loadAvailableFeatures();
    }

    private void loadAvailableFeatures() {
        available = CharacterLoader2.loadAbilityList();
        // A null result shows a message and leaves the available list unfilled.
        if (available == null) {
            JOptionPane.showMessageDialog(null, "There was a problem opening the Class Features database.");
            return;
        }
        refreshAvailableList();
    }

    private void refreshAvailableList() {
        // Set before setSelectedIndex and removeAllElements, both of which can fire selection
        // events that valueChanged must ignore.
        updating = true;
        availableList.setSelectedIndex(-1);
        availableModel.removeAllElements();

        for (int i = 0; i < available.size(); i++) {
            CharacterItem ability = (CharacterItem) (available.elementAt(i));

            // Each row reads as the sort key followed by the name in brackets, such as "key
            // [name]".
            availableModel.addElement(ability.getSortKey() +
                                      " [" + ability.getName() + "]");
        }
        updating = false;
    }

    private void refreshChosenList() {
        updating = true;
        chosenList.setSelectedIndex(-1);
        chosenModel.removeAllElements();

        for (int i = 0; i < chosen.size(); i++) {
            CharacterItem ability = (CharacterItem) (chosen.elementAt(i));

            chosenModel.addElement(ability.getSortKey() +
                                   " [" + ability.getName() + "]");
        }
        updating = false;
    }

    public final void valueChanged(ListSelectionEvent e) {
        if (updating) {
            return;
        }

        int index = availableList.getSelectedIndex();

        availableList.ensureIndexIsVisible(index);
        if (index < 0) {
            // With no selection the pane is reset to an empty body in the same style.
            descriptionPane.setText("<html><head><style type=\"text/css\">\n" +
                    "BODY{FONT-SIZE: 12pt; FONT-STYLE: normal; " +
                    "FONT-FAMILY: Times;}\n" +
                    "</style></head><body>" + "" + "</body></html>");
            return;
        }

        CharacterItem ability = (CharacterItem) (available.elementAt(index));

        // The description body is the item's category text, inserted as HTML.
        descriptionPane.setText("<html><head><style type=\"text/css\">\n" +
                "BODY{FONT-SIZE: 12pt; FONT-STYLE: normal; " +
                "FONT-FAMILY: Times;}\n" +
                "</style></head><body>" + ability.getCategory() + "</body></html>");
        // Moving the caret to 0 scrolls the pane back to the top for each new description.
        descriptionPane.setCaretPosition(0);
    }
}
