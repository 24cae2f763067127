/*
 * Shows an undecorated, fixed-size window that lays out up to ten Power entries over a background
 * image, with one two-line block plus a wide text area per entry. The constructor creates every
 * per-row component, then layoutComponents places each at absolute bounds on a transparent panel
 * that is stacked above the image. Later, showEntries writes each entry's getters into its row
 * through fillRow, and no row shows text until it has been called. The only shared state is the
 * row component fields, which layout positions and showEntries fills.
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

public final class PrintListPage2 extends JWindow
{
  /**
   * Full-window label that carries the background image. It is added to the content pane after
   * panel, so it sits beneath it.
   */
  JLabel imageLabel = new JLabel();
  /**
   * Transparent container the same size as the window, holding every row component at absolute
   * positions.
   */
  JPanel panel = new JPanel();
  /**
   * Each group below holds one component per row, suffixed 0 to 9 from top to bottom. fillRow
   * writes a fixed Power getter into each group; for example, the noteArea fields receive
   * getPrerequisite.
   */
  JTextArea noteArea0, noteArea9, noteArea1, noteArea2, noteArea3, noteArea4, noteArea5, noteArea6, noteArea7, noteArea8;
  JLabel codeLabel0, codeLabel9, codeLabel1, codeLabel2, codeLabel3, codeLabel4, codeLabel5, codeLabel6, codeLabel7, codeLabel8;
  JLabel nameLabel0, nameLabel9, nameLabel1, nameLabel2, nameLabel3, nameLabel4, nameLabel5, nameLabel6, nameLabel7, nameLabel8;
  JTextArea detailArea0, detailArea9, detailArea1, detailArea2, detailArea3, detailArea4, detailArea5, detailArea6, detailArea7, detailArea8;
  JLabel numberLabel0, numberLabel9, numberLabel1, numberLabel2, numberLabel3, numberLabel4, numberLabel5, numberLabel6, numberLabel7, numberLabel8;
  /**
   * titleLabel0 to titleLabel8 are created here at declaration, while titleLabel9 is created in
   * the constructor. Either way, all ten exist before layoutComponents runs.
   */
  JLabel titleLabel0 = new JLabel(), titleLabel9, titleLabel1 = new JLabel(), titleLabel2 = new JLabel(), titleLabel3 = new JLabel(),
    titleLabel4 = new JLabel(), titleLabel5 = new JLabel(), titleLabel6 = new JLabel(), titleLabel7 = new JLabel(), titleLabel8 = new JLabel();
  JLabel priceLabel0, priceLabel9, priceLabel1, priceLabel2, priceLabel3, priceLabel4, priceLabel5, priceLabel6, priceLabel7, priceLabel8;
  JLabel statusLabel0, statusLabel9, statusLabel1, statusLabel2, statusLabel3, statusLabel4, statusLabel5, statusLabel6, statusLabel7, statusLabel8;
  JLabel authorLabel0, authorLabel9, authorLabel1, authorLabel2, authorLabel3, authorLabel4, authorLabel5, authorLabel6, authorLabel7, authorLabel8;
  JTextArea descriptionArea0, descriptionArea9, descriptionArea1, descriptionArea2, descriptionArea3, descriptionArea4, descriptionArea5, descriptionArea6
    , descriptionArea7, descriptionArea8;
  JLabel dateLabel0, dateLabel9, dateLabel1, dateLabel2, dateLabel3, dateLabel4, dateLabel5, dateLabel6, dateLabel7, dateLabel8;

  /**
   * Creates every remaining row component before layoutComponents. That method calls setBounds on
   * each component, so any one still null at that point would throw a NullPointerException.
   */
  public PrintListPage2(CharacterData chr)
  {
    titleLabel9 = new JLabel();
    numberLabel0 = new JLabel();
    numberLabel1 = new JLabel();
    numberLabel2 = new JLabel();
    numberLabel3 = new JLabel();
    numberLabel4 = new JLabel();
    numberLabel5 = new JLabel();
    numberLabel6 = new JLabel();
    numberLabel7 = new JLabel();
    numberLabel8 = new JLabel();
    numberLabel9 = new JLabel();
    codeLabel0 = new JLabel();
    codeLabel1 = new JLabel();
    codeLabel2 = new JLabel();
    codeLabel3 = new JLabel();
    codeLabel4 = new JLabel();
    codeLabel5 = new JLabel();
    codeLabel6 = new JLabel();
    codeLabel7 = new JLabel();
    codeLabel8 = new JLabel();
    codeLabel9 = new JLabel();
    dateLabel0 = new JLabel();
    dateLabel1 = new JLabel();
    dateLabel2 = new JLabel();
    dateLabel3 = new JLabel();
    dateLabel4 = new JLabel();
    dateLabel5 = new JLabel();
    dateLabel6 = new JLabel();
    dateLabel7 = new JLabel();
    dateLabel8 = new JLabel();
    dateLabel9 = new JLabel();
    nameLabel0 = new JLabel();
    nameLabel1 = new JLabel();
    nameLabel2 = new JLabel();
    nameLabel3 = new JLabel();
    nameLabel4 = new JLabel();
    nameLabel5 = new JLabel();
    nameLabel6 = new JLabel();
    nameLabel7 = new JLabel();
    nameLabel8 = new JLabel();
    nameLabel9 = new JLabel();
    authorLabel0 = new JLabel();
    authorLabel1 = new JLabel();
    authorLabel2 = new JLabel();
    authorLabel3 = new JLabel();
    authorLabel4 = new JLabel();
    authorLabel5 = new JLabel();
    authorLabel6 = new JLabel();
    authorLabel7 = new JLabel();
    authorLabel8 = new JLabel();
    authorLabel9 = new JLabel();
    statusLabel0 = new JLabel();
    statusLabel1 = new JLabel();
    statusLabel2 = new JLabel();
    statusLabel3 = new JLabel();
    statusLabel4 = new JLabel();
    statusLabel5 = new JLabel();
    statusLabel6 = new JLabel();
    statusLabel7 = new JLabel();
    statusLabel8 = new JLabel();
    statusLabel9 = new JLabel();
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
    detailArea0 = new JTextArea();
    detailArea1 = new JTextArea();
    detailArea2 = new JTextArea();
    detailArea3 = new JTextArea();
    detailArea4 = new JTextArea();
    detailArea5 = new JTextArea();
    detailArea6 = new JTextArea();
    detailArea7 = new JTextArea();
    detailArea8 = new JTextArea();
    detailArea9 = new JTextArea();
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
    priceLabel0 = new JLabel();
    priceLabel1 = new JLabel();
    priceLabel2 = new JLabel();
    priceLabel3 = new JLabel();
    priceLabel4 = new JLabel();
    priceLabel5 = new JLabel();
    priceLabel6 = new JLabel();
    priceLabel7 = new JLabel();
    priceLabel8 = new JLabel();
    priceLabel9 = new JLabel();
    // Any exception thrown while laying out is printed and swallowed. The window is still built,
    // but the layout steps after the failing one never run.
    try
    {
      layoutComponents();

    }

    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Sizes the window, positions and styles every row component, then stacks the panel above the
   * image. It reads only fields, so it must run after all of them are assigned, which the
   * constructor does first.
   */
  private void layoutComponents() throws Exception
  {

    // With a null layout, every component keeps exactly the bounds set below. The window is fixed
    // at 2400 by 3058 pixels, and nothing resizes with it.
    getContentPane().setLayout(null);
    this.setSize(2400, 3058);
    // The panel is non-opaque, so the image under it shows through around the components.
    panel.setOpaque(false);
    panel.setBounds(new Rectangle(0, 0, 2400, 3058));
    panel.setLayout(null);
    imageLabel.setText("");
    imageLabel.setBounds(new Rectangle(0, 0, 2400, 3058));
    // A relative name passed to getResource resolves against this class's package on the
    // classpath.
    imageLabel.setIcon(new ImageIcon(getClass().getResource("images/psi2." +
        "gif")));

    // Rows repeat roughly every 302 pixels down the window: row n's first line starts near y = 68
    // + 302n, so row 5 lands at 68 + 1510 = 1578. This first line runs title, number, code and
    // date labels left to right from x = 11, each 46 pixels tall.
    titleLabel0.setBounds(new Rectangle(11, 68, 578, 46));
    titleLabel1.setBounds(new Rectangle(11, 371, 578, 46));
    titleLabel2.setBounds(new Rectangle(11, 673, 578, 46));
    titleLabel3.setBounds(new Rectangle(11, 974, 578, 46));
    titleLabel4.setBounds(new Rectangle(11, 1276, 578, 46));
    titleLabel5.setBounds(new Rectangle(11, 1578, 578, 46));
    titleLabel6.setBounds(new Rectangle(11, 1880, 578, 46));
    titleLabel7.setBounds(new Rectangle(11, 2181, 578, 46));
    titleLabel8.setBounds(new Rectangle(11, 2483, 578, 46));
    titleLabel9.setBounds(new Rectangle(11, 2785, 578, 46));
    styleLabel(titleLabel0);styleLabel(titleLabel1);styleLabel(titleLabel2);styleLabel(titleLabel3);
    styleLabel(titleLabel4);styleLabel(titleLabel5);styleLabel(titleLabel6);styleLabel(titleLabel7);
    styleLabel(titleLabel8);styleLabel(titleLabel9);

    // Number labels form a narrow 57-pixel column at x 599, just right of the 578-wide title
    // labels that end at 589.
    numberLabel0.setBounds(new Rectangle(599, 68, 57, 46));
    numberLabel1.setBounds(new Rectangle(599, 371, 57, 46));
    numberLabel2.setBounds(new Rectangle(599, 673, 57, 46));
    numberLabel3.setBounds(new Rectangle(599, 974, 57, 46));
    numberLabel4.setBounds(new Rectangle(599, 1276, 57, 46));
    numberLabel5.setBounds(new Rectangle(599, 1578, 57, 46));
    numberLabel6.setBounds(new Rectangle(599, 1880, 57, 46));
    numberLabel7.setBounds(new Rectangle(599, 2181, 57, 46));
    numberLabel8.setBounds(new Rectangle(599, 2483, 57, 46));
    numberLabel9.setBounds(new Rectangle(599, 2785, 57, 46));
    styleLabel(numberLabel0);styleLabel(numberLabel1);styleLabel(numberLabel2);styleLabel(numberLabel3);
    styleLabel(numberLabel4);styleLabel(numberLabel5);styleLabel(numberLabel6);styleLabel(numberLabel7);
    styleLabel(numberLabel8);styleLabel(numberLabel9);

    // Code labels follow at x 661 and are 194 wide, ending at 855 just before the date column at
    // 860.
    codeLabel0.setBounds(new Rectangle(661, 68, 194, 46));
    codeLabel1.setBounds(new Rectangle(661, 371, 194, 46));
    codeLabel2.setBounds(new Rectangle(661, 673, 194, 46));
    codeLabel3.setBounds(new Rectangle(661, 974, 194, 46));
    codeLabel4.setBounds(new Rectangle(661, 1276, 194, 46));
    codeLabel5.setBounds(new Rectangle(661, 1578, 194, 46));
    codeLabel6.setBounds(new Rectangle(661, 1880, 194, 46));
    codeLabel7.setBounds(new Rectangle(661, 2181, 194, 46));
    codeLabel8.setBounds(new Rectangle(661, 2483, 194, 46));
    codeLabel9.setBounds(new Rectangle(661, 2785, 194, 46));
    styleLabel(codeLabel0);styleLabel(codeLabel1);styleLabel(codeLabel2);
    styleLabel(codeLabel3);styleLabel(codeLabel4);styleLabel(codeLabel5);styleLabel(codeLabel6);
    styleLabel(codeLabel7);styleLabel(codeLabel8);styleLabel(codeLabel9);

    // Date labels span x 860 to 1175, leaving a gap before the description areas at 1300.
    dateLabel0.setBounds(new Rectangle(860, 68, 315, 46));
    dateLabel1.setBounds(new Rectangle(860, 371, 315, 46));
    dateLabel2.setBounds(new Rectangle(860, 673, 315, 46));
    dateLabel3.setBounds(new Rectangle(860, 974, 315, 46));
    dateLabel4.setBounds(new Rectangle(860, 1276, 315, 46));
    dateLabel5.setBounds(new Rectangle(860, 1578, 315, 46));
    dateLabel6.setBounds(new Rectangle(860, 1880, 315, 46));
    dateLabel7.setBounds(new Rectangle(860, 2181, 315, 46));
    dateLabel8.setBounds(new Rectangle(860, 2483, 315, 46));
    dateLabel9.setBounds(new Rectangle(860, 2785, 315, 46));
    styleLabel(dateLabel0);styleLabel(dateLabel1);styleLabel(dateLabel2);
    styleLabel(dateLabel3);styleLabel(dateLabel4);styleLabel(dateLabel5);styleLabel(dateLabel6);
    styleLabel(dateLabel7);styleLabel(dateLabel8);styleLabel(dateLabel9);

    // Description areas start 32 pixels above the first-line labels and are 78 tall, so their
    // bottom edges match: 36 + 78 = 114 = 68 + 46. Their vertical spacing is exactly 302 per row.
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
    styleTextArea(descriptionArea1);styleTextArea(descriptionArea2);styleTextArea(descriptionArea3);
    styleTextArea(descriptionArea4);styleTextArea(descriptionArea5);styleTextArea(descriptionArea6);
    styleTextArea(descriptionArea7);styleTextArea(descriptionArea8);styleTextArea(descriptionArea9);

    // Price labels close the first line at the right. Their x, width and height vary by a few
    // pixels per row, yet each right edge lands at 2397, e.g. 1934 + 463 and 1939 + 458.
    priceLabel0.setBounds(new Rectangle(1934, 68, 463, 46));
    priceLabel1.setBounds(new Rectangle(1939, 371, 458, 45));
    priceLabel2.setBounds(new Rectangle(1939, 672, 458, 46));
    priceLabel3.setBounds(new Rectangle(1941, 974, 456, 44));
    priceLabel4.setBounds(new Rectangle(1935, 1276, 462, 46));
    priceLabel5.setBounds(new Rectangle(1937, 1576, 460, 48));
    priceLabel6.setBounds(new Rectangle(1938, 1877, 459, 48));
    priceLabel7.setBounds(new Rectangle(1940, 2180, 457, 47));
    priceLabel8.setBounds(new Rectangle(1937, 2482, 460, 46));
    priceLabel9.setBounds(new Rectangle(1937, 2785, 460, 46));
    styleLabel(priceLabel0);styleLabel(priceLabel1);styleLabel(priceLabel2);
    styleLabel(priceLabel3);styleLabel(priceLabel4);styleLabel(priceLabel5);styleLabel(priceLabel6);
    styleLabel(priceLabel7);styleLabel(priceLabel8);styleLabel(priceLabel9);

    // Second line of each row, 82 pixels below the first in row 0 (150 against 68), holding the
    // name, author and status labels, each 47 tall.
    nameLabel0.setBounds(new Rectangle(9, 150, 455, 47));
    nameLabel1.setBounds(new Rectangle(11, 453, 455, 47));
    nameLabel2.setBounds(new Rectangle(11, 753, 455, 47));
    nameLabel3.setBounds(new Rectangle(11, 1055, 455, 47));
    nameLabel4.setBounds(new Rectangle(11, 1357, 455, 47));
    nameLabel5.setBounds(new Rectangle(11, 1659, 455, 47));
    nameLabel6.setBounds(new Rectangle(11, 1961, 455, 47));
    nameLabel7.setBounds(new Rectangle(11, 2263, 455, 47));
    nameLabel8.setBounds(new Rectangle(11, 2565, 455, 47));
    nameLabel9.setBounds(new Rectangle(11, 2867, 455, 47));
    styleLabel(nameLabel0);styleLabel(nameLabel1);styleLabel(nameLabel2);
    styleLabel(nameLabel3);styleLabel(nameLabel4);styleLabel(nameLabel5);styleLabel(nameLabel6);
    styleLabel(nameLabel7);styleLabel(nameLabel8);styleLabel(nameLabel9);

    // Author labels take x 475 to 974 on the second line; rows 6 to 9 sit one pixel further right.
    authorLabel0.setBounds(new Rectangle(475, 150, 499, 47));
    authorLabel1.setBounds(new Rectangle(475, 453, 499, 47));
    authorLabel2.setBounds(new Rectangle(475, 753, 499, 47));
    authorLabel3.setBounds(new Rectangle(475, 1055, 499, 47));
    authorLabel4.setBounds(new Rectangle(475, 1357, 499, 47));
    authorLabel5.setBounds(new Rectangle(475, 1659, 499, 47));
    authorLabel6.setBounds(new Rectangle(476, 1961, 499, 47));
    authorLabel7.setBounds(new Rectangle(476, 2263, 499, 47));
    authorLabel8.setBounds(new Rectangle(476, 2565, 499, 47));
    authorLabel9.setBounds(new Rectangle(476, 2867, 499, 47));
    styleLabel(authorLabel0);styleLabel(authorLabel1);styleLabel(authorLabel2);
    styleLabel(authorLabel3);styleLabel(authorLabel4);styleLabel(authorLabel5);styleLabel(authorLabel6);
    styleLabel(authorLabel7);styleLabel(authorLabel8);styleLabel(authorLabel9);

    // Status labels span x 985 to 1506, leaving room before the note areas at 1620.
    statusLabel0.setBounds(new Rectangle(985, 150, 521, 47));
    statusLabel1.setBounds(new Rectangle(985, 453, 521, 47));
    statusLabel2.setBounds(new Rectangle(985, 753, 521, 47));
    statusLabel3.setBounds(new Rectangle(985, 1055, 521, 47));
    statusLabel4.setBounds(new Rectangle(985, 1357, 521, 47));
    statusLabel5.setBounds(new Rectangle(985, 1659, 521, 47));
    statusLabel6.setBounds(new Rectangle(985, 1961, 521, 47));
    statusLabel7.setBounds(new Rectangle(985, 2263, 521, 47));
    statusLabel8.setBounds(new Rectangle(985, 2565, 521, 47));
    statusLabel9.setBounds(new Rectangle(985, 2867, 521, 47));
    styleLabel(statusLabel0);styleLabel(statusLabel1);styleLabel(statusLabel2);
    styleLabel(statusLabel3);styleLabel(statusLabel4);styleLabel(statusLabel5);styleLabel(statusLabel6);
    styleLabel(statusLabel7);styleLabel(statusLabel8);styleLabel(statusLabel9);

    // Note areas fill the right end of the second line and, like the description areas, end level
    // with the labels: 120 + 77 = 197 = 150 + 47.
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
    styleTextArea(noteArea0);styleTextArea(noteArea1);styleTextArea(noteArea2);
    styleTextArea(noteArea3);styleTextArea(noteArea4);styleTextArea(noteArea5);styleTextArea(noteArea6);
    styleTextArea(noteArea7);styleTextArea(noteArea8);styleTextArea(noteArea9);

    // Detail areas are the widest, running from x near 100 to about 2394, and 96 pixels tall,
    // directly under the second line of their row.
    detailArea0.setBounds(new Rectangle(101, 200, 2293, 96));
    detailArea1.setBounds(new Rectangle(101, 506, 2293, 96));
    detailArea2.setBounds(new Rectangle(101, 808, 2293, 96));
    detailArea3.setBounds(new Rectangle(100, 1110, 2293, 96));
    detailArea4.setBounds(new Rectangle(101, 1412, 2293, 96));
    detailArea5.setBounds(new Rectangle(100, 1713, 2293, 96));
    detailArea6.setBounds(new Rectangle(99, 2016, 2293, 96));
    detailArea7.setBounds(new Rectangle(101, 2317, 2293, 96));
    detailArea8.setBounds(new Rectangle(100, 2620, 2293, 96));
    detailArea9.setBounds(new Rectangle(101, 2922, 2293, 96));
    styleTextArea(detailArea0);styleTextArea(detailArea1);
    styleTextArea(detailArea2);
    styleTextArea(detailArea3);styleTextArea(detailArea4);
    styleTextArea(detailArea5);styleTextArea(detailArea6);
    styleTextArea(detailArea7);styleTextArea(detailArea8);
    styleTextArea(detailArea9);

    // The panel is added before the image label, so it gets the lower index and Swing paints it
    // over the image. Swapping these two adds would hide every row behind the background.
    getContentPane().add(panel, null);
    getContentPane().add(imageLabel, null);
    // Each of the 110 row components is added exactly once below. Because none of their bounds
    // overlap, the order of these adds has no visible effect.
    panel.add(titleLabel2, null);
        panel.add(titleLabel3, null);
        panel.add(titleLabel4, null);
        panel.add(titleLabel5, null);
        panel.add(titleLabel6, null);
        panel.add(titleLabel7, null);
        panel.add(titleLabel8, null);
        panel.add(titleLabel9, null);
        panel.add(numberLabel0, null);
        panel.add(numberLabel1, null);
        panel.add(numberLabel2, null);
        panel.add(numberLabel3, null);
        panel.add(numberLabel4, null);
        panel.add(numberLabel5, null);
        panel.add(numberLabel6, null);
        panel.add(numberLabel7, null);
        panel.add(numberLabel8, null);
        panel.add(numberLabel9, null);
        

      panel.add(codeLabel0, null);
      panel.add(codeLabel1, null);
      panel.add(codeLabel2, null);
      panel.add(codeLabel3, null);
      panel.add(codeLabel4, null);
      panel.add(codeLabel5, null);
      panel.add(codeLabel6, null);
      panel.add(codeLabel7, null);
      panel.add(codeLabel8, null);
      panel.add(codeLabel9, null);

  
  panel.add(dateLabel0, null);
  panel.add(dateLabel1, null);
  panel.add(dateLabel2, null);
  panel.add(dateLabel3, null);
  panel.add(dateLabel4, null);
  panel.add(dateLabel5, null);
  panel.add(dateLabel6, null);
  panel.add(dateLabel7, null);
  panel.add(dateLabel8, null);
  panel.add(dateLabel9, null);

  panel.add(detailArea0, null);
  panel.add(descriptionArea0, null);
  panel.add(descriptionArea2, null);
  panel.add(descriptionArea3, null);
  panel.add(descriptionArea4, null);
  panel.add(descriptionArea5, null);
  panel.add(descriptionArea6, null);
  panel.add(descriptionArea7, null);
  panel.add(descriptionArea8, null);
  panel.add(descriptionArea9, null);

  panel.add(priceLabel0, null);
  panel.add(priceLabel1, null);
  panel.add(priceLabel2, null);
  panel.add(priceLabel3, null);
  panel.add(priceLabel4, null);
  panel.add(priceLabel5, null);
  panel.add(priceLabel6, null);
  panel.add(priceLabel7, null);
  panel.add(priceLabel8, null);
  panel.add(priceLabel9, null);




    panel.add(authorLabel1, null);
    panel.add(statusLabel2, null);
      panel.add(nameLabel2, null);
      panel.add(authorLabel2, null);
      panel.add(statusLabel3, null);
      panel.add(nameLabel3, null);
      panel.add(authorLabel3, null);
      panel.add(statusLabel4, null);
      panel.add(authorLabel4, null);
      panel.add(nameLabel4, null);



      panel.add(statusLabel5, null);
      panel.add(nameLabel5, null);
      panel.add(authorLabel5, null);
      panel.add(statusLabel6, null);
      panel.add(nameLabel6, null);
      panel.add(authorLabel6, null);
      panel.add(statusLabel7, null);
      panel.add(nameLabel7, null);
      panel.add(authorLabel7, null);
      panel.add(statusLabel8, null);
      panel.add(nameLabel8, null);
      panel.add(authorLabel8, null);
      panel.add(statusLabel9, null);
      panel.add(nameLabel9, null);
      panel.add(authorLabel9, null);
      panel.add(titleLabel0, null);
      panel.add(authorLabel0, null);
      panel.add(noteArea0, null);
     
      panel.add(statusLabel0, null);

    panel.add(detailArea1, null);
      panel.add(detailArea2, null);
      panel.add(detailArea3, null);
      panel.add(detailArea4, null);
      panel.add(detailArea5, null);
      panel.add(detailArea6, null);
      panel.add(detailArea7, null);
      panel.add(detailArea8, null);
      panel.add(detailArea9, null);
      panel.add(titleLabel1, null);
      panel.add(nameLabel1, null);
      panel.add(descriptionArea1, null);
      panel.add(noteArea1, null);
      panel.add(statusLabel1, null);
      panel.add(nameLabel0, null);
      panel.add(noteArea2, null);
      panel.add(noteArea3, null);
      panel.add(noteArea4, null);
      panel.add(noteArea5, null);
      panel.add(noteArea6, null);
      panel.add(noteArea7, null);
      panel.add(noteArea8, null);
      panel.add(noteArea9, null);

  }

  /**
   * Copies one Power into one row with a fixed mapping that does not follow the parameter names.
   * title gets getName, number gets getLevel, code gets getUses, date gets getCastTime, name gets
   * getSchool, author gets getArea and status gets getNotes. The note area gets getPrerequisite,
   * the detail area gets getDamage, the description area gets getComponents, and price gets
   * getRange.
   */
  private static void fillRow(Power power, JLabel titleLabel0, JLabel numberLabel0, JLabel codeLabel0, JLabel dateLabel0
    , JLabel nameLabel0, JLabel authorLabel0, JLabel statusLabel0, JTextArea mnoteArea0, JTextArea mdetailArea0
    , JTextArea descriptionArea0, JLabel priceLabel0)
  {
    // A null power throws NullPointerException here, before any component of the row changes.
    titleLabel0.setText(power.getName());
    // getLevel and getUses are turned into text by appending to an empty StringBuffer, which gives
    // the same text String.valueOf would, e.g. 3 becomes "3".
    numberLabel0.setText((new StringBuffer()).append(power.getLevel()).append("")
        .toString());
    codeLabel0.setText((new StringBuffer()).append(power.getUses()).append("")
        .toString());
    dateLabel0.setText(power.getCastTime());
    nameLabel0.setText(power.getSchool());
    authorLabel0.setText(power.getArea());
    statusLabel0.setText(power.getNotes());
    mnoteArea0.setText(power.getPrerequisite());
    // Moving the caret to 0 after each setText keeps the area at the start of its text; position 0
    // is valid for any length, including empty text.
    mnoteArea0.setCaretPosition(0);
    mdetailArea0.setText(power.getDamage());
    mdetailArea0.setCaretPosition(0);
    descriptionArea0.setText(power.getComponents());
    descriptionArea0.setCaretPosition(0);
    priceLabel0.setText(power.getRange());
  }

  // Fills one row per entry, for at most the first ten entries.
  public final void showEntries(Vector v)
  {
    // The size is read once. Each guarded block below fills row i only when the size exceeds i, so
    // a vector of 3 fills rows 0 to 2 and leaves rows 3 to 9 holding whatever text they already
    // had. A null vector throws at the size call.
    int number = 0;
    number = v.size();
    if (number > 0)
    {
      // Each element is cast to Power, so an element of another type throws ClassCastException at
      // its row. Rows filled before it keep their new text, and later rows are not reached.
      Power ent = (Power) v.elementAt(0);
      fillRow(ent, titleLabel0, numberLabel0, codeLabel0, dateLabel0, nameLabel0,
          authorLabel0, statusLabel0, noteArea0, detailArea0, descriptionArea0, priceLabel0);
    }
    if(number > 1){
    	Power ent = (Power) v.elementAt(1);
        fillRow(ent, titleLabel1, numberLabel1, codeLabel1, dateLabel1, nameLabel1,
            authorLabel1, statusLabel1, noteArea1, detailArea1, descriptionArea1, priceLabel1);
    }
    if (number > 2)
    {Power ent = (Power) v.elementAt(2);
    fillRow(ent, titleLabel2, numberLabel2, codeLabel2, dateLabel2, nameLabel2,
            authorLabel2, statusLabel2, noteArea2, detailArea2, descriptionArea2, priceLabel2);
    }
    if (number > 3)
    {Power ent = (Power) v.elementAt(3);
    fillRow(ent, titleLabel3, numberLabel3, codeLabel3, dateLabel3, nameLabel3,
            authorLabel3, statusLabel3, noteArea3, detailArea3, descriptionArea3, priceLabel3);
    }if (number > 4)
    {Power ent = (Power) v.elementAt(4);
    fillRow(ent, titleLabel4, numberLabel4, codeLabel4, dateLabel4, nameLabel4,
            authorLabel4, statusLabel4, noteArea4, detailArea4, descriptionArea4, priceLabel4);
    }
    if (number > 5)
    {Power ent = (Power) v.elementAt(5);
    fillRow(ent, titleLabel5, numberLabel5, codeLabel5, dateLabel5, nameLabel5,
            authorLabel5, statusLabel5, noteArea5, detailArea5, descriptionArea5, priceLabel5);
    }
    if (number > 6)
    {Power ent = (Power) v.elementAt(6);
    fillRow(ent, titleLabel6, numberLabel6, codeLabel6, dateLabel6, nameLabel6,
            authorLabel6, statusLabel6, noteArea6, detailArea6, descriptionArea6, priceLabel6);
    }
    if (number > 7)
    {Power ent = (Power) v.elementAt(7);
    fillRow(ent, titleLabel7, numberLabel7, codeLabel7, dateLabel7, nameLabel7,
            authorLabel7, statusLabel7, noteArea7, detailArea7, descriptionArea7, priceLabel7);
    }
    if (number > 8)
    {Power ent = (Power) v.elementAt(8);
    fillRow(ent, titleLabel8, numberLabel8, codeLabel8, dateLabel8, nameLabel8,
            authorLabel8, statusLabel8, noteArea8, detailArea8, descriptionArea8, priceLabel8);
    }
    // Index 9 is the tenth and last row this window has, so elements from index 10 on are never
    // read.
    if (number > 9)
    {Power ent = (Power) v.elementAt(9);
    fillRow(ent, titleLabel9, numberLabel9, codeLabel9, dateLabel9, nameLabel9,
            authorLabel9, statusLabel9, noteArea9, detailArea9, descriptionArea9, priceLabel9);
    }
  }

  /**
   * Plain style (0) Times at 32 points. Line wrapping at word boundaries lets long text flow over
   * several lines inside the fixed bounds, and non-opaque areas let the background image show
   * through.
   */
  private static void styleTextArea(JTextArea a)
  {a.setFont(new Font("Times", 0, 32));
    a.setTabSize(1);
    a.setWrapStyleWord(true);
    a.setLineWrap(true);
    a.setOpaque(false);}
  /**
   * Uses the same 32-point plain Times as the text areas. Alignment value 0 is
   * SwingConstants.CENTER, so text is centred both ways within the label's bounds.
   */
  private static void styleLabel(JLabel a)
  {a.setFont(new Font("Times", 0, 32));
    a.setHorizontalAlignment(0);
    a.setVerticalAlignment(0);}

};
