package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.get;
import static zalrodex.Gui.named;
import static zalrodex.Gui.onEdt;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the New Character wizard rests on, with the data the program reads from rpgpatsy.jar
 * in the working directory: class levels into the slots, skill points, the feat pools, and the
 * spell and power lists per class, domain and discipline.
 */
public class WizardRulesTest {

    @BeforeClass
    public static void ownPreferences() throws Exception {
        Gui.ownPreferences("rules");
    }

    /** A character with classes loaded into their slots the way the wizard's first page does. */
    private static CharacterData hero(String race, int intelligence, Object... classesAndLevels) {
        CharacterData hero = new CharacterData();
        hero.setSpecialNote(race);
        hero.intelligence = intelligence;
        for (int i = 0; i < classesAndLevels.length; i += 2) {
            String name = (String) classesAndLevels[i];
            int level = (Integer) classesAndLevels[i + 1];
            int slot = i / 2 + 1;
            if (slot == 1) { hero.class1 = name; hero.level1 = level; }
            if (slot == 2) { hero.class2 = name; hero.level2 = level; }
            if (slot == 3) { hero.class3 = name; hero.level3 = level; }
            new CharacterClassLoader(name, hero, level, slot);
        }
        return hero;
    }

    @Test
    public void classLevelsFromClassesXmlFillTheirSlots() {
        CharacterData hero = hero("Human", 10, "Fighter", 4, "Wizard", 3, "Psion", 2);
        // Attack and saves add up over the slots: Fighter 4 + Wizard 3 + Psion 2.
        assertEquals(4 + 1 + 1, hero.baseAttack);
        assertEquals(4 + 1 + 0, hero.baseFort);
        assertEquals(1 + 1 + 0, hero.baseReflex);
        assertEquals(1 + 3 + 3, hero.baseWill);
        assertEquals(10, hero.getHitDie(1));
        assertEquals(4, hero.getHitDie(2));
        assertEquals(4, hero.getHitDie(3));
        assertEquals(2, hero.spellPoints1);
        // Fighter bonus feats at levels 1, 2 and 4.
        assertEquals(3, hero.classBonusFeats1);
        // Wizard 3: 4 / 2 / 1 spells a day, in slot 2 only.
        assertEquals(4, hero.getSlotCount(2, 0));
        assertEquals(2, hero.getSlotCount(2, 1));
        assertEquals(1, hero.getSlotCount(2, 2));
        assertEquals(0, hero.getSlotCount(1, 1));
        assertTrue(hero.castsSpells2);
        assertTrue(hero.hasSpellSlots(2));
        // Psion 2: five 1st-level powers, power level 1, six power points.
        assertEquals(5, hero.getSpellBonus(3, 1));
        assertEquals(1, hero.getSpellPenalty(3));
        assertEquals(6, hero.getBonusSpellsValue());
        assertTrue(hero.hasSpellBonus(3));
        assertFalse("no power panel for the Wizard slot", hero.hasSpellBonus(2));
        // Class abilities up to the level reached.
        boolean familiar = false;
        for (Object ability : hero.abilities) {
            familiar |= "Summon familiar".equals(((CharacterItem) ability).getSortKey());
        }
        assertTrue(familiar);
    }

    @Test
    public void skillPointsPerClassSlot() throws Exception {
        CharacterCreationDialog wizard = get(CharacterCreationDialog::new);
        try {
            // Human Fighter 1 / Wizard 1 with Int 16: (2 + 3) x 4 + 3 + 1 and 2 + 3 + 1.
            wizard.characterData = hero("Human", 16, "Fighter", 1, "Wizard", 1);
            SkillSelectionPanel panel = get(() -> new SkillSelectionPanel(wizard));
            onEdt(panel::refresh);
            assertEquals(24.0f, panel.points1, 0f);
            assertEquals(6.0f, panel.points2, 0f);
            // A Dwarf Fighter 4 with Int 15 who raises Int at 4th level: (2 + 2) x 4 + 4 + 4 + 5.
            wizard.characterData = hero("Dwarf", 15, "Fighter", 4);
            wizard.abilityNames[1] = "Intelligence";
            SkillSelectionPanel raised = get(() -> new SkillSelectionPanel(wizard));
            onEdt(raised::refresh);
            assertEquals(29.0f, raised.points1, 0f);
            // Class skills cost 1 for the class paying, 2 for the others.
            CharacterData fighterWizard = hero("Human", 16, "Fighter", 1, "Wizard", 1);
            assertEquals(1, fighterWizard.getSkillClassType("Climb", 1));
            assertEquals(2, fighterWizard.getSkillClassType("Climb", 2));
            assertEquals(2, fighterWizard.getSkillClassType("Spellcraft", 1));
            assertEquals(1, fighterWizard.getSkillClassType("Spellcraft", 2));
        } finally {
            onEdt(wizard::dispose);
        }
    }

