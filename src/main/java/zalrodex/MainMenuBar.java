/*
 * Builds the application's menu bar and turns each menu choice into a call on one shared
 * MainWindow. View items switch its tabs, tool items open windows created once and then kept in
 * MainWindow fields, and File items pass opening, saving, printing and closing to MainWindow
 * methods. The constructor creates the items, then buildMenus sets their shortcuts, labels,
 * listeners and enabled state and assembles the menus; mainWindow must already be set by then. The
 * layout depends on MRJAdapter.mrjVersion: on Mac OS, About, Preferences and Quit come from the
 * shared Application object and a Chat menu is added, while elsewhere the bar carries its own
 * Exit, Options and Help items. Recent files are loaded from preferences while the menus are built
 * and saved again each time openFile records one.
 */
package zalrodex;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import net.roydesign.app.AboutJMenuItem;
import net.roydesign.app.Application;
import net.roydesign.app.PreferencesJMenuItem;
import net.roydesign.app.QuitJMenuItem;
import net.roydesign.mac.MRJAdapter;

public final class MainMenuBar extends JMenuBar {
  /**
   * The items are package-visible fields; some are created by field initializers and the rest in
   * the constructor, and every one must exist before buildMenus runs, since it calls methods on
   * all of them.
   */
  JMenuItem         abilitiesItem;
  JMenuItem         featsItem;
  JMenuItem         inventoryItem;
  JMenu             charactersMenu;
  JMenu             chatMenu;
  JMenu             diceMenu = new JMenu();

  JMenuItem         newDiceRollerItem = new JMenuItem();
  JMenuItem         showCustomDiceItem = new JMenuItem();
  JMenuItem         modifierToolItem = new JMenuItem();
  JMenu             toolsMenu = new JMenu();
  JMenu             fileMenu = new JMenu();
  JMenuItem         exitItem = new JMenuItem();
  JMenu             helpMenu = new JMenu();
  JMenuItem         aboutItem = new JMenuItem();
  JMenuItem         battleToolItem;
  JMenuItem         saveCharacterAsItem;
  JMenuItem         chatBrowserItem;
  JMenuItem         closeCharacterItem;
  JMenuItem         openItem = new JMenuItem();
  JMenuItem         grappleToolItem;
  JMenuItem         initiativeTrackerItem;
  JMenuItem         jumpCalculatorItem;
  JMenuItem         optionsItem;
  JMenuItem         printCharacterItem;
  JMenuItem         enterRegistrationItem;
  JMenuItem         saveAllItem;
  JMenuItem         saveActiveCharacterItem;
  JMenuItem         spellPlannerItem;
  JMenuItem         familiarToolItem;
  JMenuItem         newCharacterItem;
  JMenu             openRecentMenu;
  JMenu             registerMenu;
  JMenuItem         logItem;
  /**
   * The window every handler acts on; this class reads its tabs and panels directly and writes its
   * tool-window fields when it creates those windows.
   */
  MainWindow        mainWindow;
  JMenuItem         psionicPowersItem;
  JMenuItem         skillsItem;
  JMenuItem         spellsItem;
  /**
   * Holds the recent-file list; buildMenus loads it and renders it into openRecentMenu, and
   * openFile and onRecentFileSelected pass it the menu and listener when the list changes.
   */
  protected RecentFiles recentFiles = new RecentFiles();
  /**
   * One listener shared by every Open Recent entry; because it is a field initializer, it already
   * exists when the constructor body calls buildMenus, which hands it to rebuildMenu.
   */
  protected ActionListener recentFileListener = new ActionListener() {
    public final void actionPerformed(ActionEvent e) {
      MainMenuBar.this.onRecentFileSelected(e);
    }
  };
  JMenu             viewMenu;
  JMenuItem         vitalsItem;
  JMenuItem         weaponsItem;
  JMenuItem         armorItem;

