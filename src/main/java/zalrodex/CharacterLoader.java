/*
 * Rebuilds a CharacterData from a saved character's key/value file in one static call,
 * loadCharacter. It first checks the CharacterType marker, then reads single fields and a series
 * of counted sections: skills, feats, gear, containers, weapons, attacks, spells, custom dice,
 * window positions and modifiers. Each element in a counted section is read through keys made of a
 * name plus an index, such as "Skill#0". Lookup lists from CharacterLoader2 supply extra data for
 * skills, feats and spells, and skills, feats, gear, weapons and spells get ids that don't clash
 * with the elements already added. Required values that fail to parse abort the whole load, while
 * optional sections fail inside their own try blocks, keep what they added so far, and let the
 * load go on.
 */
package zalrodex;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/*
Reads a saved character from a properties file.
Returns null if the file is not a character file or cannot be read.
*/
public final class CharacterLoader
{
  /**
   * Reads the file into a Properties table and maps its keys onto a new CharacterData. Keys are
   * looked up by exact name, so a saved file must use the same spelling, spacing and case. Any
   * exception that no inner block catches ends in the outer catch, and null is returned instead of
   * the partly filled object. Integer.parseInt on a missing key is one such case, because it
   * receives null and throws NumberFormatException.
   */
  public static CharacterData loadCharacter(File file)
  {
    // Created before the try so the fields can be filled step by step. On any failure that reaches
    // the outer catch, this object is dropped and the caller gets null.
    CharacterData charData = new CharacterData();
    try
    {
      Properties properties = new Properties();
      // A missing or unreadable file throws here and goes straight to the outer catch.
      FileInputStream fis = new FileInputStream(file);
      // The finally closes the stream even when load throws, before the exception moves on to the
      // outer catch.
      try
      {
        properties.load(fis);
      }
      finally
      {
        fis.close();
      }

      String charType = null;

      try
      {
        // A file without CharacterType gives null here, so equalsIgnoreCase throws
        // NullPointerException and the catch returns null. A value that is present must match the
        // marker, ignoring case.
        charType = properties.getProperty("CharacterType");
        if (!charType.equalsIgnoreCase("PHEARTHESPLEEN"))
        {
          return null;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }

      // Name and Race are plain strings. getProperty gives null for a missing key, and these
      // fields then hold null without stopping the load.
      charData.characterName = properties.getProperty("Name");
      charData.specialNote = properties.getProperty("Race");
      try
      {
        properties.getProperty("Alignment");
      }
      catch (Exception e)
      {
      }

      charData.nemesis = properties.getProperty("Nemises");
      // The Notes text is kept in playerName and also wrapped in a TextPair labelled "Saved
      // Notes", whose node is appended to notesTree.
      charData.playerName = properties.getProperty("Notes");
      TextPair tp = new TextPair("Saved Notes");
      tp.setSecond(charData.playerName);
      DefaultMutableTreeNode foundNode = new DefaultMutableTreeNode(tp);
      charData.notesTree.add(foundNode);
      charData.class1 = properties.getProperty("Classes");
      charData.languages = properties.getProperty("Languages");
      // From here on, each bare Integer.parseInt is required. A missing key passes null and throws
      // NumberFormatException, as does text such as "12a", and the whole load returns null.
      charData.armorBonus = Integer.parseInt(properties.getProperty("Armor Bonus"));
      charData.hitPoints = Integer.parseInt(properties.getProperty("HP"));
      charData.maxHitPoints = Integer.parseInt(properties.getProperty("HP Max"));
      charData.nonlethalDamage = Integer.parseInt(properties.getProperty("Subdual"));
      charData.charisma = Integer.parseInt(properties.getProperty("Charisma"));
      charData.dexterity = Integer.parseInt(properties.getProperty("Dexterity"));
      charData.constitution = Integer.parseInt(properties.getProperty("Constitution"));
      charData.intelligence = Integer.parseInt(properties.getProperty("Intelligence"));
      charData.wisdom = Integer.parseInt(properties.getProperty("Wisdom"));
      charData.strength = Integer.parseInt(properties.getProperty("Strength"));
      try
      {
        // Optional: a missing or non-numeric MaxDexBonus falls back to 30.
        charData.maxDexBonus = Integer.parseInt(properties.getProperty("MaxDexBonus"));
      }
      catch (Exception e)
      {
        charData.maxDexBonus = 30;
      }

      charData.baseFort = Integer.parseInt(properties.getProperty("Fort Base"));
      charData.baseWill = Integer.parseInt(properties.getProperty("Will Base"));
      charData.baseReflex = Integer.parseInt(properties.getProperty("Ref Base"));
      charData.baseAttack = Integer.parseInt(properties.getProperty("Melee Base"));
      charData.initiativeBonus = Integer.parseInt(properties.getProperty("Init Bonus"));
      charData.platinum = Integer.parseInt(properties.getProperty("Platinum"));
      // Silver, gold and copper go through setters, while platinum and experience are assigned
      // directly. All five keys are required integers.
      charData.setSilver(Integer.parseInt(properties.getProperty("Silver")));
      charData.experience = Integer.parseInt(properties.getProperty("Exp Pts"));
      charData.setGold(Integer.parseInt(properties.getProperty("Gold")));
      charData.setCopper(Integer.parseInt(properties.getProperty("Copper")));
      try
      {
        // Optional: a missing or non-numeric UseCoinWeight gives coinWeightMode 1.
        charData.coinWeightMode = Integer.parseInt(properties.getProperty("UseCoinWeight"));
      }
      catch (Exception xx)
      {
        charData.coinWeightMode = 1;
      }
      // The three speed values are required integers.
      charData.lightSpeed = Integer.parseInt(properties.getProperty("Light Speed"));
      charData.mediumSpeed = Integer.parseInt(properties.getProperty("Med Speed"));
      charData.heavySpeed = Integer.parseInt(properties.getProperty("Hvy Speed"));
      Integer.parseInt(properties.getProperty("Load Penalty"));
      Double.parseDouble(properties.getProperty("Light Load"));
      Double.parseDouble(properties.getProperty("Med Load"));
      Double.parseDouble(properties.getProperty("Hvy Load"));
      // isCaster stays false when Caster is missing, because equalsIgnoreCase on null throws and
      // the empty catch skips the assignment. Only "Y", in any case, turns it on.
      boolean isCaster = false;
      try
      {
        String qq = properties.getProperty("Caster");
        if (qq.equalsIgnoreCase("Y"))
        {
          isCaster = true;
        }
        else
        {
          isCaster = false;
        }
      }
      catch (Exception e)
      {
      }

      // Caster notes and the auto flag are read only for casters, so a non-caster keeps the
      // CharacterData defaults for description and casterAuto.
      if (isCaster)
      {
        try
        {
          charData.description = properties.getProperty("Caster Notes");
          try
          {
            // Either "Y" in any case or "1" turns casterAuto on. A missing key throws on the null
            // value, and the catch sets false.
            String qq = properties.getProperty("Caster Auto");
            if (qq.equalsIgnoreCase("Y") || qq.equalsIgnoreCase("1"))
            {
              charData.casterAuto = true;
            }
            else
            {
              charData.casterAuto = false;
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
            System.out.println("*2*");
            charData.casterAuto = false;
          }
        }
        catch (Exception e)
        {
        }
      }

      // Fills colors slots 0 to 11. A missing or non-numeric "Field<i>Background" value
      // stores -8340737 and the load goes on.
      for (int i = 0; i < 12; i++)
      {
        try
        {
          charData.colors[i] = Integer.parseInt(properties.
              getProperty("Field" + i + "Background"));
        }
        catch (Exception e)
        {
          charData.colors[i] = -8340737;
          (e).printStackTrace();
          System.out.println("*4*");
        }
      }

      //Load in skills.
      int skillCount = Integer.parseInt(properties.getProperty("Skill Count"));
      // The skill list is loaded once, before the loop, and every skill's findCalculation lookup
      // uses it.
      Vector skillList = CharacterLoader2.loadSkillList();
      // Skill Count is required. Each index from 0 to count-1 must then supply the numeric keys
      // Skill Ranks and MiscMod1 to MiscMod3, or the whole load returns null. With Skill Count 0
      // the loop body never runs.
      for (int i = 0; i < skillCount; i++)
      {
        Skill foundElement = new Skill();
        foundElement.name = properties.getProperty("Skill#" + i);
        foundElement.prerequisite = properties.getProperty("Skill Notes#" + i);
        // The calculation is looked up by the saved name, so it depends on the name having been
        // set on the line before.
        foundElement.setCalculation(Skill.findCalculation(foundElement.name,
                                                          skillList));
        foundElement.ranks = Integer.parseInt(properties.getProperty(
            "Skill Ranks#" + i));
        foundElement.description = properties.getProperty("DescMod1#" + i);
        foundElement.summary = properties.getProperty("DescMod2#" + i);
        foundElement.details = properties.getProperty("DescMod3#" + i);
        foundElement.classBonus = Integer.parseInt(properties.getProperty(
            "MiscMod1#" + i));
        foundElement.raceBonus = Integer.parseInt(properties.getProperty(
            "MiscMod2#" + i));
        foundElement.itemBonus = Integer.parseInt(properties.getProperty(
            "MiscMod3#" + i));
        foundElement.attribute = properties.getProperty("Attribute#" + i);
        // These three flags compare with equals, so only an exact uppercase "Y" sets them. If any
        // of the three keys is missing, the catch resets all three to false, including ones
        // already read. For example, UseMod1 "Y" with UseMod2 missing leaves useClassBonus false.
        try
        {
          foundElement.useClassBonus = properties.getProperty("UseMod1#" + i).
              equals("Y") ? true : false;
          foundElement.useRaceBonus = properties.getProperty("UseMod2#" + i).
              equals("Y") ? true : false;
          foundElement.useItemBonus = properties.getProperty("UseMod3#" + i).
              equals("Y") ? true : false;
        }
        catch (Exception e)
        {
          (e).printStackTrace();
          System.out.println("*5*");
          foundElement.useClassBonus = false;
          foundElement.useRaceBonus = false;
          foundElement.useItemBonus = false;
        }

        // The id is checked only against skills added in earlier iterations, since this skill
        // joins skills only after the while loop. randomizeId repeats until no clash is reported.
        while (charData.hasSkillId(foundElement.getId()))
        {
          foundElement.randomizeId();
        }
        charData.skills.addElement(foundElement);
      }
      //Movement speed and jump options.
      try
      {
        // A missing or empty CharacterSpeed becomes "30".
        charData.speed = properties.getProperty("CharacterSpeed");
        if (charData.speed == null || charData.speed.equalsIgnoreCase(""))
        {
          charData.speed = "30";
        }

        // The three jump flags are read in order. A missing key throws on null, so the flags after
        // it keep their defaults, while the speed and any earlier flags stay set.
        String val = properties.getProperty("jumpRunFeat");
        charData.jumpRunFeat = (val.equalsIgnoreCase("Y")) ? true : false;
        val = properties.getProperty("longJump");
        charData.longJump = (val.equalsIgnoreCase("Y")) ? true : false;
        val = properties.getProperty("jumpRunningStart");
        charData.jumpRunningStart = (val.equalsIgnoreCase("Y")) ? true : false;
      }
      catch (Exception e)
      {
        (e).printStackTrace();
        System.out.println("*6*");
      }

      // Feat entries are stored in charData.domains and checked with hasDomainId. The reference
      // featList is loaded once and passed to MainWindow.copyMatchingEntries for each feat.
      Vector featList = CharacterLoader2.loadFeatList();
      // Feat Count is required; a missing or non-numeric value aborts the load.
      int bonusCount = Integer.parseInt(properties.getProperty("Feat Count"));
      for (int i = 0; i < bonusCount; i++)
      {
        Feat foundElement = new Feat();
        foundElement.name = properties.getProperty("Feat#" + i);
        foundElement.details = properties.getProperty("Feat Notes#" + i);
        MainWindow.copyMatchingEntries(foundElement, featList);
        // assignSerial repeats until hasDomainId no longer reports the serial among the feats
        // already added.
        while (charData.hasDomainId(foundElement.getSerial()))
        {
          foundElement.assignSerial();
        }
        charData.domains.addElement(foundElement);
      }

      int invCount = Integer.parseInt(properties.getProperty("Inventory Count"));
      for (int i = 0; i < invCount; i++)
      {
        InventoryItem foundElement = new InventoryItem();
        foundElement.setName(properties.getProperty("Item#" + i));
        foundElement.setNotes(properties.getProperty("Item Notes#" + i));
        // The container id is parsed with NumberParser.parseIntOrZero. Quantity and weight, just
        // below, use Integer.parseInt and Double.parseDouble instead, so a missing or non-numeric
        // value there aborts the load.
        foundElement.setContainerId(NumberParser.parseIntOrZero(properties.getProperty(
            "Item Container#" + i)));
        foundElement.quantity = Integer.parseInt(properties.getProperty(
            "Item Qty#" + i));
        foundElement.weight = Double.parseDouble(properties.getProperty(
            "Item Weight#" + i));
        String itemBoolean = new String("Y");
        // Only "N", in any case, clears counted. Any other stored value leaves the
        // InventoryItem default.
        try
        {
          itemBoolean = properties.getProperty("Use Item Weight#" + i, itemBoolean);
          if (itemBoolean.equalsIgnoreCase("N"))
          {
            foundElement.counted = false;
          }
        }
        catch (Exception e)
        {
          foundElement.counted = itemBoolean.equalsIgnoreCase("Y");
        }
        // The serial is reassigned until hasGearId no longer reports it.
        while (charData.hasGearId(foundElement.getId()))
        {
          foundElement.assignSerial();
        }
        charData.gear.addElement(foundElement);
      }

      // Container Count is required. Each container is stored as its raw name string. A missing
      // Container#i adds null, because getProperty returns null and Vector accepts it.
      int containerCount = Integer.parseInt(properties.
                                            getProperty("Container Count"));
      for (int i = 0; i < containerCount; i++)
      {
        String foundElement = properties.getProperty("Container#" + i);
        charData.containers.addElement(foundElement);
      }

      // Weapon Count is required. Name, notes, size and type are plain strings. Weapon Ammo and
      // Weapon Weight are read after the damage block and outside its try, so if either is missing
      // or non-numeric the whole load aborts.
      int weaponCount = Integer.parseInt(properties.getProperty("Weapon Count"));
      for (int i = 0; i < weaponCount; i++)
      {
        Weapon foundElement = new Weapon();
        foundElement.setSortKey(properties.getProperty("Weapon#" + i));
        properties.getProperty("Weapon Critical#" + i);
        foundElement.setSummary(properties.getProperty("Weapon Notes#" + i));
        properties.getProperty("Weapon Range#" + i);
        foundElement.size = properties.getProperty("Weapon Size#" + i);
        foundElement.level = properties.getProperty("Weapon Type#" + i);
        // A non-numeric damage value skips every later assignment in this try, leaving the
        // remaining values and flags at their defaults. A missing "Use Weapon Weight",
        // "Use Str For Dam", "2HandedWeapon" or "TinyWeapon" key keeps that flag's default.
        try
        {
          foundElement.priority = Integer.parseInt(properties.getProperty(
                                                       "Weapon Damage NumDie1#" + i));
          foundElement.order = Integer.parseInt(properties.getProperty(
              "Weapon Damage NumDie2#" + i));
          foundElement.minimum = Integer.parseInt(properties.getProperty(
                                                      "Weapon Damage TypeDie1#" + i));
          foundElement.maximum = Integer.parseInt(properties.getProperty(
                                                      "Weapon Damage TypeDie2#" + i));
          foundElement.count = Integer.parseInt(properties.getProperty(
                                                    "Weapon Damage Bonus1#" + i));
          foundElement.rank = Integer.parseInt(properties.getProperty(
                                                   "Weapon Damage Bonus2#" + i));
          // With the key absent, the default strings make flagged true and make dirty, enabled and
          // visible false.
          String useWeaponWeight = new String("Y");
          try
          {
            useWeaponWeight = properties.getProperty("Use Weapon Weight#" + i, useWeaponWeight);
          }
          catch (Exception e)
          {
            (e).printStackTrace();
            System.out.println("*7*");
          }
          foundElement.flagged = useWeaponWeight.equalsIgnoreCase("Y");
          String useStrength = new String("N");
          try
          {
            useStrength = properties.getProperty("Use Str For Dam#" + i, useStrength);
          }
          catch (Exception e)
          {
            (e).printStackTrace();
            System.out.println("*8*");
          }
          foundElement.dirty = useStrength.equalsIgnoreCase("Y");
          String twoHanded = "N";
          try
          {
            twoHanded = properties.getProperty("2HandedWeapon#" + i, twoHanded);
          }
          catch (Exception e)
          {
            (e).printStackTrace();
            System.out.println("*9*");
          }
          foundElement.enabled = twoHanded.equalsIgnoreCase("Y");
          String tinyWeapon = "N";
          try
          {
            tinyWeapon = properties.getProperty("TinyWeapon#" + i, tinyWeapon);
          }
          catch (Exception e)
          {
            (e).printStackTrace();
            System.out.println("*10*");
          }
          foundElement.visible = tinyWeapon.equalsIgnoreCase("Y");
        }
        catch (Exception e)
        {
          (e).printStackTrace();
          System.out.println("*11*");
        }
        foundElement.charges = Integer.parseInt(properties.getProperty(
            "Weapon Ammo#" + i));
        foundElement.weight = Double.parseDouble(properties.getProperty(
            "Weapon Weight#" + i));
        // The key is re-seeded until hasWeaponId no longer reports it.
        while (charData.hasWeaponId(foundElement.getRandomKey()))
        {
          foundElement.seedRandomKey();
        }
        charData.weapons.addElement(foundElement);
      }

      // One try covers all attacks, so a missing or non-numeric key in any attack stops the loop,
      // and attacks added before it stay. attacks is replaced only after "Attack Count" parses.
      // If that key is missing, the existing vector is kept.
      try
      {
        int attackCount = Integer.parseInt(properties.getProperty("Attack Count"));
        charData.attacks = new Vector<>();
        for (int i = 0; i < attackCount; i++)
        {
          // Each attack is appended only at the end of its iteration, so an attack whose keys fail
          // part way through is not added.
          AttackData foundElement = new AttackData();
          foundElement.name = properties.getProperty("AttackName#" + i);
          try
          {
            foundElement.notes = properties.getProperty("AttackNotes#" + i);
          }
          catch (Exception e)
          {
            foundElement.notes = new String(" ");
          }
          foundElement.quantity = Integer.parseInt(properties.getProperty(
              "attackType#" + i));
          foundElement.extraHits = Integer.parseInt(properties.getProperty(
              "rangedWeaponMod#" + i));
          foundElement.extraDamage = Integer.parseInt(properties.getProperty(
              "rangedCombatMod#" + i));
          foundElement.hitPenalty = Integer.parseInt(properties.getProperty(
              "rangedIncrementPenalty#" + i));
          foundElement.ammunition = Integer.parseInt(properties.getProperty(
              "rangedTargetDistance#" + i));
          foundElement.attackRolls = Integer.parseInt(properties.getProperty(
              "rangedRangedIncrement#" + i));
          foundElement.sizePenalty = Integer.parseInt(properties.getProperty(
              "rangedNoProfPenalty#" + i));
          foundElement.miscBonus = Integer.parseInt(properties.getProperty(
              "meleePriMod#" + i));
          foundElement.damageBonus = Integer.parseInt(properties.getProperty(
              "meleeSecMod#" + i));
          foundElement.baseAttackBonus = Integer.parseInt(properties.getProperty(
              "meleeCombatMod#" + i));
          foundElement.enhancement = Integer.parseInt(properties.getProperty(
              "meleePowerAttackQty#" + i));
          foundElement.attackPenalty = Integer.parseInt(properties.getProperty(
              "meleeNoProfPenalty#" + i));
          int criticality = Integer.parseInt(properties.getProperty(
              "rangedCritical#" + i));
          int priCriticality = Integer.parseInt(properties.getProperty(
              "meleePriCritical#" + i));
          int secCriticality = Integer.parseInt(properties.getProperty(
              "meleeSecCritical#" + i));
          // A critical value n from 1 to 10 becomes the text for 20 minus n, a dash, then 20: for
          // example, 2 gives "18-20", and 0 gives "20". Any other number leaves threatRange
          // unchanged. The same table is applied below to meleePriCritical for critRangeText and
          // to meleeSecCritical for criticalRange.
          if (criticality == 0)
          {
            foundElement.threatRange = "20";
          }
          else if (criticality == 1)
          {
            foundElement.threatRange = "19-20";
          }
          else if (criticality == 2)
          {
            foundElement.threatRange = "18-20";
          }
          else if (criticality == 3)
          {
            foundElement.threatRange = "17-20";
          }
          else if (criticality == 4)
          {
            foundElement.threatRange = "16-20";
          }
          else if (criticality == 5)
          {
            foundElement.threatRange = "15-20";
          }
          else if (criticality == 6)
          {
            foundElement.threatRange = "14-20";
          }
          else if (criticality == 7)
          {
            foundElement.threatRange = "13-20";
          }
          else if (criticality == 8)
          {
            foundElement.threatRange = "12-20";
          }
          else if (criticality == 9)
          {
            foundElement.threatRange = "11-20";
          }
          else if (criticality == 10)
          {
            foundElement.threatRange = "10-20";
          }
          // criticality is reused here to hold the primary melee value, and at the next
          // reassignment the secondary one.
          criticality = priCriticality;
          if (criticality == 0)
          {
            foundElement.critRangeText = "20";
          }
          else if (criticality == 1)
          {
            foundElement.critRangeText = "19-20";
          }
          else if (criticality == 2)
          {
            foundElement.critRangeText = "18-20";
          }
          else if (criticality == 3)
          {
            foundElement.critRangeText = "17-20";
          }
          else if (criticality == 4)
          {
            foundElement.critRangeText = "16-20";
          }
          else if (criticality == 5)
          {
            foundElement.critRangeText = "15-20";
          }
          else if (criticality == 6)
          {
            foundElement.critRangeText = "14-20";
          }
          else if (criticality == 7)
          {
            foundElement.critRangeText = "13-20";
          }
          else if (criticality == 8)
          {
            foundElement.critRangeText = "12-20";
          }
          else if (criticality == 9)
          {
            foundElement.critRangeText = "11-20";
          }
          else if (criticality == 10)
          {
            foundElement.critRangeText = "10-20";
          }
          criticality = secCriticality;
          if (criticality == 0)
          {
            foundElement.criticalRange = "20";
          }
          else if (criticality == 1)
          {
            foundElement.criticalRange = "19-20";
          }
          else if (criticality == 2)
          {
            foundElement.criticalRange = "18-20";
          }
          else if (criticality == 3)
          {
            foundElement.criticalRange = "17-20";
          }
          else if (criticality == 4)
          {
            foundElement.criticalRange = "16-20";
          }
          else if (criticality == 5)
          {
            foundElement.criticalRange = "15-20";
          }
          else if (criticality == 6)
          {
            foundElement.criticalRange = "14-20";
          }
          else if (criticality == 7)
          {
            foundElement.criticalRange = "13-20";
          }
          else if (criticality == 8)
          {
            foundElement.criticalRange = "12-20";
          }
          else if (criticality == 9)
          {
            foundElement.criticalRange = "11-20";
          }
          else if (criticality == 10)
          {
            foundElement.criticalRange = "10-20";
          }
          foundElement.secondaryDamage = null;
          foundElement.rangedWeapon = null;
          foundElement.offhandDamage = null;
          // isMelee is required for each attack. A missing key throws on null and ends the attack
          // loop. "Y", in any case, sets enabled.
          String value = properties.getProperty("isMelee#" + i);
          if (value.equalsIgnoreCase("Y"))
          {
            foundElement.enabled = true;
          }
          else
          {
            foundElement.enabled = false;
          }
          try
          {
            // monkLevel and meleeGreater2WFeat are optional. If monkLevel is missing or
            // non-numeric, or meleeGreater2WFeat is missing, a message is printed and the attack
            // keeps loading. A failure on monkLevel also skips reading meleeGreater2WFeat, so
            // twoHanded keeps its default.
            foundElement.bonus = Integer
                .parseInt(properties.getProperty("monkLevel#" + i));
            value = properties.getProperty("meleeGreater2WFeat#" + i);
            if (value.equalsIgnoreCase("Y"))
            {
              foundElement.twoHanded = true;
            }
            else
            {
              foundElement.twoHanded = false;
            }
          }
          catch (Exception xxx)
          {
            System.out.println(
                "Error opening file.  This particular error could just be a result of updating an older character file to RPG Patsy 3.0");
          }

          // The remaining ten flags are required, and "Y" in any case sets each one to true. A
          // missing key stops the attack loop, and this attack is not added.
          value = properties.getProperty("rangedPBShotFeat#" + i);
          foundElement.weaponFinesse = (value.equalsIgnoreCase("Y")) ? true :
              false;
          value = properties.getProperty("rangedRapidShotFeat#" + i);
          foundElement.hidden = (value.equalsIgnoreCase("Y")) ? true : false;
          value = properties.getProperty("rangedIsProficientPri#" + i);
          foundElement.visible = (value.equalsIgnoreCase("Y")) ? true : false;
          value = properties.getProperty("meleeUseStrPri#" + i);
          foundElement.strengthDamage = (value.equalsIgnoreCase("Y")) ? true :
              false;
          value = properties.getProperty("meleeUseStrSec#" + i);
          foundElement.showCritical = (value.equalsIgnoreCase("Y")) ? true :
              false;
          value = properties.getProperty("meleeIsProficientPri#" + i);
          foundElement.primary = (value.equalsIgnoreCase("Y")) ? true : false;
          value = properties.getProperty("meleeIsProficientSec#" + i);
          foundElement.showDamage = (value.equalsIgnoreCase("Y")) ? true : false;
          value = properties.getProperty("melee2WFightingFeat#" + i);
          foundElement.finesse = (value.equalsIgnoreCase("Y")) ? true : false;
          value = properties.getProperty("meleeImp2WFightingFeat#" + i);
          foundElement.masterwork = (value.equalsIgnoreCase("Y")) ? true : false;
          value = properties.getProperty("meleePowerAttack#" + i);
          foundElement.ranged = (value.equalsIgnoreCase("Y")) ? true : false;

          charData.attacks.addElement(foundElement);
        }

      }
      catch (Exception e)
      {
        (e).printStackTrace();
        System.out.println("*12*");
      }

      // The spell table is loaded once. Each spell's notes come from MainWindow.findValueByName
      // with the saved title, so the title must be set first.
      Vector spellTable = CharacterLoader2.loadSpellList();
      // Spell Count is required; a missing or non-numeric value aborts the load.
      int spell1Count = Integer.parseInt(properties.getProperty("Spell Count"));
      for (int i = 0; i < spell1Count; i++)
      {
        Spell foundElement = new Spell();
        foundElement.setTitle(properties.getProperty("Spell#" + i));
        foundElement.notes = MainWindow.findValueByName(foundElement.getTitle(),
            spellTable);
        foundElement.setLevel(NumberParser.parseIntOrZero(properties.getProperty(
            "Spell Level#" + i)));
        // qqq collects a header of labelled lines for the non-empty fields, in a fixed order from
        // Domain to Resist. For example, Domain "Fire", an empty Target and Duration "1 round"
        // give "Domain: Fire\nDuration: 1 round\n" so far. A missing key makes length() throw on
        // null. The catch then prints a message, and the lines built up to that point are kept.
        String qqq = "";
        try
        {
          String value = properties.getProperty("Spell Domain#" + i);
          if (value.length() > 0)
          {
            qqq += "Domain: " + value + "\n";
          }
          value = properties.getProperty("Spell Target#" + i);
          if (value.length() > 0)
          {
            qqq += "Target/Area of Effect: " + value + "\n";
          }
          value = properties.getProperty("Spell Duration#" + i);
          if (value.length() > 0)
          {
            qqq += "Duration: " + value + "\n";
          }
          value = properties.getProperty("Spell CastTime#" + i);
          if (value.length() > 0)
          {
            qqq += "Cast Time: " + value + "\n";
          }
          value = properties.getProperty("Spell Components#" + i);
          if (value.length() > 0)
          {
            qqq += "Components: " + value + "\n";
          }
          value = properties.getProperty("Spell Save#" + i);
          if (value.length() > 0)
          {
            qqq += "Saving Throw: " + value + "\n";
          }
          value = properties.getProperty("Spell Range#" + i);
          if (value.length() > 0)
          {
            qqq += "Range: " + value + "\n";
          }
          value = properties.getProperty("Spell Page#" + i);
          if (value.length() > 0)
          {
            qqq += "Page #: " + value + "\n";
          }
          value = properties.getProperty("Spell Resist#" + i);
          if (value.length() > 0)
          {
            // Resist ends with a blank line, which separates the header from the description
            // appended below.
            qqq += "Resist: " + value + "\n\n";
          }
        }
        catch (Exception e55)
        {
          System.out.println(
              "Error opening spells.  This particular error can just be from opening a 2.5 file in 3.0.");
        }
        // The source text is the header followed by the saved description.
        foundElement.setSource(qqq +
                               properties.getProperty("Spell Description#" +
            i));
        // The key is regenerated until hasSpell(1, ...) no longer reports it.
        while (charData.hasSpell(1, foundElement.getRandomKey()))
        {
          foundElement.regenerateRandomKey();
        }

        charData.spells1.addElement(foundElement);
      }

      //Custom dice.
      try
      {
        // Dice Count is inside the try, so a file without it loads with no custom dice rather than
        // failing.
        int diceCount = Integer.parseInt(properties.getProperty("Dice Count"));
        // Each die is read as groups from d20 down to d4. Each group starts with a count key such
        // as numD20#i and is followed by that many Cust<i>D20mod#j strings. A missing or
        // non-numeric count stops the dice loop.
        for (int i = 0; i < diceCount; i++)
        {
          CustomDie foundElement = new CustomDie();
          // The die name key is "Name" followed by the index, for example "Name0", which is a
          // different key from the character's "Name".
          foundElement.name = properties.getProperty("Name" + i);
          int maxItems = Integer.parseInt(properties.getProperty("numD20#" + i));
          for (int j = 0; j < maxItems; j++)
          {
            foundElement.values.addElement(properties.getProperty("Cust" + i +
                "D20mod#" + j));
          }
          maxItems = Integer.parseInt(properties.getProperty("numD12#" + i));
          for (int j = 0; j < maxItems; j++)
          {
            foundElement.faces.addElement(properties.getProperty("Cust" + i +
                "D12mod#" + j));
          }
          maxItems = Integer.parseInt(properties.getProperty("numD10#" + i));
          for (int j = 0; j < maxItems; j++)
          {
            foundElement.sides.addElement(properties.getProperty("Cust" + i +
                "D10mod#" + j));
          }
          maxItems = Integer.parseInt(properties.getProperty("numD8#" + i));
          for (int j = 0; j < maxItems; j++)
          {
            foundElement.groups.addElement(properties.getProperty("Cust" + i +
                "D8mod#" + j));
          }
          maxItems = Integer.parseInt(properties.getProperty("numD6#" + i));
          for (int j = 0; j < maxItems; j++)
          {
            foundElement.colors.addElement(properties.getProperty("Cust" + i +
                "D6mod#" + j));
          }
          maxItems = Integer.parseInt(properties.getProperty("numD4#" + i));
          for (int j = 0; j < maxItems; j++)
          {
            foundElement.labels.addElement(properties.getProperty("Cust" + i +
                "D4mod#" + j));
          }
          // For the percent group only the count is read, and notes gets one "0" per entry.
          maxItems = Integer.parseInt(properties.getProperty("numPercent#" + i));
          for (int j = 0; j < maxItems; j++)
          {
            foundElement.notes.addElement("0");
          }
          // The seven sum flags compare with equals, so only an exact uppercase "Y" sets them. If
          // one is missing, the dice loop stops; because the die is added last, it is dropped,
          // while earlier dice stay in feats.
          foundElement.rolled = (properties.getProperty("d20Sum#" + i).equals("Y")) ?
              true : false;
          foundElement.secret = (properties.getProperty("d12Sum#" + i).equals("Y")) ?
              true : false;
          foundElement.locked = (properties.getProperty("d10Sum#" + i).equals("Y")) ?
              true : false;
          foundElement.linked = (properties.getProperty("d8Sum#" + i).equals("Y")) ?
              true : false;
          foundElement.fixed = (properties.getProperty("d6Sum#" + i).equals("Y")) ?
              true : false;
          foundElement.active = (properties.getProperty("d4Sum#" + i).equals("Y")) ?
              true : false;
          foundElement.hidden = (properties.getProperty("allSum#" + i).equals("Y")) ?
              true : false;
          charData.feats.addElement(foundElement);
        }

      }
      catch (Exception e)
      {
        (e).printStackTrace();
        System.out.println("*13*");
      }

      //Window states and positions.
      try
      {
        // Window visibility is only ever switched on here: a value other than "Y" leaves the field
        // as it was. Windows are read in the order attack, jump, mod, spell, dice, then main. The
        // first missing or non-numeric key ends the block, and the values set before it remain.
        String val = properties.getProperty("isAttackWindowOpen");
        if (val.equalsIgnoreCase("Y"))
        {
          charData.frame1Visible = true;
        }

        charData.frame1X = Integer.parseInt(properties.getProperty("attackLocX"));
        charData.frame1Y = Integer.parseInt(properties.getProperty(
            "attackLocY"));

        val = properties.getProperty("isJumpWindowOpen");
        if (val.equalsIgnoreCase("Y"))
        {
          charData.frame5Visible = true;
        }
        charData.frame5X = Integer.parseInt(properties.getProperty(
            "jumpLocX"));
        charData.frame5Y = Integer.parseInt(properties.getProperty("jumpLocY"));

        val = properties.getProperty("isModWindowOpen");
        if (val.equalsIgnoreCase("Y"))
        {
          charData.frame3Visible = true;
        }
        charData.frame3X = Integer.parseInt(properties.getProperty("modLocX"));
        charData.frame3Y = Integer.parseInt(properties.getProperty("modLocY"));
        charData.frame3Width = Integer.parseInt(properties.getProperty("modSizeX"));
        charData.frame3Height = Integer.parseInt(properties.getProperty("modSizeY"));

        val = properties.getProperty("isSpellWindowOpen");
        if (val.equalsIgnoreCase("Y"))
        {
          charData.frame4Visible = true;
        }
        charData.frame4X = Integer.parseInt(properties.getProperty(
            "spellLocX"));
        charData.frame4Y = Integer.parseInt(properties.getProperty(
            "spellLocY"));

        val = properties.getProperty("isDiceWindowOpen");
        if (val.equalsIgnoreCase("Y"))
        {
          charData.frame2Visible = true;
        }
        charData.frame2X = Integer.parseInt(properties.getProperty("diceLocX"));
        charData.frame2Y = Integer.parseInt(properties.getProperty("diceLocY"));
        charData.mainX = Integer.parseInt(properties.
                                                getProperty("mainLocX"));
        charData.mainY = Integer.parseInt(properties.
                                                getProperty("mainLocY"));
      }
      catch (Exception e41)
      {
        (e41).printStackTrace();
        System.out.println("*14*");
      }

      try
      {
        // Mod Count is inside the try, so without it no modifiers load and the method still
        // returns the character.
        int val = Integer.parseInt(properties.getProperty("Mod Count"));
        if (val > 0)
        {
          for (int i = 0; i < val; i++)
          {
            Modifier zz = new Modifier();
            String tempRecord = "";
            // A missing Use key throws on null and stops the modifier loop, and this modifier is
            // not added. "Y", in any case, marks it active.
            tempRecord = properties.getProperty("Mod" + i + "Use");
            zz.setFlag( (tempRecord.equalsIgnoreCase("Y")) ? true : false);
            zz.setName(properties.getProperty("Mod" + i + "Description"));
            // Each subtraction below targets the field that the matching key was loaded into
            // earlier: each ability into the field of the same name, and Hit Points ("HP") into
            // hitPoints. Change both places together. Example: a saved Dexterity of 16 with an
            // active +2 Dexterity modifier leaves dexterity at 14.
            String modType = properties.getProperty("Mod" + i + "Affects");
            // Affects is matched, ignoring case, against fixed labels. A value that matches none
            // of them sets no amount, yet the modifier is still added to modifiers.
            int qq = NumberParser.parseIntOrZero(properties.getProperty("Mod" + i +
                "Modifer"));
            // Active modifiers are taken back out of the stored scores.
            if (modType.equalsIgnoreCase("Armor Class"))
            {
              // Armor Class, saves, skills, attack and damage only record the amount on the
              // modifier. The stored character values change only for the six abilities and Hit
              // Points.
              zz.setAc(qq);
            }
            else if (modType.equalsIgnoreCase("All Saves"))
            {
              zz.setSaves(qq);
            }
            else if (modType.equalsIgnoreCase("All Skills"))
            {
              zz.setSkills(qq);
            }
            else if (modType.equalsIgnoreCase("Attack Bonus"))
            {
              zz.setAttack(qq);
            }
            else if (modType.equalsIgnoreCase("Charisma"))
            {
              zz.setCharisma(qq);
              if (zz.isFlag())
              {
                charData.charisma -= qq;
              }
            }
            else if (modType.equalsIgnoreCase("Constitution"))
            {
              zz.setConstitution(qq);
              if (zz.isFlag())
              {
                charData.constitution -= qq;
              }
            }
            else if (modType.equalsIgnoreCase("Damage"))
            {
              zz.setDamage(qq);
            }
            else if (modType.equalsIgnoreCase("Dexterity"))
            {
              zz.setDexterity(qq);
              if (zz.isFlag())
              {
                charData.dexterity -= qq;
              }
            }
            else if (modType.equalsIgnoreCase("Fortitude Save"))
            {
              zz.setFortitude(qq);
            }
            else if (modType.equalsIgnoreCase("Hit Points"))
            {
              zz.setHitPoints(qq);
              if (zz.isFlag())
              {
                charData.hitPoints -= qq;
              }
            }
            else if (modType.equalsIgnoreCase("Intelligence"))
            {
              zz.setIntelligence(qq);
              if (zz.isFlag())
              {
                charData.intelligence -= qq;
              }
            }
            else if (modType.equalsIgnoreCase("Reflex Save"))
            {
              zz.setReflex(qq);
            }
            else if (modType.equalsIgnoreCase("Strength"))
            {
              zz.setStrength(qq);
              if (zz.isFlag())
              {
                charData.strength -= qq;
              }
            }
            else if (modType.equalsIgnoreCase("Will Save"))
            {
              zz.setWill(qq);
            }
            else if (modType.equalsIgnoreCase("Wisdom"))
            {
              zz.setWisdom(qq);
              if (zz.isFlag())
              {
                charData.wisdom -= qq;
              }
            }

            // Rounds is a required integer for each modifier. A missing or non-numeric value stops
            // the loop through the catch below, and this modifier is not added.
            zz.ordinal = Integer.parseInt(properties.getProperty("Mod" + i +
                "Rounds"));
            zz.setNote(properties.getProperty("Mod" + i + "Type"));
            // Every modifier goes into modifiers; the active ones are found there by their flag.
            charData.modifiers.addElement(zz);
          }

        }
      }
      catch (Exception e2)
      {
        (e2).printStackTrace();
        System.out.println("*1*");
      }

      fis.close();
      // Reached only when every required key parsed. Optional sections that failed have already
      // been reported and skipped.
      return charData;
    }
    catch (Exception e3)
    {
      (e3).printStackTrace();
      System.out.println("*15*");
    }
    // Any exception that escaped the inner blocks ends here, so the caller gets null rather than a
    // partial character.
    return null;
  }

}
