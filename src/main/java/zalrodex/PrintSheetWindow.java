/*
 * Turns a character record into a filled-in sheet: a borderless window the size of a scanned page
 * image, with a transparent panel of absolutely positioned labels laid over that image. The
 * constructor creates every label, has initComponents place and style them, then has fillSheet
 * copy the character's values into them. fillSheet hands each of up to six attacks to fillAttack.
 * fillAttack writes weapon text and gets its iterative bonus strings from meleeAttackBonuses or
 * rangedAttackBonuses. The showDetails flag decides whether computed totals, temporary scores and
 * attack bonuses are written, or only names, scores and base modifiers.
 */
package zalrodex;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;

/**
 * Printable character sheet: labels laid out over a scanned sheet image.
 */
public final class PrintSheetWindow extends JWindow {
   /**
    * armorWeightLabel to sizeModLabel, plus classBonusLabel, form one row of the sheet at y 474 to
    * 476. In detail mode armorClassLabel gets computeArmorClass, armorWeightLabel getArmorBonus,
    * shieldWeightLabel getShieldBonus and classBonusLabel sumAcBonus, and those four stay empty
    * otherwise. strModLabel and sizeModLabel are written on every sheet: strModLabel with a
    * dexterity modifier and sizeModLabel with character.sizeModifier.
    */
   JLabel armorWeightLabel;
   JLabel strModLabel;
   JLabel armorClassLabel;
   JLabel classBonusLabel;
   JLabel shieldWeightLabel;
   JLabel sizeModLabel;
   /**
    * One of five boxes in a row at y 821. It shows getHpRoll in detail mode and stays empty
    * otherwise.
    */
   JLabel hpRollLabel;
   JLabel titleDateLabel;
   JLabel nameAndClassLabel;
   /**
    * rangeFeetLabel and the rowFour and rowFive labels up to rowFiveMidLabel form the range column
    * of the six attack blocks, in block order. fillAttack collects them into an array and indexes
    * it by attack number, so their order there must match the block order. rowFiveRightLabel is
    * not one of them; it is the type box of the first attack.
    */
   JLabel rangeFeetLabel;
   JLabel rowFourLeftLabel;
   JLabel rowFourMidLabel;
   JLabel rowFourRightLabel;
   JLabel rowFiveLeftLabel;
   JLabel rowFiveMidLabel;
   JLabel rowFiveRightLabel;
   /**
    * rowSixLeft, rowSixMid, rowSixRight, rowSevenLeft and rowSevenMid receive weapon.level as the
    * type box of attacks two to six, in that order.
    */
   JLabel rowSixLeftLabel;
   JLabel rowSixMidLabel;
   JLabel rowSixRightLabel;
   /**
    * Carries the scanned sheet image as its icon and covers the whole window. It is added to the
    * content pane after contentPanel, so the text layer paints above it.
    */
   JLabel rowSevenLeftLabel;
   JLabel rowSevenMidLabel;
   JLabel rowSevenRightLabel;
   /**
    * The rowEight labels are the first bonus box of attacks one to three, and the rowNine labels
    * do the same for attacks four to six. They receive text only when showDetails is true.
    */
   JLabel rowEightLeftLabel;
   JLabel rowEightMidLabel;
   JLabel rowEightRightLabel;
   JLabel rowNineLeftLabel;
   JLabel rowNineMidLabel;
   JLabel rowNineRightLabel;
   /**
    * Second bonus box of attacks one to three, holding the off-hand string for melee or the rapid
    * shot string for ranged. Attacks four to six use the attackNSecondBonus labels declared just
    * below for the same role.
    */
   JLabel rowTenLeftLabel;
   JLabel rowTenMidLabel;
   JLabel rowTenRightLabel;
   JLabel attack4SecondBonus;
   JLabel attack5SecondBonus;
   JLabel attack6SecondBonus;
   /**
    * Base ability boxes. The score labels print the raw ability fields and the modifier labels
    * print the base-modifier getters, on every sheet.
    */
   JLabel charismaScoreLabel;
   JLabel charismaModLabel;
   JLabel headerNameLabel;
   /**
    * One box per class slot. fillSheet writes "name (level)" into a slot only when that class name
    * is non-empty, so unused slots keep no text.
    */
   JLabel classLabel1;
   JLabel classLabel2;
   JLabel classLabel3;
   JLabel classLabel4;
   /**
    * In detail mode spellResistanceLabel and powerResistanceLabel both print getPsiPoints, so the
    * two boxes show the same number.
    */
   JLabel spellResistanceLabel;
   JLabel constitutionScoreLabel;
   JLabel constitutionModLabel;
   /**
    * Receives the condition list that fillSheet builds, one block of text per condition with its
    * nonzero F, R and W values.
    */
   JTextArea notesArea;
   /**
    * Transparent layer with no layout manager. Every label on it needs explicit bounds, and it
    * spans the full page so label coordinates are positions on the scanned image.
    */
   JPanel contentPanel;
   /**
    * Critical box for the main weapon of each attack block, written as getServiceType followed by
    * getDomain in parentheses. The attackNSecondCritical labels hold the same text for the
    * off-hand weapon.
    */
   JLabel attack1Critical;
   JLabel attack2Critical;
   JLabel attack3Critical;
   JLabel attack4Critical;
   JLabel attack5Critical;
   JLabel attack6Critical;
   JLabel attack1SecondCritical;
   JLabel attack2SecondCritical;
   JLabel attack3SecondCritical;
   JLabel attack4SecondCritical;
   JLabel attack5SecondCritical;
   JLabel attack6SecondCritical;
   /**
    * Damage boxes for the main and off-hand weapons, filled with the concatenated dice string that
    * fillAttack builds.
    */
   JLabel attack1Damage;
   JLabel attack2Damage;
   JLabel attack3Damage;
   JLabel attack4Damage;
   JLabel attack5Damage;
   JLabel attack6Damage;
   JLabel attack1SecondDamage;
   JLabel attack2SecondDamage;
   JLabel attack3SecondDamage;
   JLabel attack4SecondDamage;
   JLabel attack5SecondDamage;
   JLabel attack6SecondDamage;
   JLabel damageReductionLabel;
   JLabel playerNameLabel;
   JLabel dexterityScoreLabel;
   JLabel dexterityModLabel;
   JLabel powerResistanceLabel;
   JLabel headerExtraLabel4;
   JLabel checkPenaltyLabel;
   JLabel fortitudeBaseLabel;
   JLabel fortitudeAbilityLabel;
   JLabel fortitudeTotalLabel;
   JLabel fortitudeMiscLabel;
   JLabel fortitudeBlankLabel;
   /**
    * Filled from character.specialNote.
    */
   JLabel raceLabel;
   /**
    * grappleBaseLabel gets baseAttack plus getAttackBonus on every sheet. grappleStrengthLabel
    * gets the base strength modifier, which detail mode replaces with getStrMod. grappleTotalLabel
    * and grappleMiscLabel are written only in detail mode.
    */
   JLabel grappleBaseLabel;
   JLabel grappleTotalLabel;
   JLabel grappleMiscLabel;
   JLabel grappleSizeLabel;
   JLabel grappleStrengthLabel;
   JLabel headerExtraLabel3;
   JLabel headerExtraLabel1;
   /**
    * Starts as the base dexterity modifier and is overwritten with getDexMod in detail mode.
    * initiativeMiscLabel and initiativeTotalLabel are written only in detail mode.
    */
   JLabel initiativeDexLabel;
   JLabel initiativeMiscLabel;
   JLabel initiativeTotalLabel;
   JLabel intelligenceScoreLabel;
   JLabel intelligenceModLabel;
   JLabel spareSecondBonusA;
   JLabel spareSecondNameA;
   JLabel spareSecondDamageA;
   JLabel spareNameA;
   JLabel spareBonusA;
   JLabel spareRangeA;
   JLabel spareNotesA;
   JLabel spareDamageA;
   JLabel attack1Notes;
   JLabel spareTypeA;
   JLabel spareTypeB;
   JLabel spareSecondBonusB;
   JLabel attack2Notes;
   JLabel spareSecondNameB;
   JLabel spareSecondDamageB;
   JLabel spareNameB;
   JLabel spareBonusB;
   JLabel spareRangeB;
   JLabel spareNotesB;
   JLabel spareDamageB;
   JLabel spareSecondBonusC;
   JLabel spareSecondNameC;
   JLabel spareSecondDamageC;
   JLabel spareNameC;
   JLabel spareBonusC;
   JLabel spareRangeC;
   JLabel spareNotesC;
   JLabel spareDamageC;
   JLabel attack3Notes;
   JLabel spareTypeC;
   JLabel spareTypeD;
   JLabel spareSecondBonusD;
   JLabel spareSecondNameD;
   JLabel spareSecondDamageD;
   JLabel spareNameD;
   JLabel spareBonusD;
   JLabel spareRangeD;
   JLabel spareNotesD;
   JLabel spareDamageD;
   JLabel attack6Notes;
   JLabel attack4Notes;
   JLabel attack5Notes;
   JLabel levelLabel;
   /**
    * The melee and ranged rows each have a wide text box for the character's formatted attack line
    * plus base, ability and misc boxes. The text and misc boxes are written only in detail mode;
    * base and ability are written on every sheet.
    */
   JLabel meleeBaseAttackLabel;
   JLabel meleeAttackTextLabel;
   JLabel meleeMiscLabel;
   JLabel meleeStrengthLabel;
   /**
    * Source of every value shown. fillSheet and fillAttack read it, and nothing in this class
    * assigns to its fields.
    */
   CharacterData character;
   JLabel deityLabel;
   JLabel rangedBaseAttackLabel;
   JLabel rangedDexterityLabel;
   JLabel rangedAttackTextLabel;
   JLabel rangedMiscLabel;
   JLabel reflexBaseLabel;
   JLabel reflexAbilityLabel;
   JLabel reflexTotalLabel;
   JLabel reflexMiscLabel;
   JLabel reflexBlankLabel;
   /**
    * Chooses between a base sheet and a full sheet. When false, fillSheet writes names, scores and
    * base modifiers and leaves totals, misc boxes, temporary scores and attack bonuses empty. When
    * true it writes those too and replaces several base values with temporary ones. The
    * initializer value is replaced by the constructor argument before fillSheet runs.
    */
   boolean showDetails = false;
   JLabel sizeLabel;
   /**
    * Each skill row has six labels, one each in the name, ability, total, modifier, rank and misc
    * columns. initComponents places and adds the numbered fields directly, and fillSheet reaches
    * them only by index through the Vectors below.
    */
   JLabel skillAbility1;
   JLabel skillAbility2;
   JLabel skillAbility3;
   JLabel skillAbility4;
   JLabel skillAbility5;
   JLabel skillAbility6;
   JLabel skillAbility7;
   JLabel skillAbility8;
   JLabel skillAbility9;
   JLabel skillAbility10;
   JLabel skillAbility11;
   JLabel skillAbility12;
   JLabel skillAbility13;
   JLabel skillAbility14;
   JLabel skillAbility15;
   JLabel skillAbility16;
   JLabel skillAbility17;
   JLabel skillAbility18;
   JLabel skillAbility19;
   JLabel skillAbility20;
   JLabel skillAbility21;
   JLabel skillAbility22;
   JLabel skillAbility23;
   JLabel skillAbility24;
   JLabel skillAbility25;
   JLabel skillAbility26;
   JLabel skillAbility27;
   JLabel skillAbility28;
   JLabel skillAbility29;
   JLabel skillAbility30;
   JLabel skillAbility31;
   JLabel skillAbility32;
   JLabel skillAbility33;
   JLabel skillAbility34;
   JLabel skillAbility35;
   JLabel skillAbility36;
   JLabel skillAbility37;
   JLabel skillAbility38;
   JLabel skillAbility39;
   JLabel skillAbility40;
   JLabel skillAbility41;
   JLabel skillAbility42;
   JLabel skillAbility43;
   JLabel skillAbility44;
   JLabel skillAbility45;
   /**
    * Raw Vector of the ability column in row order, element 0 being row 1. fillSheet casts each
    * element back to JLabel. All six column Vectors must keep the same order, because a single row
    * index addresses them together.
    */
   Vector skillAbilityLabels;
   JLabel skillName1;
   JLabel skillName2;
   JLabel skillName3;
   JLabel skillName4;
   JLabel skillName5;
   JLabel skillName6;
   JLabel skillName7;
   JLabel skillName8;
   JLabel skillName9;
   JLabel skillName10;
   JLabel skillName11;
   JLabel skillName12;
   JLabel skillName13;
   JLabel skillName14;
   JLabel skillName15;
   JLabel skillName16;
   JLabel skillName17;
   JLabel skillName18;
   JLabel skillName19;
   JLabel skillName20;
   JLabel skillName21;
   JLabel skillName22;
   JLabel skillName23;
   JLabel skillName24;
   JLabel skillName25;
   JLabel skillName26;
   JLabel skillName27;
   JLabel skillName28;
   JLabel skillName29;
   JLabel skillName30;
   JLabel skillName31;
   JLabel skillName32;
   JLabel skillName33;
   JLabel skillName34;
   JLabel skillName35;
   JLabel skillName36;
   JLabel skillName37;
   JLabel skillName38;
   JLabel skillName39;
   JLabel skillName40;
   JLabel skillName41;
   JLabel skillName42;
   JLabel skillName43;
   JLabel skillName44;
   JLabel skillName45;
   /**
    * Name column in row order. fillSheet writes the skill name and its class marks here.
    */
   Vector skillNameLabels;
   JLabel skillMisc1;
   JLabel skillMisc2;
   JLabel skillMisc3;
   JLabel skillMisc4;
   JLabel skillMisc5;
   JLabel skillMisc6;
   JLabel skillMisc7;
   JLabel skillMisc8;
   JLabel skillMisc9;
   JLabel skillMisc10;
   JLabel skillMisc11;
   JLabel skillMisc12;
   JLabel skillMisc13;
   JLabel skillMisc14;
   JLabel skillMisc15;
   JLabel skillMisc16;
   JLabel skillMisc17;
   JLabel skillMisc18;
   JLabel skillMisc19;
   JLabel skillMisc20;
   JLabel skillMisc21;
   JLabel skillMisc22;
   JLabel skillMisc23;
   JLabel skillMisc24;
   JLabel skillMisc25;
   JLabel skillMisc26;
   JLabel skillMisc27;
   JLabel skillMisc28;
   JLabel skillMisc29;
   JLabel skillMisc30;
   JLabel skillMisc31;
   JLabel skillMisc32;
   JLabel skillMisc33;
   JLabel skillMisc34;
   JLabel skillMisc35;
   JLabel skillMisc36;
   JLabel skillMisc37;
   JLabel skillMisc38;
   JLabel skillMisc39;
   JLabel skillMisc40;
   JLabel skillMisc41;
   JLabel skillMisc42;
   JLabel skillMisc43;
   JLabel skillMisc44;
   JLabel skillMisc45;
   /**
    * Misc column in row order. It is written only in detail mode, with sumSkillBonus.
    */
   Vector skillMiscLabels;
   JLabel skillModifier1;
   JLabel skillModifier2;
   JLabel skillModifier3;
   JLabel skillModifier4;
   JLabel skillModifier5;
   JLabel skillModifier6;
   JLabel skillModifier7;
   JLabel skillModifier8;
   JLabel skillModifier9;
   JLabel skillModifier10;
   JLabel skillModifier11;
   JLabel skillModifier12;
   JLabel skillModifier13;
   JLabel skillModifier14;
   JLabel skillModifier15;
   JLabel skillModifier16;
   JLabel skillModifier17;
   JLabel skillModifier18;
   JLabel skillModifier19;
   JLabel skillModifier20;
   JLabel skillModifier21;
   JLabel skillModifier22;
   JLabel skillModifier23;
   JLabel skillModifier24;
   JLabel skillModifier25;
   JLabel skillModifier26;
   JLabel skillModifier27;
   JLabel skillModifier28;
   JLabel skillModifier29;
   JLabel skillModifier30;
   JLabel skillModifier31;
   JLabel skillModifier32;
   JLabel skillModifier33;
   JLabel skillModifier34;
   JLabel skillModifier35;
   JLabel skillModifier36;
   JLabel skillModifier37;
   JLabel skillModifier38;
   JLabel skillModifier39;
   JLabel skillModifier40;
   JLabel skillModifier41;
   JLabel skillModifier42;
   JLabel skillModifier43;
   JLabel skillModifier44;
   JLabel skillModifier45;
   /**
    * Modifier column in row order. It holds the base ability modifier on a base sheet and the
    * temporary one in detail mode.
    */
   Vector skillModifierLabels;
   JLabel skillRank1;
   JLabel skillRank2;
   JLabel skillRank3;
   JLabel skillRank4;
   JLabel skillRank5;
   JLabel skillRank6;
   JLabel skillRank7;
   JLabel skillRank8;
   JLabel skillRank9;
   JLabel skillRank10;
   JLabel skillRank11;
   JLabel skillRank12;
   JLabel skillRank13;
   JLabel skillRank14;
   JLabel skillRank15;
   JLabel skillRank16;
   JLabel skillRank17;
   JLabel skillRank18;
   JLabel skillRank19;
   JLabel skillRank20;
   JLabel skillRank21;
   JLabel skillRank22;
   JLabel skillRank23;
   JLabel skillRank24;
   JLabel skillRank25;
   JLabel skillRank26;
   JLabel skillRank27;
   JLabel skillRank28;
   JLabel skillRank29;
   JLabel skillRank30;
   JLabel skillRank31;
   JLabel skillRank32;
   JLabel skillRank33;
   JLabel skillRank34;
   JLabel skillRank35;
   JLabel skillRank36;
   JLabel skillRank37;
   JLabel skillRank38;
   JLabel skillRank39;
   JLabel skillRank40;
   JLabel skillRank41;
   JLabel skillRank42;
   JLabel skillRank43;
   JLabel skillRank44;
   JLabel skillRank45;
   /**
    * Rank column in row order. Both skill passes write ranks here with the same formatting.
    */
   Vector skillRankLabels;
   JLabel skillTotal1;
   JLabel skillTotal2;
   JLabel skillTotal3;
   JLabel skillTotal4;
   JLabel skillTotal5;
   JLabel skillTotal6;
   JLabel skillTotal7;
   JLabel skillTotal8;
   JLabel skillTotal9;
   JLabel skillTotal10;
   JLabel skillTotal11;
   JLabel skillTotal12;
   JLabel skillTotal13;
   JLabel skillTotal14;
   JLabel skillTotal15;
   JLabel skillTotal16;
   JLabel skillTotal17;
   JLabel skillTotal18;
   JLabel skillTotal19;
   JLabel skillTotal20;
   JLabel skillTotal21;
   JLabel skillTotal22;
   JLabel skillTotal23;
   JLabel skillTotal24;
   JLabel skillTotal25;
   JLabel skillTotal26;
   JLabel skillTotal27;
   JLabel skillTotal28;
   JLabel skillTotal29;
   JLabel skillTotal30;
   JLabel skillTotal31;
   JLabel skillTotal32;
   JLabel skillTotal33;
   JLabel skillTotal34;
   JLabel skillTotal35;
   JLabel skillTotal36;
   JLabel skillTotal37;
   JLabel skillTotal38;
   JLabel skillTotal39;
   JLabel skillTotal40;
   JLabel skillTotal41;
   JLabel skillTotal42;
   JLabel skillTotal43;
   JLabel skillTotal44;
   JLabel skillTotal45;
   /**
    * Total column in row order. It is filled only in detail mode.
    */
   Vector skillTotalLabels;
   JLabel headerExtraLabel5;
   JLabel speedLabel;
   JLabel touchAcLabel;
   JLabel strengthScoreLabel;
   JLabel strengthModLabel;
   /**
    * The temporary score and modifier labels for all six abilities are filled only in detail mode,
    * from the character's total-score and modifier getters. On a base sheet they stay empty.
    */
   JLabel charismaTempScoreLabel;
   JLabel charismaTempModLabel;
   JLabel constitutionTempScoreLabel;
   JLabel constitutionTempModLabel;
   JLabel dexterityTempScoreLabel;
   JLabel dexterityTempModLabel;
   JLabel intelligenceTempScoreLabel;
   JLabel intelligenceTempModLabel;
   JLabel strengthTempScoreLabel;
   JLabel strengthTempModLabel;
   JLabel wisdomTempScoreLabel;
   JLabel wisdomTempModLabel;
   JLabel headerExtraLabel2;
   JLabel willBaseLabel;
   JLabel willTotalLabel;
   JLabel willMiscLabel;
   JLabel willBlankLabel;
   JLabel willAbilityLabel;
   JLabel wisdomScoreLabel;
   JLabel wisdomModLabel;
   /**
    * Name box of each attack block's main weapon. attackNSecondName holds the off-hand weapon
    * name, or "(Rapid shot)" for a non-melee attack with hidden set.
    */
   JLabel attack1Name;
   JLabel attack2Name;
   JLabel attack3Name;
   JLabel attack4Name;
   JLabel attack5Name;
   JLabel attack6Name;
   JLabel attack1SecondName;
   JLabel attack2SecondName;
   JLabel attack3SecondName;
   JLabel attack4SecondName;
   JLabel attack5SecondName;
   JLabel attack6SecondName;
   JLabel experienceLabel;

