/*
 * Lays out a fixed-size borderless window that shows a character's name, a bonus value and up to
 * nine Power entries over a background image. The constructor stores the CharacterData and runs
 * buildLayout. buildLayout places every component by absolute pixel bounds on a transparent panel,
 * which sits above a full-size background label. Afterwards showEntries writes a caption and
 * copies each Power's fields from a Vector into the matching row of labels and text areas through
 * fillRow. Each row is a fixed set of eleven components, and three style helpers give them shared
 * fonts and alignment.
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
 * The page holds nine rows, numbered 0 to 8, and each row takes the field with that number from
 * every group below. The first line of row i starts 302 pixels below row i-1, so row 8's name
 * label is at y = 372 + 8 × 302 = 2788.
 */
public final class PrintListPage extends JWindow
{
  /**
   * Spans the whole 2400 × 3058 window and carries the background image. It is added to the
   * content pane after contentPanel, so it is painted beneath it.
   */
  JLabel backgroundLabel = new JLabel();
  /**
   * Top-left header label showing the character name taken from options.
   */
  JLabel titleLabel = new JLabel();
  /**
   * Top-centre header label; buildLayout blanks it and showEntries replaces its text with the
   * caption passed in.
   */
  JLabel captionLabel = new JLabel();
  /**
   * Transparent null-layout panel the same size as the window; every text component of the page is
   * added to it rather than to the content pane.
   */
  JPanel contentPanel = new JPanel();
  /**
   * Set by the constructor before buildLayout runs. buildLayout reads characterName and
   * getBonusSpellsValue from it, so it must be non-null by then.
   */
  CharacterData options = null;
  /**
   * Top-right header label showing the bonus spells value from options, turned into text.
   */
  JLabel counterLabel = new JLabel();
  /**
   * Row text areas that fillRow fills with the Power's prerequisite. Rows 1 to 8 sit at x = 971
   * and are 1421 pixels wide; row 0 has its own smaller bounds.
   */
  JTextArea noteArea0 = new JTextArea();
  JTextArea noteArea1 = new JTextArea();
  JTextArea noteArea2 = new JTextArea();
  JTextArea noteArea3 = new JTextArea();
  JTextArea noteArea4 = new JTextArea();
  JTextArea noteArea5 = new JTextArea();
  JTextArea noteArea6 = new JTextArea();
  JTextArea noteArea7 = new JTextArea();
  JTextArea noteArea8 = new JTextArea();
  /**
   * Row labels for the Power's uses count, at x = 661 on each row's first line.
   */
  JLabel scoreLabel0 = new JLabel();
  JLabel scoreLabel1 = new JLabel();
  JLabel scoreLabel2 = new JLabel();
  JLabel scoreLabel3 = new JLabel();
  JLabel scoreLabel4 = new JLabel();
  JLabel scoreLabel5 = new JLabel();
  JLabel scoreLabel6 = new JLabel();
  JLabel scoreLabel7 = new JLabel();
  JLabel scoreLabel8 = new JLabel();
  /**
   * Row labels for the Power's school, at the left of each row's second line, 85 pixels below the
   * first.
   */
  JLabel codeLabel0 = new JLabel();
  JLabel codeLabel1 = new JLabel();
  JLabel codeLabel2 = new JLabel();
  JLabel codeLabel3 = new JLabel();
  JLabel codeLabel4 = new JLabel();
  JLabel codeLabel5 = new JLabel();
  JLabel codeLabel6 = new JLabel();
  JLabel codeLabel7 = new JLabel();
  JLabel codeLabel8 = new JLabel();
  /**
   * Row labels for the Power's area, in the middle of each row's second line, starting at x = 480.
   */
  JLabel dateLabel0 = new JLabel();
  JLabel dateLabel1 = new JLabel();
  JLabel dateLabel2 = new JLabel();
  JLabel dateLabel3 = new JLabel();
  JLabel dateLabel4 = new JLabel();
  JLabel dateLabel5 = new JLabel();
  JLabel dateLabel6 = new JLabel();
  JLabel dateLabel7 = new JLabel();
  JLabel dateLabel8 = new JLabel();
  /**
   * Row labels for the Power's notes, at x = 987 on each row's second line.
   */
  JLabel gradeLabel0 = new JLabel();
  JLabel gradeLabel1 = new JLabel();
  JLabel gradeLabel2 = new JLabel();
  JLabel gradeLabel3 = new JLabel();
  JLabel gradeLabel4 = new JLabel();
  JLabel gradeLabel5 = new JLabel();
  JLabel gradeLabel6 = new JLabel();
  JLabel gradeLabel7 = new JLabel();
  JLabel gradeLabel8 = new JLabel();
  /**
   * Row text areas for the Power's damage text. They are 2288 pixels wide, so they span nearly the
   * full page under each row's second line.
   */
  JTextArea summaryArea0 = new JTextArea();
  JTextArea summaryArea1 = new JTextArea();
  JTextArea summaryArea2 = new JTextArea();
  JTextArea summaryArea3 = new JTextArea();
  JTextArea summaryArea4 = new JTextArea();
  JTextArea summaryArea5 = new JTextArea();
  JTextArea summaryArea6 = new JTextArea();
  JTextArea summaryArea7 = new JTextArea();
  JTextArea summaryArea8 = new JTextArea();
  /**
   * Row labels for the Power's level, a 57-pixel-wide column right after the name.
   */
  JLabel rankLabel0 = new JLabel();
  JLabel rankLabel1 = new JLabel();
  JLabel rankLabel2 = new JLabel();
  JLabel rankLabel3 = new JLabel();
  JLabel rankLabel4 = new JLabel();
  JLabel rankLabel5 = new JLabel();
  JLabel rankLabel6 = new JLabel();
  JLabel rankLabel7 = new JLabel();
  JLabel rankLabel8 = new JLabel();
  /**
   * Row labels for the Power's name, at the left of each row's first line.
   */
  JLabel nameLabel0 = new JLabel();
  JLabel nameLabel1 = new JLabel();
  JLabel nameLabel2 = new JLabel();
  JLabel nameLabel3 = new JLabel();
  JLabel nameLabel4 = new JLabel();
  JLabel nameLabel5 = new JLabel();
  JLabel nameLabel6 = new JLabel();
  JLabel nameLabel7 = new JLabel();
  JLabel nameLabel8 = new JLabel();
  /**
   * Row labels for the Power's range, at the right edge of each row's first line, starting at x =
   * 1936.
   */
  JLabel statusLabel0 = new JLabel();
  JLabel statusLabel1 = new JLabel();
  JLabel statusLabel2 = new JLabel();
  JLabel statusLabel3 = new JLabel();
  JLabel statusLabel4 = new JLabel();
  JLabel statusLabel5 = new JLabel();
  JLabel statusLabel6 = new JLabel();
  JLabel statusLabel7 = new JLabel();
  JLabel statusLabel8 = new JLabel();
  /**
   * Row text areas for the Power's components, at x = 1300 and 628 pixels wide.
   */
  JTextArea extraArea0 = new JTextArea();
  JTextArea extraArea1 = new JTextArea();
  JTextArea extraArea2 = new JTextArea();
  JTextArea extraArea3 = new JTextArea();
  JTextArea extraArea4 = new JTextArea();
  JTextArea extraArea5 = new JTextArea();
  JTextArea extraArea6 = new JTextArea();
  JTextArea extraArea7 = new JTextArea();
  JTextArea extraArea8 = new JTextArea();
  /**
   * Row labels for the Power's casting time, at x = 860 on each row's first line.
   */
  JLabel valueLabel0 = new JLabel();
  JLabel valueLabel1 = new JLabel();
  JLabel valueLabel2 = new JLabel();
  JLabel valueLabel3 = new JLabel();
  JLabel valueLabel4 = new JLabel();
  JLabel valueLabel5 = new JLabel();
  JLabel valueLabel6 = new JLabel();
  JLabel valueLabel7 = new JLabel();
  JLabel valueLabel8 = new JLabel();

