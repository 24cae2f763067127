/*
 * Shows the current character's modifiers in a table and edits the selected one through a panel of
 * combo boxes and a name field. The character is fetched from owner.getCurrentCharacter() on every
 * call, and the table model reads its modifiers list in place. The table, the editors and the list
 * are kept in step by two flags. When a row is selected, valueChanged calls refreshEditors, which
 * fills the editors with suppressEvents set so the on...Changed methods return early. Code that
 * moves the selection itself sets selectionSyncing so refreshEditors is skipped. Window position,
 * size, visibility and the details toggle are written back to the character, and buildUi reads the
 * toggle back when the window is built.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import net.roydesign.mac.MRJAdapter;

/**
 * Tool window listing the current character's modifiers in a table, with a details panel of
 * editors for the selected row. Rows are the Modifier objects in character.modifiers, in sorted
 * order, so a row index is only valid until the next sort. A modifier is found again after a sort
 * by its random id.
 */
public final class ModifiersToolWindow extends BaseFrame implements ListSelectionListener, KeyListener, FocusListener {
	StyledComboBox armorClassBox;
    HeaderLabel armorClassLabel;
    StyledButton plusButton;
	StyledComboBox allSavesBox;
    HeaderLabel allSavesLabel;
	StyledComboBox allSkillsBox;
    HeaderLabel allSkillsLabel;
	StyledComboBox attackBonusBox;
    HeaderLabel attackBonusLabel;
    // Set while the editors are filled from the selected modifier, so their listeners do not write back
    boolean suppressEvents;
	StyledComboBox charismaBox;
    HeaderLabel charismaLabel;
	StyledComboBox constitutionBox;
    HeaderLabel constitutionLabel;
    StyledComboBox damageBox;
    HeaderLabel damageLabel;
    /**
     * Has no layout manager, so every editor inside it sits at fixed bounds. Its 190-pixel height
     * is the amount setDetailsVisible adds to or takes from the window height.
     */
    JPanel detailsPanel;
    StyledComboBox dexterityBox;
    HeaderLabel dexterityLabel;
	/**
	 * The item index is the modifier's ordinal plus one. Index 0 is "Inf" (ordinal -1), index 1 is
	 * "0", and index 51 is "50".
	 */
	StyledComboBox durationBox;
    HeaderLabel durationLabel;
    StyledComboBox fortitudeBox;
    HeaderLabel fortitudeLabel;
    /**
     * GridBag layout of the content pane. The table's scroll pane is on row 0, the minus, plus,
     * Next Round and Hide Details controls are on row 1, and the details panel is on row 2.
     */
    GridBagLayout layout;
	StyledButton helpButton;
	PlatformCheckBox hideDetailsCheckBox;
	/**
	 * Holds the unsigned texts "0" to "99", unlike the signed bonus boxes, so onHitPointsChanged
	 * parses its text without stripping a plus sign.
	 */
	StyledComboBox hitPointsBox;
    HeaderLabel hitPointsLabel;
	StyledComboBox intelligenceBox;
    HeaderLabel intelligenceLabel;
	HeaderLabel tiedItemLabel;
    HeaderLabel tiedItemCaptionLabel;
	FocusSelectField nameField;
    ScrollPanel scrollPane;
    /**
     * Built in buildUi as an anonymous model over the current character's modifiers.
     */
    AbstractTableModel tableModel;
    StyledTable table;
    // Set while the table selection is changed from code, so the selection listener is ignored
    boolean selectionSyncing;
	HeaderLabel nameLabel;
	StyledButton nextRoundButton;
    /**
     * Source of the current character for every method here. Nothing caches the character, so when
     * the owner switches characters, the table and the handlers act on the new one.
     */
    MainWindow owner;
	StyledComboBox reflexSaveBox;
	HeaderLabel reflexSaveLabel;
	StyledButton minusButton;
    JSeparator topSeparator;
    JSeparator sideSeparator;
    StyledComboBox strengthBox;
    HeaderLabel strengthLabel;
	/**
	 * Holds "N/A" followed by a list of bonus type names. The chosen text is stored as the
	 * modifier's note and shown in the table's Type column.
	 */
	StyledComboBox typeBox;
    HeaderLabel typeLabel;
	StyledComboBox willSaveBox;
    HeaderLabel willSaveLabel;
    StyledComboBox wisdomBox;
    HeaderLabel wisdomLabel;


