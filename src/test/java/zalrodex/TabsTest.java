/*
 * Drives each tab of one shared main window against a fresh blank character in every test, and
 * checks both what the panels show and the CharacterData behind them. The window is built once in
 * openMainWindow and closed in closeMainWindow, while blankCharacter resets answers and makes a
 * new current character before each test. Every touch of Swing goes through onEdt or get. A dialog
 * opened by a click is worked by a Consumer<Window> step queued on answers.dialogs before that
 * click, one step for each dialog in the order the dialogs appear. Typing is setText followed by a
 * dispatched KEY_RELEASED event, because the panels recompute on key releases.
 */
package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.button;
import static zalrodex.Gui.find;
import static zalrodex.Gui.get;
import static zalrodex.Gui.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each tab of the main window, tried on a blank character as the startup dialog's Blank Character
 * makes it, on one unregistered main window. Text is typed as a user types it: the text, then the
 * key release the panels listen for. The registration nag is passed with its own Continue; a helper
 * thread answers the option panes, and works the tabs' dialogs with the steps queued for them.
 */
public class TabsTest {

    /**
     * The panels of this window live across all tests; only the current character changes between
     * them.
     */
    static MainWindow window;
    /** Yes to the option panes, with the input set; the tabs' dialogs get the steps queued. */
    static Gui.Answers answers;
    /**
     * The character made for the current test; tests set some of its fields directly and read back
     * what the panels wrote into it.
     */
    CharacterData data;

    @BeforeClass
    public static void openMainWindow() throws Exception {
        Gui.ownPreferences("tabs");
        // Option panes get YES_OPTION, so confirmations such as the power removal go through
        // without a click.
        answers = new Gui.Answers(JOptionPane.YES_OPTION);
        window = Gui.mainWindow();
        onEdt(() -> {
            LayoutHelper.center(window);
            window.setVisible(true);
        });
    }

    @AfterClass
    public static void closeMainWindow() throws Exception {
        Gui.closeAll(answers);
    }

    @Before
    public void blankCharacter() throws Exception {
        // The reset comes before the new character is made, so answers left over from the previous
        // test cannot act on this one.
        answers.reset();
        onEdt(() -> window.newCharacter());
        // Read through get, so the reference is the one newCharacter just made current.
        data = get(() -> window.getCurrentCharacter());
    }

    // --- helpers -------------------------------------------------------------------------------

    /** Opens a tab from the View menu. */
    static void view(AbstractButton item) throws Exception {
        // doClick fires the menu item's action just as a user's click does.
        onEdt(item::doClick);
    }

    /** Selects the entry in the first list of the dialog that holds it. */
    static void select(Component c, String entry) {
        // The search goes depth-first over the whole tree: a JList that holds the entry has it
        // selected and ends only that branch, while sibling branches are still searched, so every
        // list holding the entry ends up with it selected.
        if (c instanceof JList) {
            ListModel model = ((JList) c).getModel();
            for (int i = 0; i < model.getSize(); i++) {
                // Matched by equals, so the entry must be the exact string the list holds, such as
                // "Dodge [General]" rather than the "Dodge" the feat list later shows.
                if (entry.equals(model.getElementAt(i))) {
                    ((JList) c).setSelectedIndex(i);
                    return;
                }
            }
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            select(child, entry);
        }
    }

    /**
     * A dialog step that clicks the window's button with this text, used for the choice dialogs'
     * "Add manually", "Add from database" and "OK".
     */
    static Consumer<Window> press(String text) {
        return w -> button(w, text).doClick();
    }

    /** Types the text into the field: the field takes it, then the key release goes out. */
    static void type(JTextComponent field, String text) throws Exception {
        onEdt(() -> {
            field.setText(text);
            // An empty text sends VK_BACK_SPACE with CHAR_UNDEFINED, as deleting the last
            // character would; otherwise the last character goes out with its key code, so typing
            // "18" sends '8'.
            char last = text.isEmpty() ? KeyEvent.CHAR_UNDEFINED : text.charAt(text.length() - 1);
            int code = text.isEmpty() ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(last);
            // Dispatched straight to the field, so the field's key listeners get it without the
            // field needing focus.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, last));
        });
    }

    /**
     * All values are read in one get call: text components and labels give their text, combo boxes
     * their selected item, and anything else, such as an int or a table cell, its String.valueOf,
     * so mixed values compare against one list of strings.
     */
    static List<String> texts(Object... shown) throws Exception {
        return get(() -> {
            List<String> out = new ArrayList<>();
            for (Object o : shown) {
                out.add(o instanceof JTextComponent ? ((JTextComponent) o).getText()
                        : o instanceof JLabel ? ((JLabel) o).getText()
                        : o instanceof JComboBox ? String.valueOf(((JComboBox) o).getSelectedItem())
                        : String.valueOf(o));
            }
            return out;
        });
    }

