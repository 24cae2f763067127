/*
 * Runs the main window's file, print and registration jobs on an unregistered copy, with its own
 * preferences and a temporary directory. A shared Gui.Answers closes each message box and records
 * its text, so tests compare the exact sequence of messages; an answer set on it picks the button
 * for save-before-close prompts. Characters are written through CharacterSaver.saveCharacter
 * directly, because the menu save is refused, and are opened back through the window's openFile.
 * Each test closes every open character in its finally block, so the next test starts with an
 * empty Characters menu.
 */
package zalrodex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.await;
import static zalrodex.Gui.button;
import static zalrodex.Gui.get;
import static zalrodex.Gui.onEdt;
import static zalrodex.Gui.showing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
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

    /**
     * One window shared by every test, built once in openMainWindow and closed in closeMainWindow.
     */
    static MainWindow window;
    /**
     * Temporary directory that holds every file the tests write or copy.
     */
    static File dir;

    /** Closes every message box as it shows and keeps its message; unanswered unless an answer is set. */
    static Gui.Answers answers;

    /**
     * The test's own preferences are set up before the main window is created, so the window
     * starts from them rather than from the user's.
     */
    @BeforeClass
    public static void openMainWindow() throws Exception {
        Gui.ownPreferences("filejobs");
        dir = Files.createTempDirectory("filejobs").toFile();
        answers = new Gui.Answers(null);
        window = Gui.mainWindow();
    }

    @AfterClass
    public static void closeMainWindow() throws Exception {
        Gui.closeAll(answers);
    }

    /**
     * Resets the shared answers before each test, so one test's message boxes do not show up in
     * another's assertions.
     */
    @Before
    public void clearMessages() {
        answers.reset();
    }

    /**
     * Exact texts of the refusal boxes; the tests compare whole message lists by equality, so any
     * change in wording fails them.
     */
    static final String REFUSED_SAVE = "<html>You must register before you can save. To register, go to:<br>http://www.charsheet.example/register/";
    static final String REFUSED_PRINT = "<html>You must register before you can print. To register, go to:<br>http://www.charsheet.example/register/";

    /**
     * The number of open characters, counted as the items in the Characters menu.
     */
    static int openCount() {
        return window.characterMenuBar.charactersMenu.getItemCount();
    }

    /** Closes every open character, answering No to saving. */
    static void closeAll() throws Exception {
        // No declines the save-before-closing prompt, so each close removes one character and the
        // loop ends; with Cancel the count stays the same, as the switching test shows, and this
        // loop would never finish.
        answers.answer = JOptionPane.NO_OPTION;
        while (openCount() > 0) {
            onEdt(window::closeCurrentCharacter);
        }
        // Cleared afterwards, so later prompts go unanswered again unless a test sets an answer.
        answers.answer = null;
    }

    /** A wizard as the wizard makes one, with entries of its own and powers and spells from the lists. */
    static CharacterData hero(String name, int powers, int spells) {
        CharacterData c = new CharacterData();
        c.characterName = name;
        c.class1 = "Wizard";
        c.level1 = 3;
        c.castsSpells1 = true;
        // Marked changed, so closing it brings up the "Save before closing?" prompt that the tests
        // count.
        c.setChanged(true);
        // Powers and spells are the first entries of the loaded lists, so the requested counts
        // must not be larger than those lists.
        Vector powerList = CharacterLoader2.loadPsiPowerList();
        Vector spellList = CharacterLoader2.loadSpellList();
        for (int i = 0; i < powers; i++) {
            c.powers1.add(powerList.get(i));
        }
        for (int i = 0; i < spells; i++) {
            c.spells1.add(spellList.get(i));
        }
        // Feat, weapon, item and modifier all carry the character's name, so that assertShows can
        // tell which character each tab shows.
        Feat feat = new Feat();
        feat.name = name + " Feat";
        feat.setMarked(true);
        c.domains.add(feat);
        Weapon weapon = new Weapon();
        // The weapon list shows this sort key, which assertShows expects as the name followed by "
        // Sword".
        weapon.setSortKey(name + " Sword");
        c.weapons.add(weapon);
        InventoryItem item = new InventoryItem();
        item.setName(name + " Rope");
        c.gear.add(item);
        Modifier blessing = new Modifier();
        blessing.setName(name + " Blessing");
        c.modifiers.add(blessing);
        return c;
    }

    // --- a character with every part filled --------------------------------------------------

    private static int count;

    /**
     * Gives every number and text field of the object a value of its own, and each flag bit `bit`
     * of its field's count, so that no two values can be swapped unseen over the bits 0 to 7.
     */
    private static <T> T fill(T o, int bit) throws Exception {
        // getDeclaredFields returns only the class's own fields, so inherited fields are not
        // filled; static and final fields are left alone.
        for (Field f : o.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())
                    || java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            // count is shared across all calls and never reset, so every filled field in the test
            // run gets a number of its own, whatever its type; for example, the first field gets 1
            // and a String field reached third gets "v3".
            int n = ++count;
            Class<?> t = f.getType();
            if (t == int.class) {
                f.setInt(o, n);
            } else if (t == double.class) {
                f.setDouble(o, n + 0.5);
            } else if (t == boolean.class) {
                // Bit `bit` of n sets the flag: with bit 0, n = 5 gives true and n = 6 gives
                // false. Across the eight passes, two flags with different numbers below 256
                // differ in at least one pass.
                f.setBoolean(o, (n >> bit & 1) == 1);
            } else if (t == String.class) {
                f.set(o, "v" + n);
            } else if (t == int[].class) {
                // Arrays are filled in place, keeping the length the object's construction gave
                // them; each element takes the next count.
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
        // Two of each entry, so the order of entries and the links made by index between them are
        // checked as well.
        for (int i = 0; i < 2; i++) {
            c.pointEntries.add(fill(new Tally(), bit));
            c.entries.add(fill(new CharacterData2(), bit));
            c.skills.add(fill(new Skill(), bit));
            c.domains.add(fill(new Feat(), bit));
            c.gear.add(fill(new InventoryItem(), bit));
            c.containers.add("box" + ++count);
            c.weapons.add(fill(new Weapon(), bit));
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
            // The i-th die gets i + 1 extra values in each of its seven lists, so the two dice
            // differ in list length as well as in content.
            for (List<Object> mods : List.of(die.values, die.faces, die.sides, die.groups, die.colors, die.labels, die.notes)) {
                for (int j = 0; j <= i; j++) {
                    mods.add("m" + ++count);
                }
            }
            c.feats.add(die);
        }
        for (int i = 0; i < 2; i++) {
            AttackData attack = fill(new AttackData(), bit);
            // Attack 0 points secondaryDamage at weapon 0 and rangedWeapon at weapon 1, with no
            // off-hand weapon. Attack 1 swaps the two and sets its off-hand to weapon 0. The
            // reload must rebuild these as links to the same weapon objects.
            attack.secondaryDamage = (Weapon) c.weapons.get(i);
            attack.rangedWeapon = (Weapon) c.weapons.get(1 - i);
            attack.offhandDamage = i == 0 ? null : (Weapon) c.weapons.get(0);
            c.attacks.add(attack);
        }
        // Notes two deep, with text that has to be escaped and runs over lines.
        c.notesTree.setUserObject(new TextPair("Notes"));
        for (int i = 0; i < 2; i++) {
            TextPair pair = new TextPair("section " + i);
            // The section text holds &, <, >, quotes and a line break, so it only comes back
            // intact if it is escaped when written and unescaped when read.
            pair.setSecond("a & b < c > d\n\"line\" " + ++count);
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(pair);
            node.add(new DefaultMutableTreeNode(new TextPair("leaf " + ++count)));
            c.notesTree.add(node);
        }
        return c;
    }

    /**
     * Writes the character through the saver's own method, the one the registered menu path calls,
     * on the event thread as that path runs it: its "Saved" message box is modal there.
     */
    static File save(CharacterData c, String name) throws Exception {
        // The file is created empty first, and the saver then writes in place into the file the
        // tab holds.
        File file = new File(dir, name + ".spn");
        file.createNewFile();
        CharacterTab tab = new CharacterTab(c.characterName);
        tab.setCharacter(c);
        tab.setFile(file);
        // get runs the call on the event thread and returns its boolean; true means the saver
        // reported success.
        assertTrue("saved", get(() -> CharacterSaver.saveCharacter(tab, window, CharacterSaver.SAVE_IN_PLACE)));
        return file;
    }

    @Test(timeout = 60000)
    public void openReadsTheSavedAndTheOlderFormRefusesAnyOtherAndOpenRecentReopens() throws Exception {
        File xml = save(hero("Xml Hero", 0, 0), "xml");
        File old = new File(dir, "Oldtimer.spn");
        Files.copy(getClass().getResourceAsStream("Oldtimer.spn"), old.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File other = new File(dir, "notes.spn");
        Files.write(other.toPath(), "not a character".getBytes("UTF-8"));
        // The older form with an item lacking its "Use Item Weight" key: the item keeps its default, counted.
        File unflagged = new File(dir, "Unflagged.spn");
        String older = new String(Files.readAllBytes(old.toPath()), "ISO-8859-1");
        // The text is read and written as ISO-8859-1, so every byte passes unchanged through the
        // String. The multiline pattern removes each line that begins with the escaped key and
        // "#0=", together with its line break.
        Files.write(unflagged.toPath(), older.replaceAll("(?m)^Use\\\\ Item\\\\ Weight#0=.*\\R", "").getBytes("ISO-8859-1"));
        // No form of the key may remain, so the item really has no flag to read.
        assertFalse(new String(Files.readAllBytes(unflagged.toPath()), "ISO-8859-1").contains("Use\\ Item\\ Weight"));
        answers.messages.clear();
        try {
            onEdt(() -> window.openFile(unflagged));
            // No message box at all: a missing key is not treated as an error when the file is
            // opened.
            assertEquals(List.of(), answers.messages);
            assertEquals(1, openCount());
            assertEquals("Rope", ((InventoryItem) window.getCurrentCharacter().gear.get(0)).getName());
            assertTrue("counted", ((InventoryItem) window.getCurrentCharacter().gear.get(0)).counted);
            closeAll();
            answers.messages.clear();

            onEdt(() -> window.openFile(xml));
            onEdt(() -> window.openFile(old));
            assertEquals(2, openCount());
            // The file opened last becomes the current character, so the vitals panel shows the
            // older file's name.
            assertEquals("Oldtimer", window.vitPanel.nameField.getText());
            // The older form's "Damage" modifier keeps its amount as damage.
            assertEquals(2, ((Modifier) window.getCurrentCharacter().modifiers.get(0)).getDamage());
            // A file in neither form shows one message and opens nothing, so the count stays at 2.
            onEdt(() -> window.openFile(other));
            assertEquals(2, openCount());
            assertEquals(List.of("There was a problem opening your file."), answers.messages);

            closeAll();
            JMenuItem recent = null;
            // Looks for the Open Recent item whose text is the saved file's path; if several
            // match, the last one wins.
            for (int i = 0; i < window.characterMenuBar.openRecentMenu.getItemCount(); i++) {
                JMenuItem item = window.characterMenuBar.openRecentMenu.getItem(i);
                if (item.getText().equals(xml.getPath())) {
                    recent = item;
                }
            }
            assertNotNull("listed under Open Recent", recent);
            assertTrue(PrefsStore.get("recent_file_1").equals(xml.getPath()));
            // After closeAll, the click reopens the file, leaving exactly one character open.
            onEdt(recent::doClick);
            assertEquals(1, openCount());
            assertEquals("Xml Hero", window.vitPanel.nameField.getText());
        } finally {
            closeAll();
        }
    }

    @Test(timeout = 60000)
    public void everySaveIsRefusedWhileUnregisteredAndNothingIsWritten() throws Exception {
        File file = save(hero("Unsaved", 0, 0), "unsaved");
        // Both the bytes and the modification time are recorded, so that even a rewrite with the
        // same contents would be caught.
        byte[] before = Files.readAllBytes(file.toPath());
        long time = file.lastModified();
        try {
            onEdt(() -> window.openFile(file));
            answers.messages.clear();
            MainMenuBar bar = window.characterMenuBar;
            // Save, Save As and Save All each produce one refusal, and none of them writes the
            // file.
            for (JMenuItem item : new JMenuItem[] {bar.saveActiveCharacterItem, bar.saveCharacterAsItem, bar.saveAllItem}) {
                onEdt(item::doClick);
            }
            // Yes to saving on close and on quit: the save is refused, so the character stays open.
            answers.answer = JOptionPane.YES_OPTION;
            onEdt(bar.closeCharacterItem::doClick);
            onEdt(bar.exitItem::doClick);
            // Each Yes leads to a save attempt and its refusal, so every prompt in the list is
            // followed by REFUSED_SAVE.
            assertEquals(List.of(REFUSED_SAVE, REFUSED_SAVE, REFUSED_SAVE, "Save before closing?", REFUSED_SAVE,
                    "Save before quitting?", REFUSED_SAVE), answers.messages);
            // The refused save on quit keeps the character open as well.
            assertEquals(1, openCount());
            assertArrayEquals(before, Files.readAllBytes(file.toPath()));
            assertEquals(time, file.lastModified());
        } finally {
            closeAll();
        }
    }

    /** Renders the page as the printer would get it, into an image of the page's size. */
    static BufferedImage render(Printable page, PageFormat format) throws Exception {
        // The image takes the page format's size in points, truncated to whole pixels; a default
        // PageFormat is Letter, 612 by 792.
        BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        // Only page index 0 is asked for; the scan below ends at the first pixel that is not
        // white, and a page that is all white fails the test.
        assertEquals(Printable.PAGE_EXISTS, page.print(g, format, 0));
        g.dispose();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
                    return image;
                }
            }
        }
        throw new AssertionError("a blank page");
    }

    /** Every text the page's labels and text areas show. */
    static String texts(Container c) {
        // Labels and text components are also containers, so the recursion descends into every
        // child and into nested panels.
        StringBuilder all = new StringBuilder();
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                all.append(((JLabel) child).getText()).append('\n');
            } else if (child instanceof JTextComponent) {
                all.append(((JTextComponent) child).getText()).append('\n');
            }
            if (child instanceof Container) {
                all.append(texts((Container) child));
            }
        }
        return all.toString();
    }

    @Test(timeout = 120000)
    public void printingIsRefusedWhileUnregisteredAndEveryPageRendersTheCharacter() throws Exception {
        // 21 powers and 21 spells; the page split below follows from this count.
        File file = save(hero("Printed Hero", 21, 21), "printed");
        try {
            onEdt(() -> window.openFile(file));
            answers.messages.clear();
            onEdt(window.characterMenuBar.printCharacterItem::doClick);
            assertEquals(List.of(REFUSED_PRINT), answers.messages);

            // Behind the check: the options dialog, the two sheets, and the pages of powers and spells.
            CharacterData c = window.getCurrentCharacter();
            // The sword's damage, 1d8 by the weapon editor's die code 4, on the vitals sheet.
            Weapon sword = (Weapon) c.weapons.get(0);
            sword.priority = 1;
            sword.minimum = 4;
            AttackData attack = new AttackData();
            attack.enabled = true;
            attack.secondaryDamage = sword;
            c.attacks.add(attack);
            // A second attack, ranged: its range goes in the second attack's range box.
            sword.setCode("30");
            AttackData ranged = new AttackData();
            ranged.enabled = false;
            ranged.rangedWeapon = sword;
            c.attacks.add(ranged);
            // The option dialog, the sheets and the pages are all Swing windows, so they are built
            // and painted in one pass on the event thread.
            onEdt(() -> {
                PrintOptionsDialog options = new PrintOptionsDialog(c);
                // A new options dialog starts with the vitals page selected and nothing confirmed.
                assertTrue(options.printVitals && !options.confirmed);
                options.dispose();
                PageFormat format = new PageFormat();
                for (JWindow sheet : new JWindow[] {new PrintSheetWindow(c, true), new PrintSheet(c, true)}) {
                    // Off screen and scaled to the page, as printCharacter prints the two sheets.
                    sheet.setLocation(20000, 20000);
                    render((g, f, i) -> {
                        Graphics2D g2 = (Graphics2D) g;
                        g2.translate(f.getImageableX(), f.getImageableY());
                        // Scales the sheet to the printable area; with the default PageFormat's
                        // one-inch margins that is 468 by 648 points, starting at 72, 72.
                        g2.scale(f.getImageableWidth() / sheet.getWidth(), f.getImageableHeight() / sheet.getHeight());
                        sheet.show();
                        sheet.paint(g2);
                        return Printable.PAGE_EXISTS;
                    }, format);
                    assertTrue(texts(sheet).contains("Printed Hero"));
                    // Only the vitals sheet has to show the weapon's damage.
                    assertTrue(!(sheet instanceof PrintSheetWindow) || texts(sheet).contains("1d8"));
                    if (sheet instanceof PrintSheetWindow) {
                        assertEquals("second range box", "30 ft.", ((PrintSheetWindow) sheet).rowFourLeftLabel.getText());
                        assertEquals("first range box", "", ((PrintSheetWindow) sheet).rangeFeetLabel.getText());
                    }
                    sheet.dispose();
                }
                Book book = new Book();
                for (String name : new String[] {"printListings", "printEntries"}) {
                    // Both methods are private, so they are looked up by name and signature and
                    // made accessible. Each call appends its pages to the shared book.
                    Method pages = MainWindow.class.getDeclaredMethod(name, Vector.class, Book.class, PageFormat.class, String.class);
                    pages.setAccessible(true);
                    pages.invoke(window, name.equals("printListings") ? c.powers1 : c.spells1, book, format, c.class1);
                }
                // Powers nine on the first page and ten on the next; spells eight, then ten.
                assertEquals(6, book.getNumberOfPages());
                // The first entry of each page: powers at indexes 0, 9 and 19 give 9, 10 and 2
                // entries out of 21; spells at 0, 8 and 18 give 8, 10 and 3.
                String[] firsts = {((Power) c.powers1.get(0)).getName(), ((Power) c.powers1.get(9)).getName(),
                    ((Power) c.powers1.get(19)).getName(), ((Spell) c.spells1.get(0)).getTitle(),
                    ((Spell) c.spells1.get(8)).getTitle(), ((Spell) c.spells1.get(18)).getTitle()};
                for (int i = 0; i < 6; i++) {
                    render(book.getPrintable(i), book.getPageFormat(i));
                    // Each printable keeps the window it paints in a private field named "window",
                    // which is read through reflection to collect its text.
                    Field page = book.getPrintable(i).getClass().getDeclaredField("window");
                    page.setAccessible(true);
                    String shown = texts((JWindow) page.get(book.getPrintable(i)));
                    assertTrue("page " + i, shown.contains(firsts[i]));
                    // Only a list page has the note areas; rows 7 and 8 must not overlap.
                    if (page.get(book.getPrintable(i)) instanceof PrintListPage first) {
                        assertFalse("row 8's note over row 7's", first.noteArea8.getBounds().intersects(first.noteArea7.getBounds()));
                    }
                }
            });
        } finally {
            closeAll();
        }
    }

    @Test(timeout = 60000)
    public void registrationRefusesAnEmptyFieldAndAWrongCode() throws Exception {
        // The data file's bytes are kept, to show that a failed registration writes nothing to it.
        byte[] before = Files.readAllBytes(window.dataFile.toPath());
        // Queued with invokeLater, so the test thread is free to wait for the dialog with showing
        // while the click is still running.
        SwingUtilities.invokeLater(window.characterMenuBar.enterRegistrationItem::doClick);
        RegisterDialog dialog = showing(RegisterDialog.class);
        AbstractButton submit = get(() -> button(dialog, "Submit"));
        // Both fields are still empty, which gives the first message; the dialog stays open for
        // the next try.
        onEdt(submit::doClick);
        onEdt(() -> {
            dialog.nameField.setText("A Tester");
            dialog.codeField.setText("WRONGCODE");
            submit.doClick();
        });
        // The answer to the code shows once the dialog has closed; the dialog is disposed last.
        await("the registration dialog disposed", () -> !dialog.isDisplayable());
        // The trailing spaces and the line break are part of the exact message texts.
        assertEquals(List.of("You must enter your name and your      \nregistration code to continue",
                "Registration failed! Incorrect registration code!     "), answers.messages);
        assertFalse(window.isRegistered());
        assertArrayEquals(before, Files.readAllBytes(window.dataFile.toPath()));
    }

    /** The selected character is the one every tab and the open modifier tool show. */
    static void assertShows(String name) throws Exception {
        // All views are read in a single event-thread pass, so they are checked in the same state.
        onEdt(() -> {
            assertEquals(name, window.getCurrentCharacter().characterName);
            assertEquals(name, window.vitPanel.nameField.getText());
            assertEquals(name + " Feat", window.featsPanel.featList.getModel().getElementAt(0));
            assertEquals(name + " Sword", window.weaponsPanel.weaponList.getModel().getElementAt(0));
            assertEquals(name + " Rope", window.inventoryPanel.itemTable.getValueAt(0, 0));
            assertTrue(window.spellListWindow.isShowing());
            assertEquals(name + " Blessing", window.spellListWindow.table.getValueAt(0, 1));
        });
    }

    @Test(timeout = 60000)
    public void theCharactersMenuSwitchesEveryTabAndToolWindowAndCloseAsksToSave() throws Exception {
        // The first hero has 3 spells and the second has none, so the size of the spell list tells
        // the two apart.
        CharacterData first = hero("First Hero", 0, 3);
        CharacterData second = hero("Second Hero", 0, 0);
        // Both set frame3Visible, and assertShows expects the modifier window to be showing for
        // either character.
        first.frame3Visible = true;
        second.frame3Visible = true;
        File a = save(first, "first");
        File b = save(second, "second");
        answers.messages.clear();
        try {
            onEdt(() -> window.openFile(a));
            onEdt(() -> window.openFile(b));
            assertShows("Second Hero");
            // The Characters menu items are the character tabs themselves, in the order the files
            // were opened, so item 0 is the first hero.
            onEdt(((CharacterTab) window.characterMenuBar.charactersMenu.getItem(0))::doClick);
            assertShows("First Hero");
            assertEquals(3, window.spellsPanel.spellList.getModel().getSize());

            // Cancel on the save prompt keeps the character open.
            answers.answer = JOptionPane.CANCEL_OPTION;
            onEdt(window.characterMenuBar.closeCharacterItem::doClick);
            assertEquals(2, openCount());
            answers.answer = JOptionPane.NO_OPTION;
            onEdt(window.characterMenuBar.closeCharacterItem::doClick);
            assertEquals(1, openCount());
            // Once the first hero is closed, the remaining character becomes current in every
            // view.
            assertShows("Second Hero");
            assertEquals(List.of("Save before closing?", "Save before closing?"), answers.messages);
        } finally {
            closeAll();
        }
    }

    @Test(timeout = 120000)
    public void aCharacterWithEveryPartFilledReadsBackToTheSameValues() throws Exception {
        // Eight passes, one for each flag bit, so every boolean field is saved as both true and
        // false.
        for (int bit = 0; bit < 8; bit++) {
            CharacterData c = fullCharacter(bit);
            File first = save(c, "first" + bit);
            CharacterData back = CharacterLoader2.loadCharacter(first);
            assertNotNull("read back", back);
            // Saving what was read gives the same file: every saved value came back under its own name.
            String written = new String(Files.readAllBytes(first.toPath()), "UTF-8");
            String again = new String(Files.readAllBytes(save(back, "again" + bit).toPath()), "UTF-8");
            // Saving the read-back copy must give the same text; a value that was lost, renamed or
            // read into the wrong field would change the second file.
            assertEquals(written, again);
            assertTrue(written.contains("<name>" + c.characterName + "</name>"));
            AttackData attack = (AttackData) back.attacks.get(1);
            // assertSame: the attacks must point at the reloaded weapon objects in the list, not
            // at separate copies.
            assertSame(back.weapons.get(1), attack.secondaryDamage);
            assertSame(back.weapons.get(0), attack.rangedWeapon);
            assertSame(back.weapons.get(0), attack.offhandDamage);
            assertNull(((AttackData) back.attacks.get(0)).offhandDamage);
            TextPair note = (TextPair) ((DefaultMutableTreeNode) back.notesTree.getChildAt(1)).getUserObject();
            // The escaped note text comes back exactly, line break and quotes included, and the
            // section keeps its one leaf.
            assertEquals(((TextPair) ((DefaultMutableTreeNode) c.notesTree.getChildAt(1)).getUserObject()).getSecond(), note.getSecond());
            assertEquals(1, back.notesTree.getChildAt(1).getChildCount());
        }
    }
}
