/*
 * Shows the current character's abilities in a list by sort key and edits the selected one.
 * Selecting an entry runs valueChanged, which stores the index in the character and has
 * loadSelectedFeature fill the name, description and notes editors. Key releases in those editors
 * write the text straight back into the ability, and a rename re-sorts the list. Each sort of
 * abilities is followed by refreshFeatureList and a reselect, while removeFeature instead deletes
 * the same index from both. The updatingName flag is shared between keyReleased and
 * loadSelectedFeature to keep a re-sort from reloading the editors.
 */
package zalrodex;

import java.awt.Font;
import java.awt.Rectangle;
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
 * Edits the character's abilities as "class features". The list model's positions mirror the
 * abilities Vector, so one index addresses both.
 */
public final class ClassFeaturesPanel extends AntialiasedPanel
    implements ListSelectionListener, KeyListener {

    ScrollPanel listScroll = new ScrollPanel();
    ScrollPanel descriptionScroll;
    ScrollPanel notesScroll;
    MainWindow parent;
    StyledButton addButton;
    StyledButton removeButton;
    StyledList featureList;
    /**
     * Holds only the sort-key strings, in the order of character.abilities.
     */
    DefaultListModel featureListModel;
    /**
     * Serves as the editable view for custom abilities. It and htmlPane take turns as the single
     * view of descriptionScroll, and keyReleased copies its text into the ability's category.
     */
    FormattedTextArea customDescriptionArea;
    FormattedTextArea notesArea;
    /**
     * Read-only HTML view of a non-custom ability's category, also shown when nothing is selected.
     */
    JEditorPane htmlPane;
    HeaderLabel notesLabel;
    HeaderLabel descriptionLabel;
    HeaderLabel abilityNameLabel;
    FocusSelectField nameField;
    Vector enabledComponents;
    /**
     * Set only while keyReleased re-sorts after a rename. loadSelectedFeature returns at once
     * while it is true, so the selection events fired by the rebuild and reselect do not overwrite
     * the name field the user is typing in.
     */
    boolean updatingName = false;

    public ClassFeaturesPanel(MainWindow parent) {
        this.removeButton = new StyledButton();
        this.addButton = new StyledButton();
        this.abilityNameLabel = new HeaderLabel();
        this.notesLabel = new HeaderLabel();
        this.notesScroll = new ScrollPanel();
        this.descriptionScroll = new ScrollPanel();
        this.notesArea = new FormattedTextArea();
        this.htmlPane = new JEditorPane();
        this.descriptionLabel = new HeaderLabel();
        this.nameField = new FocusSelectField();
        this.featureList = new StyledList();
        this.featureListModel = new DefaultListModel();
        this.customDescriptionArea = new FormattedTextArea();
        this.enabledComponents = new Vector();
        this.parent = parent;
        // Any exception from buildLayout is printed and swallowed, so the panel is still created,
        // possibly only partly laid out.
        try {
            this.buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    } // end of constructor

    /**
     * Both branches run only when the dialog's chosen flag is true. fromDatabase decides which
     * one.
     */
    final void addFeature() {
        AddMethodDialog methodDialog = new AddMethodDialog();
        methodDialog.setTitle("Add Class Feature");
        methodDialog.setVisible(true);
        CharacterData character = this.parent.getCurrentCharacter();
        if (methodDialog.fromDatabase && methodDialog.chosen) {
            AddFeatureDialog addDialog = new AddFeatureDialog(this.parent);
            LayoutHelper.center(addDialog);
            addDialog.setVisible(true);
            // The list is rebuilt from abilities once the add dialog returns. Then the first entry
            // is selected, or nothing when the character has no abilities.
            this.refreshFeatureList();
            if (character.abilities.size() > 0) {
                this.featureList.setSelectedIndex(0);
            } else this.featureList.setSelectedIndex(-1);
        }
        if (!methodDialog.fromDatabase && methodDialog.chosen) {
            CharacterItem newAbility = new CharacterItem();
            // Regenerates the id until hasAbilityId stops reporting it. indexOfFeature relies on
            // the id to find this ability after sorting.
            while (character.hasAbilityId(newAbility.getId())) {
                newAbility.regenerateId();
            }
            newAbility.enabled = true; // custom ability
            newAbility.setSortKey("New Class Feature");
            character.abilities.addElement(newAbility);
            Collections.sort(character.abilities);
            this.refreshFeatureList();
            // Sorting moved the new item to an unknown position, so it is found again by id.
            // Selecting it fires valueChanged, which loads it into the editors, and focus then
            // moves to the name field for renaming.
            this.featureList.setSelectedIndex
                (this.indexOfFeature(newAbility.getId()));
            this.nameField.requestFocus();
        }
    } // end of addFeature()

    /**
     * Enabling only unlocks the fields. Disabling also swaps customDescriptionArea out of the
     * description viewport for htmlPane, so the read-only pane is what shows while editing is off.
     * The enabled state of customDescriptionArea itself is not touched.
     */
    private void setEditingEnabled(boolean enabled) {
        this.nameField.setEnabled(enabled);
        this.htmlPane.setEnabled(enabled);
        this.notesArea.setEnabled(enabled);
        if (!enabled) {
            this.descriptionScroll.getViewport().remove
                (this.customDescriptionArea);
            this.descriptionScroll.getViewport().add(this.htmlPane, null);
        }
    } // end of setEditingEnabled

    /**
     * Linear search of the current abilities by id. It returns -1 when the id is absent, which
     * setSelectedIndex treats as clearing the selection.
     */
    private int indexOfFeature(int id) {
        CharacterData character = this.parent.getCurrentCharacter();
        CharacterItem temp;
        for (int i = 0; i < character.abilities.size(); i++) {
            temp = (CharacterItem)character.abilities.elementAt(i);
            if (temp.getId() == id) return i;
        } // end of for (int i..
        return -1;
    } // end of indexOfFeature()

    /**
     * Places every child with fixed pixel bounds on a null layout. It registers this panel as key
     * listener of the three editors and as selection listener of the list. htmlPane starts as the
     * description view, and the name field and notes stay disabled until something is selected.
     */
    private void buildLayout() throws Exception {
        this.nameField.addKeyListener(this);
        this.notesArea.addKeyListener(this);
        this.customDescriptionArea.addKeyListener(this);
        this.featureList.setModel(this.featureListModel);
        this.listScroll.setBounds(new Rectangle(6, 6, 173, 463));
        this.featureList.addListSelectionListener(this);
        this.setSize(684, 494);
        this.setLayout(null);
        this.removeButton.setBounds(new Rectangle(6, 469, 22, 18));
        this.removeButton.setText("\u2212");
        this.removeButton.addActionListener(new OwnerActionListener9(this));
        this.addButton.setBounds(new Rectangle(157, 469, 22, 18));
        this.addButton.setText("+");
        this.addButton.addActionListener(new HandlerActionListener2(this));
        this.abilityNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.abilityNameLabel.setHorizontalTextPosition
            (SwingConstants.CENTER);
        this.abilityNameLabel.setText("Ability Name");
        this.abilityNameLabel.setBounds(new Rectangle(370, 6, 113, 15));
        this.notesLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.notesLabel.setText("Notes");
        this.notesLabel.setBounds(new Rectangle(360, 308, 131, 15));
        this.notesScroll.setBounds(new Rectangle(187, 323, 477, 164));
        this.descriptionScroll.setHorizontalScrollBarPolicy
            (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.descriptionScroll.setBounds(new Rectangle(188, 65, 478, 239));
        this.notesArea.setEnabled(false);
        this.notesArea.setLineWrap(true);
        this.notesArea.setWrapStyleWord(true);
        this.htmlPane.setFont(new Font("Times", 0, 11));
        this.htmlPane.setEditable(false);
        this.htmlPane.setText("");
        this.htmlPane.setContentType("text/html");
        this.descriptionLabel.setBounds(new Rectangle(378, 48, 98, 15));
        this.descriptionLabel.setText("Description");
        this.descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.descriptionLabel.setHorizontalTextPosition
            (SwingConstants.CENTER);
        this.nameField.setEnabled(false);
        this.nameField.setHorizontalAlignment(SwingConstants.CENTER);
        this.nameField.setBounds(new Rectangle(187, 21, 478, 21));
        this.add(this.descriptionScroll, null);
        this.add(this.nameField, null);
        this.add(this.listScroll, null);
        this.add(this.addButton, null);
        this.add(this.removeButton, null);
        this.add(this.notesScroll, null);
        this.add(this.notesLabel, null);
        this.add(this.descriptionLabel, null);
        this.add(this.abilityNameLabel, null);
        this.notesScroll.getViewport().add(this.notesArea, null);
        this.listScroll.getViewport().add(this.featureList, null);
        this.descriptionScroll.getViewport().add(this.htmlPane, null);
        this.enabledComponents.addElement(this.nameField);
        this.enabledComponents.addElement(this.notesArea);
    } // end of buildLayout()

    // implementation of KeyListener
    public final void keyPressed(KeyEvent e) {
        // do nothing
    } // end of keyPressed

    /**
     * Runs after each key release in the name field, description area or notes, copying the whole
     * current text into the selected ability. With no selection it only disables editing.
     */
    public final void keyReleased(KeyEvent e) {
        int index;
        if ((index = this.featureList.getSelectedIndex()) < 0) {
            this.setEditingEnabled(false);
            return;
        }
        CharacterData character = this.parent.getCurrentCharacter();
        CharacterItem selectedAbility
            = (CharacterItem)character.abilities.elementAt(index);
        if (e.getSource() == this.nameField) {
            // A rename changes the sort key, so abilities is re-sorted, the list rebuilt and the
            // same ability reselected by id. For example, renaming the last entry "Zeal" to "Aura"
            // moves it to index 0, and the selection follows it there.
            selectedAbility.setSortKey(this.nameField.getText());
            this.updatingName = true;
            Collections.sort(character.abilities);
            this.refreshFeatureList();
            this.featureList.setSelectedIndex
                (this.indexOfFeature(selectedAbility.getId()));
            this.updatingName = false;
        } else if (e.getSource() == this.customDescriptionArea) {
            // The description text is stored as the ability's category and the notes as its search
            // key, the same values loadSelectedFeature reads back.
            selectedAbility.setCategory(this.customDescriptionArea.getText());
        } else if (e.getSource() == this.notesArea) {
            selectedAbility.setSearchKey(this.notesArea.getText());
        }
    } // end of keyReleased()

    public final void keyTyped(KeyEvent e) {
        // do nothing
    } // end of keyTyped()

    /**
     * Leaves nothing selected and rebuilds the model from each ability's sort key in abilities
     * order. Callers reselect afterwards, as addFeature and keyReleased do.
     */
    public final void refreshFeatureList() {
        this.featureList.setSelectedIndex(-1);
        this.featureListModel.removeAllElements();
        CharacterData character = this.parent.getCurrentCharacter();
        int numFeatures = character.abilities.size();
        for (int i = 0; i < numFeatures; i++) {
            this.featureListModel.addElement
                (((CharacterItem)character.abilities.elementAt(i)).getSortKey());
        } // end of for (int i..
    } // end of refreshFeatureList()

    /**
     * Asks first. On "yes", removes the same index from abilities and from the model to keep them
     * aligned. The item that moves into the index is selected, or nothing if the last one was
     * removed.
     */
    final void removeFeature() {
        int index = this.featureList.getSelectedIndex();
        CharacterData character = this.parent.getCurrentCharacter();
        if (index < 0) return;
        if (JOptionPane.showConfirmDialog
            (null, "Remove Class Feature \""
             + ((CharacterItem)character.abilities.elementAt(index))
             .getSortKey() + "\"?",
             "Remove?", JOptionPane.YES_NO_OPTION)
            == JOptionPane.YES_OPTION) {
            character.abilities.removeElementAt(index);
            this.featureListModel.removeElementAt(index);
            if (index < character.abilities.size()) {
                this.featureList.setSelectedIndex(index);
            } else this.featureList.setSelectedIndex(-1);
        } // end of if yes/no/
    } // end of removeFeature()

    private void loadSelectedFeature() {
        if (this.updatingName) return;
        int index = this.featureList.getSelectedIndex();
        CharacterData character = this.parent.getCurrentCharacter();
        // With no selection, the three editors are emptied and locked, and
        // setEditingEnabled(false) puts htmlPane back as the description view.
        if (index < 0) {
            this.nameField.setText("");
            this.htmlPane.setText("");
            this.notesArea.setText("");
            this.setEditingEnabled(false);
            return;
        }
        CharacterItem selectedAbility
            = (CharacterItem)character.abilities.elementAt(index);
        if (!this.nameField.isEnabled()) this.setEditingEnabled(true);
        this.nameField.setText(selectedAbility.getSortKey());
        this.notesArea.setText(selectedAbility.getSearchKey());
        this.notesArea.setCaretPosition(0);
        // An ability whose enabled flag is false is shown read-only, with its category placed in
        // the body of an HTML page that has a fixed 12pt Times style. Custom abilities instead
        // show the raw category text in the editable area.
        if (!selectedAbility.enabled) {
            // Exceptions from removing the other view are ignored, so the swap goes ahead
            // whichever view was showing.
            try {
                this.descriptionScroll.getViewport().remove
                    (this.customDescriptionArea);
            } catch (Exception e) {
            }
            this.descriptionScroll.getViewport().add(this.htmlPane, null);
            this.htmlPane.setText
                ("<html><head><style type=\"text/css\">\nBODY{FONT-SIZE: 12pt;"
                 + " FONT-STYLE: normal; FONT-FAMILY: Times;}\n</style>"
                 + "</head><body>" + selectedAbility.getCategory()
                 + "</body></html>");
            // Caret at 0 so the description opens at its start.
            this.htmlPane.setCaretPosition(0);
        } else {
            try {
                this.descriptionScroll.getViewport().remove(this.htmlPane);
            } catch (Exception e) {
            }
            this.descriptionScroll.getViewport().add
                (this.customDescriptionArea, null);
            this.customDescriptionArea
                .setText(selectedAbility.getCategory());
            this.customDescriptionArea.setCaretPosition(0);
        }
    } // end of loadSelectedFeature()

    // ListSelectionListener
    public final void valueChanged(ListSelectionEvent lse) {
        int index = this.featureList.getSelectedIndex();
        this.featureList.ensureIndexIsVisible(index);
        CharacterData character = this.parent.getCurrentCharacter();
        // The selected index, -1 when none, is stored in selectedAbility on every selection change.
        character.selectedAbility = index;
        this.loadSelectedFeature();
    } // end of valueChanged()

} // end of class ClassFeaturesPanel
