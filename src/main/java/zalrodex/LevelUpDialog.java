/*
 * Modal dialog that picks one of four class slots to level up. A filled slot shows its class as a
 * radio button; an empty slot 2, 3 or 4 gets a combo box for choosing a new class. The radio and
 * combo listeners move step between 1 and 4. confirm then checks that a new class was picked when
 * the selected slot is empty, records the result and hides the dialog. hideDialog sets step to -1.
 * After the dialog hides, the caller reads confirmed, step, chosen and selectedClass.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.LayoutFocusTraversalPolicy;

public final class LevelUpDialog extends AntialiasDialog
{

  //--- Constructor ---
  public LevelUpDialog(MainWindow character) throws HeadlessException
  {
    super();
    this.firstButton = new SchoolRadioButton();
    this.secondButton = new SchoolRadioButton();
    this.thirdButton = new SchoolRadioButton();
    this.fourthButton = new SchoolRadioButton();
    this.messageLabel = new FocuslessSerifLabel();
    this.okButton = new StyledButton();
    this.cancelButton = new StyledButton();
    this.buttonGroup = new ButtonGroup();
    this.confirmed = false;
    this.step = 1;
    this.firstChoice = new StyledComboBox();
    this.secondChoice = new StyledComboBox();
    this.thirdChoice = new StyledComboBox();
    this.firstAdded = false;
    this.secondAdded = false;
    this.thirdAdded = false;
    this.chosen = false;
    this.selectedClass = new String();
    this.character = character;
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //--- Methods ---
  final void hideDialog()
  {
    // A step of -1 marks a dismissal; confirmed stays false.
    this.step = -1;
    this.setVisible(false);
  }

  /**
   * selectSecond, selectThird and selectFourth also check the matching radio button. selectFirst
   * and the show methods change only step.
   */
  final void selectFirst()
  {
    this.step = 1;
  }

  final void selectSecond()
  {
    this.secondButton.setSelected(true);
    this.step = 2;
  }

  final void showSecond()
  {
    this.step = 2;
  }

  final void selectThird()
  {
    this.thirdButton.setSelected(true);
    this.step = 3;
  }

  final void showThird()
  {
    this.step = 3;
  }

  final void selectFourth()
  {
    this.fourthButton.setSelected(true);
    this.step = 4;
  }

  final void showFourth()
  {
    this.step = 4;
  }

  private void jbInit() throws Exception
  {
    // Each filled slot shows its class name and one value in parentheses: slot 1 shows level1,
    // slot 2 level2, slot 3 level3 and slot 4 level4.
    CharacterData data = this.character.getCurrentCharacter();
    this.firstButton.setText(data.class1 +" ("+ data.level1 +")");
    this.firstButton.setEnabled(data.class1.length() > 0);
    // Slot 1 starts selected, matching the initial step of 1.
    this.firstButton.setSelected(true);
    this.firstButton.setBounds(new Rectangle(20, 29, 296, 18));
    this.firstButton.addActionListener(new SelectFirstListener(this));
    this.setModal(true);
    this.setResizable(false);
    // With no layout manager, every component is placed only by its setBounds rectangle.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(338, 202));
    this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
    // An empty slot gets a blank label and a class combo: firstChoice serves slot 2, secondChoice
    // slot 3 and thirdChoice slot 4. The matching Added flag tells confirm that this step needs a
    // pick.
    if(data.class2.length() > 0)
    {
      this.secondButton.setText(data.class2 +" ("+ data.level2 +")");
      this.secondButton.setEnabled(true);
    }
    else
    {
      this.secondButton.setText("");
      LevelUpDialog.addClassChoices(this.firstChoice);
      this.getContentPane().add(this.firstChoice, null);
      this.secondButton.setEnabled(true);
      this.firstAdded = true;
    }

    this.secondButton.setBounds(new Rectangle(20, 60, 274, 18));
    this.secondButton.addActionListener(new ShowSecondListener(this));
    if(data.class3.length() > 0)
    {
      this.thirdButton.setText(data.class3 +" ("+ data.level3 +")");
      this.thirdButton.setEnabled(true);
    }
    else
    {
      this.thirdButton.setText("");
      LevelUpDialog.addClassChoices(this.secondChoice);
      this.getContentPane().add(this.secondChoice, null);
      this.secondAdded = true;
      this.thirdButton.setEnabled(true);
    }

    this.thirdButton.setBounds(new Rectangle(20, 92, 277, 18));
    this.thirdButton.addActionListener(new ThirdCardListener(this));
    if(data.class4.length() > 0)
    {
      this.fourthButton.setText(data.class4 +" ("+ data.level4 +")");
      this.fourthButton.setEnabled(true);
    }
    else
    {
      this.fourthButton.setText("");
      LevelUpDialog.addClassChoices(this.thirdChoice);
      this.getContentPane().add(this.thirdChoice, null);
      this.thirdAdded = true;
      this.fourthButton.setEnabled(true);
    }

    this.fourthButton.setBounds(new Rectangle(20, 123, 279, 18));
    this.fourthButton.addActionListener(new HandlerActionListener(this));
    this.messageLabel.setHorizontalAlignment(0);
    this.messageLabel.setText("Choose class to level up");
    this.messageLabel.setBounds(new Rectangle(16, 2, 307, 21));
    this.okButton.setBounds(new Rectangle(254, 157, 72, 18));
    this.okButton.setToolTipText("");
    this.okButton.setText("OK");
    this.okButton.addActionListener(new HelpListener(this));
    this.cancelButton.setBounds(new Rectangle(10, 156, 72, 18));
    this.cancelButton.setText("Cancel");
    this.cancelButton.addActionListener(new DWActionListener2(this));
    // Bounds are set for all three combos, but only those added for empty slots appear. Each lines
    // up with the row of slots 2, 3 and 4.
    this.firstChoice.setBounds(new Rectangle(45, 58, 278, 22));
    this.secondChoice.setBounds(new Rectangle(45, 90, 278, 22));
    this.thirdChoice.setBounds(new Rectangle(45, 121, 278, 22));

    this.firstChoice.addActionListener(new DialogCloseListener(this));
    this.secondChoice.addActionListener(new LevelUpDialogActionListener(this));
    this.thirdChoice.addActionListener(new SelectFourthListener(this));
    this.getContentPane().add(this.messageLabel, null);
    this.getContentPane().add(this.secondButton, null);
    this.getContentPane().add(this.firstButton, null);
    this.getContentPane().add(this.thirdButton, null);
    this.getContentPane().add(this.fourthButton, null);
    this.getContentPane().add(this.okButton, null);
    this.getContentPane().add(this.cancelButton, null);
    // The group makes the four radio buttons exclusive, so selecting one in the select methods
    // clears the others.
    this.buttonGroup.add(this.firstButton);
    this.buttonGroup.add(this.secondButton);
    this.buttonGroup.add(this.thirdButton);
    this.buttonGroup.add(this.fourthButton);
  }

  private static void addClassChoices(StyledComboBox box)
  {
    // The prompt sits at index 0, so every later index i matches CLASS_NAMES[i]. CLASS_NAMES[0]
    // itself is never offered.
    box.addItem("Add a new class");
    for(int i = 1; i < CharacterClasses.CLASS_NAMES.length; i++)
    {
      box.addItem(CharacterClasses.CLASS_NAMES[i] +
                  CharacterClasses.getClassSuffix(CharacterClasses.CLASS_NAMES[i]));
    }

  }

  final void confirm()
  {
    // Each branch applies only when the current step is a slot that had an empty combo; steps on
    // filled slots skip straight to confirming.
    if(this.step == 2 && this.firstAdded)
    {
      if(this.firstChoice.getSelectedIndex() == 0)
      {
        JOptionPane.showMessageDialog(null, "Please select a new class to add before continuing.");
        // Returning here leaves the dialog open with confirmed unchanged, so the user must pick a
        // class or cancel.
        return;
      }
      // selectedClass gets the bare name from CLASS_NAMES, without the suffix shown in the combo;
      // for example, combo index 3 gives CLASS_NAMES[3].
      this.selectedClass = CharacterClasses.CLASS_NAMES[this.firstChoice.getSelectedIndex()];
      this.chosen = true;
    }
    else
    if(this.step == 3 && this.secondAdded)
    {
      if(this.secondChoice.getSelectedIndex() == 0)
      {
        JOptionPane.showMessageDialog(null, "Please select a new class to add before continuing.");
        return;
      }
      this.selectedClass = CharacterClasses.CLASS_NAMES[this.secondChoice.getSelectedIndex()];
      this.chosen = true;
    }
    else
    if(this.step == 4 && this.thirdAdded)
    {
      if(this.thirdChoice.getSelectedIndex() == 0)
      {
        JOptionPane.showMessageDialog(null, "Please select a new class to add before continuing.");
        return;
      }
      this.selectedClass = CharacterClasses.CLASS_NAMES[this.thirdChoice.getSelectedIndex()];
      this.chosen = true;
    }
    // On a filled slot, chosen stays false and selectedClass stays empty, so the caller tells
    // which slot was levelled from step.
    this.confirmed = true;
    // Because the dialog is modal, hiding it returns control to the code that showed it.
    this.setVisible(false);
  }

  //--- Fields ---
  boolean chosen;
  ButtonGroup buttonGroup;
  StyledButton cancelButton;
  SchoolRadioButton firstButton;
  StyledComboBox firstChoice;
  boolean firstAdded;
  SchoolRadioButton secondButton;
  StyledComboBox secondChoice;
  boolean secondAdded;
  SchoolRadioButton thirdButton;
  StyledComboBox thirdChoice;
  boolean thirdAdded;
  SchoolRadioButton fourthButton;
  FocuslessSerifLabel messageLabel;
  String selectedClass;
  StyledButton okButton;
  MainWindow character;
  public boolean confirmed;
  /**
   * 1 to 4 for the selected slot, or -1 after hideDialog.
   */
  public int step;
}
