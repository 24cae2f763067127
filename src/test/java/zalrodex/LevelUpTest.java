/*
 * Drives the level-up job on one main window that every test shares, building a fresh character on
 * it through character() and then either clicking through the dialogs or constructing
 * LevelUpDialog2 directly to read the gains it works out. The path through the dialogs goes
 * levelUp, summary, then whatever panel the wizard puts in its content pane, identified by
 * shown(). A helper thread answers each message box while the event thread is inside its modal
 * loop, and records each message so tests can assert on it. Tests end by checking CharacterData
 * fields and the text of the Vitals, Feats and Spells tabs.
 */
package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.get;
import static zalrodex.Gui.named;
import static zalrodex.Gui.onEdt;
import static zalrodex.Gui.showing;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The level-up job from the Vitals tab's Level Up button, and the rules it rests on, on one
 * unregistered main window, its registration nag passed with the nag's own Continue. A helper
 * thread answers the option panes.
 */
public class LevelUpTest {

    /**
     * Shared by every test; character() swaps in a new current character on it instead of building
     * another window.
     */
    static MainWindow window;
    /** Answers every message box with the answer set, Yes unless a test sets another. */
    static Gui.Answers answers;

    /**
     * Runs once for the class, and the order matters: the preferences file is set before the
     * window is built, and the helper thread starts before mainWindow so message boxes shown while
     * the window is being built are answered rather than blocking.
     */
    @BeforeClass
    public static void openMainWindow() throws Exception {
        Gui.ownPreferences("levelup");
        answers = new Gui.Answers(JOptionPane.YES_OPTION);
        window = Gui.mainWindow();
    }

    @AfterClass
    public static void closeMainWindow() throws Exception {
        // Disposes every window and then stops the helper thread, so a dialog step that failed in
        // any test fails the class here.
        Gui.closeAll(answers);
    }

    @Before
    public void reset() {
        // Clears the recorded messages so that a test reading messages.get(0) sees its own first
        // message, and puts the answer back to Yes after tests that switch to No.
        answers.reset();
    }

    // --- helpers -------------------------------------------------------------------------------

    /**
     * A new character with the given classes at level 1 (slots 1 up), loaded as the program loads
     * a class, every ability 10 and 10 hit points.
     */
    static CharacterData character(String... classes) throws Exception {
        // Everything runs in one event-thread job, so no refresh can see the character half built.
        return get(() -> {
            window.newCharacter();
            CharacterData c = window.getCurrentCharacter();
            c.class1 = classes[0];
            // Unused slots are set to an empty string, which is the empty slot that levelUp(2,
            // "Wizard") and the new-class tests then fill.
            c.class2 = classes.length > 1 ? classes[1] : "";
            c.class3 = classes.length > 2 ? classes[2] : "";
            // Each class is loaded into its own slot at level 1; for example, ("Wizard", "Psion",
            // "Fighter") loads Wizard into slot 1, Psion into 2 and Fighter into 3.
            for (int slot = 1; slot <= classes.length; slot++) {
                new CharacterClassLoader(classes[slot - 1], c, 1, slot);
            }
            c.setChanged(true);
            // The abilities and hit points are set after the classes are loaded, so they are the
            // values that every test starts from.
            c.strength = c.dexterity = c.constitution = c.intelligence = c.wisdom = c.charisma = 10;
            c.maxHitPoints = 10;
            // Brings the tabs up to date with the new character before any test reads their
            // fields.
            window.refreshAfterSelection();
            return c;
        });
    }

    /** The Level Up button pressed, the slot chosen (with a new class for an empty one) and OK. */
    static LevelUpDialog2 levelUp(int slot, String newClass) throws Exception {
        // The click is queued rather than run with onEdt, so this thread stays free to wait for
        // the dialog with showing while the click's handler is still running.
        SwingUtilities.invokeLater(() -> window.vitPanel.levelUpButton.doClick());
        LevelUpDialog dialog = showing(LevelUpDialog.class);
        onEdt(() -> {
            (slot == 1 ? dialog.firstButton : dialog.secondButton).doClick();
            if (newClass != null) {
                // Only used when an empty slot takes a new class; slot 1 picks firstButton, and
                // any other slot value picks secondButton.
                dialog.firstChoice.setSelectedItem(newClass);
            }
            dialog.okButton.doClick();
        });
        // Returns the wizard that OK opens, waited for in the same way.
        return showing(LevelUpDialog2.class);
    }

