package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The file jobs of the main window, each as the menu item runs it, on one unregistered copy: the
 * registration check stays in force, so saving is tried through the saver's own method.
 */
public class FileJobsTest {

    static MainWindow window;
    static File prefs;
    static File dir;

    /** The message of every option pane shown, in order; each modal dialog is closed as it shows. */
    static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    /** The answer given to the next option panes (null closes them unanswered). */
    static volatile Object answer;
    static volatile boolean closing = true;

    private static JOptionPane findPane(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JOptionPane pane = findPane(child);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    @BeforeClass
    public static void openMainWindow() throws Exception {
        prefs = File.createTempFile("filejobs", ".prefs");
        PrefsStore.prefsFile = prefs;
        dir = Files.createTempDirectory("filejobs").toFile();
        Thread closer = new Thread(() -> {
            while (closing) {
                try {
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) {
                                JOptionPane pane = findPane(w);
                                if (pane != null) {
                                    messages.add(String.valueOf(pane.getMessage()));
                                    if (answer != null) {
                                        pane.setValue(answer);
                                    }
                                }
                                w.dispose();
                            }
                        }
                    });
                    Thread.sleep(100);
                } catch (Exception e) {
                    return;
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
        SwingUtilities.invokeAndWait(() -> window = new MainWindow());
        assertTrue("an unregistered copy", !window.isRegistered());
    }

    @AfterClass
    public static void closeMainWindow() throws Exception {
        closing = false;
        SwingUtilities.invokeAndWait(() -> window.dispose());
        PrefsStore.prefsFile = null;
        prefs.delete();
    }

    @Before
    public void clearMessages() {
        messages.clear();
        answer = null;
    }

    // --- a character with every part filled --------------------------------------------------

    private static int count;

    /**
     * Gives every number and text field of the object a value of its own, and each flag bit `bit`
     * of its field's count, so that no two values can be swapped unseen over the bits 0 to 7.
     */
    private static <T> T fill(T o, int bit) throws Exception {
        for (Field f : o.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())
                    || java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            int n = ++count;
            Class<?> t = f.getType();
            if (t == int.class) {
                f.setInt(o, n);
            } else if (t == double.class) {
                f.setDouble(o, n + 0.5);
            } else if (t == boolean.class) {
                f.setBoolean(o, (n >> bit & 1) == 1);
            } else if (t == String.class) {
                f.set(o, "v" + n);
            } else if (t == int[].class) {
                int[] a = (int[]) f.get(o);
                for (int i = 0; i < a.length; i++) {
                    a[i] = ++count;
                }
            } else if (t == int[][].class) {
                for (int[] a : (int[][]) f.get(o)) {
                    for (int i = 0; i < a.length; i++) {
                        a[i] = ++count;
                    }
                }
            } else if (t == String[][][].class) {
                for (String[][] b : (String[][][]) f.get(o)) {
                    for (String[] a : b) {
                        for (int i = 0; i < a.length; i++) {
                            a[i] = "g" + ++count;
                        }
                    }
                }
            }
        }
        return o;
    }

    static CharacterData fullCharacter(int bit) throws Exception {
        CharacterData c = fill(new CharacterData(), bit);
        for (int i = 0; i < 2; i++) {
            c.pointEntries.add(fill(new Tally(), bit));
            c.entries.add(fill(new CharacterData2(), bit));
            c.skills.add(fill(new Skill(), bit));
            c.domains.add(fill(new Feat(), bit));
            c.gear.add(fill(new InventoryItem(), bit));
            c.containers.add("box" + ++count);
            c.weapons.add(fill(new ServiceRecord(), bit));
            c.armorInventory.add(fill(new Armor(), bit));
            c.spells1.add(fill(new Spell(), bit));
            c.spells2.add(fill(new Spell(), bit));
            c.spells3.add(fill(new Spell(), bit));
            c.spells4.add(fill(new Spell(), bit));
            c.domainSpells1.add(fill(new Spell(), bit));
            c.domainSpells2.add(fill(new Spell(), bit));
            c.powers1.add(fill(new Power(), bit));
            c.powers2.add(fill(new Power(), bit));
            c.powers3.add(fill(new Power(), bit));
            c.powers4.add(fill(new Power(), bit));
            c.conditions.add(fill(new RollRecord(), bit));
            c.modifiers.add(fill(new Modifier(), bit));
            c.abilities.add(fill(new CharacterItem(), bit));
            CustomDie die = fill(new CustomDie(), bit);
            for (List<Object> mods : List.of(die.values, die.faces, die.sides, die.groups, die.colors, die.labels, die.notes)) {
                for (int j = 0; j <= i; j++) {
                    mods.add("m" + ++count);
                }
            }
            c.feats.add(die);
        }
        for (int i = 0; i < 2; i++) {
            AttackData attack = fill(new AttackData(), bit);
            attack.secondaryDamage = (ServiceRecord) c.weapons.get(i);
            attack.rangedWeapon = (ServiceRecord) c.weapons.get(1 - i);
            attack.offhandDamage = i == 0 ? null : (ServiceRecord) c.weapons.get(0);
            c.attacks.add(attack);
        }
        // Notes two deep, with text that has to be escaped and runs over lines.
        c.notesTree.setUserObject(new TextPair("Notes"));
        for (int i = 0; i < 2; i++) {
            TextPair pair = new TextPair("section " + i);
            pair.setSecond("a & b < c > d\n\"line\" " + ++count);
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(pair);
            node.add(new DefaultMutableTreeNode(new TextPair("leaf " + ++count)));
            c.notesTree.add(node);
        }
        return c;
    }

    /** Writes the character through the saver's own method, the one the registered menu path calls. */
    static File save(CharacterData c, String name) throws Exception {
        File file = new File(dir, name + ".spn");
        file.createNewFile();
        CharacterTab tab = new CharacterTab(c.characterName);
        tab.setCharacter(c);
        tab.setFile(file);
        assertTrue("saved", CharacterSaver.saveCharacter(tab, window, CharacterSaver.SAVE_AS));
        return file;
    }

    @Test(timeout = 120000)
    public void aCharacterWithEveryPartFilledReadsBackToTheSameValues() throws Exception {
        for (int bit = 0; bit < 8; bit++) {
            CharacterData c = fullCharacter(bit);
            File first = save(c, "first" + bit);
            CharacterData back = CharacterLoader2.loadCharacter(first);
            assertNotNull("read back", back);
            // Saving what was read gives the same file: every saved value came back under its own name.
            String written = new String(Files.readAllBytes(first.toPath()), "UTF-8");
            String again = new String(Files.readAllBytes(save(back, "again" + bit).toPath()), "UTF-8");
            assertEquals(written, again);
            assertTrue(written.contains("<name>" + c.characterName + "</name>"));
            AttackData attack = (AttackData) back.attacks.get(1);
            assertSame(back.weapons.get(1), attack.secondaryDamage);
            assertSame(back.weapons.get(0), attack.rangedWeapon);
            assertSame(back.weapons.get(0), attack.offhandDamage);
            assertNull(((AttackData) back.attacks.get(0)).offhandDamage);
            TextPair note = (TextPair) ((DefaultMutableTreeNode) back.notesTree.getChildAt(1)).getUserObject();
            assertEquals(((TextPair) ((DefaultMutableTreeNode) c.notesTree.getChildAt(1)).getUserObject()).getSecond(), note.getSecond());
            assertEquals(1, back.notesTree.getChildAt(1).getChildCount());
        }
    }
}