   /**
    * Builds the whole sheet at once: create labels, place and style them, then fill them from
    * character. Nothing here makes the window visible, so the caller decides when to show it.
    * fillSheet runs outside the try block, so exceptions while filling reach the caller, while
    * exceptions during layout are only printed.
    */
   public PrintSheetWindow(CharacterData character, boolean showDetails) {
      // Every component must exist before initComponents runs, because that method sets bounds on
      // and adds each field directly. A field left null here would make layout throw, and the
      // catch below would then skip the rest of the layout.
      armorWeightLabel = new JLabel();
      strModLabel = new JLabel();
      armorClassLabel = new JLabel();
      classBonusLabel = new JLabel();
      shieldWeightLabel = new JLabel();
      sizeModLabel = new JLabel();
      hpRollLabel = new JLabel();
      titleDateLabel = new JLabel();
      nameAndClassLabel = new JLabel();
      rangeFeetLabel = new JLabel();
      rowFourLeftLabel = new JLabel();
      rowFourMidLabel = new JLabel();
      rowFourRightLabel = new JLabel();
      rowFiveLeftLabel = new JLabel();
      rowFiveMidLabel = new JLabel();
      rowFiveRightLabel = new JLabel();
      rowSixLeftLabel = new JLabel();
      rowSixMidLabel = new JLabel();
      rowSixRightLabel = new JLabel();
      rowSevenLeftLabel = new JLabel();
      rowSevenMidLabel = new JLabel();
      rowSevenRightLabel = new JLabel();
      rowEightLeftLabel = new JLabel();
      rowEightMidLabel = new JLabel();
      rowEightRightLabel = new JLabel();
      rowNineLeftLabel = new JLabel();
      rowNineMidLabel = new JLabel();
      rowNineRightLabel = new JLabel();
      rowTenLeftLabel = new JLabel();
      rowTenMidLabel = new JLabel();
      rowTenRightLabel = new JLabel();
      attack4SecondBonus = new JLabel();
      attack5SecondBonus = new JLabel();
      attack6SecondBonus = new JLabel();
      charismaScoreLabel = new JLabel();
      charismaModLabel = new JLabel();
      headerNameLabel = new JLabel();
      classLabel1 = new JLabel();
      classLabel2 = new JLabel();
      classLabel3 = new JLabel();
      classLabel4 = new JLabel();
      spellResistanceLabel = new JLabel();
      constitutionScoreLabel = new JLabel();
      constitutionModLabel = new JLabel();
      contentPanel = new JPanel();
      attack1Critical = new JLabel();
      attack2Critical = new JLabel();
      attack3Critical = new JLabel();
      attack4Critical = new JLabel();
      attack5Critical = new JLabel();
      attack6Critical = new JLabel();
      attack1SecondCritical = new JLabel();
      attack2SecondCritical = new JLabel();
      attack3SecondCritical = new JLabel();
      attack4SecondCritical = new JLabel();
      attack5SecondCritical = new JLabel();
      attack6SecondCritical = new JLabel();
      attack1Damage = new JLabel();
      attack2Damage = new JLabel();
      attack3Damage = new JLabel();
      attack4Damage = new JLabel();
      attack5Damage = new JLabel();
      attack6Damage = new JLabel();
      attack1SecondDamage = new JLabel();
      attack2SecondDamage = new JLabel();
      attack3SecondDamage = new JLabel();
      attack4SecondDamage = new JLabel();
      attack5SecondDamage = new JLabel();
      attack6SecondDamage = new JLabel();
      damageReductionLabel = new JLabel();
      playerNameLabel = new JLabel();
      dexterityScoreLabel = new JLabel();
      dexterityModLabel = new JLabel();
      powerResistanceLabel = new JLabel();
      headerExtraLabel4 = new JLabel();
      checkPenaltyLabel = new JLabel();
      fortitudeBaseLabel = new JLabel();
      fortitudeAbilityLabel = new JLabel();
      fortitudeTotalLabel = new JLabel();
      fortitudeMiscLabel = new JLabel();
      fortitudeBlankLabel = new JLabel();
      raceLabel = new JLabel();
      grappleBaseLabel = new JLabel();
      grappleTotalLabel = new JLabel();
      grappleMiscLabel = new JLabel();
      grappleSizeLabel = new JLabel();
      grappleStrengthLabel = new JLabel();
      headerExtraLabel3 = new JLabel();
      headerExtraLabel1 = new JLabel();
      initiativeDexLabel = new JLabel();
      initiativeMiscLabel = new JLabel();
      initiativeTotalLabel = new JLabel();
      intelligenceScoreLabel = new JLabel();
      intelligenceModLabel = new JLabel();
      spareSecondBonusA = new JLabel();
      spareSecondNameA = new JLabel();
      spareSecondDamageA = new JLabel();
      spareNameA = new JLabel();
      spareBonusA = new JLabel();
      spareRangeA = new JLabel();
      spareNotesA = new JLabel();
      spareDamageA = new JLabel();
      attack1Notes = new JLabel();
      spareTypeA = new JLabel();
      spareTypeB = new JLabel();
      spareSecondBonusB = new JLabel();
      attack2Notes = new JLabel();
      spareSecondNameB = new JLabel();
      spareSecondDamageB = new JLabel();
      spareNameB = new JLabel();
      spareBonusB = new JLabel();
      spareRangeB = new JLabel();
      spareNotesB = new JLabel();
      spareDamageB = new JLabel();
      spareSecondBonusC = new JLabel();
      spareSecondNameC = new JLabel();
      spareSecondDamageC = new JLabel();
      spareNameC = new JLabel();
      spareBonusC = new JLabel();
      spareRangeC = new JLabel();
      spareNotesC = new JLabel();
      spareDamageC = new JLabel();
      attack3Notes = new JLabel();
      spareTypeC = new JLabel();
      spareTypeD = new JLabel();
      spareSecondBonusD = new JLabel();
      spareSecondNameD = new JLabel();
      spareSecondDamageD = new JLabel();
      spareNameD = new JLabel();
      spareBonusD = new JLabel();
      spareRangeD = new JLabel();
      spareNotesD = new JLabel();
      spareDamageD = new JLabel();
      attack6Notes = new JLabel();
      attack4Notes = new JLabel();
      attack5Notes = new JLabel();
      levelLabel = new JLabel();
      meleeBaseAttackLabel = new JLabel();
      meleeAttackTextLabel = new JLabel();
      meleeMiscLabel = new JLabel();
      meleeStrengthLabel = new JLabel();
      deityLabel = new JLabel();
      rangedBaseAttackLabel = new JLabel();
      rangedDexterityLabel = new JLabel();
      rangedAttackTextLabel = new JLabel();
      rangedMiscLabel = new JLabel();
      reflexBaseLabel = new JLabel();
      reflexAbilityLabel = new JLabel();
      reflexTotalLabel = new JLabel();
      reflexMiscLabel = new JLabel();
      reflexBlankLabel = new JLabel();
      sizeLabel = new JLabel();
      skillAbility1 = new JLabel();
      skillAbility2 = new JLabel();
      skillAbility3 = new JLabel();
      skillAbility4 = new JLabel();
      skillAbility5 = new JLabel();
      skillAbility6 = new JLabel();
      skillAbility7 = new JLabel();
      skillAbility8 = new JLabel();
      skillAbility9 = new JLabel();
      skillAbility10 = new JLabel();
      skillAbility11 = new JLabel();
      skillAbility12 = new JLabel();
      skillAbility13 = new JLabel();
      skillAbility14 = new JLabel();
      skillAbility15 = new JLabel();
      skillAbility16 = new JLabel();
      skillAbility17 = new JLabel();
      skillAbility18 = new JLabel();
      skillAbility19 = new JLabel();
      skillAbility20 = new JLabel();
      skillAbility21 = new JLabel();
      skillAbility22 = new JLabel();
      skillAbility23 = new JLabel();
      skillAbility24 = new JLabel();
      skillAbility25 = new JLabel();
      skillAbility26 = new JLabel();
      skillAbility27 = new JLabel();
      skillAbility28 = new JLabel();
      skillAbility29 = new JLabel();
      skillAbility30 = new JLabel();
      skillAbility31 = new JLabel();
      skillAbility32 = new JLabel();
      skillAbility33 = new JLabel();
      skillAbility34 = new JLabel();
      skillAbility35 = new JLabel();
      skillAbility36 = new JLabel();
      skillAbility37 = new JLabel();
      skillAbility38 = new JLabel();
      skillAbility39 = new JLabel();
      skillAbility40 = new JLabel();
      skillAbility41 = new JLabel();
      skillAbility42 = new JLabel();
      skillAbility43 = new JLabel();
      skillAbility44 = new JLabel();
      skillAbility45 = new JLabel();
      skillName1 = new JLabel();
      skillName2 = new JLabel();
      skillName3 = new JLabel();
      skillName4 = new JLabel();
      skillName5 = new JLabel();
      skillName6 = new JLabel();
      skillName7 = new JLabel();
      skillName8 = new JLabel();
      skillName9 = new JLabel();
      skillName10 = new JLabel();
      skillName11 = new JLabel();
      skillName12 = new JLabel();
      skillName13 = new JLabel();
      skillName14 = new JLabel();
      skillName15 = new JLabel();
      skillName16 = new JLabel();
      skillName17 = new JLabel();
      skillName18 = new JLabel();
      skillName19 = new JLabel();
      skillName20 = new JLabel();
      skillName21 = new JLabel();
      skillName22 = new JLabel();
      skillName23 = new JLabel();
      skillName24 = new JLabel();
      skillName25 = new JLabel();
      skillName26 = new JLabel();
      skillName27 = new JLabel();
      skillName28 = new JLabel();
      skillName29 = new JLabel();
      skillName30 = new JLabel();
      skillName31 = new JLabel();
      skillName32 = new JLabel();
      skillName33 = new JLabel();
      skillName34 = new JLabel();
      skillName35 = new JLabel();
      skillName36 = new JLabel();
      skillName37 = new JLabel();
      skillName38 = new JLabel();
      skillName39 = new JLabel();
      skillName40 = new JLabel();
      skillName41 = new JLabel();
      skillName42 = new JLabel();
      skillName43 = new JLabel();
      skillName44 = new JLabel();
      skillName45 = new JLabel();
      skillMisc1 = new JLabel();
      skillMisc2 = new JLabel();
      skillMisc3 = new JLabel();
      skillMisc4 = new JLabel();
      skillMisc5 = new JLabel();
      skillMisc6 = new JLabel();
      skillMisc7 = new JLabel();
      skillMisc8 = new JLabel();
      skillMisc9 = new JLabel();
      skillMisc10 = new JLabel();
      skillMisc11 = new JLabel();
      skillMisc12 = new JLabel();
      skillMisc13 = new JLabel();
      skillMisc14 = new JLabel();
      skillMisc15 = new JLabel();
      skillMisc16 = new JLabel();
      skillMisc17 = new JLabel();
      skillMisc18 = new JLabel();
      skillMisc19 = new JLabel();
      skillMisc20 = new JLabel();
      skillMisc21 = new JLabel();
      skillMisc22 = new JLabel();
      skillMisc23 = new JLabel();
      skillMisc24 = new JLabel();
      skillMisc25 = new JLabel();
      skillMisc26 = new JLabel();
      skillMisc27 = new JLabel();
      skillMisc28 = new JLabel();
      skillMisc29 = new JLabel();
      skillMisc30 = new JLabel();
      skillMisc31 = new JLabel();
      skillMisc32 = new JLabel();
      skillMisc33 = new JLabel();
      skillMisc34 = new JLabel();
      skillMisc35 = new JLabel();
      skillMisc36 = new JLabel();
      skillMisc37 = new JLabel();
      skillMisc38 = new JLabel();
      skillMisc39 = new JLabel();
      skillMisc40 = new JLabel();
      skillMisc41 = new JLabel();
      skillMisc42 = new JLabel();
      skillMisc43 = new JLabel();
      skillMisc44 = new JLabel();
      skillMisc45 = new JLabel();
      skillModifier1 = new JLabel();
      skillModifier2 = new JLabel();
      skillModifier3 = new JLabel();
      skillModifier4 = new JLabel();
      skillModifier5 = new JLabel();
      skillModifier6 = new JLabel();
      skillModifier7 = new JLabel();
      skillModifier8 = new JLabel();
      skillModifier9 = new JLabel();
      skillModifier10 = new JLabel();
      skillModifier11 = new JLabel();
      skillModifier12 = new JLabel();
      skillModifier13 = new JLabel();
      skillModifier14 = new JLabel();
      skillModifier15 = new JLabel();
      skillModifier16 = new JLabel();
      skillModifier17 = new JLabel();
      skillModifier18 = new JLabel();
      skillModifier19 = new JLabel();
      skillModifier20 = new JLabel();
      skillModifier21 = new JLabel();
      skillModifier22 = new JLabel();
      skillModifier23 = new JLabel();
      skillModifier24 = new JLabel();
      skillModifier25 = new JLabel();
      skillModifier26 = new JLabel();
      skillModifier27 = new JLabel();
      skillModifier28 = new JLabel();
      skillModifier29 = new JLabel();
      skillModifier30 = new JLabel();
      skillModifier31 = new JLabel();
      skillModifier32 = new JLabel();
      skillModifier33 = new JLabel();
      skillModifier34 = new JLabel();
      skillModifier35 = new JLabel();
      skillModifier36 = new JLabel();
      skillModifier37 = new JLabel();
      skillModifier38 = new JLabel();
      skillModifier39 = new JLabel();
      skillModifier40 = new JLabel();
      skillModifier41 = new JLabel();
      skillModifier42 = new JLabel();
      skillModifier43 = new JLabel();
      skillModifier44 = new JLabel();
      skillModifier45 = new JLabel();
      skillRank1 = new JLabel();
      skillRank2 = new JLabel();
      skillRank3 = new JLabel();
      skillRank4 = new JLabel();
      skillRank5 = new JLabel();
      skillRank6 = new JLabel();
      skillRank7 = new JLabel();
      skillRank8 = new JLabel();
      skillRank9 = new JLabel();
      skillRank10 = new JLabel();
      skillRank11 = new JLabel();
      skillRank12 = new JLabel();
      skillRank13 = new JLabel();
      skillRank14 = new JLabel();
      skillRank15 = new JLabel();
      skillRank16 = new JLabel();
      skillRank17 = new JLabel();
      skillRank18 = new JLabel();
      skillRank19 = new JLabel();
      skillRank20 = new JLabel();
      skillRank21 = new JLabel();
      skillRank22 = new JLabel();
      skillRank23 = new JLabel();
      skillRank24 = new JLabel();
      skillRank25 = new JLabel();
      skillRank26 = new JLabel();
      skillRank27 = new JLabel();
      skillRank28 = new JLabel();
      skillRank29 = new JLabel();
      skillRank30 = new JLabel();
      skillRank31 = new JLabel();
      skillRank32 = new JLabel();
      skillRank33 = new JLabel();
      skillRank34 = new JLabel();
      skillRank35 = new JLabel();
      skillRank36 = new JLabel();
      skillRank37 = new JLabel();
      skillRank38 = new JLabel();
      skillRank39 = new JLabel();
      skillRank40 = new JLabel();
      skillRank41 = new JLabel();
      skillRank42 = new JLabel();
      skillRank43 = new JLabel();
      skillRank44 = new JLabel();
      skillRank45 = new JLabel();
      skillTotal1 = new JLabel();
      skillTotal2 = new JLabel();
      skillTotal3 = new JLabel();
      skillTotal4 = new JLabel();
      skillTotal5 = new JLabel();
      skillTotal6 = new JLabel();
      skillTotal7 = new JLabel();
      skillTotal8 = new JLabel();
      skillTotal9 = new JLabel();
      skillTotal10 = new JLabel();
      skillTotal11 = new JLabel();
      skillTotal12 = new JLabel();
      skillTotal13 = new JLabel();
      skillTotal14 = new JLabel();
      skillTotal15 = new JLabel();
      skillTotal16 = new JLabel();
      skillTotal17 = new JLabel();
      skillTotal18 = new JLabel();
      skillTotal19 = new JLabel();
      skillTotal20 = new JLabel();
      skillTotal21 = new JLabel();
      skillTotal22 = new JLabel();
      skillTotal23 = new JLabel();
      skillTotal24 = new JLabel();
      skillTotal25 = new JLabel();
      skillTotal26 = new JLabel();
      skillTotal27 = new JLabel();
      skillTotal28 = new JLabel();
      skillTotal29 = new JLabel();
      skillTotal30 = new JLabel();
      skillTotal31 = new JLabel();
      skillTotal32 = new JLabel();
      skillTotal33 = new JLabel();
      skillTotal34 = new JLabel();
      skillTotal35 = new JLabel();
      skillTotal36 = new JLabel();
      skillTotal37 = new JLabel();
      skillTotal38 = new JLabel();
      skillTotal39 = new JLabel();
      skillTotal40 = new JLabel();
      skillTotal41 = new JLabel();
      skillTotal42 = new JLabel();
      skillTotal43 = new JLabel();
      skillTotal44 = new JLabel();
      skillTotal45 = new JLabel();
      // The six column Vectors start empty here. initComponents fills them in the same row order
      // for every column.
      skillNameLabels = new Vector<>();
      skillAbilityLabels = new Vector<>();
      skillModifierLabels = new Vector<>();
      skillRankLabels = new Vector<>();
      skillMiscLabels = new Vector<>();
      skillTotalLabels = new Vector<>();
      headerExtraLabel5 = new JLabel();
      speedLabel = new JLabel();
      touchAcLabel = new JLabel();
      strengthScoreLabel = new JLabel();
      strengthModLabel = new JLabel();
      charismaTempScoreLabel = new JLabel();
      charismaTempModLabel = new JLabel();
      constitutionTempScoreLabel = new JLabel();
      constitutionTempModLabel = new JLabel();
      dexterityTempScoreLabel = new JLabel();
      dexterityTempModLabel = new JLabel();
      intelligenceTempScoreLabel = new JLabel();
      intelligenceTempModLabel = new JLabel();
      strengthTempScoreLabel = new JLabel();
      strengthTempModLabel = new JLabel();
      wisdomTempScoreLabel = new JLabel();
      wisdomTempModLabel = new JLabel();
      headerExtraLabel2 = new JLabel();
      willBaseLabel = new JLabel();
      willTotalLabel = new JLabel();
      willMiscLabel = new JLabel();
      willBlankLabel = new JLabel();
      willAbilityLabel = new JLabel();
      wisdomScoreLabel = new JLabel();
      wisdomModLabel = new JLabel();
      attack1Name = new JLabel();
      attack2Name = new JLabel();
      attack3Name = new JLabel();
      attack4Name = new JLabel();
      attack5Name = new JLabel();
      attack6Name = new JLabel();
      attack1SecondName = new JLabel();
      attack2SecondName = new JLabel();
      attack3SecondName = new JLabel();
      attack4SecondName = new JLabel();
      attack5SecondName = new JLabel();
      attack6SecondName = new JLabel();
      experienceLabel = new JLabel();
      notesArea = new JTextArea();
      // character and showDetails must be assigned before fillSheet, which reads both;
      // initComponents reads neither.
      this.character = character;
      this.showDetails = showDetails;
      try {
         // A failure anywhere in layout is printed, and construction goes on to fillSheet with
         // only the labels placed and added so far. Labels not reached keep zero bounds or are not
         // on the panel, so they do not show.
         initComponents();
      } catch (Exception e) {
         e.printStackTrace();
      }
      fillSheet();
   }

   /**
    * Returns the primary hand attack bonuses in slot 0 and the off hand ones in slot 1.
    */
   private static String[] meleeAttackBonuses(boolean includeMisc, CharacterData character, AttackData attack) {
      // Either slot can come back null. Slot 0 stays null when the base attack bonus is negative.
      // Slot 1 stays null unless the base attack bonus is above zero and quantity is 2. A base
      // attack bonus of exactly zero leaves an empty string in slot 0, because the loop below
      // never runs.
      int baseAttack = character.baseAttack;
      // The dexterity and strength modifiers come from getDexMod and getStrMod, the same getters
      // fillSheet uses for the temporary modifier boxes, not the base-modifier getters used on a
      // base sheet.
      int dexterityModifier = character.getDexMod();
      int strengthModifier = character.getStrMod();
      // The character-wide misc and temporary attack bonuses are summed here but reach the result
      // only when includeMisc is true. The attack's own miscBonus is added separately further
      // down.
      int miscBonus = character.sumAttackBonus() + character.getAttackBonus();
      String[] bonuses = new String[2];
      int mainEnhancement = 0;
      // mainEnhancement and offhandEnhancement take getPort from the main and off-hand weapons and
      // stay 0 when a weapon is missing, so an attack without one still yields a bonus string.
      if (attack.secondaryDamage != null) {
         mainEnhancement = attack.secondaryDamage.getPort();
      }
      int offhandEnhancement = 0;
      if (attack.offhandDamage != null) {
         offhandEnhancement = attack.offhandDamage.getPort();
      }
      // base is the base attack bonus plus the summed misc bonus when includeMisc is true. The
      // loop count below uses baseAttack alone, so misc bonuses raise every entry but never add or
      // remove one.
      int base = baseAttack;
      if (includeMisc) {
         base += miscBonus;
      }
      // two-weapon fighting penalties for the primary and the off hand
      int primaryPenalty = 6;
      int offhandPenalty = 10;
      // Resulting penalties as primary/off-hand, by flags: neither flag gives 6/10, useStrength
      // alone 4/8, finesse alone 4/4, both 2/2. The finesse block assigns fresh values instead of
      // adjusting the earlier ones, so its position after the useStrength check decides the
      // outcome.
      if (attack.useStrength) {
         primaryPenalty = 4;
         offhandPenalty = 8;
      }
      if (attack.finesse) {
         offhandPenalty = 4;
         primaryPenalty = 4;
         if (attack.useStrength) {
            offhandPenalty = 2;
            primaryPenalty = 2;
         }
      }
      // Modes 1 and 3 clear both penalties whatever the flags say. Every other value of quantity
      // keeps them, and that includes the primary-hand entry.
      if (attack.quantity == 1 || attack.quantity == 3) {
         offhandPenalty = 0;
         primaryPenalty = 0;
      }
      // A negative baseAttack skips the primary line, leaving slot 0 null, which fillAttack passes
      // straight to setText.
      if (baseAttack >= 0) {
         // Worked example: baseAttack 11 with no misc, strengthDamage set and strength modifier 3,
         // attack.miscBonus 0, quantity 1 so no penalty, mainEnhancement 1 and primary set. The
         // bonus is 11 + 3 + 0 - 0 + 1 = 15, and the loop turns it into "+15 / +10 / +5".
         int bonus = base + (attack.strengthDamage ? strengthModifier : dexterityModifier) + attack.miscBonus
               - primaryPenalty + mainEnhancement;
         // A primary weapon used without proficiency takes attackPenalty, as in the battle
         // window.
         if (!attack.primary) {
            // attackPenalty is added, not subtracted, so it lowers the result only when it holds a
            // negative number.
            bonus += attack.attackPenalty;
         }
         // In mode 3, attack.bonus adjusts the top value: 1 lowers it by one, 2 and 3 leave it as
         // it is, and any other value lowers it by two. This runs before the loop, so every entry
         // carries the same adjustment.
         if (attack.quantity == 3 && attack.bonus != 2 && attack.bonus != 3) {
            if (attack.bonus == 1) {
               bonus--;
            } else {
               bonus -= 2;
            }
         }
         // text collects entries, each followed by " / ". The trailing separator is cut after the
         // loop.
         String text = new String("");
         // one attack per 5 points of base attack bonus
         for (int remaining = baseAttack; remaining > 0; remaining -= 5) {
            // In mode 3 the first pass writes one extra entry at the top bonus, or two when
            // attack.bonus is 3. Example: baseAttack 6 with a top bonus of 6 gives "+6 / +6 / +1".
            // With attack.bonus 3 and a top bonus of 8 the result is "+8 / +8 / +8 / +3".
            if (remaining == baseAttack && attack.quantity == 3) {
               String extraSign = "";
               if (bonus >= 0) {
                  extraSign = "+";
               }
               text = text + extraSign + bonus + " / ";
               if (attack.bonus == 3) {
                  text = text + extraSign + bonus + " / ";
               }
            }
            // A plus sign is written for zero and positive values only. Negative values carry
            // their own minus, so 0 prints "+0" and -2 prints "-2".
            String sign = "";
            if (bonus >= 0) {
               sign = "+";
            }
            text = text + sign + bonus + " / ";
            // Each further entry is 5 lower, matching the 5 taken from remaining, so entries and
            // loop passes stay in step.
            bonus -= 5;
         }
         // Removes the final three-character " / ". The length check keeps the empty string from
         // being cut when the loop never ran.
         if (text.length() > 0) {
            text = text.substring(0, text.length() - 3);
         }
         bonuses[0] = text;
      }
      // The off-hand line needs a positive base attack bonus and quantity 2. It ignores the
      // flurry settings. It subtracts offhandPenalty, which is zeroed only in modes 1 and 3 and so
      // always applies here.
      if (baseAttack > 0 && attack.quantity == 2) {
         // Example: base 6, dexterity modifier 2, damageBonus 0, enhancement 1, no misc,
         // two-weapon fighting with useStrength false so offhandPenalty is 4. The result is 6 + 2
         // - 4 + 1 = 5.
         int bonus = base + (attack.showCritical ? strengthModifier : dexterityModifier) + attack.damageBonus
               - offhandPenalty + offhandEnhancement;
         // As on the primary line, attackPenalty is added, here when showDamage is false, and it
         // lowers the result only when negative.
         if (!attack.showDamage) {
            bonus += attack.attackPenalty;
         }
         String sign = "";
         if (bonus >= 0) {
            sign = "+";
         }
         // Each entry gets its own sign test, so a positive first value can be followed by
         // negative ones without a stray plus.
         String secondSign = new String();
         if (bonus - 5 >= 0) {
            secondSign = "+";
         }
         String thirdSign = new String();
         if (bonus - 10 >= 0) {
            thirdSign = "+";
         }
         // twoHanded is tested first and wins when both flags are set, giving three
         // entries. masterwork alone gives two entries and neither flag gives one. The
         // number of off-hand entries never depends on the base attack bonus.
         if (attack.twoHanded) {
            // With a first value of 5, twoHanded gives "+5 / +0 / -5", masterwork alone gives "+5
            // / +0", and neither flag gives "+5".
            bonuses[1] = sign + bonus + " / " + secondSign + (bonus - 5) + " / " + thirdSign + (bonus - 10);
         } else if (attack.masterwork) {
            bonuses[1] = sign + bonus + " / " + secondSign + (bonus - 5);
         } else {
            bonuses[1] = sign + bonus;
         }
      }
      // Callers must accept null in either slot. fillAttack passes both slots straight to setText,
      // so a null slot leaves an empty box.
      return bonuses;
   }

