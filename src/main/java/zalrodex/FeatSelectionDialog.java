/*
 * Lets the user pick feats for a character in one of three modes, set by the constructor:
 * character creation (0), a standalone add-feats dialog (1) and level-up (2). jbInit lays out the
 * panel and loads every feat from an XML resource into _fullFeats. The source combo then switches
 * the left list between the character-level pool and up to four class pools, which _typeSourceMap
 * ties to codes 0 to 4. In modes 0 and 2, choosing a feat spends a regular or epic slot from the
 * matching counter, and removing a chosen feat refunds the slot it recorded. commitFeats copies
 * the chosen feats into the character's domains, and confirmSelection, acceptAndClose and dismiss
 * hand control back to the owning window.
 */
package zalrodex;

import java.awt.Rectangle;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jaxen.XPath;
import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The panel is also the selection listener for the available-feats list, so highlighting an entry
 * shows its description. All three modes share one set of fields and branch on _featMode.
 */
public final class FeatSelectionDialog extends AntialiasedPanel implements ListSelectionListener
{
    /**
     * Standalone mode picks feats for the main window's current character and hides the given
     * dialog when it finishes. It adds nothing to _typeSourceMap, and chooseSelected sends its
     * picks through chooseFeatFromList, which spends no slots.
     */
    public FeatSelectionDialog(MainWindow baseFrame,JDialog dialog)
    {
        // _character and _featMode must be set before jbInit, because drawXMLFeats reads both to
        // decide which feats to list.
        _character = baseFrame.getCurrentCharacter();
        _formHost = dialog;
        _featMode = 1;
        try
        {
            jbInit();
        }
        catch (Exception exception)
        {
            // jbInit's exception is only printed and construction carries on, so the panel may be
            // only partly laid out.
            exception.printStackTrace();
        }
        // The combo and its label are disabled because this mode never fills the combo. Next is
        // relabelled Done and Back is relabelled Cancel.
        _chooseForLabel.setEnabled(false);
        _sourceCombo.setEnabled(false);
        _headerText.setText("Select feats to add");
        _nextButton.setEnabled(true);
        _nextButton.setText("Done");
        _backButton.setText("Cancel");
    }

