package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.await;
import static zalrodex.Gui.get;
import static zalrodex.Gui.named;
import static zalrodex.Gui.onEdt;
import static zalrodex.Gui.press;
import static zalrodex.Gui.showing;

import java.awt.Component;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The New Character job: the wizard's own panels are filled and their own buttons pressed, from
 * the first page to Finish, and the character must then be the current one of the main window.
 * The data files come from rpgpatsy.jar in the working directory, as when the program runs.
 */
public class WizardTest {

    /** Waits until the wizard shows the given panel, the one step it is at. */
    static void shows(CharacterCreationDialog wizard, Callable<Component> panel, String step) throws Exception {
        await(step, () -> {
            Component shown = panel.call();
            return shown != null && wizard.getContentPane().isAncestorOf(shown);
        });
    }

    /** Selects the first list row that starts with the given text. */
    static void pick(JList list, String start) throws Exception {
        onEdt(() -> {
            ListModel model = list.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                if (model.getElementAt(i).toString().startsWith(start)) {
                    list.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError(start + " is not offered");
        });
    }

    static boolean listed(ListModel model, String start) {
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i).toString().startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test(timeout = 120000)
    public void aFighterWizardMadeFromFirstPageToFinishOpensInTheMainWindow() throws Exception {
        Gui.ownPreferences("wizard");
        // The copy is unregistered, so the main window shows the registration nag first.
        MainWindow window = Gui.mainWindow();
        try {
            onEdt(() -> window.setVisible(true));
            // Generate: the wizard is modal, so the main window waits in generateCharacter.
            SwingUtilities.invokeLater(window::generateCharacter);
            CharacterCreationDialog wizard = showing(CharacterCreationDialog.class);

            // Abilities, race, alignment and two class slots.
            AbilityScorePanel first = wizard.mainPanel;
            onEdt(() -> {
                first.classCombo1.setSelectedIndex(CharacterClasses.indexOfNpcClass("Fighter"));
                first.classCombo2.setSelectedIndex(CharacterClasses.indexOfClass("Wizard"));
                first.strBaseField.setText("16");
                first.dexBaseField.setText("14");
                first.conBaseField.setText("14");
                first.intBaseField.setText("16");
                first.wisBaseField.setText("12");
                first.chaBaseField.setText("10");
                first.raceCombo.setSelectedItem("Human");
                first.lawCombo.setSelectedItem("Lawful");
                first.moralCombo.setSelectedItem("Good");
                // Accept no hit point rolls below 2.
                first.minRollCheckBox.doClick();
                first.minRollCombo.setSelectedIndex(0);
                first.hpRollButton.doClick();
                first.goldRollButton.doClick();
            });
            // The Fighter's first die is its full 10; the Wizard's d4 is rolled again until 2 to 4.
            int wizardDie = get(() -> (Integer) first.hitDiceRolls2.elementAt(0));
            assertTrue("Wizard 1 hit die: " + wizardDie, wizardDie >= 2 && wizardDie <= 4);
            assertEquals(String.valueOf(10 + wizardDie), get(first.rollField::getText));
            // A Fighter's purse is rolled as 6d4 x 10 gold; one roll in ten is under the 117 the
            // three purchases below cost, so a fixed purse takes the rolled one's place.
            int purse = Integer.parseInt(get(first.goldField::getText));
            assertTrue("6d4 x 10 gold: " + purse, purse >= 60 && purse <= 240 && purse % 10 == 0);
            onEdt(() -> first.goldField.setText("200"));
            press(first, "Continue to next step");

            // Skills: Fighter 1 has (2 + 3) x 4 + 4 for a Human, Wizard 1 has 2 + 3 + 1.
            shows(wizard, () -> wizard.reviewPanel, "the skills");
            SkillSelectionPanel skills = wizard.reviewPanel;
            assertEquals(24.0f, skills.points1, 0f);
            assertEquals(6.0f, skills.points2, 0f);
            onEdt(() -> buyRanks(skills, "Climb", 4));
            // Half a rank of the cross-class Spot costs the Fighter 1 point; -1 may not sell it,
            // so Spot keeps its 0.5 and the pool its 19 points until -1/2 sells it back.
            onEdt(() -> {
                buyRanks(skills, "Spot", 0);
                skills.addHalfButton.doClick();
                skills.subtractOneButton.doClick();
            });
            int spot = get(skills.skillTable::getSelectedRow);
            assertEquals("2", get(() -> skills.skillTable.getValueAt(spot, 2)));
            assertEquals("0.5", get(() -> skills.skillTable.getValueAt(spot, 3)));
            assertEquals(19.0f, skills.points1, 0f);
            onEdt(() -> skills.subtractHalfButton.doClick());
            onEdt(() -> skills.class2Radio.doClick());
            onEdt(() -> buyRanks(skills, "Spellcraft", 4));
            assertEquals(20.0f, skills.points1, 0f);
            assertEquals(2.0f, skills.points2, 0f);
            press(skills, "Continue");

            // Feats: the Fighter bonus feat from its own pool, then two character-level feats.
            shows(wizard, () -> wizard.startPanel, "the feats");
            FeatSelectionDialog feats = wizard.startPanel;
            onEdt(() -> feats._sourceCombo.setSelectedItem("Fighter"));
            pick(feats._allAvailableFeats, "Power Attack");
            press(feats, "Choose");
            onEdt(() -> feats._sourceCombo.setSelectedItem("Character level"));
            pick(feats._allAvailableFeats, "Alertness");
            press(feats, "Choose");
            pick(feats._allAvailableFeats, "Dodge");
            press(feats, "Choose");
            press(feats, "Next");

            // No power panel for these classes: the Wizard's spellbook comes next.
            shows(wizard, () -> wizard.skillPanel2, "the Wizard spells");
            SpellChooser spells = wizard.skillPanel2;
            // An Evocation specialist barred from Enchantment and Necromancy is not offered them
            // again once a filter is ticked and unticked.
            onEdt(() -> {
                spells.specializeCheck.doClick();
                spells.specialtyCombo.setSelectedItem("Evocation");
                spells.excludeFirst.setSelectedItem("Enchantment");
                spells.excludeSecond.setSelectedItem("Necromancy");
                spells.levelCheck.doClick();
                spells.levelCheck.doClick();
            });
            assertFalse(get(() -> named(spells.filtered, "Charm Person") || named(spells.filtered, "Cause Fear")));
            // The School filter lists the school's spells.
            onEdt(() -> {
                spells.schoolCheck.doClick();
                spells.schoolCombo.setSelectedItem("Evocation");
            });
            assertTrue(get(() -> listed(spells.availableList.getModel(), "[1] Magic Missile")));
            onEdt(() -> spells.schoolCheck.doClick());
            assertFalse(get(() -> named(spells.filtered, "Sleep")));
            pick(spells.availableList, "[1] Magic Missile");
            press(spells, "Choose \u2192");
            press(spells, "Continue");

            // Equipment, then Finish.
            shows(wizard, () -> wizard.psionPanel, "the equipment");
            PurchaseEquipmentPanel shop = wizard.psionPanel;
            buy(shop, "Weapons", "Longsword");
            buy(shop, "Armor", "Chain shirt");
            buy(shop, "Misc", "Backpack");
            press(shop, "Finish");

            await("the new character in the main window", () -> !wizard.isShowing()
                && window.getCurrentCharacter() != null && "Fighter".equals(window.getCurrentCharacter().class1));
            CharacterData hero = get(window::getCurrentCharacter);
            assertEquals("Wizard", hero.class2);
            assertEquals(1, hero.level1);
            assertEquals(1, hero.level2);
            assertEquals("Human", hero.getSpecialNote());
            assertEquals(16, hero.strength);
            assertEquals(1, hero.baseAttack);
            assertEquals(4.0, ranks(hero, "Climb"), 0.0);
            assertEquals(4.0, ranks(hero, "Spellcraft"), 0.0);
            assertTrue(named(hero.domains, "Power Attack"));
            assertTrue(named(hero.domains, "Alertness"));
            assertTrue(named(hero.domains, "Dodge"));
            assertTrue(named(hero.spells2, "Magic Missile"));
            assertTrue("the cantrips come with the spellbook", named(hero.spells2, "Detect Magic"));
            assertTrue(named(hero.weapons, "Longsword"));
            assertTrue(named(hero.armorInventory, "Chain shirt"));
            assertTrue(named(hero.gear, "Backpack"));

            // And the main window shows them.
            String classes = get(() -> window.vitPanel.infoArea.getText());
            assertTrue(classes, classes.contains("Fighter (1)") && classes.contains("Wizard (1)"));
            assertTrue(get(() -> listed(window.skillsPanel.skillListModel, "Climb (")));
            assertTrue(get(() -> listed(window.featsPanel.featListModel, "Power Attack")));
            assertFalse(get(window.vitPanel.nameField::getText).isEmpty());
        } finally {
            onEdt(window::dispose);
        }
    }

    private static void buyRanks(SkillSelectionPanel skills, String name, int count) {
        for (int row = 0; row < skills.skillTable.getRowCount(); row++) {
            if (name.equals(skills.skillTable.getValueAt(row, 0))) {
                skills.skillTable.setRowSelectionInterval(row, row);
                for (int i = 0; i < count; i++) {
                    skills.addOneButton.doClick();
                }
                return;
            }
        }
        throw new AssertionError(name + " is not in the skill table");
    }

    private static void buy(PurchaseEquipmentPanel shop, String category, String item) throws Exception {
        onEdt(() -> shop.categoryBox.setSelectedItem(category));
        pick(shop.itemList, item);
        press(shop, "Buy \u2192");
    }

    private static double ranks(CharacterData hero, String name) {
        for (Object skill : hero.skills) {
            if (((Skill) skill).name.equals(name)) {
                return ((Skill) skill).ranks;
            }
        }
        throw new AssertionError(name + " is not among the character's skills");
    }
}