   /**
    * Builds the iterative ranged bonuses as one string separated by " / ". rapid has an effect
    * only when attack.hidden is also set; it then lowers every entry by 2 and writes the top
    * entry twice. The result is empty, never null, when the base attack bonus is zero or negative.
    */
   private static String rangedAttackBonuses(boolean rapid, CharacterData character, AttackData attack) {
      // text keeps its empty value unless the loop writes at least one entry, so the caller never
      // receives null.
      String text = new String();
      int baseAttack = character.baseAttack;
      int dexterityModifier = character.getDexMod();
      // Unlike meleeAttackBonuses, this method has no flag to leave out the character misc
      // bonuses; they always enter the ranged total.
      int miscBonus = character.sumAttackBonus() + character.getAttackBonus();
      int rangedBonus = attack.extraDamage;
      int rangedExtraBonus = attack.extraHits;
      // weaponBonus is getPort of the ranged weapon, or 0 when attack.rangedWeapon is null, so a
      // missing weapon still produces a bonus string.
      int weaponBonus = 0;
      if (attack.rangedWeapon != null) {
         weaponBonus = attack.rangedWeapon.getPort();
      }
      // Example: dexterity modifier 3, no misc, baseAttack 6, extraDamage and extraHits 0,
      // weaponBonus 1, visible set: 3 + 0 + 6 + 0 + 0 + 1 = 10, which the loop writes as "+10 /
      // +5".
      int bonus = dexterityModifier + miscBonus + baseAttack + rangedBonus + rangedExtraBonus + weaponBonus;
      // A ranged weapon used without proficiency takes sizePenalty, the ranged counterpart of
      // attackPenalty.
      if (!attack.visible) {
         // sizePenalty is added, not subtracted, so it lowers the result only when it holds a
         // negative number.
         bonus += attack.sizePenalty;
      }
      // Continuing the example with hidden and rapid both set, the bonus drops to 8 and the result
      // is "+8 / +8 / +3". The extra entry comes before the first regular one.
      if (attack.hidden && rapid) {
         bonus -= 2;
      }
      // The loop needs remaining above 0, so a baseAttack of exactly 0 also returns the empty
      // string even though it passes this test.
      if (baseAttack >= 0) {
         String attacks = new String("");
         for (int remaining = baseAttack; remaining > 0; remaining -= 5) {
            // rapid shot adds one more attack at the highest bonus
            if (attack.hidden && remaining == baseAttack && rapid) {
               attacks = attacks + (bonus >= 0 ? "+" : "") + bonus + " / ";
            }
            // Entries step down by 5 per pass, one pass per 5 points of baseAttack rounded up: 5
            // gives one entry, 6 gives two and 11 gives three.
            attacks = attacks + (bonus >= 0 ? "+" : "") + bonus + " / ";
            bonus -= 5;
         }
         // Cuts the trailing " / ". Without any entry, text keeps its empty value.
         if (attacks.length() > 0) {
            text = attacks.substring(0, attacks.length() - 3);
         }
         return text;
      }
      // Reached only for a negative baseAttack, returning the empty text.
      return text;
   }