    /**
     * The wizard shows one step at a time as the first component of its content pane, so tests
     * compare this with assertSame to learn which step is current.
     */
    static Component shown(LevelUpDialog2 wizard) throws Exception {
        return get(() -> wizard.getContentPane().getComponent(0));
    }

    /** On the summary: the attribute raise picked, a hit point roll typed in, Next. */
    static void summary(LevelUpDialog2 wizard, int roll, int attribute) throws Exception {
        onEdt(() -> {
            LevelUpPanel panel = wizard.summaryPanel;
            // The index picks an ability from the list; for example, index 0 raised Strength from
            // 10 to 11 in the new-class test, and index 3 picked Intelligence.
            panel.attributeChoice.setSelectedIndex(attribute);
            panel.rollInputField.setText(roll + "");
            // setText fires no key events, so a synthetic KEY_RELEASED is handed straight to the
            // panel's listener to make it read the typed roll.
            panel.keyReleased(new KeyEvent(panel.rollInputField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            panel.nextButton.doClick();
        });
    }

    static void choose(List<?> offered, javax.swing.JList list, AbstractButton choose, String name) {
        // This matches by name in the offered list and selects the same index in the JList, so it
        // relies on the two lists being in the same order; Feats match on name, and anything else
        // is cast to Spell.
        for (int i = 0; i < offered.size(); i++) {
            Object o = offered.get(i);
            if (name.equals(o instanceof Feat ? ((Feat) o).name : ((Spell) o).getTitle())) {
                list.setSelectedIndex(i);
                choose.doClick();
                return;
            }
        }
        // A name that is not offered fails the test instead of silently choosing nothing.
        throw new AssertionError(name + " not offered");
    }

    /**
     * Joins each element's string form, one per line, so assertions can use contains on the tab's
     * list.
     */
    static String list(ListModel model) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getSize(); i++) {
            text.append(model.getElementAt(i)).append('\n');
        }
        return text.toString();
    }

    // --- the job -------------------------------------------------------------------------------

