/*
 * Builds the application's menu bar for a MainWindow and routes each menu choice to a handler,
 * either a MainWindow method or one of this class's show methods. The constructor creates the
 * items, stores the main frame and a second window, then calls buildMenus. buildMenus sets texts,
 * keyboard shortcuts, listeners and initial enabled states, then assembles the File, Dice, Tools
 * and View menus into the bar. Initial enabled states come from whether mainFrame has a current
 * character at build time, and setCharacterMenusEnabled changes them afterwards. Tool windows are
 * created on first use and cached in fields of mainFrame, so repeated choices reuse one frame,
 * while View items switch the main window's tab.
 */
package zalrodex;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.roydesign.mac.MRJAdapter;

public final class MainMenuBar2 extends JMenuBar
{
    JMenuItem abilitiesMenuItem;
    JMenuItem featsMenuItem;
    /**
     * Window that the Close Window item hides; it is the second constructor argument and is never
     * mainFrame itself unless the caller passes the same object.
     */
    Window window;
    JMenuItem inventoryMenuItem;
    JMenu charactersMenu;
    JMenu diceMenu;
    /**
     * These five are created by field initialisers, the rest in the constructor; field
     * initialisers run before the constructor body, so all items exist before buildMenus
     * configures them.
     */
    JMenu fileMenu = new JMenu();
    JMenuItem exitMenuItem = new JMenuItem();
    JMenu helpMenu = new JMenu();
    JMenuItem aboutMenuItem = new JMenuItem();
    JMenuItem battleToolMenuItem;
    JMenuItem saveCharacterAsMenuItem;
    JMenuItem closeCharacterMenuItem;
    JMenuItem closeWindowMenuItem;
    JMenuItem customDiceListMenuItem;
    JMenuItem newDiceRollerMenuItem;
    JMenuItem openMenuItem = new JMenuItem();
    JMenuItem grappleToolMenuItem;
    JMenuItem initiativeTrackerMenuItem;
    JMenuItem jumpCalculatorMenuItem;
    JMenuItem modifierToolMenuItem;
    JMenuItem printCharacterMenuItem;
    JMenuItem registrationMenuItem;
    JMenuItem saveAllMenuItem;
    JMenuItem saveActiveCharacterMenuItem;
    JMenuItem spellPlannerMenuItem;
    JMenuItem familiarToolMenuItem;
    JMenuItem newCharacterMenuItem;
    JMenu registerMenu;
    JMenu toolsMenu;
    JMenuItem logMenuItem;
    /**
     * Main window that most handlers go through: its tabs and panels, its cached tool-window
     * fields, its current character and its file actions.
     */
    MainWindow mainFrame;
    JMenuItem psionicPowersMenuItem;
    JMenuItem skillsMenuItem;
    JMenuItem spellsMenuItem;
    JMenu viewMenu;
    JMenuItem vitalsMenuItem;
    JMenuItem weaponsMenuItem;
    JMenuItem armorMenuItem;
    
        
    /**
     * Every item must be created before buildMenus runs, because buildMenus calls methods on each
     * of them without null checks.
     */
    public MainMenuBar2(MainWindow mainFrame, Window window){
	diceMenu = new JMenu();
	newDiceRollerMenuItem = new JMenuItem();
	customDiceListMenuItem = new JMenuItem();
	modifierToolMenuItem = new JMenuItem();
	toolsMenu = new JMenu();
	jumpCalculatorMenuItem = new JMenuItem();
	printCharacterMenuItem = new JMenuItem();
	battleToolMenuItem = new JMenuItem();
	charactersMenu = new JMenu();
	closeCharacterMenuItem = new JMenuItem();
	saveAllMenuItem = new JMenuItem();
	registerMenu = new JMenu();
	registrationMenuItem = new JMenuItem();
	newCharacterMenuItem = new JMenuItem();
	saveCharacterAsMenuItem = new JMenuItem();
	saveActiveCharacterMenuItem = new JMenuItem();
	grappleToolMenuItem = new JMenuItem();
	familiarToolMenuItem = new JMenuItem();
	spellPlannerMenuItem = new JMenuItem();
	viewMenu = new JMenu();
	logMenuItem = new JMenuItem();
	vitalsMenuItem = new JMenuItem();
	weaponsMenuItem = new JMenuItem();
	spellsMenuItem = new JMenuItem();
	skillsMenuItem = new JMenuItem();
	psionicPowersMenuItem = new JMenuItem();
	inventoryMenuItem = new JMenuItem();
	featsMenuItem = new JMenuItem();
	abilitiesMenuItem = new JMenuItem();
	armorMenuItem = new JMenuItem();
	initiativeTrackerMenuItem = new JMenuItem();
	closeWindowMenuItem = new JMenuItem();
	// Both references are stored before buildMenus because it reads mainFrame directly
	// (getCurrentCharacter, isMacOs, isRegistered) while building; storing them afterwards would
	// make those calls fail.
	this.mainFrame = mainFrame;
	this.window=window;
        // Any exception from buildMenus is printed and swallowed, so construction still succeeds;
        // since menus are added to the bar only in buildMenus' last steps, an early failure leaves
        // a bar with no menus.
        try
        {
            buildMenus();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    
    /**
     * Gives fourteen character-dependent items one enabled state: the eleven that buildMenus gates
     * on a current character, plus Spell Planner, Initiative Tracker and Log, which buildMenus
     * leaves enabled. New Character, Open, Exit, Close Window, New Dice Roller and the View items
     * are not touched. The two save items get this state regardless of the registration check
     * buildMenus applies to them.
     */
    final void setCharacterMenusEnabled(boolean enabled) {
	saveActiveCharacterMenuItem.setEnabled(enabled);
	saveCharacterAsMenuItem.setEnabled(enabled);
	printCharacterMenuItem.setEnabled(enabled);
	closeCharacterMenuItem.setEnabled(enabled);
	saveAllMenuItem.setEnabled(enabled);
	modifierToolMenuItem.setEnabled(enabled);
	customDiceListMenuItem.setEnabled(enabled);
	battleToolMenuItem.setEnabled(enabled);
	grappleToolMenuItem.setEnabled(enabled);
	familiarToolMenuItem.setEnabled(enabled);
	jumpCalculatorMenuItem.setEnabled(enabled);
	spellPlannerMenuItem.setEnabled(enabled);
	initiativeTrackerMenuItem.setEnabled(enabled);
	logMenuItem.setEnabled(enabled);
    }
    
    /**
     * Calls setVisible(true) first so the choice also brings back a hidden main window, then
     * selects the tab and requests focus; the other View handlers below repeat these three steps
     * with their own panel.
     */
    final void showAbilities() {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.abilitiesPanel);
        mainFrame.requestFocus();
    }

    final void showFeats() {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.featsPanel);
        mainFrame.requestFocus();
    }