   /**
    * Places and styles every component in page pixels and fills the six skill column Vectors. It
    * must run before fillSheet, which looks up skill labels through those Vectors. An exception
    * here stops the rest of the layout, and the constructor only prints it.
    */
   private void initComponents() throws Exception {
      // The panel must not be opaque, or its painted background would hide the sheet image beneath
      // it.
      contentPanel.setOpaque(false);
      // Panel, window and image label all use the 2400 by 3058 page size, so a label's bounds are
      // its position on the scanned sheet.
      contentPanel.setBounds(new Rectangle(0, 0, 2400, 3058));
      contentPanel.setLayout(null);
      // The image label is offset 2 pixels left and 5 pixels up. Moving it shifts the scan against
      // every text label at once.
      rowSevenRightLabel.setBounds(new Rectangle(-2, -5, 2400, 3058));
      // getResource resolves this relative path against the package of this class on the class
      // path, so the GIF must sit in an images folder beside the class.
      rowSevenRightLabel.setIcon(new ImageIcon(getClass().getResource("images/print1.gif")));
      // The value 3 is SwingConstants.BOTTOM, used here for both the icon's alignment and the text
      // position.
      rowSevenRightLabel.setVerticalAlignment(3);
      rowSevenRightLabel.setVerticalTextPosition(3);
      // The content pane also has no layout manager, so contentPanel and the image label keep the
      // bounds set for them.
      getContentPane().setLayout(null);
      setSize(2400, 3058);
      // 2 is SwingConstants.LEFT. styleHeaderLabels runs later and centres this label, and that
      // later setting is the one displayed.
      headerNameLabel.setHorizontalAlignment(2);
      headerNameLabel.setBounds(new Rectangle(1145, 9, 795, 43));
      // 10 is SwingConstants.LEADING. styleHeaderLabels later replaces it with centre alignment,
      // as it does for all four class slots.
      classLabel1.setHorizontalAlignment(10);
      classLabel1.setVerticalAlignment(3);
      // The four class slots stack about 62 pixels apart, at the same x and width.
      classLabel1.setBounds(new Rectangle(214, 78, 592, 38));
      classLabel2.setBounds(new Rectangle(214, 141, 592, 38));
      classLabel2.setVerticalAlignment(3);
      classLabel2.setHorizontalAlignment(10);
      classLabel3.setVerticalAlignment(3);
      classLabel3.setBounds(new Rectangle(214, 205, 592, 38));
      classLabel4.setVerticalAlignment(3);
      classLabel4.setBounds(new Rectangle(214, 266, 592, 38));
      // raceLabel, playerNameLabel, nameAndClassLabel, deityLabel and sizeLabel run down the
      // middle column of the header from y 88 to 338 in steps of about 62. titleDateLabel shares
      // the first row to their right, and the headerExtra boxes form a third column near x 1615.
      raceLabel.setBounds(new Rectangle(969, 88, 208, 38));
      playerNameLabel.setBounds(new Rectangle(948, 151, 531, 38));
      nameAndClassLabel.setBounds(new Rectangle(1031, 213, 448, 38));
      titleDateLabel.setBounds(new Rectangle(1302, 89, 178, 38));
      deityLabel.setBounds(new Rectangle(937, 276, 543, 38));
      sizeLabel.setBounds(new Rectangle(927, 338, 553, 38));
      headerExtraLabel1.setBounds(new Rectangle(1654, 88, 294, 38));
      headerExtraLabel2.setBounds(new Rectangle(1656, 151, 292, 38));
      headerExtraLabel3.setBounds(new Rectangle(1615, 214, 333, 38));
      headerExtraLabel4.setBounds(new Rectangle(1615, 276, 333, 38));
      headerExtraLabel5.setBounds(new Rectangle(1615, 338, 333, 38));
      // Experience and level get taller 48-pixel boxes at the right edge of the header.
      experienceLabel.setBounds(new Rectangle(2102, 37, 261, 48));
      levelLabel.setBounds(new Rectangle(2221, 162, 122, 48));
      // Armour row: six boxes from x 1619 to 2147, about 104 pixels apart. The first box is 64
      // wide and the others are about 58 to 60.
      armorClassLabel.setBounds(new Rectangle(1619, 476, 64, 44));
      armorWeightLabel.setBounds(new Rectangle(1732, 474, 58, 48));
      shieldWeightLabel.setBounds(new Rectangle(1836, 474, 58, 48));
      strModLabel.setBounds(new Rectangle(1940, 474, 59, 49));
      sizeModLabel.setBounds(new Rectangle(2044, 474, 58, 48));
      classBonusLabel.setBounds(new Rectangle(2147, 474, 60, 49));
      // Ability columns: base score at x 169, base modifier at 262, temporary score at 366 and
      // temporary modifier at 459. The six ability rows are about 62 pixels apart, strength first
      // and charisma last.
      strengthScoreLabel.setBounds(new Rectangle(169, 422, 69, 49));
      dexterityScoreLabel.setBounds(new Rectangle(169, 485, 69, 49));
      constitutionScoreLabel.setBounds(new Rectangle(169, 546, 69, 49));
      intelligenceScoreLabel.setBounds(new Rectangle(169, 610, 69, 49));
      wisdomScoreLabel.setBounds(new Rectangle(169, 672, 69, 49));
      charismaScoreLabel.setBounds(new Rectangle(169, 734, 69, 49));
      strengthModLabel.setBounds(new Rectangle(263, 423, 69, 49));
      dexterityModLabel.setBounds(new Rectangle(262, 485, 69, 49));
      constitutionModLabel.setBounds(new Rectangle(262, 546, 69, 49));
      intelligenceModLabel.setBounds(new Rectangle(262, 610, 69, 49));
      wisdomModLabel.setBounds(new Rectangle(262, 672, 69, 49));
      charismaModLabel.setBounds(new Rectangle(262, 734, 69, 49));
      strengthTempScoreLabel.setBounds(new Rectangle(366, 421, 69, 49));
      strengthTempModLabel.setBounds(new Rectangle(459, 422, 69, 49));
      dexterityTempScoreLabel.setBounds(new Rectangle(366, 485, 69, 49));
      dexterityTempModLabel.setBounds(new Rectangle(459, 485, 69, 49));
      constitutionTempScoreLabel.setBounds(new Rectangle(366, 546, 69, 49));
      constitutionTempModLabel.setBounds(new Rectangle(459, 546, 69, 49));
      intelligenceTempScoreLabel.setBounds(new Rectangle(366, 610, 69, 49));
      intelligenceTempModLabel.setBounds(new Rectangle(459, 610, 69, 49));
      wisdomTempScoreLabel.setBounds(new Rectangle(366, 672, 69, 49));
      wisdomTempModLabel.setBounds(new Rectangle(459, 672, 69, 49));
      charismaTempScoreLabel.setBounds(new Rectangle(366, 734, 69, 49));
      charismaTempModLabel.setBounds(new Rectangle(459, 734, 69, 49));
      // Save rows for fortitude, reflex and will are about 73 pixels apart. Columns are total at x
      // 838, then base, ability and misc about 104 pixels apart.
      fortitudeTotalLabel.setBounds(new Rectangle(838, 487, 65, 45));
      reflexTotalLabel.setBounds(new Rectangle(838, 560, 65, 45));
      willTotalLabel.setBounds(new Rectangle(838, 632, 65, 45));
      fortitudeBaseLabel.setBounds(new Rectangle(949, 484, 60, 49));
      reflexBaseLabel.setBounds(new Rectangle(950, 557, 60, 49));
      willBaseLabel.setBounds(new Rectangle(950, 630, 60, 49));
      fortitudeAbilityLabel.setBounds(new Rectangle(1053, 485, 60, 49));
      reflexAbilityLabel.setBounds(new Rectangle(1054, 557, 60, 49));
      willAbilityLabel.setBounds(new Rectangle(1054, 630, 60, 49));
      fortitudeMiscLabel.setBounds(new Rectangle(1158, 484, 60, 49));
      reflexMiscLabel.setBounds(new Rectangle(1158, 557, 60, 49));
      willMiscLabel.setBounds(new Rectangle(1158, 630, 60, 49));
      fortitudeBlankLabel.setBounds(new Rectangle(1262, 485, 60, 49));
      reflexBlankLabel.setBounds(new Rectangle(1263, 557, 60, 49));
      willBlankLabel.setBounds(new Rectangle(1262, 630, 60, 49));
      // Melee row at y 630 and ranged row at y 766, each with a wide text box followed by base,
      // ability and misc boxes.
      meleeAttackTextLabel.setBounds(new Rectangle(1744, 633, 314, 43));
      rangedAttackTextLabel.setBounds(new Rectangle(1743, 768, 318, 43));
      meleeBaseAttackLabel.setBounds(new Rectangle(2106, 630, 59, 48));
      meleeStrengthLabel.setBounds(new Rectangle(2211, 630, 59, 48));
      meleeMiscLabel.setBounds(new Rectangle(2315, 630, 59, 50));
      rangedBaseAttackLabel.setBounds(new Rectangle(2106, 766, 59, 48));
      rangedDexterityLabel.setBounds(new Rectangle(2211, 766, 59, 48));
      rangedMiscLabel.setBounds(new Rectangle(2315, 766, 59, 48));
      // Grapple row at y 933: total, base, strength, size and misc, about 104 pixels apart.
      grappleTotalLabel.setBounds(new Rectangle(1806, 934, 65, 44));
      grappleBaseLabel.setBounds(new Rectangle(1919, 933, 58, 49));
      grappleStrengthLabel.setBounds(new Rectangle(2022, 933, 59, 48));
      grappleSizeLabel.setBounds(new Rectangle(2127, 933, 59, 48));
      grappleMiscLabel.setBounds(new Rectangle(2232, 933, 58, 48));
      // Initiative boxes share one row: total at x 255, dexterity at 366 and misc at 473. Total
      // and misc are placed further down in this method.
      initiativeDexLabel.setBounds(new Rectangle(366, 839, 60, 48));
      // Speed gets a wide, tall box because fillSheet may write up to three values joined by "/".
      speedLabel.setBounds(new Rectangle(138, 965, 431, 87));
      // Skill rows start at y 1132 and step about 41.5 pixels, ending at y 2966 for row 45. The
      // bottom alignment set on rows 1 to 35 does not survive, because styleSmallLabel later
      // centres rows 1 to 44 vertically.
      skillName1.setVerticalAlignment(3);
      skillName1.setBounds(new Rectangle(1294, 1132, 579, 35));
      skillName2.setVerticalAlignment(3);
      skillName2.setBounds(new Rectangle(1294, 1173, 579, 37));
      skillName3.setVerticalAlignment(3);
      skillName3.setBounds(new Rectangle(1294, 1215, 579, 35));
      skillName4.setVerticalAlignment(3);
      skillName4.setBounds(new Rectangle(1294, 1257, 579, 35));
      skillName5.setVerticalAlignment(3);
      skillName5.setBounds(new Rectangle(1294, 1299, 579, 35));
      skillName6.setVerticalAlignment(3);
      skillName6.setBounds(new Rectangle(1294, 1340, 579, 35));
      skillName7.setVerticalAlignment(3);
      skillName7.setBounds(new Rectangle(1294, 1382, 579, 35));
      skillName8.setVerticalAlignment(3);
      skillName8.setBounds(new Rectangle(1294, 1424, 579, 35));
      skillName9.setVerticalAlignment(3);
      skillName9.setBounds(new Rectangle(1294, 1465, 579, 35));
      skillName10.setVerticalAlignment(3);
      skillName10.setBounds(new Rectangle(1294, 1507, 579, 35));
      skillName11.setVerticalAlignment(3);
      skillName11.setBounds(new Rectangle(1294, 1549, 579, 35));
      skillName12.setVerticalAlignment(3);
      skillName12.setBounds(new Rectangle(1294, 1591, 579, 35));
      skillName13.setVerticalAlignment(3);
      skillName13.setBounds(new Rectangle(1294, 1632, 579, 35));
      skillName14.setVerticalAlignment(3);
      skillName14.setBounds(new Rectangle(1294, 1673, 579, 35));
      skillName15.setVerticalAlignment(3);
      skillName15.setBounds(new Rectangle(1294, 1715, 579, 35));
      skillName16.setVerticalAlignment(3);
      skillName16.setBounds(new Rectangle(1294, 1757, 579, 35));
      skillName17.setVerticalAlignment(3);
      skillName17.setBounds(new Rectangle(1294, 1799, 579, 35));
      skillName18.setVerticalAlignment(3);
      skillName18.setBounds(new Rectangle(1294, 1841, 579, 35));
      skillName19.setVerticalAlignment(3);
      skillName19.setBounds(new Rectangle(1294, 1882, 579, 35));
      skillName20.setVerticalAlignment(3);
      skillName20.setBounds(new Rectangle(1294, 1924, 579, 35));
      skillName21.setVerticalAlignment(3);
      skillName21.setBounds(new Rectangle(1294, 1966, 579, 35));
      skillName22.setVerticalAlignment(3);
      skillName22.setBounds(new Rectangle(1294, 2007, 579, 35));
      skillName23.setVerticalAlignment(3);
      skillName23.setBounds(new Rectangle(1294, 2048, 579, 35));
      skillName24.setVerticalAlignment(3);
      skillName24.setBounds(new Rectangle(1294, 2090, 579, 35));
      skillName25.setVerticalAlignment(3);
      skillName25.setBounds(new Rectangle(1294, 2133, 579, 35));
      skillName26.setVerticalAlignment(3);
      skillName26.setBounds(new Rectangle(1294, 2174, 579, 35));
      skillName27.setVerticalAlignment(3);
      skillName27.setBounds(new Rectangle(1294, 2216, 579, 35));
      skillName28.setVerticalAlignment(3);
      skillName28.setBounds(new Rectangle(1294, 2257, 579, 35));
      skillName29.setVerticalAlignment(3);
      skillName29.setBounds(new Rectangle(1294, 2299, 579, 35));
      skillName30.setVerticalAlignment(3);
      skillName30.setBounds(new Rectangle(1294, 2340, 579, 35));
      skillName31.setVerticalAlignment(3);
      skillName31.setBounds(new Rectangle(1294, 2382, 579, 35));
      skillName32.setVerticalAlignment(3);
      skillName32.setBounds(new Rectangle(1294, 2423, 579, 35));
      skillName33.setVerticalAlignment(3);
      skillName33.setBounds(new Rectangle(1294, 2465, 579, 35));
      skillName34.setVerticalAlignment(3);
      skillName34.setBounds(new Rectangle(1294, 2507, 579, 35));
      skillName35.setVerticalAlignment(3);
      skillName35.setBounds(new Rectangle(1294, 2548, 579, 35));
      // From row 36 on, only bounds are set here.
      skillName36.setBounds(new Rectangle(1294, 2590, 579, 35));
      skillName37.setBounds(new Rectangle(1294, 2632, 579, 35));
      skillName38.setBounds(new Rectangle(1294, 2673, 579, 35));
      skillName39.setBounds(new Rectangle(1294, 2715, 579, 35));
      skillName40.setBounds(new Rectangle(1294, 2757, 579, 35));
      skillName41.setBounds(new Rectangle(1294, 2798, 579, 35));
      skillName42.setBounds(new Rectangle(1294, 2840, 579, 35));
      skillName43.setBounds(new Rectangle(1294, 2882, 579, 35));
      skillName44.setBounds(new Rectangle(1294, 2923, 579, 35));
      skillName45.setBounds(new Rectangle(1294, 2966, 579, 35));
      // Ability column at x 1878, 96 pixels wide, on the same rows as the name column.
      skillAbility1.setVerticalAlignment(3);
      skillAbility1.setBounds(new Rectangle(1878, 1132, 96, 35));
      skillAbility2.setVerticalAlignment(3);
      skillAbility2.setBounds(new Rectangle(1878, 1173, 96, 35));
      skillAbility3.setVerticalAlignment(3);
      skillAbility3.setBounds(new Rectangle(1878, 1215, 96, 35));
      skillAbility4.setVerticalAlignment(3);
      skillAbility4.setBounds(new Rectangle(1878, 1257, 96, 35));
      skillAbility5.setVerticalAlignment(3);
      skillAbility5.setBounds(new Rectangle(1878, 1299, 96, 35));
      skillAbility6.setVerticalAlignment(3);
      skillAbility6.setBounds(new Rectangle(1878, 1340, 96, 35));
      skillAbility7.setVerticalAlignment(3);
      skillAbility7.setBounds(new Rectangle(1878, 1382, 96, 35));
      skillAbility8.setVerticalAlignment(3);
      skillAbility8.setBounds(new Rectangle(1878, 1424, 96, 35));
      skillAbility9.setVerticalAlignment(3);
      skillAbility9.setBounds(new Rectangle(1878, 1465, 96, 35));
      skillAbility10.setVerticalAlignment(3);
      skillAbility10.setBounds(new Rectangle(1878, 1507, 96, 35));
      skillAbility11.setVerticalAlignment(3);
      skillAbility11.setBounds(new Rectangle(1878, 1549, 96, 35));
      skillAbility12.setVerticalAlignment(3);
      skillAbility12.setBounds(new Rectangle(1878, 1591, 96, 35));
      skillAbility13.setVerticalAlignment(3);
      skillAbility13.setBounds(new Rectangle(1878, 1632, 96, 35));
      skillAbility14.setVerticalAlignment(3);
      skillAbility14.setBounds(new Rectangle(1878, 1673, 96, 35));
      skillAbility15.setVerticalAlignment(3);
      skillAbility15.setBounds(new Rectangle(1878, 1715, 96, 35));
      skillAbility16.setVerticalAlignment(3);
      skillAbility16.setBounds(new Rectangle(1878, 1757, 96, 35));
      skillAbility17.setVerticalAlignment(3);
      skillAbility17.setBounds(new Rectangle(1878, 1799, 96, 35));
      skillAbility18.setVerticalAlignment(3);
      skillAbility18.setBounds(new Rectangle(1878, 1841, 96, 35));
      skillAbility19.setVerticalAlignment(3);
      skillAbility19.setBounds(new Rectangle(1878, 1882, 96, 35));
      skillAbility20.setVerticalAlignment(3);
      skillAbility20.setBounds(new Rectangle(1878, 1924, 96, 35));
      skillAbility21.setVerticalAlignment(3);
      skillAbility21.setBounds(new Rectangle(1878, 1966, 96, 35));
      skillAbility22.setVerticalAlignment(3);
      skillAbility22.setBounds(new Rectangle(1878, 2007, 96, 35));
      skillAbility23.setVerticalAlignment(3);
      skillAbility23.setBounds(new Rectangle(1878, 2048, 96, 35));
      skillAbility24.setVerticalAlignment(3);
      skillAbility24.setBounds(new Rectangle(1878, 2090, 96, 35));
      skillAbility25.setVerticalAlignment(3);
      skillAbility25.setBounds(new Rectangle(1878, 2133, 96, 35));
      skillAbility26.setVerticalAlignment(3);
      skillAbility26.setBounds(new Rectangle(1878, 2174, 96, 35));
      skillAbility27.setVerticalAlignment(3);
      skillAbility27.setBounds(new Rectangle(1878, 2216, 96, 35));
      skillAbility28.setVerticalAlignment(3);
      skillAbility28.setBounds(new Rectangle(1878, 2257, 96, 35));
      skillAbility29.setVerticalAlignment(3);
      skillAbility29.setBounds(new Rectangle(1878, 2299, 96, 35));
      skillAbility30.setVerticalAlignment(3);
      skillAbility30.setBounds(new Rectangle(1878, 2340, 96, 35));
      skillAbility31.setVerticalAlignment(3);
      skillAbility31.setBounds(new Rectangle(1878, 2382, 96, 35));
      skillAbility32.setVerticalAlignment(3);
      skillAbility32.setBounds(new Rectangle(1878, 2423, 96, 35));
      skillAbility33.setVerticalAlignment(3);
      skillAbility33.setBounds(new Rectangle(1878, 2465, 96, 35));
      skillAbility34.setVerticalAlignment(3);
      skillAbility34.setBounds(new Rectangle(1878, 2507, 96, 35));
      skillAbility35.setVerticalAlignment(3);
      skillAbility35.setBounds(new Rectangle(1878, 2548, 96, 35));
      skillAbility36.setBounds(new Rectangle(1878, 2590, 96, 35));
      skillAbility37.setBounds(new Rectangle(1878, 2632, 96, 35));
      skillAbility38.setBounds(new Rectangle(1878, 2673, 96, 35));
      skillAbility39.setBounds(new Rectangle(1878, 2715, 96, 35));
      skillAbility40.setBounds(new Rectangle(1878, 2757, 96, 35));
      skillAbility41.setBounds(new Rectangle(1878, 2798, 96, 35));
      skillAbility42.setBounds(new Rectangle(1878, 2840, 96, 35));
      skillAbility43.setBounds(new Rectangle(1878, 2882, 96, 35));
      skillAbility44.setBounds(new Rectangle(1878, 2923, 96, 35));
      skillAbility45.setBounds(new Rectangle(1878, 2966, 96, 35));
      // Total column at x 1984. On the page the column order is name, ability, total, modifier,
      // rank, misc, which differs from the order of the Vectors' declarations.
      skillTotal1.setVerticalAlignment(3);
      skillTotal1.setBounds(new Rectangle(1984, 1132, 96, 35));
      skillTotal2.setVerticalAlignment(3);
      skillTotal2.setBounds(new Rectangle(1984, 1173, 96, 35));
      skillTotal3.setVerticalAlignment(3);
      skillTotal3.setBounds(new Rectangle(1984, 1215, 96, 35));
      skillTotal4.setVerticalAlignment(3);
      skillTotal4.setBounds(new Rectangle(1984, 1257, 96, 35));
      skillTotal5.setVerticalAlignment(3);
      skillTotal5.setBounds(new Rectangle(1984, 1299, 96, 35));
      skillTotal6.setVerticalAlignment(3);
      skillTotal6.setBounds(new Rectangle(1984, 1340, 96, 35));
      skillTotal7.setVerticalAlignment(3);
      skillTotal7.setBounds(new Rectangle(1984, 1382, 96, 35));
      skillTotal8.setVerticalAlignment(3);
      skillTotal8.setBounds(new Rectangle(1984, 1424, 96, 35));
      skillTotal9.setVerticalAlignment(3);
      skillTotal9.setBounds(new Rectangle(1984, 1465, 96, 35));
      skillTotal10.setVerticalAlignment(3);
      skillTotal10.setBounds(new Rectangle(1984, 1507, 96, 35));
      skillTotal11.setVerticalAlignment(3);
      skillTotal11.setBounds(new Rectangle(1984, 1549, 96, 35));
      skillTotal12.setVerticalAlignment(3);
      skillTotal12.setBounds(new Rectangle(1984, 1591, 96, 35));
      skillTotal13.setVerticalAlignment(3);
      skillTotal13.setBounds(new Rectangle(1984, 1632, 96, 35));
      skillTotal14.setVerticalAlignment(3);
      skillTotal14.setBounds(new Rectangle(1984, 1673, 96, 35));
      skillTotal15.setVerticalAlignment(3);
      skillTotal15.setBounds(new Rectangle(1984, 1715, 96, 35));
      skillTotal16.setVerticalAlignment(3);
      skillTotal16.setBounds(new Rectangle(1984, 1757, 96, 35));
      skillTotal17.setVerticalAlignment(3);
      skillTotal17.setBounds(new Rectangle(1984, 1799, 96, 35));
      skillTotal18.setVerticalAlignment(3);
      skillTotal18.setBounds(new Rectangle(1984, 1841, 96, 35));
      skillTotal19.setVerticalAlignment(3);
      skillTotal19.setBounds(new Rectangle(1984, 1882, 96, 35));
      skillTotal20.setVerticalAlignment(3);
      skillTotal20.setBounds(new Rectangle(1984, 1924, 96, 35));
      skillTotal21.setVerticalAlignment(3);
      skillTotal21.setBounds(new Rectangle(1984, 1966, 96, 35));
      skillTotal22.setVerticalAlignment(3);
      skillTotal22.setBounds(new Rectangle(1984, 2007, 96, 35));
      skillTotal23.setVerticalAlignment(3);
      skillTotal23.setBounds(new Rectangle(1984, 2048, 96, 35));
      skillTotal24.setVerticalAlignment(3);
      skillTotal24.setBounds(new Rectangle(1984, 2090, 96, 35));
      skillTotal25.setVerticalAlignment(3);
      skillTotal25.setBounds(new Rectangle(1984, 2133, 96, 35));
      skillTotal26.setVerticalAlignment(3);
      skillTotal26.setBounds(new Rectangle(1984, 2174, 96, 35));
      skillTotal27.setVerticalAlignment(3);
      skillTotal27.setBounds(new Rectangle(1984, 2216, 96, 35));
      skillTotal28.setVerticalAlignment(3);
      skillTotal28.setBounds(new Rectangle(1984, 2257, 96, 35));
      skillTotal29.setVerticalAlignment(3);
      skillTotal29.setBounds(new Rectangle(1984, 2299, 96, 35));
      skillTotal30.setVerticalAlignment(3);
      skillTotal30.setBounds(new Rectangle(1984, 2340, 96, 35));
      skillTotal31.setVerticalAlignment(3);
      skillTotal31.setBounds(new Rectangle(1984, 2382, 96, 35));
      skillTotal32.setVerticalAlignment(3);
      skillTotal32.setBounds(new Rectangle(1984, 2423, 96, 35));
      skillTotal33.setVerticalAlignment(3);
      skillTotal33.setBounds(new Rectangle(1984, 2465, 96, 35));
      skillTotal34.setVerticalAlignment(3);
      skillTotal34.setBounds(new Rectangle(1984, 2507, 96, 35));
      skillTotal35.setVerticalAlignment(3);
      skillTotal35.setBounds(new Rectangle(1984, 2548, 96, 35));
      skillTotal36.setBounds(new Rectangle(1984, 2590, 96, 35));
      skillTotal37.setBounds(new Rectangle(1984, 2632, 96, 35));
      skillTotal38.setBounds(new Rectangle(1984, 2673, 96, 35));
      skillTotal39.setBounds(new Rectangle(1984, 2715, 96, 35));
      skillTotal40.setBounds(new Rectangle(1984, 2757, 96, 35));
      skillTotal41.setBounds(new Rectangle(1984, 2798, 96, 35));
      skillTotal42.setBounds(new Rectangle(1984, 2840, 96, 35));
      skillTotal43.setBounds(new Rectangle(1984, 2882, 96, 35));
      skillTotal44.setBounds(new Rectangle(1984, 2923, 96, 35));
      skillTotal45.setBounds(new Rectangle(1984, 2966, 96, 35));
      // Modifier column at x 2089, 96 pixels wide.
      skillModifier1.setVerticalAlignment(3);
      skillModifier1.setBounds(new Rectangle(2089, 1132, 96, 35));
      skillModifier2.setVerticalAlignment(3);
      skillModifier2.setBounds(new Rectangle(2089, 1173, 96, 35));
      skillModifier3.setVerticalAlignment(3);
      skillModifier3.setBounds(new Rectangle(2089, 1215, 96, 35));
      skillModifier4.setVerticalAlignment(3);
      skillModifier4.setBounds(new Rectangle(2089, 1257, 96, 35));
      skillModifier5.setVerticalAlignment(3);
      skillModifier5.setBounds(new Rectangle(2089, 1299, 96, 35));
      skillModifier6.setVerticalAlignment(3);
      skillModifier6.setBounds(new Rectangle(2089, 1340, 96, 35));
      skillModifier7.setVerticalAlignment(3);
      skillModifier7.setBounds(new Rectangle(2089, 1382, 96, 35));
      skillModifier8.setVerticalAlignment(3);
      skillModifier8.setBounds(new Rectangle(2089, 1424, 96, 35));
      skillModifier9.setVerticalAlignment(3);
      skillModifier9.setBounds(new Rectangle(2089, 1465, 96, 35));
      skillModifier10.setVerticalAlignment(3);
      skillModifier10.setBounds(new Rectangle(2089, 1507, 96, 35));
      skillModifier11.setVerticalAlignment(3);
      skillModifier11.setBounds(new Rectangle(2089, 1549, 96, 35));
      skillModifier12.setVerticalAlignment(3);
      skillModifier12.setBounds(new Rectangle(2089, 1591, 96, 35));
      skillModifier13.setVerticalAlignment(3);
      skillModifier13.setBounds(new Rectangle(2089, 1632, 96, 35));
      skillModifier14.setVerticalAlignment(3);
      skillModifier14.setBounds(new Rectangle(2089, 1673, 96, 35));
      skillModifier15.setVerticalAlignment(3);
      skillModifier15.setBounds(new Rectangle(2089, 1715, 96, 35));
      skillModifier16.setVerticalAlignment(3);
      skillModifier16.setBounds(new Rectangle(2089, 1757, 96, 35));
      skillModifier17.setVerticalAlignment(3);
      skillModifier17.setBounds(new Rectangle(2089, 1799, 96, 35));
      skillModifier18.setVerticalAlignment(3);
      skillModifier18.setBounds(new Rectangle(2089, 1841, 96, 35));
      skillModifier19.setVerticalAlignment(3);
      skillModifier19.setBounds(new Rectangle(2089, 1882, 96, 35));
      skillModifier20.setVerticalAlignment(3);
      skillModifier20.setBounds(new Rectangle(2089, 1924, 96, 35));
      skillModifier21.setVerticalAlignment(3);
      skillModifier21.setBounds(new Rectangle(2089, 1966, 96, 35));
      skillModifier22.setVerticalAlignment(3);
      skillModifier22.setBounds(new Rectangle(2089, 2007, 96, 35));
      skillModifier23.setVerticalAlignment(3);
      skillModifier23.setBounds(new Rectangle(2089, 2048, 96, 35));
      skillModifier24.setVerticalAlignment(3);
      skillModifier24.setBounds(new Rectangle(2089, 2089, 96, 35));
      skillModifier25.setVerticalAlignment(3);
      skillModifier25.setBounds(new Rectangle(2089, 2133, 96, 35));
      skillModifier26.setVerticalAlignment(3);
      skillModifier26.setBounds(new Rectangle(2089, 2174, 96, 35));
      skillModifier27.setVerticalAlignment(3);
      skillModifier27.setBounds(new Rectangle(2089, 2216, 96, 35));
      skillModifier28.setVerticalAlignment(3);
      skillModifier28.setBounds(new Rectangle(2089, 2257, 96, 35));
      skillModifier29.setVerticalAlignment(3);
      skillModifier29.setBounds(new Rectangle(2089, 2299, 96, 35));
      skillModifier30.setVerticalAlignment(3);
      skillModifier30.setBounds(new Rectangle(2089, 2340, 96, 35));
      skillModifier31.setVerticalAlignment(3);
      skillModifier31.setBounds(new Rectangle(2089, 2382, 96, 35));
      skillModifier32.setVerticalAlignment(3);
      skillModifier32.setBounds(new Rectangle(2089, 2423, 96, 35));
      skillModifier33.setVerticalAlignment(3);
      skillModifier33.setBounds(new Rectangle(2089, 2465, 96, 35));
      skillModifier34.setVerticalAlignment(3);
      skillModifier34.setBounds(new Rectangle(2089, 2507, 96, 35));
      skillModifier35.setVerticalAlignment(3);
      skillModifier35.setBounds(new Rectangle(2089, 2548, 96, 35));
      skillModifier36.setBounds(new Rectangle(2089, 2590, 96, 35));
      skillModifier37.setBounds(new Rectangle(2089, 2632, 96, 35));
      skillModifier38.setBounds(new Rectangle(2089, 2673, 96, 35));
      skillModifier39.setBounds(new Rectangle(2089, 2715, 96, 35));
      skillModifier40.setBounds(new Rectangle(2089, 2757, 96, 35));
      skillModifier41.setBounds(new Rectangle(2089, 2798, 96, 35));
      skillModifier42.setBounds(new Rectangle(2089, 2840, 96, 35));
      skillModifier43.setBounds(new Rectangle(2089, 2882, 96, 35));
      skillModifier44.setBounds(new Rectangle(2089, 2923, 96, 35));
      skillModifier45.setBounds(new Rectangle(2089, 2966, 96, 35));
      // Rank column at x 2190, 100 pixels wide.
      skillRank1.setVerticalAlignment(3);
      skillRank1.setBounds(new Rectangle(2190, 1132, 100, 35));
      skillRank2.setVerticalAlignment(3);
      skillRank2.setBounds(new Rectangle(2190, 1173, 100, 35));
      skillRank3.setVerticalAlignment(3);
      skillRank3.setBounds(new Rectangle(2190, 1215, 100, 35));
      skillRank4.setVerticalAlignment(3);
      skillRank4.setBounds(new Rectangle(2190, 1257, 100, 35));
      skillRank5.setVerticalAlignment(3);
      skillRank5.setBounds(new Rectangle(2190, 1299, 100, 35));
      skillRank6.setVerticalAlignment(3);
      skillRank6.setBounds(new Rectangle(2190, 1340, 100, 35));
      skillRank7.setVerticalAlignment(3);
      skillRank7.setBounds(new Rectangle(2190, 1382, 100, 35));
      skillRank8.setVerticalAlignment(3);
      skillRank8.setBounds(new Rectangle(2190, 1424, 100, 35));
      skillRank9.setVerticalAlignment(3);
      skillRank9.setBounds(new Rectangle(2190, 1465, 100, 35));
      skillRank10.setVerticalAlignment(3);
      skillRank10.setBounds(new Rectangle(2190, 1507, 100, 35));
      skillRank11.setVerticalAlignment(3);
      skillRank11.setBounds(new Rectangle(2190, 1549, 100, 35));
      skillRank12.setVerticalAlignment(3);
      skillRank12.setBounds(new Rectangle(2190, 1591, 100, 35));
      skillRank13.setVerticalAlignment(3);
      skillRank13.setBounds(new Rectangle(2190, 1632, 100, 35));
      skillRank14.setVerticalAlignment(3);
      skillRank14.setBounds(new Rectangle(2190, 1673, 100, 35));
      skillRank15.setVerticalAlignment(3);
      skillRank15.setBounds(new Rectangle(2190, 1715, 100, 35));
      skillRank16.setVerticalAlignment(3);
      skillRank16.setBounds(new Rectangle(2190, 1757, 100, 35));
      skillRank17.setVerticalAlignment(3);
      skillRank17.setBounds(new Rectangle(2190, 1799, 100, 35));
      skillRank18.setVerticalAlignment(3);
      skillRank18.setBounds(new Rectangle(2190, 1841, 100, 35));
      skillRank19.setVerticalAlignment(3);
      skillRank19.setBounds(new Rectangle(2190, 1882, 100, 35));
      skillRank20.setVerticalAlignment(3);
      skillRank20.setBounds(new Rectangle(2190, 1924, 100, 35));
      skillRank21.setVerticalAlignment(3);
      skillRank21.setBounds(new Rectangle(2190, 1966, 100, 35));
      skillRank22.setVerticalAlignment(3);
      skillRank22.setBounds(new Rectangle(2190, 2007, 100, 35));
      skillRank23.setVerticalAlignment(3);
      skillRank23.setBounds(new Rectangle(2190, 2048, 100, 35));
      skillRank24.setVerticalAlignment(3);
      skillRank24.setBounds(new Rectangle(2190, 2089, 100, 35));
      skillRank25.setVerticalAlignment(3);
      skillRank25.setBounds(new Rectangle(2190, 2133, 100, 35));
      skillRank26.setVerticalAlignment(3);
      skillRank26.setBounds(new Rectangle(2190, 2174, 100, 35));
      skillRank27.setVerticalAlignment(3);
      skillRank27.setBounds(new Rectangle(2190, 2216, 100, 35));
      skillRank28.setVerticalAlignment(3);
      skillRank28.setBounds(new Rectangle(2190, 2257, 100, 35));
      skillRank29.setVerticalAlignment(3);
      skillRank29.setBounds(new Rectangle(2190, 2299, 100, 35));
      skillRank30.setVerticalAlignment(3);
      skillRank30.setBounds(new Rectangle(2190, 2340, 100, 35));
      skillRank31.setVerticalAlignment(3);
      skillRank31.setBounds(new Rectangle(2190, 2382, 100, 35));
      skillRank32.setVerticalAlignment(3);
      skillRank32.setBounds(new Rectangle(2190, 2423, 100, 35));
      skillRank33.setVerticalAlignment(3);
      skillRank33.setBounds(new Rectangle(2190, 2465, 100, 35));
      skillRank34.setVerticalAlignment(3);
      skillRank34.setBounds(new Rectangle(2190, 2507, 100, 35));
      skillRank35.setVerticalAlignment(3);
      skillRank35.setBounds(new Rectangle(2190, 2548, 100, 35));
      skillRank36.setBounds(new Rectangle(2190, 2590, 100, 35));
      skillRank37.setBounds(new Rectangle(2190, 2632, 100, 35));
      skillRank38.setBounds(new Rectangle(2190, 2673, 100, 35));
      skillRank39.setBounds(new Rectangle(2190, 2715, 100, 35));
      skillRank40.setBounds(new Rectangle(2190, 2757, 100, 35));
      skillRank41.setBounds(new Rectangle(2190, 2798, 100, 35));
      skillRank42.setBounds(new Rectangle(2190, 2840, 100, 35));
      skillRank43.setBounds(new Rectangle(2190, 2882, 100, 35));
      skillRank44.setBounds(new Rectangle(2190, 2923, 100, 35));
      skillRank45.setBounds(new Rectangle(2190, 2966, 100, 35));
      // Misc column at x 2294, 100 pixels wide, reaching the right edge of the 2400-pixel page.
      skillMisc1.setVerticalAlignment(3);
      skillMisc1.setBounds(new Rectangle(2294, 1132, 100, 35));
      skillMisc2.setVerticalAlignment(3);
      skillMisc2.setBounds(new Rectangle(2294, 1173, 100, 35));
      skillMisc3.setVerticalAlignment(3);
      skillMisc3.setBounds(new Rectangle(2294, 1215, 100, 35));
      skillMisc4.setVerticalAlignment(3);
      skillMisc4.setBounds(new Rectangle(2294, 1257, 100, 35));
      skillMisc5.setVerticalAlignment(3);
      skillMisc5.setBounds(new Rectangle(2294, 1299, 100, 35));
      skillMisc6.setVerticalAlignment(3);
      skillMisc6.setBounds(new Rectangle(2294, 1340, 100, 35));
      skillMisc7.setVerticalAlignment(3);
      skillMisc7.setBounds(new Rectangle(2294, 1382, 100, 35));
      skillMisc8.setVerticalAlignment(3);
      skillMisc8.setBounds(new Rectangle(2294, 1424, 100, 35));
      skillMisc9.setVerticalAlignment(3);
      skillMisc9.setBounds(new Rectangle(2294, 1465, 100, 35));
      skillMisc10.setVerticalAlignment(3);
      skillMisc10.setBounds(new Rectangle(2294, 1507, 100, 35));
      skillMisc11.setVerticalAlignment(3);
      skillMisc11.setBounds(new Rectangle(2294, 1549, 100, 35));
      skillMisc12.setVerticalAlignment(3);
      skillMisc12.setBounds(new Rectangle(2294, 1591, 100, 35));
      skillMisc13.setVerticalAlignment(3);
      skillMisc13.setBounds(new Rectangle(2294, 1632, 100, 35));
      skillMisc14.setVerticalAlignment(3);
      skillMisc14.setBounds(new Rectangle(2294, 1673, 100, 35));
      skillMisc15.setVerticalAlignment(3);
      skillMisc15.setBounds(new Rectangle(2294, 1715, 100, 35));
      skillMisc16.setVerticalAlignment(3);
      skillMisc16.setBounds(new Rectangle(2294, 1757, 100, 35));
      skillMisc17.setVerticalAlignment(3);
      skillMisc17.setBounds(new Rectangle(2294, 1799, 100, 35));
      skillMisc18.setVerticalAlignment(3);
      skillMisc18.setBounds(new Rectangle(2294, 1841, 100, 35));
      skillMisc19.setVerticalAlignment(3);
      skillMisc19.setBounds(new Rectangle(2294, 1882, 100, 35));
      skillMisc20.setVerticalAlignment(3);
      skillMisc20.setBounds(new Rectangle(2294, 1924, 100, 35));
      skillMisc21.setVerticalAlignment(3);
      skillMisc21.setBounds(new Rectangle(2294, 1966, 100, 35));
      skillMisc22.setVerticalAlignment(3);
      skillMisc22.setBounds(new Rectangle(2294, 2007, 100, 35));
      skillMisc23.setVerticalAlignment(3);
      skillMisc23.setBounds(new Rectangle(2294, 2048, 100, 35));
      skillMisc24.setVerticalAlignment(3);
      skillMisc24.setBounds(new Rectangle(2294, 2089, 100, 35));
      skillMisc25.setVerticalAlignment(3);
      skillMisc25.setBounds(new Rectangle(2294, 2133, 100, 35));
      skillMisc26.setVerticalAlignment(3);
      skillMisc26.setBounds(new Rectangle(2294, 2174, 100, 35));
      skillMisc27.setVerticalAlignment(3);
      skillMisc27.setBounds(new Rectangle(2294, 2216, 100, 35));
      skillMisc28.setVerticalAlignment(3);
      skillMisc28.setBounds(new Rectangle(2294, 2257, 100, 35));
      skillMisc29.setVerticalAlignment(3);
      skillMisc29.setBounds(new Rectangle(2294, 2299, 100, 35));
      skillMisc30.setVerticalAlignment(3);
      skillMisc30.setBounds(new Rectangle(2294, 2340, 100, 35));
      skillMisc31.setVerticalAlignment(3);
      skillMisc31.setBounds(new Rectangle(2294, 2382, 100, 35));
      skillMisc32.setVerticalAlignment(3);
      skillMisc32.setBounds(new Rectangle(2294, 2423, 100, 35));
      skillMisc33.setVerticalAlignment(3);
      skillMisc33.setBounds(new Rectangle(2294, 2465, 100, 35));
      skillMisc34.setVerticalAlignment(3);
      skillMisc34.setBounds(new Rectangle(2294, 2507, 100, 35));
      skillMisc35.setVerticalAlignment(3);
      skillMisc35.setBounds(new Rectangle(2294, 2548, 100, 35));
      skillMisc36.setBounds(new Rectangle(2294, 2590, 100, 35));
      skillMisc37.setBounds(new Rectangle(2294, 2632, 100, 35));
      skillMisc38.setBounds(new Rectangle(2294, 2673, 100, 35));
      skillMisc39.setBounds(new Rectangle(2294, 2715, 100, 35));
      skillMisc40.setBounds(new Rectangle(2294, 2757, 100, 35));
      skillMisc41.setBounds(new Rectangle(2294, 2798, 100, 35));
      skillMisc42.setBounds(new Rectangle(2294, 2840, 100, 35));
      skillMisc43.setBounds(new Rectangle(2294, 2882, 100, 35));
      skillMisc44.setBounds(new Rectangle(2294, 2923, 100, 35));
      skillMisc45.setBounds(new Rectangle(2294, 2966, 100, 35));
      // Each Vector gets its 45 labels in row order, so element i of every column belongs to row i
      // + 1. Reordering any of these lines would move text into the wrong row.
      skillNameLabels.addElement(skillName1);
      skillNameLabels.addElement(skillName2);
      skillNameLabels.addElement(skillName3);
      skillNameLabels.addElement(skillName4);
      skillNameLabels.addElement(skillName5);
      skillNameLabels.addElement(skillName6);
      skillNameLabels.addElement(skillName7);
      skillNameLabels.addElement(skillName8);
      skillNameLabels.addElement(skillName9);
      skillNameLabels.addElement(skillName10);
      skillNameLabels.addElement(skillName11);
      skillNameLabels.addElement(skillName12);
      skillNameLabels.addElement(skillName13);
      skillNameLabels.addElement(skillName14);
      skillNameLabels.addElement(skillName15);
      skillNameLabels.addElement(skillName16);
      skillNameLabels.addElement(skillName17);
      skillNameLabels.addElement(skillName18);
      skillNameLabels.addElement(skillName19);
      skillNameLabels.addElement(skillName20);
      skillNameLabels.addElement(skillName21);
      skillNameLabels.addElement(skillName22);
      skillNameLabels.addElement(skillName23);
      skillNameLabels.addElement(skillName24);
      skillNameLabels.addElement(skillName25);
      skillNameLabels.addElement(skillName26);
      skillNameLabels.addElement(skillName27);
      skillNameLabels.addElement(skillName28);
      skillNameLabels.addElement(skillName29);
      skillNameLabels.addElement(skillName30);
      skillNameLabels.addElement(skillName31);
      skillNameLabels.addElement(skillName32);
      skillNameLabels.addElement(skillName33);
      skillNameLabels.addElement(skillName34);
      skillNameLabels.addElement(skillName35);
      skillNameLabels.addElement(skillName36);
      skillNameLabels.addElement(skillName37);
      skillNameLabels.addElement(skillName38);
      skillNameLabels.addElement(skillName39);
      skillNameLabels.addElement(skillName40);
      skillNameLabels.addElement(skillName41);
      skillNameLabels.addElement(skillName42);
      skillNameLabels.addElement(skillName43);
      skillNameLabels.addElement(skillName44);
      skillNameLabels.addElement(skillName45);
      // Same row order for the ability column. fillSheet pairs it with the name column through a
      // shared index.
      skillAbilityLabels.addElement(skillAbility1);
      skillAbilityLabels.addElement(skillAbility2);
      skillAbilityLabels.addElement(skillAbility3);
      skillAbilityLabels.addElement(skillAbility4);
      skillAbilityLabels.addElement(skillAbility5);
      skillAbilityLabels.addElement(skillAbility6);
      skillAbilityLabels.addElement(skillAbility7);
      skillAbilityLabels.addElement(skillAbility8);
      skillAbilityLabels.addElement(skillAbility9);
      skillAbilityLabels.addElement(skillAbility10);
      skillAbilityLabels.addElement(skillAbility11);
      skillAbilityLabels.addElement(skillAbility12);
      skillAbilityLabels.addElement(skillAbility13);
      skillAbilityLabels.addElement(skillAbility14);
      skillAbilityLabels.addElement(skillAbility15);
      skillAbilityLabels.addElement(skillAbility16);
      skillAbilityLabels.addElement(skillAbility17);
      skillAbilityLabels.addElement(skillAbility18);
      skillAbilityLabels.addElement(skillAbility19);
      skillAbilityLabels.addElement(skillAbility20);
      skillAbilityLabels.addElement(skillAbility21);
      skillAbilityLabels.addElement(skillAbility22);
      skillAbilityLabels.addElement(skillAbility23);
      skillAbilityLabels.addElement(skillAbility24);
      skillAbilityLabels.addElement(skillAbility25);
      skillAbilityLabels.addElement(skillAbility26);
      skillAbilityLabels.addElement(skillAbility27);
      skillAbilityLabels.addElement(skillAbility28);
      skillAbilityLabels.addElement(skillAbility29);
      skillAbilityLabels.addElement(skillAbility30);
      skillAbilityLabels.addElement(skillAbility31);
      skillAbilityLabels.addElement(skillAbility32);
      skillAbilityLabels.addElement(skillAbility33);
      skillAbilityLabels.addElement(skillAbility34);
      skillAbilityLabels.addElement(skillAbility35);
      skillAbilityLabels.addElement(skillAbility36);
      skillAbilityLabels.addElement(skillAbility37);
      skillAbilityLabels.addElement(skillAbility38);
      skillAbilityLabels.addElement(skillAbility39);
      skillAbilityLabels.addElement(skillAbility40);
      skillAbilityLabels.addElement(skillAbility41);
      skillAbilityLabels.addElement(skillAbility42);
      skillAbilityLabels.addElement(skillAbility43);
      skillAbilityLabels.addElement(skillAbility44);
      skillAbilityLabels.addElement(skillAbility45);
      // Same row order for the total column.
      skillTotalLabels.addElement(skillTotal1);
      skillTotalLabels.addElement(skillTotal2);
      skillTotalLabels.addElement(skillTotal3);
      skillTotalLabels.addElement(skillTotal4);
      skillTotalLabels.addElement(skillTotal5);
      skillTotalLabels.addElement(skillTotal6);
      skillTotalLabels.addElement(skillTotal7);
      skillTotalLabels.addElement(skillTotal8);
      skillTotalLabels.addElement(skillTotal9);
      skillTotalLabels.addElement(skillTotal10);
      skillTotalLabels.addElement(skillTotal11);
      skillTotalLabels.addElement(skillTotal12);
      skillTotalLabels.addElement(skillTotal13);
      skillTotalLabels.addElement(skillTotal14);
      skillTotalLabels.addElement(skillTotal15);
      skillTotalLabels.addElement(skillTotal16);
      skillTotalLabels.addElement(skillTotal17);
      skillTotalLabels.addElement(skillTotal18);
      skillTotalLabels.addElement(skillTotal19);
      skillTotalLabels.addElement(skillTotal20);
      skillTotalLabels.addElement(skillTotal21);
      skillTotalLabels.addElement(skillTotal22);
      skillTotalLabels.addElement(skillTotal23);
      skillTotalLabels.addElement(skillTotal24);
      skillTotalLabels.addElement(skillTotal25);
      skillTotalLabels.addElement(skillTotal26);
      skillTotalLabels.addElement(skillTotal27);
      skillTotalLabels.addElement(skillTotal28);
      skillTotalLabels.addElement(skillTotal29);
      skillTotalLabels.addElement(skillTotal30);
      skillTotalLabels.addElement(skillTotal31);
      skillTotalLabels.addElement(skillTotal32);
      skillTotalLabels.addElement(skillTotal33);
      skillTotalLabels.addElement(skillTotal34);
      skillTotalLabels.addElement(skillTotal35);
      skillTotalLabels.addElement(skillTotal36);
      skillTotalLabels.addElement(skillTotal37);
      skillTotalLabels.addElement(skillTotal38);
      skillTotalLabels.addElement(skillTotal39);
      skillTotalLabels.addElement(skillTotal40);
      skillTotalLabels.addElement(skillTotal41);
      skillTotalLabels.addElement(skillTotal42);
      skillTotalLabels.addElement(skillTotal43);
      skillTotalLabels.addElement(skillTotal44);
      skillTotalLabels.addElement(skillTotal45);
      // Same row order for the modifier column.
      skillModifierLabels.addElement(skillModifier1);
      skillModifierLabels.addElement(skillModifier2);
      skillModifierLabels.addElement(skillModifier3);
      skillModifierLabels.addElement(skillModifier4);
      skillModifierLabels.addElement(skillModifier5);
      skillModifierLabels.addElement(skillModifier6);
      skillModifierLabels.addElement(skillModifier7);
      skillModifierLabels.addElement(skillModifier8);
      skillModifierLabels.addElement(skillModifier9);
      skillModifierLabels.addElement(skillModifier10);
      skillModifierLabels.addElement(skillModifier11);
      skillModifierLabels.addElement(skillModifier12);
      skillModifierLabels.addElement(skillModifier13);
      skillModifierLabels.addElement(skillModifier14);
      skillModifierLabels.addElement(skillModifier15);
      skillModifierLabels.addElement(skillModifier16);
      skillModifierLabels.addElement(skillModifier17);
      skillModifierLabels.addElement(skillModifier18);
      skillModifierLabels.addElement(skillModifier19);
      skillModifierLabels.addElement(skillModifier20);
      skillModifierLabels.addElement(skillModifier21);
      skillModifierLabels.addElement(skillModifier22);
      skillModifierLabels.addElement(skillModifier23);
      skillModifierLabels.addElement(skillModifier24);
      skillModifierLabels.addElement(skillModifier25);
      skillModifierLabels.addElement(skillModifier26);
      skillModifierLabels.addElement(skillModifier27);
      skillModifierLabels.addElement(skillModifier28);
      skillModifierLabels.addElement(skillModifier29);
      skillModifierLabels.addElement(skillModifier30);
      skillModifierLabels.addElement(skillModifier31);
      skillModifierLabels.addElement(skillModifier32);
      skillModifierLabels.addElement(skillModifier33);
      skillModifierLabels.addElement(skillModifier34);
      skillModifierLabels.addElement(skillModifier35);
      skillModifierLabels.addElement(skillModifier36);
      skillModifierLabels.addElement(skillModifier37);
      skillModifierLabels.addElement(skillModifier38);
      skillModifierLabels.addElement(skillModifier39);
      skillModifierLabels.addElement(skillModifier40);
      skillModifierLabels.addElement(skillModifier41);
      skillModifierLabels.addElement(skillModifier42);
      skillModifierLabels.addElement(skillModifier43);
      skillModifierLabels.addElement(skillModifier44);
      skillModifierLabels.addElement(skillModifier45);
      // Same row order for the rank column.
      skillRankLabels.addElement(skillRank1);
      skillRankLabels.addElement(skillRank2);
      skillRankLabels.addElement(skillRank3);
      skillRankLabels.addElement(skillRank4);
      skillRankLabels.addElement(skillRank5);
      skillRankLabels.addElement(skillRank6);
      skillRankLabels.addElement(skillRank7);
      skillRankLabels.addElement(skillRank8);
      skillRankLabels.addElement(skillRank9);
      skillRankLabels.addElement(skillRank10);
      skillRankLabels.addElement(skillRank11);
      skillRankLabels.addElement(skillRank12);
      skillRankLabels.addElement(skillRank13);
      skillRankLabels.addElement(skillRank14);
      skillRankLabels.addElement(skillRank15);
      skillRankLabels.addElement(skillRank16);
      skillRankLabels.addElement(skillRank17);
      skillRankLabels.addElement(skillRank18);
      skillRankLabels.addElement(skillRank19);
      skillRankLabels.addElement(skillRank20);
      skillRankLabels.addElement(skillRank21);
      skillRankLabels.addElement(skillRank22);
      skillRankLabels.addElement(skillRank23);
      skillRankLabels.addElement(skillRank24);
      skillRankLabels.addElement(skillRank25);
      skillRankLabels.addElement(skillRank26);
      skillRankLabels.addElement(skillRank27);
      skillRankLabels.addElement(skillRank28);
      skillRankLabels.addElement(skillRank29);
      skillRankLabels.addElement(skillRank30);
      skillRankLabels.addElement(skillRank31);
      skillRankLabels.addElement(skillRank32);
      skillRankLabels.addElement(skillRank33);
      skillRankLabels.addElement(skillRank34);
      skillRankLabels.addElement(skillRank35);
      skillRankLabels.addElement(skillRank36);
      skillRankLabels.addElement(skillRank37);
      skillRankLabels.addElement(skillRank38);
      skillRankLabels.addElement(skillRank39);
      skillRankLabels.addElement(skillRank40);
      skillRankLabels.addElement(skillRank41);
      skillRankLabels.addElement(skillRank42);
      skillRankLabels.addElement(skillRank43);
      skillRankLabels.addElement(skillRank44);
      skillRankLabels.addElement(skillRank45);
      // Same row order for the misc column.
      skillMiscLabels.addElement(skillMisc1);
      skillMiscLabels.addElement(skillMisc2);
      skillMiscLabels.addElement(skillMisc3);
      skillMiscLabels.addElement(skillMisc4);
      skillMiscLabels.addElement(skillMisc5);
      skillMiscLabels.addElement(skillMisc6);
      skillMiscLabels.addElement(skillMisc7);
      skillMiscLabels.addElement(skillMisc8);
      skillMiscLabels.addElement(skillMisc9);
      skillMiscLabels.addElement(skillMisc10);
      skillMiscLabels.addElement(skillMisc11);
      skillMiscLabels.addElement(skillMisc12);
      skillMiscLabels.addElement(skillMisc13);
      skillMiscLabels.addElement(skillMisc14);
      skillMiscLabels.addElement(skillMisc15);
      skillMiscLabels.addElement(skillMisc16);
      skillMiscLabels.addElement(skillMisc17);
      skillMiscLabels.addElement(skillMisc18);
      skillMiscLabels.addElement(skillMisc19);
      skillMiscLabels.addElement(skillMisc20);
      skillMiscLabels.addElement(skillMisc21);
      skillMiscLabels.addElement(skillMisc22);
      skillMiscLabels.addElement(skillMisc23);
      skillMiscLabels.addElement(skillMisc24);
      skillMiscLabels.addElement(skillMisc25);
      skillMiscLabels.addElement(skillMisc26);
      skillMiscLabels.addElement(skillMisc27);
      skillMiscLabels.addElement(skillMisc28);
      skillMiscLabels.addElement(skillMisc29);
      skillMiscLabels.addElement(skillMisc30);
      skillMiscLabels.addElement(skillMisc31);
      skillMiscLabels.addElement(skillMisc32);
      skillMiscLabels.addElement(skillMisc33);
      skillMiscLabels.addElement(skillMisc34);
      skillMiscLabels.addElement(skillMisc35);
      skillMiscLabels.addElement(skillMisc36);
      skillMiscLabels.addElement(skillMisc37);
      skillMiscLabels.addElement(skillMisc38);
      skillMiscLabels.addElement(skillMisc39);
      skillMiscLabels.addElement(skillMisc40);
      skillMiscLabels.addElement(skillMisc41);
      skillMiscLabels.addElement(skillMisc42);
      skillMiscLabels.addElement(skillMisc43);
      skillMiscLabels.addElement(skillMisc44);
      skillMiscLabels.addElement(skillMisc45);
      // The damage reduction box starts empty. It is written only in detail mode when
      // getCarryBonus is positive, so with no reduction it keeps this empty text.
      damageReductionLabel.setText("");
      damageReductionLabel.setBounds(new Rectangle(579, 798, 387, 118));
      // Five equal boxes at y 821, about 94 pixels apart: touchAcLabel, hpRollLabel,
      // spellResistanceLabel, checkPenaltyLabel and powerResistanceLabel.
      touchAcLabel.setBounds(new Rectangle(1023, 821, 69, 45));
      hpRollLabel.setBounds(new Rectangle(1117, 821, 69, 45));
      spellResistanceLabel.setBounds(new Rectangle(1211, 821, 69, 45));
      checkPenaltyLabel.setBounds(new Rectangle(1304, 821, 69, 45));
      powerResistanceLabel.setBounds(new Rectangle(1398, 821, 69, 45));
      // First attack block. Its rows sit at y 1132 for the main weapon, 1183 for the off-hand or
      // rapid shot line, and 1278 for range, type and notes; later blocks repeat this about 320
      // pixels lower. Columns are name at x 34, bonus at 533, damage at 815 and critical at 1076,
      // then range at 34, type at 222 and notes at 555.
      rowFiveRightLabel.setBounds(new Rectangle(222, 1278, 328, 58));
      rowFiveRightLabel.setText("");
      rowTenLeftLabel.setBounds(new Rectangle(533, 1183, 277, 48));
      rowTenLeftLabel.setText("");
      attack1SecondName.setBounds(new Rectangle(34, 1183, 495, 48));
      attack1SecondName.setText("");
      attack1SecondDamage.setBounds(new Rectangle(815, 1183, 256, 48));
      attack1SecondDamage.setText("");
      attack1Name.setBounds(new Rectangle(34, 1132, 495, 47));
      attack1Name.setText("");
      rowEightLeftLabel.setBounds(new Rectangle(533, 1132, 277, 47));
      rowEightLeftLabel.setText("");
      rangeFeetLabel.setBounds(new Rectangle(34, 1278, 183, 58));
      rangeFeetLabel.setText("");
      attack1Notes.setBounds(new Rectangle(555, 1278, 703, 58));
      attack1Notes.setText("");
      attack1Damage.setBounds(new Rectangle(815, 1132, 256, 47));
      attack1Damage.setText("");
      spareTypeA.setBounds(new Rectangle(197, 152, 328, 58));
      spareTypeA.setText("");
      spareSecondBonusA.setBounds(new Rectangle(508, 57, 277, 48));
      spareSecondBonusA.setText("");
      spareSecondNameA.setBounds(new Rectangle(9, 57, 495, 48));
      spareSecondNameA.setText("");
      spareSecondDamageA.setBounds(new Rectangle(790, 57, 256, 48));
      spareSecondDamageA.setText("");
      spareNameA.setBounds(new Rectangle(9, 6, 495, 47));
      spareNameA.setText("");
      spareBonusA.setBounds(new Rectangle(508, 6, 277, 47));
      spareBonusA.setText("");
      spareRangeA.setBounds(new Rectangle(9, 152, 183, 58));
      spareRangeA.setText("");
      spareNotesA.setBounds(new Rectangle(530, 152, 703, 58));
      spareNotesA.setText("");
      spareDamageA.setBounds(new Rectangle(790, 6, 256, 47));
      spareDamageA.setText("");
      spareTypeB.setBounds(new Rectangle(194, 458, 328, 58));
      spareTypeB.setText("");
      spareSecondBonusB.setBounds(new Rectangle(505, 363, 277, 48));
      spareSecondBonusB.setText("");
      spareSecondNameB.setBounds(new Rectangle(6, 363, 495, 48));
      spareSecondNameB.setText("");
      spareSecondDamageB.setBounds(new Rectangle(787, 363, 256, 48));
      spareSecondDamageB.setText("");
      spareNameB.setBounds(new Rectangle(6, 312, 495, 47));
      spareNameB.setText("");
      spareBonusB.setBounds(new Rectangle(505, 312, 277, 47));
      spareBonusB.setText("");
      spareRangeB.setBounds(new Rectangle(6, 458, 183, 58));
      spareRangeB.setText("");
      spareNotesB.setBounds(new Rectangle(527, 458, 703, 58));
      spareNotesB.setText("");
      spareDamageB.setBounds(new Rectangle(787, 312, 256, 47));
      spareDamageB.setText("");
      // Second attack block, starting at y 1452 with the same columns as the first.
      rowSixLeftLabel.setBounds(new Rectangle(222, 1598, 328, 58));
      rowSixLeftLabel.setText("");
      rowTenMidLabel.setBounds(new Rectangle(533, 1503, 277, 48));
      rowTenMidLabel.setText("");
      attack2SecondName.setBounds(new Rectangle(34, 1503, 495, 48));
      attack2SecondName.setText("");
      attack2SecondDamage.setBounds(new Rectangle(815, 1503, 256, 48));
      attack2SecondDamage.setText("");
      attack2Name.setBounds(new Rectangle(34, 1452, 495, 47));
      attack2Name.setText("");
      rowEightMidLabel.setBounds(new Rectangle(533, 1452, 277, 47));
      rowEightMidLabel.setText("");
      rowFourLeftLabel.setBounds(new Rectangle(34, 1598, 183, 58));
      rowFourLeftLabel.setText("");
      attack2Notes.setBounds(new Rectangle(555, 1598, 703, 58));
      attack2Notes.setText("");
      attack2Damage.setBounds(new Rectangle(815, 1452, 256, 47));
      attack2Damage.setText("");
      // Third attack block, starting at y 1775, shifted 2 pixels right of the first two blocks.
      rowSixMidLabel.setBounds(new Rectangle(224, 1921, 328, 58));
      rowSixMidLabel.setText("");
      rowTenRightLabel.setBounds(new Rectangle(535, 1826, 277, 48));
      rowTenRightLabel.setText("");
      attack3SecondName.setBounds(new Rectangle(36, 1826, 495, 48));
      attack3SecondName.setText("");
      attack3SecondDamage.setBounds(new Rectangle(817, 1826, 256, 48));
      attack3SecondDamage.setText("");
      attack3Name.setBounds(new Rectangle(36, 1775, 495, 47));
      attack3Name.setText("");
      rowEightRightLabel.setBounds(new Rectangle(535, 1775, 277, 47));
      rowEightRightLabel.setText("");
      rowFourMidLabel.setBounds(new Rectangle(36, 1921, 183, 58));
      rowFourMidLabel.setText("");
      attack3Notes.setBounds(new Rectangle(557, 1921, 703, 58));
      attack3Notes.setText("");
      attack3Damage.setBounds(new Rectangle(817, 1775, 256, 47));
      attack3Damage.setText("");
      spareTypeC.setBounds(new Rectangle(194, 458, 328, 58));
      spareTypeC.setText("");
      spareSecondBonusC.setBounds(new Rectangle(505, 363, 277, 48));
      spareSecondBonusC.setText("");
      spareSecondNameC.setBounds(new Rectangle(6, 363, 495, 48));
      spareSecondNameC.setText("");
      spareSecondDamageC.setBounds(new Rectangle(787, 363, 256, 48));
      spareSecondDamageC.setText("");
      spareNameC.setBounds(new Rectangle(6, 312, 495, 47));
      spareNameC.setText("");
      spareBonusC.setBounds(new Rectangle(505, 312, 277, 47));
      spareBonusC.setText("");
      spareRangeC.setBounds(new Rectangle(6, 458, 183, 58));
      spareRangeC.setText("");
      spareNotesC.setBounds(new Rectangle(527, 458, 703, 58));
      spareNotesC.setText("");
      spareDamageC.setBounds(new Rectangle(787, 312, 256, 47));
      spareDamageC.setText("");
      spareTypeD.setBounds(new Rectangle(194, 458, 328, 58));
      spareTypeD.setText("");
      spareSecondBonusD.setBounds(new Rectangle(505, 363, 277, 48));
      spareSecondBonusD.setText("");
      spareSecondNameD.setBounds(new Rectangle(6, 363, 495, 48));
      spareSecondNameD.setText("");
      spareSecondDamageD.setBounds(new Rectangle(787, 363, 256, 48));
      spareSecondDamageD.setText("");
      spareNameD.setBounds(new Rectangle(6, 312, 495, 47));
      spareNameD.setText("");
      spareBonusD.setBounds(new Rectangle(505, 312, 277, 47));
      spareBonusD.setText("");
      spareRangeD.setBounds(new Rectangle(6, 458, 183, 58));
      spareRangeD.setText("");
      spareNotesD.setBounds(new Rectangle(527, 458, 703, 58));
      spareNotesD.setText("");
      spareDamageD.setBounds(new Rectangle(787, 312, 256, 47));
      spareDamageD.setText("");
      // Fourth attack block at y 2098. From here on the second bonus box is attack4SecondBonus
      // rather than a rowTen label.
      rowSixRightLabel.setBounds(new Rectangle(224, 2244, 328, 58));
      rowSixRightLabel.setText("");
      attack4SecondBonus.setBounds(new Rectangle(535, 2149, 277, 48));
      attack4SecondBonus.setText("");
      attack4SecondName.setBounds(new Rectangle(36, 2149, 495, 48));
      attack4SecondName.setText("");
      attack4SecondDamage.setBounds(new Rectangle(817, 2149, 256, 48));
      attack4SecondDamage.setText("");
      attack4Name.setBounds(new Rectangle(36, 2098, 495, 47));
      attack4Name.setText("");
      rowNineLeftLabel.setBounds(new Rectangle(535, 2098, 277, 47));
      rowNineLeftLabel.setText("");
      rowFourRightLabel.setBounds(new Rectangle(36, 2244, 183, 58));
      rowFourRightLabel.setText("");
      attack4Notes.setBounds(new Rectangle(557, 2244, 703, 58));
      attack4Notes.setText("");
      attack4Damage.setBounds(new Rectangle(817, 2098, 256, 47));
      attack4Damage.setText("");
      // Fifth attack block at y 2421, with its bonus box at y 2420.
      rowSevenLeftLabel.setBounds(new Rectangle(225, 2566, 328, 58));
      rowSevenLeftLabel.setText("");
      attack5SecondBonus.setBounds(new Rectangle(536, 2472, 277, 48));
      attack5SecondBonus.setText("");
      attack5SecondName.setBounds(new Rectangle(36, 2472, 495, 48));
      attack5SecondName.setText("");
      attack5SecondDamage.setBounds(new Rectangle(818, 2472, 256, 48));
      attack5SecondDamage.setText("");
      attack5Name.setBounds(new Rectangle(36, 2421, 495, 47));
      attack5Name.setText("");
      rowNineMidLabel.setBounds(new Rectangle(536, 2420, 277, 47));
      rowNineMidLabel.setText("");
      rowFiveLeftLabel.setBounds(new Rectangle(36, 2566, 183, 58));
      rowFiveLeftLabel.setText("");
      attack5Notes.setBounds(new Rectangle(557, 2567, 703, 58));
      attack5Notes.setText("");
      attack5Damage.setBounds(new Rectangle(817, 2421, 256, 47));
      attack5Damage.setText("");
      // Critical boxes for all six blocks sit at x 1076 or 1078. The second critical box of blocks
      // four and six is 30 pixels high and placed 9 pixels below its row's top.
      attack1Critical.setBounds(new Rectangle(1076, 1131, 182, 47));
      attack1SecondCritical.setBounds(new Rectangle(1076, 1182, 183, 48));
      attack2Critical.setText("");
      attack2Critical.setBounds(new Rectangle(1076, 1452, 182, 47));
      attack2SecondCritical.setText("");
      attack2SecondCritical.setBounds(new Rectangle(1076, 1503, 182, 48));
      attack3Critical.setBounds(new Rectangle(1078, 1774, 180, 48));
      attack3SecondCritical.setBounds(new Rectangle(1078, 1826, 180, 48));
      attack4Critical.setBounds(new Rectangle(1078, 2098, 180, 47));
      attack4SecondCritical.setBounds(new Rectangle(1078, 2158, 180, 30));
      attack5Critical.setBounds(new Rectangle(1078, 2421, 180, 47));
      attack5SecondCritical.setBounds(new Rectangle(1078, 2472, 180, 48));
      // Sixth attack block at y 2743, set in a different line order but with the same column
      // pattern.
      attack6SecondDamage.setText("");
      attack6SecondDamage.setBounds(new Rectangle(817, 2794, 256, 48));
      attack6Damage.setText("");
      attack6Damage.setBounds(new Rectangle(817, 2743, 256, 47));
      rowFiveMidLabel.setText("");
      rowFiveMidLabel.setBounds(new Rectangle(36, 2889, 183, 58));
      attack6Critical.setBounds(new Rectangle(1078, 2743, 180, 47));
      attack6Critical.setText("");
      attack6SecondName.setText("");
      attack6SecondName.setBounds(new Rectangle(36, 2794, 495, 48));
      attack6SecondCritical.setBounds(new Rectangle(1078, 2803, 180, 30));
      attack6SecondCritical.setText("");
      attack6Name.setText("");
      attack6Name.setBounds(new Rectangle(36, 2743, 495, 47));
      attack6Notes.setText("");
      attack6Notes.setBounds(new Rectangle(557, 2889, 703, 58));
      rowNineRightLabel.setText("");
      rowNineRightLabel.setBounds(new Rectangle(535, 2743, 277, 47));
      rowSevenMidLabel.setText("");
      rowSevenMidLabel.setBounds(new Rectangle(224, 2889, 328, 58));
      attack6SecondBonus.setText("");
      attack6SecondBonus.setBounds(new Rectangle(535, 2794, 277, 48));
      // The initiative total and misc boxes sit either side of initiativeDexLabel on the same row.
      initiativeTotalLabel.setText("");
      initiativeTotalLabel.setBounds(new Rectangle(255, 841, 64, 45));
      initiativeMiscLabel.setBounds(new Rectangle(473, 839, 56, 47));
      // The notes area uses an 18-point plain Times font, half the size of the large labels, and
      // wraps lines so long condition entries stay inside its 139-pixel width.
      notesArea.setFont(new Font("Times", 0, 18));
      notesArea.setLineWrap(true);
      notesArea.setBounds(new Rectangle(1347, 490, 139, 238));
      // Every text label must be added to contentPanel to be shown, since a placed but unadded
      // label is never drawn. With a null layout the add order decides which label paints on top
      // where boxes overlap.
      contentPanel.add(dexterityModLabel, null);
      contentPanel.add(constitutionModLabel, null);
      contentPanel.add(intelligenceModLabel, null);
      contentPanel.add(wisdomModLabel, null);
      contentPanel.add(charismaModLabel, null);
      contentPanel.add(dexterityTempScoreLabel, null);
      contentPanel.add(dexterityTempModLabel, null);
      contentPanel.add(constitutionTempScoreLabel, null);
      contentPanel.add(constitutionTempModLabel, null);
      contentPanel.add(intelligenceTempScoreLabel, null);
      contentPanel.add(intelligenceTempModLabel, null);
      contentPanel.add(wisdomTempScoreLabel, null);
      contentPanel.add(wisdomTempModLabel, null);
      contentPanel.add(charismaTempScoreLabel, null);
      contentPanel.add(charismaTempModLabel, null);
      contentPanel.add(classLabel2, null);
      contentPanel.add(classLabel3, null);
      contentPanel.add(classLabel4, null);
      contentPanel.add(classLabel1, null);
      contentPanel.add(headerNameLabel, null);
      contentPanel.add(raceLabel, null);
      contentPanel.add(playerNameLabel, null);
      contentPanel.add(nameAndClassLabel, null);
      contentPanel.add(deityLabel, null);
      contentPanel.add(sizeLabel, null);
      contentPanel.add(headerExtraLabel1, null);
      contentPanel.add(headerExtraLabel2, null);
      contentPanel.add(headerExtraLabel3, null);
      contentPanel.add(headerExtraLabel4, null);
      contentPanel.add(headerExtraLabel5, null);
      contentPanel.add(experienceLabel, null);
      contentPanel.add(levelLabel, null);
      contentPanel.add(titleDateLabel, null);
      contentPanel.add(strengthScoreLabel, null);
      contentPanel.add(strengthTempScoreLabel, null);
      contentPanel.add(strengthTempModLabel, null);
      contentPanel.add(dexterityScoreLabel, null);
      contentPanel.add(constitutionScoreLabel, null);
      contentPanel.add(intelligenceScoreLabel, null);
      contentPanel.add(wisdomScoreLabel, null);
      contentPanel.add(charismaScoreLabel, null);
      contentPanel.add(initiativeDexLabel, null);
      contentPanel.add(fortitudeTotalLabel, null);
      contentPanel.add(reflexTotalLabel, null);
      contentPanel.add(willTotalLabel, null);
      contentPanel.add(fortitudeBaseLabel, null);
      contentPanel.add(fortitudeAbilityLabel, null);
      contentPanel.add(fortitudeMiscLabel, null);
      contentPanel.add(fortitudeBlankLabel, null);
      contentPanel.add(reflexBaseLabel, null);
      contentPanel.add(willBaseLabel, null);
      contentPanel.add(reflexAbilityLabel, null);
      contentPanel.add(willAbilityLabel, null);
      contentPanel.add(reflexMiscLabel, null);
      contentPanel.add(reflexBlankLabel, null);
      contentPanel.add(willMiscLabel, null);
      contentPanel.add(willBlankLabel, null);
      contentPanel.add(armorClassLabel, null);
      contentPanel.add(armorWeightLabel, null);
      contentPanel.add(shieldWeightLabel, null);
      contentPanel.add(strModLabel, null);
      contentPanel.add(sizeModLabel, null);
      contentPanel.add(classBonusLabel, null);
      contentPanel.add(meleeAttackTextLabel, null);
      contentPanel.add(rangedAttackTextLabel, null);
      contentPanel.add(meleeBaseAttackLabel, null);
      contentPanel.add(rangedBaseAttackLabel, null);
      contentPanel.add(meleeStrengthLabel, null);
      contentPanel.add(meleeMiscLabel, null);
      contentPanel.add(rangedDexterityLabel, null);
      contentPanel.add(rangedMiscLabel, null);
      contentPanel.add(speedLabel, null);
      contentPanel.add(grappleTotalLabel, null);
      contentPanel.add(grappleBaseLabel, null);
      contentPanel.add(grappleStrengthLabel, null);
      contentPanel.add(grappleSizeLabel, null);
      contentPanel.add(grappleMiscLabel, null);
      // Skill labels are added column by column. Their add order matters only where boxes overlap.
      contentPanel.add(skillName1, null);
      contentPanel.add(skillName2, null);
      contentPanel.add(skillName3, null);
      contentPanel.add(skillName4, null);
      contentPanel.add(skillName5, null);
      contentPanel.add(skillName6, null);
      contentPanel.add(skillName7, null);
      contentPanel.add(skillName8, null);
      contentPanel.add(skillName9, null);
      contentPanel.add(skillName10, null);
      contentPanel.add(skillName11, null);
      contentPanel.add(skillName12, null);
      contentPanel.add(skillName13, null);
      contentPanel.add(skillName14, null);
      contentPanel.add(skillName15, null);
      contentPanel.add(skillName16, null);
      contentPanel.add(skillName17, null);
      contentPanel.add(skillName18, null);
      contentPanel.add(skillName19, null);
      contentPanel.add(skillName20, null);
      contentPanel.add(skillName21, null);
      contentPanel.add(skillName22, null);
      contentPanel.add(skillName23, null);
      contentPanel.add(skillName24, null);
      contentPanel.add(skillName25, null);
      contentPanel.add(skillName26, null);
      contentPanel.add(skillName27, null);
      contentPanel.add(skillName28, null);
      contentPanel.add(skillName29, null);
      contentPanel.add(skillName30, null);
      contentPanel.add(skillName31, null);
      contentPanel.add(skillName32, null);
      contentPanel.add(skillName33, null);
      contentPanel.add(skillName34, null);
      contentPanel.add(skillName35, null);
      contentPanel.add(skillName36, null);
      contentPanel.add(skillName37, null);
      contentPanel.add(skillName38, null);
      contentPanel.add(skillName39, null);
      contentPanel.add(skillName40, null);
      contentPanel.add(skillName41, null);
      contentPanel.add(skillName42, null);
      contentPanel.add(skillName43, null);
      contentPanel.add(skillName44, null);
      contentPanel.add(skillName45, null);
      contentPanel.add(skillAbility1, null);
      contentPanel.add(skillAbility2, null);
      contentPanel.add(skillAbility3, null);
      contentPanel.add(skillAbility4, null);
      contentPanel.add(skillAbility5, null);
      contentPanel.add(skillAbility6, null);
      contentPanel.add(skillAbility7, null);
      contentPanel.add(skillAbility8, null);
      contentPanel.add(skillAbility9, null);
      contentPanel.add(skillAbility10, null);
      contentPanel.add(skillAbility11, null);
      contentPanel.add(skillAbility12, null);
      contentPanel.add(skillAbility13, null);
      contentPanel.add(skillAbility14, null);
      contentPanel.add(skillAbility15, null);
      contentPanel.add(skillAbility16, null);
      contentPanel.add(skillAbility17, null);
      contentPanel.add(skillAbility18, null);
      contentPanel.add(skillAbility19, null);
      contentPanel.add(skillAbility20, null);
      contentPanel.add(skillAbility21, null);
      contentPanel.add(skillAbility22, null);
      contentPanel.add(skillAbility23, null);
      contentPanel.add(skillAbility24, null);
      contentPanel.add(skillAbility25, null);
      contentPanel.add(skillAbility26, null);
      contentPanel.add(skillAbility27, null);
      contentPanel.add(skillAbility28, null);
      contentPanel.add(skillAbility29, null);
      contentPanel.add(skillAbility30, null);
      contentPanel.add(skillAbility31, null);
      contentPanel.add(skillAbility32, null);
      contentPanel.add(skillAbility33, null);
      contentPanel.add(skillAbility34, null);
      contentPanel.add(skillAbility35, null);
      contentPanel.add(skillAbility36, null);
      contentPanel.add(skillAbility37, null);
      contentPanel.add(skillAbility38, null);
      contentPanel.add(skillAbility39, null);
      contentPanel.add(skillAbility40, null);
      contentPanel.add(skillAbility41, null);
      contentPanel.add(skillAbility42, null);
      contentPanel.add(skillAbility43, null);
      contentPanel.add(skillAbility44, null);
      contentPanel.add(skillAbility45, null);
      contentPanel.add(skillTotal1, null);
      contentPanel.add(skillTotal2, null);
      contentPanel.add(skillTotal3, null);
      contentPanel.add(skillTotal4, null);
      contentPanel.add(skillTotal5, null);
      contentPanel.add(skillTotal6, null);
      contentPanel.add(skillTotal7, null);
      contentPanel.add(skillTotal8, null);
      contentPanel.add(skillTotal9, null);
      contentPanel.add(skillTotal10, null);
      contentPanel.add(skillTotal11, null);
      contentPanel.add(skillTotal12, null);
      contentPanel.add(skillTotal13, null);
      contentPanel.add(skillTotal14, null);
      contentPanel.add(skillTotal15, null);
      contentPanel.add(skillTotal16, null);
      contentPanel.add(skillTotal17, null);
      contentPanel.add(skillTotal18, null);
      contentPanel.add(skillTotal19, null);
      contentPanel.add(skillTotal20, null);
      contentPanel.add(skillTotal21, null);
      contentPanel.add(skillTotal22, null);
      contentPanel.add(skillTotal23, null);
      contentPanel.add(skillTotal24, null);
      contentPanel.add(skillTotal25, null);
      contentPanel.add(skillTotal26, null);
      contentPanel.add(skillTotal27, null);
      contentPanel.add(skillTotal28, null);
      contentPanel.add(skillTotal29, null);
      contentPanel.add(skillTotal30, null);
      contentPanel.add(skillTotal31, null);
      contentPanel.add(skillTotal32, null);
      contentPanel.add(skillTotal33, null);
      contentPanel.add(skillTotal34, null);
      contentPanel.add(skillTotal35, null);
      contentPanel.add(skillTotal36, null);
      contentPanel.add(skillTotal37, null);
      contentPanel.add(skillTotal38, null);
      contentPanel.add(skillTotal39, null);
      contentPanel.add(skillTotal40, null);
      contentPanel.add(skillTotal41, null);
      contentPanel.add(skillTotal42, null);
      contentPanel.add(skillTotal43, null);
      contentPanel.add(skillTotal44, null);
      contentPanel.add(skillTotal45, null);
      contentPanel.add(skillModifier1, null);
      contentPanel.add(skillModifier2, null);
      contentPanel.add(skillModifier3, null);
      contentPanel.add(skillModifier4, null);
      contentPanel.add(skillModifier5, null);
      contentPanel.add(skillModifier6, null);
      contentPanel.add(skillModifier7, null);
      contentPanel.add(skillModifier8, null);
      contentPanel.add(skillModifier9, null);
      contentPanel.add(skillModifier10, null);
      contentPanel.add(skillModifier11, null);
      contentPanel.add(skillModifier12, null);
      contentPanel.add(skillModifier13, null);
      contentPanel.add(skillModifier14, null);
      contentPanel.add(skillModifier15, null);
      contentPanel.add(skillModifier16, null);
      contentPanel.add(skillModifier17, null);
      contentPanel.add(skillModifier18, null);
      contentPanel.add(skillModifier19, null);
      contentPanel.add(skillModifier20, null);
      contentPanel.add(skillModifier21, null);
      contentPanel.add(skillModifier22, null);
      contentPanel.add(skillModifier23, null);
      contentPanel.add(skillModifier24, null);
      contentPanel.add(skillModifier25, null);
      contentPanel.add(skillModifier26, null);
      contentPanel.add(skillModifier27, null);
      contentPanel.add(skillModifier28, null);
      contentPanel.add(skillModifier29, null);
      contentPanel.add(skillModifier30, null);
      contentPanel.add(skillModifier31, null);
      contentPanel.add(skillModifier32, null);
      contentPanel.add(skillModifier33, null);
      contentPanel.add(skillModifier34, null);
      contentPanel.add(skillModifier35, null);
      contentPanel.add(skillModifier36, null);
      contentPanel.add(skillModifier37, null);
      contentPanel.add(skillModifier38, null);
      contentPanel.add(skillModifier39, null);
      contentPanel.add(skillModifier40, null);
      contentPanel.add(skillModifier41, null);
      contentPanel.add(skillModifier42, null);
      contentPanel.add(skillModifier43, null);
      contentPanel.add(skillModifier44, null);
      contentPanel.add(skillModifier45, null);
      contentPanel.add(skillRank1, null);
      contentPanel.add(skillRank2, null);
      contentPanel.add(skillRank3, null);
      contentPanel.add(skillRank4, null);
      contentPanel.add(skillRank5, null);
      contentPanel.add(skillRank6, null);
      contentPanel.add(skillRank7, null);
      contentPanel.add(skillRank8, null);
      contentPanel.add(skillRank9, null);
      contentPanel.add(skillRank10, null);
      contentPanel.add(skillRank11, null);
      contentPanel.add(skillRank12, null);
      contentPanel.add(skillRank13, null);
      contentPanel.add(skillRank14, null);
      contentPanel.add(skillRank15, null);
      contentPanel.add(skillRank16, null);
      contentPanel.add(skillRank17, null);
      contentPanel.add(skillRank18, null);
      contentPanel.add(skillRank19, null);
      contentPanel.add(skillRank20, null);
      contentPanel.add(skillRank21, null);
      contentPanel.add(skillRank22, null);
      contentPanel.add(skillRank23, null);
      contentPanel.add(skillRank24, null);
      contentPanel.add(skillRank25, null);
      contentPanel.add(skillRank26, null);
      contentPanel.add(skillRank27, null);
      contentPanel.add(skillRank28, null);
      contentPanel.add(skillRank29, null);
      contentPanel.add(skillRank30, null);
      contentPanel.add(skillRank31, null);
      contentPanel.add(skillRank32, null);
      contentPanel.add(skillRank33, null);
      contentPanel.add(skillRank34, null);
      contentPanel.add(skillRank35, null);
      contentPanel.add(skillRank36, null);
      contentPanel.add(skillRank37, null);
      contentPanel.add(skillRank38, null);
      contentPanel.add(skillRank39, null);
      contentPanel.add(skillRank40, null);
      contentPanel.add(skillRank41, null);
      contentPanel.add(skillRank42, null);
      contentPanel.add(skillRank43, null);
      contentPanel.add(skillRank44, null);
      contentPanel.add(skillRank45, null);
      contentPanel.add(skillMisc1, null);
      contentPanel.add(skillMisc2, null);
      contentPanel.add(skillMisc3, null);
      contentPanel.add(skillMisc4, null);
      contentPanel.add(skillMisc5, null);
      contentPanel.add(skillMisc6, null);
      contentPanel.add(skillMisc7, null);
      contentPanel.add(skillMisc8, null);
      contentPanel.add(skillMisc9, null);
      contentPanel.add(skillMisc10, null);
      contentPanel.add(skillMisc11, null);
      contentPanel.add(skillMisc12, null);
      contentPanel.add(skillMisc13, null);
      contentPanel.add(skillMisc14, null);
      contentPanel.add(skillMisc15, null);
      contentPanel.add(skillMisc16, null);
      contentPanel.add(skillMisc17, null);
      contentPanel.add(skillMisc18, null);
      contentPanel.add(skillMisc19, null);
      contentPanel.add(skillMisc20, null);
      contentPanel.add(skillMisc21, null);
      contentPanel.add(skillMisc22, null);
      contentPanel.add(skillMisc23, null);
      contentPanel.add(skillMisc24, null);
      contentPanel.add(skillMisc25, null);
      contentPanel.add(skillMisc26, null);
      contentPanel.add(skillMisc27, null);
      contentPanel.add(skillMisc28, null);
      contentPanel.add(skillMisc29, null);
      contentPanel.add(skillMisc30, null);
      contentPanel.add(skillMisc31, null);
      contentPanel.add(skillMisc32, null);
      contentPanel.add(skillMisc33, null);
      contentPanel.add(skillMisc34, null);
      contentPanel.add(skillMisc35, null);
      contentPanel.add(skillMisc36, null);
      contentPanel.add(skillMisc37, null);
      contentPanel.add(skillMisc38, null);
      contentPanel.add(skillMisc39, null);
      contentPanel.add(skillMisc40, null);
      contentPanel.add(skillMisc41, null);
      contentPanel.add(skillMisc42, null);
      contentPanel.add(skillMisc43, null);
      contentPanel.add(skillMisc44, null);
      contentPanel.add(skillMisc45, null);
      contentPanel.add(damageReductionLabel, null);
      contentPanel.add(touchAcLabel, null);
      contentPanel.add(hpRollLabel, null);
      contentPanel.add(spellResistanceLabel, null);
      contentPanel.add(checkPenaltyLabel, null);
      contentPanel.add(powerResistanceLabel, null);
      contentPanel.add(attack1Critical, null);
      contentPanel.add(attack1SecondCritical, null);
      contentPanel.add(attack6Name, null);
      contentPanel.add(attack6SecondDamage, null);
      contentPanel.add(attack6Damage, null);
      contentPanel.add(rowFiveMidLabel, null);
      contentPanel.add(attack6Critical, null);
      contentPanel.add(attack6SecondName, null);
      contentPanel.add(attack6SecondCritical, null);
      contentPanel.add(attack6Notes, null);
      contentPanel.add(rowNineRightLabel, null);
      contentPanel.add(rowSevenMidLabel, null);
      contentPanel.add(attack6SecondBonus, null);
      contentPanel.add(attack4Name, null);
      contentPanel.add(rowSixRightLabel, null);
      contentPanel.add(attack4SecondBonus, null);
      contentPanel.add(attack4SecondName, null);
      contentPanel.add(attack4SecondDamage, null);
      contentPanel.add(rowNineLeftLabel, null);
      contentPanel.add(rowFourRightLabel, null);
      contentPanel.add(attack4Notes, null);
      contentPanel.add(attack4Damage, null);
      contentPanel.add(attack3Notes, null);
      contentPanel.add(rowSixMidLabel, null);
      contentPanel.add(rowTenRightLabel, null);
      contentPanel.add(attack3SecondName, null);
      contentPanel.add(attack3SecondDamage, null);
      contentPanel.add(attack3Name, null);
      contentPanel.add(rowEightRightLabel, null);
      contentPanel.add(rowFourMidLabel, null);
      contentPanel.add(attack3Damage, null);
      contentPanel.add(attack2Name, null);
      contentPanel.add(rowSixLeftLabel, null);
      contentPanel.add(rowTenMidLabel, null);
      contentPanel.add(attack2SecondName, null);
      contentPanel.add(attack2SecondDamage, null);
      contentPanel.add(rowEightMidLabel, null);
      contentPanel.add(rowFourLeftLabel, null);
      contentPanel.add(attack2Notes, null);
      contentPanel.add(attack2Damage, null);
      contentPanel.add(attack1Name, null);
      contentPanel.add(rowFiveRightLabel, null);
      contentPanel.add(rowTenLeftLabel, null);
      contentPanel.add(attack1SecondName, null);
      contentPanel.add(attack1SecondDamage, null);
      contentPanel.add(rowEightLeftLabel, null);
      contentPanel.add(rangeFeetLabel, null);
      contentPanel.add(attack1Notes, null);
      contentPanel.add(attack1Damage, null);
      contentPanel.add(attack2Critical, null);
      contentPanel.add(attack2SecondCritical, null);
      contentPanel.add(attack3Critical, null);
      contentPanel.add(attack3SecondCritical, null);
      contentPanel.add(attack4SecondCritical, null);
      contentPanel.add(attack5SecondCritical, null);
      contentPanel.add(attack4Critical, null);
      contentPanel.add(attack5Name, null);
      contentPanel.add(attack5SecondName, null);
      contentPanel.add(rowNineMidLabel, null);
      contentPanel.add(attack5SecondBonus, null);
      contentPanel.add(attack5Damage, null);
      contentPanel.add(attack5SecondDamage, null);
      contentPanel.add(attack5Critical, null);
      contentPanel.add(attack5Notes, null);
      contentPanel.add(rowSevenLeftLabel, null);
      contentPanel.add(rowFiveLeftLabel, null);
      contentPanel.add(initiativeTotalLabel, null);
      // contentPanel is added before the image label, and Swing paints the lower index on top, so
      // the text layer stays above the scanned page. Swapping these two lines would hide every
      // label behind the image.
      getContentPane().add(contentPanel, null);
      getContentPane().add(rowSevenRightLabel, null);
      // These three labels are added after contentPanel joined the content pane. With a null
      // layout they still show at their set bounds.
      contentPanel.add(initiativeMiscLabel, null);
      contentPanel.add(strengthModLabel, null);
      contentPanel.add(notesArea, null);
      // Styling runs after all bounds are set and overrides alignments set earlier: header labels
      // become centred, and skill and attack labels get centred vertical alignment.
      styleHeaderLabels();
      styleLargeLabels();
      // Rows 1 to 44 of each skill column get the 28-point style, matching the 44-row limit
      // fillSheet uses when writing skills.
      for (int row = 0; row < 44; row++) {
         styleSmallLabel((JLabel) skillNameLabels.elementAt(row));
         styleSmallLabel((JLabel) skillTotalLabels.elementAt(row));
         styleSmallLabel((JLabel) skillModifierLabels.elementAt(row));
         styleSmallLabel((JLabel) skillMiscLabels.elementAt(row));
         styleSmallLabel((JLabel) skillAbilityLabels.elementAt(row));
         styleSmallLabel((JLabel) skillRankLabels.elementAt(row));
      }
      // The attack block labels get the same 28-point centred style as the skill rows.
      styleSmallLabel(attack1Name);
      styleSmallLabel(attack1SecondName);
      styleSmallLabel(attack1Damage);
      styleSmallLabel(rowFiveRightLabel);
      styleSmallLabel(rangeFeetLabel);
      styleSmallLabel(rowEightLeftLabel);
      styleSmallLabel(rowTenLeftLabel);
      styleSmallLabel(attack1Damage);
      styleSmallLabel(attack1SecondDamage);
      styleSmallLabel(rowEightLeftLabel);
      styleSmallLabel(rowTenLeftLabel);
      styleSmallLabel(attack1Critical);
      styleSmallLabel(attack1SecondCritical);
      styleSmallLabel(attack2Name);
      styleSmallLabel(attack2SecondName);
      styleSmallLabel(attack2Damage);
      styleSmallLabel(rowSixLeftLabel);
      styleSmallLabel(rowFourLeftLabel);
      styleSmallLabel(rowEightMidLabel);
      styleSmallLabel(rowTenMidLabel);
      styleSmallLabel(attack2Damage);
      styleSmallLabel(attack2SecondDamage);
      styleSmallLabel(rowEightMidLabel);
      styleSmallLabel(rowTenMidLabel);
      styleSmallLabel(attack2Critical);
      styleSmallLabel(attack2SecondCritical);
      styleSmallLabel(attack3Name);
      styleSmallLabel(attack3SecondName);
      styleSmallLabel(attack3Damage);
      styleSmallLabel(rowSixMidLabel);
      styleSmallLabel(rowFourMidLabel);
      styleSmallLabel(rowEightRightLabel);
      styleSmallLabel(rowTenRightLabel);
      styleSmallLabel(attack3Damage);
      styleSmallLabel(attack3SecondDamage);
      styleSmallLabel(rowEightRightLabel);
      styleSmallLabel(rowTenRightLabel);
      styleSmallLabel(attack3Critical);
      styleSmallLabel(attack3SecondCritical);
      styleSmallLabel(attack4Name);
      styleSmallLabel(attack4SecondName);
      styleSmallLabel(attack4Damage);
      styleSmallLabel(rowSixRightLabel);
      styleSmallLabel(rowFourRightLabel);
      styleSmallLabel(rowNineLeftLabel);
      styleSmallLabel(attack4SecondBonus);
      styleSmallLabel(attack4Damage);
      styleSmallLabel(attack4SecondDamage);
      styleSmallLabel(rowNineLeftLabel);
      styleSmallLabel(attack4SecondBonus);
      styleSmallLabel(attack4Critical);
      styleSmallLabel(attack4SecondCritical);
      styleSmallLabel(attack5Name);
      styleSmallLabel(attack5SecondName);
      styleSmallLabel(attack5Damage);
      styleSmallLabel(rowSevenLeftLabel);
      styleSmallLabel(rowFiveLeftLabel);
      styleSmallLabel(rowNineMidLabel);
      styleSmallLabel(attack5SecondBonus);
      styleSmallLabel(attack5Damage);
      styleSmallLabel(attack5SecondDamage);
      styleSmallLabel(rowNineMidLabel);
      styleSmallLabel(attack5SecondBonus);
      styleSmallLabel(attack5Critical);
      styleSmallLabel(attack5SecondCritical);
      styleSmallLabel(attack6Name);
      styleSmallLabel(attack6SecondName);
      styleSmallLabel(attack6Damage);
      styleSmallLabel(rowSevenMidLabel);
      styleSmallLabel(rowFiveMidLabel);
      styleSmallLabel(rowNineRightLabel);
      styleSmallLabel(attack6SecondBonus);
      styleSmallLabel(attack6Damage);
      styleSmallLabel(attack6SecondDamage);
      styleSmallLabel(rowNineRightLabel);
      styleSmallLabel(attack6SecondBonus);
      styleSmallLabel(attack6Critical);
      styleSmallLabel(attack6SecondCritical);
   }

