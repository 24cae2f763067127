/*
 * Drives the tool windows of one main window through their menu items and controls on the Swing
 * event thread, then checks their fields, shown text and the character they write into. One window
 * and one character are built in the class setup and shared by every test as static state. Before
 * each test the first character tab is reselected, so the base attack 6, Str 16 and Dex 14 set at
 * the start hold the expected numbers. Dialogs that a click opens are answered by the shared
 * answers object, whose input or queued steps must be set before that click. Random rolls are
 * repeated hundreds of times so their ranges and sums are checked across many outcomes.
 */
package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.await;
import static zalrodex.Gui.get;
import static zalrodex.Gui.onEdt;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tool windows, each opened from its menu item on a character of the main window, and the rules
 * they rest on.
 */
public class ToolWindowsTest {

    /**
     * Built once and never replaced, so weapons, skills, hit points and records that one test puts
     * on its character are still there in the tests that follow.
     */
    static MainWindow window;
    /** OK to the option panes, with the input set; the other modal dialogs get the steps queued. */
    static Gui.Answers answers;

    /** The first button under c whose text starts with the given text. */
    static AbstractButton button(Component c, String text) {
        // Buttons with no text are skipped by the null check instead of failing on startsWith, so
        // icon-only buttons can sit anywhere under c.
        return Gui.find(c, AbstractButton.class, b -> b.getText() != null && b.getText().startsWith(text));
    }