    /** The index of the skills list's row for the skill, or -1; on the event thread. */
    static int skillIndex(String name) {
        DefaultListModel model = window.skillsPanel.skillListModel;
        for (int i = 0; i < model.size(); i++) {
            String row = (String) model.get(i);
            // A row matches the bare name or the name followed by " (", as in "Climb (+4)"; a
            // skill with no bonus shows its bare name, so both forms are needed, and "Climber"
            // would not match "Climb".
            if (row.equals(name) || row.startsWith(name + " (")) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the skills list for the skill, as the list shows it, or null. */
    static String skillRow(String name) throws Exception {
        // Both lookups run in the same get call; the result is null while the skill is not listed,
        // as for Spellcraft before it is added.
        return get(() -> skillIndex(name) < 0 ? null : (String) window.skillsPanel.skillListModel.get(skillIndex(name)));
    }

    static boolean listed(DefaultListModel model, String row) throws Exception {
        // contains uses equals, so the row must be given exactly as shown, e.g. "(1) Mind Thrust".
        return get(() -> model.contains(row));
    }

    /** A modifier of the modifier tool switched on, applied as the tool applies it. */
    Modifier modifier(Consumer<Modifier> bonuses) throws Exception {
        Modifier m = new Modifier();
        // The bonuses are filled in before the modifier is switched on and before it joins
        // data.modifiers; adding it and calling applyChanges then happen together in one onEdt
        // call.
        bonuses.accept(m);
        m.setFlag(true);
        onEdt(() -> {
            data.modifiers.addElement(m);
            window.applyChanges(m);
        });
        return m;
    }

    /** Chooses the character in the Characters menu. */
    static void choose(CharacterData character) throws Exception {
        onEdt(() -> {
            for (int i = 0; i < window.characterMenuBar.charactersMenu.getItemCount(); i++) {
                CharacterTab tab = (CharacterTab) window.characterMenuBar.charactersMenu.getItem(i);
                // Items are matched by the identity of their character, not by name, so two
                // characters with the same name are told apart.
                if (tab.getCharacter() == character) {
                    tab.doClick();
                }
            }
        });
    }

    /** Picks supported classes in the class editor the Vitals tab's Edit button opens. */
    void chooseClass(String class1) throws Exception {
        // Queued before the Edit click that opens the class dialog; supportedCheck is clicked
        // before class1Combo is set, and OK closes the dialog.
        answers.dialogs.add(w -> {
            ClassSelectionDialog d = (ClassSelectionDialog) w;
            d.supportedCheck.doClick();
            d.class1Combo.setSelectedItem(class1);
            d.okButton.doClick();
        });
        onEdt(() -> window.vitPanel.editButton.doClick());
    }

    // --- the tabs ------------------------------------------------------------------------------

    @Test(timeout = 60000)
    public void vitalsShowAbilitiesSavesArmorClassAttacksAndLoadsAndTheTabsThatShowThemFollow() throws Exception {
        view(window.characterMenuBar.vitalsItem);
        CharacterSheetPanel vit = window.vitPanel;
        // Each type ends in a key release, so the panel recomputes after every field; the checks
        // below read the state after the last one.
        type(vit.nameField, "Alia");
        type(vit.strScoreField, "18");
        type(vit.dexScoreField, "16");
        type(vit.conScoreField, "14");
        type(vit.meleeAttackField, "6");
        type(vit.fortBaseField, "2");
        assertEquals(List.of("Alia", "Alia"), get(() -> List.of(window.getTitle(), data.characterName)));
        // Strength 18 gives +4, so the base attack 6 plus 4 is 10 and steps down by five to 10/5,
        // while the parenthesised series 6/1 is the base attack's own.
        assertEquals(List.of("4", "10", "10/5", "(6/1)"),
                texts(vit.strModField, vit.attackTotalDisplay, vit.attackSeriesText, vit.attackSeriesParen));
        // Dexterity 16 gives +3: ranged 6+3=9, armor class 10+3=13 in both fields, and reflex
        // 0+3=3.
        assertEquals(List.of("6", "3", "9", "13", "13", "3"), texts(vit.rangeBaseField, vit.rangeDexField,
                vit.rangeTotalDisplay, vit.armorClassField, vit.armorTotalDisplay, vit.reflexTotalDisplay));
        // Constitution 14 adds 2 to the base Fortitude of 2 for 4; Strength 18 shows the lift
        // values 100, 200 and 300.
        assertEquals(List.of("2", "4", "100.0", "200.0", "300.0"), texts(vit.fortConField, vit.fortTotalDisplay,
                vit.liftOverheadField, vit.liftOffGroundField, vit.liftDragField));
        // The skills and the inventory's load limits follow.
        assertEquals("Climb (+4)", skillRow("Climb"));
        // Climb shows +4, the Strength modifier, and Balance shows +3, the Dexterity one; the
        // inventory loads 100 and 300 match the Strength 18 row.
        assertEquals("Balance (+3)", skillRow("Balance"));
        assertEquals(List.of("100.0", "300.0"), texts(window.inventoryPanel.lightLoadField, window.inventoryPanel.heavyLoadField));

        // A Dexterity modifier switched on in the modifier tool: the Dexterity, reflex and armor
        // class fields follow it, and the Strength one carries more.
        modifier(m -> m.setDexterity(4));
        // Dexterity 16+4=20 gives +5, so armor class is 10+5=15, reflex 5 and ranged 6+5=11;
        // Strength 18+4=22 lifts 173 overhead and Climb rises to +6.
        modifier(m -> m.setStrength(4));
        assertEquals(List.of("20", "5", "15", "15", "5", "11"), texts(vit.dexScoreField, vit.dexModField,
                vit.armorClassField, vit.armorTotalDisplay, vit.reflexTotalDisplay, vit.rangeTotalDisplay));
        assertEquals(List.of("22", "173.0", "Climb (+6)"), texts(vit.strScoreField, vit.liftOverheadField, skillRow("Climb")));

        // The saving-throw conditions editor opens from the condition box's last entry.
        answers.dialogs.add(w -> {
            SavingThrowDialog d = (SavingThrowDialog) w;
            d.addButton.doClick();
            TableModel rows = d.conditionTable.getModel();
            rows.setValueAt("Rage", 0, 0);
            rows.setValueAt("2", 0, 1);
            rows.setValueAt("1", 0, 2);
            d.okButton.doClick();
        });
        // Selecting "Edit" is what opens the conditions dialog, whose queued step adds one row
        // named Rage with 2 in the second column and 1 in the third.
        onEdt(() -> vit.conditionCombo.setSelectedItem("Edit"));
        // Index 1 then selects the new condition, shown as "Rage F:2 R:1", which adds its bonuses:
        // Fortitude 4+2=6 and reflex 5+1=6.
        onEdt(() -> vit.conditionCombo.setSelectedIndex(1));
        assertEquals(List.of("Rage F:2 R:1", "6", "6"), texts(vit.conditionCombo, vit.fortTotalDisplay, vit.reflexTotalDisplay));

        // Hit points: a number is added, anything else is refused with the code's own message.
        answers.input = "abc";
        // answers.input is what the input pane returns: "abc" is refused with the message, then
        // "7" added to the blank character's hit points shows 7.
        onEdt(() -> vit.healButton.doClick());
        assertTrue(answers.messages.toString(), answers.messages.contains("Sorry, there was something wrong with your input.  Cancelling."));
        answers.input = "7";
        onEdt(() -> vit.healButton.doClick());
        assertEquals(List.of("7"), texts(vit.hpField));
    }

    @Test(timeout = 60000)
    public void weaponsTabAddsEditsRollsAndRemovesAWeapon() throws Exception {
        view(window.characterMenuBar.vitalsItem);
        // Strength 16, a +3 modifier, is typed first so the weapon's Strength damage bonus has a
        // score to use.
        type(window.vitPanel.strScoreField, "16");
        view(window.characterMenuBar.weaponsItem);
        WeaponEditorPanel w = window.weaponsPanel;
        // The add button opens a choice dialog, answered by the queued press of "Add manually".
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> w.addWeaponButton.doClick());
        type(w.nameField, "Greatsword");
        onEdt(() -> {
            w.dieCountOne.setSelectedItem("2");
            w.dieTypeOne.setSelectedItem("D6");
            w.critRangeBox.setSelectedItem("19-20");
            w.critMultiplierBox.setSelectedItem("x2");
            w.attackBonusBox.setSelectedItem("+1");
            w.strengthBonusBox.doClick();
            w.twoHandedBox.doClick();
        });
        Weapon sword = get(() -> (Weapon) data.weapons.elementAt(0));
        // The crit range, multiplier and attack bonus read back through the weapon's
        // getServiceType, getDomain and getPort as "19-20", "x2" and "1".
        assertEquals(List.of("Greatsword", "19-20", "x2", "1", "4"), texts(w.weaponListModel.get(0),
                sword.getServiceType(), sword.getDomain(), sword.getPort(), w.attackTotalLabel));
        // A damage modifier switched on shows as the weapon's misc modifier and counts in the sum.
        modifier(m -> m.setDamage(2));
        // Only the damage modifier's 2 shows as the weapon's misc modifier here.
        assertEquals(List.of("2"), texts(w.miscModValue));
        onEdt(() -> w.rollSumButton.doClick());
        int rolled = Integer.parseInt(texts(w.damageTotalOne).get(0));
        assertTrue("2d6 rolled " + rolled, rolled >= 2 && rolled <= 12);
        // The sum is the 2d6 roll plus 4 plus the modifier's 2, so a roll of 7 shows 13.
        assertEquals(List.of(rolled + 4 + 2 + ""), texts(w.rollTotalTwo));
        onEdt(() -> w.deleteWeaponButton.doClick());
        // The two sizes add up to 0 only when the weapon is gone from both the character's data
        // and the list.
        assertEquals(0, (int) get(() -> data.weapons.size() + w.weaponListModel.size()));
    }

    @Test(timeout = 60000)
    public void armorWornWithItsStatsAppliedShowsItsTotalsOnTheVitalsAndTheSkills() throws Exception {
        view(window.characterMenuBar.vitalsItem);
        // Dexterity 16 gives +3, which the armor's max Dex of +2 will cap.
        type(window.vitPanel.dexScoreField, "16");
        view(window.characterMenuBar.armorItem);
        ArmorPanel a = window.armorPanel;
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> a.addButton.doClick());
        type(a.acBonusField, "5");
        type(a.weightField, "30");
        onEdt(() -> {
            a.maxDexBox.setSelectedItem("+2");
            a.checkPenaltyBox.setSelectedItem("-4");
            a.slotBox.setSelectedItem("Chest");
        });
        // The chest slot is chosen before chestBox index 1 wears the armor, and applyCheck lets
        // its stats count.
        onEdt(() -> a.chestBox.setSelectedIndex(1));
        onEdt(() -> a.applyCheck.doClick());
        CharacterSheetPanel vit = window.vitPanel;
        // The armor's 5 and the capped Dexterity 2 show on the Vitals: armorClassField reads 12,
        // i.e. 10+2 without the armor, the total 17 adds the 5, and the check penalty of -4 and
        // weight of 30 follow.
        assertEquals(List.of("5", "2", "12", "17", "-4", "-4", "30.0"), texts(vit.armorFieldA, vit.armorBonusField,
                vit.armorClassField, vit.armorTotalDisplay, vit.armorCheckField, vit.checkPenaltyField, vit.weightField));
        // Climb takes -4, Swim takes it twice for -8, and Ride keeps its +3 because it has no
        // armor check penalty.
        assertEquals(List.of("Climb (-4)", "Swim (-8)", "Ride (+3)"), texts(skillRow("Climb"), skillRow("Swim"), skillRow("Ride")));
        // Armor worn without proficiency costs the Strength and Dexterity skills its penalty too.
        onEdt(() -> a.proficientCheck.doClick());
        // Clicking proficientCheck clears proficiency, so Ride drops by the 4 from +3 to -1.
        assertEquals("Ride (-1)", skillRow("Ride"));
        // Taken off, it counts no more.
        onEdt(() -> a.chestBox.setSelectedIndex(0));
        // Index 0 takes the armor off: bonus 0, total 13, penalty 0, and Climb shows its bare name
        // because its bonus is zero.
        assertEquals(List.of("0", "13", "0", "Climb"), texts(vit.armorFieldA, vit.armorTotalDisplay, vit.checkPenaltyField, skillRow("Climb")));
        // Worn on a forearm, it still counts after another slot changes; then it is taken off again.
        onEdt(() -> a.slotBox.setSelectedItem("Forearms"));
        // Worn on the right forearm, the armor keeps counting even after chestBox is set back to
        // 0, giving 5, 17 and -4 again; it is then taken off.
        onEdt(() -> a.rightForearmBox.setSelectedIndex(1));
        onEdt(() -> a.chestBox.setSelectedIndex(0));
        assertEquals(List.of("5", "17", "-4"), texts(vit.armorFieldA, vit.armorTotalDisplay, vit.checkPenaltyField));
        onEdt(() -> a.rightForearmBox.setSelectedIndex(0));

        // A shield held beside a sword: removed, it leaves the sword in its hand and the armor
        // class as it was.
        view(window.characterMenuBar.weaponsItem);
        // A weapon added first takes the right hand, so the shield goes in the left hand at index
        // 2.
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> window.weaponsPanel.addWeaponButton.doClick());
        view(window.characterMenuBar.armorItem);
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> a.addButton.doClick());
        type(a.acBonusField, "2");
        onEdt(() -> a.slotBox.setSelectedItem("Hands (held)"));
        onEdt(() -> a.rightHandBox.setSelectedIndex(1));
        onEdt(() -> a.leftHandBox.setSelectedIndex(2));
        // The right hand's entry is read once both hands are set, to compare it with what is left
        // there after the removal.
        String sword = texts(a.rightHandBox).get(0);
        // The shield's 2 on top of 13 makes 15.
        assertEquals(List.of("15"), texts(vit.armorTotalDisplay));
        onEdt(() -> a.removeButton.doClick());
        assertEquals(List.of(sword, "\u25BC", "2", "13"), texts(a.rightHandBox, a.leftHandBox,
                a.leftHandBox.getItemCount(), vit.armorTotalDisplay));

        // With auto-figuring off, a typed check penalty counts in the skills.
        view(window.characterMenuBar.vitalsItem);
        // autoFigureBox turns automatic figuring off, so the -2 typed next becomes the penalty
        // that Climb takes.
        onEdt(() -> vit.autoFigureBox.doClick());
        type(vit.checkPenaltyField, "-2");
        assertEquals("Climb (-2)", skillRow("Climb"));
    }

    @Test(timeout = 60000)
    public void skillsTabTotalsRanksAbilityAndMiscRollsAndAddsSkills() throws Exception {
        view(window.characterMenuBar.vitalsItem);
        // Strength 14 gives +2 for Climb.
        type(window.vitPanel.strScoreField, "14");
        view(window.characterMenuBar.skillsItem);
        SkillPanel s = window.skillsPanel;
        // Climb is selected first so that the ranks and misc fields edit it.
        onEdt(() -> s.skillList.setSelectedIndex(skillIndex("Climb")));
        type(s.ranksField, "4");
        onEdt(() -> s.miscBox1.doClick());
        type(s.miscValue1, "2");
        // The total of 8 is 4 ranks plus Strength +2 plus the misc 2, and the list row shows the
        // same.
        assertEquals(List.of("2", "8", "Climb (+8)"), texts(s.ranksTotalField, s.totalBonusField, skillRow("Climb")));
        onEdt(() -> s.rollButton.doClick());
        // The result reads "roll+8=total"; the pattern captures both numbers so the sum is checked
        // whatever the die gave.
        Matcher roll = Pattern.compile("(\\d+)\\+8=(\\d+)").matcher(texts(s.rollResultField).get(0));
        assertTrue(roll.matches());
        assertEquals(Integer.parseInt(roll.group(1)) + 8, Integer.parseInt(roll.group(2)));

        // A one-element array lets the dialog step, a lambda, hand the help text back to the test.
        String[] help = new String[1];
        answers.dialogs.add(w -> {
            help[0] = ((HelpDialog) w).html;
            button(w, "Done").doClick();
        });
        onEdt(() -> s.viewLargerButton.doClick());
        assertTrue(help[0], help[0].contains("Scale walls"));

        // Two steps are queued: "Add from database" for the choice dialog, then one that moves
        // Spellcraft across with the arrow button and closes with Done.
        answers.dialogs.add(press("Add from database"));
        answers.dialogs.add(w -> {
            select(w, "Spellcraft");
            button(w, "\u2192").doClick();
            button(w, "Done").doClick();
        });
        // Absent before the add and listed after it with no bonus, so the row is the bare name.
        assertNull(skillRow("Spellcraft"));
        onEdt(() -> s.addButton.doClick());
        assertEquals("Spellcraft", skillRow("Spellcraft"));
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> s.addButton.doClick());
        // The typed name becomes the row itself, which skillRow finds by exact match.
        type(s.skillNameField, "Profession (sailor)");
        assertEquals("Profession (sailor)", skillRow("Profession (sailor)"));
    }

    @Test(timeout = 60000)
    public void featsTabAddsFromTheListAndByHandAndRemoves() throws Exception {
        view(window.characterMenuBar.featsItem);
        FeatEditorPanel f = window.featsPanel;
        answers.dialogs.add(press("Add from database"));
        answers.dialogs.add(w -> {
            // The database list names the feat "Dodge [General]", while the feat list shows
            // "Dodge".
            select(w, "Dodge [General]");
            button(w, "Choose").doClick();
            button(w, "Done").doClick();
        });
        onEdt(() -> f.addButton.doClick());
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> f.addButton.doClick());
        type(f.nameField, "Homebrew");
        assertTrue(listed(f.featListModel, "Dodge"));
        assertTrue(listed(f.featListModel, "Homebrew"));
        // removeButton removes the selected feat, the hand-made Homebrew, leaving one element in
        // data.domains.
        onEdt(() -> f.removeButton.doClick());
        assertFalse(listed(f.featListModel, "Homebrew"));
        assertEquals(1, (int) get(() -> data.domains.size()));

        // Another character, new or chosen from the Characters menu, shows its own lists, whatever
        // row was selected on this one's.
        onEdt(() -> f.featList.setSelectedIndex(0));
        // A row is selected on this character before another one is made, to show that the
        // selection does not carry over.
        onEdt(() -> window.newCharacter());
        CharacterData other = get(() -> window.getCurrentCharacter());
        assertEquals(0, (int) get(() -> f.featListModel.size()));
        choose(data);
        // The item is added to data only, so the other character's item table stays empty.
        onEdt(() -> window.inventoryPanel.addItemButton.doClick());
        onEdt(() -> f.featList.setSelectedIndex(0));
        choose(other);
        assertEquals(List.of(0, 0), get(() -> List.of(f.featListModel.size(), window.inventoryPanel.itemTable.getRowCount())));
        // Chosen again, this one shows its own row; a row since removed is not chosen.
        choose(data);
        // Chosen again, data gets its own item row 0 back.
        assertEquals(0, (int) get(() -> window.inventoryPanel.itemTable.getSelectedRow()));
        onEdt(() -> window.inventoryPanel.deleteItemButton.doClick());
        onEdt(() -> window.newCharacter());
        // This last switch has no assertion: it passes if choosing data again after its selected
        // row was deleted throws nothing.
        choose(data);
    }

    @Test(timeout = 60000)
    public void abilitiesTabAddsClassFeaturesAndTraitsFromTheListAndByHand() throws Exception {
        view(window.characterMenuBar.abilitiesItem);
        ClassFeaturesPanel c = window.abilitiesPanel;
        answers.dialogs.add(press("Add from database"));
        answers.dialogs.add(w -> {
            // Listed in the database as "Racial traits [Elf]", the entry shows as "Racial traits";
            // the arrow moves it across and Add closes the dialog.
            select(w, "Racial traits [Elf]");
            button(w, "\u2192").doClick();
            button(w, "Add").doClick();
        });
        onEdt(() -> c.addButton.doClick());
        assertTrue(listed(c.featureListModel, "Racial traits"));
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> c.addButton.doClick());
        type(c.nameField, "Darkvision");
        assertTrue(listed(c.featureListModel, "Darkvision"));
        // The database entry and the hand-made one make two elements in data.abilities.
        assertEquals(2, (int) get(() -> data.abilities.size()));
    }

    @Test(timeout = 60000)
    public void spellsTabKeepsSpellsPerClassWithTheWizardSchoolFromTheListAndByHand() throws Exception {
        // A caster class has to be chosen first, since the spells tab keeps spells per class; the
        // Vitals info then reads "Wizard (1)" and the class combo offers Wizard.
        chooseClass("Wizard");
        view(window.characterMenuBar.spellsItem);
        SpellsPanel s = window.spellsPanel;
        assertEquals(List.of("Wizard (1)", "Wizard"), texts(window.vitPanel.infoArea, s.classCombo));
        // find reaches the school dialog inside the window the step is given; the primary school
        // becomes the start of the detail label.
        answers.dialogs.add(w -> {
            WizardSchoolDialog d = find(w, WizardSchoolDialog.class);
            d.chooseRadio.doClick();
            d.primarySchoolBox.setSelectedItem("Evocation");
            d.thirdSchoolBox.setSelectedItem("Necromancy");
            d.secondSchoolBox.setSelectedItem("Conjuration");
            d.okButton.doClick();
        });
        onEdt(() -> s.editButton.doClick());
        assertTrue(texts(s.detailLabel).get(0).startsWith("Evocation"));
        // Opened again and left with OK, the school keeps the exclusions it was saved with.
        answers.dialogs.add(w -> find(w, WizardSchoolDialog.class).okButton.doClick());
        // Reopened and left with OK unchanged, the school keeps both exclusions, shown after two
        // spaces.
        onEdt(() -> s.editButton.doClick());
        assertEquals(List.of("Evocation  (-Conjuration/-Necromancy)"), texts(s.detailLabel));

        answers.dialogs.add(press("Add from database"));
        answers.dialogs.add(w -> {
            select(w, "Burning Hands");
            // The dialog's combo box is set to level 1 before the spell is moved, which gives "(1)
            // Burning Hands".
            find(w, JComboBox.class).setSelectedItem("1");
            button(w, "\u2192").doClick();
            button(w, "Add").doClick();
        });
        onEdt(() -> s.addButton.doClick());
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> s.addButton.doClick());
        type(s.nameField, "Homebrew Bolt");
        // Level 2 typed for the hand-made spell gives "(2) Homebrew Bolt".
        type(s.levelField, "2");
        assertTrue(listed(s.listModel, "(1) Burning Hands"));
        assertTrue(listed(s.listModel, "(2) Homebrew Bolt"));
        // With the level filter on and 1 chosen, only the level-1 spell stays listed.
        onEdt(() -> {
            s.levelCheckBox.doClick();
            s.levelCombo.setSelectedItem("1");
        });
        assertEquals(1, (int) get(() -> s.listModel.size()));
        String[] help = new String[1];
        answers.dialogs.add(w -> {
            help[0] = ((HelpDialog) w).html;
            button(w, "Done").doClick();
        });
        onEdt(() -> {
            // Row 0 is the remaining Burning Hands, whose description the help dialog shows.
            s.spellList.setSelectedIndex(0);
            s.viewLargerButton.doClick();
        });
        assertTrue(help[0], help[0].contains("cone of flame"));
    }

    @Test(timeout = 60000)
    public void psionicTabKeepsPowersPerClassPointsAndDisciplineAndFiltersByLevel() throws Exception {
        // Psion is chosen first so the psionic tab has a class to keep powers for.
        chooseClass("Psion [Psionic]");
        view(window.characterMenuBar.psionicPowersItem);
        PsiPowerPanel p = window.psiPanel;
        // The field under "Max Pts" is the one named currentPtsField; the - and + buttons step the
        // current points shown between them.
        type(p.currentPtsField, "10");
        // Two clicks on + take the current points from 0 to 2 while the maximum stays 10; the
        // points and the discipline land in getBonusSpellsAltValue, getBonusSpellsValue and
        // getPsionicDiscipline.
        onEdt(() -> {
            p.increasePtsButton.doClick();
            p.increasePtsButton.doClick();
            p.disciplineComboBox.setSelectedItem("Telepathy");
        });
        assertEquals(List.of("Psion", "2", "10", "Telepathy"), texts(p.classComboBox, data.getBonusSpellsAltValue(),
                data.getBonusSpellsValue(), data.getPsionicDiscipline()));
        answers.dialogs.add(press("Add from database"));
        answers.dialogs.add(w -> {
            select(w, "Mind Thrust");
            button(w, "\u2192").doClick();
            button(w, "Add").doClick();
        });
        onEdt(() -> p.addButton.doClick());
        assertTrue(listed(p.powerListModel, "(1) Mind Thrust"));
        // A power made by hand keeps its description through a filter change.
        answers.dialogs.add(press("Add manually"));
        // The hand-made power appears as "(0) New Power", a level-0 power.
        onEdt(() -> p.addButton.doClick());
        type(p.descriptionPane, "Pushes");
        onEdt(() -> {
            // Filtering to level 2 hides Mind Thrust; turning the filter off lists both again with
            // the hand-made power first and its description intact.
            p.levelFilterBox.doClick();
            p.levelComboBox.setSelectedItem("2");
        });
        assertFalse(listed(p.powerListModel, "(1) Mind Thrust"));
        onEdt(() -> p.levelFilterBox.doClick());
        onEdt(() -> p.powerList.setSelectedIndex(0));
        assertEquals(List.of("(0) New Power", "Pushes"), texts(p.powerListModel.get(0), p.descriptionPane));
        // "–" removes the chosen power, once asked.
        onEdt(() -> p.powerList.setSelectedIndex(1));
        // Row 1 is Mind Thrust; removal asks first and the pane is answered yes, and Gui.named
        // checks it is also gone from powerLists[0].
        onEdt(() -> p.removeButton.doClick());
        assertEquals(List.of("(0) New Power"), get(() -> List.of(p.powerListModel.toArray())));
        assertFalse(get(() -> Gui.named(p.powerLists[0], "Mind Thrust")));
    }

    @Test(timeout = 60000)
    public void aCharacterWithNoClassAfterACasterShowsNoSpellOrPowerClassesOrRows() throws Exception {
        // No class edit leaves a character with no class, so the blank one is saved without its
        // class, to be opened from its file.
        File file = File.createTempFile("classless", ".spn");
        file.deleteOnExit();
        // class1 is emptied on the data directly, then the character is saved in place through a
        // CharacterTab bound to the temporary file.
        data.class1 = "";
        CharacterTab classless = new CharacterTab("Classless");
        classless.setCharacter(data);
        classless.setFile(file);
        assertTrue(get(() -> CharacterSaver.saveCharacter(classless, window, CharacterSaver.SAVE_IN_PLACE)));
        // A Wizard and Psion with a spell and a power of its own.
        answers.dialogs.add(w -> {
            ClassSelectionDialog d = (ClassSelectionDialog) w;
            d.supportedCheck.doClick();
            d.class1Combo.setSelectedItem("Wizard");
            d.class2Combo.setSelectedItem("Psion [Psionic]");
            d.okButton.doClick();
        });
        // The same character then takes Wizard and Psion, and one hand-made spell and power are
        // added for them.
        onEdt(() -> window.vitPanel.editButton.doClick());
        SpellsPanel s = window.spellsPanel;
        PsiPowerPanel p = window.psiPanel;
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> s.addButton.doClick());
        answers.dialogs.add(press("Add manually"));
        onEdt(() -> p.addButton.doClick());
        assertEquals(List.of("Wizard", "Psion", 1, 1), get(() -> List.of(s.classCombo.getSelectedItem(),
                p.classComboBox.getSelectedItem(), s.listModel.size(), p.powerListModel.size())));
        // Opened, the classless character shows neither the caster's classes nor its rows.
        onEdt(() -> window.openFile(file));
        // Opening the file makes the classless copy current: both class combos and both lists are
        // empty, with nothing carried over from the caster.
        assertEquals(List.of(0, 0, 0, 0), get(() -> List.of(s.classCombo.getItemCount(),
                p.classComboBox.getItemCount(), s.listModel.size(), p.powerListModel.size())));
    }

    @Test(timeout = 60000)
    public void inventoryTabWeighsItemsAndCoinsAgainstTheLoadLimitsInContainers() throws Exception {
        view(window.characterMenuBar.inventoryItem);
        InventoryPanel inv = window.inventoryPanel;
        onEdt(() -> inv.addItemButton.doClick());
        type(inv.itemNameField, "Rope");
        type(inv.quantityField, "2");
        type(inv.weightField, "10");
        // 2 ropes at 10 lb are 20, and 500 coins at 50 to the pound add 10, for 30; Strength 10
        // gives loads of 33, 66 and 100.
        type(inv.goldField, "500");
        CharacterSheetPanel vit = window.vitPanel;
        assertEquals(List.of("Rope", "30.0", "30.0", "33.0", "66.0", "100.0", "0"), texts(inv.itemTableModel.getValueAt(0, 0),
                inv.totalWeightField, vit.weightField, inv.lightLoadField, inv.mediumLoadField, inv.heavyLoadField, vit.checkPenaltyField));
        // Over the light load, the check penalty on the Vitals tab and the skills follows.
        type(inv.quantityField, "5");
        // 5 ropes make 50+10=60, over the light load of 33, so the Vitals penalty and Climb both
        // show -3.
        assertEquals(List.of("60.0", "-3", "Climb (-3)"), texts(vit.weightField, vit.checkPenaltyField, skillRow("Climb")));

        // A container needs a name: an empty one adds none.
        answers.dialogs.add(press("OK"));
        // OK with no name typed adds no container, so containerBox keeps its one entry.
        onEdt(() -> inv.addButton.doClick());
        assertEquals(1, (int) get(() -> inv.containerBox.getItemCount()));
        answers.dialogs.add(w -> {
            ((ContainerNameDialog) w).nameField.setText("Backpack");
            button(w, "OK").doClick();
        });
        onEdt(() -> inv.addButton.doClick());
        onEdt(() -> {
            // Row 0 is selected before the container is chosen, which moves Rope into Backpack,
            // shown in column 4.
            inv.itemTable.setRowSelectionInterval(0, 0);
            inv.containerBox.setSelectedItem("Backpack");
        });
        assertEquals(List.of("Backpack"), texts(inv.itemTableModel.getValueAt(0, 4)));
    }
}