   /**
    * Writes one attack block from character.attacks at index: weapon name, damage, critical and
    * type, range for ranged weapons, off-hand lines, and in detail mode the bonus strings.
    * fillSheet passes in the block's labels per index. Range boxes are instead looked up here by
    * index, so index must be 0 to 5.
    */
   private void fillAttack(int index, JLabel nameLabel, JLabel secondNameLabel, JLabel damageLabel,
         JLabel secondDamageLabel, JLabel typeLabel, JLabel bonusLabel, JLabel secondBonusLabel,
         JLabel criticalLabel, JLabel secondCriticalLabel) {
      try {
         // The cast expects every element of attacks to be an AttackData. Any other element throws
         // ClassCastException, and the outer catch swallows it.
         AttackData attack = (AttackData) character.attacks.elementAt(index);
         try {
            // An attack with enabled set is treated as melee and uses secondaryDamage. Otherwise
            // rangedWeapon is used when present. With neither, weapon stays null, and the name
            // call below throws into the inner catch.
            Weapon weapon = null;
            if (attack.enabled) {
               weapon = attack.secondaryDamage;
            } else if (attack.rangedWeapon != null) {
               weapon = attack.rangedWeapon;
               // Range boxes of the six blocks in block order, so rangeLabels[index] is the range
               // box of this attack. An index above 5 throws into the inner catch.
               JLabel[] rangeLabels = { rangeFeetLabel, rowFourLeftLabel, rowFourMidLabel, rowFourRightLabel,
                     rowFiveLeftLabel, rowFiveMidLabel };
               // A range code of "0", compared ignoring case, prints nothing. Any other code
               // prints with " ft." appended, so 30 prints "30 ft.".
               rangeLabels[index].setText(weapon.getCode().equalsIgnoreCase("0") ? "" : weapon.getCode() + " ft.");
            }
            // The name box shows getSortKey of the chosen weapon.
            nameLabel.setText(weapon.getSortKey());
            String dice = String.valueOf(weapon.priority) + DiceText.die(weapon.minimum);
            // The main bonus follows the same rule as the extras: a count of 0 or below prints
            // nothing, so a negative damage bonus does not appear in the string.
            String bonus = weapon.count > 0 ? "+" + weapon.count : "";
            // The extra dice part is added only when order is positive, joined with "/".
            // Its bonus follows the same positive-only rule. The pieces always go in this order:
            // dice, bonus, extra dice, extra bonus.
            String extraDice = weapon.order > 0
                  ? "/" + weapon.order + DiceText.die(weapon.maximum) : "";
            String extraBonus = weapon.rank > 0 ? "+" + weapon.rank : "";
            damageLabel.setText(dice + bonus + extraDice + extraBonus);
            // The critical box reads getServiceType followed by getDomain in parentheses.
            criticalLabel.setText(weapon.getServiceType() + " (" + weapon.getDomain() + ")");
            // weapon.level goes into the type box chosen by fillSheet.
            typeLabel.setText(weapon.level);
            // Off-hand lines are written only for melee attacks that carry an offhandDamage
            // weapon. For other attacks the second name, damage and critical boxes keep their
            // earlier text. The off-hand name also comes from getSortKey.
            if (attack.enabled && attack.offhandDamage != null) {
               Weapon offhand = attack.offhandDamage;
               secondNameLabel.setText(offhand.getSortKey());
               // Off-hand dice are written as count and die text. A count of 1 and die code 3 give
               // "1d6", and with damageBonus 2 the label reads "1d6+2".
               String offhandDice = offhand.priority + DiceText.die(offhand.minimum);
               String offhandBonus = offhand.count > 0 ? "+" + offhand.count : "";
               String offhandExtraDice = offhand.order > 0
                     ? "/" + offhand.order + DiceText.die(offhand.maximum) : "";
               String offhandExtraBonus = offhand.rank > 0 ? "+" + offhand.rank : "";
               // The off-hand damage string is built with the same four-piece, positive-only rule
               // as the main weapon.
               secondDamageLabel.setText(offhandDice + offhandBonus + offhandExtraDice + offhandExtraBonus);
               secondCriticalLabel.setText(offhand.getServiceType() + " (" + offhand.getDomain() + ")");
            }
         } catch (Exception e) {
            // A failure while writing weapon text is printed and not rethrown, so the bonus
            // strings below are still written for that attack.
            e.printStackTrace();
         }
         // enabled selects the melee calculation. includeMisc is true, so the character misc
         // bonuses enter every melee entry.
         if (attack.enabled) {
            String[] bonuses = meleeAttackBonuses(true, character, attack);
            if (showDetails) {
               // The bonus strings are computed either way but shown only in detail mode; on a
               // base sheet the bonus boxes stay empty.
               bonusLabel.setText(bonuses[0]);
               secondBonusLabel.setText(bonuses[1]);
            }
            // Returning here keeps the ranged calculation from overwriting the melee bonuses.
            return;
         }
         // Non-melee attacks get the plain ranged string first. The rapid variant goes to the
         // second row only when hidden is set.
         String bonuses = rangedAttackBonuses(false, character, attack);
         if (showDetails) {
            bonusLabel.setText(bonuses);
         }
         if (attack.hidden) {
            String rapidBonuses = rangedAttackBonuses(true, character, attack);
            if (showDetails) {
               secondBonusLabel.setText(rapidBonuses);
            }
            // The rapid shot name is written even when showDetails is false, so the second row is
            // labelled while its bonus box stays empty.
            secondNameLabel.setText("(Rapid shot)");
         }
         return;
      } catch (Exception e) {
         // an attack that cannot be read leaves its rows as they are
         return;
      }
   }