    /**
     * Every component is created first, because buildUi configures, wires and places them all. The
     * owner must also be set before buildUi runs, because buildUi reads the current character to
     * restore the details toggle. An exception from buildUi is only printed, so the window is left
     * in whatever state building reached.
     */
    public ModifiersToolWindow(MainWindow _owner) throws HeadlessException {
    	scrollPane = new ScrollPanel();
        allSavesLabel = new HeaderLabel();
        allSkillsLabel = new HeaderLabel();
        armorClassLabel = new HeaderLabel();
        attackBonusLabel = new HeaderLabel();
        charismaLabel = new HeaderLabel();
        constitutionLabel = new HeaderLabel();
        damageLabel = new HeaderLabel();
        dexterityLabel = new HeaderLabel();
        fortitudeLabel = new HeaderLabel();
        new HeaderLabel();
        intelligenceLabel = new HeaderLabel();
        reflexSaveLabel = new HeaderLabel();
        hitPointsLabel = new HeaderLabel();
        strengthLabel = new HeaderLabel();
        wisdomLabel = new HeaderLabel();
        willSaveLabel = new HeaderLabel();
        allSavesBox = new StyledComboBox();
        allSkillsBox = new StyledComboBox();
        armorClassBox = new StyledComboBox();
        attackBonusBox = new StyledComboBox();
        charismaBox = new StyledComboBox();
        constitutionBox = new StyledComboBox();
        damageBox = new StyledComboBox();
        dexterityBox = new StyledComboBox();
        this.fortitudeBox = new StyledComboBox();
        this.hitPointsBox = new StyledComboBox();
        this.intelligenceBox = new StyledComboBox();
        this.reflexSaveBox = new StyledComboBox();
        this.strengthBox = new StyledComboBox();
        this.wisdomBox = new StyledComboBox();
        this.willSaveBox = new StyledComboBox();
        this.durationLabel = new HeaderLabel();
        this.durationBox = new StyledComboBox();
        this.typeLabel = new HeaderLabel();
        this.typeBox = new StyledComboBox();
        this.nextRoundButton = new StyledButton();
        this.nameField = new FocusSelectField();
        this.minusButton = new StyledButton();
        this.plusButton = new StyledButton();
        this.nameLabel = new HeaderLabel();
        this.table = new StyledTable();
        this.topSeparator = new JSeparator();
        this.sideSeparator = new JSeparator();
        this.suppressEvents = false;
        this.tiedItemCaptionLabel = new HeaderLabel();
        this.tiedItemLabel = new HeaderLabel();
        this.helpButton = new StyledButton();
        this.detailsPanel = new JPanel();
        this.hideDetailsCheckBox = new PlatformCheckBox();
        this.selectionSyncing = false;
        this.layout = new GridBagLayout();

        owner = _owner;

        try {
            buildUi();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the armor class combo value into the modifier at the selected row. The combo text is
     * stripped of "+" before parsing, so "+4" gives 4 and "-2" gives -2. The row is repainted, and
     * only an active (isFlag) modifier is passed to owner.applyChanges; an inactive one just
     * stores the new value.
     */
    final void onArmorClassChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setAc(NumberParser.parseIntOrZero(((String) armorClassBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                 owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Creates a modifier, gives it an id that no other modifier of the character uses, inserts it
     * in sorted order and selects it. Selecting the row runs valueChanged and refreshEditors,
     * which fill the editors with the new modifier's values.
     */
    final void addModifier() {
        Modifier modifier = new Modifier();
        CharacterData character = owner.getCurrentCharacter();
        // Rolls the random id again for as long as the character already has a modifier with that
        // id. This keeps findRowById unambiguous, because it returns the first match.
        for (;character.hasModifierId(modifier.getRandomId());modifier.rollRandomId());
        modifier.setName(modifier.getName());
        character.modifiers.addElement(modifier);
        // Sorting can put the new modifier at any index, so its row is looked up by id after the
        // sort and not taken from the end of the list.
        Collections.sort(character.modifiers);
        int row = findRowById(modifier.getRandomId());
        // The table must learn the new row count before a row at that index can be selected.
        tableModel.fireTableDataChanged();
        table.setRowSelectionInterval(row, row);
        // The editors are disabled while nothing is selected. The name field's enabled state
        // stands in for all of them, so setEditorsEnabled runs only when they are off.
        if (!nameField.isEnabled()) {
            setEditorsEnabled();
        }
        owner.inventoryPanel.refreshTotals();
        // Puts the cursor in the name field so the user can type the name at once; keyReleased
        // then renames and re-sorts the modifier as they type.
        nameField.requestFocus();
    }

    /**
     * Same path as onArmorClassChanged, for the all-saves value: the plus sign is stripped, the
     * text is parsed, the modifier is stored, the row is repainted, and the change is applied only
     * if the modifier is active.
     */
    final void onAllSavesChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setSaves(NumberParser.parseIntOrZero(((String) allSavesBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                 owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Stores the all-skills combo value on the selected modifier. A selection like "+3" becomes 3
     * after the plus sign is stripped, and an active modifier is re-applied through the owner.
     */
    final void onAllSkillsChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setSkills(NumberParser.parseIntOrZero(((String) allSkillsBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                 owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Stores the attack bonus from its combo box on the selected modifier, then repaints that row
     * so the Effects column shows the change. The change is re-applied through the owner only if
     * the modifier is on.
     */
    final void onAttackBonusChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setAttack(NumberParser.parseIntOrZero(((String) attackBonusBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Stores the charisma value on the selected modifier. The row check runs before the
     * suppressEvents check, so both a missing selection and a refresh in progress leave the
     * modifier untouched.
     */
    final void onCharismaChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setCharisma(NumberParser.parseIntOrZero(((String) charismaBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                 owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Stores the constitution value on the selected modifier. The row index is valid here because
     * the table and the character's list share the same sorted order.
     */
    final void onConstitutionChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setConstitution(NumberParser.parseIntOrZero(((String) constitutionBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Stores the damage bonus on the selected modifier. As with the other signed boxes, "-10"
     * parses as -10 and "0" as 0.
     */
    final void onDamageChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setDamage(NumberParser.parseIntOrZero(((String) damageBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Stores the dexterity value on the selected modifier, then repaints its row and re-applies it
     * if the modifier is on.
     */
    final void onDexterityChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setDexterity(NumberParser.parseIntOrZero(((String) dexterityBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Maps the duration combo index to the modifier's ordinal: "Inf" at index 0 gives -1, and "5"
     * at index 6 gives 5. Unlike the stat handlers, this one does not call applyChanges;
     * advanceRounds later counts the ordinal down.
     */
    final void onDurationChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).ordinal = durationBox.getSelectedIndex() - 1;
            tableModel.fireTableRowsUpdated(row, row);
        }
    }

    /**
     * nameField is registered with this listener, but gaining or losing focus does nothing.
     */
    public final void focusGained(FocusEvent focusevent) {
    }

    public final void focusLost(FocusEvent focusevent) {
    }

    /**
     * Stores the fortitude save bonus on the selected modifier, repaints the row, and re-applies
     * the modifier if it is on.
     */
    final void onFortitudeChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setFortitude(NumberParser.parseIntOrZero(((String) fortitudeBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Linear scan that returns the index of the first modifier with the given random id, or -1 if
     * there is none. Callers use it to find a modifier again after the list has been re-sorted.
     */
    final int findRowById(int targetId) {
        Modifier mod;
        CharacterData character = owner.getCurrentCharacter();
        for (int i = 0; i < character.modifiers.size(); i++) {
            if ((mod = ((Modifier) character.modifiers.elementAt(i))).getRandomId() == targetId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The message is HTML so that the <br> breaks the text across two lines. Passing a null parent
     * means the dialog is not tied to this window.
     */
    static void showHelpDialog() {
        JOptionPane.showMessageDialog(null, "<html>If an item in your inventory uses a modifier, that modifier will show the name of the item here.<br>When an item has been linked to a modifier it can only be used by that item.");
    }

    /**
     * Hides or shows the details panel to match the check box, and stores the choice on the
     * character so buildUi can restore it. frameDocked holds the inverse of "hidden".
     */
    final void onHideDetailsToggled() {
        // Passing true hides the panel, so a checked Hide Details box means hidden.
        setDetailsVisible(hideDetailsCheckBox.isSelected());
        CharacterData character;
        character = owner.getCurrentCharacter();
        character.frameDocked = !hideDetailsCheckBox.isSelected();
    }

    /**
     * Same path as the other stat handlers, but the hit points items carry no sign, so the text is
     * parsed as it is.
     */
    final void onHitPointsChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier mod;
            CharacterData character;
            (mod = (Modifier) (character = owner.getCurrentCharacter()).modifiers.elementAt(row)).setHitPoints(NumberParser.parseIntOrZero((String) hitPointsBox.getSelectedItem()));
            tableModel.fireTableRowsUpdated(row, row);
            if (mod.isFlag()) {
                 owner.applyChanges(mod);
            }
        }
    }

    /**
     * Stores the intelligence value on the selected modifier, repaints the row, and re-applies the
     * modifier if it is on.
     */
    final void onIntelligenceChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier mod;
            CharacterData character;
            (mod = (Modifier) (character = owner.getCurrentCharacter()).modifiers.elementAt(row)).setIntelligence(NumberParser.parseIntOrZero(((String) intelligenceBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (mod.isFlag()) {
                 owner.applyChanges(mod);
            }
        }
    }

    /**
     * Counts one round off every active modifier that has a finite, positive duration and whose
     * getMaximum() is not positive. When a count reaches zero, the modifier is switched off and
     * its change is applied.
     */
    final void advanceRounds() {
        Modifier mod;
        CharacterData character;
        character = owner.getCurrentCharacter();
        for (int i = 0; i < character.modifiers.size(); i++) {
            // An ordinal of -1 ("Inf") or 0 fails the last test, so such modifiers are never
            // counted down. A modifier whose getMaximum() is positive, which is the value
            // refreshEditors uses to look up a tied item, is skipped as well.
            if ((mod = (Modifier) character.modifiers.elementAt(i)).getMaximum() <= 0 && mod.isFlag() && mod.ordinal > 0) {
                mod.ordinal--;
                // For example, an active modifier with ordinal 2 goes to 1 after one call. After
                // the second call it reaches 0, its flag is cleared and applyChanges is called, so
                // it stops counting.
                if (mod.ordinal == 0) {
                    mod.setFlag(false);
                    owner.applyChanges(mod);
                }
            }
        }
        // Any row's On or Rds column may have changed, so the whole table is refreshed once after
        // the loop.
        tableModel.fireTableDataChanged();
    }

    /**
     * Stores the reflex save bonus on the selected modifier, repaints the row, and re-applies the
     * modifier if it is on.
     */
    final void onReflexSaveChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setReflex(NumberParser.parseIntOrZero(((String) reflexSaveBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Removes the selected modifier and moves the selection to the modifier that takes its place.
     * Nothing happens if no row is selected.
     */
    final void deleteModifier() {
        Modifier modifier;
        CharacterData character;
        int row;
        if ((row = table.getSelectedRow()) < 0) {
            return;
        }
        // The modifier is read before it is removed, so its flag and id are still available for
        // the calls that follow.
        modifier = (Modifier) (character = owner.getCurrentCharacter()).modifiers.elementAt(row);
        character.modifiers.removeElementAt(row);
        // An active modifier is passed to applyChanges after it has left the list. An inactive one
        // needs no re-application.
        if (modifier.isFlag()) {
            owner.applyChanges(modifier);
        }
        tableModel.fireTableDataChanged();
        // The selection stays at the same index, which now holds the next modifier. With 3 rows,
        // deleting row 1 selects the former row 2 at index 1. Deleting row 2 leaves 2 rows, so 2 <
        // 2 is false and the selection is cleared.
        if (row < character.modifiers.size()) {
            table.setRowSelectionInterval(row, row);
        } else {
            table.clearSelection();
        }
        // Clears references to the removed modifier's id on the character, after the list itself
        // no longer holds it.
        character.clearModifier(modifier.getRandomId());
        owner.inventoryPanel.refreshTotals();
        // Re-enables or disables the editors to match whether a row is still selected after the
        // deletion.
        setEditorsEnabled();
    }

    /**
     * A true argument hides the panel and a false one shows it; a call that would not change the
     * panel does nothing. The window height changes by 190, the panel's height: hiding shrinks a
     * 522-pixel window to 332, and showing it again restores 522.
     */
    private void setDetailsVisible(boolean visibility) {
        Dimension oldSize;
        if (!visibility) {
            if (!detailsPanel.isVisible()) {
                oldSize = getSize();
                // The window grows and is validated before the panel becomes visible, so the
                // layout has room for the panel when it appears.
                setSize(new Dimension(oldSize.width, oldSize.height + 190));
                validate();
                detailsPanel.setVisible(true);
            }
        } else if (detailsPanel.isVisible()) {
            detailsPanel.setVisible(false);
            oldSize = getSize();
            setSize(new Dimension(oldSize.width, oldSize.height - 190));
        }
    }

    /**
     * Stores the strength value on the selected modifier, repaints the row, and re-applies the
     * modifier if it is on.
     */
    final void onStrengthChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setStrength(NumberParser.parseIntOrZero(((String) strengthBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                 owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Records that the window is hidden, so the character's saved state knows not to show it.
     */
    final void onWindowHidden() {
        CharacterData character;
        character = owner.getCurrentCharacter();
        character.frame3Visible = false;
    }

    /**
     * Called from componentMoved, so the stored position follows every move of the window.
     */
    final void onWindowMoved() {
        CharacterData character;
        character = owner.getCurrentCharacter();
        // The window position is kept in frame3X (x) and frame3Y (y).
        character.frame3X = getX();
        character.frame3Y = getY();
    }

    final void onWindowResized() {
        CharacterData character;
        character = owner.getCurrentCharacter();
        // The window size is kept in frame3Width and frame3Height. This runs after the
        // minimum-size clamp.
        character.frame3Width = getWidth();
        character.frame3Height = getHeight();
    }

    /**
     * Records that the window is showing. This is the counterpart of onWindowHidden.
     */
    final void onWindowShown() {
        CharacterData character;
        character = owner.getCurrentCharacter();
        character.frame3Visible = true;
    }

    /**
     * Stores the selected type text as the modifier's note and repaints the row. The note only
     * labels the modifier here, and no applyChanges call is made.
     */
    final void onTypeChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setNote((String) typeBox.getSelectedItem());
            tableModel.fireTableRowsUpdated(row, row);
        }
    }

    /**
     * Renaming is handled on key release, when the field's text already includes the typed
     * character; key press does nothing.
     */
    public final void keyPressed(KeyEvent keyevent) {
    }

    /**
     * Renames the selected modifier as its name is typed, then re-sorts the list and keeps the
     * same modifier selected.
     */
    public final void keyReleased(KeyEvent keyevent) {
        CharacterData character;
        character = owner.getCurrentCharacter();
        if (keyevent.getSource() == nameField) {
            int row;
        	if ((row = table.getSelectedRow()) < 0 || character == null) {
                return;
            }
            Modifier modifier = (Modifier) character.modifiers.elementAt(row);
            // The comparison ignores case, so an edit that only changes case, such as "haste" to
            // "Haste", is not stored.
            if (!nameField.getText().equalsIgnoreCase(modifier.getName())) {
                modifier.setName(nameField.getText());
                Collections.sort(character.modifiers);
                // selectionSyncing is held through the refresh and the reselection so that
                // refreshEditors does not rewrite the name field while the user is typing in it.
                // valueChanged still records the new row in selectedNote.
                selectionSyncing = true;
                // fireTableDataChanged drops the table selection. changeSelection then restores it
                // at the row the sort moved the modifier to.
                tableModel.fireTableDataChanged();
                int newRow = findRowById(modifier.getRandomId());
                table.changeSelection(newRow, newRow, false, false);
                selectionSyncing = false;
                owner.inventoryPanel.refreshTotals();
                return;
            }
        }
    }

    /**
     * Typed keys need no handling of their own; keyReleased does the renaming.
     */
    public final void keyTyped(KeyEvent keyevent) {
    }

    /**
     * Stores the will save bonus on the selected modifier, repaints the row, and re-applies the
     * modifier if it is on.
     */
    final void onWillSaveChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setWill(NumberParser.parseIntOrZero(((String) willSaveBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Stores the wisdom value on the selected modifier, repaints the row, and re-applies the
     * modifier if it is on.
     */
    final void onWisdomChanged() {
    	int row;
    	if ((row = table.getSelectedRow()) < 0) return;
        if (!suppressEvents) {
            Modifier modifier;
            CharacterData character = owner.getCurrentCharacter();
            (modifier = (Modifier) character.modifiers.elementAt(row)).setWisdom(NumberParser.parseIntOrZero(((String) wisdomBox.getSelectedItem()).replaceAll("\\+", "")));
            tableModel.fireTableRowsUpdated(row, row);
            if (modifier.isFlag()) {
                owner.applyChanges(modifier);
            }
        }
    }

    /**
     * Enables the name field and every editor combo box exactly when a table row is selected. The
     * buttons and the Hide Details box stay enabled at all times.
     */
    private void setEditorsEnabled() {
        boolean state = (table.getSelectedRow() > -1);
        nameField.setEnabled(state);
        allSavesBox.setEnabled(state);
        allSkillsBox.setEnabled(state);
        armorClassBox.setEnabled(state);
        attackBonusBox.setEnabled(state);
        charismaBox.setEnabled(state);
        constitutionBox.setEnabled(state);
        damageBox.setEnabled(state);
        dexterityBox.setEnabled(state);
        fortitudeBox.setEnabled(state);
        hitPointsBox.setEnabled(state);
        intelligenceBox.setEnabled(state);
        reflexSaveBox.setEnabled(state);
        strengthBox.setEnabled(state);
        wisdomBox.setEnabled(state);
        willSaveBox.setEnabled(state);
        durationBox.setEnabled(state);
        typeBox.setEnabled(state);
    }

    /**
     * Sets up the window, the table model and the column widths, fills and wires the editors, and
     * places everything. It ends by restoring the details toggle from the character.
     */
    private void buildUi() throws Exception {
        // A per-window menu bar is added only when MRJAdapter reports a runtime version. The menu
        // bar is registered in owner.attachedPanels.
        if (MRJAdapter.mrjVersion != -1.0F) {
            MainMenuBar2 menu = new MainMenuBar2(owner, this);
            setJMenuBar(menu);
            owner.attachedPanels.addElement(menu);
        }
        getContentPane().setLayout(layout);
        // The starting width of 540 is also the minimum width that the resize handler enforces.
        setSize(new Dimension(540, 522));
        setTitle("Modifiers Tool");
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        addComponentListener(new ComponentAdapter() {
            public final void componentHidden(ComponentEvent e) {
                onWindowHidden();
            }

            public final void componentMoved(ComponentEvent e) {
                onWindowMoved();
            }

            // Holds the window to at least 540 wide, and to at least 120 high with details hidden
            // or 320 high with details shown. For example, a drag to 500 x 400 with details shown
            // is reset to 540 x 400.
            public final void componentResized(ComponentEvent e) {
                JFrame comp = (JFrame) e.getSource();
                int minHeight;
                if (hideDetailsCheckBox.isSelected()) {
                    minHeight = 120;
                } else {
                    minHeight = 320;
                }
                // The inner setSize fires another resize event, and that pass meets the minimums.
                // onWindowResized stores the size in both passes, so the clamped size is the one
                // kept.
                if (comp.getWidth() < 540 && comp.getHeight() < minHeight) {
                    comp.setSize(540, minHeight);
                } else if (comp.getWidth() < 540) {
                    comp.setSize(540, getSize().height);
                } else if (comp.getHeight() < minHeight) {
                    comp.setSize(getSize().width, minHeight);
                }
                onWindowResized();
            }

            public final void componentShown(ComponentEvent e) {
                onWindowShown();
            }
        });
        // The model's constructor block sets the five column names, so getColumnCount returns 5.
        table.setRowHeight(17);
        table.getTableHeader().setResizingAllowed(true);
        // The table model reads straight from the current character's modifiers with no copy.
        // Callers must fire a table event after changing that list. Columns are On, Name, Type,
        // Rds and Effects.
        tableModel = new AbstractTableModel() {
        	private String[] columnNames;

            // The class is taken from row 0, so the On column reports Boolean and is drawn as a
            // check box, while the other columns report String.
            public final Class getColumnClass(int columnIndex) {
                return getValueAt(0, columnIndex).getClass();
            }

            public final int getColumnCount() {
                return columnNames.length;
            }

            public final String getColumnName(int columnIndex) {
                return columnNames[columnIndex];
            }

            {
                columnNames = (new String[] { 
                    "On", "Name", "Type", "Rds", "Effects"
                });
            }

            // Returns no rows when there is no current character, so the table shows empty.
            public final int getRowCount() {
                CharacterData character = owner.getCurrentCharacter();
                if (character == null) return 0;
                return character.modifiers.size();
            }

            public final Object getValueAt(int rowIndex, int columnIndex) {
            	CharacterData character=null;
            	if ((character = owner.getCurrentCharacter()) == null) return "";
            	Modifier modifier = (Modifier) character.modifiers.elementAt(rowIndex);
                switch (columnIndex) {
                	case 0:
                		return new Boolean(modifier.isFlag());
                	case 1:
                		return modifier.getName();
                	case 2:
                		return modifier.getNote();
                	case 3:
                		// An ordinal of -1 ("Inf") is shown as "-", and any other ordinal as its
                		// number, so 3 shows "3".
                		return modifier.ordinal == -1?"-":(new StringBuffer()).append(modifier.ordinal).append("").toString();
                    case 4:
                        return modifier.describe();
                }
                return "";
            }

            // Only the On column can be edited, and only when the modifier's getLevel() is not
            // positive or no gear is found by its getMaximum() id. A modifier that passes the gear
            // lookup and has a positive level cannot be toggled here.
            public final boolean isCellEditable(int rowIndex, int columnIndex) {
                Modifier modifier = (Modifier) owner.getCurrentCharacter().modifiers.elementAt(rowIndex);
                if (columnIndex == 0 &&
                (modifier.getLevel() <= 0 || owner.getCurrentCharacter().findGearById(modifier.getMaximum()) == null)) {
                    return true;
                } else {
                    return false;
                }
            }

            // arg1 is the row and arg2 the column. Only column 0 is handled: the Boolean from the
            // check box editor sets the flag, the change is applied to the character, and the cell
            // is repainted. Values for any other column are ignored.
            public final void setValueAt(Object arg, int arg1, int arg2) {
                CharacterData character;
                Modifier modifier;
                switch (arg2) {
                    case 0:
                        (modifier = (Modifier) (character = owner.getCurrentCharacter()).modifiers.elementAt(arg1)).setFlag(((Boolean) arg).booleanValue());
                        owner.applyChanges(modifier);
                        fireTableCellUpdated(arg1, arg2);
                        return;

                }
            }

        };
        table.setModel(tableModel);
        // Selection changes reach valueChanged, which updates selectedNote and the editors.
        table.getSelectionModel().addListSelectionListener(this);
        // The On column is fixed at 20 pixels, just wide enough for its check box.
        table.getColumnModel().getColumn(0).setMinWidth(20);
        table.getColumnModel().getColumn(0).setMaxWidth(20);
        table.getColumnModel().getColumn(1).setPreferredWidth(180);
        table.getColumnModel().getColumn(2).setMinWidth(80);
        table.getColumnModel().getColumn(2).setPreferredWidth(80);
        table.getColumnModel().getColumn(3).setMinWidth(30);
        table.getColumnModel().getColumn(3).setPreferredWidth(30);
        table.getColumnModel().getColumn(4).setMinWidth(40);
        TableColumn tablecolumn;
        (tablecolumn = table.getColumnModel().getColumn(0)).setCellEditor(new CheckBoxCellEditor());
        new String();
        // Bonus choices run from +30 down to -10
        for (int value = 30; value > -11; value--) {
            // Positive values get a "+", while zero and negative values print as the int does, so
            // each box holds 41 items such as "+30", "0" and "-10". refreshEditors builds its text
            // the same way, so a stored value selects its matching item.
            String sign = value > 0 ? "+" : "";
            String bonus = new StringBuffer().append(sign).append(value).append("").toString();
            allSavesBox.addItem(bonus);
            allSkillsBox.addItem(bonus);
            armorClassBox.addItem(bonus);
            attackBonusBox.addItem(bonus);
            charismaBox.addItem(bonus);
            constitutionBox.addItem(bonus);
            damageBox.addItem(bonus);
            dexterityBox.addItem(bonus);
            fortitudeBox.addItem(bonus);
            intelligenceBox.addItem(bonus);
            reflexSaveBox.addItem(bonus);
            strengthBox.addItem(bonus);
            wisdomBox.addItem(bonus);
            willSaveBox.addItem(bonus);
        }

        // Hit points run from "0" to "99", 100 unsigned items.
        for (int h = 0; h < 100; h++) {
            hitPointsBox.addItem(new StringBuffer().append(h).append("").toString());
        }

        // Every box is disabled and set to "0" before its action listener is attached further
        // down, so these selections reach no handler.
        allSavesBox.setEnabled(false);
        allSavesBox.setSelectedItem("0");
        allSkillsBox.setEnabled(false);
        allSkillsBox.setSelectedItem("0");
        armorClassBox.setEnabled(false);
        armorClassBox.setSelectedItem("0");
        attackBonusBox.setEnabled(false);
        attackBonusBox.setSelectedItem("0");
        charismaBox.setEnabled(false);
        charismaBox.setSelectedItem("0");
        constitutionBox.setEnabled(false);
        constitutionBox.setSelectedItem("0");
        damageBox.setEnabled(false);
        damageBox.setSelectedItem("0");
        dexterityBox.setEnabled(false);
        dexterityBox.setSelectedItem("0");
        fortitudeBox.setEnabled(false);
        fortitudeBox.setSelectedItem("0");
        hitPointsBox.setEnabled(false);
        hitPointsBox.setSelectedItem("0");
        intelligenceBox.setEnabled(false);
        intelligenceBox.setSelectedItem("0");
        reflexSaveBox.setEnabled(false);
        reflexSaveBox.setSelectedItem("0");
        strengthBox.setEnabled(false);
        strengthBox.setSelectedItem("0");
        wisdomBox.setEnabled(false);
        wisdomBox.setSelectedItem("0");
        willSaveBox.setEnabled(false);
        willSaveBox.setSelectedItem("0");
        // Alignment 4 is SwingConstants.RIGHT, so each label lines up against the box to its
        // right.
        allSavesLabel.setHorizontalAlignment(4);
        allSavesLabel.setText("All Saves");
        allSavesLabel.setBounds(new Rectangle(23, 35, 64, 17));
        allSkillsLabel.setHorizontalAlignment(4);
        allSkillsLabel.setText("All Skills");
        allSkillsLabel.setBounds(new Rectangle(379, 84, 60, 18));
        armorClassLabel.setHorizontalAlignment(4);
        armorClassLabel.setText("Armor Class");
        armorClassLabel.setBounds(new Rectangle(357, 34, 82, 18));
        attackBonusLabel.setHorizontalAlignment(4);
        attackBonusLabel.setText("Attack Bonus");
        attackBonusLabel.setBounds(new Rectangle(362, 59, 77, 18));
        charismaLabel.setHorizontalAlignment(4);
        charismaLabel.setText("Charisma");
        charismaLabel.setBounds(new Rectangle(181, 160, 74, 18));
        constitutionLabel.setHorizontalAlignment(4);
        constitutionLabel.setText("Constitution");
        constitutionLabel.setBounds(new Rectangle(179, 84, 76, 18));
        damageLabel.setHorizontalAlignment(4);
        damageLabel.setText("Damage");
        damageLabel.setBounds(new Rectangle(372, 109, 67, 18));
        dexterityLabel.setHorizontalAlignment(4);
        dexterityLabel.setText("Dexterity");
        dexterityLabel.setBounds(new Rectangle(189, 59, 66, 18));
        fortitudeLabel.setHorizontalAlignment(4);
        fortitudeLabel.setText("Fortitude Save");
        fortitudeLabel.setBounds(new Rectangle(0, 60, 91, 17));
        intelligenceLabel.setHorizontalAlignment(4);
        intelligenceLabel.setText("Intelligence");
        intelligenceLabel.setBounds(new Rectangle(188, 109, 67, 18));
        reflexSaveLabel.setToolTipText("");
        reflexSaveLabel.setHorizontalAlignment(4);
        reflexSaveLabel.setText("Reflex Save");
        reflexSaveLabel.setBounds(new Rectangle(18, 85, 74, 17));
        hitPointsLabel.setHorizontalAlignment(4);
        hitPointsLabel.setText("Hit Points");
        hitPointsLabel.setBounds(new Rectangle(374, 10, 65, 18));
        strengthLabel.setHorizontalAlignment(4);
        strengthLabel.setText("Strength");
        strengthLabel.setBounds(new Rectangle(184, 34, 71, 18));
        wisdomLabel.setHorizontalAlignment(4);
        wisdomLabel.setText("Wisdom");
        wisdomLabel.setBounds(new Rectangle(194, 134, 61, 18));
        willSaveLabel.setHorizontalAlignment(4);
        willSaveLabel.setText("Will Save");
        willSaveLabel.setBounds(new Rectangle(24, 110, 63, 17));
        // Each box is placed at fixed bounds inside the null-layout details panel and is given its
        // own action listener object.
        allSavesBox.setBounds(new Rectangle(93, 32, 61, 22));
        allSavesBox.addActionListener(new AllSavesListener(this));
        allSkillsBox.setBounds(new Rectangle(446, 82, 61, 22));
        allSkillsBox.addActionListener(new AllSkillsListener(this));
        armorClassBox.setBounds(new Rectangle(445, 32, 61, 22));
        armorClassBox.addActionListener(new ArmorClassListener(this));
        attackBonusBox.setBounds(new Rectangle(445, 57, 61, 22));
        attackBonusBox.addActionListener(new ForwardingListenerAttackBonus(this));
        charismaBox.setBounds(new Rectangle(264, 158, 61, 22));
        charismaBox.addActionListener(new CharismaListener(this));
        constitutionBox.setBounds(new Rectangle(263, 82, 61, 22));
        constitutionBox.addActionListener(new ActionDelegateTwo(this));
        damageBox.setBounds(new Rectangle(446, 107, 61, 22));
        damageBox.addActionListener(new ActionDelegateFour(this));
        dexterityBox.setBounds(new Rectangle(263, 57, 61, 22));
        dexterityBox.addActionListener(new DexterityListener(this));
        fortitudeBox.setBounds(new Rectangle(93, 57, 61, 22));
        fortitudeBox.addActionListener(new FortitudeListener(this));
        hitPointsBox.setBounds(new Rectangle(445, 8, 61, 22));
        hitPointsBox.addActionListener(new HitPointsListener(this));
        intelligenceBox.setBounds(new Rectangle(264, 107, 61, 22));
        intelligenceBox.addActionListener(new NextListener(this));
        reflexSaveBox.setBounds(new Rectangle(93, 82, 61, 22));
        reflexSaveBox.addActionListener(new ReflexSaveListener(this));
        strengthBox.setBounds(new Rectangle(263, 32, 61, 22));
        strengthBox.addActionListener(new StrengthListener(this));
        wisdomBox.setBounds(new Rectangle(264, 132, 61, 22));
        wisdomBox.addActionListener(new WisdomListener(this));
        willSaveBox.setBounds(new Rectangle(93, 107, 61, 22));
        willSaveBox.addActionListener(new WillSaveListener(this));
        durationLabel.setHorizontalAlignment(4);
        durationLabel.setText("Duration (rounds)");
        durationLabel.setBounds(new Rectangle(335, 134, 104, 18));
        // The duration box holds "Inf" followed by "0" to "50", 52 items in all, matching the
        // ordinal-plus-one index rule.
        durationBox.addItem("Inf");
        for (int dur = 0; dur < 51; dur++) {
            durationBox.addItem((new StringBuffer()).append(dur).append("").toString());
        }
        durationBox.setEnabled(false);
        durationBox.setBounds(new Rectangle(445, 132, 61, 22));
        durationBox.addActionListener(new DurationListener(this));
        typeLabel.setHorizontalAlignment(4);
        typeLabel.setText("Type");
        typeLabel.setBounds(new Rectangle(335, 160, 36, 18));
        // "N/A" comes first because it is index 0, which refreshEditors selects when nothing is
        // selected.
        typeBox.addItem("N/A");
        typeBox.addItem("Armor");
        typeBox.addItem("Circumstance");
        typeBox.addItem("Competence");
        typeBox.addItem("Deflection");
        typeBox.addItem("Dodge");
        typeBox.addItem("Enhancement");
        typeBox.addItem("Enlargement");
        typeBox.addItem("Epic");
        typeBox.addItem("Haste");
        typeBox.addItem("Inherent");
        typeBox.addItem("Insight");
        typeBox.addItem("Luck");
        typeBox.addItem("Morale");
        typeBox.addItem("Natural Armor");
        typeBox.addItem("Profane");
        typeBox.addItem("Resistance");
        typeBox.addItem("Sacred");
        typeBox.addItem("Size");
        typeBox.addItem("Synergy");
        typeBox.setEnabled(false);
        typeBox.setBounds(new Rectangle(377, 158, 129, 22));
        typeBox.addActionListener(new TypeListener(this));
        nextRoundButton.setText("Next Round");
        nextRoundButton.addActionListener(new NextRoundListener(this));
        // This window is both the key and the focus listener of the name field. Only keyReleased
        // does any work.
        nameField.setText("");
        nameField.addKeyListener(this);
        nameField.addFocusListener(this);
        nameField.setEnabled(false);
        nameField.setBounds(new Rectangle(56, 5, 185, 19));
        // The minus button's label is an en dash, not a hyphen.
        minusButton.setText("–");
        minusButton.addActionListener(new RemoveModifierListener(this));
        plusButton.setText("+");
        plusButton.addActionListener(new SecondActionListener(this));
        nameLabel.setText("Name");
        nameLabel.setBounds(new Rectangle(24, 5, 44, 17));
        topSeparator.setBounds(new Rectangle(1, 134, 185, 5));
        sideSeparator.setBounds(new Rectangle(186, 134, 5, 54));
        // Orientation 1 is SwingConstants.VERTICAL, making this the upright divider beside the
        // tied-item area.
        sideSeparator.setOrientation(1);
        tiedItemCaptionLabel.setText("Tied to item:");
        tiedItemCaptionLabel.setBounds(new Rectangle(8, 142, 81, 15));
        tiedItemLabel.setBorder(BorderFactory.createEtchedBorder());
        // Alignment 0 is SwingConstants.CENTER, so the tied item's description is centered in its
        // etched box.
        tiedItemLabel.setHorizontalAlignment(0);
        tiedItemLabel.setBounds(new Rectangle(8, 160, 171, 19));
        helpButton.setBounds(new Rectangle(158, 141, 21, 16));
        helpButton.setText("?");
        helpButton.addActionListener(new PreferencesResetListener(this));
        detailsPanel.setBorder(BorderFactory.createEtchedBorder());
        detailsPanel.setMaximumSize(new Dimension(32767, 32767));
        detailsPanel.setMinimumSize(new Dimension(524, 190));
        detailsPanel.setPreferredSize(new Dimension(524, 190));
        // With a null layout, the details panel uses the setBounds values given above for each
        // child.
        detailsPanel.setLayout(null);
        hideDetailsCheckBox.setText("Hide Details");
        hideDetailsCheckBox.addActionListener(new HideDetailsListener(this));
        scrollPane.setMaximumSize(new Dimension(32767, 32767));
        scrollPane.setMinimumSize(new Dimension(524, 40));
        scrollPane.setPreferredSize(new Dimension(524, 200));
        // The scroll pane spans all four grid columns with weight 1 in both directions and fills
        // both ways (anchor 10, fill 1), so it takes any extra space the window gets.
        getContentPane().add(scrollPane, new GridBagConstraints(0, 0, 4, 1, 1.0D, 1.0D, 10, 1, new Insets(8, 8, 4, 8), 0, 0));
        scrollPane.getViewport().add(table, null);
        detailsPanel.add(topSeparator, null);
        detailsPanel.add(sideSeparator, null);
        detailsPanel.add(nameField, null);
        detailsPanel.add(nameLabel, null);
        detailsPanel.add(tiedItemLabel, null);
        detailsPanel.add(tiedItemCaptionLabel, null);
        detailsPanel.add(helpButton, null);
        detailsPanel.add(hitPointsBox, null);
        detailsPanel.add(typeBox, null);
        detailsPanel.add(typeLabel, null);
        detailsPanel.add(hitPointsLabel, null);
        detailsPanel.add(armorClassLabel, null);
        detailsPanel.add(attackBonusLabel, null);
        detailsPanel.add(allSkillsLabel, null);
        detailsPanel.add(damageLabel, null);
        detailsPanel.add(durationLabel, null);
        detailsPanel.add(armorClassBox, null);
        detailsPanel.add(attackBonusBox, null);
        detailsPanel.add(allSkillsBox, null);
        detailsPanel.add(damageBox, null);
        detailsPanel.add(durationBox, null);
        detailsPanel.add(strengthBox, null);
        detailsPanel.add(reflexSaveLabel, null);
        detailsPanel.add(fortitudeBox, null);
        detailsPanel.add(wisdomBox, null);
        detailsPanel.add(intelligenceBox, null);
        detailsPanel.add(allSavesBox, null);
        detailsPanel.add(charismaBox, null);
        detailsPanel.add(willSaveBox, null);
        detailsPanel.add(fortitudeLabel, null);
        detailsPanel.add(charismaLabel, null);
        detailsPanel.add(strengthLabel, null);
        detailsPanel.add(intelligenceLabel, null);
        detailsPanel.add(willSaveLabel, null);
        detailsPanel.add(dexterityLabel, null);
        detailsPanel.add(wisdomLabel, null);
        detailsPanel.add(reflexSaveBox, null);
        detailsPanel.add(constitutionBox, null);
        detailsPanel.add(allSavesLabel, null);
        detailsPanel.add(dexterityBox, null);
        detailsPanel.add(constitutionLabel, null);
        // Row 1 holds the minus and plus buttons in columns 0 and 1, anchored east, then Next
        // Round in column 2, whose weightx of 1 absorbs spare width, and the check box in column
        // 3, anchored west.
        getContentPane().add(hideDetailsCheckBox, new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 8, 8), 0, 0));
        getContentPane().add(plusButton, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(0, 0, 8, 0), 0, 0));
        getContentPane().add(nextRoundButton, new GridBagConstraints(2, 1, 1, 1, 1.0D, 0.0D, 10, 0, new Insets(0, 0, 8, 0), 0, 0));
        getContentPane().add(minusButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(0, 8, 8, 12), 0, 0));
        // The details panel has no weight and no fill, with anchor 18 (north-west), so it keeps
        // its fixed 524 x 190 size as the window grows.
        getContentPane().add(detailsPanel, new GridBagConstraints(0, 2, 4, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 8, 8, 8), 0, 0));
        // When frameDocked is false, the box is checked and the panel starts hidden, which shrinks
        // the window from 522 to 332.
        CharacterData character = owner.getCurrentCharacter();
        hideDetailsCheckBox.setSelected(!character.frameDocked);
        setDetailsVisible(!character.frameDocked);
    }

    /**
     * Fills every editor from the selected modifier, or resets them all when nothing is selected.
     * It also stores the selected row in character.selectedNote. It is skipped while
     * selectionSyncing is set, so selections made from code do not re-enter it.
     */
    public final void refreshEditors() {
        // Requires a current character. Every setSelectedItem call below is made with
        // suppressEvents set, so the stat handlers do not write these values back into the
        // modifier.
        CharacterData character;
        if ((character = owner.getCurrentCharacter()) == null || selectionSyncing) {
            return;
        }
        int row;
        // The selected row is stored even when it is -1, which records that nothing is selected.
        character.selectedNote = (row = table.getSelectedRow());
        suppressEvents = true;
        if (row > -1) {
            if (!nameField.isEnabled()) {
                setEditorsEnabled();
            }
            Modifier mod = (Modifier) character.modifiers.elementAt(row);
            nameField.setText(mod.getName());
            String itemLabelCaption = new String();
            // A positive getMaximum() is looked up as a gear id, and the item's description is
            // shown. If no such gear exists, level and maximum are reset to -1, which drops the
            // tie and makes the On cell editable again.
            if (mod.getMaximum() > 0) {
                InventoryItem item;
                if ((item = character.findGearById(mod.getMaximum())) != null) {
                    itemLabelCaption = item.getDescription();
                } else {
                    mod.setLevel(-1);
                    mod.setMaximum(-1);
                }
            }
            tiedItemLabel.setText(itemLabelCaption);
            // The texts are built to match the combo items: 3 becomes "+3", 0 becomes "0" and -2
            // becomes "-2".
            allSavesBox.setSelectedItem(mod.getSaves() > 0 ? (new StringBuffer()).append("+").append(mod.getSaves()).toString() : (new StringBuffer()).append(mod.getSaves()).append("").toString());
            allSkillsBox.setSelectedItem(mod.getSkills() > 0 ? (new StringBuffer()).append("+").append(mod.getSkills()).toString() : (new StringBuffer()).append(mod.getSkills()).append("").toString());
            armorClassBox.setSelectedItem(mod.getAc() > 0 ? (new StringBuffer()).append("+").append(mod.getAc()).toString() : (new StringBuffer()).append(mod.getAc()).append("").toString());
            attackBonusBox.setSelectedItem(mod.getAttack() > 0 ? (new StringBuffer()).append("+").append(mod.getAttack()).toString() : (new StringBuffer()).append(mod.getAttack()).append("").toString());
            charismaBox.setSelectedItem(mod.getCharisma() > 0 ? (new StringBuffer()).append("+").append(mod.getCharisma()).toString() : (new StringBuffer()).append(mod.getCharisma()).append("").toString());
            constitutionBox.setSelectedItem(mod.getConstitution() > 0 ? (new StringBuffer()).append("+").append(mod.getConstitution()).toString() : (new StringBuffer()).append(mod.getConstitution()).append("").toString());
            damageBox.setSelectedItem(mod.getDamage() > 0 ? (new StringBuffer()).append("+").append(mod.getDamage()).toString() : (new StringBuffer()).append(mod.getDamage()).append("").toString());
            dexterityBox.setSelectedItem(mod.getDexterity() > 0 ? (new StringBuffer()).append("+").append(mod.getDexterity()).toString() : (new StringBuffer()).append(mod.getDexterity()).append("").toString());
            fortitudeBox.setSelectedItem(mod.getFortitude() > 0 ? (new StringBuffer()).append("+").append(mod.getFortitude()).toString() : (new StringBuffer()).append(mod.getFortitude()).append("").toString());
            hitPointsBox.setSelectedItem((new StringBuffer()).append(mod.getHitPoints()).append("").toString());
            intelligenceBox.setSelectedItem(mod.getIntelligence() > 0 ? (new StringBuffer()).append("+").append(mod.getIntelligence()).toString() : (new StringBuffer()).append(mod.getIntelligence()).append("").toString());
            reflexSaveBox.setSelectedItem(mod.getReflex() > 0 ? (new StringBuffer()).append("+").append(mod.getReflex()).toString() : (new StringBuffer()).append(mod.getReflex()).append("").toString());
            strengthBox.setSelectedItem(mod.getStrength() > 0 ? (new StringBuffer()).append("+").append(mod.getStrength()).toString() : (new StringBuffer()).append(mod.getStrength()).append("").toString());
            wisdomBox.setSelectedItem(mod.getWisdom() > 0 ? (new StringBuffer()).append("+").append(mod.getWisdom()).toString() : (new StringBuffer()).append(mod.getWisdom()).append("").toString());
            willSaveBox.setSelectedItem(mod.getWill() > 0 ? (new StringBuffer()).append("+").append(mod.getWill()).toString() : (new StringBuffer()).append(mod.getWill()).append("").toString());
            // An ordinal of -1 selects "Inf" at index 0, and an ordinal of 7 selects "7" at index
            // 8.
            durationBox.setSelectedIndex(mod.ordinal + 1);
            typeBox.setSelectedItem(mod.getNote());
            // The row is reselected by id with selectionSyncing set, so the selection listener
            // does not re-enter this method.
            int newRow = findRowById(mod.getRandomId());
            selectionSyncing = true;
            table.setRowSelectionInterval(newRow, newRow);
            selectionSyncing = false;
        }
        else {
            // With nothing selected, setEditorsEnabled disables every editor, and each field is
            // reset to its blank default.
            suppressEvents = true;
            setEditorsEnabled();
            nameField.setText("");
            tiedItemLabel.setText("");
            allSavesBox.setSelectedItem("0");
            allSkillsBox.setSelectedItem("0");
            armorClassBox.setSelectedItem("0");
            attackBonusBox.setSelectedItem("0");
            charismaBox.setSelectedItem("0");
            constitutionBox.setSelectedItem("0");
            damageBox.setSelectedItem("0");
            dexterityBox.setSelectedItem("0");
            fortitudeBox.setSelectedItem("0");
            hitPointsBox.setSelectedItem("0");
            intelligenceBox.setSelectedItem("0");
            reflexSaveBox.setSelectedItem("0");
            strengthBox.setSelectedItem("0");
            wisdomBox.setSelectedItem("0");
            willSaveBox.setSelectedItem("0");
            // Index 0 is "Inf" for duration and "N/A" for type.
            durationBox.setSelectedIndex(0);
            typeBox.setSelectedIndex(0);
        }
        // Cleared only after every editor has been set, so later user edits reach the handlers
        // again.
        suppressEvents = false;
    }

    /**
     * selectedNote is stored here even while selectionSyncing is set, which keeps it current after
     * keyReleased reselects a moved row. refreshEditors then returns early in that case.
     */
    public final void valueChanged(ListSelectionEvent listselectionevent) {
        CharacterData character;
        int row = table.getSelectedRow();
        character = owner.getCurrentCharacter();
        character.selectedNote = row;
        refreshEditors();
    }
}