    final void showInventory() {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.inventoryPanel);
        mainFrame.requestFocus();
    }
    
    /**
     * The window is only hidden, not disposed, so a later setVisible(true) on it shows it again
     * with its contents intact.
     */
    final void hideWindow(){
	window.setVisible(false);
    }
    
    /**
     * The grapple frame is created only on the first call and cached in mainFrame.toolWindow, so
     * later calls reshow the same instance with whatever it held; LayoutHelper.center runs on it
     * before every showing, not just the first.
     */
    final void showGrappleTool() {
        if (mainFrame.toolWindow == null) {
            mainFrame.toolWindow = new GrappleToolFrame(mainFrame);
        }
        LayoutHelper.center(mainFrame.toolWindow);
        mainFrame.toolWindow.setVisible(true);
    }

    /**
     * Same lazy pattern as showGrappleTool, with an InitiativeFrame cached in mainFrame.auxPanel.
     */
    final void showInitiativeTracker() {
	if (mainFrame.auxPanel == null) {
	    mainFrame.auxPanel = new InitiativeFrame(mainFrame);
	}
	LayoutHelper.center(mainFrame.auxPanel);
	mainFrame.auxPanel.setVisible(true);
    }
    
    /**
     * Requires an open character, since the result of getCurrentCharacter() is dereferenced
     * directly. The planner opens only if at least one of the four spell lists is non-empty:
     * spells1 empty and spells2 holding 3 entries opens it, while all four empty shows a message
     * instead. Unlike the other tool frames, the SpellSlotsFrame is not passed to
     * LayoutHelper.center.
     */
    final void showSpellPlanner() {
	CharacterData character;
		if (((character = mainFrame.getCurrentCharacter()).spells1.size() > 0) || (character.spells2.size() > 0) || (character.spells3.size() > 0) || (character.spells4.size() > 0)) {
		    if (mainFrame.bookWindow == null) {
			mainFrame.bookWindow = new SpellSlotsFrame(mainFrame);
		    }
		    mainFrame.bookWindow.setVisible(true);
		} else {
		    JOptionPane.showMessageDialog(null, "Please add spells for at least one class before trying to use the Spell Planner.");
		    return;
		}
    }

    /**
     * Same lazy pattern again, with a CreatureEditor cached in mainFrame.initiativeWindow.
     */
    final void showFamiliarTool() {
	if (mainFrame.initiativeWindow == null) {
	    mainFrame.initiativeWindow = new CreatureEditor(mainFrame);
	}
	LayoutHelper.center(mainFrame.initiativeWindow);
	mainFrame.initiativeWindow.setVisible(true);
    }

    /**
     * Sets shortcuts, texts and listeners and derives initial enabled states from the character
     * present at this moment. Only at its end does it add items to menus and menus to the bar, so
     * nothing appears until the whole method has run.
     */
    private void buildMenus()
        throws Exception
    {

        // These shortcuts pair a key code with Toolkit's platform menu-shortcut mask, so each
        // binding uses whichever modifier the running platform reports for menu shortcuts.
        saveActiveCharacterMenuItem.setAccelerator(KeyStroke.getKeyStroke(83, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        // Same key code as Save Active Character with bit 1 OR-ed into the mask, so the two
        // shortcuts differ only by that extra modifier; Show Custom Dice List below is built the
        // same way.
        saveCharacterAsMenuItem.setAccelerator(KeyStroke.getKeyStroke(83, 1 | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        openMenuItem.setAccelerator(KeyStroke.getKeyStroke(79, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        newCharacterMenuItem.setAccelerator(KeyStroke.getKeyStroke(78, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(81, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        printCharacterMenuItem.setAccelerator(KeyStroke.getKeyStroke(80, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        newDiceRollerMenuItem.setAccelerator(KeyStroke.getKeyStroke(68, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        customDiceListMenuItem.setAccelerator(KeyStroke.getKeyStroke(77, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | 1));
        // The Tools items use the consecutive key codes 49 through 56 in this order: battle,
        // modifier, jump, grapple, familiar, spell planner, log (55, set below) and initiative
        // tracker (56, set further down).
        battleToolMenuItem.setAccelerator(KeyStroke.getKeyStroke(49, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        modifierToolMenuItem.setAccelerator(KeyStroke.getKeyStroke(50, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        jumpCalculatorMenuItem.setAccelerator(KeyStroke.getKeyStroke(51, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        grappleToolMenuItem.setAccelerator(KeyStroke.getKeyStroke(52, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        familiarToolMenuItem.setAccelerator(KeyStroke.getKeyStroke(53, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        spellPlannerMenuItem.setAccelerator(KeyStroke.getKeyStroke(54, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
	closeWindowMenuItem.setAccelerator(KeyStroke.getKeyStroke(87, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
	logMenuItem.setAccelerator(KeyStroke.getKeyStroke(55, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
	// Each listener ignores the event and only forwards to a method of this class or of mainFrame,
	// so a menu item's behaviour is changed in those methods, not here.
	logMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showLog();
            }
        });
	closeWindowMenuItem.addActionListener(new ActionListener()
	    {
		public final void actionPerformed(ActionEvent actionevent)
		{
		    hideWindow();
		}
	    });
        logMenuItem.setText("Log");
	
        spellPlannerMenuItem.setText("Spell Planner/Tracker");
        initiativeTrackerMenuItem.setText("Initiative Tracker");
        viewMenu.setText("View");
        vitalsMenuItem.setText("Vitals");
        weaponsMenuItem.setText("Weapons");
        spellsMenuItem.setText("Spells");
        skillsMenuItem.setText("Skills");
        psionicPowersMenuItem.setText("Psionic Powers");
        inventoryMenuItem.setText("Inventory");
        featsMenuItem.setText("Feats");
        abilitiesMenuItem.setText("Abilities");
	armorMenuItem.setText("Armor/Worn Items");
	
        // The View shortcuts use a fixed modifier mask instead of Toolkit's: 8 when MRJAdapter
        // reports a version of -1.0F, and 2 otherwise. The key codes are the same in both
        // branches.
        if (MRJAdapter.mrjVersion == -1.0F)
        {
            vitalsMenuItem.setAccelerator(KeyStroke.getKeyStroke(86, 8));
            weaponsMenuItem.setAccelerator(KeyStroke.getKeyStroke(87, 8));
            spellsMenuItem.setAccelerator(KeyStroke.getKeyStroke(83, 8));
            skillsMenuItem.setAccelerator(KeyStroke.getKeyStroke(75, 8));
            psionicPowersMenuItem.setAccelerator(KeyStroke.getKeyStroke(80, 8));
            inventoryMenuItem.setAccelerator(KeyStroke.getKeyStroke(73, 8));
            featsMenuItem.setAccelerator(KeyStroke.getKeyStroke(70, 8));
            abilitiesMenuItem.setAccelerator(KeyStroke.getKeyStroke(66, 8));
	    armorMenuItem.setAccelerator(KeyStroke.getKeyStroke(65,8));
        } else
        {
            vitalsMenuItem.setAccelerator(KeyStroke.getKeyStroke(86, 2));
            weaponsMenuItem.setAccelerator(KeyStroke.getKeyStroke(87, 2));
            spellsMenuItem.setAccelerator(KeyStroke.getKeyStroke(83, 2));
            skillsMenuItem.setAccelerator(KeyStroke.getKeyStroke(75, 2));
            psionicPowersMenuItem.setAccelerator(KeyStroke.getKeyStroke(80, 2));
            inventoryMenuItem.setAccelerator(KeyStroke.getKeyStroke(73, 2));
            featsMenuItem.setAccelerator(KeyStroke.getKeyStroke(70, 2));
            abilitiesMenuItem.setAccelerator(KeyStroke.getKeyStroke(66, 2));
	    armorMenuItem.setAccelerator(KeyStroke.getKeyStroke(65, 2));
        }
	spellPlannerMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showSpellPlanner();
            }
        });
        vitalsMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showVitals();
            }
        });
        weaponsMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showWeapons();
            }
        });
        spellsMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showSpells();
            }
        });
        skillsMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showSkills();
            }
        });
        psionicPowersMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showPsionicPowers();
            }
        });
        inventoryMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showInventory();
            }
        });
        featsMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showFeats();
            }
        });
        abilitiesMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showAbilities();
            }
        });
	armorMenuItem.addActionListener(new ActionListener()
	    {
		public final void actionPerformed(ActionEvent actionevent)
		{
		    showArmor();
		}
	    });
	// Initiative Tracker takes key code 56, the next value after the Log item's 55.
	initiativeTrackerMenuItem.setAccelerator(KeyStroke.getKeyStroke(56, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        initiativeTrackerMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showInitiativeTracker();
            }
        });
	
        // Exit gets its text only when mainFrame.isMacOs is false, and it is added to File only in
        // that case further down. On macOS the item keeps its quit listener but has no text and is
        // never placed in a menu.
        if (!mainFrame.isMacOs)
        {
            exitMenuItem.setText("Exit");
        }
        fileMenu.setText("File");
        exitMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.quit();
            }
        });
        helpMenu.setText("Help");
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.showCredits();
            }
        });
        openMenuItem.setToolTipText("");
        openMenuItem.setText("Open");
        openMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.openCharacter();
            }
        });
        diceMenu.setText("Dice");
        newDiceRollerMenuItem.setText("New Dice Roller");
        newDiceRollerMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.addDiceWindow();
            }
        });
	// The current character is read once, here; the enabled states derived from it are a snapshot
	// that later changes reach only through setCharacterMenusEnabled. A null result disables the
	// eleven items gated below, from Show Custom Dice List through Familiar/NPC/Summoned Tool.
	CharacterData character = mainFrame.getCurrentCharacter();
        customDiceListMenuItem.setEnabled(character != null);
        customDiceListMenuItem.setText("Show Custom Dice List");
        customDiceListMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.showDetailWindow();
            }
        });
        newCharacterMenuItem.setText("New Character");
        newCharacterMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.onGenerate();
            }
        });
        
        // Initial state only; the registration check near the end of this method overwrites it.
        saveActiveCharacterMenuItem.setEnabled(character != null);
        saveActiveCharacterMenuItem.setText("Save Active Character");
        saveActiveCharacterMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.saveSelectedCharacter();
            }
        });
        saveCharacterAsMenuItem.setEnabled(character != null);
        saveCharacterAsMenuItem.setText("Save Character As...");
        saveCharacterAsMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.saveCurrent();
            }
        });
        modifierToolMenuItem.setEnabled(character != null);
        modifierToolMenuItem.setText("Modifier Tool");
        modifierToolMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.showSpellList();
            }
        });
        registerMenu.setText("Register");
        registrationMenuItem.setText("Enter Registration Code");
        registrationMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.register();
            }
        });
        toolsMenu.setText("Tools");
        jumpCalculatorMenuItem.setText("Jump Calculator");
        jumpCalculatorMenuItem.setEnabled(character != null);
        jumpCalculatorMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.showRollWindow();
            }
        });
        printCharacterMenuItem.setEnabled(character != null);
        printCharacterMenuItem.setText("Print Character");
        printCharacterMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.printCharacter();
            }
        });
        battleToolMenuItem.setEnabled(character != null);
        battleToolMenuItem.setText("Battle Tool");
        battleToolMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.showStatsWindow();
            }
        });
        charactersMenu.setText("Characters");
        closeCharacterMenuItem.setEnabled(character != null);
        closeCharacterMenuItem.setText("Close Character");
        closeCharacterMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.closeCurrentCharacter();
            }
        });
	saveAllMenuItem.setEnabled(character != null);
        saveAllMenuItem.setText("Save All");
        saveAllMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                mainFrame.promptSaveAll();
            }
        });
        grappleToolMenuItem.setEnabled(character != null);
        grappleToolMenuItem.setText("Grapple Tool");
        grappleToolMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showGrappleTool();
            }
        });
        familiarToolMenuItem.setText("Familiar/NPC/Summoned Tool");
        familiarToolMenuItem.setEnabled(character != null);
        familiarToolMenuItem.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionevent)
            {
                showFamiliarTool();
            }
        });
	closeWindowMenuItem.setText("Close Window");
        // File order is New Character, Open, the three save items, Print, then Close Window and
        // Close Character, with a separator between each group; the separator and Exit are
        // appended only when mainFrame.isMacOs is false.
        fileMenu.add(newCharacterMenuItem);
	fileMenu.addSeparator();
        fileMenu.add(openMenuItem);
	fileMenu.addSeparator();
        fileMenu.add(saveActiveCharacterMenuItem);
        fileMenu.add(saveCharacterAsMenuItem);
        fileMenu.add(saveAllMenuItem);
	fileMenu.addSeparator();
        fileMenu.add(printCharacterMenuItem);
	fileMenu.addSeparator();
	fileMenu.add(closeWindowMenuItem);
	fileMenu.add(closeCharacterMenuItem);
	
        if (!mainFrame.isMacOs)
        {
	    
		fileMenu.addSeparator();

            fileMenu.add(exitMenuItem);
        }
        helpMenu.add(aboutMenuItem);
	
	// These calls run after the character-based setEnabled calls for the same two items and
	// overwrite them. Right after construction, both save items therefore depend only on
	// mainFrame.isRegistered(), whether or not a character is open.
	saveActiveCharacterMenuItem.setEnabled(mainFrame.isRegistered());
	saveCharacterAsMenuItem.setEnabled(mainFrame.isRegistered());
        
        diceMenu.add(newDiceRollerMenuItem);
        diceMenu.add(customDiceListMenuItem);
        
        // Tools order puts Log before Initiative Tracker, although their shortcut key codes run 55
        // then 56 in the opposite order of creation.
        toolsMenu.add(battleToolMenuItem);
        toolsMenu.add(modifierToolMenuItem);
        toolsMenu.add(jumpCalculatorMenuItem);
        toolsMenu.add(grappleToolMenuItem);
        toolsMenu.add(familiarToolMenuItem);
        toolsMenu.add(spellPlannerMenuItem);
	toolsMenu.add(logMenuItem);
        toolsMenu.add(initiativeTrackerMenuItem);
        
        // The bar shows File, Dice, Tools and View in this order. View is added to the bar before
        // its items; Swing allows items to be added to a menu at any time, so this order works.
        add(fileMenu);
        add(diceMenu);
        add(toolsMenu);
	add(viewMenu);
        viewMenu.add(vitalsMenuItem);
        viewMenu.add(weaponsMenuItem);
        viewMenu.add(spellsMenuItem);
        viewMenu.add(skillsMenuItem);
        viewMenu.add(psionicPowersMenuItem);
        viewMenu.add(inventoryMenuItem);
        viewMenu.add(featsMenuItem);
        viewMenu.add(abilitiesMenuItem);
	viewMenu.add(armorMenuItem);
        
    }

    /**
     * Same pattern as the tool methods: the notes frame is created on first use, kept in
     * mainFrame.charSheetWindow, repositioned and shown on every call.
     */
    final void showLog()
    {
        if (mainFrame.charSheetWindow == null)
            mainFrame.charSheetWindow = new NotesFrame(mainFrame);
        LayoutHelper.center(mainFrame.charSheetWindow);
        mainFrame.charSheetWindow.setVisible(true);
    }
    /**
     * Same three steps as showAbilities, selecting psiPanel.
     */
    final void showPsionicPowers()
    {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.psiPanel);
        mainFrame.requestFocus();
    }

    final void showSkills()
    {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.skillsPanel);
        mainFrame.requestFocus();
    }

    final void showSpells()
    {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.spellsPanel);
        mainFrame.requestFocus();
    }

    /**
     * Same three steps, selecting vitPanel; Vitals is the first entry in the View menu.
     */
    final void showVitals()
    {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.vitPanel);
        mainFrame.requestFocus();
    }

    final void showWeapons()
    {
        mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.weaponsPanel);
        mainFrame.requestFocus();
    }
    /**
     * Same three steps, selecting armorPanel; Armor/Worn Items is added last to the View menu.
     */
    final void showArmor(){
	mainFrame.setVisible(true);
        mainFrame.tabs.setSelectedComponent(mainFrame.armorPanel);
        mainFrame.requestFocus();
    }
}