   /**
    * 36-point plain Times, centred horizontally and vertically. It is used for the ability, save,
    * armour, attack, grapple, speed and other single-value boxes.
    */
   private static void styleLargeLabel(JLabel label) {
      label.setFont(new Font("Times", 0, 36));
      label.setHorizontalAlignment(0);
      label.setVerticalAlignment(0);
   }

   /**
    * 28-point plain Times, centred both ways. It is used for the skill rows and attack block
    * labels, whose boxes are shorter.
    */
   private static void styleSmallLabel(JLabel label) {
      label.setFont(new Font("Times", 0, 28));
      label.setHorizontalAlignment(0);
      label.setVerticalAlignment(0);
   }

   /**
    * Applies the large style to the single-value boxes. A label gets this font only if it is
    * listed here, so a new box added to the layout also needs a line here or it keeps the default
    * font.
    */
   private void styleLargeLabels() {
      styleLargeLabel(levelLabel);
      styleLargeLabel(experienceLabel);
      styleLargeLabel(strengthScoreLabel);
      styleLargeLabel(dexterityScoreLabel);
      styleLargeLabel(constitutionScoreLabel);
      styleLargeLabel(intelligenceScoreLabel);
      styleLargeLabel(wisdomScoreLabel);
      styleLargeLabel(charismaScoreLabel);
      styleLargeLabel(dexterityModLabel);
      styleLargeLabel(constitutionModLabel);
      styleLargeLabel(intelligenceModLabel);
      styleLargeLabel(wisdomModLabel);
      styleLargeLabel(charismaModLabel);
      styleLargeLabel(dexterityTempScoreLabel);
      styleLargeLabel(dexterityTempModLabel);
      styleLargeLabel(constitutionTempScoreLabel);
      styleLargeLabel(constitutionTempModLabel);
      styleLargeLabel(intelligenceTempScoreLabel);
      styleLargeLabel(intelligenceTempModLabel);
      styleLargeLabel(wisdomTempScoreLabel);
      styleLargeLabel(wisdomTempModLabel);
      styleLargeLabel(charismaTempScoreLabel);
      styleLargeLabel(charismaTempModLabel);
      styleLargeLabel(strengthModLabel);
      styleLargeLabel(strengthTempScoreLabel);
      styleLargeLabel(strengthTempModLabel);
      styleLargeLabel(fortitudeTotalLabel);
      styleLargeLabel(reflexTotalLabel);
      styleLargeLabel(willTotalLabel);
      styleLargeLabel(fortitudeBaseLabel);
      styleLargeLabel(fortitudeAbilityLabel);
      styleLargeLabel(fortitudeMiscLabel);
      styleLargeLabel(fortitudeBlankLabel);
      styleLargeLabel(reflexBaseLabel);
      styleLargeLabel(willBaseLabel);
      styleLargeLabel(reflexAbilityLabel);
      styleLargeLabel(willAbilityLabel);
      styleLargeLabel(reflexMiscLabel);
      styleLargeLabel(reflexBlankLabel);
      styleLargeLabel(willMiscLabel);
      styleLargeLabel(willBlankLabel);
      styleLargeLabel(armorClassLabel);
      styleLargeLabel(armorWeightLabel);
      styleLargeLabel(shieldWeightLabel);
      styleLargeLabel(strModLabel);
      styleLargeLabel(sizeModLabel);
      styleLargeLabel(classBonusLabel);
      styleLargeLabel(meleeAttackTextLabel);
      styleLargeLabel(rangedAttackTextLabel);
      styleLargeLabel(meleeBaseAttackLabel);
      styleLargeLabel(rangedBaseAttackLabel);
      styleLargeLabel(meleeStrengthLabel);
      styleLargeLabel(meleeMiscLabel);
      styleLargeLabel(rangedDexterityLabel);
      styleLargeLabel(rangedMiscLabel);
      styleLargeLabel(initiativeDexLabel);
      styleLargeLabel(initiativeMiscLabel);
      styleLargeLabel(initiativeTotalLabel);
      styleLargeLabel(speedLabel);
      styleLargeLabel(grappleTotalLabel);
      styleLargeLabel(grappleBaseLabel);
      styleLargeLabel(grappleStrengthLabel);
      styleLargeLabel(grappleSizeLabel);
      styleLargeLabel(grappleMiscLabel);
      styleLargeLabel(damageReductionLabel);
      styleLargeLabel(touchAcLabel);
      styleLargeLabel(hpRollLabel);
      styleLargeLabel(spellResistanceLabel);
      styleLargeLabel(powerResistanceLabel);
      styleLargeLabel(checkPenaltyLabel);
   }

