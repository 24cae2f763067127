/*
 * Builds a fixed-size Swing window for rolling d20, d12, d10, d8, d6, d4, d3 and percentile dice,
 * and writes each batch of results into a scrolling text area. Each die has a count field and a
 * button, and each button calls its own roll method. Each roll method except the percentile one
 * reads the shared option boxes and fields: the "No <" threshold, the modifier and "Show sum". It
 * then rolls, builds a text of one value per line with an optional sum, plays a sound through
 * DiceSounds and replaces the text area's contents. The two toggle handlers and reset keep the
 * "Just add to sum" box enabled only while both the sum and modifier boxes are ticked. Key filters
 * limit what can be typed into the numeric fields.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Random;

import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;

import net.roydesign.mac.MRJAdapter;

/**
 * Every control is a package-visible field, so the roll methods and the anonymous listeners built
 * in initComponents can read them directly.
 */
public final class DiceRoller extends BaseFrame
{
  StyledButton d10Button;
  StyledButton d12Button;
  StyledButton d20Button;
  StyledButton d3Button;
  StyledButton d4Button;
  StyledButton d6Button;
  /**
   * d8Button and percentButton are created here and the rest in the constructor, so every control
   * exists before initComponents dereferences it.
   */
  StyledButton d8Button = new StyledButton();
  StyledButton percentButton = new StyledButton();
  StyledButton resetButton;
  PlatformCheckBox justAddBox;
  PlatformCheckBox belowThresholdBox;
  PlatformCheckBox useModifierBox;
  PlatformCheckBox showSumBox;
  ScrollPanel resultScroll;
  FormattedTextArea resultArea;
  NumericTextField d10Count;
  NumericTextField d12Count;
  NumericTextField d20Count;
  NumericTextField d3Count;
  NumericTextField d4Count;
  NumericTextField d6Count;
  NumericTextField d8Count;
  NumericTextField thresholdField;
  SignedNumericTextField modifierField;
  NumericTextField percentCount;
  /**
   * Used only to build the menu bar in initComponents.
   */
  MainWindow parent;
  /**
   * One generator is shared by every roll except the d3, which draws its values from
   * DiceSounds.rollD3 instead.
   */
  Random rng;

