/*
 * Main window of a character-sheet editor that keeps several open characters and shows one at a
 * time across nine tabbed panels. Open characters are CharacterTab items kept in both the
 * Characters menu and one ButtonGroup; the selected item's CharacterData is the current character,
 * which methods read through getCurrentCharacter. Opening, creating or switching a character ends
 * in refreshAll, which refills the panels and rebuilds each auxiliary window whose per-character
 * frameNVisible flag is set. On a switch, refreshAfterSelection first stores list selections and
 * window texts in shownCharacter, then restores the new character's selections afterwards. Saving
 * and printing run only when isRegistered finds a matching key in the twelve-line data file that
 * register writes.
 */
package zalrodex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import net.roydesign.mac.MRJAdapter;

public final class MainWindow extends BaseFrame implements FilenameFilter, KeyListener
{
    ClassFeaturesPanel abilitiesPanel;
    /**
     * Battle window, or null when closed; restoreStatsWindow disposes it and rebuilds it for each
     * character from frame1Visible, frame1X and frame1Y.
     */
    BattleFrame statsWindow;
    BorderLayout layout;
    /**
     * Holds each CharacterTab so at most one is selected, and the selected tab is the current
     * character. Tabs are added here and to charactersMenu together, and closeCurrentCharacter
     * removes them from both.
     */
    ButtonGroup characters;
    JPanel contentPane;
    CustomDiceDialog detailWindow;
    /**
     * Twelve-line registration file that isRegistered reads and register rewrites; initComponents
     * picks where it lives.
     */
    File dataFile;
    /**
     * Each DiceRoller made by addDiceWindow is kept here, and the next window's title number is
     * this size plus one.
     */
    Vector diceWindows; // DiceRoller instances
    CreatureEditor initiativeWindow;
    GrappleToolFrame toolWindow;
    /**
     * Initiative tracker window; refreshAll disposes it and sets it to null on each refresh
     * instead of restoring it per character.
     */
    InitiativeFrame auxPanel;
    /**
     * True from construction until initComponents finishes its layout, and refreshAll returns at
     * once while it is true. If initComponents throws before clearing it, refreshAll stays a
     * no-op.
     */
    boolean initializing;
    /**
     * Set when the mrj.version system property exists; it picks the mouse test in onColorPick and
     * is passed to the credits window.
     */
    boolean isMacOs;
    FeatEditorPanel featsPanel;
    InventoryPanel inventoryPanel;
    SkillPanel skillsPanel;
    SpellsPanel spellsPanel;
    CharacterSheetPanel vitPanel;
    WeaponEditorPanel weaponsPanel;
    JTabbedPane tabs;
    FocusSelectField footerField;
    JumpCalculator rollWindow;
    /**
     * True only while refreshCharacterFields writes the current character into the panels.
     */
    boolean updatingUi;
    /**
     * Other windows' menu bars; setControlsEnabled switches their character menus on and off
     * together with this window's own controls.
     */
    Vector attachedPanels;
    NotesFrame charSheetWindow;
    MainMenuBar characterMenuBar;
    PsiPowerPanel psiPanel;
    SpellSlotsFrame bookWindow;
    ModifiersToolWindow spellListWindow;
    Vector colorFields = new Vector();
    ChatWindow registerItem;
    ArmorPanel armorPanel;
    /** The character the panels show; refreshAll sets it, and a switch keeps its selections. */
    CharacterData shownCharacter;

