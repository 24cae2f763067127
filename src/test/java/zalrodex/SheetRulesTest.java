package zalrodex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules the character-sheet tabs rest on, worked out by the character model itself: ability
 * modifiers, saves, armor class, attack bonuses, skill totals and load limits.
 */
public class SheetRulesTest {

    /** A modifier of the modifier tool, switched on. */
    static Modifier active(CharacterData c) {
        Modifier m = new Modifier();
        m.setFlag(true);
        c.modifiers.addElement(m);
        return m;
    }

    static Armor armor(String ac, String maxDex, String check) {
        Armor a = new Armor();
        a.setAcBonus(ac);
        a.setMaxDex(maxDex);
        a.setCheckPenalty(check);
        return a;
    }

    static Skill skill(String name, String attribute, double ranks) {
        Skill s = new Skill();
        s.name = name;
        s.attribute = attribute;
        s.ranks = ranks;
        return s;
    }

    @Test
    public void abilityModifiersRoundDownAndSavesAddBaseAbilityEpicModifiersAndRoll() {
        int[] scores = {1, 7, 8, 9, 10, 11, 13, 18, 25};
        int[] mods = {-5, -2, -1, -1, 0, 0, 1, 4, 7};
        for (int i = 0; i < scores.length; i++) {
            assertEquals("score " + scores[i], mods[i], CharacterData.abilityMod(scores[i]));
        }
        CharacterData c = new CharacterData();
        c.constitution = 14;
        c.dexterity = 15;
        c.wisdom = 8;
        c.baseFort = 3;
        c.baseReflex = 1;
        c.baseWill = 2;
        c.setSaveBonus(1);
        assertEquals(6, c.computeFortitude());
        assertEquals(4, c.computeReflex());
        assertEquals(2, c.computeWill());
        // A rolled d20 counts into the save it was rolled for.
        c.fortMisc = "15";
        assertEquals(21, c.computeFortitude());
        c.fortMisc = "0";
        // An active modifier adds its save bonuses and changes the ability scores; one that is
        // off adds nothing.
        Modifier m = active(c);
        m.setSaves(1);
        m.setFortitude(2);
        m.setWisdom(4);
        Modifier off = active(c);
        off.setReflex(5);
        off.setFlag(false);
        assertEquals(12, c.getWisTotal());
        assertEquals(9, c.computeFortitude());
        assertEquals(5, c.computeReflex());
        assertEquals(5, c.computeWill());
    }

    @Test
    public void armorClassAddsArmorDexterityUpToTheCapSizeAndModifiers() {
        CharacterData c = new CharacterData();
        c.dexterity = 16;
        c.armorBonus = 4;
        assertEquals(17, c.computeArmorClass());
        c.maxDexBonus = 2;
        assertEquals(16, c.computeArmorClass());
        c.setSize("Small");
        assertEquals(17, c.computeArmorClass());
        c.setSize("Large");
        assertEquals(15, c.computeArmorClass());
        c.setSize("Medium");
        c.maxDexBonus = 30;

        // Worn armor counts instead of the typed bonus once its stats apply; the lowest max Dex
        // of the pieces worn caps the Dexterity part, and a shield's "NA" caps nothing.
        c.wornArmor.addElement(armor("5", "+3", "-4"));
        c.wornArmor.addElement(armor("2", "NA", "-2"));
        c.dexterity = 18;
        assertEquals(18, c.computeArmorClass());
        c.useEquippedArmor = true;
        assertEquals(20, c.computeArmorClass());
        assertEquals(13, c.computeTouchArmorClass());

        // The Dexterity that counts is the one shown on the sheet, active modifiers included.
        c.useEquippedArmor = false;
        c.dexterity = 12;
        Modifier m = active(c);
        m.setDexterity(4);
        assertEquals(3, c.getDexMod());
        assertEquals(17, c.computeArmorClass());
        m.setAc(2);
        assertEquals(19, c.computeArmorClass());
        assertEquals(15, c.computeTouchArmorClass());
    }