    @Test(timeout = 120000)
    public void aFighterGainsAFighterLevelAndThenAFirstWizardLevelAndTheTabsShowThem() throws Exception {
        CharacterData c = character("Fighter");
        // Constitution 14 gives a +2 modifier, which shows up below as the 2 in the hit points and
        // in the Fortitude total.
        c.constitution = 14;

        LevelUpDialog2 fighter = levelUp(1, null);
        summary(fighter, 7, 0);
        assertSame(fighter.hitPointPanel, shown(fighter));
        onEdt(() -> fighter.hitPointPanel.continueButton.doClick());
        // The bonus feat at Fighter 2 puts the feat step after the hit points.
        assertSame("Fighter 2 has a bonus feat", fighter.spellPanel, shown(fighter));
        onEdt(() -> {
            FeatSelectionDialog feats = fighter.spellPanel;
            choose(feats._visibleFeats, feats._allAvailableFeats, feats._chooseButton, "Power Attack");
            feats._nextButton.doClick();
        });
        assertTrue(answers.messages.contains("Level-up complete."));
        assertFalse(get(() -> fighter.isShowing()));
        assertEquals(2, c.level1);
        assertEquals(2, c.baseAttack);
        assertEquals(3, c.baseFort);
        // 10 to start, plus the roll of 7, plus 2 for Constitution 14, gives 19, the value the
        // Vitals tab then shows.
        assertEquals(10 + 7 + 2, c.maxHitPoints);
        assertEquals("2", window.vitPanel.meleeAttackField.getText());
        assertEquals("3", window.vitPanel.fortBaseField.getText());
        // Fortitude total 5 is the base of 3 plus the Constitution modifier of 2.
        assertEquals("5", window.vitPanel.fortTotalDisplay.getText());
        assertEquals("19", window.vitPanel.maxHpField.getText());
        assertTrue(list(window.featsPanel.featList.getModel()).contains("Power Attack"));

        // Slot 2 is empty, so this takes the new Wizard class through the dialog's second choice.
        LevelUpDialog2 wizard = levelUp(2, "Wizard");
        summary(wizard, 3, 0);
        onEdt(() -> wizard.hitPointPanel.continueButton.doClick());
        // Total level 3 brings a general feat, so the feat step comes before the spell step.
        assertSame("a feat at the third level", wizard.spellPanel, shown(wizard));
        onEdt(() -> {
            FeatSelectionDialog feats = wizard.spellPanel;
            choose(feats._visibleFeats, feats._allAvailableFeats, feats._chooseButton, "Combat Casting");
            feats._nextButton.doClick();
        });
        assertSame("new spells known", wizard.spellChoice, shown(wizard));
        onEdt(() -> {
            SpellChooser spells = wizard.spellChoice;
            assertTrue("a non-specialist is offered every school", named(spells.filtered, "Charm Person"));
            choose(spells.filtered, spells.availableList, spells.chooseButton, "Magic Missile");
            spells.continueButton.doClick();
        });
        assertEquals(1, c.level2);
        assertEquals(3, c.getTotalLevel());
        // 19 from the first level-up, plus the roll of 3, plus 2 for Constitution, gives 24.
        assertEquals(19 + 3 + 2, c.maxHitPoints);
        assertEquals("Fighter (2)\nWizard (1)", window.vitPanel.infoArea.getText());
        assertEquals("2", window.vitPanel.willBaseField.getText());
        // The Will total matches the base because Wisdom 10 adds nothing.
        assertEquals("2", window.vitPanel.willTotalDisplay.getText());
        assertTrue(list(window.featsPanel.featList.getModel()).contains("Combat Casting"));
        // Selecting Wizard makes the Spells tab list that class's spells; Light appears there
        // although only Magic Missile was chosen.
        onEdt(() -> window.spellsPanel.classCombo.setSelectedItem("Wizard"));
        String spells = list(window.spellsPanel.spellList.getModel());
        assertTrue(spells, spells.contains("Magic Missile") && spells.contains("Light"));
    }

    /**
     * The talent note, deity text and homeland text are where this character's specialty and two
     * barred schools are saved, and the spell step is expected to show them in its combos.
     */
    @Test(timeout = 60000)
    public void aSpecialistWizardLevelsUpWithItsSchoolsShownAndNoBarredSpellOffered() throws Exception {
        CharacterData c = character("Wizard");
        c.setTalentNote("Evocation");
        c.setDeityText("Enchantment");
        c.setHomelandText("Necromancy");
        LevelUpDialog2 wizard = levelUp(1, null);
        summary(wizard, 3, 0);
        onEdt(() -> wizard.hitPointPanel.continueButton.doClick());
        assertSame(wizard.spellChoice, shown(wizard));
        SpellChooser spells = wizard.spellChoice;
        // The last element checks that the saved schools are shown but cannot be changed during a
        // level-up.
        assertEquals(Arrays.asList("Evocation", "Enchantment", "Necromancy", false), get(() -> Arrays.asList(
            spells.specialtyCombo.getSelectedItem(), spells.excludeFirst.getSelectedItem(),
            spells.excludeSecond.getSelectedItem(), spells.specialtyCombo.isEnabled() || spells.excludeFirst.isEnabled())));
        assertFalse(get(() -> named(spells.filtered, "Charm Person") || named(spells.filtered, "Cause Fear")));
        onEdt(() -> {
            choose(spells.filtered, spells.availableList, spells.chooseButton, "Magic Missile");
            spells.continueButton.doClick();
        });
        assertEquals(2, c.level1);
        // The Spells tab shows the specialty followed by the barred schools in parentheses, each
        // with a leading minus.
        assertEquals("Evocation  (-Enchantment/-Necromancy)", get(window.spellsPanel.detailLabel::getText));
    }