    /**
     * Every panel is built before initComponents, which reads their fields into colorFields and
     * the tab pane, so this order must stay. An exception from initComponents is only printed and
     * construction goes on.
     */
    public MainWindow()
    {
        spellListWindow = null;
        registerItem = null;
        footerField = new FocusSelectField();
        diceWindows = new Vector();
        new Random();
        new ButtonGroup();
        spellsPanel = new SpellsPanel(this);
        abilitiesPanel = new ClassFeaturesPanel(this);
        psiPanel = new PsiPowerPanel(this);
        bookWindow = null;
        characters = new ButtonGroup();
        initializing = true;
        tabs = new JTabbedPane();
        vitPanel = new CharacterSheetPanel(this);
        skillsPanel = new SkillPanel(this);
        featsPanel = new FeatEditorPanel(this);
        weaponsPanel = new WeaponEditorPanel(this);
        inventoryPanel = new InventoryPanel(this);
        armorPanel = new ArmorPanel(this);
        layout = new BorderLayout();
        updatingUi = false;
        attachedPanels = new Vector();
        // 64 is the AWT window-event mask, so processWindowEvent receives window events, closing
        // requests included.
        enableEvents(64L);
        try
        {
            initComponents();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if (!isRegistered())
        {
            RegisterNagDialog rd;
            (rd = new RegisterNagDialog()).setVisible(true);
        }
    }

    /** Accepts only character files (".spn"). */
    public final boolean accept(File dir, String name)
    {
        // The test is case-sensitive, so a name ending in ".SPN" is rejected.
        if (name.endsWith(".spn"))
        {
            return true;
        }
        return false;
    }

    /**
     * Refreshes only the displays a Modifier touches: each nonzero getter picks one block below,
     * and several blocks can run for one modifier. New values are read back from the current
     * character, not taken from the modifier. The save getters do not map by name to the refresh
     * methods: refreshEncumbrance redraws Fortitude, refreshHealth redraws Reflex and refreshMoney
     * redraws Will.
     */
    final void applyChanges(Modifier modifier)
    {
        CharacterData data = getCurrentCharacter();
        if (modifier.getAc() != 0)
        {
            // AC recomputes both the misc bonus and the total from the character, then the battle
            // window redraws its AC if it is open.
            vitPanel.armorMiscField.setText(data.sumAcBonus() + "");
            vitPanel.armorTotalDisplay.setText(data.computeArmorClass() + "");
            if (statsWindow != null)
            {
                statsWindow.refreshArmorClass();
            }
        }
        // The saves amount redraws all three saving throws, and each of these redraws also resets
        // that save's misc text to "0".
        if (modifier.getSaves() != 0)
        {
            refreshEncumbrance();
            refreshMoney();
            refreshHealth();
        }
        if (modifier.getSkills() != 0)
        {
            skillsPanel.loadSelectedSkill();
            skillsPanel.refreshSkillList();
        }
        // Melee and ranged share one misc value, sumAttackBonus; the attack series and any open
        // battle and grapple windows are redrawn as well.
        if (modifier.getAttack() != 0)
        {
            vitPanel.meleeMiscField.setText(data.sumAttackBonus() + "");
            vitPanel.attackTotalDisplay.setText(data.computeMeleeAttack() + "");
            vitPanel.rangeMiscField.setText(data.sumAttackBonus() + "");
            vitPanel.rangeTotalDisplay.setText(data.computeRangedAttack() + "");
            vitPanel.refreshAttackSeries();
            if (statsWindow != null)
            {
                statsWindow.refreshStats();
                statsWindow.updateMeleeBonuses();
                statsWindow.updateRangedBonuses();
            }
            if (toolWindow != null)
            {
                toolWindow.refreshValues();
            }
        }
        // Each ability block rewrites the score and modifier fields and blanks attackResultField,
        // the last ability roll that refreshDisplayFields fills from abilityRoll; the character's
        // abilityRoll text itself is kept.
        if (modifier.getCharisma() != 0)
        {
            vitPanel.charismaScoreField.setText(data.getCharismaTotal() + "");
            vitPanel.attackResultField.setText("");
            vitPanel.charismaModField.setText(data.getCharismaMod() + "");
            vitPanel.refreshAbilityDependents();
        }
        if (modifier.getConstitution() != 0)
        {
            vitPanel.conScoreField.setText(data.getConTotal() + "");
            vitPanel.attackResultField.setText("");
            vitPanel.conModField.setText(data.getConMod() + "");
            refreshEncumbrance();
            vitPanel.refreshAbilityDependents();
            // With the flag set, the modifier is treated as already included in getConTotal(). The
            // step compares the current Con modifier with the one before it, and tempHp grows by
            // getTotalLevel() per point of change. Example: modifier rises by 1 and the level is
            // 3, so tempHp grows by 3.
            if (modifier.isFlag())
            {
                int diff = data.getConMod() - CharacterData.abilityMod(data.getConTotal() - modifier.getConstitution());
                data.tempHp = data.tempHp + data.getTotalLevel() * diff;
                if (statsWindow != null)
                {
                    statsWindow.refreshHp();
                }
            }
            else
            {
                // Without the flag the modifier is treated as not yet in getConTotal(): the Con
                // modifier with getConstitution() added is compared with the current one, and
                // tempHp drops by getTotalLevel() per point. Example: the modifier would rise by 1
                // at level 4, so tempHp falls by 4.
                int diff = CharacterData.abilityMod(data.getConTotal() + modifier.getConstitution()) - data.getConMod();
                data.tempHp = data.tempHp - data.getTotalLevel() * diff;
                if (statsWindow != null)
                {
                    statsWindow.refreshHp();
                }
            }
            vitPanel.tempField.setText(data.tempHp + "");
        }
        // The weapon misc field is refilled from sumSpeedBonus only while a weapon is selected in
        // the weapon list.
        if (modifier.getDamage() != 0)
        {
            int index = weaponsPanel.weaponList.getSelectedIndex();
            if (index >= 0)
            {
                weaponsPanel.miscModValue.setText(data.sumSpeedBonus() + "");
            }
            if (statsWindow != null)
            {
                statsWindow.refreshStats();
            }
        }
        // Dex feeds reflex, initiative, ranged attack and the armor row; the reflex misc text is
        // reset to "0" here in the same way refreshHealth does it.
        if (modifier.getDexterity() != 0)
        {
            vitPanel.dexScoreField.setText(data.getDexTotal() + "");
            vitPanel.attackResultField.setText("");
            vitPanel.dexModField.setText(data.getDexMod() + "");
            vitPanel.reflexDexField.setText(data.getDexMod() + "");
            vitPanel.initiativeDexField.setText(data.getDexMod() + "");
            vitPanel.rangeDexField.setText(data.getDexMod() + "");
            vitPanel.rangeTotalDisplay.setText(data.computeRangedAttack() + "");
            // The Dex+10 field is capped by the worn armor's max dex when its stats apply; the
            // armor row, total included, is redrawn as refreshSkillsSummary shows it.
            refreshSkillsSummary();
            data.reflexMisc = "0";
            vitPanel.reflexTempField.setText("0");
            vitPanel.reflexTotalDisplay.setText(data.computeReflex() + vitPanel.getSelectedItemCheck() + "");
            if (statsWindow != null)
            {
                statsWindow.refreshStats();
                statsWindow.updateMeleeBonuses();
                statsWindow.updateRangedBonuses();
            }
            vitPanel.refreshAbilityDependents();
        }
        if (modifier.getFortitude() != 0)
        {
            refreshEncumbrance();
        }
        if (modifier.getHitPoints() != 0)
        {
            // The flag adds the amount and its absence subtracts it. A subtraction that would go
            // negative clamps to 0: tempHp 3 minus 5 gives 0, not -2.
            if (modifier.isFlag() || data.tempHp - modifier.getHitPoints() >= 0)
            {
                data.tempHp += modifier.isFlag() ? modifier.getHitPoints() : modifier.getHitPoints() * -1;
            }
            else
            {
                data.tempHp = 0;
            }
            vitPanel.tempField.setText(data.tempHp + "");
            if (statsWindow != null)
            {
                statsWindow.refreshHp();
            }
        }
        if (modifier.getIntelligence() != 0)
        {
            vitPanel.intScoreField.setText(data.getIntTotal() + "");
            vitPanel.attackResultField.setText("");
            vitPanel.intModField.setText(data.getIntMod() + "");
            vitPanel.refreshAbilityDependents();
        }
        if (modifier.getReflex() != 0)
        {
            refreshHealth();
        }
        // Strength redraws melee but not the ranged total, and strTotalField shows the modifier,
        // not the score.
        if (modifier.getStrength() != 0)
        {
            vitPanel.strScoreField.setText(data.getStrTotal() + "");
            vitPanel.attackResultField.setText("");
            vitPanel.strModField.setText(data.getStrMod() + "");
            vitPanel.strTotalField.setText(data.getStrMod() + "");
            vitPanel.attackTotalDisplay.setText(data.computeMeleeAttack() + "");
            vitPanel.refreshAbilityDependents();
            if (statsWindow != null)
            {
                statsWindow.refreshStats();
                statsWindow.updateMeleeBonuses();
                statsWindow.updateRangedBonuses();
            }
            if (toolWindow != null)
            {
                toolWindow.refreshValues();
            }
        }
        // Will and Wisdom both end in refreshMoney, which redraws the Will save.
        if (modifier.getWill() != 0)
        {
            refreshMoney();
        }
        if (modifier.getWisdom() != 0)
        {
            vitPanel.wisScoreField.setText(data.getWisTotal() + "");
            vitPanel.attackResultField.setText("");
            vitPanel.wisModField.setText(data.getWisMod() + "");
            vitPanel.attackResultField.setText("");
            refreshMoney();
            vitPanel.refreshAbilityDependents();
        }
    }

    /**
     * Adds a new, unsaved character as the selected tab and shows it.
     */
    private void addCharacterTab(CharacterData data)
    {
        // The window's current position is stored first because refreshAll moves the window to
        // mainX and mainY of the shown character.
        data.mainX = getX();
        data.mainY = getY();
        CharacterTab tab;
        (tab = new CharacterTab()).setText(data.characterName);
        tab.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {
                MainWindow.this.refreshAfterSelection();
            }
        });
        tab.setCharacter(data);
        characters.add(tab);
        // The tab is selected and placed in charactersMenu before refreshAll, since
        // getCurrentCharacter finds the character by scanning that menu for the selected item.
        characters.setSelected(tab.getModel(), true);
        characterMenuBar.charactersMenu.add(tab);
        refreshAll();
        // An empty file name marks the character as never saved, so saveCharacter uses SAVE_AS for
        // it.
        tab.setFile(new File(""));
        // Runs after the tab is in the menu so hasCharacters counts it.
        setControlsEnabled();
        refreshDisplayFields();
        vitPanel.nameField.requestFocus();
    }

    /**
     * Gives the same twelve components as colorFields one color, in a different order; onColorPick
     * then copies them into the character's colors. A field added here but not to colorFields
     * keeps its color only until the next refreshFieldColors.
     */
    private void setFieldColors(Color color)
    {
        vitPanel.initiativeTotalDisplay.setBackground(color);
        vitPanel.attackTotalDisplay.setBackground(color);
        vitPanel.rangeTotalDisplay.setBackground(color);
        vitPanel.armorTotalDisplay.setBackground(color);
        vitPanel.attackResultField.setBackground(color);
        vitPanel.fortTotalDisplay.setBackground(color);
        vitPanel.reflexTotalDisplay.setBackground(color);
        vitPanel.willTotalDisplay.setBackground(color);
        skillsPanel.rollResultField.setBackground(color);
        weaponsPanel.damageTotalOne.setBackground(color);
        weaponsPanel.damageTotalTwo.setBackground(color);
        weaponsPanel.rollTotalTwo.setBackground(color);
    }

    /**
     * False until the menu bar exists, so calls made during construction see no characters.
     */
    public final boolean hasCharacters()
    {
        if (characterMenuBar != null)
        {
            if (characterMenuBar.charactersMenu.getItemCount() > 0)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    final boolean isRegistered()
    {
        // the data file has twelve lines; line 7 must match the key built from lines 1 to 5
        String[] parts = new String[12];
        try
        {
            FileReader fr = new FileReader(dataFile);
            BufferedReader buffer = new BufferedReader(fr);
            for (int i = 0; i < 12; i++)
            {
                parts[i] = buffer.readLine().trim();
            }
            fr.close();
            buffer.close();
            if (parts[6].equalsIgnoreCase(computeRegistrationKey(parts[0],
                                                                 parts[1], parts[2], parts[3], parts[4])))
            {
                return true;
            }
            return false;
        }
        catch (Exception ex)
        {
        }
        return false;
    }

    /**
     * Returns false after a message when unregistered, and closeCurrentCharacter and
     * saveAllCharacters stop on that false. When registered, the result is whatever CharacterSaver
     * reports.
     */
    private boolean saveCharacter(CharacterTab tab)
    {
        if (isRegistered())
        {
            boolean saved = false;
            // The CharacterSaver mode is chosen only by whether the tab's file name is empty.
            if (!tab.getFile().getName().equals(""))
            {
                saved = CharacterSaver.saveCharacter(tab, this, CharacterSaver.SAVE_IN_PLACE);
            }
            else
            {
                saved = CharacterSaver.saveCharacter(tab, this, CharacterSaver.SAVE_AS);
            }
            ((MainMenuBar)getJMenuBar()).openFile(tab.getFile());
            return saved;
        }
        else
        {
            JOptionPane.showMessageDialog(null,
                                          "<html>You must register before you can save. To register, go to:<br>http://www.charsheet.example/register/");
        }
        return false;
    }

    /**
     * Builds a blank character at level 1 of class "Custom" and gives it its own copy of the skill
     * list.
     */
    public final void newCharacter()
    {
        CharacterData data;
        (data = new CharacterData()).class1 = "Custom";
        data.level1 = 1;
        Vector allSkills = CharacterLoader2.loadSkillList();
        for (int i = 0; i < allSkills.size(); i++)
        {
            Skill item = (Skill)allSkills.elementAt(i);
            // Hidden skills are skipped. The rest are cloned, so edits do not reach the shared
            // list, and then sorted, which requires Skill to be Comparable.
            if (!item.isHidden())
            {
                data.skills.addElement(item.clone());
            }
        }
        Collections.sort(data.skills);
        addCharacterTab(data);
        vitPanel.nameField.requestFocus();
    }

    /**
     * Disposes each auxiliary window and clears its field, so each show method builds a fresh one
     * next time. The dice windows and the initiative tracker are left alone, and no frameNVisible
     * flag is changed.
     */
    private void closeWindows()
    {
        if (statsWindow != null)
        {
            statsWindow.dispose();
            statsWindow = null;
        }
        if (rollWindow != null)
        {
            rollWindow.dispose();
            rollWindow = null;
        }
        if (bookWindow != null)
        {
            bookWindow.dispose();
            bookWindow = null;
        }
        if (detailWindow != null)
        {
            detailWindow.dispose();
            detailWindow = null;
        }
        if (initiativeWindow != null)
        {
            initiativeWindow.dispose();
            initiativeWindow = null;
        }
        if (charSheetWindow != null)
        {
            charSheetWindow.dispose();
            charSheetWindow = null;
        }
        if (toolWindow != null)
        {
            toolWindow.dispose();
            toolWindow = null;
        }
        if (spellListWindow != null)
        {
            spellListWindow.dispose();
            spellListWindow = null;
        }
    }

    /**
     * Enables or disables the character controls in one pass, based only on whether any character
     * is open; run it after each change to the list of open characters.
     */
    private void setControlsEnabled()
    {
        boolean enabled = hasCharacters();
        characterMenuBar.saveActiveCharacterItem.setEnabled(enabled);
        characterMenuBar.saveCharacterAsItem.setEnabled(enabled);
        characterMenuBar.printCharacterItem.setEnabled(enabled);
        characterMenuBar.closeCharacterItem.setEnabled(enabled);
        characterMenuBar.saveAllItem.setEnabled(enabled);
        characterMenuBar.modifierToolItem.setEnabled(enabled);
        characterMenuBar.showCustomDiceItem.setEnabled(enabled);
        characterMenuBar.battleToolItem.setEnabled(enabled);
        characterMenuBar.grappleToolItem.setEnabled(enabled);
        characterMenuBar.familiarToolItem.setEnabled(enabled);
        characterMenuBar.jumpCalculatorItem.setEnabled(enabled);
        characterMenuBar.logItem.setEnabled(enabled);
        characterMenuBar.initiativeTrackerItem.setEnabled(enabled);
        characterMenuBar.spellPlannerItem.setEnabled(enabled);
        psiPanel.increasePtsButton.setEnabled(enabled);
        psiPanel.decreasePtsButton.setEnabled(enabled);
        psiPanel.disciplineComboBox.setEnabled(enabled);
        for (int i = 0; i < attachedPanels.size(); i++)
        {
            // Every entry in attachedPanels must be a MainMenuBar2, or this cast throws.
            MainMenuBar2 menu = (MainMenuBar2)attachedPanels.elementAt(i);
            menu.setCharacterMenusEnabled(enabled);
        }
        vitPanel.nameField.setEnabled(enabled);
        vitPanel.conditionCombo.setEnabled(enabled);
        vitPanel.notesArea.setEnabled(enabled);
        vitPanel.editButton.setEnabled(enabled);
        vitPanel.levelUpButton.setEnabled(enabled);
        vitPanel.deityField.setEnabled(enabled);
        vitPanel.genderField.setEnabled(enabled);
        inventoryPanel.totalWeightField.setEnabled(enabled);
        inventoryPanel.silverField.setEnabled(enabled);
        inventoryPanel.goldField.setEnabled(enabled);
        inventoryPanel.copperField.setEnabled(enabled);
        inventoryPanel.addItemButton.setEnabled(enabled);
        inventoryPanel.deleteItemButton.setEnabled(enabled);
        inventoryPanel.moveUpButton.setEnabled(enabled);
        inventoryPanel.moveDownButton.setEnabled(enabled);
        inventoryPanel.editItemButton.setEnabled(enabled);
        inventoryPanel.copyItemButton.setEnabled(enabled);
        inventoryPanel.sortButton.setEnabled(enabled);
        inventoryPanel.containerBox.setEnabled(enabled);
        vitPanel.classField.setEnabled(enabled);
        vitPanel.penaltyEffectsBox.setEnabled(enabled);
        vitPanel.autoFigureBox.setEnabled(enabled);
        vitPanel.checkPenaltyField.setEnabled(enabled);
        vitPanel.experienceField.setEnabled(enabled);
        vitPanel.hpField.setEnabled(enabled);
        vitPanel.tempField.setEnabled(enabled);
        psiPanel.currentPtsField.setEnabled(enabled);
        psiPanel.maxPtsField.setEnabled(enabled);
        vitPanel.maxHpField.setEnabled(enabled);
        vitPanel.tempHpField.setEnabled(enabled);
        inventoryPanel.encumberedBox.setEnabled(enabled);
        vitPanel.healButton.setEnabled(enabled);
        vitPanel.hpSubtractButton.setEnabled(enabled);
        vitPanel.initiativeMiscField.setEnabled(enabled);
        vitPanel.meleeAttackField.setEnabled(enabled);
        vitPanel.meleeEpicField.setEnabled(enabled);
        vitPanel.rangeEpicField.setEnabled(enabled);
        vitPanel.fortEpicField.setEnabled(enabled);
        vitPanel.willEpicField.setEnabled(enabled);
        vitPanel.reflexEpicField.setEnabled(enabled);
        vitPanel.armorFieldA.setEnabled(enabled);
        vitPanel.armorBonusField.setEnabled(enabled);
        vitPanel.logArea.setEnabled(enabled);
        vitPanel.strScoreField.setEnabled(enabled);
        vitPanel.autoFigureBox.setEnabled(enabled);
        vitPanel.penaltyEffectsBox.setEnabled(enabled);
        vitPanel.dexScoreField.setEnabled(enabled);
        vitPanel.conScoreField.setEnabled(enabled);
        vitPanel.intScoreField.setEnabled(enabled);
        vitPanel.wisScoreField.setEnabled(enabled);
        vitPanel.charismaScoreField.setEnabled(enabled);
        vitPanel.intRollButton.setEnabled(enabled);
        vitPanel.wisRollButton.setEnabled(enabled);
        vitPanel.strRollButton.setEnabled(enabled);
        vitPanel.dexRollButton.setEnabled(enabled);
        vitPanel.conRollButton.setEnabled(enabled);
        vitPanel.charismaRollButton.setEnabled(enabled);
        vitPanel.initiativeButton.setEnabled(enabled);
        vitPanel.strRollButton.setEnabled(enabled);
        vitPanel.wisRollButton.setEnabled(enabled);
        vitPanel.intRollButton.setEnabled(enabled);
        vitPanel.conRollButton.setEnabled(enabled);
        vitPanel.charismaRollButton.setEnabled(enabled);
        vitPanel.dexRollButton.setEnabled(enabled);
        vitPanel.fortButton.setEnabled(enabled);
        vitPanel.reflexButton.setEnabled(enabled);
        vitPanel.willButton.setEnabled(enabled);
        vitPanel.fortBaseField.setEnabled(enabled);
        vitPanel.reflexBaseField.setEnabled(enabled);
        vitPanel.willBaseField.setEnabled(enabled);
        vitPanel.speedBaseField.setEnabled(enabled);
        vitPanel.speedField.setEnabled(enabled);
        vitPanel.armorMaxDexField.setEnabled(enabled);
        vitPanel.spellResistField.setEnabled(enabled);
        vitPanel.acidResistField.setEnabled(enabled);
        vitPanel.coldResistField.setEnabled(enabled);
        vitPanel.electricResistField.setEnabled(enabled);
        vitPanel.fireResistField.setEnabled(enabled);
        vitPanel.damageResistField.setEnabled(enabled);
        vitPanel.reductionField.setEnabled(enabled);
        vitPanel.sizeCombo.setEnabled(enabled);
        vitPanel.orderCombo.setEnabled(enabled);
        vitPanel.moralCombo.setEnabled(enabled);
        footerField.setEnabled(enabled);
        skillsPanel.skillNameField.setEnabled(enabled);
        skillsPanel.notesArea.setEnabled(enabled);
        skillsPanel.ranksField.setEnabled(enabled);
        skillsPanel.rollButton.setEnabled(enabled);
        skillsPanel.addButton.setEnabled(enabled);
        skillsPanel.removeButton.setEnabled(enabled);
        featsPanel.removeButton.setEnabled(enabled);
        featsPanel.addButton.setEnabled(enabled);
        inventoryPanel.addButton.setEnabled(enabled);
        inventoryPanel.removeButton.setEnabled(enabled);
        weaponsPanel.deleteWeaponButton.setEnabled(enabled);
        weaponsPanel.addWeaponButton.setEnabled(enabled);
    }

    /**
     * True when an open tab's file path equals the given path ignoring case. Each item of
     * charactersMenu is cast to CharacterTab here and in the other menu scans, so that menu must
     * hold nothing else.
     */
    private boolean isFileOpen(File file)
    {
        for (int i = 0; i < characterMenuBar.charactersMenu.getItemCount(); i++)
        {
            CharacterTab tab;
            if ((tab = (CharacterTab)characterMenuBar.charactersMenu.
                        getItem(i)).getFile().getPath().equalsIgnoreCase(file.
                    getPath()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies descriptive fields from each list Feat whose name matches dbEntry's, ignoring case,
     * so with duplicate names the last match wins. dbEntry's name is untouched, the boolean
     * repeatable flag is stored as "yes" or "no", and with no match nothing changes.
     */
    public static void copyMatchingEntries(Feat dbEntry,
                                           Vector list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            Feat listEntry = (Feat)list.elementAt(i);
            if (listEntry.name.equalsIgnoreCase(dbEntry.name))
            {
                dbEntry.setSummary(listEntry.getSummary());
                dbEntry.setRepeatable(listEntry.isRepeatable() ? "yes" : "no");
                dbEntry.setSource(listEntry.getSource());
                dbEntry.setPrerequisite(listEntry.getPrerequisite());
                dbEntry.setReference(listEntry.getReference());
                dbEntry.setLevel(listEntry.getLevel());
                dbEntry.setNotes(listEntry.getNotes());
            }
        }
    }

    /**
     * Cursor 3 is the wait cursor and 0 the default, so the wait cursor covers only building the
     * dialog, not the time it stays open. The character is added only when the dialog reports
     * complete.
     */
    public final void generateCharacter()
    {
        getContentPane().setCursor(Cursor.getPredefinedCursor(3));
        CharacterCreationDialog chartor = new CharacterCreationDialog();
        getContentPane().setCursor(Cursor.getPredefinedCursor(0));
        chartor.setVisible(true);
        if (chartor.complete)
        {
            addCharacterTab(chartor.characterData);
            vitPanel.nameField.requestFocus();
            return;
        }
    }

    /** Computes the registration key from five numeric strings. */
    private String computeRegistrationKey(String arg0, String arg1,
                                          String arg2, String arg3, String arg4)
    {
        String result = new String();
        result += encodeSegment(arg0);
        result += encodeSegment(arg1);
        result += encodeSegment(arg2);
        result += encodeSegment(arg3);
        result += encodeSegment(arg4);
        return result;
    }

    // Turns the first four digits of the text into two capital letters.
    private static String encodeSegment(String text)
    {
        String encode = new String();
        // Null and strings shorter than four characters give an empty segment rather than an
        // error.
        if (text == null)
        {
            return "";
        }
        if (text.length() < 4)
        {
            return "";
        }
        // Example: "1234" splits into 12 and 34; 12 becomes 35, 58, 81 and 34 becomes 57, 80,
        // giving "QP". Each value ends between 65 and 89, the codes of A to Y, and any F then
        // becomes X. A group that is not a number throws NumberFormatException to the caller.
        String partA = text.substring(0, 2);
        String partB = text.substring(2, 4);
        int a = Integer.parseInt(partA);
        int b = Integer.parseInt(partB);
        int aScale = a % 90;
        int bScale = b % 90;
        while (aScale < 65)
        {
            aScale += 23;
        }
        while (bScale < 65)
        {
            bScale += 23;
        }
        encode += (char)aScale;
        encode += (char)bScale;
        return encode.replaceAll("F", "X");
    }

    /**
     * Returns the selected tab, or null when none is selected.
     */
    private CharacterTab getSelectedCharacterTab()
    {
        for (int i = 0; i < characterMenuBar.charactersMenu.getItemCount(); i++)
        {
            CharacterTab tab;
            if ((tab = (CharacterTab)characterMenuBar.charactersMenu.
                        getItem(i)).isSelected())
            {
                return tab;
            }
        }
        return null;
    }

    /**
     * Returns the selected tab's file, or null when the menu bar is not built yet or no tab is
     * selected.
     */
    private File getSelectedFile()
    {
        if (characterMenuBar == null)
        {
            return null;
        }
        for (int i = 0; i < characterMenuBar.charactersMenu.getItemCount(); i++)
        {
            CharacterTab tab;
            if ((tab = (CharacterTab)characterMenuBar.charactersMenu.
                        getItem(i)).isSelected())
            {
                return tab.getFile();
            }
        }
        return null;
    }

    /**
     * With no tab selected, or before the menu bar exists, a new blank CharacterData is returned
     * on each call, so changes written to it are lost. saveWindowPosition and keyReleased write
     * into such a throwaway object when no character is open.
     */
    public final CharacterData getCurrentCharacter()
    {
        if (characterMenuBar == null)
        {
            CharacterData data2;
            (data2 = new CharacterData()).characterName = "";
            return data2;
        }
        for (int i = 0; i < characterMenuBar.charactersMenu.getItemCount(); i++)
        {
            CharacterTab tab;
            if ((tab = (CharacterTab)characterMenuBar.charactersMenu.
                        getItem(i)).isSelected())
            {
                return tab.getCharacter();
            }
        }
        CharacterData data1;
        (data1 = new CharacterData()).characterName = "";
        return data1;
    }

    /**
     * Returns the notes of the first Spell whose title matches ignoring case, or "" for a null
     * list or no match; each element must be a Spell.
     */
    public static String findValueByName(String name,
                                         Vector list)
    {
        if (list == null)
        {
            return "";
        }
        for (int i = 0; i < list.size(); i++)
        {
            Spell item = (Spell)list.elementAt(i);
            if (item.getTitle().equalsIgnoreCase(name))
            {
                return item.notes;
            }
        }
        return "";
    }

    /**
     * Finds the folder name just before the bundle path in the class path. Example: an entry
     * "/Apps/Sheet.app/Contents/Resources/Java/rpgpatsy.jar" gives "Sheet.app". When the bundle
     * path is absent a fixed name is returned, and when the backward scan, which stops at the
     * second character, finds no slash, the result is empty.
     */
    private static String getAppDirectory()
    {
        String value = new String();
        try
        {
            String path = System.getProperty("java.class.path");
            String resourcePath = "/Contents/Resources/Java/rpgpatsy.jar";
            int index = path.indexOf(resourcePath);
            if (index != -1)
            {
                int startIndex = index;
                for (int i = index - 1; i > 0; i--)
                {
                    if (path.charAt(i) == '/')
                    {
                        startIndex = i + 1;
                        break;
                    }
                }
                return path.substring(startIndex, index);
            }
            value = "RPG Patsy";
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return value;
    }

    /** Computes the registration code for the given name. */
    private String computeChecksum(String arg0)
    {
        // Three sums run forward and two backward over the same characters, so all five equal the
        // total of the character codes. Each sum is multiplied by its own constant, and only the
        // first four digits of each product reach encodeSegment. A null name gives an empty code.
        if (arg0 != null)
        {
            long counter1 = 0L;
            long counter2 = 0L;
            long counter3 = 0L;
            long counter4 = 0L;
            long counter5 = 0L;
            for (int x = 0; x < arg0.length(); x++)
            {
                counter1 += (long)arg0.charAt(x);
                counter3 += (long)arg0.charAt(x);
                counter4 += (long)arg0.charAt(x);
            }
            for (int y = arg0.length() - 1; y > -1; --y)
            {
                counter2 += (long)arg0.charAt(y);
                counter5 += (long)arg0.charAt(y);
            }
            counter1 = counter1 * 329869746L;
            counter2 = counter2 * 932736834L;
            counter3 = counter3 * 167330852L;
            counter4 = counter4 * 380942465L;
            counter5 = counter5 * 227468432L;
            String a = Long.toString(counter1);
            String b = Long.toString(counter2);
            String c = Long.toString(counter3);
            String d = Long.toString(counter4);
            String e = Long.toString(counter5);
            String result = new String();
            result += encodeSegment(a);
            result += encodeSegment(b);
            result += encodeSegment(c);
            result += encodeSegment(d);
            result += encodeSegment(e);
            return result;
        }
        return "";
    }

    /**
     * Runs when a character tab is chosen. The ButtonGroup has already moved the selection, so the
     * old character can only be reached through shownCharacter. Its selections and window texts
     * must be captured before refreshWindow replaces shownCharacter, and the new character's
     * selections can only be restored after the lists are rebuilt.
     */
    final void refreshAfterSelection()
    {
        getCurrentCharacter();
        getSelectedFile();
        // The selections and the window state are kept in the character the panels showed.
        captureTabSelections();
        captureWindowState();
        // Focus moves off the previous character's fields before their contents are replaced.
        vitPanel.requestFocus();
        if (statsWindow != null)
        {
            statsWindow.meleePanel.requestFocus();
        }
        new File("");
        refreshWindow();
        restoreTabSelections();
        refreshDisplayFields();
    }

    public final void quit()
    {
        confirmQuit();
    }

    public final void showCredits()
    {
        RegisterSplashWindow bd;
        (bd = new RegisterSplashWindow(isMacOs, AppInfo.getVersion())).setVisible(true);
    }

    /**
     * Builds the battle window on first use and keeps it; frame1Visible makes refreshAll reopen it
     * for this character.
     */
    final void showStatsWindow()
    {
        if (statsWindow == null)
        {
            statsWindow = new BattleFrame(this);
            statsWindow.refreshAttackList();
        }
        statsWindow.show();
        getCurrentCharacter().frame1Visible = true;
    }

    /**
     * Always saves through SAVE_AS, unlike saveCharacter, which saves in place when the tab has a
     * file name; the menu bar's openFile is not told here.
     */
    final void saveCurrent()
    {
        getCurrentCharacter();
        if (isRegistered())
        {
            CharacterTab tab;
            if ((tab = getSelectedCharacterTab()) == null)
            {
                return;
            }
            CharacterSaver.saveCharacter(tab, this, CharacterSaver.SAVE_AS);
            return;
        }
        else
        {
            JOptionPane.showMessageDialog(null,
                                          "<html>You must register before you can save. To register, go to:<br>http://www.charsheet.example/register/");
            return;
        }
    }

    /**
     * Asks about saving, then closes the selected character. Yes saves and aborts the close if the
     * save fails; Cancel aborts; No or a dismissed dialog closes without saving.
     */
    final void closeCurrentCharacter()
    {
        getCurrentCharacter();
        getSelectedFile();
        for (int i = 0; i < characterMenuBar.charactersMenu.getItemCount(); i++)
        {
            CharacterTab tab;
            if ((tab = (CharacterTab)characterMenuBar.charactersMenu.
                        getItem(i)).isSelected())
            {
                int result;
                if ((result = JOptionPane.showConfirmDialog(this,
                        "Save before closing?", "", JOptionPane.YES_NO_CANCEL_OPTION)) ==
                        JOptionPane.YES_OPTION)
                {
                    if (!saveCharacter(tab))
                    {
                        return;
                    }
                }
                else if (result == JOptionPane.CANCEL_OPTION)
                {
                    return;
                }
                // closeWindows disposes the auxiliary windows, and refreshAll later rebuilds those
                // that the newly selected character has flagged.
                closeWindows();
                vitPanel.requestFocus();
                if (statsWindow != null)
                {
                    statsWindow.meleePanel.requestFocus();
                }
                // The loop goes on after this removal, but the items it still meets come after
                // item 0, the one selected next, so none of them is selected.
                characterMenuBar.charactersMenu.remove(tab);
                characters.remove(tab);
                if (characterMenuBar.charactersMenu.getItemCount() > 0)
                {
                    (tab = (CharacterTab)characterMenuBar.charactersMenu.
                     getItem(0)).setSelected(true);
                }
                refreshAll();
            }
        }
        setControlsEnabled();
    }

    /**
     * The dice dialog is built only when absent, with the character current at that moment;
     * frame2Visible makes refreshAll reopen it.
     */
    final void showDetailWindow()
    {
        CharacterData data = getCurrentCharacter();
        if (detailWindow == null)
        {
            detailWindow = new CustomDiceDialog(data, this);
        }
        detailWindow.show();
        data.frame2Visible = true;
    }

    /**
     * Each call opens another dice window titled from the count so far: with two already open, the
     * new one is "Dice #3".
     */
    final void addDiceWindow()
    {
        DiceRoller dw;
        (dw = new DiceRoller(this)).setTitle("Dice #" + (diceWindows.size() + 1));
        dw.show();
        diceWindows.addElement(dw);
    }

    /**
     * A null file makes openFile ask for one through a file dialog.
     */
    final void openCharacter()
    {
        openFile((File)null);
    }

    final void showRollWindow()
    {
        if (rollWindow == null)
        {
            rollWindow = new JumpCalculator(this);
        }
        // The roll window is re-centred every time it is shown; frame5Visible marks it for
        // restoreRollWindow.
        LayoutHelper.center(rollWindow);
        rollWindow.show();
        getCurrentCharacter().frame5Visible = true;
    }

    /**
     * The modifier tool window is built only when absent and marked in frame3Visible for
     * refreshAll.
     */
    final void showSpellList()
    {
        if (spellListWindow == null)
        {
            spellListWindow = new ModifiersToolWindow(this);
        }
        spellListWindow.show();
        getCurrentCharacter().frame3Visible = true;
    }

    /**
     * Prints the chosen sections as one Book, one page per off-screen window; the psionic and
     * spell sections go through printListings and printEntries, which add as many pages as their
     * lists need. Nothing prints when unregistered, when the options dialog is not confirmed, or
     * when the print dialog is cancelled.
     */
    final void printCharacter()
    {
        CharacterData charData = getCurrentCharacter();
        if (!isRegistered())
        {
            JOptionPane.showMessageDialog(null,
                                          "<html>You must register before you can print. To register, go to:<br>http://www.charsheet.example/register/");
            return;
        }
        PrintOptionsDialog dlg;
        LayoutHelper.center(dlg = new PrintOptionsDialog(charData));
        dlg.show();
        if (!dlg.confirmed)
        {
            return;
        }
        PrinterJob pj;
        // The default page is validated against the printer, and that one format is used for every
        // page of the book.
        PageFormat pFormat = (pj = PrinterJob.getPrinterJob()).defaultPage();
        Book book = new Book();
        PageFormat validPage = pj.validatePage(pFormat);
        isRegistered();
        if (dlg.printVitals)
        {
            // The sheet window is placed at 20000, 20000, away from the visible desktop, before
            // being painted into its page.
            PrintSheetWindow cp;
            (cp = new PrintSheetWindow(charData, dlg.
                                         printCalculated)).setLocation(20000, 20000);
            book.append(new Printable()
            {
                JWindow window;

                {
                    window = (JWindow)cp;
                }

                // Translates to the printable area and scales the window to fill it on each axis
                // separately, so the aspect can change: a 720-pixel-wide window on a 468-point
                // printable width is scaled by 0.65. Returning 0 reports the page as present; the
                // Book fixes how many pages there are.
                public final int print(Graphics g, PageFormat format,
                                       int index)
                {
                    Graphics2D g2d;
                    (g2d = (Graphics2D)g).translate(format.getImageableX(),
                                                    format.getImageableY());
                    double h = format.getImageableHeight() / window.getHeight();
                    g2d.scale(format.getImageableWidth() / window.getWidth(), h);
                    window.show();
                    window.paint(g2d);
                    return 0;
                }
            }, validPage);
            // Disposing here does not stop the later print, because show in print makes the
            // disposed window displayable again before it is painted.
            cp.dispose();
        }
        if (dlg.printFeats)
        {
            PrintSheet sp;
            (sp = new PrintSheet(charData, dlg.
                                     printCalculated)).setLocation(20000, 20000);
            book.append(new Printable()
            {
                JWindow window;

                {
                    window = (JWindow)sp;
                }

                public final int print(Graphics g, PageFormat format,
                                       int index)
                {
                    Graphics2D g2d;
                    (g2d = (Graphics2D)g).translate(format.getImageableX(),
                                                    format.getImageableY());
                    double h = format.getImageableHeight() / window.getHeight();
                    g2d.scale(format.getImageableWidth() / window.getWidth(), h);
                    window.show();
                    window.paint(g2d);
                    return 0;
                }
            }, validPage);
            sp.dispose();
        }
        if (dlg.printPsionic)
        {
            // Each of the four class slots adds pages only when its power list is not empty,
            // titled with that slot's class name.
            if (charData.powers1.size() > 0)
            {
                printListings(charData.powers1, book, validPage,
                              charData.class1);
            }
            if (charData.powers2.size() > 0)
            {
                printListings(charData.powers2, book, validPage,
                              charData.class2);
            }
            if (charData.powers3.size() > 0)
            {
                printListings(charData.powers3, book, validPage,
                              charData.class3);
            }
            if (charData.powers4.size() > 0)
            {
                printListings(charData.powers4, book, validPage,
                              charData.class4);
            }
        }
        if (dlg.printSpells)
        {
            if (charData.spells1.size() > 0)
            {
                printEntries(charData.spells1, book, validPage,
                             charData.class1);
            }
            if (charData.spells2.size() > 0)
            {
                printEntries(charData.spells2, book, validPage,
                             charData.class2);
            }
            if (charData.spells3.size() > 0)
            {
                printEntries(charData.spells3, book, validPage,
                             charData.class3);
            }
            if (charData.spells4.size() > 0)
            {
                printEntries(charData.spells4, book, validPage,
                             charData.class4);
            }
            // Domain spell lists are titled with the domain name plus " (Domain)".
            if (charData.domainSpells1.size() > 0)
            {
                printEntries(charData.domainSpells1, book, validPage,
                             charData.getDomain1() + " (Domain)");
            }
            if (charData.domainSpells2.size() > 0)
            {
                printEntries(charData.domainSpells2, book, validPage,
                             charData.getDomain2() + " (Domain)");
            }
        }
        pj.setPageable(book);
        // Printing starts only if the user confirms the system print dialog; a print failure is
        // only written to the error stream.
        if (pj.printDialog())
        {
            try
            {
                pj.print();
                return;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return;
            }
        }
    }

    /**
     * Checks the entered name and code against computeChecksum and, on a match, rewrites the data
     * file so that isRegistered passes from then on. An empty name or code does nothing, a wrong
     * code shows an error, and any file error is shown in a message.
     */
    final void register()
    {
        RegisterDialog factory;
        (factory = new RegisterDialog(this)).show();
        String name = factory.userName;
        String key = factory.registrationCode;
        if ((name.length() > 0) && (key.length() > 0))
        {
            if (computeChecksum(name).equalsIgnoreCase(key))
            {
                try
                {
                    String[] parts = new String[12];
                    if (!dataFile.exists())
                    {
                        dataFile.createNewFile();
                    }
                    FileReader fr = new FileReader(dataFile);
                    BufferedReader buffer = new BufferedReader(fr);
                    for (int i = 0; i < 12; i++)
                    {
                        parts[i] = buffer.readLine();
                    }
                    // These five products must match computeChecksum's exactly, because
                    // isRegistered rebuilds the key from the lines written here.
                    long counter1 = 0L;
                    long counter2 = 0L;
                    long counter3 = 0L;
                    long counter4 = 0L;
                    long counter5 = 0L;
                    for (int x = 0; x < name.length(); x++)
                    {
                        counter1 += (long)name.charAt(x);
                        counter3 += (long)name.charAt(x);
                        counter4 += (long)name.charAt(x);
                    }
                    for (int y = name.length() - 1; y > -1; --y)
                    {
                        counter2 += (long)name.charAt(y);
                        counter5 += (long)name.charAt(y);
                    }
                    counter1 = counter1 * 329869746L;
                    counter2 = counter2 * 932736834L;
                    counter3 = counter3 * 167330852L;
                    counter4 = counter4 * 380942465L;
                    counter5 = counter5 * 227468432L;
                    parts[0] = counter1 + "";
                    parts[1] = counter2 + "";
                    parts[2] = counter3 + "";
                    parts[3] = counter4 + "";
                    parts[4] = counter5 + "";
                    parts[6] = key;
                    fr.close();
                    buffer.close();
                    FileWriter writer = new FileWriter(dataFile);
                    Random random = new Random();
                    writer.write(parts[0] + "\n");
                    for (int i = 1; i < 11; i++)
                    {
                        // lines not used by the check are filled with random values
                        if ((i != 0) && (i != 1) && (i != 2) && (i != 3) &&
                                (i != 4) && (i != 6))
                        {
                            parts[i] = computeChecksum(Math.abs(random.
                                    nextLong()) + "");
                            writer.write(parts[i] + "\n");
                        }
                        else
                        {
                            writer.write(parts[i] + "\n");
                        }
                    }
                    if (parts[11] == null)
                    {
                        parts[11] = Math.abs(random.nextLong()) + "";
                    }
                    writer.write(parts[11] + "\n");
                    writer.flush();
                    writer.close();
                    // Removing the register menu and enabling the save items takes effect at once,
                    // without a restart.
                    characterMenuBar.remove(
                            characterMenuBar.registerMenu);
                    characterMenuBar.saveActiveCharacterItem.setEnabled(
                            true);
                    characterMenuBar.saveCharacterAsItem.setEnabled(true);
                    JOptionPane.showMessageDialog(null,
                                                  "Registration successful!    ");
                }
                catch (Exception ex)
                {
                    JOptionPane.showMessageDialog(null,
                                                  "There was a problem:           " +
                                                  ex.toString());
                }
            }
            else
            {
                JOptionPane.showMessageDialog(null,
                                              "Registration failed! Incorrect registration code!     ");
            }
        }
        factory.dispose();
    }

    final void promptSaveAll()
    {
        saveAllCharacters();
    }

    final void saveSelectedCharacter()
    {
        CharacterTab tab;
        if ((tab = getSelectedCharacterTab()) == null)
        {
            return;
        }
        saveCharacter(tab);
    }

    final void onGenerate()
    {
        showGeneratorDialog();
    }

    final void storeSelectedTab()
    {
        CharacterData data = getCurrentCharacter();
        try
        {
            // Any exception from the selected index is swallowed, leaving selectedTab unchanged.
            data.selectedTab = tabs.getSelectedIndex();
            return;
        }
        catch (Exception ex)
        {
            return;
        }
    }

    /**
     * Opens the color picker only for a context click: on macOS a popup trigger, elsewhere the
     * right button, and on both a modifier set exactly equal to the menu-shortcut mask or exactly
     * 8. The modifier tests use equality, so any extra modifier bit stops the match.
     */
    final void onColorPick(MouseEvent event)
    {
        boolean cont = false;
        if (isMacOs)
        {
            if ((event.isPopupTrigger()) ||
                (event.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) ||
                (event.getModifiers() == 8))
            {
                cont = true;
            }
        }
        else if ((SwingUtilities.isRightMouseButton(event)) ||
                 (event.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) ||
                 (event.getModifiers() == 8))
        {
            cont = true;
        }
        if (cont)
        {
            new JColorChooser();
            Color color;
            if ((color = JColorChooser.showDialog(null, "Pick a color",
                                                  new Color(128, 186, 255))) !=
                    null)
            {
                // 0 is the Yes answer, which recolors all twelve fields; otherwise only the
                // clicked field changes, and that source must be a JTextField.
                if (JOptionPane.showConfirmDialog(null,
                        "Change color for all fields of this type?",
                        "Change All?", JOptionPane.YES_NO_OPTION) == 0)
                {
                    setFieldColors(color);
                }
                else
                {
                    JTextField tf;
                    (tf = (JTextField)event.getSource()).setBackground(color);
                }
            }
            // Runs even when the color dialog is cancelled. The colorFields order defines each
            // field's index in colors, stored as RGB, and that Vector must hold twelve
            // fields.
            CharacterData data = getCurrentCharacter();
            for (int i = 0; i < 12; i++)
            {
                Color value = ((JTextField)colorFields.elementAt(i)).getBackground();
                data.colors[i] = value.getRGB();
            }
            return;
        }
    }

    /**
     * Builds the menu bar, chooses the data file, fills colorFields, lays out the fixed-size
     * window with the nine tabs and installs the focus policy; initializing stays true until the
     * layout is done.
     */
    private void initComponents() throws Exception
    {
        characterMenuBar = new MainMenuBar(this);
        initializing = true;
        try
        {
            // The mrj.version property marks macOS, where the screen menu bar is switched on.
            if (System.getProperty("mrj.version") != null)
            {
                isMacOs = true;
                System.setProperty("apple.laf.useScreenMenuBar", "true");
            }
        }
        catch (UnsatisfiedLinkError ule)
        {
        }
        // The window never closes itself; processWindowEvent turns a close request into quit.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        DiceSounds.loadSounds();
        // On macOS the data file goes inside the bundle's Contents folder, falling back to a file
        // named data in the working directory when it cannot be created there; elsewhere only the
        // working-directory file is used. A failed create is ignored, and isRegistered then fails.
        if (MRJAdapter.mrjVersion != -1.0F)
        {
            dataFile = new File(
                    getAppDirectory() + "/Contents/", "data");
            if (!dataFile.exists())
            {
                try
                {
                    dataFile.createNewFile();
                }
                catch (Exception ex1)
                {
                    dataFile = new File("data");
                    if (!dataFile.exists())
                    {
                        try
                        {
                            dataFile.createNewFile();
                        }
                        catch (Exception ex2)
                        {
                        }
                    }
                }
            }
        }
        else
        {
            dataFile = new File("data");
            if (!dataFile.exists())
            {
                try
                {
                    dataFile.createNewFile();
                }
                catch (Exception ex)
                {
                }
            }
        }
        isRegistered();
        // The index of each field in this Vector is its slot in data.colors, for both
        // onColorPick and refreshFieldColors. Keep the order and count of twelve fixed.
        colorFields.addElement(vitPanel.initiativeTotalDisplay);
        colorFields.addElement(vitPanel.attackTotalDisplay);
        colorFields.addElement(vitPanel.rangeTotalDisplay);
        colorFields.addElement(vitPanel.armorTotalDisplay);
        colorFields.addElement(vitPanel.fortTotalDisplay);
        colorFields.addElement(vitPanel.reflexTotalDisplay);
        colorFields.addElement(vitPanel.willTotalDisplay);
        colorFields.addElement(vitPanel.attackResultField);
        colorFields.addElement(weaponsPanel.damageTotalOne);
        colorFields.addElement(weaponsPanel.damageTotalTwo);
        colorFields.addElement(weaponsPanel.rollTotalTwo);
        colorFields.addElement(skillsPanel.rollResultField);
        footerField.setEnabled(false);
        footerField.setBorder(BorderFactory.createEtchedBorder());
        footerField.addKeyListener(this);
        contentPane = (JPanel)getContentPane();
        contentPane.setLayout(layout);
        // The window is fixed at 730 by 570 and cannot be resized.
        setResizable(false);
        setSize(new Dimension(730, 570));
        setTitle("");
        vitPanel.setLayout(null);
        new TitledBorder("");
        tabs.setTabPlacement(JTabbedPane.LEFT);
        // Custom TabTitle headers are used unless running on macOS with a look and feel other than
        // the one named in the check, where plain text titles are used instead.
        int useDefaultTab = 1;
        if ((MRJAdapter.mrjVersion != -1.0F) &&
                (!UIManager.getLookAndFeel().getName().
                 equalsIgnoreCase("JGoodies Plastic")))
        {
            useDefaultTab = 0;
        }
        // Style 1 is bold.
        tabs.setFont(new Font("Times", 1, 10));
        tabs.addMouseListener(new TabListener(this));
        // The tab order fixes the index each character stores in selectedTab, so reordering the
        // tabs changes which tab a stored index reopens.
        if (useDefaultTab != 0)
        {
            TabTitle titleheat = new TabTitle(tabs, "VIT");
            tabs.addTab(null, titleheat, vitPanel);
            TabTitle titleheat1 = new TabTitle(tabs, "ABILITIES");
            tabs.addTab(null, titleheat1, abilitiesPanel);
            TabTitle titleheat2 = new TabTitle(tabs, "SKILL");
            tabs.addTab(null, titleheat2, skillsPanel);
            TabTitle titleheat3 = new TabTitle(tabs, "FEAT");
            tabs.addTab(null, titleheat3, featsPanel);
            TabTitle titleheat4 = new TabTitle(tabs, "WEAPON");
            tabs.addTab(null, titleheat4, weaponsPanel);
            TabTitle titleheat5 = new TabTitle(tabs, "ARMOR");
            tabs.addTab(null, titleheat5, armorPanel);
            TabTitle titleheat6 = new TabTitle(tabs, "INV");
            tabs.addTab(null, titleheat6, inventoryPanel);
            TabTitle titleheat7 = new TabTitle(tabs, "PSI");
            tabs.addTab(null, titleheat7, psiPanel);
            TabTitle titleheat8 = new TabTitle(tabs, "SPELL");
            tabs.addTab(null, titleheat8, spellsPanel);
        }
        else
        {
            tabs.add(vitPanel, "VIT");
            tabs.add(abilitiesPanel, "ABILITIES");
            tabs.add(skillsPanel, "SKILL");
            tabs.add(featsPanel, "FEAT");
            tabs.add(weaponsPanel, "WEAPON");
            tabs.add(armorPanel, "ARMOR");
            tabs.add(inventoryPanel, "INV");
            tabs.add(psiPanel, "PSI");
            tabs.add(spellsPanel, "SPELL");
        }
        contentPane.add(footerField, "South");
        setJMenuBar(characterMenuBar);
        // closing is handled in processWindowEvent
        addWindowListener(new WindowAdapter()
        {
            public final void windowClosing(WindowEvent event)
            {
            }
        });
        contentPane.add(tabs, "Center");
        // Each window move stores the position in the current character, and refreshAll uses it to
        // place the window when that character is shown again.
        addComponentListener(new ComponentAdapter()
        {
            public final void componentMoved(ComponentEvent e)
            {
                MainWindow.this.saveWindowPosition();
            }
        });
        initializing = false;
        // Tab order inside each panel comes from that panel's own Vector of components; a
        // component missing from the Vector, or a tab with no Vector, gets null.
        setFocusTraversalPolicy(new FocusTraversalPolicy()
        {
            public final Component getComponentAfter(Container container, Component component)
            {
                Vector components = null;
                if (tabs.getSelectedComponent() == vitPanel)
                {
                    components = vitPanel.inputComponents;
                }
                else if (tabs.getSelectedComponent() == weaponsPanel)
                {
                    components = weaponsPanel.editableComponents;
                }
                else if (tabs.getSelectedComponent() == spellsPanel)
                {
                    components = spellsPanel.focusables;
                }
                else if (tabs.getSelectedComponent() == skillsPanel)
                {
                    components = skillsPanel.focusableControls;
                }
                else if (tabs.getSelectedComponent() == psiPanel)
                {
                    components = psiPanel.allPowerLists;
                }
                else if (tabs.getSelectedComponent() == inventoryPanel)
                {
                    components = inventoryPanel.focusableFields;
                }
                else if (tabs.getSelectedComponent() == featsPanel)
                {
                    components = featsPanel.focusOrder;
                }
                else if (tabs.getSelectedComponent() == abilitiesPanel)
                {
                    components = abilitiesPanel.enabledComponents;
                }
                else if (tabs.getSelectedComponent() == armorPanel)
                {
                    components = armorPanel.controls;
                }
                if (components == null)
                {
                    return null;
                }
                for (int i = 0; i < components.size(); i++)
                {
                    Component c = (Component)components.elementAt(i);
                    if (c == component)
                    {
                        // Past the last entry, focus wraps to getFirstComponent's fixed field for
                        // the tab, which need not be the Vector's first entry.
                        if (i == (components.size() - 1))
                        {
                            return getFirstComponent(container);
                        }
                        return (Component)components.elementAt(i + 1);
                    }
                }
                return null;
            }

            public final Component getComponentBefore(Container container, Component component)
            {
                Vector components = null;
                if (tabs.getSelectedComponent() == vitPanel)
                {
                    components = vitPanel.inputComponents;
                }
                else if (tabs.getSelectedComponent() == weaponsPanel)
                {
                    components = weaponsPanel.editableComponents;
                }
                else if (tabs.getSelectedComponent() == spellsPanel)
                {
                    components = spellsPanel.focusables;
                }
                else if (tabs.getSelectedComponent() == skillsPanel)
                {
                    components = skillsPanel.focusableControls;
                }
                else if (tabs.getSelectedComponent() == psiPanel)
                {
                    components = psiPanel.allPowerLists;
                }
                else if (tabs.getSelectedComponent() == inventoryPanel)
                {
                    components = inventoryPanel.focusableFields;
                }
                else if (tabs.getSelectedComponent() == featsPanel)
                {
                    components = featsPanel.focusOrder;
                }
                else if (tabs.getSelectedComponent() == abilitiesPanel)
                {
                    components = abilitiesPanel.enabledComponents;
                }
                else if (tabs.getSelectedComponent() == armorPanel)
                {
                    components = armorPanel.controls;
                }
                if (components == null)
                {
                    return null;
                }
                for (int i = 0; i < components.size(); i++)
                {
                    Component c = (Component)components.elementAt(i);
                    if (c == component)
                    {
                        // Before the first entry, focus wraps to getLastComponent's fixed field
                        // for the tab.
                        if (i == 0)
                        {
                            return getLastComponent(container);
                        }
                        return (Component)components.elementAt(i - 1);
                    }
                }
                return null;
            }

            // Each tab's first, last and default component is a fixed field named here, separate
            // from the Vectors used above.
            public final Component getFirstComponent(Container container)
            {
                if (tabs.getSelectedComponent() == vitPanel)
                {
                    return vitPanel.nameField;
                }
                if (tabs.getSelectedComponent() == weaponsPanel)
                {
                    return weaponsPanel.nameField;
                }
                if (tabs.getSelectedComponent() == spellsPanel)
                {
                    return spellsPanel.classCombo;
                }
                if (tabs.getSelectedComponent() == skillsPanel)
                {
                    return skillsPanel.skillNameField;
                }
                if (tabs.getSelectedComponent() == psiPanel)
                {
                    return psiPanel.nameField;
                }
                if (tabs.getSelectedComponent() == inventoryPanel)
                {
                    return inventoryPanel.itemNameField;
                }
                if (tabs.getSelectedComponent() == featsPanel)
                {
                    return featsPanel.nameField;
                }
                if (tabs.getSelectedComponent() == abilitiesPanel)
                {
                    return abilitiesPanel.nameField;
                }
                if (tabs.getSelectedComponent() == armorPanel)
                {
                    return armorPanel.nameField;
                }
                return null;
            }

            public final Component getLastComponent(Container container)
            {
                if (tabs.getSelectedComponent() == vitPanel)
                {
                    return vitPanel.notesArea;
                }
                if (tabs.getSelectedComponent() == weaponsPanel)
                {
                    return weaponsPanel.damageEntry;
                }
                if (tabs.getSelectedComponent() == spellsPanel)
                {
                    return spellsPanel.descriptionField;
                }
                if (tabs.getSelectedComponent() == skillsPanel)
                {
                    return skillsPanel.miscValue3;
                }
                if (tabs.getSelectedComponent() == psiPanel)
                {
                    return psiPanel.notesArea;
                }
                if (tabs.getSelectedComponent() == inventoryPanel)
                {
                    return inventoryPanel.lastField;
                }
                if (tabs.getSelectedComponent() == featsPanel)
                {
                    return featsPanel.notesField;
                }
                if (tabs.getSelectedComponent() == abilitiesPanel)
                {
                    return abilitiesPanel.notesArea;
                }
                if (tabs.getSelectedComponent() == armorPanel)
                {
                    return armorPanel.modifierBox;
                }
                return null;
            }

            public final Component getDefaultComponent(Container container)
            {
                if (tabs.getSelectedComponent() == vitPanel)
                {
                    return vitPanel.nameField;
                }
                if (tabs.getSelectedComponent() == weaponsPanel)
                {
                    return weaponsPanel.nameField;
                }
                if (tabs.getSelectedComponent() == spellsPanel)
                {
                    return spellsPanel.classCombo;
                }
                if (tabs.getSelectedComponent() == skillsPanel)
                {
                    return skillsPanel.skillNameField;
                }
                if (tabs.getSelectedComponent() == psiPanel)
                {
                    return psiPanel.nameField;
                }
                if (tabs.getSelectedComponent() == inventoryPanel)
                {
                    return inventoryPanel.itemNameField;
                }
                if (tabs.getSelectedComponent() == featsPanel)
                {
                    return featsPanel.nameField;
                }
                if (tabs.getSelectedComponent() == abilitiesPanel)
                {
                    return abilitiesPanel.nameField;
                }
                if (tabs.getSelectedComponent() == armorPanel)
                {
                    return armorPanel.nameField;
                }
                return null;
            }
        });
        // The register menu appears only while unregistered, and register removes it on success.
        if (!isRegistered())
        {
            characterMenuBar.add(characterMenuBar.registerMenu);
        }
    }

    public final void keyPressed(KeyEvent event)
    {
    }

    /** Stores the footer text in the current character. */
    public final void keyReleased(KeyEvent event)
    {
        // Runs on every key release, so the character's text follows the field as it is typed;
        // with no character open it goes into a throwaway object.
        CharacterData d = getCurrentCharacter();
        if (event.getSource() == footerField)
        {
            d.nemesis = footerField.getText();
        }
    }

    public final void keyTyped(KeyEvent event)
    {
    }

    /**
     * Refills the panels from the current character, then rebuilds the auxiliary windows. Each
     * restore method disposes its old window and reopens it at the stored position when the
     * character's flag is set, so windows follow the character.
     */
    final void refreshAll()
    {
        if (initializing)
        {
            return;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()) == null)
        {
            (data = new CharacterData()).characterName = "";
        }
        inventoryPanel.clearItemList();
        inventoryPanel.refreshItemTable();
        inventoryPanel.reloadItems();
        inventoryPanel.refreshTotals();
        weaponsPanel.refreshWeaponList();
        weaponsPanel.loadWeaponDetails();
        armorPanel.populateList();
        // The first armor is selected when any exist, and populate and the slot refreshes run
        // after that selection.
        if (data.armorInventory.size() > 0)
        {
            armorPanel.armorList.setSelectedIndex(0);
        }
        armorPanel.populate();
        armorPanel.refreshAllSlots();
        armorPanel.refreshSlots();
        refreshCharacterFields();
        setTitle(data.characterName);
        // The feats list keeps its selection through a rebuild, but not another character's row.
        if (data != shownCharacter)
        {
            featsPanel.featList.clearSelection();
        }
        shownCharacter = data;
        featsPanel.refreshFeatList();
        featsPanel.showSelectedFeat();
        // The spell and psionic caches are set to null so the reload calls rebuild them for this
        // character.
        spellsPanel.filteredSpells = null;
        spellsPanel.spellsByClass = null;
        spellsPanel.classKeys = null;
        spellsPanel.reloadSpellClasses();
        spellsPanel.updateDomainLabels();
        spellsPanel.updateFilteredSpells();
        spellsPanel.refreshSpellList();
        psiPanel.filteredPowers = null;
        psiPanel.powerLists = null;
        psiPanel.classNames = null;
        psiPanel.reloadClasses();
        psiPanel.rebuildFilteredList();
        psiPanel.refreshList();
        abilitiesPanel.refreshFeatureList();
        skillsPanel.reloadSkillList();
        skillsPanel.loadSelectedSkill();
        restoreRollWindow();
        restoreBookWindow();
        restoreStatsWindow();
        restoreDetailWindow();
        restoreInitiativeWindow();
        restoreCharSheet();
        restoreToolWindow();
        restoreSpellListWindow();
        // The initiative tracker keeps no flag, so it is only closed; its menu item builds it
        // again on the newly selected character's list.
        if (auxPanel != null)
        {
            auxPanel.dispose();
            auxPanel = null;
        }
        refreshFieldColors();
        vitPanel.refreshCheckPenalty();
        // The window moves to the stored position only when a character is open, so a throwaway
        // blank character never repositions it.
        if (hasCharacters())
        {
            setLocation(data.mainX, data.mainY);
        }
        toFront();
    }

    /**
     * Always disposes any open battle window, then rebuilds it at frame1X and frame1Y only if this
     * character had it visible.
     */
    private void restoreStatsWindow()
    {
        if (statsWindow != null)
        {
            statsWindow.dispose();
            statsWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame1Visible)
        {
            statsWindow = new BattleFrame(this);
            statsWindow.refreshAttackList();
            statsWindow.setLocation(data.frame1X, data.frame1Y);
            statsWindow.show();
        }
    }

    /**
     * Rebuilds the condition list as "None", one entry per RollRecord, then "Edit". Zero F, R and
     * W values are left out: a record named Bless with index 2, no rolls and total 5 reads "Bless
     * F:2 W:5".
     */
    final void refreshSpellCombo()
    {
        vitPanel.conditionCombo.removeAllItems();
        vitPanel.conditionCombo.addItem("None");
        CharacterData data;
        Vector levels = (data = getCurrentCharacter()).conditions;
        for (int i = 0; i < levels.size(); i++)
        {
            RollRecord a = (RollRecord)levels.elementAt(i);
            vitPanel.conditionCombo.addItem(a.getName() +
                                            (a.getIndex() == 0 ? "" : " F:" + a.getIndex()) +
                                            (a.getRolls() == 0 ? "" : " R:" + a.getRolls()) +
                                            (a.getTotal() == 0 ? "" : " W:" + a.getTotal()));
        }
        vitPanel.conditionCombo.addItem("Edit");
        // A stored index is used only if it falls before the Edit entry; with two records the
        // items are None, two records and Edit, so index 3 falls back to None.
        if (data.conditionalIndex < vitPanel.conditionCombo.getItemCount() - 1)
        {
            vitPanel.conditionCombo.setSelectedIndex(data.conditionalIndex);
            return;
        }
        vitPanel.conditionCombo.setSelectedIndex(0);
    }

    /**
     * Same pattern as restoreStatsWindow, keyed by frame2Visible; the dialog is given the current
     * character.
     */
    private void restoreDetailWindow()
    {
        if (detailWindow != null)
        {
            detailWindow.dispose();
            detailWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame2Visible)
        {
            detailWindow = new CustomDiceDialog(data, this);
            detailWindow.setLocation(data.frame2X, data.frame2Y);
            detailWindow.show();
        }
    }

    /**
     * Redraws the Fortitude save: misc is sumFortBonus plus the selected item's bonus, the
     * character's fortMisc text and the temp field reset to "0", and the total adds the same item
     * bonus to computeFortitude.
     */
    final void refreshEncumbrance()
    {
        CharacterData data = getCurrentCharacter();
        vitPanel.fortMiscField.setText(data.sumFortBonus() +
                                    vitPanel.getSelectedItemBonus() + "");
        data.fortMisc = "0";
        vitPanel.fortTempField.setText("0");
        vitPanel.fortTotalDisplay.setText(data.computeFortitude() +
                                     vitPanel.getSelectedItemBonus() +
                                     "");
    }

    /**
     * The grapple window follows frame7Visible and its stored position.
     */
    private void restoreToolWindow()
    {
        if (toolWindow != null)
        {
            toolWindow.dispose();
            toolWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame7Visible)
        {
            toolWindow = new GrappleToolFrame(this);
            toolWindow.setLocation(data.frame7X, data.frame7Y);
            toolWindow.show();
        }
    }

    /**
     * The jump window reloads its saved state before showing and, unlike showRollWindow, keeps the
     * stored position instead of being centred.
     */
    private void restoreRollWindow()
    {
        if (rollWindow != null)
        {
            rollWindow.dispose();
            rollWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame5Visible)
        {
            rollWindow = new JumpCalculator(this);
            rollWindow.setLocation(data.frame5X,
                                   data.frame5Y);
            rollWindow.loadState();
            rollWindow.show();
        }
    }

    /**
     * Lists each non-empty class with its level, one per line. Example: Fighter at 3 and Rogue at
     * 2 give "Fighter (3)" then "Rogue (2)". If class1 is empty but a later class is not, the text
     * starts with a line break.
     */
    final void refreshTitleText()
    {
        String text = new String();
        CharacterData data;
        if ((data = getCurrentCharacter()).class1.length() > 0)
        {
            text = text + data.class1 + " (" + data.level1 +
                   ")";
        }
        if (data.class2.length() > 0)
        {
            text = text + "\n" + data.class2 + " (" +
                   data.level2 + ")";
        }
        if (data.class3.length() > 0)
        {
            text = text + "\n" + data.class3 + " (" +
                   data.level3 + ")";
        }
        if (data.class4.length() > 0)
        {
            text = text + "\n" + data.class4 + " (" +
                   data.level4 + ")";
        }
        vitPanel.infoArea.setText(text);
        // Caret at 0 keeps the first line in view.
        vitPanel.infoArea.setCaretPosition(0);
    }

    /**
     * pack lays the window out first, then the stored width and height replace its packed size.
     */
    private void restoreSpellListWindow()
    {
        if (spellListWindow != null)
        {
            spellListWindow.dispose();
            spellListWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame3Visible)
        {
            spellListWindow = new ModifiersToolWindow(this);
            spellListWindow.setLocation(data.frame3X,
                                        data.frame3Y);
            spellListWindow.pack();
            spellListWindow.setSize(data.frame3Width, data.frame3Height);
            spellListWindow.show();
        }
    }

    private void refreshWindow()
    {
        refreshAll();
    }

    private void restoreCharSheet()
    {
        if (charSheetWindow != null)
        {
            charSheetWindow.dispose();
            charSheetWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame8Visible)
        {
            charSheetWindow = new NotesFrame(this);
            charSheetWindow.setLocation(data.frame8X,
                                        data.frame8Y);
            charSheetWindow.pack();
            charSheetWindow.setSize(data.frame8Width, data.frame8Height);
            charSheetWindow.show();
        }
    }

    /**
     * Redraws the Reflex save the way refreshEncumbrance redraws Fortitude, using sumReflexBonus
     * and the selected item's check value; reflexMisc is reset to "0".
     */
    final void refreshHealth()
    {
        CharacterData data = getCurrentCharacter();
        vitPanel.reflexModField.setText(data.sumReflexBonus() +
                                   vitPanel.getSelectedItemCheck() + "");
        data.reflexMisc = "0";
        vitPanel.reflexTempField.setText("0");
        vitPanel.reflexTotalDisplay.setText(data.computeReflex() +
                                     vitPanel.getSelectedItemCheck() + "");
    }

    /**
     * The spell-slot window takes all four stored bounds at once.
     */
    private void restoreBookWindow()
    {
        if (bookWindow != null)
        {
            bookWindow.dispose();
            bookWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame4Visible)
        {
            bookWindow = new SpellSlotsFrame(this);
            bookWindow.setBounds(data.frame4X,
                                 data.frame4Y,
                                 data.frame4Width,
                                 data.frame4Height);
            bookWindow.setVisible(true);
        }
    }

    /**
     * The creature editor follows frame6Visible and its stored position.
     */
    private void restoreInitiativeWindow()
    {
        if (initiativeWindow != null)
        {
            initiativeWindow.dispose();
            initiativeWindow = null;
        }
        CharacterData data;
        if ((data = getCurrentCharacter()).frame6Visible)
        {
            initiativeWindow = new CreatureEditor(this);
            initiativeWindow.setLocation(data.frame6X,
                                         data.frame6Y);
            initiativeWindow.show();
        }
    }

    /**
     * Writes the current character's stored values into the VIT, inventory, psionic and armor
     * fields. Field names do not always match their source, so check here which CharacterData
     * value a field shows; for example speedBaseField shows lightSpeed and armorMaxDexField shows
     * heavySpeed.
     */
    private void refreshCharacterFields()
    {
        CharacterData data = getCurrentCharacter();
        vitPanel.nameField.setText(data.characterName);
        refreshTitleText();
        vitPanel.willEpicField.setText(data.getSaveBonus() + "");
        vitPanel.reflexEpicField.setText(data.getSaveBonus() + "");
        vitPanel.fortEpicField.setText(data.getSaveBonus() + "");
        vitPanel.meleeEpicField.setText(data.getAttackBonus() + "");
        vitPanel.rangeEpicField.setText(data.getAttackBonus() + "");
        updatingUi = true;
        // Alignment combos match ignoring case and keep scanning, so a repeated name selects its
        // last occurrence; with no match the previous selection stays. The size loop below stops
        // at its first match.
        for (int i = 0; i < vitPanel.orderCombo.getItemCount(); i++)
        {
            String name;
            if ((name = (String)vitPanel.orderCombo.getItemAt(i)).
                    equalsIgnoreCase(data.getGoodAxis()))
            {
                vitPanel.orderCombo.setSelectedIndex(i);
            }
        }
        for (int i = 0; i < vitPanel.moralCombo.getItemCount(); i++)
        {
            String name;
            if ((name = (String)vitPanel.moralCombo.getItemAt(i)).
                    equalsIgnoreCase(data.getLawAxis()))
            {
                vitPanel.moralCombo.setSelectedIndex(i);
            }
        }
        vitPanel.conditionCombo.removeAllItems();
        refreshSpellCombo();
        vitPanel.classField.setText(data.specialNote);
        footerField.setText(data.nemesis);
        vitPanel.experienceField.setText(data.experience + "");
        vitPanel.hpField.setText(data.hitPoints + "");
        vitPanel.tempField.setText(data.tempHp + "");
        vitPanel.maxHpField.setText(data.maxHitPoints + "");
        vitPanel.tempHpField.setText(data.nonlethalDamage + "");
        vitPanel.genderField.setText(data.gender);
        vitPanel.deityField.setText(data.deity);
        vitPanel.armorSizeField.setText(data.sizeModifier() + "");
        vitPanel.penaltyEffectsBox.setSelected(data.applyArmorPenalty);
        vitPanel.autoFigureBox.setSelected(data.autoArmorCheck);
        // With automatic armor check the penalty field is read-only and light gray.
        vitPanel.checkPenaltyField.setEditable(!data.autoArmorCheck);
        vitPanel.checkPenaltyField.setBackground(data.autoArmorCheck ?
                                                 Color.LIGHT_GRAY :
                                                 Color.WHITE);
        psiPanel.currentPtsField.setText(data.getBonusSpellsValue() +
                                         "");
        psiPanel.maxPtsField.setText(data.getBonusSpellsAltValue() + "");
        psiPanel.disciplineComboBox.setSelectedItem(data.
                getPsionicDiscipline());
        for (int i = 0; i < vitPanel.sizeCombo.getItemCount(); i++)
        {
            String name;
            if ((name = (String)vitPanel.sizeCombo.getItemAt(i)).
                    equalsIgnoreCase(data.getSize()))
            {
                vitPanel.sizeCombo.setSelectedIndex(i);
                break;
            }
        }
        vitPanel.charismaScoreField.setText(Integer.toString(data.getCharismaTotal()));
        vitPanel.dexScoreField.setText(Integer.toString(data.getDexTotal()));
        vitPanel.intScoreField.setText(Integer.toString(data.getIntTotal()));
        vitPanel.wisScoreField.setText(Integer.toString(data.getWisTotal()));
        vitPanel.strScoreField.setText(Integer.toString(data.getStrTotal()));
        vitPanel.conScoreField.setText(Integer.toString(data.getConTotal()));
        vitPanel.armorMiscField.setText(Integer.toString(data.sumAcBonus()));
        vitPanel.logArea.setText(data.languages);
        vitPanel.logArea.setCaretPosition(0);
        vitPanel.notesArea.setText(data.notesText);
        vitPanel.notesArea.setCaretPosition(0);
        vitPanel.conModField.setText(data.getConMod() + "");
        vitPanel.fortConField.setText(data.getConMod() + "");
        vitPanel.dexModField.setText(data.getDexMod() + "");
        // applyCheck mirrors useEquippedArmor, which refreshSkillsSummary reads next.
        armorPanel.applyCheck.setSelected(data.useEquippedArmor);
        refreshSkillsSummary();
        vitPanel.refreshCheckPenalty();
        vitPanel.reflexDexField.setText(data.getDexMod() + "");
        vitPanel.rangeDexField.setText(data.getDexMod() + "");
        vitPanel.initiativeDexField.setText(data.getDexMod() + "");
        vitPanel.charismaModField.setText(data.getCharismaMod() + "");
        vitPanel.intModField.setText(data.getIntMod() + "");
        vitPanel.willWisField.setText(data.getWisMod() + "");
        vitPanel.strModField.setText(data.getStrMod() + "");
        vitPanel.strTotalField.setText(data.getStrMod() + "");
        vitPanel.wisModField.setText(data.getWisMod() + "");
        vitPanel.fortBaseField.setText(data.baseFort + "");
        vitPanel.fortMiscField.setText(data.sumFortBonus() +
                                    vitPanel.getSelectedItemBonus() + "");
        vitPanel.willBaseField.setText(data.baseWill + "");
        vitPanel.willModField.setText(data.sumWillBonus() +
                                    vitPanel.getSelectedItemDamage() + "");
        vitPanel.reflexBaseField.setText(data.baseReflex + "");
        vitPanel.reflexModField.setText(data.sumReflexBonus() +
                                   vitPanel.getSelectedItemCheck() + "");
        vitPanel.meleeAttackField.setText(data.baseAttack + "");
        vitPanel.meleeMiscField.setText(data.sumAttackBonus() + "");
        vitPanel.attackTotalDisplay.setText(data.computeMeleeAttack() +
                "");
        vitPanel.rangeBaseField.setText(data.baseAttack + "");
        vitPanel.rangeMiscField.setText(data.sumAttackBonus() + "");
        vitPanel.rangeTotalDisplay.setText(data.computeRangedAttack() + "");
        vitPanel.initiativeMiscField.setText(data.initiativeBonus + "");
        inventoryPanel.totalWeightField.setText(data.computeCarriedWeight() + "");
        inventoryPanel.silverField.setText(data.getSilver() + "");
        inventoryPanel.goldField.setText(Integer.toString(data.
                getGold()));
        inventoryPanel.copperField.setText(Integer.toString(data.
                getCopper()));
        // Only a coinWeightMode of exactly 1 checks the box.
        if (data.coinWeightMode == 1)
        {
            inventoryPanel.encumberedBox.setSelected(true);
        }
        else
        {
            inventoryPanel.encumberedBox.setSelected(false);
        }
        vitPanel.speedBaseField.setText(Integer.toString(data.
                lightSpeed));
        vitPanel.speedField.setText(Integer.toString(data.mediumSpeed));
        vitPanel.armorMaxDexField.setText(Integer.toString(data.heavySpeed));
        // The three lift fields are the light, medium and heavy loads for the Strength total, each
        // adjusted for size.
        vitPanel.liftOverheadField.setText(data.adjustForSize((double)
                CarryingCapacity.lightLoad(data.getStrTotal())) + "");
        vitPanel.liftOffGroundField.setText(data.adjustForSize(
                (double)CarryingCapacity.mediumLoad(data.
                getStrTotal())) + "");
        vitPanel.liftDragField.setText(data.adjustForSize((double)
                CarryingCapacity.heavyLoad(data.getStrTotal())) + "");
        vitPanel.weightField.setText(Double.toString(data.
                                        computeCarriedWeight()));
        vitPanel.damageResistField.setText(data.getCarryBonus() + "");
        vitPanel.reductionField.setText(data.getSkillNotes());
        vitPanel.acidResistField.setText(data.getHpRoll() + "");
        vitPanel.coldResistField.setText(data.getExtraLevel() + "");
        vitPanel.electricResistField.setText(data.getWeightAdjust() +
                                          "");
        vitPanel.fireResistField.setText(data.getFatigueLevel() +
                                          "");
        vitPanel.spellResistField.setText(data.getPsiPoints() +
                                        "");
        vitPanel.refreshAttackSeries();
        updatingUi = false;
    }

    /**
     * Redraws the Will save: misc adds the selected item's damage value to sumWillBonus, and
     * willMisc and the temp field are reset to "0".
     */
    final void refreshMoney()
    {
        CharacterData data = getCurrentCharacter();
        vitPanel.willModField.setText(data.sumWillBonus() +
                                    vitPanel.getSelectedItemDamage() + "");
        data.willMisc = "0";
        vitPanel.willTempField.setText("0");
        vitPanel.willTotalDisplay.setText(data.computeWill() +
                                     vitPanel.getSelectedItemDamage() +
                                     "");
    }

    /**
     * Loads a character from the given file, or asks for one when file is null, and adds it as the
     * selected tab. The newer loader is tried first and the older one only when it returns null.
     */
    public final void openFile(File file)
    {
        FileDialog fd;
        (fd = new FileDialog(this, "Load Character", FileDialog.LOAD)).setFilenameFilter(new CharacterFileFilter());
        File target;
        if (file == null)
        {
            try
            {
                fd.show();
                try
                {
                    // A cancelled dialog gives a null file name, so this call throws and the catch
                    // returns without loading.
                    if (fd.getFile().equals(null))
                    {
                        return;
                    }
                }
                catch (Exception ex)
                {
                    return;
                }
                String path = fd.getDirectory() + fd.getFile();
                // A chosen name that does not exist is created as an empty file and then handed to
                // the loaders.
                if (!(target = new File(path)).exists())
                {
                    target.createNewFile();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, ex.toString());
                return;
            }
        }
        else
        {
            target = file;
        }
        setCursor(Cursor.getPredefinedCursor(3));
        try
        {
            CharacterData data;
            if (((data = CharacterLoader2.loadCharacter(target)) == null) &&
                    ((data = CharacterLoader.loadCharacter(target)) == null))
            {
                JOptionPane.showMessageDialog(null,
                                              "There was a problem opening your file.");
                setCursor(Cursor.getPredefinedCursor(0));
                return;
            }
            if (characterMenuBar.charactersMenu.getItemCount() == 1)
            {
                setControlsEnabled();
            }
            vitPanel.requestFocus();
            if (statsWindow != null)
            {
                statsWindow.meleePanel.requestFocus();
            }
            CharacterTab tab;
            (tab = new CharacterTab(data.characterName)).
            setCharacter(data);
            ((MainMenuBar)getJMenuBar()).openFile(target);
            // a file that is already open gets an empty path
            if (isFileOpen(target))
            {
                // The check runs before the new tab joins the menu, so it compares only with tabs
                // already open; with an empty path the duplicate is saved through SAVE_AS.
                target = new File("");
            }
            tab.setFile(target);
            tab.addActionListener(new ActionListener()
            {
                public final void actionPerformed(ActionEvent e)
                {
                    MainWindow.this.refreshAfterSelection();
                }
            });
            characters.add(tab);
            characters.setSelected(tab.getModel(), true);
            characterMenuBar.charactersMenu.add(tab);
            refreshWindow();
            refreshDisplayFields();
            setControlsEnabled();
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Splits a power list into pages: a titled first page of up to nine entries, then pages of
     * ten, then one page for any remainder. Example: 25 powers give pages of 9, 10 and 6. Each
     * page is an off-screen window painted as the sheets are in printCharacter.
     */
    private void printListings(Vector list, Book book, PageFormat format,
                               String title)
    {
        CharacterData data = getCurrentCharacter();
        Vector newList = new Vector();
        PrintListPage pp = null;
        PrintListPage2 pp2 = null;
        for (int i = 0; i < list.size(); i++)
        {
            newList.addElement((Power)list.elementAt(i));
            // the first page takes up to nine entries, later pages ten
            if (i == 8 || i < 8 && i == list.size() - 1)
            {
                (pp = new PrintListPage(data)).showEntries(newList, title);
                pp.setLocation(20000, 20000);
                final PrintListPage page = pp;
                book.append(new Printable()
                {
                    JWindow window;

                    {
                        window = (JWindow)page;
                    }

                    public final int print(Graphics g, PageFormat pageFormat, int index)
                    {
                        Graphics2D g2;
                        (g2 = (Graphics2D)g).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                        double h = pageFormat.getImageableHeight() / window.getHeight();
                        g2.scale(pageFormat.getImageableWidth() / window.getWidth(), h);
                        window.show();
                        window.paint(g2);
                        return 0;
                    }
                }, format);
                pp.dispose();
                // Resetting the batch keeps the ten-entry check below false for this pass.
                newList = new Vector();
            }
            if ((newList.size() > 0) && (newList.size() % 10 == 0))
            {
                (pp2 = new PrintListPage2(data)).showEntries(newList);
                pp2.setLocation(20000, 20000);
                final PrintListPage2 page = pp2;
                book.append(new Printable()
                {
                    JWindow window;

                    {
                        window = (JWindow)page;
                    }

                    public final int print(Graphics g, PageFormat pageFormat, int index)
                    {
                        Graphics2D g2;
                        (g2 = (Graphics2D)g).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                        double h = pageFormat.getImageableHeight() / window.getHeight();
                        g2.scale(pageFormat.getImageableWidth() / window.getWidth(), h);
                        window.show();
                        window.paint(g2);
                        return 0;
                    }
                }, format);
                pp2.dispose();
                newList = new Vector();
            }
        }
        // Remainder page for the entries after the last full page of ten.
        if (newList.size() > 0)
        {
            (pp2 = new PrintListPage2(data)).showEntries(newList);
            pp2.setLocation(20000, 20000);
            final PrintListPage2 page = pp2;
            book.append(new Printable()
            {
                JWindow window;

                {
                    window = (JWindow)page;
                }

                public final int print(Graphics g, PageFormat pageFormat, int index)
                {
                    Graphics2D g2;
                    (g2 = (Graphics2D)g).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                    double h = pageFormat.getImageableHeight() / window.getHeight();
                    g2.scale(pageFormat.getImageableWidth() / window.getWidth(), h);
                    window.show();
                    window.paint(g2);
                    return 0;
                }
            }, format);
            pp2.dispose();
            newList = new Vector();
        }
        if (pp != null)
        {
            pp.dispose();
        }
        if (pp2 != null)
        {
            pp2.dispose();
        }
    }

    /**
     * Same paging as printListings, for spells, but the first page holds up to eight entries.
     * Example: 20 spells give pages of 8, 10 and 2.
     */
    private void printEntries(Vector list, Book book, PageFormat format,
                              String title)
    {
        CharacterData data = getCurrentCharacter();
        Vector newList = new Vector();
        EntryPage pp = null;
        EntryPage2 pp2 = null;
        for (int i = 0; i < list.size(); i++)
        {
            newList.addElement((Spell)list.elementAt(i));
            // the first page takes up to eight entries, later pages ten
            if (i == 7 || i < 7 && i == list.size() - 1)
            {
                (pp = new EntryPage(data, title)).showSpell(newList, title);
                pp.setLocation(20000, 20000);
                final EntryPage page = pp;
                book.append(new Printable()
                {
                    JWindow window;

                    {
                        window = (JWindow)page;
                    }

                    public final int print(Graphics g, PageFormat pageFormat, int index)
                    {
                        Graphics2D g2;
                        (g2 = (Graphics2D)g).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                        double h = pageFormat.getImageableHeight() / window.getHeight();
                        g2.scale(pageFormat.getImageableWidth() / window.getWidth(), h);
                        window.show();
                        window.paint(g2);
                        return 0;
                    }
                }, format);
                pp.dispose();
                newList = new Vector();
            }
            if ((newList.size() > 0) && (newList.size() % 10 == 0))
            {
                (pp2 = new EntryPage2(data)).showSpells(newList);
                pp2.setLocation(20000, 20000);
                final EntryPage2 page = pp2;
                book.append(new Printable()
                {
                    JWindow window;

                    {
                        window = (JWindow)page;
                    }

                    public final int print(Graphics g, PageFormat pageFormat, int index)
                    {
                        Graphics2D g2;
                        (g2 = (Graphics2D)g).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                        double h = pageFormat.getImageableHeight() / window.getHeight();
                        g2.scale(pageFormat.getImageableWidth() / window.getWidth(), h);
                        window.show();
                        window.paint(g2);
                        return 0;
                    }
                }, format);
                pp2.dispose();
                newList = new Vector();
            }
        }
        if (newList.size() > 0)
        {
            (pp2 = new EntryPage2(data)).showSpells(newList);
            pp2.setLocation(20000, 20000);
            final EntryPage2 page = pp2;
            book.append(new Printable()
            {
                JWindow window;

                {
                    window = (JWindow)page;
                }

                public final int print(Graphics g, PageFormat pageFormat, int index)
                {
                    Graphics2D g2;
                    (g2 = (Graphics2D)g).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                    double h = pageFormat.getImageableHeight() / window.getHeight();
                    g2.scale(pageFormat.getImageableWidth() / window.getWidth(), h);
                    window.show();
                    window.paint(g2);
                    return 0;
                }
            }, format);
            pp2.dispose();
            newList = new Vector();
        }
        if (pp != null)
        {
            pp.dispose();
        }
        if (pp2 != null)
        {
            pp2.dispose();
        }
    }

    /**
     * The frame handles the event first; a closing request then goes to quit, and with
     * DO_NOTHING_ON_CLOSE the window stays open unless quit exits.
     */
    protected final void processWindowEvent(WindowEvent event)
    {
        super.processWindowEvent(event);
        if (event.getID() == WindowEvent.WINDOW_CLOSING)
        {
            quit();
        }
    }

    /**
     * Exits at once when no characters are open. Yes saves each character and stays open if any
     * save fails, which includes each save while unregistered; Cancel stays; No or a dismissed
     * dialog exits without saving.
     */
    private void confirmQuit()
    {
        if (characterMenuBar.charactersMenu.getItemCount() == 0)
        {
            System.exit(0);
        }
        int result;
        if ((result = JOptionPane.showConfirmDialog(this,
                "Save before quitting?", "", JOptionPane.YES_NO_CANCEL_OPTION)) ==
                JOptionPane.YES_OPTION)
        {
            if (!saveAllCharacters())
            {
                return;
            }
            System.exit(0);
        }
        else if (result == JOptionPane.CANCEL_OPTION)
        {
            return;
        }
        System.exit(0);
    }

    /**
     * Reapplies the indices stored for the current character after refreshAll has rebuilt the
     * lists; windows that are not open are skipped.
     */
    private void restoreTabSelections()
    {
        CharacterData data = getCurrentCharacter();
        tabs.setSelectedIndex(data.selectedTab);
        skillsPanel.skillList.setSelectedIndex(data.selectedSkill);
        featsPanel.featList.setSelectedIndex(data.selectedFeat);
        // A stored -1 means no row; setRowSelectionInterval would throw on it, as on a row past the
        // end.
        if ((data.selectedGear >= 0) && (data.selectedGear < inventoryPanel.itemTable.getRowCount()))
        {
            inventoryPanel.itemTable.setRowSelectionInterval(data.selectedGear,
                    data.selectedGear);
        }
        spellsPanel.spellList.setSelectedIndex(data.selectedSpell);
        weaponsPanel.weaponList.setSelectedIndex(data.selectedWeapon);
        armorPanel.armorList.setSelectedIndex(data.selectedArmor);
        abilitiesPanel.featureList.setSelectedIndex(data.selectedAbility);
        psiPanel.powerList.setSelectedIndex(data.selectedPower);
        // The note table row is restored only for an index above -1.
        if ((spellListWindow != null) && (data.selectedNote > -1))
        {
            spellListWindow.table.setRowSelectionInterval(data.selectedNote,
                    data.selectedNote);
        }
        if (detailWindow != null)
        {
            detailWindow.selectDie(data.selectedClass);
        }
        if (statsWindow != null)
        {
            statsWindow.selectAttack(data.selectedLevel);
        }
        if (initiativeWindow != null)
        {
            initiativeWindow.creatureList.setSelectedIndex(data.selectedDomain);
        }
    }

    /**
     * Saves tabs in menu order and stops at the first failure, so later tabs stay unsaved; with no
     * tabs open it reports success.
     */
    private boolean saveAllCharacters()
    {
        if (characterMenuBar.charactersMenu.getItemCount() == 0)
        {
            return true;
        }
        for (int i = 0; i < characterMenuBar.charactersMenu.getItemCount(); i++)
        {
            if (!saveCharacter((CharacterTab)characterMenuBar.charactersMenu.getItem(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes into shownCharacter rather than getCurrentCharacter, because by the time a tab click
     * arrives the ButtonGroup has already selected the new character. shownCharacter is set by the
     * first refreshAll, so this must not run before one.
     */
    private void captureTabSelections()
    {
        CharacterData data;
        (data = shownCharacter).selectedTab = tabs.getSelectedIndex();
        data.selectedSkill = skillsPanel.skillList.getSelectedIndex();
        data.selectedFeat = featsPanel.featList.getSelectedIndex();
        data.selectedGear = inventoryPanel.itemTable.getSelectedRow();
        data.selectedSpell = spellsPanel.spellList.getSelectedIndex();
        data.selectedWeapon = weaponsPanel.weaponList.getSelectedIndex();
        if (detailWindow != null)
        {
            data.selectedClass = detailWindow.getSelectedDieIndex();
        }
        if (statsWindow != null)
        {
            data.selectedLevel = statsWindow.getSelectedAttackIndex();
        }
    }

    /**
     * Copies the jump result and the battle window's damage and roll texts into the previously
     * shown character; refreshDisplayFields writes them back when that character is shown again.
     */
    private void captureWindowState()
    {
        CharacterData data = shownCharacter;
        if (rollWindow != null)
        {
            data.jumpResult = rollWindow.getResult();
            data.jumpResult = rollWindow.getResult();
        }
        if (statsWindow != null)
        {
            data.primaryDamageText = statsWindow.getPrimaryDamageText();
            data.offDamageText = statsWindow.getOffDamageText();
            data.rangedDamageText = statsWindow.getRangedDamageText();
            data.primarySingleText = statsWindow.getPrimarySingleText();
            data.primaryRollText = statsWindow.getPrimaryRollText();
            data.offRollText = statsWindow.getOffRollText();
            data.offSingleText = statsWindow.getOffSingleText();
        }
    }

    /**
     * Redraws the armor row. With useEquippedArmor the bonus, check penalty and max dex come from
     * the worn armor and both fields are read-only and gray; otherwise they come from armorBonus
     * and maxDexBonus and stay editable, and the check penalty is blank.
     */
    public final void refreshSkillsSummary()
    {
        CharacterData data;
        if ((data = getCurrentCharacter()).useEquippedArmor)
        {
            vitPanel.armorFieldA.setText(data.getTotalArmorBonus() +
                                         "");
            vitPanel.armorCheckField.setText(data.sumNonproficientPenalty() +
                                             "");
        }
        else
        {
            vitPanel.armorFieldA.setText(Integer.toString(data.
                                                          armorBonus));
            vitPanel.armorCheckField.setText("");
        }
        vitPanel.armorFieldA.setEditable(!data.useEquippedArmor);
        vitPanel.armorFieldA.setBackground(data.useEquippedArmor ?
                                           new Color(220, 220, 220) :
                                           Color.white);
        int current = 0;
        // 30 is shown as an empty field
        if ((current = data.useEquippedArmor ? data.getMaxDexBonus() :
                       data.maxDexBonus) != 30)
        {
            vitPanel.armorBonusField.setText(current + "");
        }
        else
        {
            vitPanel.armorBonusField.setText("");
        }
        // Example: with getDexMod() 3 and no armor worn, a maxDexBonus of 2 shows 12 and a
        // maxDexBonus of 5 shows 13.
        if (current >= data.getDexMod())
        {
            vitPanel.armorClassField.setText((data.getDexMod() + 10) + "");
        }
        else
        {
            vitPanel.armorClassField.setText((current + 10) + "");
        }
        vitPanel.armorBonusField.setEditable(!data.useEquippedArmor);
        vitPanel.armorBonusField.setBackground(data.useEquippedArmor ?
                                               new Color(220, 220, 220) :
                                               Color.white);
        vitPanel.armorTotalDisplay.setText(data.computeArmorClass() + "");
    }

    /**
     * Restores the per-character texts that are not recomputed: save misc texts, last roll
     * results, and the open windows' stored inputs and results.
     */
    private void refreshDisplayFields()
    {
        CharacterData data = getCurrentCharacter();
        vitPanel.initiativeBaseField.setText(data.initiativeMisc);
        // Example: initiativeMisc "2", getDexMod() 3 and initiativeBonus 1 show 6.
        vitPanel.initiativeTotalDisplay.setText(NumberParser.
                parseIntOrZero(data.initiativeMisc) +
                data.getDexMod() +
                data.initiativeBonus + "");
        vitPanel.fortTempField.setText(data.fortMisc);
        vitPanel.fortTotalDisplay.setText(data.computeFortitude() +
                                     vitPanel.getSelectedItemBonus() + "");
        vitPanel.willTempField.setText(data.willMisc);
        vitPanel.willTotalDisplay.setText(data.computeWill() +
                                     vitPanel.getSelectedItemDamage() + "");
        vitPanel.reflexTempField.setText(data.reflexMisc);
        vitPanel.reflexTotalDisplay.setText(data.computeReflex() +
                                     vitPanel.getSelectedItemCheck() + "");
        skillsPanel.rollResultField.setText(data.skillRoll);
        vitPanel.attackResultField.setText(data.abilityRoll);
        weaponsPanel.damageTotalOne.setText(data.lastDamageRollOne);
        weaponsPanel.damageTotalTwo.setText(data.lastDamageRollTwo);
        // Sum of the two stored texts, the selected weapon's bonus and sumSpeedBonus().
        weaponsPanel.rollTotalTwo.setText(NumberParser.
                parseIntOrZero(data.lastDamageRollOne) + weaponsPanel.weaponBonus() +
                                         NumberParser.
                parseIntOrZero(data.lastDamageRollTwo) + data.sumSpeedBonus() +
                                         "");
        if (rollWindow != null)
        {
            rollWindow.setResult(data.jumpResult);
            rollWindow.setSpeed(data.speed);
            rollWindow.setDistance(data.jumpDistance);
            rollWindow.setDc(data.jumpDc);
            rollWindow.setRunFeat(data.jumpRunFeat);
            rollWindow.setJumpType(data.longJump);
            rollWindow.setRunningStart(data.jumpRunningStart);
            rollWindow.updateSkillMod();
        }
        if (statsWindow != null)
        {
            statsWindow.setPrimaryDamageText(data.primaryDamageText);
            statsWindow.setOffDamageText(data.offDamageText);
            statsWindow.setRangedDamageText(data.rangedDamageText);
            statsWindow.setPrimarySingleText(data.primarySingleText);
            statsWindow.setPrimaryRollText(data.primaryRollText);
            statsWindow.setOffRollText(data.offRollText);
            statsWindow.setOffSingleText(data.offSingleText);
        }
        if (bookWindow != null)
        {
            bookWindow.setResultTexts(data.casterLevelRoll,
                                     data.concentrationRoll);
        }
    }

    /**
     * Reads colors 0 to 11 into colorFields by index, so colors needs at least twelve entries; the
     * values are the RGB integers that onColorPick stores.
     */
    private void refreshFieldColors()
    {
        CharacterData data = getCurrentCharacter();
        for (int i = 0; i < 12; i++)
        {
            Color c = new Color(data.colors[i]);
            JTextField field;
            (field = (JTextField)colorFields.elementAt(i)).
            setBackground(c);
        }
    }

    /**
     * Yes opens the generator, Cancel does nothing, and No or a dismissed dialog creates a blank
     * character.
     */
    private void showGeneratorDialog()
    {
        int result;
        if ((result = JOptionPane.showOptionDialog(this,
                "Use character generator?", "Generate character?",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, null, null)) == JOptionPane.CANCEL_OPTION)
        {
            return;
        }
        if (result == JOptionPane.YES_OPTION)
        {
            generateCharacter();
            return;
        }
        newCharacter();
    }

    /**
     * Called on each window move; with no character open the position goes into a throwaway blank
     * character.
     */
    final void saveWindowPosition()
    {
        CharacterData data;
        if ((data = getCurrentCharacter()) == null)
        {
            return;
        }
        data.mainX = getX();
        data.mainY = getY();
    }
}
