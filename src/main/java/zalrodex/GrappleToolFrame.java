/*
 * Runs a two-stage grapple calculator for the main window's current character: a touch attack
 * total and an opposed grapple check total, each a d20 roll plus bonuses, beside a reference list
 * of grappling actions. In auto mode, with autoBonusBox checked, the bonus fields are filled from
 * character stats and locked; otherwise the user types them, and keyReleased stores each value on
 * the character and copies it into its twin field in the other stage. The last rolls are kept in
 * character.attackRoll and character.opposedRoll, so refreshValues can redraw totals that include
 * them and clearResults can reset them. The methods that touch data ask owner for the character on
 * every call, so owner must be set before buildLayout runs.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

import net.roydesign.mac.MRJAdapter;

/**
 * Grapple tool window: rolls the touch attack and the opposed grapple check,
 * and shows a reference of the actions possible while grappling.
 */

public final class GrappleToolFrame extends BaseFrame implements
		KeyListener {
	/**
	 * Source of the character; no reference to it is cached, so each method acts on whichever
	 * character owner returns at call time.
	 */
	MainWindow owner;
	/**
	 * Parallel with actionDescriptions: entry i of one belongs to entry i of the other, and the
	 * chooser's selected index picks from both, so the two arrays must keep the same length and
	 * order.
	 */
	String [] actionNames;
	String [] actionDescriptions;

	/**
	 * Checked means auto mode: the bonuses come from the character and the five main input fields
	 * are locked. Its state is kept on the character through setStandard and isStandard.
	 */
	PlatformCheckBox autoBonusBox = new PlatformCheckBox();

	/**
	 * Despite its name, in auto mode this field and opposedRollField hold the combined attack
	 * bonus rather than a die roll; the d20 result is shown only in the subtotal fields.
	 */
	NumericTextField attackRollField = new NumericTextField();
	NumericTextField attackBonusField = new NumericTextField();
	/**
	 * Display-only results: the subtotal shows the stored d20 roll and the grand total shows that
	 * roll plus every bonus of its row.
	 */
	CounterField attackSubtotalField = new CounterField();
	CounterField attackGrandTotalField = new CounterField();

	HeaderLabel opposedTotalEquals = new HeaderLabel();
	HeaderLabel opposedStrPlus = new HeaderLabel();
	HeaderLabel opposedBonusPlus = new HeaderLabel();
	HeaderLabel attackStrPlus = new HeaderLabel();
	PlatformLabel opposedBonusLabel = new PlatformLabel();
	HeaderLabel opposedAttackPlus = new HeaderLabel();
	HeaderLabel stage2Label = new HeaderLabel();
	HeaderLabel stage1Label = new HeaderLabel();
	HeaderLabel attackBonusPlus = new HeaderLabel();
	HeaderLabel attackTotalEquals = new HeaderLabel();
	HeaderLabel opposedMiscPlus = new HeaderLabel();
	HeaderLabel attackMiscPlus = new HeaderLabel();

	StyledButton attackRollButton = new StyledButton();

	StyledButton opposedRollButton = new StyledButton();
	/**
	 * The opposed row repeats the attack row's values and adds opposedSizeField, which carries the
	 * grapple size modifier that only the second stage uses.
	 */
	NumericTextField opposedRollField = new NumericTextField();
	NumericTextField opposedBonusField = new NumericTextField();
	NumericTextField opposedSizeField = new NumericTextField();
	CounterField opposedSubtotalField = new CounterField();
	CounterField opposedGrandTotalField = new CounterField();

	StyledComboBox actionChooser = new StyledComboBox();

	PlatformLabel sizeLabel = new PlatformLabel();
	PlatformLabel sizeRollLabel = new PlatformLabel();
	PlatformLabel sizeTotalLabel = new PlatformLabel();

	PlatformLabel grappleStrLabel = new PlatformLabel();
	PlatformLabel grappleBonusLabel = new PlatformLabel();

	PlatformLabel baseAttackLabel = new PlatformLabel();
	PlatformLabel attackLabel = new PlatformLabel();
	PlatformLabel bonusHeader = new PlatformLabel();
	PlatformLabel strHeader = new PlatformLabel();
	PlatformLabel attackHeader = new PlatformLabel();

	PlatformLabel rollHeader = new PlatformLabel();
	PlatformLabel totalHeader = new PlatformLabel();

	HeaderLabel actionsHeader = new HeaderLabel();

	/**
	 * Read-only text area showing the reference entry for the chosen action; it sits in
	 * descriptionScroll's viewport so long entries scroll.
	 */
	FormattedTextArea descriptionPane = new FormattedTextArea();
	ScrollPanel descriptionScroll = new ScrollPanel();

	PlatformLabel bonusSizeLabel = new PlatformLabel();
	PlatformLabel attackSizeLabel = new PlatformLabel();
	PlatformLabel attackBonusLabel = new PlatformLabel();

	/**
	 * Both misc fields are bound to the same character value, critRange, and kept equal by
	 * keyReleased; setInputsEditable never locks them, so they stay editable in auto mode too.
	 */
	SignedNumericTextField miscAttackField = new SignedNumericTextField();
	SignedNumericTextField miscOpposedField = new SignedNumericTextField();
	PlatformLabel miscAttackLabel = new PlatformLabel();
	PlatformLabel opposedMiscLabel = new PlatformLabel();
	
	/**
	 * construct with the main window, which supplies the current character.
	 */
	public GrappleToolFrame(MainWindow owner) throws HeadlessException {
		super();

		// Filled before buildLayout because buildLayout adds these names to the chooser and then
		// shows the description for its selection.
		actionNames = new String[] { "Activate a Magic Item", "Attack Your Opponent", "Cast a Spell", "Damage Your Opponent",
				"Draw a Light Weapon", "Escape from Grapple", "Move", "Retrieve a Spell Component", "Pin Your Opponent",
				"Break Another's Pin", "Use Opponent's Weapon" };
		// Some entries put a '\r' between the main rule text and a following exception or note.
		actionDescriptions = new String[] { "You can activate a magic item, as long as the item doesn't require a spell completion trigger. You don't need to make a grapple check to activate the item.",
				"You can make an attack with an unarmed strike, natural weapon, or light weapon against another character you are grappling. You take a -4 penalty on such attacks. You can't attack with two weapons while grappling, even if both are light weapons.",
				"You can attempt to cast a spell while grappling or even while pinned , provided its casting time is no more than 1 standard action, it has no somatic component, and you have in hand any material components or focuses you might need. Any spell that requires precise and careful action is impossible to cast while grappling or being pinned. If the spell is one that you can cast while grappling, you must make a Concentration check (DC 20 + spell level) or lose the spell. You don't have to make a successful grapple check to cast the spell.",
				"While grappling, you can deal damage to your opponent equivalent to an unarmed strike. Make an opposed grapple check in place of an attack. If you win, you deal nonlethal damage as normal for your unarmed strike (1d3 points for Medium attackers or 1d2 points for Small attackers, plus Strength modifiers). If you want to deal lethal damage, you take a -4 penalty on your grapple check.\rException: Monks deal more damage on an unarmed strike than other characters, and the damage is lethal. However, they can choose to deal their damage as nonlethal damage when grappling without taking the usual -4 penalty for changing lethal damage to nonlethal damage.",
				"You can draw a light weapon as a move action with a successful grapple check.",
				"You can escape a grapple by winning an opposed grapple check in place of making an attack. You can make an Escape Artist check in place of your grapple check if you so desire, but this requires a standard action. If more than one opponent is grappling you, your grapple check result has to beat all their individual check results to escape. (Opponents don't have to try to hold you if they don't want to.) If you escape, you finish the action by moving into any space adjacent to your opponent(s).",
				"You can move half your speed (bringing all others engaged in the grapple with you) by winning an opposed grapple check. This requires a standard action, and you must beat all the other individual check results to move the grapple.\rNote: You get a +4 bonus on your grapple check to move a pinned opponent, but only if no one else is involved in the grapple.",
				"You can produce a spell component from your pouch while grappling by using a full-round action. Doing so does not require a successful grapple check.",
				"You can hold your opponent immobile for 1 round by winning an opposed grapple check (made in place of an attack). Once you have an opponent pinned, you have a few options available to you.",
				"If you are grappling an opponent who has another character pinned, you can make an opposed grapple check in place of an attack. If you win, you break the hold that the opponent has over the other character. The character is still grappling, but is no longer pinned.",
				"If your opponent is holding a light weapon, you can use it to attack him. Make an opposed grapple check (in place of an attack). If you win, make an attack roll with the weapon with a -4 penalty (doing this doesn't require another action)." };

		// do this here, so that most of our initialization code can just
		// reference 'owner' directly.
		this.owner = owner;
		// Any failure while building is printed and swallowed, so the constructor still returns a
		// window that may be only partly laid out.
		try {
			buildLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only the reference text depends on the chosen action, so no totals are recomputed here.
	 */
	final void onActionSelected() {
		updateDescription();
	}

	private void setInputsEditable(boolean editable) {
		/*
		 * callers pass the auto bonus box inverted: when the box is checked,
		 * the fields are filled in automatically and locked.
		 */
		attackRollField.setEditable(editable);
		attackBonusField.setEditable(editable);
		opposedRollField.setEditable(editable);
		opposedBonusField.setEditable(editable);
		opposedSizeField.setEditable(editable);

		// Locked fields get a light gray background and editable ones white, so the current mode
		// can be seen at a glance; only these five fields change.
		attackRollField.setBackground(editable ? Color.WHITE : new Color(220, 220, 220));
		attackBonusField.setBackground(editable ? Color.WHITE : new Color(220, 220, 220));
		opposedRollField.setBackground(editable ? Color.WHITE : new Color(220, 220, 220));
		opposedBonusField.setBackground(editable ? Color.WHITE : new Color(220, 220, 220));
		opposedSizeField.setBackground(editable ? Color.WHITE : new Color(220, 220, 220));
	}

	/** applies the state of the auto bonus box and stores it on the character */
	final void toggleAutoBonus() {
		CharacterData character = owner.getCurrentCharacter();
		// Order matters: refreshValues first refills the fields for the new mode, then
		// clearResults zeroes both stored rolls and blanks the four result fields, so a toggle
		// never leaves a total computed under the old mode on screen.
		setInputsEditable(!autoBonusBox.isSelected());
		refreshValues();
		clearResults();
		// Read back through isStandard when the window is built.
		character.setStandard(autoBonusBox.isSelected());
	}

	/**
	 * Resets both stages together: the stored rolls become 0, so later refreshValues totals
	 * contain bonuses only, and every displayed result is blanked.
	 */
	private void clearResults() {
		CharacterData character = owner.getCurrentCharacter();
		character.attackRoll = 0;
		character.opposedRoll = 0;
		attackSubtotalField.setText("");
		opposedSubtotalField.setText("");
		attackGrandTotalField.setText("");
		opposedGrandTotalField.setText("");
	}

	/**
	 * Maps a size name, ignoring case, to a grapple size modifier that rises in steps of 4 from
	 * -16 for Fine to 16 for Colossal, with Medium at 0. Any name not in the table also gives 0:
	 * "large" gives 4, "Big" gives 0. A null size throws NullPointerException at the first
	 * equalsIgnoreCase call.
	 */
	public static int sizeModifier(String size) {
		if (size.equalsIgnoreCase("Fine"))
			return -16;
		if (size.equalsIgnoreCase("Diminutive"))
			return -12;
		if (size.equalsIgnoreCase("Tiny"))
			return -8;
		if (size.equalsIgnoreCase("Small"))
			return -4;
		if (size.equalsIgnoreCase("Medium"))
			return 0;
		if (size.equalsIgnoreCase("Large"))
			return 4;
		if (size.equalsIgnoreCase("Huge"))
			return 8;
		if (size.equalsIgnoreCase("Gargantuan"))
			return 12;
		if (size.equalsIgnoreCase("Colossal"))
			return 16;

		return 0;
	}

	/** component initialization */
	private void buildLayout() throws Exception {
		// under MRJ the window gets its own menu bar
		if (MRJAdapter.mrjVersion != -1) {
			// The bar is also added to owner.attachedPanels, so the main window keeps a reference
			// to it.
			MainMenuBar2 bar = new MainMenuBar2(this.owner, this);
			this.setJMenuBar(bar);
			this.owner.attachedPanels.addElement(bar);
		}

		// Every input field, the two misc fields included, reports key releases to keyReleased,
		// which is how typed values reach the character.
		attackRollField.addKeyListener(this);
		attackBonusField.addKeyListener(this);
		opposedRollField.addKeyListener(this);
		opposedBonusField.addKeyListener(this);
		opposedSizeField.addKeyListener(this);
		miscAttackField.addKeyListener(this);
		miscOpposedField.addKeyListener(this);

		// The window has a fixed 358x395 size and cannot be resized because every component below
		// is placed with absolute bounds under a null layout.
		this.setResizable(false);
		this.setSize(new Dimension(358, 395));
		this.setTitle("Grapple Tool");
		this.addComponentListener(new ComponentVisibilityAdapter(this));
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());

		attackRollButton.setBounds(new Rectangle(40, 64, 50, 18));
		attackRollButton.setText("Roll");
		attackRollButton.addActionListener(new AttackRollButtonListener(this));
		getContentPane().setLayout(null);
		attackRollField.setText("");
		attackRollField.setBounds(new Rectangle(104, 62, 29, 22));
		attackBonusField.setText("");
		attackBonusField.setBounds(new Rectangle(149, 62, 29, 22));
		attackSubtotalField.setText("");
		attackSubtotalField.setBounds(new Rectangle(242, 62, 29, 22));
		attackGrandTotalField.setText("");
		attackGrandTotalField.setBounds(new Rectangle(287, 62, 29, 22));
		stage2Label.setText("Stage 2: Opposed Grapple Check");
		stage2Label.setBounds(new Rectangle(9, 126, 237, 17));
		stage1Label.setBounds(new Rectangle(9, 43, 352, 17));
		stage1Label
				.setText("Stage 1: Touch Attack (if you are initiating the grapple)");
		opposedRollButton.setBounds(new Rectangle(15, 147, 50, 18));
		opposedRollButton.setText("Roll");
		opposedRollButton.addActionListener(new OpposedRollButtonListener(this));
		opposedRollField.setText("");
		opposedRollField.setBounds(new Rectangle(76, 145, 29, 22));
		opposedBonusField.setText("");
		opposedBonusField.setBounds(new Rectangle(121, 145, 29, 22));
		opposedSizeField.setText("");
		opposedSizeField.setBounds(new Rectangle(167, 145, 29, 22));
		opposedSubtotalField.setText("");
		opposedSubtotalField.setBounds(new Rectangle(262, 145, 29, 22));
		opposedGrandTotalField.setText("");
		opposedGrandTotalField.setBounds(new Rectangle(309, 145, 29, 22));

		// Items are added in actionNames order, so the chooser's index lines up with
		// actionDescriptions when updateDescription looks it up.
		for (int i = 0; i < actionNames.length; i++) 
			actionChooser.addItem(actionNames[i]);
		
		actionChooser.setBounds(new Rectangle(16, 223, 325, 22));
		actionChooser.addActionListener(new ActionChooserListener(this));
		descriptionScroll.setBounds(new Rectangle(8, 249, 340, 110));
		actionsHeader.setText("Actions while grappling: (reference)");
		actionsHeader.setBounds(new Rectangle(9, 203, 238, 18));
		attackHeader.setBounds(new Rectangle(100, 84, 37, 14));
		attackHeader.setText("Attack");
		attackHeader.setToolTipText("");
		attackHeader.setHorizontalAlignment(SwingConstants.CENTER);
		strHeader.setBounds(new Rectangle(146, 84, 37, 14));
		strHeader.setText("Str");
		strHeader.setHorizontalAlignment(SwingConstants.CENTER);
		bonusHeader.setBounds(new Rectangle(146, 95, 37, 14));
		bonusHeader.setText("Bonus");
		bonusHeader.setHorizontalAlignment(SwingConstants.CENTER);
		rollHeader.setBounds(new Rectangle(239, 84, 37, 14));
		rollHeader.setText("Roll");
		rollHeader.setHorizontalAlignment(SwingConstants.CENTER);
		totalHeader.setBounds(new Rectangle(284, 84, 37, 14));
		totalHeader.setText("Total");
		totalHeader.setHorizontalAlignment(SwingConstants.CENTER);
		sizeLabel.setBounds(new Rectangle(163, 168, 37, 14));
		sizeLabel.setText("Size");
		sizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sizeRollLabel.setBounds(new Rectangle(258, 168, 37, 14));
		sizeRollLabel.setText("Roll");
		sizeRollLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sizeTotalLabel.setBounds(new Rectangle(305, 168, 37, 14));
		sizeTotalLabel.setText("Total");
		sizeTotalLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackStrPlus.setBounds(new Rectangle(132, 66, 19, 14));
		this.attackStrPlus.setText("+");
		this.attackStrPlus.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackBonusPlus.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackBonusPlus.setText("+");
		this.attackBonusPlus.setBounds(new Rectangle(224, 66, 19, 14));
		this.attackTotalEquals.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackTotalEquals.setText("=");
		this.attackTotalEquals.setBounds(new Rectangle(269, 66, 19, 14));
		this.opposedAttackPlus.setHorizontalAlignment(SwingConstants.CENTER);
		this.opposedAttackPlus.setText("+");
		this.opposedAttackPlus.setBounds(new Rectangle(104, 149, 19, 14));
		this.opposedStrPlus.setHorizontalAlignment(SwingConstants.CENTER);
		this.opposedStrPlus.setText("+");
		this.opposedStrPlus.setBounds(new Rectangle(149, 149, 19, 14));
		this.opposedBonusPlus.setHorizontalAlignment(SwingConstants.CENTER);
		this.opposedBonusPlus.setText("+");
		this.opposedBonusPlus.setBounds(new Rectangle(244, 149, 19, 14));
		this.opposedTotalEquals.setHorizontalAlignment(SwingConstants.CENTER);
		this.opposedTotalEquals.setText("=");
		this.opposedTotalEquals.setBounds(new Rectangle(291, 149, 19, 14));
		this.baseAttackLabel.setBounds(new Rectangle(112, 96, 37, 14));
		this.baseAttackLabel.setText("Base");
		this.baseAttackLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackLabel.setToolTipText("");
		this.attackLabel.setText("Attack");
		this.attackLabel.setBounds(new Rectangle(112, 107, 37, 14));
		this.bonusSizeLabel.setBounds(new Rectangle(72, 179, 37, 14));
		this.bonusSizeLabel.setText("Bonus");
		this.bonusSizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackSizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackSizeLabel.setToolTipText("");
		this.attackSizeLabel.setText("Attack");
		this.attackSizeLabel.setBounds(new Rectangle(72, 168, 37, 14));
		grappleStrLabel.setHorizontalAlignment(SwingConstants.CENTER);
		grappleStrLabel.setText("Str");
		grappleStrLabel.setBounds(new Rectangle(117, 168, 37, 14));
		grappleBonusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		grappleBonusLabel.setText("Bonus");
		grappleBonusLabel.setBounds(new Rectangle(117, 179, 37, 14));
		this.attackBonusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.attackBonusLabel.setText("Bonus");
		this.attackBonusLabel.setBounds(new Rectangle(159, 60, 37, 14));
		opposedBonusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		opposedBonusLabel.setText("Bonus");
		opposedBonusLabel.setBounds(new Rectangle(100, 95, 37, 14));
		autoBonusBox.setHorizontalAlignment(SwingConstants.CENTER);
		autoBonusBox.setText("Automatically figure bonuses");
		autoBonusBox.setBounds(new Rectangle(65, 7, 223, 20));
		autoBonusBox.addActionListener(new AutoBonusBoxListener(this));
		miscAttackField.setBounds(new Rectangle(197, 62, 29, 22));
		miscOpposedField.setText("");
		miscOpposedField.setBounds(new Rectangle(215, 144, 29, 22));
		attackMiscPlus.setBounds(new Rectangle(177, 66, 19, 14));
		attackMiscPlus.setText("+");
		attackMiscPlus.setHorizontalAlignment(SwingConstants.CENTER);
		opposedMiscPlus.setBounds(new Rectangle(196, 148, 19, 14));
		opposedMiscPlus.setText("+");
		opposedMiscPlus.setHorizontalAlignment(SwingConstants.CENTER);
		miscAttackLabel.setHorizontalAlignment(SwingConstants.CENTER);
		miscAttackLabel.setText("Misc");
		miscAttackLabel.setBounds(new Rectangle(193, 84, 37, 14));
		opposedMiscLabel.setBounds(new Rectangle(211, 168, 37, 14));
		opposedMiscLabel.setText("Misc");
		opposedMiscLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Adding order does not set the tab order; the LayoutFocusTraversalPolicy set above orders
		// focus by the components' positions on screen.
		getContentPane().add(actionChooser, null);
		getContentPane().add(stage1Label, null);
		getContentPane().add(bonusHeader, null);
		getContentPane().add(actionsHeader, null);
		getContentPane().add(descriptionScroll, null);
		getContentPane().add(stage2Label, null);
		getContentPane().add(opposedBonusLabel, null);
		getContentPane().add(autoBonusBox, null);
		getContentPane().add(opposedGrandTotalField, null);
		getContentPane().add(opposedSubtotalField, null);
		getContentPane().add(sizeRollLabel, null);
		getContentPane().add(opposedBonusPlus, null);
		getContentPane().add(opposedTotalEquals, null);
		getContentPane().add(sizeTotalLabel, null);
		getContentPane().add(miscOpposedField, null);
		getContentPane().add(opposedRollField, null);
		getContentPane().add(opposedSizeField, null);
		getContentPane().add(opposedBonusField, null);
		getContentPane().add(sizeLabel, null);
		getContentPane().add(opposedAttackPlus, null);
		getContentPane().add(opposedStrPlus, null);
		getContentPane().add(attackSizeLabel, null);
		getContentPane().add(grappleStrLabel, null);
		getContentPane().add(opposedMiscPlus, null);
		getContentPane().add(bonusSizeLabel, null);
		getContentPane().add(grappleBonusLabel, null);
		getContentPane().add(opposedMiscLabel, null);
		getContentPane().add(opposedRollButton, null);
		getContentPane().add(attackRollField, null);
		getContentPane().add(attackBonusField, null);
		getContentPane().add(strHeader, null);
		getContentPane().add(attackHeader, null);
		getContentPane().add(attackStrPlus, null);
		getContentPane().add(miscAttackField, null);
		getContentPane().add(attackMiscPlus, null);
		getContentPane().add(miscAttackLabel, null);
		getContentPane().add(attackSubtotalField, null);
		getContentPane().add(attackGrandTotalField, null);
		getContentPane().add(attackBonusPlus, null);
		getContentPane().add(attackTotalEquals, null);
		getContentPane().add(rollHeader, null);
		getContentPane().add(totalHeader, null);
		getContentPane().add(attackRollButton, null);
		descriptionScroll.getViewport().add(descriptionPane, null);

		// The box is restored from the character before refreshValues and setInputsEditable run,
		// because both branch on whether it is selected.
		CharacterData character = owner.getCurrentCharacter();
		autoBonusBox.setSelected(character.isStandard());

		refreshValues();
		updateDescription();
		setInputsEditable(!autoBonusBox.isSelected());
	}

	/** user pressed key; has no effect on us */
	public final void keyPressed(KeyEvent evt) {
	}

	/**
	 * called when a key is released in a text field
	 */
	public final void keyReleased(KeyEvent evt) {
		CharacterData character = owner.getCurrentCharacter();
		// Each input field stores its parsed value on the character and copies the stored value
		// into its twin in the other stage, so both rows always show the same bonus, Str and misc
		// values. Typing 5 into attackRollField, for example, stores 5 through setBonusSkillPoints
		// and sets opposedRollField to "5".
		if (evt.getSource() == attackRollField) {
			character.setBonusSkillPoints(NumberParser.parseIntOrZero(attackRollField.getText()));
			opposedRollField.setText(character.getBonusSkillPoints() + "");
		} else if (evt.getSource() == attackBonusField) {
			character.setSpellFailure(NumberParser.parseIntOrZero(attackBonusField.getText()));
			opposedBonusField.setText(character.getSpellFailure() + "");
		} else if (evt.getSource() == opposedRollField) {
			character.setBonusSkillPoints(NumberParser.parseIntOrZero(opposedRollField.getText()));
			attackRollField.setText(character.getBonusSkillPoints() + "");
		} else if (evt.getSource() == opposedBonusField) {
			character.setSpellFailure(NumberParser.parseIntOrZero(opposedBonusField.getText()));
			attackBonusField.setText(character.getSpellFailure() + "");
		} else if (evt.getSource() == opposedSizeField) {
			// The size field has no twin and only the opposed total uses it, so only the two
			// opposed results are blanked; the stored rolls and the attack results are kept.
			opposedSubtotalField.setText("");
			opposedGrandTotalField.setText("");
			character.setCritMult(NumberParser.parseIntOrZero(opposedSizeField.getText()));
			return;
		} else if (evt.getSource() == miscAttackField) {
			character.setCritRange(NumberParser.parseIntOrZero(miscAttackField.getText()));
			miscOpposedField.setText(character.getCritRange() + "");
		} else if (evt.getSource() == miscOpposedField) {
			character.setCritRange(NumberParser.parseIntOrZero(miscOpposedField.getText()));
			miscAttackField.setText(character.getCritRange() + "");
		} else {
			// Events from any other component change nothing and leave the results as they are.
			return;
		}

		// A changed input makes the shown totals stale, so both stored rolls are zeroed and all
		// four results are blanked.
		clearResults();
	}

	/** user typed a keystroke, which has no meaning to us */
	public final void keyTyped(KeyEvent evt) {
	}

	private void updateDescription() {
		// The index comes from the chooser, whose items follow actionNames order.
		int index = actionChooser.getSelectedIndex();
		descriptionPane.setText(actionDescriptions[index]);
		// Moving the caret to 0 makes the scroll pane start at the top of a long entry instead of
		// where the caret was left.
		descriptionPane.setCaretPosition(0);
		descriptionPane.setEditable(false);
	}

	/** refills the fields from the character and recomputes the totals */
	public final void refreshValues() {
		CharacterData character = owner.getCurrentCharacter();
		// In auto mode each field is recomputed. The bonus field gets baseAttack plus
		// sumAttackBonus with the character's own sizeModifier() taken back out, plus
		// getAttackBonus. The Str field gets getStrMod, and the size field gets the static grapple
		// table. For example, baseAttack 3, sumAttackBonus 2, sizeModifier() 1 and getAttackBonus
		// 0 show 4.
		if (autoBonusBox.isSelected()) {
			attackRollField.setText((character.baseAttack
					+ (character.sumAttackBonus() - character.sizeModifier())
					+ character.getAttackBonus())
					+ "");
			attackBonusField.setText(character.getStrMod() + "");
			opposedRollField.setText((character.baseAttack
					+ (character.sumAttackBonus() - character.sizeModifier())
					+ character.getAttackBonus())
					+ "");
			opposedBonusField.setText(character.getStrMod() + "");
			opposedSizeField.setText(sizeModifier(character.getSize())
					+ "");
		} else {
			// fetch stored values from character
			attackRollField.setText(character.getBonusSkillPoints() + "");
			attackBonusField.setText(character.getSpellFailure() + "");
			opposedRollField.setText(character.getBonusSkillPoints() + "");
			opposedBonusField.setText(character.getSpellFailure() + "");
			opposedSizeField.setText(character.getCritMult() + "");
		}

		// In either mode both misc fields show critRange.
		miscAttackField.setText(character.getCritRange() + "");
		miscOpposedField.setText(character.getCritRange() + "");

		int attackSum = 0;
		// attackRoll holds the last touch attack roll and is 0 after clearResults, so without a
		// roll the total is just the bonuses.
		attackSum += character.attackRoll;

		// Auto mode rebuilds the total from the character instead of reading the fields.
		// Continuing the example with getStrMod 2, critRange 1 and attackRoll 14, the total is 14
		// + 2 + 3 + 0 + (2 - 1) + 1 = 21.
		if (autoBonusBox.isSelected()) {
			attackSum += (character.getStrMod() + character.baseAttack
					+ character.getAttackBonus()
					+ (character.sumAttackBonus() - character.sizeModifier()) + character
					.getCritRange()); // misc. attack!
		} else {
			// sum everything together
			attackSum += NumberParser.parseIntOrZero(attackRollField.getText());
			attackSum += NumberParser.parseIntOrZero(attackBonusField.getText());
			attackSum += NumberParser.parseIntOrZero(miscAttackField.getText());

		}

		// Shows the stored roll alone, which is 0 when nothing has been rolled since the last
		// clearResults.
		attackSubtotalField.setText(character.attackRoll + "");
		attackGrandTotalField.setText(attackSum + "");

		int opposedSum = 0;
		// opposedRoll is the last opposed check roll, kept separate from the touch attack roll.
		opposedSum += character.opposedRoll;

		if (autoBonusBox.isSelected()) {
			// The opposed total is the attack formula plus the static grapple size modifier. For a
			// Large character with the numbers above and an opposedRoll of 14, the total is 21 + 4
			// = 25.
			opposedSum += sizeModifier(character.getSize());
			opposedSum += (character.getStrMod() + character.baseAttack
					+ character.getAttackBonus()
					+ (character.sumAttackBonus() - character.sizeModifier()) + character
					.getCritRange()); // misc. attack!
		} else {
			// Manual mode sums the four opposed-row fields: bonus, size, Str and misc.
			opposedSum += NumberParser
					.parseIntOrZero(opposedRollField.getText());
			opposedSum += NumberParser.parseIntOrZero(opposedSizeField
					.getText());
			opposedSum += NumberParser.parseIntOrZero(opposedBonusField
					.getText());

			opposedSum += NumberParser.parseIntOrZero(miscOpposedField.getText());
		}

		opposedSubtotalField.setText(character.opposedRoll + "");
		opposedGrandTotalField.setText(opposedSum + "");
	}

	final void rollTouchAttack() {
		CharacterData character = owner.getCurrentCharacter();
		// Rolls a d20, shows and stores it, then adds the bonuses. In auto mode the misc part is
		// read from miscAttackField, which refreshValues and keyReleased keep equal to critRange,
		// so the result matches what refreshValues would show.
		int sum = 0;
		// The roll is kept in attackRoll so that refreshValues can show it again and include it
		// until clearResults zeroes it.
		int newRoll = DiceSounds.rollD20(0);
		DiceSounds.playRollResult(newRoll);
		attackSubtotalField.setText(newRoll + "");
		character.attackRoll = newRoll;
		sum += character.attackRoll;

		if (autoBonusBox.isSelected()) {
			sum += (character.getStrMod() + character.baseAttack
					+ character.getAttackBonus() + (character.sumAttackBonus() - character.sizeModifier()));
			sum += NumberParser.parseIntOrZero(miscAttackField.getText());
		} else {
			sum += NumberParser.parseIntOrZero(attackRollField.getText());
			sum += NumberParser.parseIntOrZero(attackBonusField.getText());
			sum += NumberParser.parseIntOrZero(miscAttackField.getText());
		}

		attackGrandTotalField.setText(sum + "");
	}

	final void rollOpposedCheck() {
		CharacterData character = owner.getCurrentCharacter();
		int sum = 0;
		int newRoll = DiceSounds.rollD20(0);
		DiceSounds.playRollResult(newRoll);
		opposedSubtotalField.setText(newRoll + "");
		// Kept in opposedRoll for the same reason as the touch attack roll.
		character.opposedRoll = newRoll;
		sum += character.opposedRoll;

		if (autoBonusBox.isSelected()) {
			// Only the opposed check adds the grapple size modifier from the static table; the
			// attack size modifier in sumAttackBonus is taken out, as in refreshValues.
			sum += sizeModifier(character.getSize());
			sum += (character.getStrMod() + character.baseAttack
					+ character.getAttackBonus() + (character.sumAttackBonus() - character.sizeModifier()));
			// As in the touch attack, in auto mode the misc part comes from the field, which holds
			// critRange.
			sum += NumberParser.parseIntOrZero(miscOpposedField.getText());
		} else {
			sum += NumberParser.parseIntOrZero(opposedRollField.getText());
			sum += NumberParser.parseIntOrZero(opposedSizeField.getText());
			sum += NumberParser.parseIntOrZero(opposedBonusField.getText());
			sum += NumberParser.parseIntOrZero(miscOpposedField.getText());
		}

		opposedGrandTotalField.setText(sum + "");
	}

	/** clears the character's flag */
	final void clearRollFlag() {
		CharacterData character = owner.getCurrentCharacter();
		// Stores false in the character's frame7Visible field; setRollFlag is the counterpart that
		// stores true.
		character.frame7Visible = false;
	}

	/** stores the window position in the character */
	final void saveWindowPosition() {
		CharacterData character = owner.getCurrentCharacter();
		// getX and getY return doubles; the casts truncate them to whole pixels, x into
		// frame7X and y into frame7Y.
		character.frame7X = (int) this.getLocation().getX();
		character.frame7Y = (int) this.getLocation().getY();
	}

	/** sets the character's flag */
	final void setRollFlag() {
		CharacterData character = owner.getCurrentCharacter();
		// Stores true in frame7Visible on the character.
		character.frame7Visible = true;
	}
}