    /**
     * The first exclusion here is Conjuration, not the Enchantment used above, and the step must
     * keep it and must not offer Mage Armor.
     */
    @Test(timeout = 60000)
    public void aSpecialistsSavedFirstExclusionIsShownAndBarredEvenWhenItIsTheDefaultSecondOne() throws Exception {
        CharacterData c = character("Wizard");
        c.setTalentNote("Evocation");
        c.setDeityText("Conjuration");
        c.setHomelandText("Necromancy");
        LevelUpDialog2 wizard = levelUp(1, null);
        summary(wizard, 3, 0);
        onEdt(() -> wizard.hitPointPanel.continueButton.doClick());
        SpellChooser spells = wizard.spellChoice;
        assertEquals(Arrays.asList("Conjuration", "Necromancy"), get(() -> Arrays.asList(
            spells.excludeFirst.getSelectedItem(), spells.excludeSecond.getSelectedItem())));
        assertFalse("a Conjuration spell is offered", get(() -> named(spells.filtered, "Mage Armor")));
        // Disposed without finishing, so the character keeps its level.
        onEdt(() -> wizard.dispose());
    }

    // --- the rules -----------------------------------------------------------------------------

    @Test(timeout = 60000)
    public void theGainsAreTheDifferenceBetweenTwoLevelsInClassesXml() throws Exception {
        // The dialogs are only constructed, never shown; the fields hold what the constructor
        // works out, and the assertion messages name what each one means here (hitPoints holds the
        // skill points).
        character("Fighter");
        LevelUpDialog2 fighter = get(() -> new LevelUpDialog2(window, 1));
        assertEquals("base attack 1 to 2", 1, fighter.baseGain);
        assertEquals("fort 2 to 3", 1, fighter.bonusGain);
        assertEquals(0, fighter.bonusGainStat + fighter.featSlots);
        assertEquals(10, fighter.summaryPanel.dieSides);
        assertEquals("Fighter 2: bonus feat", 1, fighter.draftCharacter.classBonusFeats1);
        assertEquals("skill base", 2, fighter.hitPoints);

        // Level 3 makes the dialog compare Wizard levels 3 and 4; the new character also replaces
        // the Fighter as the window's current character.
        character("Wizard").level1 = 3;
        LevelUpDialog2 wizard = get(() -> new LevelUpDialog2(window, 1));
        assertEquals("base attack 1 to 2", 1, wizard.baseGain);
        assertEquals("will 3 to 4", 1, wizard.featSlots);
        assertEquals("first-level slots 2 to 3", 1, wizard.statDeltas[1]);
        assertEquals("second-level slots 1 to 2", 1, wizard.statDeltas[2]);
        assertEquals("second-level spells known 2 to 4", 2, wizard.slotDeltas[2]);
        assertEquals(0, wizard.draftCharacter.classBonusFeats1);
        // Constructed dialogs are still windows, so they are disposed here rather than left for
        // closeAll.
        onEdt(() -> {
            fighter.dispose();
            wizard.dispose();
        });
    }