  public MainMenuBar(MainWindow window) {
    jumpCalculatorItem = new JMenuItem();
    printCharacterItem = new JMenuItem();
    battleToolItem = new JMenuItem();
    charactersMenu = new JMenu();
    closeCharacterItem = new JMenuItem();
    saveAllItem = new JMenuItem();
    registerMenu = new JMenu();
    enterRegistrationItem = new JMenuItem();
    newCharacterItem = new JMenuItem();
    saveCharacterAsItem = new JMenuItem();
    saveActiveCharacterItem = new JMenuItem();
    grappleToolItem = new JMenuItem();
    initiativeTrackerItem = new JMenuItem();
    familiarToolItem = new JMenuItem();
    logItem = new JMenuItem();
    openRecentMenu = new JMenu();
    spellPlannerItem = new JMenuItem();
    viewMenu = new JMenu();
    vitalsItem = new JMenuItem();
    weaponsItem = new JMenuItem();
    spellsItem = new JMenuItem();
    skillsItem = new JMenuItem();
    psionicPowersItem = new JMenuItem();
    inventoryItem = new JMenuItem();
    featsItem = new JMenuItem();
    abilitiesItem = new JMenuItem();
    armorItem = new JMenuItem();
    optionsItem = new JMenuItem();
    chatMenu = new JMenu();
    chatBrowserItem = new JMenuItem();
    // Must be assigned before buildMenus, which calls mainWindow.isRegistered() to decide whether
    // the two save items are enabled.
    mainWindow = window;

    // Any exception while building is printed and swallowed, so construction still succeeds, but
    // the bar then lacks every menu that buildMenus would have added after the failing step.
    try {
      this.buildMenus();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    return;
  }

  /**
   * Records the file with addRecent, passing the Open Recent menu and its listener as rebuildMenu
   * receives them, then writes the list to preferences at once, so the entry is saved even if the
   * program does not quit through the menu.
   */
  public final void openFile(File file) {
    this.recentFiles.addRecent(file, this.openRecentMenu, this.recentFileListener);
    this.recentFiles.saveToPrefs();
  }

  /**
   * Selects the abilities tab of the main window and then requests keyboard focus for that window;
   * each other show method takes the same two steps with its own panel.
   */
  final void showAbilities() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.abilitiesPanel);
    this.mainWindow.requestFocus();
  }

  final void showFeats() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.featsPanel);
    this.mainWindow.requestFocus();
  }

  final void showInventory() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.inventoryPanel);
    this.mainWindow.requestFocus();
  }

  /**
   * The first call builds a ChatWindow and stores it in mainWindow.registerItem; later calls show
   * the stored window. If construction throws, the field stays null and the next call tries again.
   */
  final void openChat() {
    if (mainWindow.registerItem == null) {
      try {
        mainWindow.registerItem = new ChatWindow(mainWindow);
      } catch (Exception e) {
        return;
      }
    } else {
      mainWindow.registerItem.show();
    }
  }

  /**
   * Builds the GrappleToolFrame only on the first call and keeps it in mainWindow.toolWindow;
   * every call then passes it to LayoutHelper.center before making it visible.
   */
  final void openGrappleTool() {
    if (mainWindow.toolWindow == null) {
      mainWindow.toolWindow = new GrappleToolFrame(mainWindow);
    }
    LayoutHelper.center(mainWindow.toolWindow);
    mainWindow.toolWindow.setVisible(true);
  }

  /**
   * Same single-instance pattern for the InitiativeFrame in auxPanel, reached from the Initiative
   * Tracker item.
   */
  final void openBattleTool() {
    if (this.mainWindow.auxPanel == null) {
      this.mainWindow.auxPanel = new InitiativeFrame(this.mainWindow);
    }
    LayoutHelper.center(this.mainWindow.auxPanel);
    this.mainWindow.auxPanel.setVisible(true);
  }

  /**
   * Same create-once pattern for the NotesFrame kept in mainWindow.charSheetWindow, which the Log
   * item opens.
   */
  final void openLog() {
    if (mainWindow.charSheetWindow == null) {
      mainWindow.charSheetWindow = new NotesFrame(mainWindow);
    }
    LayoutHelper.center(mainWindow.charSheetWindow);
    mainWindow.charSheetWindow.setVisible(true);
  }

  /**
   * Expects getCurrentCharacter to return a character. When all four of its spell lists are empty,
   * a message is shown and nothing opens; otherwise the single SpellSlotsFrame in bookWindow is
   * created if needed and shown, without the LayoutHelper.center step the other tools use.
   */
  final void openSpellPlanner() {
    CharacterData character = this.mainWindow.getCurrentCharacter();

    // Every list must be empty to refuse; for example, a character with two entries in spells3
    // only fails the third test, so the planner opens.
    if (character.spells1.size() <= 0 && character.spells2.size() <= 0 && character.spells3.size() <= 0 && character.spells4.size() <= 0) {
      JOptionPane.showMessageDialog(null,
          "Please add spells for at least one class before trying to use the Spell Planner.");
      return;
    }
    if (this.mainWindow.bookWindow == null) {
      this.mainWindow.bookWindow = new SpellSlotsFrame(this.mainWindow);
    }
    this.mainWindow.bookWindow.setVisible(true);
  }

  /**
   * Same create-once pattern for the CreatureEditor kept in mainWindow.initiativeWindow, which the
   * Familiar/NPC/Summoned item opens.
   */
  final void openFamiliarTool() {
    if (mainWindow.initiativeWindow == null) {
      mainWindow.initiativeWindow = new CreatureEditor(mainWindow);
    }
    LayoutHelper.center(mainWindow.initiativeWindow);
    mainWindow.initiativeWindow.setVisible(true);
  }

  private void buildMenus() throws Exception {
    // getMenuShortcutKeyMask is Ctrl on most platforms and Command on Mac OS, so these File and
    // Tools shortcuts follow the host's convention.
    saveActiveCharacterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    // Adding Shift to the Save key gives Save As, for example Ctrl+Shift+S next to Ctrl+S.
    saveCharacterAsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.SHIFT_MASK|Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    printCharacterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    newCharacterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    newDiceRollerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

    this.showCustomDiceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK));
    // The tools take digits with the shortcut key: Battle 1, Modifier 2, Jump 3, Grapple 4,
    // Familiar 5, Spell Planner 6, then Log 7 and Initiative Tracker 8, which are set further
    // down.
    battleToolItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    modifierToolItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

    jumpCalculatorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    grappleToolItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

    familiarToolItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_5,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

    spellPlannerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_6, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    closeCharacterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    // mrjVersion is -1 when not running under the Mac OS runtime
    if(MRJAdapter.mrjVersion == -1.0F) {
      // Off Mac OS the shortcut mask is Ctrl, so Ctrl+S, Ctrl+W and Ctrl+P would clash with Save,
      // Close and Print; the View items use Alt there instead.
      vitalsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.ALT_MASK));
      weaponsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.ALT_MASK));
      spellsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK));
      skillsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.ALT_MASK));
      psionicPowersItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.ALT_MASK));
      inventoryItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK));
      featsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.ALT_MASK));
      abilitiesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK));
      armorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.ALT_MASK));
    }
    else {
      // On Mac OS the File shortcuts use Command, which leaves Ctrl free for the same View
      // letters.
      vitalsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
      weaponsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
      spellsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
      skillsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK));
      psionicPowersItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
      inventoryItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK));
      featsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
      abilitiesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK));
      armorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
    }
    // Each View item only switches the main window to its tab through the matching show method.
    vitalsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showVitals();
      }
    });
    weaponsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showWeapons();
      }
    });
    spellsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showSpells();
      }
    });
    skillsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showSkills();
      }
    });
    psionicPowersItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showPsionicPowers();
      }
    });
    inventoryItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showInventory();
      }
    });
    featsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showFeats();
      }
    });
    abilitiesItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showAbilities();
      }
    });
    armorItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.showArmor();
      }
    });
    spellPlannerItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.openSpellPlanner();
      }
    });
    logItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_7, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    logItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.openLog();
      }
    });
    initiativeTrackerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_8, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    initiativeTrackerItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.openBattleTool();
      }
    });
    // Off Mac OS the bar provides its own Exit and About items, wired to quit and showCredits, and
    // gives the Help menu and About item their labels.
    if (MRJAdapter.mrjVersion == -1.0F) {
      exitItem.setText("Exit");
      exitItem.addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          MainMenuBar.this.mainWindow.quit();
        }
      });
      aboutItem.addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          MainMenuBar.this.mainWindow.showCredits();
        }
      });
      helpMenu.setText("Help");
      aboutItem.setText("About");
    }
    else {
      // On Mac OS the About, Preferences and Quit items come from the shared Application instance
      // instead of being built here, and none of them is added to this bar's menus.
      Application application = Application.getInstance();
      AboutJMenuItem about = application.getAboutJMenuItem();
      about.addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          MainMenuBar.this.mainWindow.showCredits();
        }
      });
      PreferencesJMenuItem prefs = application.getPreferencesJMenuItem();
      prefs.addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          MainMenuBar.showPreferences();
        }
      });
      QuitJMenuItem quit = application.getQuitJMenuItem();
      quit.addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          MainMenuBar.this.mainWindow.quit();
          MainMenuBar.this.recentFiles.saveToPrefs();
        }
      });
    }
    fileMenu.setText("File");
    openItem.setToolTipText("");
    openItem.setText("Open");
    openItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        MainMenuBar.this.mainWindow.openCharacter();
      }
    });
    diceMenu.setText("Dice");
    newDiceRollerItem.setText("New Dice Roller");
    newDiceRollerItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        MainMenuBar.this.mainWindow.addDiceWindow();
      }
    });

    // This item, the save, print and close items and every tool item start disabled here; only the
    // two save items are set again later in this method.
    this.showCustomDiceItem.setEnabled(false);
    this.showCustomDiceItem.setText("Show Custom Dice List");
    this.showCustomDiceItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.showDetailWindow();
      }
    });
    newCharacterItem.setText("New Character");
    newCharacterItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.onGenerate();
      }
    });
    // This false is replaced near the end of buildMenus by the result of isRegistered(), so it
    // lasts only if an exception stops the build before that point.
    saveActiveCharacterItem.setEnabled(false);
    saveActiveCharacterItem.setText("Save Active Character");
    saveActiveCharacterItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        MainMenuBar.this.mainWindow.saveSelectedCharacter();
      }
    });
    saveCharacterAsItem.setEnabled(false);
    saveCharacterAsItem.setText("Save Character As...");
    saveCharacterAsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.saveCurrent();
      }
    });
    // Each handler calls a fixed mainWindow method that differs from its item label: Modifier Tool
    // calls showSpellList, Jump Calculator calls showRollWindow and Battle Tool calls
    // showStatsWindow.
    modifierToolItem.setEnabled(false);
    modifierToolItem.setText("Modifier Tool");
    modifierToolItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.showSpellList();
      }
    });
    registerMenu.setText("Register");
    enterRegistrationItem.setText("Enter Registration Code");
    enterRegistrationItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.register();
      }
    });

    Object tempUMRIcon = UIManager.get("RadioButtonMenuItem.checkIcon");

    UIManager.put("RadioButtonMenuItem.checkIcon", UIManager.get("CheckBoxMenuItem.checkIcon"));
    UIManager.put("RadioButtonMenuItem.checkIcon", tempUMRIcon);
    toolsMenu.setText("Tools");
    jumpCalculatorItem.setText("Jump Calculator");
    jumpCalculatorItem.setEnabled(false);
    jumpCalculatorItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.showRollWindow();
      }
    });
    printCharacterItem.setEnabled(false);
    printCharacterItem.setText("Print Character");
    printCharacterItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.printCharacter();
      }
    });
    battleToolItem.setEnabled(false);
    battleToolItem.setText("Battle Tool");
    battleToolItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.showStatsWindow();
      }
    });
    charactersMenu.setText("Characters");
    closeCharacterItem.setEnabled(false);
    closeCharacterItem.setText("Close Character");
    closeCharacterItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.closeCurrentCharacter();
      }
    });
    saveAllItem.setEnabled(false);
    saveAllItem.setText("Save All");
    saveAllItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.mainWindow.promptSaveAll();
      }
    });
    grappleToolItem.setEnabled(false);
    grappleToolItem.setText("Grapple Tool");
    grappleToolItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.openGrappleTool();
      }
    });
    familiarToolItem.setText("Familiar/NPC/Summoned Tool");
    familiarToolItem.setEnabled(false);
    familiarToolItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.openFamiliarTool();
      }
    });
    logItem.setEnabled(false);
    logItem.setText("Log");
    openRecentMenu.setText("Open Recent");
    // Loads the saved list first and then fills Open Recent from it, with every entry sharing
    // recentFileListener.
    this.recentFiles.loadFromPrefs();
    this.recentFiles.rebuildMenu(this.openRecentMenu, this.recentFileListener);
    spellPlannerItem.setEnabled(false);
    initiativeTrackerItem.setEnabled(false);
    spellPlannerItem.setText("Spell Planner/Tracker");
    initiativeTrackerItem.setText("Initiative Tracker");
    viewMenu.setText("View");
    vitalsItem.setText("Vitals");
    weaponsItem.setText("Weapons");
    spellsItem.setText("Spells");
    skillsItem.setText("Skills");
    psionicPowersItem.setText("Psionic Powers");
    inventoryItem.setText("Inventory");
    featsItem.setText("Feats");
    abilitiesItem.setText("Abilities");
    armorItem.setText("Armor/Worn Items");
    optionsItem.setText("Options");
    optionsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.openOptions();
      }
    });
    chatMenu.setText("Chat");
    chatBrowserItem.setText("Chat Browser");
    chatBrowserItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent s) {
        MainMenuBar.this.openChat();
      }
    });
    // File menu groups, split by separators: New; Open and Open Recent; the three save items;
    // Print; Close; and Exit, which is added only off Mac OS.
    fileMenu.add(newCharacterItem);
    fileMenu.addSeparator();
    fileMenu.add(openItem);
    fileMenu.add(openRecentMenu);
    fileMenu.addSeparator();
    fileMenu.add(saveActiveCharacterItem);
    fileMenu.add(saveCharacterAsItem);
    fileMenu.add(saveAllItem);
    fileMenu.addSeparator();
    fileMenu.add(printCharacterItem);
    fileMenu.addSeparator();
    fileMenu.add(closeCharacterItem);
    if(MRJAdapter.mrjVersion == -1.0F) {
      fileMenu.addSeparator();
      fileMenu.add(exitItem);
      helpMenu.add(aboutItem);
    }
    // Both save items end up enabled exactly when the main window reports a registration,
    // replacing the false set earlier.
    saveActiveCharacterItem.setEnabled(this.mainWindow.isRegistered());
    saveCharacterAsItem.setEnabled(this.mainWindow.isRegistered());
    diceMenu.add(newDiceRollerItem);
    diceMenu.add(this.showCustomDiceItem);
    registerMenu.add(enterRegistrationItem);
    toolsMenu.add(battleToolItem);
    toolsMenu.add(modifierToolItem);
    toolsMenu.add(jumpCalculatorItem);
    toolsMenu.add(grappleToolItem);
    toolsMenu.add(familiarToolItem);
    toolsMenu.add(spellPlannerItem);
    toolsMenu.add(logItem);
    toolsMenu.add(initiativeTrackerItem);
    // Options goes into Tools only off Mac OS; on Mac OS the Preferences item from Application
    // opens the same dialog.
    if(MRJAdapter.mrjVersion == -1.0F) {
      toolsMenu.addSeparator();
      toolsMenu.add(optionsItem);
    }
    // Top-level order is File, Dice, Tools, Characters and View, then Chat on Mac OS or Help
    // elsewhere; Characters receives no items in this method.
    this.add(fileMenu);
    this.add(diceMenu);
    this.add(toolsMenu);
    this.add(charactersMenu);
    this.add(viewMenu);
    if(MRJAdapter.mrjVersion != -1.0F) {
      this.add(this.chatMenu);
    }
    viewMenu.add(vitalsItem);
    viewMenu.add(weaponsItem);
    viewMenu.add(spellsItem);
    viewMenu.add(skillsItem);
    viewMenu.add(psionicPowersItem);
    viewMenu.add(inventoryItem);
    viewMenu.add(featsItem);
    viewMenu.add(abilitiesItem);
    viewMenu.add(armorItem);
    // chatBrowserItem is always placed in chatMenu, but chatMenu is put on the bar only on Mac OS.
    this.chatMenu.add(this.chatBrowserItem);
    if(MRJAdapter.mrjVersion == -1.0F) {
      this.add(helpMenu);
    }
    return;
  }

  /**
   * Opens the same preferences dialog that the Mac OS Preferences item opens.
   */
  final void openOptions() {
    showPreferences();
  }

  /**
   * Only Open Recent entries carry recentFileListener, so the source is a JMenuItem whose action
   * command names the entry. openRecent returns the File to open, or null, in which case nothing
   * is opened.
   */
  protected final void onRecentFileSelected(ActionEvent e) {
    JMenuItem item = (JMenuItem)e.getSource();
    File file;

    if ((file = this.recentFiles.openRecent(item.getActionCommand(), this.openRecentMenu, this.recentFileListener)) != null) {
      this.mainWindow.openFile(file);
    }
  }

  final void showArmor() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.armorPanel);
    this.mainWindow.requestFocus();
  }

  /**
   * Creates and shows a new PreferencesDialog on every call; no reference to an earlier dialog is
   * kept.
   */
  static void showPreferences() {
    PreferencesDialog preferencesDialog = new PreferencesDialog();
    preferencesDialog.setVisible(true);
  }

  final void showSkills() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.skillsPanel);
    this.mainWindow.requestFocus();
  }

  final void showSpells() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.spellsPanel);
    this.mainWindow.requestFocus();
  }

  final void showVitals() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.vitPanel);
    this.mainWindow.requestFocus();
  }

  final void showWeapons() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.weaponsPanel);
    this.mainWindow.requestFocus();
  }

  final void showPsionicPowers() {
    this.mainWindow.tabs.setSelectedComponent(this.mainWindow.psiPanel);
    this.mainWindow.requestFocus();
  }
}