    /** Types the text into the field as a user would leave it, key release included. */
    static void type(JTextComponent field, String text) {
        // setText alone would not reach code that reacts on key release, so each KeyListener is
        // then called directly with a synthetic KEY_RELEASED event; the call runs at once on the
        // current thread, so the field's effect is in place before the caller's next assertion.
        field.setText(text);
        KeyEvent released = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_UNDEFINED, 'x');
        for (KeyListener l : field.getKeyListeners()) {
            l.keyReleased(released);
        }
    }

    /**
     * Dispatches a one-click MOUSE_CLICKED at (5, 5) with the given button straight to c's mouse
     * listeners; doClick fires action events only, so this is how a left click (BUTTON1) and a
     * right click (BUTTON3) are told apart.
     */
    static void click(Component c, int button) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0L, 0, 5, 5, 1, false, button));
    }

    /**
     * Keeps only digits and minus signs before parsing, so "+5" gives 5 and "Total: -4" gives -4;
     * the text must hold one number, since any other digits are joined in, and text with no digits
     * throws NumberFormatException.
     */
    static int number(Object text) {
        return Integer.parseInt(String.valueOf(text).replaceAll("[^-0-9]", ""));
    }

    @BeforeClass
    public static void openMainWindowWithACharacter() throws Exception {
        Gui.ownPreferences("tools");
        // Built with OK_OPTION as the answer for option panes; the tests later set its input and
        // queue its dialog steps.
        answers = new Gui.Answers(JOptionPane.OK_OPTION);
        window = Gui.mainWindow();
        // With no character open yet the custom dice item must be off; the next assertion shows
        // that opening a character turns it on.
        assertFalse(window.characterMenuBar.showCustomDiceItem.isEnabled());
        onEdt(() -> window.newCharacter());
        assertTrue("the custom dice item follows the open character",
                window.characterMenuBar.showCustomDiceItem.isEnabled());
        // Set straight on the character after it exists: base attack 6, Str 16 (+3) and Dex 14
        // (+2) are the numbers the later expectations are built from, such as melee attack 6 + 3 =
        // 9 and AC 10 + 2 = 12.
        CharacterData c = window.getCurrentCharacter();
        c.baseAttack = 6;
        c.strength = 16;
        c.dexterity = 14;
    }

    /** Each test starts on the first character, whatever the one before left selected. */
    @Before
    public void selectTheFirstCharacter() throws Exception {
        onEdt(() -> {
            // Clicked only when not selected already, so a test that left a second character
            // selected hands back to the first before the next test.
            CharacterTab first = (CharacterTab) window.characterMenuBar.charactersMenu.getItem(0);
            if (!first.isSelected()) {
                first.doClick(0);
            }
        });
    }

    @AfterClass
    public static void closeEverything() throws Exception {
        Gui.closeAll(answers);
    }

    // --- dice ----------------------------------------------------------------------------------

    @Test(timeout = 60000)
    public void diceRollersKeepEachDieInItsRangeAndAddTheModifierPerDieOrOnceToTheSum() throws Exception {
        // The whole test runs in one event-thread task, so each click's result is in the result
        // area by the next line.
        onEdt(() -> {
            int before = window.diceWindows.size();
            window.characterMenuBar.newDiceRollerItem.doClick(0);
            window.characterMenuBar.newDiceRollerItem.doClick(0);
            // Two clicks give two new rollers; the title counts the rollers, so with none open
            // before, the last one is "Dice #2".
            assertEquals("several rollers at once", before + 2, window.diceWindows.size());
            DiceRoller roller = (DiceRoller) window.diceWindows.lastElement();
            assertEquals("Dice #" + (before + 2), roller.getTitle());

            // A KEY_TYPED '-' goes to each listener of the modifier field; a listener that rejects
            // the character would consume the event, so an unconsumed event means a minus sign is
            // allowed.
            KeyEvent minus = new KeyEvent(roller.modifierField, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, '-');
            for (KeyListener l : roller.modifierField.getKeyListeners()) {
                l.keyTyped(minus);
            }
            assertFalse("a negative modifier can be typed", minus.isConsumed());

            // Four d6 with a -2 modifier applied to each die and the sum shown; the result then
            // has six lines, four dice first and the sum on line index 5.
            roller.d6Count.setText("4");
            roller.useModifierBox.doClick(0);
            roller.modifierField.setText("-2");
            roller.showSumBox.doClick(0);
            for (int i = 0; i < 300; i++) {
                roller.d6Button.doClick(0);
                String[] lines = roller.resultArea.getText().split("\n");
                assertEquals(6, lines.length);
                int sum = 0;
                for (int d = 0; d < 4; d++) {
                    int face = Integer.parseInt(lines[d]);
                    // Each face is a d6 minus 2, so it runs from 1 - 2 = -1 to 6 - 2 = 4.
                    assertTrue("d6 - 2 per die: " + face, face >= -1 && face <= 4);
                    sum += face;
                }
                assertEquals(sum, Integer.parseInt(lines[5]));
            }
            // Switching to adding the modifier once and allowing no die below the threshold of 5:
            // four faces such as 5, 6, 5, 5 add to 21 and the shown sum is 21 - 2 = 19.
            roller.justAddBox.doClick(0);
            roller.belowThresholdBox.doClick(0);
            roller.thresholdField.setText("5");
            for (int i = 0; i < 300; i++) {
                roller.d6Button.doClick(0);
                String[] lines = roller.resultArea.getText().split("\n");
                int sum = 0;
                for (int d = 0; d < 4; d++) {
                    int face = Integer.parseInt(lines[d]);
                    assertTrue("no d6 below 5: " + face, face == 5 || face == 6);
                    sum += face;
                }
                assertEquals("the modifier once, on the sum", sum - 2, Integer.parseInt(lines[5]));
            }
            roller.reset();
            // Indexed by face directly, so slot 0 stays unused and a face of 21 would throw; over
            // 2000 rolls the chance that some face of 20 never shows is vanishingly small.
            boolean[] seen = new boolean[21];
            for (int i = 0; i < 2000; i++) {
                roller.d20Button.doClick(0);
                seen[Integer.parseInt(roller.resultArea.getText().trim())] = true;
            }
            for (int face = 1; face <= 20; face++) {
                assertTrue("d20 shows " + face, seen[face]);
            }
            for (int i = 0; i < 500; i++) {
                roller.percentButton.doClick(0);
                int p = Integer.parseInt(roller.resultArea.getText().trim());
                assertTrue(p >= 1 && p <= 100);
            }
        });
    }

    @Test(timeout = 60000)
    public void customDiceListAddsADieAndRollsItsGroupsWithTheirModifiers() throws Exception {
        // The custom dice list lives in the main window's detailWindow field.
        onEdt(() -> window.characterMenuBar.showCustomDiceItem.doClick(0));
        CustomDiceDialog list = window.detailWindow;
        assertTrue(list.isShowing());
        // Queued before the add click below because the dice dialog that click opens is modal: it
        // sets a d20 and a 2d6 group summed together, then writes +5 in column 1 of row 0 (the
        // d20) and +3 in row 1 (the d6 group), and names the die Sword.
        answers.dialogs.add(d -> {
            DiceDialog dice = (DiceDialog) d;
            dice.d20Box.setSelected(true);
            dice.d6Count.setText("2");
            dice.d6Box.setSelected(true);
            dice.d6SumBox.setSelected(true);
            dice.sumAllBox.setSelected(true);
            dice.addButton.doClick(0);
            dice.tableModel.setValueAt("+5", 0, 1);
            dice.tableModel.setValueAt("+3", 1, 1);
            dice.captionField.setText("Sword");
            dice.okButton.doClick(0);
        });
        onEdt(() -> list.addButton.doClick(0));
        // After OK the new die is the combo box's selected item under its caption.
        assertEquals("Sword", get(() -> list.diceComboBox.getSelectedItem()));
        onEdt(() -> list.rollButton.doClick(0));
        // The roll window is found among all windows by type, showing state and the caption as
        // title, and null is returned when none matches.
        RollDialog roll = get(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RollDialog && w.isShowing() && "Sword".equals(((RollDialog) w).getTitle())) {
                    return (RollDialog) w;
                }
            }
            return null;
        });
        assertNotNull("the roll shows", roll);
        onEdt(() -> {
            for (int i = 0; i < 300; i++) {
                roll.rollButton.doClick(0);
                int d20 = 0, d6 = 0, sum = 0, total = 0;
                // Rows are sorted by their label in column 0 or by the word in column 3; column 5
                // holds each row's result.
                for (int row = 0; row < roll.model.getRowCount(); row++) {
                    Object label = roll.model.getValueAt(row, 0);
                    Object result = roll.model.getValueAt(row, 5);
                    if ("  D20 #1:".equals(label)) {
                        d20 = number(result);
                        // Column 1 of the d20 row holds the roll before its +5, so it equals the
                        // result less 5.
                        assertEquals(d20 - 5, number(roll.model.getValueAt(row, 1)));
                    } else if (String.valueOf(label).startsWith("  D6 #")) {
                        d6 += number(result);
                    } else if ("Sum".equals(roll.model.getValueAt(row, 3))) {
                        sum = number(result);
                    } else if ("Tot".equals(roll.model.getValueAt(row, 3))) {
                        total = number(result);
                    }
                }
                // A d20 + 5 gives 6 to 25 and 2d6 + 3 gives 2 + 3 = 5 to 12 + 3 = 15; the D6 rows'
                // results must add up to the Sum row, and the total is the d20 result plus that
                // sum.
                assertTrue("d20 + 5: " + d20, d20 >= 6 && d20 <= 25);
                assertTrue("2d6 + 3: " + sum, sum >= 5 && sum <= 15);
                assertEquals(d6, sum);
                assertEquals(d20 + sum, total);
            }
            // Disposed in the same task so the roll window does not stay open for later tests.
            roll.dispose();
        });
    }

    // --- battle --------------------------------------------------------------------------------

    static Weapon weapon(String name, int dice, int dieCode, boolean twoHanded) {
        // Each parameter lands in its own field as shown; the two weapons made here are the ones
        // the damage rolls below choose from by name.
        Weapon w = new Weapon();
        w.setSortKey(name);
        w.priority = dice;
        w.minimum = dieCode;
        w.dirty = true;
        w.enabled = twoHanded;
        w.setServiceType("19-20");
        w.setDomain("x2");
        return w;
    }

    /** The combo box on the same row to the right of the given control. */
    static JComboBox besideOf(Component c) {
        // Looks among the siblings of c for the first combo box to its right whose top lies within
        // c's height of c's top, and returns null when there is none; positions only mean
        // something once the window has been laid out.
        for (Component other : c.getParent().getComponents()) {
            if (other instanceof JComboBox && other.getX() > c.getX()
                    && Math.abs(other.getY() - c.getY()) < c.getHeight()) {
                return (JComboBox) other;
            }
        }
        return null;
    }

    /**
     * A queued step for the weapon chooser: selects the weapon by name and presses OK.
     */
    static Consumer<Window> pickWeapon(String name) {
        return d -> {
            ((WeaponChooserDialog) d).weaponList.setSelectedItem(name);
            button(d, "OK").doClick(0);
        };
    }

    @Test(timeout = 60000)
    public void battleToolAttacksDamageAndArmorClassFollowTheConditions() throws Exception {
        CharacterData c = window.getCurrentCharacter();
        // The weapons go on the character before the battle tool opens, so its chooser can offer
        // them.
        c.weapons.addElement(weapon("Longsword", 1, 4, false));
        c.weapons.addElement(weapon("Greatsword", 2, 3, true));
        onEdt(() -> window.characterMenuBar.battleToolItem.doClick(0));
        BattleFrame battle = window.statsWindow;
        onEdt(() -> {
            // Iterative attacks come every 5 points below the first: 9 and 4.
            battle.addAttack();
            // base attack 6 and Str +3: +9/+4
            assertEquals(9, battle.meleeAttackBonus);
            assertEquals("[9, 4]", battle.primaryBonuses.toString());
            // Flanking adds 2 to each attack and Frightened takes 2 off, so both on give [9, 4];
            // both are clicked off again so the next checks start from no conditions.
            button(battle, "Flanking").doClick(0);
            assertEquals("[11, 6]", battle.primaryBonuses.toString());
            button(battle, "Frightened").doClick(0);
            assertEquals("[9, 4]", battle.primaryBonuses.toString());
            button(battle, "Flanking").doClick(0);
            button(battle, "Frightened").doClick(0);

            // two weapons, light off hand: -4/-8; with the feat -2/-2; Improved adds a second off-hand attack
            button(battle, "Two Weapons").doClick(0);
            // Two weapons with a light off hand take 4 from each main attack, giving [5, 0], and
            // leave one off-hand attack at 9 - 8 = 1.
            assertEquals("[5, 0]", battle.primaryBonuses.toString());
            assertEquals("[1]", battle.offHandBonuses.toString());
            button(battle, "2 Weapon Fighting Feat").doClick(0);
            button(battle, "Improved 2 Weapon Feat").doClick(0);
            // With the fighting feat both hands are at -2, giving [7, 2], and the improved feat
            // gives the off hand a second attack at 7 - 5 = 2.
            assertEquals("[7, 2]", battle.primaryBonuses.toString());
            assertEquals("[7, 2]", battle.offHandBonuses.toString());
            button(battle, "One Weapon").doClick(0);
            assertEquals("[9, 4]", battle.primaryBonuses.toString());
            assertEquals("[]", battle.offHandBonuses.toString());

            // Dex +2: AC 12; prone -4 melee/+4 ranged; blinded -2 and no Dex bonus
            assertEquals("12", battle.meleeAcField.getText());
            // Prone: melee AC 12 - 4 = 8, ranged AC 12 + 4 = 16, and each attack loses 4, giving
            // [5, 0].
            button(battle, "Prone").doClick(0);
            assertEquals("8", battle.meleeAcField.getText());
            assertEquals("16", battle.rangedAcField.getText());
            assertEquals("[5, 0]", battle.primaryBonuses.toString());
            button(battle, "Prone").doClick(0);
            // Blinded: 12 - 2 and the Dex bonus of 2 lost gives 8.
            button(battle, "Blinded").doClick(0);
            assertEquals("8", battle.meleeAcField.getText());
            button(battle, "Blinded").doClick(0);
            // Charging takes 2 from AC (12 to 10) and adds 2 to the attack (9 to 11); it is
            // clicked off again before the damage rolls.
            button(battle, "Charge").doClick(0);
            assertEquals("10", battle.meleeAcField.getText());
            assertEquals(11, battle.meleeAttackBonus);
            button(battle, "Charge").doClick(0);
        });

        AbstractButton damage = get(() -> button(battle, "Roll Primary Damage"));
        // The first left click with no weapon chosen opens the chooser, so its answer is queued
        // before that click.
        answers.dialogs.add(pickWeapon("Longsword"));
        onEdt(() -> click(damage, MouseEvent.BUTTON1));
        onEdt(() -> {
            for (int i = 0; i < 300; i++) {
                click(damage, MouseEvent.BUTTON1);
                int roll = Integer.parseInt(battle.getPrimaryDamageText());
                // Longsword 1d8 plus Str 3 runs from 4 to 11.
                assertTrue("1d8 + Str 3: " + roll, roll >= 4 && roll <= 11);
            }
            AbstractButton powerAttack = button(battle, "Power Attack");
            powerAttack.doClick(0);
            // Power attack with 2 chosen in the combo box beside it takes 2 off the attack, 9 to
            // 7, and adds 2 to damage, 6 to 13.
            besideOf(powerAttack).setSelectedItem("2");
            assertEquals(7, battle.meleeAttackBonus);
            for (int i = 0; i < 300; i++) {
                click(damage, MouseEvent.BUTTON1);
                int roll = Integer.parseInt(battle.getPrimaryDamageText());
                assertTrue("1d8 + 3 + power attack 2: " + roll, roll >= 6 && roll <= 13);
            }
        });
        // a right click clears the weapon and picks another
        answers.dialogs.add(pickWeapon("Greatsword"));
        // The right click clears the chosen weapon and opens the chooser again, here answered with
        // the greatsword.
        onEdt(() -> click(damage, MouseEvent.BUTTON3));
        onEdt(() -> {
            for (int i = 0; i < 300; i++) {
                click(damage, MouseEvent.BUTTON1);
                int roll = Integer.parseInt(battle.getPrimaryDamageText());
                // Two-handed damage: 2d6 plus Str 3 times 1.5 rounded down to 4 plus power attack
                // 2 doubled to 4, so 2 + 8 = 10 up to 12 + 8 = 20.
                assertTrue("2d6 + Str 3 x 1.5 + power attack 2 x 2: " + roll, roll >= 10 && roll <= 20);
            }
        });

        // damage takes temporary hit points first; non-lethal damage is kept apart
        c.hitPoints = 30;
        c.tempHp = 5;
        // The input pane gets 8; the 5 temporary points take 5 of it and the hit points the other
        // 3, 30 to 27.
        answers.input = "8";
        onEdt(() -> battle.subtractHp());
        assertEquals(27, c.hitPoints);
        assertEquals(0, c.tempHp);
        assertEquals("27", battle.hpField.getText());
        answers.input = "4";
        // Four points of non-lethal damage go to nonlethalDamage, not to the hit points, and show
        // in both fields checked below.
        onEdt(() -> battle.addSubdual());
        // Cleared so later input panes do not get a stale answer.
        answers.input = null;
        assertEquals(4, c.nonlethalDamage);
        assertEquals("4", battle.subdualField.getText());
        assertEquals("4", window.vitPanel.tempHpField.getText());

        // healing keeps the temporary hit points; a typed total takes a loss from them first
        // and adds a gain to the real hit points
        c.tempHp = 5;
        // Healing 8 adds to the hit points, 27 to 35, while the field shows them with the 5
        // temporary points: 40.
        answers.input = "8";
        onEdt(() -> battle.addHpButton.doClick(0));
        answers.input = null;
        assertEquals("27 + 5 temporary, healed by 8", "40", battle.hpField.getText());
        assertEquals(5, c.tempHp);
        // Typing 32 over the shown 40 is a loss of 8: the 5 temporary points go first and the hit
        // points fall by 3, 35 to 32.
        onEdt(() -> type(battle.hpField, "32"));
        assertEquals("the 5 temporary points go first", 0, c.tempHp);
        assertEquals(32, c.hitPoints);
        c.tempHp = 5;
        // With 5 temporary points again the field shows 37; typing 47 is a gain of 10 that goes to
        // the hit points, 32 to 42, and the 5 stay.
        onEdt(() -> type(battle.hpField, "47"));
        assertEquals("the temporary points stay", 5, c.tempHp);
        assertEquals(42, c.hitPoints);
        assertEquals("47", battle.hpField.getText());
    }

    // --- jump, grapple -------------------------------------------------------------------------

    @Test(timeout = 60000)
    public void jumpCalculatorSetsTheDcFromTheDistanceAndRollsSkillSpeedAndRunFeat() throws Exception {
        CharacterData c = window.getCurrentCharacter();
        // The Jump ranks go on the character's skill before the calculator opens.
        for (Object s : c.skills) {
            if (((Skill) s).name.equals("Jump")) {
                ((Skill) s).ranks = 4;
            }
        }
        onEdt(() -> window.characterMenuBar.jumpCalculatorItem.doClick(0));
        JumpCalculator jump = window.rollWindow;
        onEdt(() -> {
            jump.updateSkillMod();
            // 4 ranks and Str +3
            assertEquals("7", jump.skillModField.getText());
            // Running start is set off so the box clicks below start from a known state.
            jump.setRunningStart(false);
            jump.highJumpBox.doClick(0);
            type(jump.distanceField, "5");
            // A standing high jump of 5 gives 5 x 4 x 2 = 40; a running start halves it to 20.
            assertEquals("standing high jump: x4, x2", "40", jump.dcField.getText());
            jump.runningStartBox.doClick(0);
            assertEquals("20", jump.dcField.getText());
            jump.longJumpBox.doClick(0);
            // A running long jump's DC is the distance, 5; standing doubles it to 10, and that
            // value is also stored on the character.
            assertEquals("5", jump.dcField.getText());
            jump.runningStartBox.doClick(0);
            assertEquals("10", jump.dcField.getText());
            assertEquals(10, c.jumpDc);
            // Running start goes back on, so the DC for the rolls below is 5, and the run feat is
            // switched on.
            jump.runningStartBox.doClick(0);
            jump.runFeatBox.doClick(0);

            // The roll and the total are pulled out of the HTML result text.
            Pattern roll = Pattern.compile("Roll<td align='right'>(\\d+)");
            Pattern total = Pattern.compile("Total</b><td align='right'><b><font='\\+1'>(-?\\d+)");
            // Pairs of speed and the jump modifier expected for it: 30 gives 0, 40 gives +4 and 20
            // gives -6.
            int[][] speeds = {{30, 0}, {40, 4}, {20, -6}};
            for (int[] speed : speeds) {
                type(jump.speedField, speed[0] + "");
                for (int i = 0; i < 50; i++) {
                    jump.rollButton.doClick(0);
                    String text = jump.getResult();
                    Matcher r = roll.matcher(text), t = total.matcher(text);
                    assertTrue(text, r.find() && t.find());
                    // Total is the roll plus skill 7 plus the run feat's 4 plus the speed
                    // modifier; a roll of 3 at speed 20 gives 3 + 7 + 4 - 6 = 8, at least the DC
                    // of 5, so "Succeeded!".
                    int sum = Integer.parseInt(r.group(1)) + 7 + 4 + speed[1];
                    assertEquals(sum, Integer.parseInt(t.group(1)));
                    assertTrue(text.contains(sum >= 5 ? "Succeeded!" : "Failed!"));
                }
            }
        });
    }

    @Test(timeout = 60000)
    public void grappleToolChecksAddBaseAttackStrengthAndTheGrappleSizeModifier() throws Exception {
        onEdt(() -> window.characterMenuBar.grappleToolItem.doClick(0));
        GrappleToolFrame grapple = window.toolWindow;
        onEdt(() -> {
            CharacterData c = window.getCurrentCharacter();
            // Automatic bonuses start on, so the checks add the character's base attack 6 and Str
            // 3 to each roll.
            assertTrue(grapple.autoBonusBox.isSelected());
            for (int i = 0; i < 100; i++) {
                grapple.rollTouchAttack();
                assertEquals(c.attackRoll + 6 + 3, number(grapple.attackGrandTotalField.getText()));
            }
            c.setSize("Small");
            grapple.refreshValues();
            // At Small size the opposed check shows base attack 6 and a size modifier of -4.
            assertEquals("6", grapple.opposedRollField.getText());
            assertEquals("-4", grapple.opposedSizeField.getText());
            for (int i = 0; i < 100; i++) {
                grapple.rollOpposedCheck();
                // The opposed total is the roll plus 6 + 3 - 4 = roll + 5; refreshing must rebuild
                // the same total from the stored roll.
                assertEquals("roll + 6 + 3 - 4", c.opposedRoll + 5, number(grapple.opposedGrandTotalField.getText()));
                grapple.refreshValues();
                assertEquals(c.opposedRoll + 5, number(grapple.opposedGrandTotalField.getText()));
            }
            c.setSize("Medium");
            // the fields typed by hand count instead
            grapple.autoBonusBox.doClick(0);
            type(grapple.opposedRollField, "2");
            type(grapple.opposedBonusField, "1");
            type(grapple.opposedSizeField, "8");
            type(grapple.miscOpposedField, "-1");
            grapple.rollOpposedCheck();
            assertEquals(c.opposedRoll + 10, number(grapple.opposedGrandTotalField.getText()));
            // The value typed into the opposed roll field also shows in the attack roll field.
            assertEquals("2", grapple.attackRollField.getText());
            // Automatic bonuses are switched back on and the misc field reset to 0 for later use.
            grapple.autoBonusBox.doClick(0);
            type(grapple.miscOpposedField, "0");
        });
    }

    // --- modifiers -----------------------------------------------------------------------------

    @Test(timeout = 60000)
    public void modifierToolTotalsShowOnTheTabsAndRunOutAfterTheirRounds() throws Exception {
        onEdt(() -> window.characterMenuBar.modifierToolItem.doClick(0));
        // The modifier tool lives in the main window's spellListWindow field.
        ModifiersToolWindow tool = window.spellListWindow;
        CharacterData c = window.getCurrentCharacter();
        onEdt(() -> {
            int melee = c.computeMeleeAttack();
            tool.plusButton.doClick(0);
            tool.nameField.setText("Bull's Strength");
            tool.strengthBox.setSelectedItem("+4");
            tool.attackBonusBox.setSelectedItem("+1");
            tool.durationBox.setSelectedItem("2");
            // The new row has the values set but is off until its column 0 box is ticked.
            assertEquals("off until switched on", melee, c.computeMeleeAttack());
            int row = tool.table.getSelectedRow();
            tool.tableModel.setValueAt(Boolean.TRUE, row, 0);
            // Str 16 -> 20: +5 instead of +3, and +1 to attack
            assertEquals(melee + 3, c.computeMeleeAttack());
            assertEquals("20", window.vitPanel.strScoreField.getText());
            assertEquals((melee + 3) + "", window.vitPanel.attackTotalDisplay.getText());
            // With a duration of 2, one round leaves the modifier on and the second round ends it,
            // bringing Str and the attack back.
            tool.advanceRounds();
            assertEquals(melee + 3, c.computeMeleeAttack());
            tool.advanceRounds();
            assertEquals("the modifier runs out", melee, c.computeMeleeAttack());
            assertEquals("16", window.vitPanel.strScoreField.getText());
            assertEquals(melee + "", window.vitPanel.attackTotalDisplay.getText());
        });
        // the Armor tab's modifier button reaches the same window
        onEdt(() -> window.armorPanel.openModTool());
        assertSame(tool, window.spellListWindow);
    }

    // --- initiative, log, creatures ------------------------------------------------------------

    @Test(timeout = 60000)
    public void initiativeTrackerKeepsTheHighestFirstAndStepsThroughTheTurns() throws Exception {
        onEdt(() -> window.characterMenuBar.initiativeTrackerItem.doClick(0));
        // The initiative tracker lives in the main window's auxPanel field.
        InitiativeFrame tracker = window.auxPanel;
        onEdt(() -> {
            // A width above zero means the add button has been laid out in view.
            assertTrue("the add button can be seen", tracker.addButton.getWidth() > 0);
            String[][] rolls = {{"Orc", "8"}, {"Hero", "17"}, {"Wolf", "12"}};
            for (String[] roll : rolls) {
                // Each added row is the selected one; the name goes in column 2 and the roll in
                // column 1, and rows sort highest roll first: Hero 17, Wolf 12, Orc 8.
                tracker.addButton.doClick(0);
                int row = tracker.table.getSelectedRow();
                tracker.tableModel.setValueAt(roll[0], row, 2);
                tracker.tableModel.setValueAt(roll[1], row, 1);
            }
            assertEquals("Hero Wolf Orc", names(tracker));
            tracker.table.setRowSelectionInterval(2, 2);
            // Moving Orc above Wolf sets its roll one above Wolf's 12, to 13; moving it above Hero
            // then sets 18.
            tracker.moveUp();
            assertEquals("Hero Orc Wolf", names(tracker));
            assertEquals("13", tracker.tableModel.getValueAt(1, 1));
            tracker.moveUp();
            assertEquals("Orc Hero Wolf", names(tracker));
            assertEquals("18", tracker.tableModel.getValueAt(0, 1));
            tracker.moveDown();
            assertEquals("Hero Orc Wolf", names(tracker));
            // The arrow in column 0 marks whose turn it is; next turn steps down the rows and
            // wraps from the last row back to 0.
            assertEquals("\u2192", tracker.tableModel.getValueAt(0, 0));
            for (int turn : new int[] {1, 2, 0}) {
                tracker.nextTurnButton.doClick(0);
                assertEquals("\u2192", tracker.tableModel.getValueAt(turn, 0));
            }
            // Dragged from the last row to the top, as the table's drag and drop does it.
            TransferHandler drag = tracker.table.getTransferHandler();
            Transferable wolf = (Transferable) tracker.entries.elementAt(2);
            tracker.table.setRowSelectionInterval(2, 2);
            drag.getSourceActions(tracker.table);
            tracker.table.setRowSelectionInterval(0, 0);
            assertTrue(drag.importData(tracker.table, wolf));
            // getDeclaredMethod finds exportDone only when the handler's own class declares it.
            Method done = drag.getClass().getDeclaredMethod("exportDone", JComponent.class, Transferable.class, int.class);
            done.setAccessible(true);
            done.invoke(drag, tracker.table, wolf, TransferHandler.MOVE);
            assertEquals("Wolf Hero Orc", names(tracker));
            // the last row, holding the turn, is removed: the turn goes on over the rows left
            while (!"\u2192".equals(tracker.tableModel.getValueAt(2, 0))) {
                tracker.nextTurnButton.doClick(0);
            }
            tracker.table.setRowSelectionInterval(2, 2);
            tracker.removeButton.doClick(0);
            assertEquals("Wolf Hero", names(tracker));
            tracker.nextTurnButton.doClick(0);
            // Concatenating the two column 0 values gives the arrow alone only when one row holds
            // it and the other holds an empty string.
            assertEquals("the turn shows on a row", "\u2192",
                    "" + tracker.tableModel.getValueAt(0, 0) + tracker.tableModel.getValueAt(1, 0));
        });
        // The tracker's list is the character's own list, so edits in the table go straight into
        // the character.
        assertSame(window.getCurrentCharacter().initiativeItems, tracker.entries);
    }

    /**
     * Names from column 2 in row order, joined by single spaces.
     */
    static String names(InitiativeFrame tracker) {
        StringBuilder s = new StringBuilder();
        for (int row = 0; row < tracker.tableModel.getRowCount(); row++) {
            s.append(row > 0 ? " " : "").append(tracker.tableModel.getValueAt(row, 2));
        }
        return s.toString();
    }

    @Test(timeout = 60000)
    public void logAndCreatureToolKeepTheirRecordsInTheCharacterAndRollThem() throws Exception {
        CharacterData c = window.getCurrentCharacter();
        onEdt(() -> window.characterMenuBar.logItem.doClick(0));
        NotesFrame log = window.charSheetWindow;
        onEdt(() -> {
            // A new note gets its title and text typed in, then a subnote under it is titled Loot.
            log.newNoteButton.doClick(0);
            type(log.titleField, "Session 1");
            type(log.noteArea, "Met the duke.");
            log.newSubnoteButton.doClick(0);
            type(log.titleField, "Loot");
        });
        // Read from the character's notes tree once the event-thread task has finished: the new
        // note is the root's last child, its TextPair holds title then text, and the subnote is
        // its first child.
        DefaultMutableTreeNode note = (DefaultMutableTreeNode) c.notesTree.getLastChild();
        assertEquals("Session 1", ((TextPair) note.getUserObject()).getFirst());
        assertEquals("Met the duke.", ((TextPair) note.getUserObject()).getSecond());
        assertEquals("Loot", ((TextPair) ((DefaultMutableTreeNode) note.getFirstChild()).getUserObject()).getFirst());

        onEdt(() -> window.characterMenuBar.familiarToolItem.doClick(0));
        // The creature editor lives in the main window's initiativeWindow field.
        CreatureEditor creatures = window.initiativeWindow;
        onEdt(() -> {
            creatures.addButton.doClick(0);
            type(creatures.nameField, "Wolf");
            type(creatures.attack1Base, "2");
            type(creatures.attack1Mod, "1");
            creatures.damage1Count.setSelectedItem("2");
            creatures.damage1Die.setSelectedItem("D6");
            type(creatures.damage1Bonus, "1");
            type(creatures.constitutionScore, "15");
            type(creatures.fortitudeBase, "3");
            type(creatures.skill1Base, "4");
            creatures.addButton.doClick(0);
            type(creatures.nameField, "Hawk");
            // Reselecting Wolf by its index in the character's entries must reload its fields,
            // such as the attack base of 2.
            creatures.creatureList.setSelectedIndex(findCreature(c, "Wolf"));
            assertEquals("2", creatures.attack1Base.getText());
            for (int i = 0; i < 200; i++) {
                creatures.attack1Button.doClick(0);
                // Attack total is the roll plus base 2 plus modifier 1; damage 2d6 + 1 runs 3 to
                // 13.
                assertEquals(3 + number(creatures.attack1Roll.getText()), number(creatures.attack1Total.getText()));
                creatures.damage1Button.doClick(0);
                int damage = number(creatures.damage1Total.getText());
                assertTrue("2d6 + 1: " + damage, damage >= 3 && damage <= 13);
                creatures.fortitudeButton.doClick(0);
                // Fortitude adds base 3 and the Con 15 modifier of 2 to the roll; the skill adds
                // its base of 4.
                assertEquals("roll + 3 + Con +2", 5 + number(creatures.fortitudeRoll.getText()),
                        number(creatures.fortitudeTotal.getText()));
                creatures.skill1Button.doClick(0);
                assertEquals(4 + number(creatures.skill1Roll.getText()), number(creatures.skill1Total.getText()));
            }
        });
        // Wolf and Hawk are the two records kept in the character's entries.
        assertEquals(2, c.entries.size());

        onEdt(() -> {
            // a name that differs only in case from another keeps its own record selected
            creatures.addButton.doClick(0);
            type(creatures.nameField, "Goblin");
            creatures.addButton.doClick(0);
            type(creatures.nameField, "goblin");
            // Names match exactly, so after typing "goblin" the lower-case record stays selected
            // and the value typed next goes to its hitDice, leaving Goblin's at 0.
            assertEquals(findCreature(c, "goblin"), creatures.creatureList.getSelectedIndex());
            type(creatures.attack1Base, "7");
            assertEquals(7, ((CharacterData2) c.entries.elementAt(findCreature(c, "goblin"))).hitDice);
            assertEquals(0, ((CharacterData2) c.entries.elementAt(findCreature(c, "Goblin"))).hitDice);
            // a second new record beside an unnamed one is the one selected, with its blank fields
            creatures.addButton.doClick(0);
            type(creatures.attack1Base, "5");
            creatures.addButton.doClick(0);
            assertEquals("0", creatures.attack1Base.getText());
        });
    }

    /**
     * Case-sensitive match on sortKey; returns -1 when no record has the name.
     */
    static int findCreature(CharacterData c, String name) {
        for (int i = 0; i < c.entries.size(); i++) {
            if (((CharacterData2) c.entries.elementAt(i)).sortKey.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    // --- reopening, and the tool windows' own menu bar ------------------------------------------

    @Test(timeout = 60000)
    public void toolWindowsReopenWhereTheyWereWhenTheirCharacterIsSelectedAgain() throws Exception {
        MainMenuBar bar = window.characterMenuBar;
        // In the same order as the windows helper, so item i and window i belong together when
        // positions are checked.
        AbstractButton[] items = {bar.battleToolItem, bar.modifierToolItem, bar.jumpCalculatorItem,
            bar.grappleToolItem, bar.familiarToolItem, bar.logItem, bar.showCustomDiceItem};
        onEdt(() -> {
            for (AbstractButton item : items) {
                item.doClick(0);
            }
        });
        Window[] tools = get(() -> windows());
        onEdt(() -> {
            for (int i = 0; i < tools.length; i++) {
                // Window i goes to (40 + 30i, 60 + 20i): the battle tool at x 40, the modifier
                // tool at 70 and so on up to the dice list at 220.
                tools[i].setLocation(40 + 30 * i, 60 + 20 * i);
            }
        });
        CharacterData first = window.getCurrentCharacter();
        // Moves are reported later, so the test polls until each window's x is stored in its own
        // field on the character.
        await("each position kept in the character", () -> first.frame1X == 40 && first.frame3X == 70
                && first.frame5X == 100 && first.frame7X == 130 && first.frame6X == 160
                && first.frame8X == 190 && first.frame2X == 220);
        // The tracker is opened as well, so switching characters must close it too.
        onEdt(() -> bar.initiativeTrackerItem.doClick(0));

        onEdt(() -> window.newCharacter());
        onEdt(() -> {
            for (Window w : windows()) {
                // With the new character selected every tool window field is null.
                assertNull("closed for the other character", w);
            }
            assertNull(window.auxPanel);
        });
        // The first character keeps the flags that its windows were open.
        await("flags of the first character kept", () -> first.frame1Visible && first.frame8Visible);

        CharacterTab firstTab = (CharacterTab) bar.charactersMenu.getItem(0);
        assertSame(first, firstTab.getCharacter());
        onEdt(() -> firstTab.doClick(0));
        // Selecting the first character again must reopen all seven windows at the places they
        // were moved to; this is polled until it holds.
        await("reopened", () -> {
            Window[] again = windows();
            for (int i = 0; i < again.length; i++) {
                if (again[i] == null || !again[i].isShowing()
                        || !again[i].getLocation().equals(new Point(40 + 30 * i, 60 + 20 * i))) {
                    return false;
                }
            }
            return true;
        });
        onEdt(() -> {
            window.characterMenuBar.initiativeTrackerItem.doClick(0);
            assertSame("the tracker shows the selected character's list",
                    first.initiativeItems, window.auxPanel.entries);
        });
    }

    /**
     * Fixed order matching the menu items of the reopen test: battle, modifiers, jump, grapple,
     * creatures, log, dice list; a closed window is a null entry.
     */
    static Window[] windows() {
        return new Window[] {window.statsWindow, window.spellListWindow, window.rollWindow, window.toolWindow,
            window.initiativeWindow, window.charSheetWindow, window.detailWindow};
    }

    @Test(timeout = 60000)
    public void theToolWindowsOwnMenuBarReachesTheSameWindows() throws Exception {
        onEdt(() -> {
            // A second menu bar on the same main window, with its character menus switched on by
            // hand.
            MainMenuBar2 bar = new MainMenuBar2(window, new javax.swing.JFrame());
            bar.setCharacterMenusEnabled(true);
            assertTrue(bar.customDiceListMenuItem.isEnabled());
            bar.battleToolMenuItem.doClick(0);
            bar.modifierToolMenuItem.doClick(0);
            bar.jumpCalculatorMenuItem.doClick(0);
            bar.grappleToolMenuItem.doClick(0);
            bar.familiarToolMenuItem.doClick(0);
            bar.logMenuItem.doClick(0);
            bar.customDiceListMenuItem.doClick(0);
            bar.initiativeTrackerMenuItem.doClick(0);
            Window[] opened = windows();
            BattleFrame battle = window.statsWindow;
            InitiativeFrame tracker = window.auxPanel;
            for (Window w : opened) {
                assertTrue(w.isShowing());
            }
            // Clicking the main menu bar's items afterwards must bring back the very windows
            // already open, not new ones.
            MainMenuBar main = window.characterMenuBar;
            main.battleToolItem.doClick(0);
            main.modifierToolItem.doClick(0);
            main.jumpCalculatorItem.doClick(0);
            main.grappleToolItem.doClick(0);
            main.familiarToolItem.doClick(0);
            main.logItem.doClick(0);
            main.showCustomDiceItem.doClick(0);
            main.initiativeTrackerItem.doClick(0);
            Window[] again = windows();
            for (int i = 0; i < opened.length; i++) {
                assertSame(opened[i], again[i]);
            }
            assertSame(battle, window.statsWindow);
            assertSame(tracker, window.auxPanel);
            int dice = window.diceWindows.size();
            // Each new dice roller click adds one more roller to the main window's list.
            bar.newDiceRollerMenuItem.doClick(0);
            assertEquals(dice + 1, window.diceWindows.size());
        });
    }
}