  /**
   * The data is stored first because buildLayout reads it. Any exception thrown while building is
   * printed and swallowed, so the constructor still returns a window, but the components after the
   * failing step stay unconfigured or unattached.
   */
  public PrintListPage(CharacterData paramCharacterData)
  {
    options = paramCharacterData;
    try
    {
      buildLayout();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Runs once, from the constructor. It first sets bounds and styling for every component, then
   * adds them all to contentPanel. With null layouts nothing is sized automatically, so a
   * component left without setBounds would have zero size and would not show.
   */
  private void buildLayout()
    throws Exception
  {
    // Window, panel and background label all share this 2400 × 3058 size, so the image covers the
    // whole page.
    setSize(2400, 3058);
    // With a null layout, components are placed only by the bounds given to them below.
    getContentPane().setLayout(null);
    // Left non-opaque so the background label behind it shows through the gaps between components.
    contentPanel.setOpaque(false);
    contentPanel.setBounds(new Rectangle(0, 0, 2400, 3058));
    contentPanel.setLayout(null);
    backgroundLabel.setText("");
    backgroundLabel.setBounds(new Rectangle(0, 0, 2400, 3058));
    // The path has no leading slash, so Class.getResource resolves it relative to the zalrodex
    // package directory.
    backgroundLabel.setIcon(new ImageIcon(getClass().getResource("images/psi1.gif")));
    titleLabel.setBounds(new Rectangle(320, 14, 775, 48));
    // Header text is read from options only here, at build time; assigning a new name to the data
    // later does not change the label.
    titleLabel.setText(options.characterName);
    captionLabel.setText("");
    captionLabel.setBounds(new Rectangle(1239, 15, 607, 47));
    counterLabel.setBounds(new Rectangle(2109, 15, 283, 47));
    // Concatenating with an empty string turns the value into its text form for the label.
    counterLabel.setText(options.getBonusSpellsValue() + "");
    // First-line components of row i sit at y = 372 + 302 × i; for row 4 that gives 372 + 1208 =
    // 1580.
    nameLabel0.setBounds(new Rectangle(11, 372, 578, 46));
    nameLabel1.setBounds(new Rectangle(11, 674, 578, 46));
    nameLabel2.setBounds(new Rectangle(11, 976, 578, 46));
    nameLabel3.setBounds(new Rectangle(11, 1278, 578, 46));
    nameLabel4.setBounds(new Rectangle(11, 1580, 578, 46));
    nameLabel5.setBounds(new Rectangle(11, 1882, 578, 46));
    nameLabel6.setBounds(new Rectangle(11, 2184, 578, 46));
    nameLabel7.setBounds(new Rectangle(11, 2486, 578, 46));
    nameLabel8.setBounds(new Rectangle(11, 2788, 578, 46));
    styleLabel(nameLabel0);
    styleLabel(nameLabel1);
    styleLabel(nameLabel2);
    styleLabel(nameLabel3);
    styleLabel(nameLabel4);
    styleLabel(nameLabel5);
    styleLabel(nameLabel6);
    styleLabel(nameLabel7);
    styleLabel(nameLabel8);
    rankLabel0.setBounds(new Rectangle(599, 372, 57, 46));
    rankLabel1.setBounds(new Rectangle(599, 674, 57, 46));
    rankLabel2.setBounds(new Rectangle(599, 976, 57, 46));
    rankLabel3.setBounds(new Rectangle(599, 1278, 57, 46));
    rankLabel4.setBounds(new Rectangle(599, 1580, 57, 46));
    rankLabel5.setBounds(new Rectangle(599, 1882, 57, 46));
    rankLabel6.setBounds(new Rectangle(599, 2184, 57, 46));
    rankLabel7.setBounds(new Rectangle(599, 2486, 57, 46));
    rankLabel8.setBounds(new Rectangle(599, 2788, 57, 46));
    styleLabel(rankLabel0);
    styleLabel(rankLabel1);
    styleLabel(rankLabel2);
    styleLabel(rankLabel3);
    styleLabel(rankLabel4);
    styleLabel(rankLabel5);
    styleLabel(rankLabel6);
    styleLabel(rankLabel7);
    styleLabel(rankLabel8);
    scoreLabel0.setBounds(new Rectangle(661, 372, 194, 46));
    scoreLabel1.setBounds(new Rectangle(661, 674, 194, 46));
    scoreLabel2.setBounds(new Rectangle(661, 976, 194, 46));
    scoreLabel3.setBounds(new Rectangle(661, 1278, 194, 46));
    scoreLabel4.setBounds(new Rectangle(661, 1580, 194, 46));
    scoreLabel5.setBounds(new Rectangle(661, 1882, 194, 46));
    scoreLabel6.setBounds(new Rectangle(661, 2184, 194, 46));
    scoreLabel7.setBounds(new Rectangle(661, 2486, 194, 46));
    scoreLabel8.setBounds(new Rectangle(661, 2788, 194, 46));
    styleLabel(scoreLabel0);
    styleLabel(scoreLabel1);
    styleLabel(scoreLabel2);
    styleLabel(scoreLabel3);
    styleLabel(scoreLabel4);
    styleLabel(scoreLabel5);
    styleLabel(scoreLabel6);
    styleLabel(scoreLabel7);
    styleLabel(scoreLabel8);
    statusLabel0.setBounds(new Rectangle(1936, 372, 461, 46));
    statusLabel1.setBounds(new Rectangle(1936, 674, 461, 46));
    statusLabel2.setBounds(new Rectangle(1936, 976, 461, 46));
    statusLabel3.setBounds(new Rectangle(1936, 1278, 461, 46));
    statusLabel4.setBounds(new Rectangle(1936, 1580, 461, 46));
    statusLabel5.setBounds(new Rectangle(1936, 1882, 461, 46));
    statusLabel6.setBounds(new Rectangle(1936, 2184, 461, 46));
    statusLabel7.setBounds(new Rectangle(1936, 2486, 461, 46));
    statusLabel8.setBounds(new Rectangle(1936, 2788, 461, 46));
    styleLabel(statusLabel0);
    styleLabel(statusLabel1);
    styleLabel(statusLabel2);
    styleLabel(statusLabel3);
    styleLabel(statusLabel4);
    styleLabel(statusLabel5);
    styleLabel(statusLabel6);
    styleLabel(statusLabel7);
    styleLabel(statusLabel8);
    valueLabel0.setBounds(new Rectangle(860, 372, 315, 46));
    valueLabel1.setBounds(new Rectangle(860, 674, 315, 46));
    valueLabel2.setBounds(new Rectangle(860, 976, 315, 46));
    valueLabel3.setBounds(new Rectangle(860, 1278, 315, 46));
    valueLabel4.setBounds(new Rectangle(860, 1580, 315, 46));
    valueLabel5.setBounds(new Rectangle(860, 1882, 315, 46));
    valueLabel6.setBounds(new Rectangle(860, 2184, 315, 46));
    valueLabel7.setBounds(new Rectangle(860, 2486, 315, 46));
    valueLabel8.setBounds(new Rectangle(860, 2788, 315, 46));
    styleLabel(valueLabel0);
    styleLabel(valueLabel1);
    styleLabel(valueLabel2);
    styleLabel(valueLabel3);
    styleLabel(valueLabel4);
    styleLabel(valueLabel5);
    styleLabel(valueLabel6);
    styleLabel(valueLabel7);
    styleLabel(valueLabel8);
    // Second-line labels sit 85 pixels below the first line, at y = 457 + 302 × i; for row 3 that
    // gives 457 + 906 = 1363.
    codeLabel0.setBounds(new Rectangle(7, 457, 459, 43));
    codeLabel1.setBounds(new Rectangle(11, 759, 455, 43));
    codeLabel2.setBounds(new Rectangle(11, 1061, 455, 43));
    codeLabel3.setBounds(new Rectangle(11, 1363, 455, 43));
    codeLabel4.setBounds(new Rectangle(11, 1665, 455, 43));
    codeLabel5.setBounds(new Rectangle(11, 1967, 455, 43));
    codeLabel6.setBounds(new Rectangle(12, 2269, 455, 43));
    codeLabel7.setBounds(new Rectangle(12, 2571, 455, 43));
    codeLabel8.setBounds(new Rectangle(12, 2873, 455, 43));
    styleLabel(codeLabel0);
    styleLabel(codeLabel1);
    styleLabel(codeLabel2);
    styleLabel(codeLabel3);
    styleLabel(codeLabel4);
    styleLabel(codeLabel5);
    styleLabel(codeLabel6);
    styleLabel(codeLabel7);
    styleLabel(codeLabel8);
    dateLabel0.setBounds(new Rectangle(480, 457, 495, 43));
    dateLabel1.setBounds(new Rectangle(480, 759, 495, 43));
    dateLabel2.setBounds(new Rectangle(480, 1061, 495, 43));
    dateLabel3.setBounds(new Rectangle(480, 1363, 495, 43));
    dateLabel4.setBounds(new Rectangle(480, 1665, 495, 43));
    dateLabel5.setBounds(new Rectangle(480, 1967, 495, 43));
    dateLabel6.setBounds(new Rectangle(480, 2269, 495, 43));
    dateLabel7.setBounds(new Rectangle(480, 2571, 495, 43));
    dateLabel8.setBounds(new Rectangle(480, 2873, 495, 43));
    styleLabel(dateLabel0);
    styleLabel(dateLabel1);
    styleLabel(dateLabel2);
    styleLabel(dateLabel3);
    styleLabel(dateLabel4);
    styleLabel(dateLabel5);
    styleLabel(dateLabel6);
    styleLabel(dateLabel7);
    styleLabel(dateLabel8);
    gradeLabel0.setBounds(new Rectangle(987, 457, 518, 43));
    gradeLabel1.setBounds(new Rectangle(987, 759, 518, 43));
    gradeLabel2.setBounds(new Rectangle(987, 1061, 518, 43));
    gradeLabel3.setBounds(new Rectangle(987, 1363, 518, 43));
    gradeLabel4.setBounds(new Rectangle(987, 1665, 518, 43));
    gradeLabel5.setBounds(new Rectangle(987, 1967, 518, 43));
    gradeLabel6.setBounds(new Rectangle(987, 2269, 518, 43));
    gradeLabel7.setBounds(new Rectangle(987, 2571, 518, 43));
    gradeLabel8.setBounds(new Rectangle(987, 2873, 518, 43));
    styleLabel(gradeLabel0);
    styleLabel(gradeLabel1);
    styleLabel(gradeLabel2);
    styleLabel(gradeLabel3);
    styleLabel(gradeLabel4);
    styleLabel(gradeLabel5);
    styleLabel(gradeLabel6);
    styleLabel(gradeLabel7);
    styleLabel(gradeLabel8);
    // Row 0's area has its own position and size; the others start at y = 1009 and repeat roughly
    // every 302 pixels.
    noteArea0.setBounds(new Rectangle(1622, 726, 770, 77));
    noteArea1.setBounds(new Rectangle(971, 1009, 1421, 96));
    noteArea2.setBounds(new Rectangle(971, 1311, 1421, 96));
    noteArea3.setBounds(new Rectangle(971, 1613, 1421, 96));
    noteArea4.setBounds(new Rectangle(971, 1915, 1421, 96));
    noteArea5.setBounds(new Rectangle(971, 2218, 1421, 96));
    noteArea6.setBounds(new Rectangle(971, 2519, 1421, 96));
    noteArea7.setBounds(new Rectangle(971, 2822, 1421, 96));
    noteArea8.setBounds(new Rectangle(971, 3124, 1421, 96));
    styleTextArea(noteArea0);
    styleTextArea(noteArea1);
    styleTextArea(noteArea2);
    styleTextArea(noteArea3);
    styleTextArea(noteArea4);
    styleTextArea(noteArea5);
    styleTextArea(noteArea6);
    styleTextArea(noteArea7);
    styleTextArea(noteArea8);
    // Wide areas start below each row's second-line labels. Row 0's labels end at 457 + 43 = 500,
    // and its area begins at 510.
    summaryArea0.setBounds(new Rectangle(104, 510, 2288, 93));
    summaryArea1.setBounds(new Rectangle(104, 813, 2288, 93));
    summaryArea2.setBounds(new Rectangle(104, 1115, 2288, 93));
    summaryArea3.setBounds(new Rectangle(104, 1417, 2288, 93));
    summaryArea4.setBounds(new Rectangle(104, 1719, 2288, 93));
    summaryArea5.setBounds(new Rectangle(104, 2021, 2288, 93));
    summaryArea6.setBounds(new Rectangle(104, 2323, 2288, 93));
    summaryArea7.setBounds(new Rectangle(104, 2625, 2288, 93));
    summaryArea8.setBounds(new Rectangle(104, 2927, 2288, 93));
    styleTextArea(summaryArea0);
    styleTextArea(summaryArea1);
    styleTextArea(summaryArea2);
    styleTextArea(summaryArea3);
    styleTextArea(summaryArea4);
    styleTextArea(summaryArea5);
    styleTextArea(summaryArea6);
    styleTextArea(summaryArea7);
    styleTextArea(summaryArea8);
    // Row 0 again gets its own bounds; rows 1 to 8 start at y = 904 and step by exactly 302.
    extraArea0.setBounds(new Rectangle(1300, 643, 628, 75));
    extraArea1.setBounds(new Rectangle(1300, 904, 628, 96));
    extraArea2.setBounds(new Rectangle(1300, 1206, 628, 96));
    extraArea3.setBounds(new Rectangle(1300, 1508, 628, 96));
    extraArea4.setBounds(new Rectangle(1300, 1810, 628, 96));
    extraArea5.setBounds(new Rectangle(1300, 2112, 628, 96));
    extraArea6.setBounds(new Rectangle(1300, 2414, 628, 96));
    extraArea7.setBounds(new Rectangle(1300, 2716, 628, 96));
    extraArea8.setBounds(new Rectangle(1300, 3018, 628, 96));
    styleTextArea(extraArea0);
    styleTextArea(extraArea1);
    styleTextArea(extraArea2);
    styleTextArea(extraArea3);
    styleTextArea(extraArea4);
    styleTextArea(extraArea5);
    styleTextArea(extraArea6);
    styleTextArea(extraArea7);
    styleTextArea(extraArea8);
    // Header labels get a larger font than the 32-point text used in the rows.
    styleTitleLabel(titleLabel);
    styleTitleLabel(captionLabel);
    styleTitleLabel(counterLabel);
    // In Swing the component added first is painted on top, so contentPanel must go in before
    // backgroundLabel; otherwise the image would cover every label.
    getContentPane().add(contentPanel, null);
    getContentPane().add(backgroundLabel, null);
    // Only components added to the panel are displayed. Where bounds overlap, earlier additions
    // paint over later ones, so changing this order can change which text stays visible.
    contentPanel.add(titleLabel, null);
    contentPanel.add(captionLabel, null);
    contentPanel.add(counterLabel, null);
    contentPanel.add(nameLabel1, null);
    contentPanel.add(nameLabel2, null);
    contentPanel.add(nameLabel3, null);
    contentPanel.add(nameLabel4, null);
    contentPanel.add(nameLabel5, null);
    contentPanel.add(nameLabel6, null);
    contentPanel.add(nameLabel7, null);
    contentPanel.add(nameLabel8, null);
    contentPanel.add(rankLabel0, null);
    contentPanel.add(rankLabel1, null);
    contentPanel.add(rankLabel2, null);
    contentPanel.add(rankLabel3, null);
    contentPanel.add(rankLabel4, null);
    contentPanel.add(rankLabel5, null);
    contentPanel.add(rankLabel6, null);
    contentPanel.add(rankLabel7, null);
    contentPanel.add(rankLabel8, null);
    contentPanel.add(scoreLabel0, null);
    contentPanel.add(scoreLabel1, null);
    contentPanel.add(scoreLabel2, null);
    contentPanel.add(scoreLabel3, null);
    contentPanel.add(scoreLabel4, null);
    contentPanel.add(scoreLabel5, null);
    contentPanel.add(scoreLabel6, null);
    contentPanel.add(scoreLabel7, null);
    contentPanel.add(scoreLabel8, null);
    contentPanel.add(valueLabel0, null);
    contentPanel.add(valueLabel1, null);
    contentPanel.add(valueLabel2, null);
    contentPanel.add(valueLabel3, null);
    contentPanel.add(valueLabel4, null);
    contentPanel.add(valueLabel5, null);
    contentPanel.add(valueLabel6, null);
    contentPanel.add(valueLabel7, null);
    contentPanel.add(valueLabel8, null);
    contentPanel.add(noteArea0, null);
    contentPanel.add(noteArea1, null);
    contentPanel.add(noteArea2, null);
    contentPanel.add(noteArea3, null);
    contentPanel.add(noteArea4, null);
    contentPanel.add(noteArea7, null);
    contentPanel.add(noteArea8, null);
    contentPanel.add(extraArea0, null);
    contentPanel.add(extraArea1, null);
    contentPanel.add(extraArea2, null);
    contentPanel.add(extraArea3, null);
    contentPanel.add(extraArea4, null);
    contentPanel.add(extraArea5, null);
    contentPanel.add(extraArea6, null);
    contentPanel.add(extraArea7, null);
    contentPanel.add(extraArea8, null);
    contentPanel.add(statusLabel0, null);
    contentPanel.add(statusLabel1, null);
    contentPanel.add(statusLabel2, null);
    contentPanel.add(statusLabel3, null);
    contentPanel.add(statusLabel4, null);
    contentPanel.add(statusLabel5, null);
    contentPanel.add(statusLabel6, null);
    contentPanel.add(statusLabel7, null);
    contentPanel.add(statusLabel8, null);
    contentPanel.add(summaryArea1, null);
    contentPanel.add(codeLabel0, null);
    contentPanel.add(dateLabel0, null);
    contentPanel.add(gradeLabel1, null);
    contentPanel.add(codeLabel1, null);
    contentPanel.add(dateLabel1, null);
    contentPanel.add(summaryArea2, null);
    contentPanel.add(gradeLabel2, null);
    contentPanel.add(codeLabel2, null);
    contentPanel.add(dateLabel2, null);
    contentPanel.add(summaryArea3, null);
    contentPanel.add(gradeLabel3, null);
    contentPanel.add(codeLabel3, null);
    contentPanel.add(dateLabel3, null);
    contentPanel.add(summaryArea4, null);
    contentPanel.add(gradeLabel4, null);
    contentPanel.add(dateLabel4, null);
    contentPanel.add(codeLabel4, null);
    contentPanel.add(summaryArea5, null);
    contentPanel.add(gradeLabel5, null);
    contentPanel.add(codeLabel5, null);
    contentPanel.add(dateLabel5, null);
    contentPanel.add(noteArea5, null);
    contentPanel.add(summaryArea6, null);
    contentPanel.add(gradeLabel6, null);
    contentPanel.add(codeLabel6, null);
    contentPanel.add(dateLabel6, null);
    contentPanel.add(noteArea6, null);
    contentPanel.add(summaryArea7, null);
    contentPanel.add(gradeLabel7, null);
    contentPanel.add(codeLabel7, null);
    contentPanel.add(dateLabel7, null);
    contentPanel.add(summaryArea8, null);
    contentPanel.add(gradeLabel8, null);
    contentPanel.add(codeLabel8, null);
    contentPanel.add(dateLabel8, null);
    contentPanel.add(nameLabel0, null);
    contentPanel.add(summaryArea0, null);
    contentPanel.add(gradeLabel0, null);
  }

  /**
   * Copies one Power into one row: each of the eleven components receives one getter's value, in
   * the order the parameters are listed. The caller picks the row by passing that row's
   * components, so swapping two arguments would put a value in another column.
   */
  private static void fillRow(Power paramPower, JLabel paramJLabel1, JLabel paramJLabel2, JLabel paramJLabel3, JLabel paramJLabel4, JLabel paramJLabel5, JLabel paramJLabel6, JLabel paramJLabel7, JTextArea paramJTextArea1, JTextArea paramJTextArea2, JTextArea paramJTextArea3, JLabel paramJLabel8)
  {
    paramJLabel1.setText(paramPower.getName());
    // Level and uses are converted to text by concatenation. The other getters are passed to
    // setText as returned.
    paramJLabel2.setText(paramPower.getLevel() + "");
    paramJLabel3.setText(paramPower.getUses() + "");
    paramJLabel4.setText(paramPower.getCastTime());
    paramJLabel5.setText(paramPower.getSchool());
    paramJLabel6.setText(paramPower.getArea());
    paramJLabel7.setText(paramPower.getNotes());
    // The three text areas take the prerequisite, damage and components texts. Each setText is
    // followed by a caret reset to position 0, so the caret rests at the start of the new text.
    paramJTextArea1.setText(paramPower.getPrerequisite());
    paramJTextArea1.setCaretPosition(0);
    paramJTextArea2.setText(paramPower.getDamage());
    paramJTextArea2.setCaretPosition(0);
    paramJTextArea3.setText(paramPower.getComponents());
    paramJTextArea3.setCaretPosition(0);
    paramJLabel8.setText(paramPower.getRange());
  }

  /**
   * Sets the caption, then fills rows in index order from the Vector's first nine elements. A
   * Vector of 3 fills rows 0, 1 and 2; a Vector of 12 fills all nine rows and ignores elements 9
   * to 11. Rows past the size are not touched and keep whatever text they had before. Each element
   * used must be a Power or the cast throws ClassCastException.
   */
  public final void showEntries(Vector paramVector, String paramString)
  {
    int i;
    captionLabel.setText(paramString);
    // The size is read once into i and reused by every later check.
    if ((i = paramVector.size()) > 0)
    {
      Power localPower = (Power)paramVector.elementAt(0);
      fillRow(localPower, nameLabel0, rankLabel0, scoreLabel0, valueLabel0, codeLabel0, dateLabel0, gradeLabel0, noteArea0, summaryArea0, extraArea0, statusLabel0);
    }
    // Each block is guarded by the size, so elementAt is never asked for an index past the end.
    if (i > 1)
    {
      Power localPower = (Power)paramVector.elementAt(1);
      fillRow(localPower, nameLabel1, rankLabel1, scoreLabel1, valueLabel1, codeLabel1, dateLabel1, gradeLabel1, noteArea1, summaryArea1, extraArea1, statusLabel1);
    }
    if (i > 2)
    {
      Power localPower = (Power)paramVector.elementAt(2);
      fillRow(localPower, nameLabel2, rankLabel2, scoreLabel2, valueLabel2, codeLabel2, dateLabel2, gradeLabel2, noteArea2, summaryArea2, extraArea2, statusLabel2);
    }
    if (i > 3)
    {
      Power localPower = (Power)paramVector.elementAt(3);
      fillRow(localPower, nameLabel3, rankLabel3, scoreLabel3, valueLabel3, codeLabel3, dateLabel3, gradeLabel3, noteArea3, summaryArea3, extraArea3, statusLabel3);
    }
    if (i > 4)
    {
      Power localPower = (Power)paramVector.elementAt(4);
      fillRow(localPower, nameLabel4, rankLabel4, scoreLabel4, valueLabel4, codeLabel4, dateLabel4, gradeLabel4, noteArea4, summaryArea4, extraArea4, statusLabel4);
    }
    if (i > 5)
    {
      Power localPower = (Power)paramVector.elementAt(5);
      fillRow(localPower, nameLabel5, rankLabel5, scoreLabel5, valueLabel5, codeLabel5, dateLabel5, gradeLabel5, noteArea5, summaryArea5, extraArea5, statusLabel5);
    }
    if (i > 6)
    {
      Power localPower = (Power)paramVector.elementAt(6);
      fillRow(localPower, nameLabel6, rankLabel6, scoreLabel6, valueLabel6, codeLabel6, dateLabel6, gradeLabel6, noteArea6, summaryArea6, extraArea6, statusLabel6);
    }
    if (i > 7)
    {
      Power localPower = (Power)paramVector.elementAt(7);
      fillRow(localPower, nameLabel7, rankLabel7, scoreLabel7, valueLabel7, codeLabel7, dateLabel7, gradeLabel7, noteArea7, summaryArea7, extraArea7, statusLabel7);
    }
    if (i > 8)
    {
      Power localPower = (Power)paramVector.elementAt(8);
      fillRow(localPower, nameLabel8, rankLabel8, scoreLabel8, valueLabel8, codeLabel8, dateLabel8, gradeLabel8, noteArea8, summaryArea8, extraArea8, statusLabel8);
    }
  }

  /**
   * Header style: plain 36-point Times, centred both ways. Here 0 is the value of Font.PLAIN and
   * of SwingConstants.CENTER.
   */
  private static void styleTitleLabel(JLabel paramJLabel)
  {
    paramJLabel.setFont(new Font("Times", 0, 36));
    paramJLabel.setHorizontalAlignment(0);
    paramJLabel.setVerticalAlignment(0);
  }

  /**
   * Row text-area style: plain 32-point Times, a tab size of 1 and wrapping at word boundaries.
   * The areas are transparent so the background image shows behind the text.
   */
  private static void styleTextArea(JTextArea paramJTextArea)
  {
    paramJTextArea.setFont(new Font("Times", 0, 32));
    paramJTextArea.setTabSize(1);
    paramJTextArea.setWrapStyleWord(true);
    paramJTextArea.setLineWrap(true);
    paramJTextArea.setOpaque(false);
  }

  /**
   * Row label style: plain 32-point Times, centred horizontally and vertically within each label's
   * bounds.
   */
  private static void styleLabel(JLabel paramJLabel)
  {
    paramJLabel.setFont(new Font("Times", 0, 32));
    paramJLabel.setHorizontalAlignment(0);
    paramJLabel.setVerticalAlignment(0);
  }
}