    @Test
    public void attackBonusesAddBaseAbilitySizeEpicAndModifiersAndStepDownByFive() {
        CharacterData c = new CharacterData();
        c.baseAttack = 6;
        c.strength = 16;
        c.dexterity = 13;
        c.setSize("Large");
        c.setAttackBonus(1);
        assertEquals(9, c.computeMeleeAttack());
        assertEquals(7, c.computeRangedAttack());
        assertEquals("9/4", c.formatMeleeAttacks());
        active(c).setAttack(2);
        assertEquals("11/6", c.formatMeleeAttacks());
        assertEquals("9/4", c.formatRangedAttacks());

        // A weapon's Strength bonus to damage: whole in one hand, half again with two hands, half
        // in the off hand, never above the weapon's cap.
        Weapon weapon = new Weapon();
        assertEquals(0, c.strengthDamageBonus(weapon));
        weapon.dirty = true;
        assertEquals(3, c.strengthDamageBonus(weapon));
        weapon.enabled = true;
        assertEquals(4, c.strengthDamageBonus(weapon));
        weapon.enabled = false;
        weapon.visible = true;
        assertEquals(1, c.strengthDamageBonus(weapon));
        weapon.visible = false;
        weapon.score = 2;
        assertEquals(2, c.strengthDamageBonus(weapon));
    }

    @Test
    public void skillTotalsAddWholeRanksAbilityBonusesAndTheWorseOfArmorAndLoadPenalty() {
        CharacterData c = new CharacterData();
        c.strength = 14;
        c.dexterity = 10;
        Skill climb = skill("Climb", "Strength", 4.5);
        climb.classBonus = 2;
        assertEquals(6, climb.computeTotal(c));
        climb.useClassBonus = true;
        assertEquals(8, climb.computeTotal(c));

        Armor breastplate = armor("5", "+3", "-4");
        c.wornArmor.addElement(breastplate);
        assertEquals(-4, c.getArmorCheckPenalty());
        assertEquals(4, climb.computeTotal(c));
        // Swim takes the penalty twice; skills without an armor check take none.
        assertEquals(-6, skill("Swim", "Strength", 0).computeTotal(c));
        Skill ride = skill("Ride", "Dexterity", 2);
        assertEquals(2, ride.computeTotal(c));
        // Armor worn without proficiency, once its stats apply, costs every Strength and
        // Dexterity skill its check penalty.
        breastplate.setProficient(false);
        c.useEquippedArmor = true;
        assertEquals(-2, ride.computeTotal(c));

        // The load: Strength 14 carries 58 lb light and 116 lb medium.
        InventoryItem gear = new InventoryItem();
        c.gear.addElement(gear);
        gear.weight = 60;
        assertEquals(-3, c.getEncumbrancePenalty());
        assertEquals(-4, c.getArmorCheckPenalty());
        gear.weight = 120;
        assertEquals(-6, c.getEncumbrancePenalty());
        assertEquals(-6, c.getArmorCheckPenalty());
        assertEquals(2, climb.computeTotal(c));
        // Typed in by hand, the penalty replaces both; switched off, skills take no penalty.
        c.autoArmorCheck = false;
        c.setArmorCheckOverride(-1);
        assertEquals(7, climb.computeTotal(c));
        c.applyArmorPenalty = false;
        assertEquals(8, climb.computeTotal(c));
    }

    @Test
    public void loadLimitsFollowTheCarryingCapacityTableScaledForSize() {
        int[][] rows = {{5, 16, 33, 50}, {10, 33, 66, 100}, {14, 58, 116, 175}, {18, 100, 200, 300},
                        {22, 173, 346, 520}, {29, 466, 933, 1400}, {30, 532, 1064, 1600}};
        for (int[] row : rows) {
            assertEquals("light " + row[0], row[1], CarryingCapacity.lightLoad(row[0]));
            assertEquals("medium " + row[0], row[2], CarryingCapacity.mediumLoad(row[0]));
            assertEquals("heavy " + row[0], row[3], CarryingCapacity.heavyLoad(row[0]));
        }
        CharacterData c = new CharacterData();
        c.setSize("Small");
        assertEquals(75.0, c.adjustForSize(100), 0);
        c.setSize("Large");
        assertEquals(200.0, c.adjustForSize(100), 0);

        // The limits follow the Strength shown, active modifiers included: Strength 10 with +8
        // carries as 18, so 150 lb is a light load, and coins weigh 50 to the pound.
        c.setSize("Medium");
        InventoryItem gear = new InventoryItem();
        gear.weight = 90;
        c.gear.addElement(gear);
        active(c).setStrength(8);
        c.setGold(500);
        assertEquals(100.0, c.computeCarriedWeight(), 0);
        assertEquals(0, c.getEncumbrancePenalty());
        c.coinWeightMode = 0;
        assertEquals(90.0, c.computeCarriedWeight(), 0);
    }
}