    /**
     * Level 2 to 3 sets lowTierFlag for a feat, 3 to 4 offers an ability raise, and 20 to 21 sets
     * highTierFlag and clears lowTierFlag.
     */
    @Test(timeout = 60000)
    public void aFeatComesEveryThirdLevelAndAnAbilityRaiseEveryFourth() throws Exception {
        CharacterData c = character("Fighter");
        c.intelligence = 13;
        c.level1 = 2;
        LevelUpDialog2 third = get(() -> new LevelUpDialog2(window, 1));
        assertEquals(1, third.lowTierFlag);
        assertFalse(third.summaryPanel.hasAttributeBonus);

        c.level1 = 3;
        LevelUpDialog2 fourth = get(() -> new LevelUpDialog2(window, 1));
        assertEquals(0, fourth.lowTierFlag);
        assertTrue(fourth.summaryPanel.hasAttributeBonus);
        // Index 3 raises Intelligence from 13 to 14, so the modifier becomes +2 and the skill
        // points become 2 + 2 = 4.
        summary(fourth, 5, 3);
        assertEquals("+1 to Intelligence", 3, fourth.classIndex);
        assertEquals("skill points 2 + the modifier of Int 13 raised to 14", 4, fourth.hitPoints);
        // Finishes directly, without clicking through the wizard's later steps.
        onEdt(() -> fourth.finishLevelUp());
        assertEquals(14, c.intelligence);
        assertEquals(4, c.level1);

        c.level1 = 20;
        LevelUpDialog2 epic = get(() -> new LevelUpDialog2(window, 1));
        assertEquals(0, epic.lowTierFlag);
        assertEquals(1, epic.highTierFlag);
        onEdt(() -> {
            third.dispose();
            fourth.dispose();
            epic.dispose();
        });
    }