    /**
     * Mode 2 is level-up. mode is the number of character-level feats to grant and numFeats the
     * number of epic ones. Only the first class pool is seeded, from the draft character's
     * classBonusFeats1 and epicBonusFeats1.
     */
    public FeatSelectionDialog(LevelUpDialog2 parent,int mode,int numFeats)
    {
        // Fields are set before jbInit, so drawXMLFeats hides feats the draft character already
        // has unless they are repeatable.
        _character = parent.draftCharacter;
        _advisor = parent;
        _charactersLeft = mode;
        _num_epic_charfeats = numFeats;
        _classFeatsLeftOne = parent.draftCharacter.classBonusFeats1;
        _epicFeatLeftOne = parent.draftCharacter.epicBonusFeats1;
        _featMode = 2;
        try
        {
            jbInit();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // The header drawn here is then replaced by populateClassChoices, which calls
        // drawPoolText.
        drawHeaderText();
        // Pools 2 to 4 keep their field default of zero, so at most the character-level entry and
        // class1 are offered.
        populateClassChoices();
    }

    public FeatSelectionDialog(CharacterCreationDialog owner)
    {
        // jbInit runs with _featMode already 0, so drawXMLFeats lists every feat without
        // consulting the character.
        _parent = owner;
        _character = owner.characterData;
        _featMode = 0;
        try
        {
            jbInit();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    // Returns 3 when the user cancels the prompt, so no slot is used up.
    private int addFeatChoice(Feat feat,Feat targetFeat,boolean hasSameName)
    {
        // The other return codes are 0 for a stackable feat, 1 for a repeatable feat given a
        // source and 2 for a plain feat. Callers test only for 3, so any other value means the
        // caller spends a slot.
        if (feat.isRepeatable())
        {
            if (feat.isStackable())
            {
                // A stackable feat that is already chosen raises the existing entry's level by one
                // and drops the new clone. The entry therefore keeps the uses and marked values of
                // its first pick.
                if (hasSameName)
                    targetFeat.setLevel(targetFeat.getLevel()+1);
                else _chosenFeats.addElement(feat);
                return 0;
            }
            // Repeatable feats that do not stack are told apart by the text typed here. It is
            // stored as the source and shown in parentheses in the chosen list.
            String src = JOptionPane.showInputDialog(null,"This feat can be chosen multiple times and\naffects something different every time.\nPlease specify what you would like it to\naffect this time.");
            // A closed prompt gives null and an empty entry has length 0; both are treated as a
            // cancel.
            if(src == null)
                return 3;
            if(src.length() < 1)
                return 3;
            feat.setSource(src);
            _chosenFeats.addElement(feat);
            return 1;
        }
        _chosenFeats.addElement(feat);
        return 2;
    }

    /**
     * Copies each chosen feat into _character.domains; _chosenFeats itself is not changed.
     */
    private void commitFeats()
    {
        // Creation rebuilds domains from scratch on every commit.
        if(_featMode == 0)
            _character.domains = new Vector<>();
        for(int index = 0; index < _chosenFeats.size(); ++index)
        {
            Feat copy = (Feat)_chosenFeats.elementAt(index);
            // Cloning keeps the committed feat apart from its _chosenFeats entry, which may be a
            // race feat shared with _fullFeats.
            copy = (Feat)copy.clone();
            // assignSerial is called again until hasDomainId reports false, so the copy's serial
            // matches no domain already on the character.
            while(_character.hasDomainId(copy.getSerial()))
                copy.assignSerial();
            // Modes 0 and 2 always add. Mode 1 adds only feats the character lacks or that do not
            // stack. Otherwise it adds the chosen level onto every domains entry with the same
            // name, ignoring case.
            if(_featMode == 0 || _featMode == 2 || !_character.hasDomain(copy.name) || !copy.isStackable())
                _character.addDomain(copy);
            else
                for(int v = 0; v < _character.domains.size(); ++v)
                {
                    Feat f2 = ((Feat)_character.domains.elementAt(v));
                    if(f2.name.equalsIgnoreCase(copy.name))
                        f2.setLevel(f2.getLevel() + copy.getLevel());
                }
        }
        // The merged domains list is re-sorted by Feat's natural ordering, the same one used for
        // _fullFeats.
        Collections.sort(_character.domains);
    }

    /**
     * Leaves without committing. Creation returns to its review panel, level-up goes to the hit
     * point panel and the standalone dialog is hidden.
     */
    final void dismiss()
    {
        if(_featMode == 0)
            _parent.showReviewPanel();
        else if(_featMode == 2)
            _advisor.openHitPointPanel();
        else _formHost.setVisible(false);
    }

    /**
     * Slot-spending pick used in modes 0 and 2. The pool comes from the combo's selected label
     * through _typeSourceMap, and each pool has a regular counter and an epic counter.
     */
    private void chooseFeatAt(int index)
    {
        Feat selected = (Feat)_visibleFeats.elementAt(index);
        selected = (Feat)selected.clone();
        // A feat counts as epic when its type text contains "epic" in any case. Epic feats may use
        // only the epic counter; other feats use the regular counter first and fall back to the
        // epic one.
        boolean epic = selected.getNotes().toLowerCase().indexOf("epic") != -1;
        // Duplicates are found by name only, so a non-repeatable feat picked twice is refused
        // before any counter changes.
        Feat existing = findChosenFeat(selected);
        boolean repeat = existing != null;
        if(repeat && !selected.isRepeatable())
        {
            JOptionPane.showMessageDialog(null,"This feat cannot be chosen more than once.");
            return;
        }
        // Example: with class1 selected, the map gives "1", so the pool-1 counters are used.
        int resource = NumberParser.parseIntOrZero((String)_typeSourceMap.get((String)_sourceCombo.getSelectedItem()));
        if(resource == 0)
        {
            if(epic)
            {
                if(_num_epic_charfeats > 0)
                {
                    // marked records that an epic slot paid for this pick, and refundFeatSlot
                    // reads it to return the slot to the epic counter.
                    selected.marked = true;
                    int result = addFeatChoice(selected,existing,repeat);
                    if(result != 3)
                        --_num_epic_charfeats;
                }
                else JOptionPane.showMessageDialog(null,"You have no epic feats left to select for this class.");
            }
            else if(_charactersLeft > 0)
            {
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_charactersLeft;
            }
            else if(_num_epic_charfeats > 0)
            {
                selected.marked = true;
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_num_epic_charfeats;
            }
            else JOptionPane.showMessageDialog(null,"You have no feats left to select for this class.");
            // The character-level pool redraws the character-level header; the class pools below
            // call drawPoolText instead.
            drawHeaderText();
        }
        else if(resource == 1)
        {
            // uses records the pool number for refundFeatSlot. The character-level branch never
            // sets it, so it keeps whatever the clone carried.
            selected.uses = 1;
            if(epic)
            {
                if(_epicFeatLeftOne > 0)
                {
                    selected.marked = true;
                    int result = addFeatChoice(selected,existing,repeat);
                    if(result != 3)
                        --_epicFeatLeftOne;
                }
                else JOptionPane.showMessageDialog(null,"You have no epic feats left to select for this class.");
            }
            else if(_classFeatsLeftOne > 0)
            {
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_classFeatsLeftOne;
            }
            else if(_epicFeatLeftOne > 0)
            {
                selected.marked = true;
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_epicFeatLeftOne;
            }
            else JOptionPane.showMessageDialog(null,"You have no feats left to select for this class.");
            drawPoolText();
        }
        else if(resource == 2)
        {
            selected.uses = 2;
            if(epic)
            {
                if(_epicFeatLeftTwo > 0)
                {
                    selected.marked = true;
                    int result = addFeatChoice(selected,existing,repeat);
                    if(result != 3)
                        --_epicFeatLeftTwo;
                }
                else JOptionPane.showMessageDialog(null,"You have no epic feats left to select for this class.");
            }
            else if(_classFeatsLeftTwo > 0)
            {
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_classFeatsLeftTwo;
            }
            else if(_epicFeatLeftTwo > 0)
            {
                selected.marked = true;
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_epicFeatLeftTwo;
            }
            else JOptionPane.showMessageDialog(null,"You have no feats left to select for this class.");
            drawPoolText();
        }
        else if(resource == 3)
        {
            selected.uses = 3;
            if(epic)
            {
                if(_epicFeatLeftThree > 0)
                {
                    selected.marked = true;
                    int result = addFeatChoice(selected,existing,repeat);
                    if(result != 3)
                        --_epicFeatLeftThree;
                }
                else JOptionPane.showMessageDialog(null,"You have no epic feats left to select for this class.");
            }
            else if(_classFeatsLeftThree > 0)
            {
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_classFeatsLeftThree;
            }
            else if(_epicFeatLeftThree > 0)
            {
                selected.marked = true;
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_epicFeatLeftThree;
            }
            else JOptionPane.showMessageDialog(null,"You have no feats left to select for this class.");
            drawPoolText();
        }
        else if(resource == 4)
        {
            selected.uses = 4;
            if(epic)
            {
                if(_epicFeatLeftFour > 0)
                {
                    selected.marked = true;
                    int result = addFeatChoice(selected,existing,repeat);
                    if(result != 3)
                        --_epicFeatLeftFour;
                }
                else JOptionPane.showMessageDialog(null,"You have no epic feats left to select for this class.");
            }
            else if(_classFeatsLeftFour > 0)
            {
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_classFeatsLeftFour;
            }
            else if(_epicFeatLeftFour > 0)
            {
                selected.marked = true;
                int result = addFeatChoice(selected,existing,repeat);
                if(result != 3)
                    --_epicFeatLeftFour;
            }
            else JOptionPane.showMessageDialog(null,"You have no feats left to select for this class.");
            drawPoolText();
        }
        // The chosen list is rebuilt after every attempt, even a refused one, so it always
        // reflects _chosenFeats.
        drawListText();
    }

    /**
     * Mode 1 pick. It applies the same repeat, stack and source rules as addFeatChoice but checks
     * no counters, so any number of feats can be added.
     */
    private void chooseFeatFromList(int index)
    {
        Feat feat = (Feat)_visibleFeats.elementAt(index);
        feat = (Feat)feat.clone();
        Feat existing = findChosenFeat(feat);
        boolean hasSameName = existing != null;
        if(hasSameName && !feat.isRepeatable())
        {
            JOptionPane.showMessageDialog(null,"This feat cannot be chosen more than once.");
            return;
        }
        if(feat.isRepeatable())
        {
            if(feat.isStackable())
            {
                existing = findChosenFeat(feat);
                if(existing == null)
                {
                    _chosenFeats.addElement(feat);
                    drawListText();
                    return;
                }
                // A stackable feat that is already chosen gains one level instead of a second
                // entry, and drawListText shows it as (xN).
                existing.setLevel(existing.getLevel()+1);
                drawListText();
            }
            else
            {
                String src = JOptionPane.showInputDialog(null,"This feat can be chosen multiple times and\naffects something different every time.\nPlease specify what you would like it to\naffect this time.");
                if(src == null)
                    return;
                if(src.length() < 1)
                    return;
                feat.setSource(src);
                _chosenFeats.addElement(feat);
                drawListText();
            }
        }
        else
        {
            _chosenFeats.addElement(feat);
            drawListText();
        }
    }

    /**
     * Does nothing when no entry is highlighted. The index points into _visibleFeats, which
     * refreshFeatList keeps matched to the list model.
     */
    final void chooseSelected()
    {
        int sel = _allAvailableFeats.getSelectedIndex();
        if(sel < 0)
            return;
        if(_featMode == 0 || _featMode == 2)
            chooseFeatAt(sel);
        else chooseFeatFromList(sel);
    }

    /**
     * Swaps the left list to the pool chosen in the combo and points _visibleFeats at the matching
     * vector, so each list index maps to the right Feat.
     */
    final void refreshFeatList()
    {
        // While populateClassChoices or loadCharacterFeats rebuilds the combo, this flag makes a
        // refresh return at once.
        if(_suppressRefresh)
            return;
        String cls = (String)_sourceCombo.getSelectedItem();
        // A pool code outside 0 to 4 leaves the list and _visibleFeats unchanged.
        int code = NumberParser.parseIntOrZero((String)_typeSourceMap.get(cls));
        if(code == 0)
        {
            _allFeatListModel.removeAllElements();
            _descriptionPaneTwo.setText("");
            // The selection is cleared so that no stale index refers to the vector about to be
            // replaced.
            _allAvailableFeats.setSelectedIndex(-1);
            for(int feat = 0; feat < _fullFeats.size(); ++feat)
            {
                Feat fp = (Feat)_fullFeats.elementAt(feat);
                _allFeatListModel.addElement(fp.name+" ["+fp.getNotes()+"]");
            }
            // Unlike the class branches, this branch draws the character-level header rather than
            // pool counts.
            drawHeaderText();
            _visibleFeats = _fullFeats;
            return;
        }
        if(code == 1)
        {
            _allFeatListModel.removeAllElements();
            _descriptionPaneTwo.setText("");
            _allAvailableFeats.setSelectedIndex(-1);
            for(int feat = 0; feat < _classFeatsOne.size(); ++feat)
            {
                Feat fp = (Feat)_classFeatsOne.elementAt(feat);
                _allFeatListModel.addElement(fp.name+" ["+fp.getNotes()+"]");
            }
            _visibleFeats = _classFeatsOne;
            drawPoolText();
        }
        else if(code == 2)
        {
            _allFeatListModel.removeAllElements();
            _descriptionPaneTwo.setText("");
            _allAvailableFeats.setSelectedIndex(-1);
            for(int feat = 0; feat < _classFeatsTwo.size(); ++feat)
            {
                Feat fp = (Feat)_classFeatsTwo.elementAt(feat);
                _allFeatListModel.addElement(fp.name+" ["+fp.getNotes()+"]");
            }
            _visibleFeats = _classFeatsTwo;
            drawPoolText();
        }
        else if(code == 3)
        {
            _allFeatListModel.removeAllElements();
            _descriptionPaneTwo.setText("");
            _allAvailableFeats.setSelectedIndex(-1);
            for(int feat = 0; feat < _classFeatsThree.size(); ++feat)
            {
                Feat fp = (Feat)_classFeatsThree.elementAt(feat);
                _allFeatListModel.addElement(fp.name+" ["+fp.getNotes()+"]");
            }
            _visibleFeats = _classFeatsThree;
            drawPoolText();
        }
        else if(code == 4)
        {
            _allFeatListModel.removeAllElements();
            _descriptionPaneTwo.setText("");
            _allAvailableFeats.setSelectedIndex(-1);
            for(int feat = 0; feat < _classFeatsFour.size(); ++feat)
            {
                Feat fp = (Feat)_classFeatsFour.elementAt(feat);
                _allFeatListModel.addElement(fp.name+" ["+fp.getNotes()+"]");
            }
            _visibleFeats = _classFeatsFour;
            drawPoolText();
        }
    }

    /**
     * Opens the highlighted feat's summary in a separate HelpDialog; nothing happens without a
     * selection.
     */
    final void openDescriptionWindow()
    {
        int sel = _allAvailableFeats.getSelectedIndex();
        if(sel < 0)
            return;
        Feat feat = (Feat)_visibleFeats.elementAt(sel);
        new HelpDialog(feat.getSummary());
    }

    /**
     * Commits, then closes according to mode. Creation is flagged complete and hidden, level-up
     * stays as it is after the commit, and the standalone dialog is hidden.
     */
    final void confirmSelection()
    {
        commitFeats();
        if(_featMode == 0)
        {
            _parent.complete = true;
            _parent.setVisible(false);
            return;
        }
        else if(_featMode == 2)
            return;
        _formHost.setVisible(false);
    }

    // Epic feats start above level 20: one more for every three levels.
    private static int epicFeatCount(int ability)
    {
        if(ability < 21)
            return 0;
        // The level is first rounded down to a multiple of three. For 23 this gives 21, then 7,
        // then 1; for 24 it gives 8 and so 2.
        ability -= ability % 3;
        ability /= 3;
        return ability - 6;
    }

    /**
     * Returns a clone of the first feat whose name matches ignoring case, so pool vectors never
     * share objects with _fullFeats. Null means the name is not in the loaded list, and callers
     * skip it.
     */
    private Feat findFeatByName(String name)
    {
        for(int f = 0; f < _fullFeats.size(); ++f)
        {
            Feat feat = (Feat)_fullFeats.elementAt(f);
            if(feat.name.equalsIgnoreCase(name))
                return (Feat)feat.clone();
        }
        return null;
    }

    /**
     * Returns the live _chosenFeats entry rather than a copy, so a caller that changes its level
     * changes the chosen list directly. The source is ignored, so the first of several same-named
     * picks is returned.
     */
    private Feat findChosenFeat(Feat feat)
    {
        for(int i = 0; i < _chosenFeats.size(); ++i)
        {
            Feat other = (Feat)_chosenFeats.elementAt(i);
            if(other.name.equalsIgnoreCase(feat.name))
                return other;
        }
        return null;
    }

    /**
     * Character-level feats: one at first level and one more at each multiple of three, with
     * levels above 20 counted as 20.
     */
    private static int featCountForLevel(int level)
    {
        if(level > 20)
            level = 20;
        // Example: level 5 becomes 3, then 1, giving 2 feats; level 20 becomes 18, then 6, giving
        // 7.
        level -= level % 3;
        level /= 3;
        return level + 1;
    }

    /**
     * Reverses a slot-spending pick: marked chooses the epic counters over the regular ones, and
     * uses chooses the pool. A uses value outside 0 to 4 refunds nothing. Example: uses 2 with
     * marked true adds one to _epicFeatLeftTwo.
     */
    private void refundFeatSlot(Feat feat)
    {
        int resource = feat.uses;
        boolean consumed = feat.marked;
        if(!consumed)
        {
            if(resource == 0)
                ++_charactersLeft;
            else if(resource == 1)
                ++_classFeatsLeftOne;
            else if(resource == 2)
                ++_classFeatsLeftTwo;
            else if(resource == 3)
                ++_classFeatsLeftThree;
            else if(resource == 4)
                ++_classFeatsLeftFour;
        }
        else if(resource == 0)
            ++_num_epic_charfeats;
        else if(resource == 1)
            ++_epicFeatLeftOne;
        else if(resource == 2)
            ++_epicFeatLeftTwo;
        else if(resource == 3)
            ++_epicFeatLeftThree;
        else if(resource == 4)
            ++_epicFeatLeftFour;
    }

    /**
     * Level-up setup. It offers only the pools that still have slots, fills pool 1 from class1's
     * feature list, clears earlier picks and shows the full feat list.
     */
    private void populateClassChoices()
    {
        _suppressRefresh = true;
        _sourceCombo.removeAllItems();
        if(_charactersLeft > 0 || _num_epic_charfeats > 0)
        {
            _sourceCombo.addItem("Character level");
            _typeSourceMap.put("Character level","0");
        }
        if(_classFeatsLeftOne > 0 || _epicFeatLeftOne > 0)
        {
            _sourceCombo.addItem(_character.class1);
            _typeSourceMap.put(_character.class1,"1");
            // Each comma-separated name is looked up in _fullFeats, and names not found there are
            // left out of the pool.
            String[] list = StringSplitter.split(_character.getClassFeatures1(),",");
            for(int feat = 0; feat < list.length; ++feat)
            {
                Feat featList = findFeatByName(list[feat]);
                if(featList != null)
                    _classFeatsOne.addElement(featList);
            }
        }
        _chosenFeats.removeAllElements();
        _allAvailableChosenFeatListModel.removeAllElements();
        drawPoolText();
        refreshAllFeatList();
        // The flag is cleared before the first entry is selected, so refreshFeatList is not
        // skipped for that selection.
        _suppressRefresh = false;
        if(_sourceCombo.getItemCount() > 0)
            _sourceCombo.setSelectedIndex(0);
        // With one entry or none there is nothing to switch between, so the combo is disabled.
        if(_sourceCombo.getItemCount() <= 1)
            _sourceCombo.setEnabled(false);
    }

    /**
     * Creation setup. It recomputes every counter from _parent.characterData, rebuilds the combo
     * and all four class pools, and in mode 0 seeds the chosen list with race bonus feats. It
     * needs _parent, which only the CharacterCreationDialog constructor assigns.
     */
    public final void loadCharacterFeats()
    {
        _suppressRefresh = true;
        if(_featMode == 0)
            _character = _parent.characterData;
        _sourceCombo.removeAllItems();
        // getTotalLevel feeds both counters. At 22, featCountForLevel gives 7 and
        // epicFeatCount gives 1.
        _charactersLeft = featCountForLevel(_parent.characterData.getTotalLevel());
        _num_epic_charfeats = epicFeatCount(_parent.characterData.getTotalLevel());
        // A special note of Human, matched in any case, adds one character-level feat.
        if(_parent.characterData.getSpecialNote().equalsIgnoreCase("Human"))
            ++_charactersLeft;
        _classFeatsLeftOne = _parent.characterData.classBonusFeats1;
        _classFeatsLeftTwo = _parent.characterData.classBonusFeats2;
        _classFeatsLeftThree = _parent.characterData.classBonusFeats3;
        _classFeatsLeftFour = _parent.characterData.classBonusFeats4;
        _epicFeatLeftOne = _parent.characterData.epicBonusFeats1;
        _epicFeatLeftTwo = _parent.characterData.epicBonusFeats2;
        _epicFeatLeftThree = _parent.characterData.epicBonusFeats3;
        _epicFeatLeftFour = _parent.characterData.epicBonusFeats4;
        // Here the character-level entry is offered even when its counters are zero, unlike in
        // populateClassChoices.
        _sourceCombo.addItem("Character level");
        _typeSourceMap.put("Character level","0");
        _chosenFeats.removeAllElements();
        _allAvailableChosenFeatListModel.removeAllElements();
        // The pools are emptied before they are refilled, so calling this again does not repeat
        // their entries.
        _classFeatsOne.removeAllElements();
        _classFeatsTwo.removeAllElements();
        _classFeatsThree.removeAllElements();
        _classFeatsFour.removeAllElements();
        // Pool 1 needs only a remaining slot; pools 2 to 4 also need a non-empty class name.
        if(_classFeatsLeftOne > 0 || _epicFeatLeftOne > 0)
        {
            _sourceCombo.addItem(_parent.characterData.class1);
            _typeSourceMap.put(_parent.characterData.class1,"1");
        }
        if(_parent.characterData.class2.length() > 0 && (_classFeatsLeftTwo > 0 || _epicFeatLeftTwo > 0))
        {
            _sourceCombo.addItem(_parent.characterData.class2);
            _typeSourceMap.put(_parent.characterData.class2,"2");
        }
        if(_parent.characterData.class3.length() > 0 && (_classFeatsLeftThree > 0 || _epicFeatLeftThree > 0))
        {
            _sourceCombo.addItem(_parent.characterData.class3);
            _typeSourceMap.put(_parent.characterData.class3,"3");
        }
        if(_parent.characterData.class4.length() > 0 && (_classFeatsLeftFour > 0 || _epicFeatLeftFour > 0))
        {
            _sourceCombo.addItem(_parent.characterData.class4);
            _typeSourceMap.put(_parent.characterData.class4,"4");
        }
        if(_sourceCombo.getItemCount() <= 1)
            _sourceCombo.setEnabled(false);
        String txt = "<html><center><h3>Feats left to choose: " + _charactersLeft + "<br>";
        // The epic line appears only when both regular and epic character-level slots remain.
        if(_charactersLeft > 0 && _num_epic_charfeats > 0)
            txt += "Epic Feats available: " + _num_epic_charfeats;
        txt += "</h3>These feats are character-level feats.  <br>" + "For class bonus feats, select a class.";
        _headerText.setText(txt);
        String[] list = StringSplitter.split(_parent.characterData.getClassFeatures1(),",");
        for(int feat = 0; feat < list.length; ++feat)
        {
            Feat featList = findFeatByName(list[feat]);
            if(featList != null)
                _classFeatsOne.addElement(featList);
        }
        list = StringSplitter.split(_parent.characterData.getClassFeatures2(),",");
        for(int feat = 0; feat < list.length; ++feat)
        {
            Feat featList = findFeatByName(list[feat]);
            if(featList != null)
                _classFeatsTwo.addElement(featList);
        }
        list = StringSplitter.split(_parent.characterData.getClassFeatures3(),",");
        for(int feat = 0; feat < list.length; ++feat)
        {
            Feat featList = findFeatByName(list[feat]);
            if(featList != null)
                _classFeatsThree.addElement(featList);
        }
        list = StringSplitter.split(_parent.characterData.getClassFeatures4(),",");
        for(int feat = 0; feat < list.length; ++feat)
        {
            Feat featList = findFeatByName(list[feat]);
            if(featList != null)
                _classFeatsFour.addElement(featList);
        }
        // Each pool gets a second list only when its class level (level1 for 1, level2 for 2,
        // level3 for 3, level4 for 4) is over 20.
        if(_parent.characterData.level1 > 20)
        {
            list = StringSplitter.split(_parent.characterData.getClassNotes1(),",");
            for(int feat = 0; feat < list.length; ++feat)
            {
                Feat featList = findFeatByName(list[feat]);
                if(featList != null)
                    _classFeatsOne.addElement(featList);
            }
        }
        if(_parent.characterData.level2 > 20)
        {
            list = StringSplitter.split(_parent.characterData.getClassNotes2(),",");
            for(int feat = 0; feat < list.length; ++feat)
            {
                Feat featList = findFeatByName(list[feat]);
                if(featList != null)
                    _classFeatsTwo.addElement(featList);
            }
        }
        if(_parent.characterData.level3 > 20)
        {
            list = StringSplitter.split(_parent.characterData.getClassNotes3(),",");
            for(int feat = 0; feat < list.length; ++feat)
            {
                Feat featList = findFeatByName(list[feat]);
                if(featList != null)
                    _classFeatsThree.addElement(featList);
            }
        }
        if(_parent.characterData.level4 > 20)
        {
            list = StringSplitter.split(_parent.characterData.getClassNotes4(),",");
            for(int feat = 0; feat < list.length; ++feat)
            {
                Feat featList = findFeatByName(list[feat]);
                if(featList != null)
                    _classFeatsFour.addElement(featList);
            }
        }
        if(_featMode == 0)
        {
            // Race bonus feats are the _fullFeats objects themselves, held in both _raceFeats and
            // _chosenFeats. isFromCharacter can therefore recognise them by identity, and removing
            // one refunds no slot.
            list = RaceData.getBonusFeats(_character.getSpecialNote());
            if(list.length > 0)
            {
                for(int feat = 0; feat < _fullFeats.size(); ++feat)
                {
                    Feat featList = (Feat)_fullFeats.elementAt(feat);
                    for(int listElement = 0; listElement < list.length; ++listElement)
                        if(featList.name.equalsIgnoreCase(list[listElement]))
                            if(featList.name.equalsIgnoreCase("Martial Weapon Proficiency") && _character.getSpecialNote().equalsIgnoreCase("Elf"))
                            {
                                Feat elfer = (Feat)featList.clone();
                                elfer.setSource("Longsword");
                                Feat elfestoc = (Feat)featList.clone();
                                elfestoc.setSource("Rapier");
                                Feat elfow = (Feat)featList.clone();
                                elfow.setSource("Longbow");
                                Feat elfhow = (Feat)featList.clone();
                                elfhow.setSource("Shortbow");
                                _raceFeats.addElement(elfer);
                                _raceFeats.addElement(elfestoc);
                                _raceFeats.addElement(elfow);
                                _raceFeats.addElement(elfhow);
                                _chosenFeats.addElement(elfer);
                                _chosenFeats.addElement(elfestoc);
                                _chosenFeats.addElement(elfow);
                                _chosenFeats.addElement(elfhow);
                            }
                            else
                            {
                                _raceFeats.addElement(featList);
                                _chosenFeats.addElement(featList);
                            }
                }
                // The chosen list is sorted before drawListText shows it, so race feats appear in
                // name order.
                Collections.sort(_chosenFeats);
                drawListText();
            }
        }
        _suppressRefresh = false;
    }

    /**
     * Compares by reference, not by name, so a same-named feat the user picked is not treated as a
     * race feat.
     */
    private boolean isFromCharacter(Feat feat)
    {
        for(int feature = 0; feature < _raceFeats.size(); ++feature)
        {
            Feat featureTwo = (Feat)_raceFeats.elementAt(feature);
            if(featureTwo == feat)
                return true;
        }
        return false;
    }

    /**
     * Builds a fixed 780 by 570 layout with absolute bounds and wires each button to its adapter.
     * It must run after _featMode and, outside creation, _character are set.
     */
    private void jbInit() throws Exception
    {
        setLayout(null);
        setSize(780,570);
        setPreferredSize(getSize());
        _availableScroll.setBounds(new Rectangle(11,35,244,508));
        _descriptionScrollTwo.setBounds(new Rectangle(261,127,310,416));
        _descriptionPaneTwo.setEditable(false);
        _descriptionPaneTwo.setContentType("text/html");
        _titleLabel.setRequestFocusEnabled(false);
        _titleLabel.setToolTipText("");
        _titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        _titleLabel.setText("Available Feats*");
        _titleLabel.setBounds(new Rectangle(73,13,120,16));
        _headerText.setBorder(BorderFactory.createEtchedBorder());
        _headerText.setHorizontalAlignment(SwingConstants.CENTER);
        _headerText.setVerticalAlignment(SwingConstants.CENTER);
        _headerText.setBounds(new Rectangle(261,5,310,101));
        _sourceCombo.setBounds(new Rectangle(579,56,186,24));
        _sourceCombo.addActionListener(new FeatSelectionDialog_sourceCombo_actionAdapter(this));
        _chooseForLabel.setText("Choose feats for:");
        _chooseForLabel.setBounds(new Rectangle(613,35,118,16));
        _backButton.setBounds(new Rectangle(11,547,64,17));
        _backButton.setText("Back");
        _backButton.addActionListener(new FeatSelectionDialog_btnBack_mouseAdapter(this));
        _nextButton.setBounds(new Rectangle(724,547,45,17));
        _nextButton.setText("Next");
        _nextButton.addActionListener(new FeatSelectionDialog_btnNext_mouseAdapter(this));
        _remainFinishButton.setBounds(new Rectangle(649,547,64,17));
        _remainFinishButton.setText("I'm Done");
        _remainFinishButton.addActionListener(new FeatSelectionDialog_btnFinish_mouseAdapter(this));
        _chooseButton.setBounds(new Rectangle(190,547,65,17));
        _chooseButton.setText("Choose");
        _chooseButton.addActionListener(new FeatSelectionDialog_btnRetToNP_mouseAdapter(this));
        _chosenFeatsScroll.setBounds(new Rectangle(576,128,193,415));
        _chosenFeatsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        _chosenFeatsLabel.setText("Chosen so far:");
        _chosenFeatsLabel.setBounds(new Rectangle(615,104,115,22));
        _removeFeatButton.setBounds(new Rectangle(576,547,60,17));
        _removeFeatButton.setText("Remove");
        _removeFeatButton.addActionListener(new FeatSelectionDialog_rfb_mouseAdapter(this));
        _viewDetailsButton.setBounds(new Rectangle(303,547,227,17));
        _viewDetailsButton.setText("View Description in Larger Window");
        _viewDetailsButton.addActionListener(new FeatSelectionDialog_openViewer_mouseAdapter(this));
        _prerequisiteAdvisoryLabel.setHorizontalAlignment(SwingConstants.CENTER);
        _prerequisiteAdvisoryLabel.setText("*Please note that prerequisites are not enforced");
        _prerequisiteAdvisoryLabel.setBounds(new Rectangle(264,111,305,17));
        this.add(_availableScroll,null);
        _availableScroll.getViewport().add(_allAvailableFeats,null);
        this.add(_titleLabel,null);
        this.add(_chosenFeatsLabel,null);
        this.add(_chooseForLabel,null);
        this.add(_sourceCombo,null);
        this.add(_chosenFeatsScroll,null);
        this.add(_headerText,null);
        this.add(_descriptionScrollTwo,null);
        this.add(_nextButton,null);
        this.add(_viewDetailsButton,null);
        this.add(_backButton,null);
        this.add(_chooseButton,null);
        this.add(_removeFeatButton,null);
        this.add(_prerequisiteAdvisoryLabel,null);
        _descriptionScrollTwo.getViewport().add(_descriptionPaneTwo,null);
        _chosenFeatsScroll.getViewport().add(_allAvailableChosenFeats,null);
        _allAvailableFeats.setModel(_allFeatListModel);
        // The panel itself receives selection changes on the available list, through valueChanged.
        _allAvailableFeats.addListSelectionListener(this);
        _allAvailableChosenFeats.setModel(_allAvailableChosenFeatListModel);
        // Loading the feats last lets refreshAllFeatList fill the model already attached to the
        // available list.
        drawXMLFeats();
    }

    /**
     * Character-level header: it always shows the remaining regular slots and shows the epic count
     * only when it is positive. Example: 2 regular and 1 epic gives both lines.
     */
    private void drawHeaderText()
    {
        String txt = "<html><center><h3>Feats left to choose: " + _charactersLeft + "<br>";
        if(_num_epic_charfeats > 0)
            txt += "Epic Feats available: " + _num_epic_charfeats;
        txt += "</h3>These feats are character-level feats.  <br>" + "For class bonus feats, select a class.";
        _headerText.setText(txt);
    }

    /**
     * Shows the counters of the pool selected in the combo. Any code other than 0 to 3 shows the
     * pool-4 counters.
     */
    private void drawPoolText()
    {
        int remainingFeats = 0;
        int remainingEpicFeats = 0;
        int classCode = NumberParser.parseIntOrZero((String)_typeSourceMap.get((String)_sourceCombo.getSelectedItem()));
        if(classCode == 0)
        {
            remainingFeats = _charactersLeft;
            remainingEpicFeats = _num_epic_charfeats;
        }
        else if(classCode == 1)
        {
            remainingFeats = _classFeatsLeftOne;
            remainingEpicFeats = _epicFeatLeftOne;
        }
        else if(classCode == 2)
        {
            remainingFeats = _classFeatsLeftTwo;
            remainingEpicFeats = _epicFeatLeftTwo;
        }
        else if(classCode == 3)
        {
            remainingFeats = _classFeatsLeftThree;
            remainingEpicFeats = _epicFeatLeftThree;
        }
        else
        {
            remainingFeats = _classFeatsLeftFour;
            remainingEpicFeats = _epicFeatLeftFour;
        }
        String txt = "<html><center><h3>Feats available: " + remainingFeats + "</h3>";
        // Example: pool 2 with 1 regular and 0 epic slots shows only "Feats available: 1".
        if(remainingEpicFeats > 0)
            txt += "<h3>Epic Feats available: " + remainingEpicFeats + "</h3>";
        txt += "</center></html>";
        _headerText.setText(txt);
    }

    /**
     * Rebuilds the chosen list in _chosenFeats order, so an index selected there is also the index
     * that removeChosenFeat uses into _chosenFeats.
     */
    private void drawListText()
    {
        _allAvailableChosenFeatListModel.removeAllElements();
        _allAvailableChosenFeats.setSelectedIndex(-1);
        for(int index = 0; index < _chosenFeats.size(); ++index)
        {
            Feat feat = (Feat)_chosenFeats.elementAt(index);
            // Race feats are prefixed with the character's special note in brackets.
            String prefix = isFromCharacter(feat)?"["+_character.getSpecialNote()+"] ":"";
            // Plain feats show the name, stackable ones add (xN) from level 2 up, and other
            // repeatable ones show their source in parentheses. Example: a stackable feat at level
            // 3 shows as its name followed by (x3).
            if(!feat.isRepeatable())
                _allAvailableChosenFeatListModel.addElement(prefix+feat.name);
            else if(feat.isStackable())
            {
                if(feat.getLevel() > 1)
                    _allAvailableChosenFeatListModel.addElement(prefix+feat.name+" (x"+feat.getLevel()+")");
                else _allAvailableChosenFeatListModel.addElement(prefix+feat.name);
            }
            else _allAvailableChosenFeatListModel.addElement(prefix+feat.name+" ("+feat.getSource()+")");
        }
    }

    /**
     * Lists every loaded feat as its name followed by its type text in brackets; _visibleFeats is
     * not changed here.
     */
    private void refreshAllFeatList()
    {
        _allFeatListModel.removeAllElements();
        _allAvailableFeats.setSelectedIndex(-1);
        for(int feat = 0; feat < _fullFeats.size(); ++feat)
        {
            Feat featList = (Feat)_fullFeats.elementAt(feat);
            _allFeatListModel.addElement(featList.name+" ["+featList.getNotes()+"]");
        }
    }

    /**
     * Loads feats from the bundled feats.xml resource, one Feat per /feats/feat element, then
     * sorts and lists them. It returns false when the file does not parse or evaluation fails,
     * which can leave _fullFeats empty or partly filled.
     */
    private boolean drawXMLFeats()
    {
        try
        {
            Document document = XmlUtil.parseXmlFile("zalrodex/resources/feats.xml");
            if(document == null)
            {
                return false;
            }
            try
            {
                XPath xpathSelector = new DOMXPath("/feats/feat");
                List pathExpr = (List)xpathSelector.evaluate(document);
                for(int index = 0; index < pathExpr.size(); ++index)
                {
                    Feat feat = new Feat();
                    Element element = (Element)pathExpr.get(index);
                    feat.name = XmlUtil.getElementText("name",element);
                    feat.setSummary(XmlUtil.getElementText("full_text",element));
                    feat.setPrerequisite(XmlUtil.getElementText("prerequisites",element));
                    feat.setReference(XmlUtil.getElementText("prerequisites_text",element));
                    // The type element becomes the notes, which chooseFeatAt searches for "epic"
                    // and the lists show in brackets.
                    feat.setNotes(XmlUtil.getElementText("type",element));
                    feat.setRepeatable(XmlUtil.getElementText("multiple",element));
                    feat.setStackable(XmlUtil.getElementText("stack",element));
                    // Outside creation, a feat the character already has is listed only if it is
                    // repeatable; in creation every feat is listed.
                    if(_featMode == 0 || !_character.hasDomain(feat.name))
                        _fullFeats.addElement(feat);
                    else if(feat.isRepeatable())
                        _fullFeats.addElement(feat);
                }
                Collections.sort(_fullFeats);
                refreshAllFeatList();
                return true;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return false;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Commits, then moves on. Creation goes forward, level-up advances or begins choice 1
     * depending on whether primaryChoice is set, and the standalone dialog is hidden.
     */
    final void acceptAndClose()
    {
        commitFeats();
        if(_featMode == 0)
            _parent.goForward();
        else if(_featMode == 2)
        {
            if(_advisor.primaryChoice == null)
                _advisor.advance();
            else _advisor.beginChoice(1);
        }
        else _formHost.setVisible(false);
    }

    /**
     * A stacked feat loses one level at a time instead of being removed. Either way, one slot is
     * refunded per click, except for race feats, which took none.
     */
    final void removeChosenFeat()
    {
        int sel = _allAvailableChosenFeats.getSelectedIndex();
        if(sel < 0)
            return;
        // The index is valid for _chosenFeats because drawListText lists the entries in the same
        // order.
        Feat feat = (Feat)_chosenFeats.elementAt(sel);
        if(feat.getLevel() > 1)
            feat.setLevel(feat.getLevel()-1);
        else _chosenFeats.removeElementAt(sel);
        // The refund follows the entry's stored uses and marked, so a stacked feat refunds through
        // the counters its first pick recorded.
        if(!isFromCharacter(feat))
            refundFeatSlot(feat);
        // The character-level pool gets its own header, and other entries show their pool counts.
        if(NumberParser.parseIntOrZero((String)_typeSourceMap.get((String)_sourceCombo.getSelectedItem())) == 0)
            drawHeaderText();
        else drawPoolText();
        drawListText();
    }

    /**
     * Shows the highlighted feat's summary in the description pane as HTML with a 12pt Arial DIV
     * style. The caret is reset to 0 so the pane starts at the top.
     */
    public final void valueChanged(ListSelectionEvent e)
    {
        int selectedIndex = _allAvailableFeats.getSelectedIndex();
        if(selectedIndex < 0)
            return;
        _allAvailableFeats.ensureIndexIsVisible(selectedIndex);
        // Reads _visibleFeats, so it depends on refreshFeatList keeping that vector matched to the
        // list model.
        Feat feat = (Feat)_visibleFeats.elementAt(selectedIndex);
        _descriptionPaneTwo.setText("<html><head><style type=\"text/css\">\n" +
                "DIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n"+
                "</style></head><body>" + feat.getSummary()+"</body></html>");
        _descriptionPaneTwo.setCaretPosition(0);
    }

    JEditorPane _descriptionPaneTwo = new JEditorPane();
    DefaultListModel _allFeatListModel = new DefaultListModel();
    DefaultListModel _allAvailableChosenFeatListModel = new DefaultListModel();
    CharacterData _character;
    /**
     * Every feat loaded from XML, sorted by Feat's ordering; the character-level pool shows this
     * list.
     */
    Vector<Feat> _fullFeats = new Vector<>();
    /**
     * Picks made in this panel, in display order. A stackable feat picked again raises its level
     * instead of adding a new entry.
     */
    Vector<Feat> _chosenFeats = new Vector<>();
    /**
     * Class pools 1 to 4, filled with clones from _fullFeats by name.
     */
    Vector<Feat> _classFeatsOne = new Vector<>();
    Vector<Feat> _classFeatsTwo = new Vector<>();
    Vector<Feat> _classFeatsThree = new Vector<>();
    Vector<Feat> _classFeatsFour = new Vector<>();
    /**
     * Race bonus feats, which isFromCharacter compares by reference.
     */
    Vector<Feat> _raceFeats = new Vector<>();
    /**
     * The vector behind the left list. It starts as _fullFeats and is reassigned by
     * refreshFeatList.
     */
    Vector<Feat> _visibleFeats = _fullFeats;
    /**
     * Maps a combo label to its pool code as a string: "0" for the character-level entry and "1"
     * to "4" for the class entries.
     */
    HashMap _typeSourceMap = new HashMap();
    /**
     * 0 for creation, 1 for the standalone dialog and 2 for level-up; only the constructor sets
     * it.
     */
    int _featMode;
    /**
     * Each owner is set only by the constructor for its mode, and the others stay null.
     */
    CharacterCreationDialog _parent;
    JDialog _formHost;
    LevelUpDialog2 _advisor;
    NameLabel _titleLabel = new NameLabel();
    FocuslessSerifLabel _chooseForLabel = new FocuslessSerifLabel();
    PlatformLabel _headerText = new PlatformLabel();
    StyledComboBox _sourceCombo = new StyledComboBox();
    StyledButton _backButton = new StyledButton();
    StyledButton _nextButton = new StyledButton();
    StyledButton _remainFinishButton = new StyledButton();
    ScrollPanel _availableScroll = new ScrollPanel();
    ScrollPanel _descriptionScrollTwo = new ScrollPanel();
    ScrollPanel _chosenFeatsScroll = new ScrollPanel();
    StyledButton _chooseButton = new StyledButton();
    FocuslessSerifLabel _chosenFeatsLabel = new FocuslessSerifLabel();
    StyledList _allAvailableChosenFeats = new StyledList();
    StyledButton _removeFeatButton = new StyledButton();
    StyledButton _viewDetailsButton = new StyledButton();
    PlatformLabel _prerequisiteAdvisoryLabel = new PlatformLabel();
    StyledList _allAvailableFeats = new StyledList();
    /**
     * Remaining character-level slots, regular then epic; the fields after them hold the regular
     * and epic counts for class pools 1 to 4.
     */
    int _charactersLeft = 0;
    int _num_epic_charfeats = 0;
    int _classFeatsLeftOne = 0;
    int _classFeatsLeftTwo = 0;
    int _classFeatsLeftThree = 0;
    int _classFeatsLeftFour = 0;
    int _epicFeatLeftOne = 0;
    int _epicFeatLeftTwo = 0;
    int _epicFeatLeftThree = 0;
    int _epicFeatLeftFour = 0;
    /**
     * True while the combo is being rebuilt; refreshFeatList returns at once while it is set.
     */
    boolean _suppressRefresh = false;
}