    @Test
    public void featPoolsForCharacterLevelClassesAndRace() throws Exception {
        CharacterCreationDialog wizard = get(CharacterCreationDialog::new);
        try {
            wizard.characterData = hero("Human", 16, "Fighter", 1, "Wizard", 1);
            FeatSelectionDialog feats = wizard.startPanel;
            onEdt(feats::loadCharacterFeats);
            // One feat at 1st level, one more for a Human.
            assertEquals(2, feats._charactersLeft);
            assertEquals(1, feats._classFeatsLeftOne);
            assertEquals(0, feats._classFeatsLeftTwo);
            assertTrue(named(feats._classFeatsOne, "Power Attack"));
            assertFalse(named(feats._classFeatsOne, "Scribe Scroll"));
            assertTrue(named(feats._classFeatsTwo, "Scribe Scroll"));
            // The Wizard has no bonus feat to pick yet, so only two pools are offered.
            assertEquals(2, feats._sourceCombo.getItemCount());
            assertEquals("Fighter", feats._sourceCombo.getItemAt(1));
            // Coming back to the feats from the skills fills the pools afresh.
            int fighterFeats = feats._classFeatsOne.size();
            onEdt(feats::loadCharacterFeats);
            assertEquals(fighterFeats, feats._classFeatsOne.size());
            assertEquals(2, feats._charactersLeft);

            // A Psion's bonus feat comes from the psionic feats.
            wizard.characterData = hero("Elan", 16, "Psion", 1);
            FeatSelectionDialog psion = get(() -> new FeatSelectionDialog(wizard));
            onEdt(psion::loadCharacterFeats);
            assertEquals(1, psion._charactersLeft);
            assertEquals(1, psion._classFeatsLeftOne);
            assertTrue(named(psion._classFeatsOne, "Psionic Meditation"));
            assertFalse(named(psion._classFeatsOne, "Power Attack"));
        } finally {
            onEdt(wizard::dispose);
        }
    }

    @Test
    public void spellListsPerClassAndLevel() {
        Vector wizardSpells = CharacterCreationDialog.loadSpells("Wizard", 1);
        assertNotNull(wizardSpells);
        assertTrue(named(wizardSpells, "Magic Missile"));
        assertTrue(named(wizardSpells, "Detect Magic"));
        assertFalse(named(wizardSpells, "Cure Light Wounds"));
        for (Object spell : wizardSpells) {
            assertTrue(((Spell) spell).getLevel() <= 1);
        }
        Vector clericSpells = CharacterCreationDialog.loadSpells("Cleric", 9);
        assertTrue(named(clericSpells, "Cure Light Wounds"));
        assertFalse(named(clericSpells, "Magic Missile"));
    }

    @Test
    public void aClericGetsTheClericListAndBothDomainLists() throws Exception {
        CharacterCreationDialog wizard = get(CharacterCreationDialog::new);
        try {
            CharacterData cleric = hero("Human", 10, "Cleric", 3);
            cleric.setDomain1("Healing");
            cleric.setDomain2("Good");
            wizard.characterData = cleric;
            // Past the power panels, at the first spell slot: a Cleric's lists load with no panel.
            wizard.levelStep = 5;
            wizard.skillLevelStep = 1;
            onEdt(wizard::goForward);
            // Cleric 3 casts up to 2nd level.
            assertTrue(named(cleric.spells1, "Cure Light Wounds"));
            assertTrue(named(cleric.spells1, "Aid"));
            assertFalse(named(cleric.spells1, "Wind Wall"));
            assertTrue(named(cleric.domainSpells1, "Cure Moderate Wounds"));
            assertFalse(named(cleric.domainSpells1, "Aid"));
            assertTrue(named(cleric.domainSpells2, "Protection from Evil"));
            assertTrue(named(cleric.domainSpells2, "Aid"));
            // Then straight on to the equipment.
            assertTrue(wizard.getContentPane().isAncestorOf(wizard.psionPanel));
        } finally {
            onEdt(wizard::dispose);
        }
    }

    @Test
    public void psionPowersFollowTheDiscipline() {
        Vector telepath = CharacterCreationDialog.loadPsionicPowers("Psion", -1, "Telepathy");
        assertNotNull(telepath);
        assertTrue(named(telepath, "Mind Thrust"));
        assertTrue("a Telepathy discipline power", named(telepath, "Attraction"));
        assertFalse("another discipline's power", named(telepath, "Control Object"));
        Vector kineticist = CharacterCreationDialog.loadPsionicPowers("Psion", 1, "Psychokinesis");
        assertTrue(named(kineticist, "Control Object"));
        assertFalse("above the level asked for", named(kineticist, "Energy Missile"));
    }
}
