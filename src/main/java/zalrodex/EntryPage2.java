/*
 * Shows a page of up to ten spell entries in a borderless window, as text laid over a background
 * image. The constructor creates every label and text area. layoutComponents then places them with
 * absolute pixel bounds in a 2400 by 3058 area, as ten identical rows spaced about 302 pixels
 * apart, and gives them one shared font. showSpells is called afterwards with a Vector of Spell
 * objects and passes each of the first ten, one per row, to fillRow, which copies that spell's
 * getter values into the row's components. The components are the only state, and each keeps the
 * text it last received.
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
 * Each of the ten rows owns one component from each numbered field group below, with index 0 at
 * the top. A given digit always belongs to the same row, which is how showSpells pairs them.
 */
public final class EntryPage2 extends JWindow
{
  /**
   * Shows the background image at the full window size. It sits beneath contentPanel because it is
   * added to the content pane after it.
   */
  JLabel backgroundLabel = new JLabel();
  /**
   * Transparent container for every row component, sized to the whole window so that absolute
   * coordinates line up with the background image.
   */
  JPanel contentPanel = new JPanel();
  /**
   * Text areas at the right end of each row's second band; fillRow puts the spell's school here.
   */
  JTextArea noteArea0;
  /**
   * Name label of the last row. It is created in the constructor rather than at its declaration,
   * but it is laid out and filled the same way as nameLabel0 to nameLabel8.
   */
  JLabel nameLabel9;
  JTextArea noteArea1;
  JTextArea noteArea2;
  JTextArea noteArea3;
  JTextArea noteArea4;
  JTextArea noteArea5;
  JTextArea noteArea6;
  JTextArea noteArea7;
  JTextArea noteArea8;
  JTextArea noteArea9;
  /**
   * Full-width text areas forming the third band of each row; fillRow writes the spell's saving
   * throw into them.
   */
  JTextArea fullArea0;
  JTextArea fullArea1;
  JTextArea fullArea2;
  JTextArea fullArea3;
  JTextArea fullArea4;
  JTextArea fullArea5;
  JTextArea fullArea6;
  JTextArea fullArea7;
  JTextArea fullArea8;
  JTextArea fullArea9;
  /**
   * Text areas near the right of each row's first band, filled with the spell's reference.
   */
  JTextArea descriptionArea0;
  JTextArea descriptionArea1;
  JTextArea descriptionArea2;
  JTextArea descriptionArea3;
  JTextArea descriptionArea4;
  JTextArea descriptionArea5;
  JTextArea descriptionArea6;
  JTextArea descriptionArea7;
  JTextArea descriptionArea8;
  JTextArea descriptionArea9;
  /**
   * Name labels at the left of each first band, filled with the spell's title.
   */
  JLabel nameLabel0 = new JLabel();
  /**
   * Narrow labels after the name, 57 pixels wide, filled with the spell's level as text.
   */
  JLabel levelLabel0;
  JLabel levelLabel1;
  JLabel levelLabel2;
  JLabel levelLabel3;
  JLabel levelLabel4;
  JLabel levelLabel5;
  JLabel levelLabel6;
  JLabel levelLabel7;
  JLabel levelLabel8;
  JLabel levelLabel9;
  JLabel nameLabel1 = new JLabel();
  /**
   * Labels filled with the spell's casting time.
   */
  JLabel schoolLabel0;
  JLabel schoolLabel1;
  JLabel schoolLabel2;
  JLabel schoolLabel3;
  JLabel schoolLabel4;
  JLabel schoolLabel5;
  JLabel schoolLabel6;
  JLabel schoolLabel7;
  JLabel schoolLabel8;
  JLabel schoolLabel9;
  JLabel nameLabel2 = new JLabel();
  JLabel nameLabel3 = new JLabel();
  JLabel nameLabel4 = new JLabel();
  JLabel nameLabel5 = new JLabel();
  JLabel nameLabel6 = new JLabel();
  JLabel nameLabel7 = new JLabel();
  JLabel nameLabel8 = new JLabel();
  /**
   * Labels filled with the spell's description text; in the first band they end at x 1175.
   */
  JLabel componentLabel0;
  JLabel componentLabel1;
  JLabel componentLabel2;
  JLabel componentLabel3;
  JLabel componentLabel4;
  JLabel componentLabel5;
  JLabel componentLabel6;
  JLabel componentLabel7;
  JLabel componentLabel8;
  JLabel componentLabel9;
  /**
   * Second-band labels starting near x 475, filled with the spell's duration. The other nine of
   * this group are declared after the extraLabel group.
   */
  JLabel metaLabel0;
  /**
   * Second-band labels at the left edge, filled with the spell's range.
   */
  JLabel extraLabel0;
  JLabel extraLabel1;
  JLabel extraLabel2;
  JLabel extraLabel3;
  JLabel extraLabel4;
  JLabel extraLabel5;
  JLabel extraLabel6;
  JLabel extraLabel7;
  JLabel extraLabel8;
  JLabel extraLabel9;
  JLabel metaLabel1;
  JLabel metaLabel2;
  JLabel metaLabel3;
  JLabel metaLabel4;
  JLabel metaLabel5;
  JLabel metaLabel6;
  JLabel metaLabel7;
  JLabel metaLabel8;
  JLabel metaLabel9;
  /**
   * Second-band labels starting at x 985, filled with the spell's effect.
   */
  JLabel rightLabel0;
  JLabel rightLabel1;
  JLabel rightLabel2;
  JLabel rightLabel3;
  JLabel rightLabel4;
  JLabel rightLabel5;
  JLabel rightLabel6;
  JLabel rightLabel7;
  JLabel rightLabel8;
  JLabel rightLabel9;
  /**
   * Labels at the far right of each first band, filled with the spell's components.
   */
  JLabel rangeLabel0;
  JLabel rangeLabel1;
  JLabel rangeLabel2;
  JLabel rangeLabel3;
  JLabel rangeLabel4;
  JLabel rangeLabel5;
  JLabel rangeLabel6;
  JLabel rangeLabel7;
  JLabel rangeLabel8;
  JLabel rangeLabel9;