  /**
   * Creates every control before calling initComponents, because initComponents configures and
   * places each of them.
   */
  public DiceRoller(MainWindow parent)
  {
    this.d6Button = new StyledButton();
    this.d4Button = new StyledButton();
    this.d20Button = new StyledButton();
    this.resultScroll = new ScrollPanel();
    this.d20Count = new NumericTextField();
    this.belowThresholdBox = new PlatformCheckBox();
    this.percentCount = new NumericTextField();
    this.justAddBox = new PlatformCheckBox();
    this.d8Count = new NumericTextField();
    this.resultArea = new FormattedTextArea();
    this.d6Count = new NumericTextField();
    this.useModifierBox = new PlatformCheckBox();
    this.d4Count = new NumericTextField();
    this.thresholdField = new NumericTextField();
    this.showSumBox = new PlatformCheckBox();
    this.resetButton = new StyledButton();
    this.d12Button = new StyledButton();
    this.d10Button = new StyledButton();
    this.d12Count = new NumericTextField();
    this.modifierField = new SignedNumericTextField();
    this.d10Count = new NumericTextField();
    this.rng = new Random();
    this.d3Button = new StyledButton();
    this.d3Count = new NumericTextField();
    this.parent = parent;
    // An exception from initComponents is only printed, so the window may be left with just part
    // of its controls placed and wired.
    try
    {
      initComponents();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Rolls the number of d10 given in d10Count and writes one value per line. For example, with a
   * count of 3, rolls of 4, 9 and 2, modifier +1, and sum shown, the area reads 5, 10, 3, "-", 18.
   * With "Just add to sum" ticked it reads 4, 9, 2, "-", 16.
   */
  final void rollD10()
  {
    String buf = "";
    int result = 0;
    int sum = 0;
    int thresh = 0;
    int mod = 0;
    // The threshold is only read when the box is ticked and the field holds text, so an empty
    // field leaves thresh at 0 and nothing is rerolled.
    if ((belowThresholdBox.isSelected()) &&
        (thresholdField.getText().length() > 0))
    {
      thresh = (new Integer(thresholdField.getText())).intValue();
      // No d10 can reach a threshold above 10, so the reroll loop below would never end; such a
      // threshold is dropped to 0, which turns rerolling off. A threshold of 10 accepts only tens.
      if (thresh > 10)
        thresh = 0;
    }
    // An empty modifier field, or a lone '-', counts as 0 even when the box is ticked.
    if (useModifierBox.isSelected())
    {
      mod = NumberParser.parseIntOrZero(modifierField.getText());
    }
    // A count of 0 or less skips the loop, so the area then shows nothing, or only "-" and the
    // modifier-adjusted zero sum when the sum box is ticked.
    for (int count = NumberParser.parseIntOrZero(d10Count.getText()), i = 0; i < count;
        i++)
    {
      // reroll anything below the threshold
      int d10 = Math.abs(rng.nextInt() % 10) + 1;
      while ((belowThresholdBox.isSelected()) && (d10 < thresh))
        d10 = Math.abs(rng.nextInt() % 10) + 1;
      // Without "Just add to sum" the modifier goes onto every die, so the listed values and the
      // sum both include it once per die.
      if (!justAddBox.isSelected())
        d10 += mod;
      sum += d10;
      buf = buf + d10 + "\n";
    }
    if (showSumBox.isSelected())
    {
      // With "Just add to sum" the modifier is counted once, on the sum only. onShowSumToggled
      // clears that box whenever the sum is hidden, so the modifier is not silently dropped.
      if (justAddBox.isSelected()) sum += mod;
      // The sum follows a "-" line and has no trailing newline.
      buf = buf + "-\n" + sum;
    }
    DiceSounds.playRoll();

    // setText replaces the previous roll's output rather than appending to it.
    resultArea.setText(buf);
  }

  /**
   * Works like rollD10 but with twelve faces; values run 1..12 and thresholds above 12 turn
   * rerolling off.
   */
  final void rollD12()
  {
    String buf = "";
    int result = 0;
    int sum = 0;
    int thresh = 0;
    int mod = 0;
    if ((belowThresholdBox.isSelected()) &&
        (thresholdField.getText().length() > 0))
    {
      thresh = (new Integer(thresholdField.getText())).intValue();
      if (thresh > 12)
        thresh = 0;
    }
    if (useModifierBox.isSelected())
    {
      mod = NumberParser.parseIntOrZero(modifierField.getText());
    }
    for (int count = NumberParser.parseIntOrZero(d12Count.getText()), i = 0; i < count;
        i++)
    {
      int d12 = Math.abs(rng.nextInt() % 12) + 1;
      while ((belowThresholdBox.isSelected()) && (d12 < thresh))
        d12 = Math.abs(rng.nextInt() % 12) + 1;
      if (!justAddBox.isSelected())
        d12 += mod;
      sum += d12;
      buf = buf + d12 + "\n";
    }
    if (showSumBox.isSelected())
    {
      if (justAddBox.isSelected()) sum += mod;
      buf = buf + "-\n" + sum;
    }
    DiceSounds.playRoll();

    resultArea.setText(buf);
  }

  /**
   * Works like rollD10 with twenty faces. In addition, it tracks whether any die in the batch
   * showed a natural 1 or a natural 20, and uses that to pick the sound.
   */
  final void rollD20()
  {
    String buf = "";
    int result = 0;
    int sum = 0;
    int thresh = 0;
    int mod = 0;
    boolean crit = false;
    boolean fail = false;
    if ((belowThresholdBox.isSelected()) &&
        (thresholdField.getText().length() > 0))
    {
      thresh = (new Integer(thresholdField.getText())).intValue();
      if (thresh > 20)
        thresh = 0;
    }
    if (useModifierBox.isSelected())
    {
      mod = NumberParser.parseIntOrZero(modifierField.getText());
    }
    for (int count = NumberParser.parseIntOrZero(d20Count.getText()), i = 0; i < count;
        i++)
    {
      int d20 = Math.abs(rng.nextInt() % 20) + 1;
      while ((belowThresholdBox.isSelected()) && (d20 < thresh))
        d20 = Math.abs(rng.nextInt() % 20) + 1;
      // Both checks run before the modifier is added, so they see the unmodified face. With a +2
      // modifier, a roll of 18 shown as 20 is not a critical.
      if (d20 == 1) fail = true;
      if (d20 == 20) crit = true;
      if (!justAddBox.isSelected())
        d20 += mod;
      sum += d20;
      buf = buf + d20 + "\n";
    }
    if (showSumBox.isSelected())
    {
      if (justAddBox.isSelected()) sum += mod;
      buf = buf + "-\n" + sum;
    }
    // A natural 1 anywhere in the batch outranks a natural 20. For example, rolls of 20 and 1 play
    // the result sound for 1.
    if (fail)
      DiceSounds.playRollResult(1);
    else if (crit)
      DiceSounds.playRollResult(20);
    else
    {
      DiceSounds.playRoll();
    }

    resultArea.setText(buf);
  }

  /**
   * Works like rollD10, but each value comes from DiceSounds.rollD3, and thresholds above 3 are
   * dropped to 0.
   */
  final void rollD3()
  {
    String buf = "";
    int result = 0;
    int sum = 0;
    int thresh = 0;
    int mod = 0;
    if ((belowThresholdBox.isSelected()) &&
        (thresholdField.getText().length() > 0))
    {
      thresh = (new Integer(thresholdField.getText())).intValue();
      if (thresh > 3)
        thresh = 0;
    }
    if (useModifierBox.isSelected())
    {
      mod = NumberParser.parseIntOrZero(modifierField.getText());
    }
    for (int count = NumberParser.parseIntOrZero(d3Count.getText()), i = 0; i < count;
        i++)
    {
      int d3 = DiceSounds.rollD3();
      while ((belowThresholdBox.isSelected()) && (d3 < thresh))
        d3 = DiceSounds.rollD3();
      if (!justAddBox.isSelected())
        d3 += mod;
      sum += d3;
      buf = buf + d3 + "\n";
    }
    if (showSumBox.isSelected())
    {
      if (justAddBox.isSelected()) sum += mod;
      buf = buf + "-\n" + sum;
    }
    DiceSounds.playRoll();

    resultArea.setText(buf);
  }

  /**
   * Works like rollD10 with four faces; values run 1..4 and thresholds above 4 turn rerolling off.
   */
  final void rollD4()
  {
    String buf = "";
    int result = 0;
    int sum = 0;
    int thresh = 0;
    int mod = 0;
    if ((belowThresholdBox.isSelected()) &&
        (thresholdField.getText().length() > 0))
    {
      thresh = (new Integer(thresholdField.getText())).intValue();
      if (thresh > 4)
        thresh = 0;
    }
    if (useModifierBox.isSelected())
    {
      mod = NumberParser.parseIntOrZero(modifierField.getText());
    }
    for (int count = NumberParser.parseIntOrZero(d4Count.getText()), i = 0; i < count;
        i++)
    {
      int d4 = Math.abs(rng.nextInt() % 4) + 1;
      while ((belowThresholdBox.isSelected()) && (d4 < thresh))
        d4 = Math.abs(rng.nextInt() % 4) + 1;
      if (!justAddBox.isSelected())
        d4 += mod;
      sum += d4;
      buf = buf + d4 + "\n";
    }
    if (showSumBox.isSelected())
    {
      if (justAddBox.isSelected()) sum += mod;
      buf = buf + "-\n" + sum;
    }
    DiceSounds.playRoll();

    resultArea.setText(buf);
  }

  /**
   * Works like rollD10 with six faces; values run 1..6 and thresholds above 6 turn rerolling off.
   */
  final void rollD6()
  {
    String buf = "";
    int result = 0;
    int sum = 0;
    int thresh = 0;
    int mod = 0;
    if ((belowThresholdBox.isSelected()) &&
        (thresholdField.getText().length() > 0))
    {
      thresh = (new Integer(thresholdField.getText())).intValue();
      if (thresh > 6)
        thresh = 0;
    }
    if (useModifierBox.isSelected())
    {
      mod = NumberParser.parseIntOrZero(modifierField.getText());
    }
    for (int count = NumberParser.parseIntOrZero(d6Count.getText()), i = 0; i < count;
        i++)
    {
      int d6 = Math.abs(rng.nextInt() % 6) + 1;
      while ((belowThresholdBox.isSelected()) && (d6 < thresh))
        d6 = Math.abs(rng.nextInt() % 6) + 1;
      if (!justAddBox.isSelected())
        d6 += mod;
      sum += d6;
      buf = buf + d6 + "\n";
    }
    if (showSumBox.isSelected())
    {
      if (justAddBox.isSelected()) sum += mod;
      buf = buf + "-\n" + sum;
    }
    DiceSounds.playRoll();

    resultArea.setText(buf);
  }

  /**
   * Works like rollD10 with eight faces; values run 1..8 and thresholds above 8 turn rerolling
   * off.
   */
  final void rollD8()
  {
    String buf = "";
    int result = 0;
    int sum = 0;
    int thresh = 0;
    int mod = 0;
    if ((belowThresholdBox.isSelected()) &&
        (thresholdField.getText().length() > 0))
    {
      thresh = (new Integer(thresholdField.getText())).intValue();
      if (thresh > 8)
        thresh = 0;
    }
    if (useModifierBox.isSelected())
    {
      mod = NumberParser.parseIntOrZero(modifierField.getText());
    }
    for (int count = NumberParser.parseIntOrZero(d8Count.getText()), i = 0; i < count;
        i++)
    {
      int d8 = Math.abs(rng.nextInt() % 8) + 1;
      while ((belowThresholdBox.isSelected()) && (d8 < thresh))
        d8 = Math.abs(rng.nextInt() % 8) + 1;
      if (!justAddBox.isSelected())
        d8 += mod;
      sum += d8;
      buf = buf + d8 + "\n";
    }
    if (showSumBox.isSelected())
    {
      if (justAddBox.isSelected()) sum += mod;
      buf = buf + "-\n" + sum;
    }
    DiceSounds.playRoll();

    resultArea.setText(buf);
  }

  /**
   * Rolls 1..100 per die by the same fold as the other dice. It ignores the threshold, modifier
   * and sum boxes entirely, so the output has no sum line.
   */
  final void rollPercent()
  {
    String buf = "";
    for (int count = NumberParser.parseIntOrZero(percentCount.getText()), i = 0; i < count;
        i++)
    {
      int pctNum = Math.abs(rng.nextInt() % 100) + 1;
      buf = buf + pctNum + "\n";
    }
    DiceSounds.playRoll();

    resultArea.setText(buf);
  }

  /**
   * Returns every control to the state initComponents gives it. Counts go back to 1, the boxes are
   * unticked, and the modifier field and "Just add to sum" box are disabled, matching the unticked
   * boxes that control them.
   */
  final void reset()
  {
    d20Count.setText("1");
    d12Count.setText("1");
    d10Count.setText("1");
    d8Count.setText("1");
    d6Count.setText("1");
    d4Count.setText("1");
    d3Count.setText("1");
    percentCount.setText("1");
    useModifierBox.setSelected(false);
    modifierField.setEnabled(false);
    showSumBox.setSelected(false);
    belowThresholdBox.setSelected(false);
    justAddBox.setSelected(false);
    justAddBox.setEnabled(false);
    modifierField.setText("");
    thresholdField.setText("");
    resultArea.setText("");
  }

  final void onModifierToggled()
  {
    // The modifier field can be edited only while its box is ticked; roll methods ignore its text
    // otherwise.
    modifierField.setEnabled(useModifierBox.isSelected());
    // "Just add to sum" is only meaningful when there is both a modifier and a shown sum. Its tick
    // is left as is when the modifier box is cleared, which is harmless because mod then stays 0.
    justAddBox.setEnabled((showSumBox.isSelected()) && (useModifierBox.isSelected()));
  }

  final void onShowSumToggled()
  {
    justAddBox.setEnabled((showSumBox.isSelected()) && (useModifierBox.isSelected()));
    // Clearing the tick here matters: the roll methods add the modifier to the sum only inside the
    // showSumBox branch. A ticked "Just add to sum" with the sum hidden would therefore drop the
    // modifier from every value.
    if (!showSumBox.isSelected()) justAddBox.setSelected(false);
  }

  /**
   * Consumes every typed key except digits, '-' and backspace before it reaches the field, so the
   * modifier can be negative. '-' is accepted only as the first character, once.
   */
  static void filterSignedInput(KeyEvent e)
  {
    char c = e.getKeyChar();
    if (((c < '0') || (c > '9')) && (c != '-') && (c != '\b'))
      e.consume();
    else if (c != '\b')
    {
      // For example, with "-5" and the caret at 0, a digit or a second '-' is refused because a
      // '-' lies after the caret. With the caret at 1 a digit is accepted, and with all of "-5"
      // selected a '-' is accepted because it replaces the old one.
      JTextField t = (JTextField)e.getSource();
      // The typed character replaces the selection; a '-' may only lead the result.
      if ((t.getText().indexOf('-', t.getSelectionEnd()) >= 0) ||
          ((c == '-') && (t.getSelectionStart() != 0)))
        e.consume();
    }
  }

  /**
   * Selecting the whole text on focus means the next typed digit replaces the old value instead of
   * being appended. The cast requires the event source to be a JTextField.
   */
  static void selectAllOnFocus(FocusEvent e)
  {
    JTextField t = (JTextField)e.getSource();
    t.selectAll();
  }

  /**
   * Consumes every typed character except digits and backspace, so count and threshold fields
   * never receive a sign. Consumed key events do not insert text.
   */
  static void filterDigitInput(KeyEvent e)
  {
    char c = e.getKeyChar();
    if (((c < '0') || (c > '9')) && (c != '\b'))
      e.consume();
  }

  /**
   * Configures the window and every control, wires each button and box to its method, and places
   * everything by absolute bounds.
   */
  private void initComponents() throws Exception
  {
    // The menu bar is attached only when MRJAdapter reports a version other than -1.
    if (MRJAdapter.mrjVersion != -1.0F) setJMenuBar(new MainMenuBar2(parent, this));

    // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing disposes this window only, not the
    // application.
    setDefaultCloseOperation(2);
    setResizable(false);
    setTitle("");
    setSize(185, 383);
    LayoutHelper.center(this);
    // LayoutFocusTraversalPolicy orders focus by on-screen position, so the tab order follows the
    // bounds below rather than the order in which controls are added.
    setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());

    this.resultScroll.setBounds(new Rectangle(116, 9, 61, 268));
    // 31 is HORIZONTAL_SCROLLBAR_NEVER. Together with line wrapping on the result area, long
    // output wraps instead of scrolling sideways.
    this.resultScroll.setHorizontalScrollBarPolicy(31);
    this.d20Button.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
       {
        DiceRoller.this.rollD20();
      }
    });
    this.d20Button.setText("d20");
    this.d20Button.setBounds(new Rectangle(52, 11, 55, 18));
    this.d4Button.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
    {
        DiceRoller.this.rollD4();
      }
    });
    this.d4Button.setText("d4");
    this.d4Button.setBounds(new Rectangle(52, 147, 55, 18));
    this.d6Button.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.rollD6();
      }
    });
    this.d6Button.setText("d6");
    this.d6Button.setBounds(new Rectangle(52, 120, 55, 18));
    this.percentButton.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.rollPercent();
      }
    });
    this.percentButton.setText("%");
    this.percentButton.setBounds(new Rectangle(52, 202, 55, 18));
    this.d8Button.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.rollD8();
      }
    });
    this.d8Button.setText("d8");
    this.d8Button.setBounds(new Rectangle(52, 93, 55, 18));
    // With no layout manager, each control's position and size come only from its setBounds call.
    // A control without bounds stays zero-sized and invisible.
    getContentPane().setLayout(null);
    this.d20Count.setBounds(new Rectangle(11, 11, 32, 18));
    this.d20Count.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.d20Count.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    // Each count field starts at 1, the same value reset restores.
    this.d20Count.setText("1");
    this.d20Count.setHorizontalAlignment(0);
    this.d20Count.setToolTipText("");
    // Pairs with thresholdField: when ticked, any die showing less than the number in that field
    // is rerolled.
    this.belowThresholdBox.setText("No <");
    this.belowThresholdBox.setBounds(new Rectangle(11, 236, 58, 17));
    this.percentCount.setToolTipText("");
    this.percentCount.setText("1");
    this.percentCount.setHorizontalAlignment(0);
    this.percentCount.setBounds(new Rectangle(11, 202, 32, 18));
    this.percentCount.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.percentCount.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    this.justAddBox.setEnabled(false);
    this.justAddBox.setText("Just add to sum");
    this.justAddBox.setBounds(new Rectangle(27, 364, 123, 21));
    this.justAddBox.setText("Just add to sum");
    // The later setText and setBounds decide this box's label and position.
    this.justAddBox.setBounds(new Rectangle(30, 305, 129, 20));
    this.d8Count.setBounds(new Rectangle(11, 93, 32, 18));
    this.d8Count.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.d8Count.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    this.d8Count.setText("1");
    this.d8Count.setToolTipText("");
    this.resultArea.setMaximumSize(new Dimension(484, 16));
    this.resultArea.setToolTipText("");
    this.resultArea.setDisabledTextColor(Color.black);
    // The area is display-only; each roll method rewrites all of its text.
    this.resultArea.setEditable(false);
    this.resultArea.setLineWrap(true);
    this.resultArea.setWrapStyleWord(true);
    this.d6Count.setBounds(new Rectangle(11, 120, 32, 18));
    this.d6Count.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.d6Count.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    this.d6Count.setText("1");
    this.d6Count.setHorizontalAlignment(0);
    this.d6Count.setToolTipText("");
    this.useModifierBox.setBounds(new Rectangle(11, 282, 103, 17));
    this.useModifierBox.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.onModifierToggled();
      }
    });
    this.useModifierBox.setText("Use modifier");
    this.d4Count.setBounds(new Rectangle(11, 147, 32, 18));
    this.d4Count.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.d4Count.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    this.d4Count.setText("1");
    this.d4Count.setHorizontalAlignment(0);
    this.d4Count.setToolTipText("");
    // Starts empty, so ticking "No <" has no effect until a number is typed.
    this.thresholdField.setHorizontalAlignment(0);
    this.thresholdField.setBounds(new Rectangle(76, 236, 35, 18));
    this.thresholdField.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    // Digits only, so the threshold is never negative. Values too large for the die still reach
    // the roll methods, which turn rerolling off for them.
    this.thresholdField.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.showSumBox.setBounds(new Rectangle(11, 259, 102, 17));
    this.showSumBox.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.onShowSumToggled();
      }
    });
    this.showSumBox.setText("Show sum");
    this.resetButton.setBounds(new Rectangle(11, 336, 168, 18));
    this.resetButton.setText("Reset All");
    this.resetButton.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.reset();
      }
    });
    this.d12Button.setBounds(new Rectangle(52, 38, 55, 18));
    this.d12Button.setText("d12");
    this.d12Button.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.rollD12();
      }
    });
    this.d10Button.setBounds(new Rectangle(52, 66, 55, 18));
    this.d10Button.setText("d10");
    this.d10Button.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.rollD10();
      }
    });
    this.d12Count.setBounds(new Rectangle(11, 38, 32, 18));
    this.d12Count.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.d12Count.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    this.d12Count.setText("1");
    this.d12Count.setHorizontalAlignment(0);
    // Starts disabled to match the unticked "Use modifier" box. onModifierToggled and reset keep
    // the two in step.
    this.modifierField.setEnabled(false);
    this.modifierField.setHorizontalAlignment(0);
    this.modifierField.setBounds(new Rectangle(119, 280, 35, 18));
    this.modifierField.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    // Unlike the other numeric fields, this one accepts a single leading '-', so the modifier can
    // lower results.
    this.modifierField.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterSignedInput(event);
      }
    });
    this.d10Count.setBounds(new Rectangle(11, 66, 32, 18));
    this.d10Count.addKeyListener(new KeyAdapter()
    {
      public final void keyTyped(KeyEvent event)
      {
        DiceRoller.filterDigitInput(event);
      }
    });
    this.d10Count.addFocusListener(new FocusAdapter()
    {
      public final void focusGained(FocusEvent event)
      {
        DiceRoller.selectAllOnFocus(event);
      }
    });
    this.d10Count.setText("1");
    this.d10Count.setHorizontalAlignment(0);
    this.d3Button.setBounds(new Rectangle(52, 175, 55, 18));
    this.d3Button.setText("d3");
    this.d3Button.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        DiceRoller.this.rollD3();
      }
    });

    this.d3Count.setText("1");
    this.d3Count.setBounds(new Rectangle(10, 175, 32, 18));

    getContentPane().add(this.d20Count, null);
    getContentPane().add(this.d8Count, null);
    getContentPane().add(this.d6Count, null);
    getContentPane().add(this.d4Count, null);
    getContentPane().add(this.d12Count, null);
    getContentPane().add(this.d10Count, null);
    getContentPane().add(this.d20Button, null);
    getContentPane().add(this.percentCount, null);
    getContentPane().add(this.percentButton, null);
    getContentPane().add(this.resultScroll, null);
    getContentPane().add(this.useModifierBox, null);
    getContentPane().add(this.belowThresholdBox, null);
    getContentPane().add(this.thresholdField, null);
    getContentPane().add(this.showSumBox, null);
    getContentPane().add(this.justAddBox, null);
    getContentPane().add(this.resetButton, null);
    getContentPane().add(this.modifierField, null);
    getContentPane().add(this.d12Button, null);
    getContentPane().add(this.d10Button, null);
    getContentPane().add(this.d8Button, null);
    getContentPane().add(this.d6Button, null);
    getContentPane().add(this.d4Button, null);
    getContentPane().add(this.d3Button, null);
    getContentPane().add(this.d3Count, null);
    // The result area is placed inside the scroll panel's viewport, not the content pane, so its
    // text scrolls within the bounds set for resultScroll.
    this.resultScroll.getViewport().add(this.resultArea, null);
  }
}