   /**
    * Gives the header labels a shared 32-point plain Times font, centres them horizontally and
    * sets their text position to bottom. One Font instance serves every label, since Font objects
    * are immutable.
    */
   private void styleHeaderLabels() {
      Font font = new Font("Times", 0, 32);
      classLabel1.setFont(font);
      classLabel1.setHorizontalAlignment(0);
      classLabel1.setVerticalTextPosition(3);
      classLabel2.setFont(font);
      classLabel2.setHorizontalAlignment(0);
      classLabel2.setVerticalTextPosition(3);
      classLabel3.setFont(font);
      classLabel3.setHorizontalAlignment(0);
      classLabel3.setVerticalTextPosition(3);
      classLabel4.setFont(font);
      classLabel4.setHorizontalAlignment(0);
      classLabel4.setVerticalTextPosition(3);
      headerNameLabel.setFont(font);
      headerNameLabel.setHorizontalAlignment(0);
      headerNameLabel.setVerticalTextPosition(3);
      raceLabel.setFont(font);
      raceLabel.setHorizontalAlignment(0);
      raceLabel.setVerticalTextPosition(3);
      playerNameLabel.setFont(font);
      playerNameLabel.setHorizontalAlignment(0);
      playerNameLabel.setVerticalTextPosition(3);
      nameAndClassLabel.setFont(font);
      nameAndClassLabel.setHorizontalAlignment(0);
      nameAndClassLabel.setVerticalTextPosition(3);
      deityLabel.setFont(font);
      deityLabel.setHorizontalAlignment(0);
      deityLabel.setVerticalTextPosition(3);
      sizeLabel.setFont(font);
      sizeLabel.setHorizontalAlignment(0);
      sizeLabel.setVerticalTextPosition(3);
      headerExtraLabel1.setFont(font);
      headerExtraLabel1.setHorizontalAlignment(0);
      headerExtraLabel1.setVerticalTextPosition(3);
      headerExtraLabel2.setFont(font);
      headerExtraLabel2.setHorizontalAlignment(0);
      headerExtraLabel2.setVerticalTextPosition(3);
      headerExtraLabel3.setFont(font);
      headerExtraLabel3.setHorizontalAlignment(0);
      headerExtraLabel3.setVerticalTextPosition(3);
      headerExtraLabel4.setFont(font);
      headerExtraLabel4.setHorizontalAlignment(0);
      headerExtraLabel4.setVerticalTextPosition(3);
      headerExtraLabel5.setFont(font);
      headerExtraLabel5.setHorizontalAlignment(0);
      headerExtraLabel5.setVerticalTextPosition(3);
      titleDateLabel.setFont(font);
      titleDateLabel.setHorizontalAlignment(0);
      titleDateLabel.setVerticalTextPosition(3);
   }