    /**
     * Fighter 3 plus a new class makes the fourth total level, which is why the new class's
     * level-up offers an ability raise.
     */
    @Test(timeout = 60000)
    public void aNewClassTakesAnEmptySlotAtItsFirstLevel() throws Exception {
        CharacterData c = character("Fighter");
        c.level1 = 3;

        // OK with no class picked for the empty slot keeps the dialog open; closing it then
        // levels nothing up.
        SwingUtilities.invokeLater(() -> window.vitPanel.levelUpButton.doClick());
        LevelUpDialog dialog = showing(LevelUpDialog.class);
        onEdt(() -> {
            dialog.secondButton.doClick();
            dialog.okButton.doClick();
        });
        // The helper answers the message box, and after reset it is the first recorded message.
        assertTrue(answers.messages.toString(), answers.messages.get(0).startsWith("Please select a new class"));
        onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        // A fixed wait, because the check below is that no wizard appears at all.
        Thread.sleep(500);
        assertFalse(get(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof LevelUpDialog2 && w.isShowing()) {
                    return true;
                }
            }
            return false;
        }));

        // The three-argument constructor takes an empty slot and the new class's name; the new
        // class's level-1 values count as the gains, for example a base attack of 0.
        LevelUpDialog2 wizard = get(() -> new LevelUpDialog2(window, 2, "Wizard"));
        assertEquals("the level-1 values are the gains", 0, wizard.baseGain);
        assertEquals(2, wizard.featSlots);
        assertEquals(3, wizard.statDeltas[0]);
        assertEquals(4, wizard.summaryPanel.dieSides);
        assertTrue("the fourth level raises an ability", wizard.summaryPanel.hasAttributeBonus);
        summary(wizard, 4, 0);
        onEdt(() -> wizard.finishLevelUp());
        assertEquals("Wizard", c.class2);
        assertEquals(1, c.level2);
        assertEquals(4, c.getTotalLevel());
        assertEquals(11, c.strength);
        assertEquals(2, c.baseWill);
        assertTrue(c.getClassSkills2().contains("Spellcraft"));
        assertEquals("Craft is a Wizard class skill in slot 2", 1, c.getSkillClassType("Craft (Alchemy)", 2));
        // A second dialog for slot 2, built after finishLevelUp filled it, uses the Wizard's d4
        // instead of the Fighter's d10.
        LevelUpDialog2 next = get(() -> new LevelUpDialog2(window, 2));
        assertEquals("the Wizard's own hit die on its next level", 4, next.summaryPanel.dieSides);

        // A new Cleric chooses its domains first, and gets its spells and domain spells.
        LevelUpDialog2 cleric = get(() -> new LevelUpDialog2(window, 3, "Cleric"));
        // For a new Cleric, the domain step comes straight after the summary, before the hit
        // points.
        summary(cleric, 5, 0);
        assertSame(cleric.abilityPanel, shown(cleric));
        onEdt(() -> {
            // Indexes 1 and 2 pick two different domains, and the first is read back below as the
            // saved Domain 1.
            cleric.abilityPanel.domain1Box.setSelectedIndex(1);
            cleric.abilityPanel.domain2Box.setSelectedIndex(2);
            cleric.abilityPanel.okButton.doClick();
        });
        assertSame(cleric.hitPointPanel, shown(cleric));
        onEdt(() -> cleric.hitPointPanel.continueButton.doClick());
        assertEquals("Cleric", c.class3);
        assertEquals("Craft is a Cleric class skill in slot 3", 1, c.getSkillClassType("Craft (Alchemy)", 3));
        assertEquals(cleric.abilityPanel.domain1Box.getItemAt(1), c.getDomain1());
        assertTrue(c.spells3.size() > 0 && c.domainSpells1.size() > 0 && c.domainSpells2.size() > 0);
        onEdt(() -> {
            wizard.dispose();
            next.dispose();
            cleric.dispose();
        });
    }

    // --- the wizard's paths --------------------------------------------------------------------

    @Test(timeout = 60000)
    public void closingAsksToAbortAndBonusLevelChoicesGoBackAndOn() throws Exception {
        CharacterData c = character("Fighter");
        LevelUpDialog2 wizard = levelUp(1, null);
        summary(wizard, 6, 0);
        // With No, the abort question leaves the wizard open; with Yes, it closes it, and level,
        // base attack and hit points stay at their starting values even though a summary with a
        // roll of 6 was done.
        answers.answer = JOptionPane.NO_OPTION;
        onEdt(() -> wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING)));
        assertEquals("Abort level-up process?", answers.messages.get(0));
        assertTrue(get(() -> wizard.isShowing()));
        answers.answer = JOptionPane.YES_OPTION;
        onEdt(() -> wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING)));
        assertFalse(get(() -> wizard.isShowing()));
        assertEquals(1, c.level1);
        assertEquals(1, c.baseAttack);
        assertEquals(10, c.maxHitPoints);

        // Two bonus caster levels, Wizard then Psion: Back from the second shows the first again,
        // and Next goes on to the second.
        character("Wizard", "Psion", "Fighter");
        // The tallies are set by hand, with extra values 1 and 2 matching the Wizard's and the
        // Psion's slots, and beginChoice(1) starts with the first.
        LevelUpDialog2 two = get(() -> new LevelUpDialog2(window, 3));
        onEdt(() -> {
            two.primaryChoice = new Tally();
            two.primaryChoice.setExtra(1);
            two.secondaryChoice = new Tally();
            two.secondaryChoice.setExtra(2);
            two.beginChoice(1);
        });
        Component first = shown(two);
        onEdt(() -> ((SpellChooser) first).continueButton.doClick());
        Component second = shown(two);
        onEdt(() -> ((PowerSelectionPanel) second).backButton.doClick());
        // Back gives the same panel instance, so the first choice is kept, not rebuilt.
        assertSame(first, shown(two));
        onEdt(() -> ((SpellChooser) first).continueButton.doClick());
        assertTrue(shown(two) instanceof PowerSelectionPanel);

        // A bonus level for a class that learns nothing new on it goes on to the end.
        CharacterData cleric = character("Cleric", "Fighter");
        // A single Cleric bonus level with no step to show ends the job at once, with the
        // completion message.
        LevelUpDialog2 none = get(() -> new LevelUpDialog2(window, 2));
        onEdt(() -> {
            none.primaryChoice = new Tally();
            none.primaryChoice.setBaseValue(1);
            none.primaryChoice.setBonusValue(2);
            none.primaryChoice.setExtra(1);
            none.beginChoice(1);
        });
        assertTrue(answers.messages.contains("Level-up complete."));
        // This dialog is for slot 2, so the Fighter gains the level, while the Cleric's caster
        // level goes up to 2 through the tally.
        assertEquals(2, cleric.level2);
        assertEquals("the Cleric casts as at level 2", 2, cleric.getClassLevelTotal(1));
        assertEquals(4, cleric.getSlotCount(1, 0));
        onEdt(() -> {
            two.dispose();
            none.dispose();
        });
    }
}