  /**
   * Builds the whole window for one page, with layout finished, so showSpells can be called on the
   * result straight away.
   */
  public EntryPage2(CharacterData characterData)
  {
    // Creates the components not created at their declaration. This must happen before
    // layoutComponents, which calls setBounds on each one and would hit a null field otherwise.
    nameLabel9 = new JLabel();
    levelLabel0 = new JLabel();
    levelLabel1 = new JLabel();
    levelLabel2 = new JLabel();
    levelLabel3 = new JLabel();
    levelLabel4 = new JLabel();
    levelLabel5 = new JLabel();
    levelLabel6 = new JLabel();
    levelLabel7 = new JLabel();
    levelLabel8 = new JLabel();
    levelLabel9 = new JLabel();
    schoolLabel0 = new JLabel();
    schoolLabel9 = new JLabel();
    schoolLabel1 = new JLabel();
    schoolLabel2 = new JLabel();
    schoolLabel3 = new JLabel();
    schoolLabel4 = new JLabel();
    schoolLabel5 = new JLabel();
    schoolLabel6 = new JLabel();
    schoolLabel7 = new JLabel();
    schoolLabel8 = new JLabel();
    componentLabel0 = new JLabel();
    componentLabel9 = new JLabel();
    componentLabel1 = new JLabel();
    componentLabel2 = new JLabel();
    componentLabel3 = new JLabel();
    componentLabel4 = new JLabel();
    componentLabel5 = new JLabel();
    componentLabel6 = new JLabel();
    componentLabel7 = new JLabel();
    componentLabel8 = new JLabel();
    metaLabel0 = new JLabel();
    extraLabel0 = new JLabel();
    extraLabel1 = new JLabel();
    extraLabel2 = new JLabel();
    extraLabel3 = new JLabel();
    extraLabel4 = new JLabel();
    extraLabel5 = new JLabel();
    extraLabel6 = new JLabel();
    extraLabel7 = new JLabel();
    extraLabel8 = new JLabel();
    extraLabel9 = new JLabel();
    metaLabel1 = new JLabel();
    metaLabel2 = new JLabel();
    metaLabel3 = new JLabel();
    metaLabel4 = new JLabel();
    metaLabel5 = new JLabel();
    metaLabel6 = new JLabel();
    metaLabel7 = new JLabel();
    metaLabel8 = new JLabel();
    metaLabel9 = new JLabel();
    rightLabel0 = new JLabel();
    rightLabel1 = new JLabel();
    rightLabel2 = new JLabel();
    rightLabel3 = new JLabel();
    rightLabel4 = new JLabel();
    rightLabel5 = new JLabel();
    rightLabel6 = new JLabel();
    rightLabel7 = new JLabel();
    rightLabel8 = new JLabel();
    rightLabel9 = new JLabel();
    noteArea0 = new JTextArea();
    noteArea1 = new JTextArea();
    noteArea2 = new JTextArea();
    noteArea3 = new JTextArea();
    noteArea4 = new JTextArea();
    noteArea5 = new JTextArea();
    noteArea6 = new JTextArea();
    noteArea7 = new JTextArea();
    noteArea8 = new JTextArea();
    noteArea9 = new JTextArea();
    fullArea0 = new JTextArea();
    fullArea1 = new JTextArea();
    fullArea2 = new JTextArea();
    fullArea3 = new JTextArea();
    fullArea4 = new JTextArea();
    fullArea5 = new JTextArea();
    fullArea6 = new JTextArea();
    fullArea7 = new JTextArea();
    fullArea8 = new JTextArea();
    fullArea9 = new JTextArea();
    descriptionArea0 = new JTextArea();
    descriptionArea1 = new JTextArea();
    descriptionArea2 = new JTextArea();
    descriptionArea3 = new JTextArea();
    descriptionArea4 = new JTextArea();
    descriptionArea5 = new JTextArea();
    descriptionArea6 = new JTextArea();
    descriptionArea7 = new JTextArea();
    descriptionArea8 = new JTextArea();
    descriptionArea9 = new JTextArea();
    rangeLabel0 = new JLabel();
    rangeLabel1 = new JLabel();
    rangeLabel2 = new JLabel();
    rangeLabel3 = new JLabel();
    rangeLabel4 = new JLabel();
    rangeLabel5 = new JLabel();
    rangeLabel6 = new JLabel();
    rangeLabel7 = new JLabel();
    rangeLabel8 = new JLabel();
    rangeLabel9 = new JLabel();
    // Any exception from layout is printed and swallowed, such as a failure while loading the
    // background image. The window still exists, but every layout step after the failing one is
    // skipped.
    try
    {
      layoutComponents();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  /**
   * With a null layout manager, every component needs explicit bounds, or it keeps a zero size and
   * never shows. Each row repeats the same pattern. Row 0 has a first band at y 68 that is 46
   * tall, a second band at y 150, and a full-width area at y 200 that is 96 tall. Row 1 repeats
   * these at 371, 453 and 506.
   */
  private void layoutComponents()
    throws Exception
  {
    // Because the layout is null, the content pane will not size contentPanel or backgroundLabel;
    // their bounds are set explicitly below.
    getContentPane().setLayout(null);
    // The window size matches the bounds given to contentPanel and backgroundLabel, so the image
    // and the coordinate grid cover it exactly.
    setSize(2400, 3058);
    contentPanel.setOpaque(false);
    contentPanel.setBounds(new Rectangle(0, 0, 2400, 3058));
    contentPanel.setLayout(null);
    backgroundLabel.setText("");
    backgroundLabel.setBounds(new Rectangle(0, 0, 2400, 3058));
    // getResource resolves the image path relative to this class's package.
    backgroundLabel.setIcon(new ImageIcon(getClass().getResource("images/spell2.gif")));
    // Name labels are 578 wide, and their y values step by 301 to 303 pixels from one row to the
    // next.
    nameLabel0.setBounds(new Rectangle(11, 68, 578, 46));
    nameLabel1.setBounds(new Rectangle(11, 371, 578, 46));
    nameLabel2.setBounds(new Rectangle(11, 673, 578, 46));
    nameLabel3.setBounds(new Rectangle(11, 974, 578, 46));
    nameLabel4.setBounds(new Rectangle(11, 1276, 578, 46));
    nameLabel5.setBounds(new Rectangle(11, 1578, 578, 46));
    nameLabel6.setBounds(new Rectangle(11, 1880, 578, 46));
    nameLabel7.setBounds(new Rectangle(11, 2181, 578, 46));
    nameLabel8.setBounds(new Rectangle(11, 2483, 578, 46));
    nameLabel9.setBounds(new Rectangle(11, 2785, 578, 46));
    styleLabel(nameLabel0);
    styleLabel(nameLabel1);
    styleLabel(nameLabel2);
    styleLabel(nameLabel3);
    styleLabel(nameLabel4);
    styleLabel(nameLabel5);
    styleLabel(nameLabel6);
    styleLabel(nameLabel7);
    styleLabel(nameLabel8);
    styleLabel(nameLabel9);
    levelLabel0.setBounds(new Rectangle(599, 68, 57, 46));
    levelLabel1.setBounds(new Rectangle(599, 371, 57, 46));
    levelLabel2.setBounds(new Rectangle(599, 673, 57, 46));
    levelLabel3.setBounds(new Rectangle(599, 974, 57, 46));
    levelLabel4.setBounds(new Rectangle(599, 1276, 57, 46));
    levelLabel5.setBounds(new Rectangle(599, 1578, 57, 46));
    levelLabel6.setBounds(new Rectangle(599, 1880, 57, 46));
    levelLabel7.setBounds(new Rectangle(599, 2181, 57, 46));
    levelLabel8.setBounds(new Rectangle(599, 2483, 57, 46));
    levelLabel9.setBounds(new Rectangle(599, 2785, 57, 46));
    styleLabel(levelLabel0);
    styleLabel(levelLabel1);
    styleLabel(levelLabel2);
    styleLabel(levelLabel3);
    styleLabel(levelLabel4);
    styleLabel(levelLabel5);
    styleLabel(levelLabel6);
    styleLabel(levelLabel7);
    styleLabel(levelLabel8);
    styleLabel(levelLabel9);
    schoolLabel0.setBounds(new Rectangle(661, 68, 194, 46));
    schoolLabel1.setBounds(new Rectangle(661, 371, 194, 46));
    schoolLabel2.setBounds(new Rectangle(661, 673, 194, 46));
    schoolLabel3.setBounds(new Rectangle(661, 974, 194, 46));
    schoolLabel4.setBounds(new Rectangle(661, 1276, 194, 46));
    schoolLabel5.setBounds(new Rectangle(661, 1578, 194, 46));
    schoolLabel6.setBounds(new Rectangle(661, 1880, 194, 46));
    schoolLabel7.setBounds(new Rectangle(661, 2181, 194, 46));
    schoolLabel8.setBounds(new Rectangle(661, 2483, 194, 46));
    schoolLabel9.setBounds(new Rectangle(661, 2785, 194, 46));
    styleLabel(schoolLabel0);
    styleLabel(schoolLabel1);
    styleLabel(schoolLabel2);
    styleLabel(schoolLabel3);
    styleLabel(schoolLabel4);
    styleLabel(schoolLabel5);
    styleLabel(schoolLabel6);
    styleLabel(schoolLabel7);
    styleLabel(schoolLabel8);
    styleLabel(schoolLabel9);
    componentLabel0.setBounds(new Rectangle(860, 68, 315, 46));
    componentLabel1.setBounds(new Rectangle(860, 371, 315, 46));
    componentLabel2.setBounds(new Rectangle(860, 673, 315, 46));
    componentLabel3.setBounds(new Rectangle(860, 974, 315, 46));
    componentLabel4.setBounds(new Rectangle(860, 1276, 315, 46));
    componentLabel5.setBounds(new Rectangle(860, 1578, 315, 46));
    componentLabel6.setBounds(new Rectangle(860, 1880, 315, 46));
    componentLabel7.setBounds(new Rectangle(860, 2181, 315, 46));
    componentLabel8.setBounds(new Rectangle(860, 2483, 315, 46));
    componentLabel9.setBounds(new Rectangle(860, 2785, 315, 46));
    styleLabel(componentLabel0);
    styleLabel(componentLabel1);
    styleLabel(componentLabel2);
    styleLabel(componentLabel3);
    styleLabel(componentLabel4);
    styleLabel(componentLabel5);
    styleLabel(componentLabel6);
    styleLabel(componentLabel7);
    styleLabel(componentLabel8);
    styleLabel(componentLabel9);
    // Description areas start 32 pixels above the row's label line and are 78 tall. For row 0 they
    // span y 36 to 114, ending exactly where the 46-high labels starting at 68 end, so their
    // wrapped text can use more lines than a label allows.
    descriptionArea0.setBounds(new Rectangle(1300, 36, 628, 78));
    descriptionArea1.setBounds(new Rectangle(1300, 338, 628, 78));
    descriptionArea2.setBounds(new Rectangle(1300, 640, 628, 78));
    descriptionArea3.setBounds(new Rectangle(1300, 942, 628, 78));
    descriptionArea4.setBounds(new Rectangle(1300, 1244, 628, 78));
    descriptionArea5.setBounds(new Rectangle(1300, 1546, 628, 78));
    descriptionArea6.setBounds(new Rectangle(1300, 1848, 628, 78));
    descriptionArea7.setBounds(new Rectangle(1300, 2150, 628, 78));
    descriptionArea8.setBounds(new Rectangle(1300, 2452, 628, 78));
    descriptionArea9.setBounds(new Rectangle(1300, 2754, 628, 78));
    styleTextArea(descriptionArea0);
    styleTextArea(descriptionArea1);
    styleTextArea(descriptionArea2);
    styleTextArea(descriptionArea3);
    styleTextArea(descriptionArea4);
    styleTextArea(descriptionArea5);
    styleTextArea(descriptionArea6);
    styleTextArea(descriptionArea7);
    styleTextArea(descriptionArea8);
    styleTextArea(descriptionArea9);
    // The x and width vary slightly per row, but each pair sums to 2397 (for example 1934 plus
    // 463, or 1939 plus 458). Every range label therefore ends at the same right edge, three
    // pixels inside the 2400-wide window.
    rangeLabel0.setBounds(new Rectangle(1934, 68, 463, 46));
    rangeLabel1.setBounds(new Rectangle(1939, 371, 458, 45));
    rangeLabel2.setBounds(new Rectangle(1939, 672, 458, 46));
    rangeLabel3.setBounds(new Rectangle(1941, 974, 456, 44));
    rangeLabel4.setBounds(new Rectangle(1935, 1276, 462, 46));
    rangeLabel5.setBounds(new Rectangle(1937, 1576, 460, 48));
    rangeLabel6.setBounds(new Rectangle(1938, 1877, 459, 48));
    rangeLabel7.setBounds(new Rectangle(1940, 2180, 457, 47));
    rangeLabel8.setBounds(new Rectangle(1937, 2482, 460, 46));
    rangeLabel9.setBounds(new Rectangle(1937, 2785, 460, 46));
    styleLabel(rangeLabel0);
    styleLabel(rangeLabel1);
    styleLabel(rangeLabel2);
    styleLabel(rangeLabel3);
    styleLabel(rangeLabel4);
    styleLabel(rangeLabel5);
    styleLabel(rangeLabel6);
    styleLabel(rangeLabel7);
    styleLabel(rangeLabel8);
    styleLabel(rangeLabel9);
    // The second band starts 82 pixels below the first, at 150 for row 0 and 453 for row 1.
    // extraLabel0 starts at x 9, while the others start at 11.
    extraLabel0.setBounds(new Rectangle(9, 150, 455, 47));
    extraLabel1.setBounds(new Rectangle(11, 453, 455, 47));
    extraLabel2.setBounds(new Rectangle(11, 753, 455, 47));
    extraLabel3.setBounds(new Rectangle(11, 1055, 455, 47));
    extraLabel4.setBounds(new Rectangle(11, 1357, 455, 47));
    extraLabel5.setBounds(new Rectangle(11, 1659, 455, 47));
    extraLabel6.setBounds(new Rectangle(11, 1961, 455, 47));
    extraLabel7.setBounds(new Rectangle(11, 2263, 455, 47));
    extraLabel8.setBounds(new Rectangle(11, 2565, 455, 47));
    extraLabel9.setBounds(new Rectangle(11, 2867, 455, 47));
    styleLabel(extraLabel0);
    styleLabel(extraLabel1);
    styleLabel(extraLabel2);
    styleLabel(extraLabel3);
    styleLabel(extraLabel4);
    styleLabel(extraLabel5);
    styleLabel(extraLabel6);
    styleLabel(extraLabel7);
    styleLabel(extraLabel8);
    styleLabel(extraLabel9);
    metaLabel0.setBounds(new Rectangle(475, 150, 499, 47));
    metaLabel1.setBounds(new Rectangle(475, 453, 499, 47));
    metaLabel2.setBounds(new Rectangle(475, 753, 499, 47));
    metaLabel3.setBounds(new Rectangle(475, 1055, 499, 47));
    metaLabel4.setBounds(new Rectangle(475, 1357, 499, 47));
    metaLabel5.setBounds(new Rectangle(475, 1659, 499, 47));
    metaLabel6.setBounds(new Rectangle(476, 1961, 499, 47));
    metaLabel7.setBounds(new Rectangle(476, 2263, 499, 47));
    metaLabel8.setBounds(new Rectangle(476, 2565, 499, 47));
    metaLabel9.setBounds(new Rectangle(476, 2867, 499, 47));
    styleLabel(metaLabel0);
    styleLabel(metaLabel1);
    styleLabel(metaLabel2);
    styleLabel(metaLabel3);
    styleLabel(metaLabel4);
    styleLabel(metaLabel5);
    styleLabel(metaLabel6);
    styleLabel(metaLabel7);
    styleLabel(metaLabel8);
    styleLabel(metaLabel9);
    rightLabel0.setBounds(new Rectangle(985, 150, 521, 47));
    rightLabel1.setBounds(new Rectangle(985, 453, 521, 47));
    rightLabel2.setBounds(new Rectangle(985, 753, 521, 47));
    rightLabel3.setBounds(new Rectangle(985, 1055, 521, 47));
    rightLabel4.setBounds(new Rectangle(985, 1357, 521, 47));
    rightLabel5.setBounds(new Rectangle(985, 1659, 521, 47));
    rightLabel6.setBounds(new Rectangle(985, 1961, 521, 47));
    rightLabel7.setBounds(new Rectangle(985, 2263, 521, 47));
    rightLabel8.setBounds(new Rectangle(985, 2565, 521, 47));
    rightLabel9.setBounds(new Rectangle(985, 2867, 521, 47));
    styleLabel(rightLabel0);
    styleLabel(rightLabel1);
    styleLabel(rightLabel2);
    styleLabel(rightLabel3);
    styleLabel(rightLabel4);
    styleLabel(rightLabel5);
    styleLabel(rightLabel6);
    styleLabel(rightLabel7);
    styleLabel(rightLabel8);
    styleLabel(rightLabel9);
    // Note areas start 30 pixels above the second-band labels, at 120 for row 0. They are 77 tall,
    // so they end at 197, like the 47-high labels starting at 150.
    noteArea0.setBounds(new Rectangle(1620, 120, 772, 77));
    noteArea1.setBounds(new Rectangle(1619, 423, 772, 77));
    noteArea2.setBounds(new Rectangle(1619, 725, 772, 77));
    noteArea3.setBounds(new Rectangle(1620, 1026, 772, 77));
    noteArea4.setBounds(new Rectangle(1620, 1330, 772, 77));
    noteArea5.setBounds(new Rectangle(1620, 1630, 772, 77));
    noteArea6.setBounds(new Rectangle(1620, 1932, 772, 77));
    noteArea7.setBounds(new Rectangle(1620, 2234, 772, 77));
    noteArea8.setBounds(new Rectangle(1620, 2536, 772, 77));
    noteArea9.setBounds(new Rectangle(1620, 2838, 772, 77));
    styleTextArea(noteArea0);
    styleTextArea(noteArea1);
    styleTextArea(noteArea2);
    styleTextArea(noteArea3);
    styleTextArea(noteArea4);
    styleTextArea(noteArea5);
    styleTextArea(noteArea6);
    styleTextArea(noteArea7);
    styleTextArea(noteArea8);
    styleTextArea(noteArea9);
    // Full-width areas start between x 111 and 126 and end near 2392 to 2394; for example, 111
    // plus 2283 is 2394. At 96 high, row 0's area ends at y 296, before the next row's first
    // component at 338.
    fullArea0.setBounds(new Rectangle(111, 200, 2283, 96));
    fullArea1.setBounds(new Rectangle(115, 506, 2279, 96));
    fullArea2.setBounds(new Rectangle(118, 808, 2276, 96));
    fullArea3.setBounds(new Rectangle(121, 1110, 2272, 96));
    fullArea4.setBounds(new Rectangle(119, 1412, 2275, 96));
    fullArea5.setBounds(new Rectangle(119, 1713, 2274, 96));
    fullArea6.setBounds(new Rectangle(123, 2016, 2269, 96));
    fullArea7.setBounds(new Rectangle(122, 2317, 2272, 96));
    fullArea8.setBounds(new Rectangle(122, 2620, 2271, 96));
    fullArea9.setBounds(new Rectangle(126, 2922, 2268, 96));
    styleTextArea(fullArea0);
    styleTextArea(fullArea1);
    styleTextArea(fullArea2);
    styleTextArea(fullArea3);
    styleTextArea(fullArea4);
    styleTextArea(fullArea5);
    styleTextArea(fullArea6);
    styleTextArea(fullArea7);
    styleTextArea(fullArea8);
    styleTextArea(fullArea9);
    // Swing paints the first child added to a container on top. contentPanel is added before
    // backgroundLabel, so its transparent contents are drawn over the image.
    getContentPane().add(contentPanel, null);
    getContentPane().add(backgroundLabel, null);
    // Every row component is added here exactly once. Because the bounds set above do not overlap,
    // the order of these adds does not change what is drawn.
    contentPanel.add(nameLabel2, null);
    contentPanel.add(nameLabel3, null);
    contentPanel.add(nameLabel4, null);
    contentPanel.add(nameLabel5, null);
    contentPanel.add(nameLabel6, null);
    contentPanel.add(nameLabel7, null);
    contentPanel.add(nameLabel8, null);
    contentPanel.add(nameLabel9, null);
    contentPanel.add(levelLabel0, null);
    contentPanel.add(levelLabel1, null);
    contentPanel.add(levelLabel2, null);
    contentPanel.add(levelLabel3, null);
    contentPanel.add(levelLabel4, null);
    contentPanel.add(levelLabel5, null);
    contentPanel.add(levelLabel6, null);
    contentPanel.add(levelLabel7, null);
    contentPanel.add(levelLabel8, null);
    contentPanel.add(levelLabel9, null);
    contentPanel.add(schoolLabel0, null);
    contentPanel.add(schoolLabel1, null);
    contentPanel.add(schoolLabel2, null);
    contentPanel.add(schoolLabel3, null);
    contentPanel.add(schoolLabel4, null);
    contentPanel.add(schoolLabel5, null);
    contentPanel.add(schoolLabel6, null);
    contentPanel.add(schoolLabel7, null);
    contentPanel.add(schoolLabel8, null);
    contentPanel.add(schoolLabel9, null);
    contentPanel.add(componentLabel0, null);
    contentPanel.add(componentLabel1, null);
    contentPanel.add(componentLabel2, null);
    contentPanel.add(componentLabel3, null);
    contentPanel.add(componentLabel4, null);
    contentPanel.add(componentLabel5, null);
    contentPanel.add(componentLabel6, null);
    contentPanel.add(componentLabel7, null);
    contentPanel.add(componentLabel8, null);
    contentPanel.add(componentLabel9, null);
    contentPanel.add(fullArea0, null);
    contentPanel.add(descriptionArea0, null);
    contentPanel.add(descriptionArea2, null);
    contentPanel.add(descriptionArea3, null);
    contentPanel.add(descriptionArea4, null);
    contentPanel.add(descriptionArea5, null);
    contentPanel.add(descriptionArea6, null);
    contentPanel.add(descriptionArea7, null);
    contentPanel.add(descriptionArea8, null);
    contentPanel.add(descriptionArea9, null);
    contentPanel.add(rangeLabel0, null);
    contentPanel.add(rangeLabel1, null);
    contentPanel.add(rangeLabel2, null);
    contentPanel.add(rangeLabel3, null);
    contentPanel.add(rangeLabel4, null);
    contentPanel.add(rangeLabel5, null);
    contentPanel.add(rangeLabel6, null);
    contentPanel.add(rangeLabel7, null);
    contentPanel.add(rangeLabel8, null);
    contentPanel.add(rangeLabel9, null);
    contentPanel.add(metaLabel1, null);
    contentPanel.add(rightLabel2, null);
    contentPanel.add(extraLabel2, null);
    contentPanel.add(metaLabel2, null);
    contentPanel.add(rightLabel3, null);
    contentPanel.add(extraLabel3, null);
    contentPanel.add(metaLabel3, null);
    contentPanel.add(rightLabel4, null);
    contentPanel.add(metaLabel4, null);
    contentPanel.add(extraLabel4, null);
    contentPanel.add(rightLabel5, null);
    contentPanel.add(extraLabel5, null);
    contentPanel.add(metaLabel5, null);
    contentPanel.add(rightLabel6, null);
    contentPanel.add(extraLabel6, null);
    contentPanel.add(metaLabel6, null);
    contentPanel.add(rightLabel7, null);
    contentPanel.add(extraLabel7, null);
    contentPanel.add(metaLabel7, null);
    contentPanel.add(rightLabel8, null);
    contentPanel.add(extraLabel8, null);
    contentPanel.add(metaLabel8, null);
    contentPanel.add(rightLabel9, null);
    contentPanel.add(extraLabel9, null);
    contentPanel.add(metaLabel9, null);
    contentPanel.add(nameLabel0, null);
    contentPanel.add(metaLabel0, null);
    contentPanel.add(noteArea0, null);
    contentPanel.add(rightLabel0, null);
    contentPanel.add(fullArea1, null);
    contentPanel.add(fullArea2, null);
    contentPanel.add(fullArea3, null);
    contentPanel.add(fullArea4, null);
    contentPanel.add(fullArea5, null);
    contentPanel.add(fullArea6, null);
    contentPanel.add(fullArea7, null);
    contentPanel.add(fullArea8, null);
    contentPanel.add(fullArea9, null);
    contentPanel.add(nameLabel1, null);
    contentPanel.add(extraLabel1, null);
    contentPanel.add(descriptionArea1, null);
    contentPanel.add(noteArea1, null);
    contentPanel.add(rightLabel1, null);
    contentPanel.add(extraLabel0, null);
    contentPanel.add(noteArea2, null);
    contentPanel.add(noteArea3, null);
    contentPanel.add(noteArea4, null);
    contentPanel.add(noteArea5, null);
    contentPanel.add(noteArea6, null);
    contentPanel.add(noteArea7, null);
    contentPanel.add(noteArea8, null);
    contentPanel.add(noteArea9, null);
  }

  /**
   * Copies one spell into the eleven components of a row. The getter feeding each component is
   * fixed here, so changing which value appears where means changing this mapping, not the layout.
   * A null spell or a null component makes it throw a NullPointerException.
   */
  private static void fillRow(Spell spell, JLabel nameLabel, JLabel levelLabel, JLabel schoolLabel, JLabel componentLabel, JLabel extraLabel, JLabel metaLabel, JLabel rightLabel, JTextArea noteArea, JTextArea fullArea, JTextArea descriptionArea, JLabel rangeLabel)
  {
    nameLabel.setText(spell.getTitle());
    // Concatenating with an empty string turns the level into text whatever its type; a level of 3
    // shows as "3".
    levelLabel.setText(spell.getLevel() + "");
    schoolLabel.setText(spell.getCastingTime());
    componentLabel.setText(spell.getDescription());
    extraLabel.setText(spell.getRange());
    metaLabel.setText(spell.getDuration());
    rightLabel.setText(spell.getEffect());
    noteArea.setText(spell.getSchool());
    // Resets the caret to offset 0 after replacing the text, so the area starts at the first
    // character of the new content. The same is done for the other two text areas.
    noteArea.setCaretPosition(0);
    fullArea.setText(spell.getSavingThrow());
    fullArea.setCaretPosition(0);
    descriptionArea.setText(spell.getReference());
    descriptionArea.setCaretPosition(0);
    rangeLabel.setText(spell.getComponents());
  }

  /**
   * Fills rows from the front of the vector: with n elements, rows 0 through min(n, 10) minus 1
   * are updated. For example, a vector of 3 spells fills rows 0, 1 and 2. Rows 3 to 9 keep the
   * text from any earlier call, or stay empty on the first call, and elements past the tenth are
   * ignored. An empty vector changes nothing, and an element that is not a Spell makes the cast
   * throw a ClassCastException.
   */
  public final void showSpells(Vector vector)
  {
    // The size is read once, so every check below compares against the same count.
    int i = vector.size();
    if (i > 0)
      fillRow((Spell)vector.elementAt(0), nameLabel0, levelLabel0, schoolLabel0, componentLabel0, extraLabel0, metaLabel0, rightLabel0, noteArea0, fullArea0, descriptionArea0, rangeLabel0);
    if (i > 1)
      fillRow((Spell)vector.elementAt(1), nameLabel1, levelLabel1, schoolLabel1, componentLabel1, extraLabel1, metaLabel1, rightLabel1, noteArea1, fullArea1, descriptionArea1, rangeLabel1);
    if (i > 2)
      fillRow((Spell)vector.elementAt(2), nameLabel2, levelLabel2, schoolLabel2, componentLabel2, extraLabel2, metaLabel2, rightLabel2, noteArea2, fullArea2, descriptionArea2, rangeLabel2);
    if (i > 3)
      fillRow((Spell)vector.elementAt(3), nameLabel3, levelLabel3, schoolLabel3, componentLabel3, extraLabel3, metaLabel3, rightLabel3, noteArea3, fullArea3, descriptionArea3, rangeLabel3);
    if (i > 4)
      fillRow((Spell)vector.elementAt(4), nameLabel4, levelLabel4, schoolLabel4, componentLabel4, extraLabel4, metaLabel4, rightLabel4, noteArea4, fullArea4, descriptionArea4, rangeLabel4);
    if (i > 5)
      fillRow((Spell)vector.elementAt(5), nameLabel5, levelLabel5, schoolLabel5, componentLabel5, extraLabel5, metaLabel5, rightLabel5, noteArea5, fullArea5, descriptionArea5, rangeLabel5);
    if (i > 6)
      fillRow((Spell)vector.elementAt(6), nameLabel6, levelLabel6, schoolLabel6, componentLabel6, extraLabel6, metaLabel6, rightLabel6, noteArea6, fullArea6, descriptionArea6, rangeLabel6);
    if (i > 7)
      fillRow((Spell)vector.elementAt(7), nameLabel7, levelLabel7, schoolLabel7, componentLabel7, extraLabel7, metaLabel7, rightLabel7, noteArea7, fullArea7, descriptionArea7, rangeLabel7);
    if (i > 8)
      fillRow((Spell)vector.elementAt(8), nameLabel8, levelLabel8, schoolLabel8, componentLabel8, extraLabel8, metaLabel8, rightLabel8, noteArea8, fullArea8, descriptionArea8, rangeLabel8);
    if (i > 9)
      fillRow((Spell)vector.elementAt(9), nameLabel9, levelLabel9, schoolLabel9, componentLabel9, extraLabel9, metaLabel9, rightLabel9, noteArea9, fullArea9, descriptionArea9, rangeLabel9);
  }

  /**
   * Gives all thirty text areas the same look: plain 32-point Times, words wrapped whole at the
   * area's width, and no background, so the image shows through. A tab size of 1 keeps tab
   * characters one column wide.
   */
  private static void styleTextArea(JTextArea textArea)
  {
    textArea.setFont(new Font("Times", 0, 32));
    textArea.setTabSize(1);
    textArea.setWrapStyleWord(true);
    textArea.setLineWrap(true);
    textArea.setOpaque(false);
  }

  private static void styleLabel(JLabel label)
  {
    // The style value 0 is Font.PLAIN, and the font matches the one used for the text areas.
    label.setFont(new Font("Times", 0, 32));
    // 0 is SwingConstants.CENTER, so text is centred both across and down the label's bounds.
    label.setHorizontalAlignment(0);
    label.setVerticalAlignment(0);
  }
}