   /**
    * Copies values from character into the labels in stages: header, notes, speed and base values;
    * then skill rows and attack blocks; then, only when showDetails is true, totals and temporary
    * values that overwrite some base values. It assumes initComponents has filled the skill
    * Vectors, since it reads labels from them by index.
    */
   private void fillSheet() {
      headerNameLabel.setText(character.characterName);
      raceLabel.setText(character.specialNote);
      playerNameLabel.setText(character.playerName);
      // nameAndClassLabel gets the values of getGoodAxis and getLawAxis joined by one space.
      nameAndClassLabel.setText(character.getGoodAxis() + " " + character.getLawAxis());
      deityLabel.setText(character.deity);
      sizeLabel.setText(character.getSize());
      // Experience and total level print as plain numbers.
      experienceLabel.setText(String.valueOf(character.experience));
      levelLabel.setText(String.valueOf(character.getTotalLevel()));
      // Each class slot shows the class name with its level in parentheses, so a class named Rogue
      // at level 3 prints "Rogue (3)". An empty name leaves the slot blank.
      if (character.class1.length() > 0) {
         classLabel1.setText(character.class1 + " (" + character.level1 + ")");
      }
      if (character.class2.length() > 0) {
         classLabel2.setText(character.class2 + " (" + character.level2 + ")");
      }
      if (character.class3.length() > 0) {
         classLabel3.setText(character.class3 + " (" + character.level3 + ")");
      }
      if (character.class4.length() > 0) {
         classLabel4.setText(character.class4 + " (" + character.level4 + ")");
      }
      // notes gathers one block per condition. Each pass builds on the text so far, so blocks keep
      // the order of character.conditions.
      String notes = new String();
      for (int index = 0; index < character.conditions.size(); index++) {
         RollRecord modifier = (RollRecord) character.conditions.elementAt(index);
         // A block starts with the condition's name and a colon on its own line. getIndex,
         // getRolls and getTotal then print as the F, R and W values.
         String line = notes + modifier.getName() + ":\n";
         String fortitudeSign = new String();
         if (modifier.getIndex() > 0) {
            fortitudeSign = "+";
         }
         // A zero value is skipped, and only positive values get a plus. For example, a condition
         // named Haste with getIndex 1, getRolls 0 and getTotal -2 gives "Haste:\nF:+1 W:-2\n".
         if (modifier.getIndex() != 0) {
            line = line + "F:" + fortitudeSign + modifier.getIndex() + " ";
         }
         String reflexSign = modifier.getRolls() > 0 ? "+" : "";
         if (modifier.getRolls() != 0) {
            line = line + "R:" + reflexSign + modifier.getRolls() + " ";
         }
         String willSign = modifier.getTotal() > 0 ? "+" : "";
         if (modifier.getTotal() != 0) {
            line = line + "W:" + willSign + modifier.getTotal();
         }
         // Each block ends with a newline. With no conditions the area is set to an empty string.
         notes = line + "\n";
      }
      notesArea.setText(notes);
      // firstSpeed defaults to a single space and the other two to empty. Only positive speeds
      // print, each after the first preceded by "/": 30, 20 and 15 give "30/20/15", and 0, 20 and
      // 0 give " /20".
      String firstSpeed = new String(" ");
      String secondSpeed = new String("");
      String thirdSpeed = new String("");
      if (character.lightSpeed > 0) {
         firstSpeed = String.valueOf(character.lightSpeed);
      }
      if (character.mediumSpeed > 0) {
         secondSpeed = "/" + character.mediumSpeed;
      }
      if (character.heavySpeed > 0) {
         thirdSpeed = "/" + character.heavySpeed;
      }
      speedLabel.setText(firstSpeed + secondSpeed + thirdSpeed);
      // The melee and ranged base boxes show baseAttack alone. getAttackBonus appears
      // only in the grapple base box here and in the misc boxes of the detail block.
      meleeBaseAttackLabel.setText(String.valueOf(character.baseAttack));
      rangedBaseAttackLabel.setText(String.valueOf(character.baseAttack));
      // On a base sheet these boxes show base modifiers. Detail mode later replaces
      // initiativeDexLabel, strModLabel and grappleStrengthLabel with temporary modifiers.
      meleeStrengthLabel.setText(String.valueOf(character.getStrBaseMod()));
      rangedDexterityLabel.setText(String.valueOf(character.getDexBaseMod()));
      initiativeDexLabel.setText(String.valueOf(character.getDexBaseMod()));
      // strModLabel receives the dexterity base modifier here and getDexMod in detail mode.
      strModLabel.setText(String.valueOf(character.getDexBaseMod()));
      // sizeModLabel uses character.sizeModifier, while the grapple size box uses
      // GrappleToolFrame.sizeModifier on the size text.
      sizeModLabel.setText(String.valueOf(character.sizeModifier()));
      strengthScoreLabel.setText(String.valueOf(character.strength));
      dexterityScoreLabel.setText(String.valueOf(character.dexterity));
      constitutionScoreLabel.setText(String.valueOf(character.constitution));
      intelligenceScoreLabel.setText(String.valueOf(character.intelligence));
      wisdomScoreLabel.setText(String.valueOf(character.wisdom));
      charismaScoreLabel.setText(String.valueOf(character.charisma));
      // Each save's base box adds getSaveBonus to the stored base save, so baseFort 4 with a save
      // bonus of 1 prints 5.
      fortitudeBaseLabel.setText(String.valueOf(character.baseFort + character.getSaveBonus()));
      reflexBaseLabel.setText(String.valueOf(character.baseReflex + character.getSaveBonus()));
      willBaseLabel.setText(String.valueOf(character.baseWill + character.getSaveBonus()));
      // Save ability boxes start with the base constitution, dexterity and wisdom modifiers, and
      // detail mode replaces them with the temporary ones.
      fortitudeAbilityLabel.setText(String.valueOf(character.getConBaseMod()));
      reflexAbilityLabel.setText(String.valueOf(character.getDexBaseMod()));
      willAbilityLabel.setText(String.valueOf(character.getWisBaseMod()));
      strengthModLabel.setText(String.valueOf(character.getStrBaseMod()));
      dexterityModLabel.setText(String.valueOf(character.getDexBaseMod()));
      constitutionModLabel.setText(String.valueOf(character.getConBaseMod()));
      intelligenceModLabel.setText(String.valueOf(character.getIntBaseMod()));
      wisdomModLabel.setText(String.valueOf(character.getWisBaseMod()));
      charismaModLabel.setText(String.valueOf(character.getCharismaBaseMod()));
      // The grapple base adds getAttackBonus to baseAttack, so 6 and 1 print 7. The detail total
      // below adds the same two terms.
      grappleBaseLabel.setText(String.valueOf(character.baseAttack + character.getAttackBonus()));
      grappleStrengthLabel.setText(String.valueOf(character.getStrBaseMod()));
      // The detail block calls GrappleToolFrame.sizeModifier on the same size text again for the
      // grapple total, so the two boxes always agree.
      grappleSizeLabel.setText(String.valueOf(GrappleToolFrame.sizeModifier(character.getSize())));
      // Only the first 44 skills are printed, and any further skills are skipped. This pass does
      // not touch the misc and total columns.
      for (int row = 0; row < character.skills.size(); row++) {
         if (row < 44) {
            // skill.attribute must have at least three characters, because its first three,
            // upper-cased, fill the ability column; "Dexterity" prints "DEX". A shorter value
            // throws StringIndexOutOfBoundsException, which propagates out of the constructor.
            // Ranks print without a fraction when whole (4.0 as "4") and with it otherwise (2.5 as
            // "2.5").
            Skill skill = (Skill) character.skills.elementAt(row);
            // superscript digits mark class skills of the first to fourth class
            String classMarks = new String();
            // A mark is added only when the class slot has a name and getSkillClassType returns
            // exactly 1 for it; any other value counts as not a class skill. Marks are appended in
            // slot order, so a skill in slots 1 and 3 gets the first mark followed by the third.
            if (character.class1.length() > 0 && character.getSkillClassType(skill.name, 1) == 1) {
               classMarks = classMarks + "\u00b9";
            }
            if (character.class2.length() > 0 && character.getSkillClassType(skill.name, 2) == 1) {
               classMarks = classMarks + "\u00b2";
            }
            if (character.class3.length() > 0 && character.getSkillClassType(skill.name, 3) == 1) {
               classMarks = classMarks + "\u00b3";
            }
            // After these checks the name label gets the skill name, the marks with no space, and
            // " [Psi]" when isClassSkill is true. The detail pass below rewrites the name without
            // that suffix.
            if (character.class4.length() > 0 && character.getSkillClassType(skill.name, 4) == 1) {
               classMarks = classMarks + "\u2074";
            }
            ((JLabel) skillNameLabels.elementAt(row))
                  .setText(skill.name + classMarks + (skill.isClassSkill() ? " [Psi]" : ""));
            ((JLabel) skillAbilityLabels.elementAt(row)).setText(skill.attribute.substring(0, 3).toUpperCase());
            ((JLabel) skillModifierLabels.elementAt(row))
                  .setText(String.valueOf(character.baseAbilityModByName(skill.attribute)));
            ((JLabel) skillRankLabels.elementAt(row)).setText(
                  skill.ranks % 1.0 == 0.0 ? String.valueOf((int) skill.ranks) : String.valueOf(skill.ranks));
         }
      }
      // attackCount is assigned inside the first test and reused by the later ones. Up to six
      // attacks are written, in list order, and any further attacks are skipped.
      int attackCount;
      if ((attackCount = character.attacks.size()) > 0) {
         // Each call passes one block's labels in the order name, second name, damage, second
         // damage, type, bonus, second bonus, critical and second critical.
         fillAttack(0, attack1Name, attack1SecondName, attack1Damage, attack1SecondDamage, rowFiveRightLabel,
               rowEightLeftLabel, rowTenLeftLabel, attack1Critical, attack1SecondCritical);
      }
      if (attackCount > 1) {
         fillAttack(1, attack2Name, attack2SecondName, attack2Damage, attack2SecondDamage, rowSixLeftLabel,
               rowEightMidLabel, rowTenMidLabel, attack2Critical, attack2SecondCritical);
      }
      if (attackCount > 2) {
         fillAttack(2, attack3Name, attack3SecondName, attack3Damage, attack3SecondDamage, rowSixMidLabel,
               rowEightRightLabel, rowTenRightLabel, attack3Critical, attack3SecondCritical);
      }
      if (attackCount > 3) {
         // From the fourth block on, the second bonus box is attackNSecondBonus instead of a
         // rowTen label.
         fillAttack(3, attack4Name, attack4SecondName, attack4Damage, attack4SecondDamage, rowSixRightLabel,
               rowNineLeftLabel, attack4SecondBonus, attack4Critical, attack4SecondCritical);
      }
      if (attackCount > 4) {
         fillAttack(4, attack5Name, attack5SecondName, attack5Damage, attack5SecondDamage, rowSevenLeftLabel,
               rowNineMidLabel, attack5SecondBonus, attack5Critical, attack5SecondCritical);
      }
      if (attackCount > 5) {
         fillAttack(5, attack6Name, attack6SecondName, attack6Damage, attack6SecondDamage, rowSevenMidLabel,
               rowNineRightLabel, attack6SecondBonus, attack6Critical, attack6SecondCritical);
      }
      // Everything from here runs only in detail mode, after the base values are written, so where
      // both stages set a label this stage's value is the one shown.
      if (showDetails) {
         // The melee and ranged text boxes take the character's formatted attack lines whole.
         meleeAttackTextLabel.setText(character.formatMeleeAttacks());
         rangedAttackTextLabel.setText(character.formatRangedAttacks());
         // The misc box adds sumAttackBonus and getAttackBonus, and melee and ranged show
         // the same sum. A sum of zero leaves both boxes empty instead of printing "0".
         int attackMisc = character.sumAttackBonus() + character.getAttackBonus();
         meleeMiscLabel.setText(attackMisc == 0 ? "" : String.valueOf(attackMisc));
         rangedMiscLabel.setText(attackMisc == 0 ? "" : String.valueOf(attackMisc));
         // The initiative misc box prints initiativeBonus even when it is 0, unlike the attack
         // misc boxes above.
         initiativeMiscLabel.setText(String.valueOf(character.initiativeBonus));
         // The initiative total is initiativeBonus plus the temporary dexterity modifier; for
         // example, 4 and 2 give 6.
         initiativeTotalLabel.setText(String.valueOf(character.initiativeBonus + character.getDexMod()));
         // Second skill pass, again over at most 44 rows. It rewrites name, ability, modifier and
         // rank, and adds misc and total.
         for (int row = 0; row < character.skills.size(); row++) {
            if (row < 44) {
               Skill skill = (Skill) character.skills.elementAt(row);
               String mark = new String();
               // An asterisk prefixes the name of a skill whose isTrained returns false.
               if (!skill.isTrained()) {
                  mark = "*";
               }
               // Here each class mark is preceded by a space, unlike the joined marks of the first
               // pass, and the " [Psi]" suffix is not added.
               String classMarks = new String();
               if (character.class1.length() > 0 && character.getSkillClassType(skill.name, 1) == 1) {
                  classMarks = classMarks + " \u00b9";
               }
               if (character.class2.length() > 0 && character.getSkillClassType(skill.name, 2) == 1) {
                  classMarks = classMarks + " \u00b2";
               }
               if (character.class3.length() > 0 && character.getSkillClassType(skill.name, 3) == 1) {
                  classMarks = classMarks + " \u00b3";
               }
               if (character.class4.length() > 0 && character.getSkillClassType(skill.name, 4) == 1) {
                  classMarks = classMarks + " \u2074";
               }
               ((JLabel) skillNameLabels.elementAt(row)).setText(mark + skill.name + classMarks);
               ((JLabel) skillAbilityLabels.elementAt(row)).setText(skill.attribute.substring(0, 3).toUpperCase());
               ((JLabel) skillModifierLabels.elementAt(row))
                     .setText(String.valueOf(character.abilityModByName(skill.attribute)));
               ((JLabel) skillMiscLabels.elementAt(row)).setText(String.valueOf(character.sumSkillBonus()));
               ((JLabel) skillRankLabels.elementAt(row)).setText(
                     skill.ranks % 1.0 == 0.0 ? String.valueOf((int) skill.ranks) : String.valueOf(skill.ranks));
               // The total is ranks plus temporary ability modifier plus sumSkillBonus, kept
               // as a double because ranks can be fractional. For example, 3.5 + 2 + 1 prints
               // "6.5" and 4 + 2 + 1 prints "7". sumSkillBonus takes no skill argument, so the
               // misc column shows the same value on every row.
               double total = skill.ranks + character.abilityModByName(skill.attribute)
                     + character.sumSkillBonus();
               ((JLabel) skillTotalLabels.elementAt(row))
                     .setText(total % 1.0 == 0.0 ? String.valueOf((int) total) : String.valueOf(total));
            }
         }
         // The grapple misc box shows sumAttackBonus alone. The bonus base attack is counted
         // in the grapple base box instead, unlike the melee and ranged misc boxes above.
         grappleMiscLabel.setText(String.valueOf(character.sumAttackBonus()));
         // The detail grapple strength box switches to getStrMod, the value that the grapple total
         // uses.
         grappleStrengthLabel.setText(String.valueOf(character.getStrMod()));
         // The grapple total sums getStrMod, the size modifier, baseAttack, getAttackBonus and
         // sumAttackBonus. For example, 3 + 0 + 6 + 1 + 1 = 10.
         grappleTotalLabel.setText(String.valueOf(character.getStrMod()
               + GrappleToolFrame.sizeModifier(character.getSize()) + character.baseAttack
               + character.getAttackBonus() + character.sumAttackBonus()));
         // The initiative dexterity box and strModLabel both switch to getDexMod, the same
         // modifier used in the initiative total above.
         initiativeDexLabel.setText(String.valueOf(character.getDexMod()));
         // armorClassLabel and the three armour boxes after it receive text only here, so they
         // stay empty on a base sheet.
         armorClassLabel.setText(String.valueOf(character.computeArmorClass()));
         strModLabel.setText(String.valueOf(character.getDexMod()));
         classBonusLabel.setText(String.valueOf(character.sumAcBonus()));
         armorWeightLabel.setText(String.valueOf(character.getArmorBonus()));
         shieldWeightLabel.setText(String.valueOf(character.getShieldBonus()));
         // Save ability boxes switch to the temporary constitution, dexterity and wisdom
         // modifiers. The totals come from computeFortitude, computeReflex and computeWill, not
         // from adding up the boxes shown.
         fortitudeAbilityLabel.setText(String.valueOf(character.getConMod()));
         reflexAbilityLabel.setText(String.valueOf(character.getDexMod()));
         willAbilityLabel.setText(String.valueOf(character.getWisMod()));
         fortitudeTotalLabel.setText(String.valueOf(character.computeFortitude()));
         reflexTotalLabel.setText(String.valueOf(character.computeReflex()));
         willTotalLabel.setText(String.valueOf(character.computeWill()));
         // Save misc boxes print their sums even when the sum is 0.
         fortitudeMiscLabel.setText(String.valueOf(character.sumFortBonus()));
         reflexMiscLabel.setText(String.valueOf(character.sumReflexBonus()));
         willMiscLabel.setText(String.valueOf(character.sumWillBonus()));
         // The temporary score and modifier columns receive text only here.
         strengthTempScoreLabel.setText(String.valueOf(character.getStrTotal()));
         dexterityTempScoreLabel.setText(String.valueOf(character.getDexTotal()));
         constitutionTempScoreLabel.setText(String.valueOf(character.getConTotal()));
         intelligenceTempScoreLabel.setText(String.valueOf(character.getIntTotal()));
         wisdomTempScoreLabel.setText(String.valueOf(character.getWisTotal()));
         charismaTempScoreLabel.setText(String.valueOf(character.getCharismaTotal()));
         strengthTempModLabel.setText(String.valueOf(character.getStrMod()));
         dexterityTempModLabel.setText(String.valueOf(character.getDexMod()));
         constitutionTempModLabel.setText(String.valueOf(character.getConMod()));
         intelligenceTempModLabel.setText(String.valueOf(character.getIntMod()));
         wisdomTempModLabel.setText(String.valueOf(character.getWisMod()));
         charismaTempModLabel.setText(String.valueOf(character.getCharismaMod()));
         int damageReduction;
         // The box is written only when getCarryBonus is positive, as that value, " / " and then
         // getSkillNotes. A value of 5 prints "5 / " followed by the notes text.
         if ((damageReduction = character.getCarryBonus()) > 0) {
            damageReductionLabel.setText(damageReduction + " / " + character.getSkillNotes());
         }
         // touchAcLabel, hpRollLabel, both resistance boxes and checkPenaltyLabel are written only
         // in detail mode and keep no text on a base sheet.
         touchAcLabel.setText(String.valueOf(character.computeTouchArmorClass()));
         hpRollLabel.setText(String.valueOf(character.getHpRoll()));
         spellResistanceLabel.setText(String.valueOf(character.getPsiPoints()));
         powerResistanceLabel.setText(String.valueOf(character.getPsiPoints()));
         checkPenaltyLabel.setText(String.valueOf(character.getArmorCheckPenalty()));
         return;
      }
   }
}
