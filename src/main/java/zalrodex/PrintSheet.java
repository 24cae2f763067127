/*
 * Builds a fixed 2400 by 3058 pixel window that lays absolutely positioned text labels over a
 * background sheet image, then fills them once from a CharacterData. The constructor stores the
 * character, runs buildLayout to place, style and register every label, and then runs refreshText
 * to write the character's values. buildLayout groups the table and list cells into six Vectors
 * whose element order is the row order on the sheet. refreshText reaches those rows only through
 * the Vectors, and it writes the armor blocks, coins, containers and load thresholds through fixed
 * fields. refreshText must run after buildLayout, because it indexes the Vectors that buildLayout
 * fills; gear and weapons share one 49-row table, and domains and abilities each fill a 40-row
 * list.
 */
package zalrodex;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public final class PrintSheet extends JWindow
{
    /**
     * Left table, first column: 49 name cells. The number in a field name does not give its row;
     * skillNameLabels fixes the order, so sheetLabel162 is row 0 and sheetLabel163 is row 9. The
     * same holds for every group of label fields below, so look up a cell's row in its Vector, not
     * in its name.
     */
    JLabel sheetLabel162 = new JLabel();
    JLabel sheetLabel173 = new JLabel();
    JLabel sheetLabel184 = new JLabel();
    JLabel sheetLabel195 = new JLabel();
    JLabel sheetLabel206 = new JLabel();
    JLabel sheetLabel207 = new JLabel();
    JLabel sheetLabel208 = new JLabel();
    JLabel sheetLabel209 = new JLabel();
    JLabel sheetLabel210 = new JLabel();
    JLabel sheetLabel163 = new JLabel();
    JLabel sheetLabel164 = new JLabel();
    JLabel sheetLabel165 = new JLabel();
    JLabel sheetLabel166 = new JLabel();
    JLabel sheetLabel167 = new JLabel();
    JLabel sheetLabel168 = new JLabel();
    JLabel sheetLabel169 = new JLabel();
    JLabel sheetLabel170 = new JLabel();
    JLabel sheetLabel171 = new JLabel();
    JLabel sheetLabel172 = new JLabel();
    JLabel sheetLabel174 = new JLabel();
    JLabel sheetLabel175 = new JLabel();
    JLabel sheetLabel176 = new JLabel();
    JLabel sheetLabel177 = new JLabel();
    JLabel sheetLabel178 = new JLabel();
    JLabel sheetLabel179 = new JLabel();
    JLabel sheetLabel180 = new JLabel();
    JLabel sheetLabel181 = new JLabel();
    JLabel sheetLabel182 = new JLabel();
    JLabel sheetLabel183 = new JLabel();
    JLabel sheetLabel185 = new JLabel();
    JLabel sheetLabel186 = new JLabel();
    JLabel sheetLabel187 = new JLabel();
    JLabel sheetLabel188 = new JLabel();
    JLabel sheetLabel189 = new JLabel();
    JLabel sheetLabel190 = new JLabel();
    JLabel sheetLabel191 = new JLabel();
    JLabel sheetLabel192 = new JLabel();
    JLabel sheetLabel193 = new JLabel();
    JLabel sheetLabel194 = new JLabel();
    JLabel sheetLabel196 = new JLabel();
    JLabel sheetLabel197 = new JLabel();
    JLabel sheetLabel198 = new JLabel();
    JLabel sheetLabel199 = new JLabel();
    JLabel sheetLabel200 = new JLabel();
    JLabel sheetLabel201 = new JLabel();
    JLabel sheetLabel202 = new JLabel();
    JLabel sheetLabel203 = new JLabel();
    JLabel sheetLabel204 = new JLabel();
    JLabel sheetLabel205 = new JLabel();
    /**
     * Left table, second column: 49 cells that skillCostLabels puts into rows. sheetLabel113 is
     * row 0 and sheetLabel114 is row 9.
     */
    JLabel sheetLabel113 = new JLabel();
    JLabel sheetLabel124 = new JLabel();
    JLabel sheetLabel135 = new JLabel();
    JLabel sheetLabel146 = new JLabel();
    JLabel sheetLabel157 = new JLabel();
    JLabel sheetLabel158 = new JLabel();
    JLabel sheetLabel159 = new JLabel();
    JLabel sheetLabel160 = new JLabel();
    JLabel sheetLabel161 = new JLabel();
    JLabel sheetLabel114 = new JLabel();
    JLabel sheetLabel115 = new JLabel();
    JLabel sheetLabel116 = new JLabel();
    JLabel sheetLabel117 = new JLabel();
    JLabel sheetLabel118 = new JLabel();
    JLabel sheetLabel119 = new JLabel();
    JLabel sheetLabel120 = new JLabel();
    JLabel sheetLabel121 = new JLabel();
    JLabel sheetLabel122 = new JLabel();
    JLabel sheetLabel123 = new JLabel();
    JLabel sheetLabel125 = new JLabel();
    JLabel sheetLabel126 = new JLabel();
    JLabel sheetLabel127 = new JLabel();
    JLabel sheetLabel128 = new JLabel();
    JLabel sheetLabel129 = new JLabel();
    JLabel sheetLabel130 = new JLabel();
    JLabel sheetLabel131 = new JLabel();
    JLabel sheetLabel132 = new JLabel();
    JLabel sheetLabel133 = new JLabel();
    JLabel sheetLabel134 = new JLabel();
    JLabel sheetLabel136 = new JLabel();
    JLabel sheetLabel137 = new JLabel();
    JLabel sheetLabel138 = new JLabel();
    JLabel sheetLabel139 = new JLabel();
    JLabel sheetLabel140 = new JLabel();
    JLabel sheetLabel141 = new JLabel();
    JLabel sheetLabel142 = new JLabel();
    JLabel sheetLabel143 = new JLabel();
    JLabel sheetLabel144 = new JLabel();
    JLabel sheetLabel145 = new JLabel();
    JLabel sheetLabel147 = new JLabel();
    JLabel sheetLabel148 = new JLabel();
    JLabel sheetLabel149 = new JLabel();
    JLabel sheetLabel150 = new JLabel();
    JLabel sheetLabel151 = new JLabel();
    JLabel sheetLabel152 = new JLabel();
    JLabel sheetLabel153 = new JLabel();
    JLabel sheetLabel154 = new JLabel();
    JLabel sheetLabel155 = new JLabel();
    JLabel sheetLabel156 = new JLabel();
    /**
     * Left table, third column: 49 cells ordered by skillValueLabels, starting with sheetLabel211
     * at row 0 and ending with sheetLabel254 at row 48.
     */
    JLabel sheetLabel211 = new JLabel();
    JLabel sheetLabel222 = new JLabel();
    JLabel sheetLabel233 = new JLabel();
    JLabel sheetLabel244 = new JLabel();
    JLabel sheetLabel255 = new JLabel();
    JLabel sheetLabel256 = new JLabel();
    JLabel sheetLabel257 = new JLabel();
    JLabel sheetLabel258 = new JLabel();
    JLabel sheetLabel259 = new JLabel();
    JLabel sheetLabel212 = new JLabel();
    JLabel sheetLabel213 = new JLabel();
    JLabel sheetLabel214 = new JLabel();
    JLabel sheetLabel215 = new JLabel();
    JLabel sheetLabel216 = new JLabel();
    JLabel sheetLabel217 = new JLabel();
    JLabel sheetLabel218 = new JLabel();
    JLabel sheetLabel219 = new JLabel();
    JLabel sheetLabel220 = new JLabel();
    JLabel sheetLabel221 = new JLabel();
    JLabel sheetLabel223 = new JLabel();
    JLabel sheetLabel224 = new JLabel();
    JLabel sheetLabel225 = new JLabel();
    JLabel sheetLabel226 = new JLabel();
    JLabel sheetLabel227 = new JLabel();
    JLabel sheetLabel228 = new JLabel();
    JLabel sheetLabel229 = new JLabel();
    JLabel sheetLabel230 = new JLabel();
    JLabel sheetLabel231 = new JLabel();
    JLabel sheetLabel232 = new JLabel();
    JLabel sheetLabel234 = new JLabel();
    JLabel sheetLabel235 = new JLabel();
    JLabel sheetLabel236 = new JLabel();
    JLabel sheetLabel237 = new JLabel();
    JLabel sheetLabel238 = new JLabel();
    JLabel sheetLabel239 = new JLabel();
    JLabel sheetLabel240 = new JLabel();
    JLabel sheetLabel241 = new JLabel();
    JLabel sheetLabel242 = new JLabel();
    JLabel sheetLabel243 = new JLabel();
    JLabel sheetLabel245 = new JLabel();
    JLabel sheetLabel246 = new JLabel();
    JLabel sheetLabel247 = new JLabel();
    JLabel sheetLabel248 = new JLabel();
    JLabel sheetLabel249 = new JLabel();
    JLabel sheetLabel250 = new JLabel();
    JLabel sheetLabel251 = new JLabel();
    JLabel sheetLabel252 = new JLabel();
    JLabel sheetLabel253 = new JLabel();
    JLabel sheetLabel254 = new JLabel();
    /**
     * Left table, fourth column: 49 cells ordered by skillBonusLabels, starting with sheetLabel260
     * at row 0 and ending with sheetLabel303 at row 48.
     */
    JLabel sheetLabel260 = new JLabel();
    JLabel sheetLabel271 = new JLabel();
    JLabel sheetLabel282 = new JLabel();
    JLabel sheetLabel293 = new JLabel();
    JLabel sheetLabel304 = new JLabel();
    JLabel sheetLabel305 = new JLabel();
    JLabel sheetLabel306 = new JLabel();
    JLabel sheetLabel307 = new JLabel();
    JLabel sheetLabel308 = new JLabel();
    JLabel sheetLabel261 = new JLabel();
    JLabel sheetLabel262 = new JLabel();
    JLabel sheetLabel263 = new JLabel();
    JLabel sheetLabel264 = new JLabel();
    JLabel sheetLabel265 = new JLabel();
    JLabel sheetLabel266 = new JLabel();
    JLabel sheetLabel267 = new JLabel();
    JLabel sheetLabel268 = new JLabel();
    JLabel sheetLabel269 = new JLabel();
    JLabel sheetLabel270 = new JLabel();
    JLabel sheetLabel272 = new JLabel();
    JLabel sheetLabel273 = new JLabel();
    JLabel sheetLabel274 = new JLabel();
    JLabel sheetLabel275 = new JLabel();
    JLabel sheetLabel276 = new JLabel();
    JLabel sheetLabel277 = new JLabel();
    JLabel sheetLabel278 = new JLabel();
    JLabel sheetLabel279 = new JLabel();
    JLabel sheetLabel280 = new JLabel();
    JLabel sheetLabel281 = new JLabel();
    JLabel sheetLabel283 = new JLabel();
    JLabel sheetLabel284 = new JLabel();
    JLabel sheetLabel285 = new JLabel();
    JLabel sheetLabel286 = new JLabel();
    JLabel sheetLabel287 = new JLabel();
    JLabel sheetLabel288 = new JLabel();
    JLabel sheetLabel289 = new JLabel();
    JLabel sheetLabel290 = new JLabel();
    JLabel sheetLabel291 = new JLabel();
    JLabel sheetLabel292 = new JLabel();
    JLabel sheetLabel294 = new JLabel();
    JLabel sheetLabel295 = new JLabel();
    JLabel sheetLabel296 = new JLabel();
    JLabel sheetLabel297 = new JLabel();
    JLabel sheetLabel298 = new JLabel();
    JLabel sheetLabel299 = new JLabel();
    JLabel sheetLabel300 = new JLabel();
    JLabel sheetLabel301 = new JLabel();
    JLabel sheetLabel302 = new JLabel();
    JLabel sheetLabel303 = new JLabel();
    /**
     * Middle list: 40 cells ordered by itemNameLabels, from sheetLabel73 at the top to
     * sheetLabel107 at the bottom.
     */
    JLabel sheetLabel73 = new JLabel();
    JLabel sheetLabel84 = new JLabel();
    JLabel sheetLabel95 = new JLabel();
    JLabel sheetLabel106 = new JLabel();
    JLabel sheetLabel108 = new JLabel();
    JLabel sheetLabel109 = new JLabel();
    JLabel sheetLabel110 = new JLabel();
    JLabel sheetLabel111 = new JLabel();
    JLabel sheetLabel112 = new JLabel();
    JLabel sheetLabel74 = new JLabel();
    JLabel sheetLabel75 = new JLabel();
    JLabel sheetLabel76 = new JLabel();
    JLabel sheetLabel77 = new JLabel();
    JLabel sheetLabel78 = new JLabel();
    JLabel sheetLabel79 = new JLabel();
    JLabel sheetLabel80 = new JLabel();
    JLabel sheetLabel81 = new JLabel();
    JLabel sheetLabel82 = new JLabel();
    JLabel sheetLabel83 = new JLabel();
    JLabel sheetLabel85 = new JLabel();
    JLabel sheetLabel86 = new JLabel();
    JLabel sheetLabel87 = new JLabel();
    JLabel sheetLabel88 = new JLabel();
    JLabel sheetLabel89 = new JLabel();
    JLabel sheetLabel90 = new JLabel();
    JLabel sheetLabel91 = new JLabel();
    JLabel sheetLabel92 = new JLabel();
    JLabel sheetLabel93 = new JLabel();
    JLabel sheetLabel94 = new JLabel();
    JLabel sheetLabel96 = new JLabel();
    JLabel sheetLabel97 = new JLabel();
    JLabel sheetLabel98 = new JLabel();
    JLabel sheetLabel99 = new JLabel();
    JLabel sheetLabel100 = new JLabel();
    JLabel sheetLabel101 = new JLabel();
    JLabel sheetLabel102 = new JLabel();
    JLabel sheetLabel103 = new JLabel();
    JLabel sheetLabel104 = new JLabel();
    JLabel sheetLabel105 = new JLabel();
    JLabel sheetLabel107 = new JLabel();
    /**
     * Right list: 40 cells ordered by rightColumnLabels, from sheetLabel1 at the top to
     * sheetLabel35 at the bottom.
     */
    JLabel sheetLabel1 = new JLabel();
    JLabel sheetLabel12 = new JLabel();
    JLabel sheetLabel23 = new JLabel();
    JLabel sheetLabel34 = new JLabel();
    JLabel sheetLabel36 = new JLabel();
    JLabel sheetLabel37 = new JLabel();
    JLabel sheetLabel38 = new JLabel();
    JLabel sheetLabel39 = new JLabel();
    JLabel sheetLabel40 = new JLabel();
    JLabel sheetLabel2 = new JLabel();
    JLabel sheetLabel3 = new JLabel();
    JLabel sheetLabel4 = new JLabel();
    JLabel sheetLabel5 = new JLabel();
    JLabel sheetLabel6 = new JLabel();
    JLabel sheetLabel7 = new JLabel();
    JLabel sheetLabel8 = new JLabel();
    JLabel sheetLabel9 = new JLabel();
    JLabel sheetLabel10 = new JLabel();
    JLabel sheetLabel11 = new JLabel();
    JLabel sheetLabel13 = new JLabel();
    JLabel sheetLabel14 = new JLabel();
    JLabel sheetLabel15 = new JLabel();
    JLabel sheetLabel16 = new JLabel();
    JLabel sheetLabel17 = new JLabel();
    JLabel sheetLabel18 = new JLabel();
    JLabel sheetLabel19 = new JLabel();
    JLabel sheetLabel20 = new JLabel();
    JLabel sheetLabel21 = new JLabel();
    JLabel sheetLabel22 = new JLabel();
    JLabel sheetLabel24 = new JLabel();
    JLabel sheetLabel25 = new JLabel();
    JLabel sheetLabel26 = new JLabel();
    JLabel sheetLabel27 = new JLabel();
    JLabel sheetLabel28 = new JLabel();
    JLabel sheetLabel29 = new JLabel();
    JLabel sheetLabel30 = new JLabel();
    JLabel sheetLabel31 = new JLabel();
    JLabel sheetLabel32 = new JLabel();
    JLabel sheetLabel33 = new JLabel();
    JLabel sheetLabel35 = new JLabel();
    /**
     * Armor block cells, 32 in all: eight fields for each of four blocks. Each field uses four
     * consecutive numbers, one per block, and block k uses the base number plus k. The bases are
     * 41 for getName, 45 for getCategory, 49 for getAcBonus, 53 for getCheckPenalty, 57 for the
     * speeds, 61 for getSpellFailure, 65 for getMaxDex and 69 for getWeight.
     */
    JLabel sheetLabel41 = new JLabel();
    JLabel sheetLabel61 = new JLabel();
    JLabel sheetLabel53 = new JLabel();
    JLabel sheetLabel45 = new JLabel();
    JLabel sheetLabel49 = new JLabel();
    JLabel sheetLabel65 = new JLabel();
    JLabel sheetLabel69 = new JLabel();
    JLabel sheetLabel57 = new JLabel();
    JLabel sheetLabel42 = new JLabel();
    JLabel sheetLabel62 = new JLabel();
    JLabel sheetLabel54 = new JLabel();
    JLabel sheetLabel46 = new JLabel();
    JLabel sheetLabel50 = new JLabel();
    JLabel sheetLabel66 = new JLabel();
    JLabel sheetLabel70 = new JLabel();
    JLabel sheetLabel58 = new JLabel();
    JLabel sheetLabel43 = new JLabel();
    JLabel sheetLabel63 = new JLabel();
    JLabel sheetLabel55 = new JLabel();
    JLabel sheetLabel47 = new JLabel();
    JLabel sheetLabel51 = new JLabel();
    JLabel sheetLabel67 = new JLabel();
    JLabel sheetLabel71 = new JLabel();
    JLabel sheetLabel59 = new JLabel();
    JLabel sheetLabel44 = new JLabel();
    JLabel sheetLabel64 = new JLabel();
    JLabel sheetLabel56 = new JLabel();
    JLabel sheetLabel48 = new JLabel();
    JLabel sheetLabel52 = new JLabel();
    JLabel sheetLabel68 = new JLabel();
    JLabel sheetLabel72 = new JLabel();
    JLabel sheetLabel60 = new JLabel();

    /**
     * Row lookup tables, filled once in buildLayout. Each raw Vector holds JLabels in
     * top-to-bottom order, so element i is the cell on row i, and refreshText casts each element
     * back to JLabel. The first four Vectors form one 49-row table, and refreshText reaches all of
     * their cells on a row with one shared row number.
     */
    Vector skillNameLabels = new Vector();
    Vector skillCostLabels = new Vector();
    Vector skillValueLabels = new Vector();
    /**
     * 40 rows, filled by position from state.domains, so entry i goes to row i.
     */
    Vector itemNameLabels = new Vector();
    Vector skillBonusLabels = new Vector();
    /**
     * 40 rows, filled from state.abilities through a separate counter that skips nothing but
     * modified entries.
     */
    Vector rightColumnLabels = new Vector();

    JLabel headerLabel = new JLabel();
    /**
     * Receives state.languages in the 36 pt style, in a 1222 by 158 box at the bottom right of the
     * sheet.
     */
    JLabel noteLabel = new JLabel();
    /**
     * Six cells along y = 2589 that show the carrying thresholds. From left to right they are
     * slotRangeZeroLabel, slotRangeOneLabel, slotRangeTwoLabel, slotCountLabel, slotDoubleLabel
     * and slotFiveLabel, which is not the order they are declared in here.
     */
    JLabel slotFiveLabel = new JLabel();
    JLabel slotRangeTwoLabel = new JLabel();
    JLabel slotDoubleLabel = new JLabel();
    JLabel slotRangeZeroLabel = new JLabel();
    JLabel slotRangeOneLabel = new JLabel();
    JLabel slotCountLabel = new JLabel();

    /**
     * A fixed title plus three lines. Only the three lines depend on the character: they take
     * containers 0, 1 and 2.
     */
    JLabel backpackTitleLabel = new JLabel();
    JLabel backpackLineOneLabel = new JLabel();
    JLabel backpackLineTwoLabel = new JLabel();
    JLabel backpackLineThreeLabel = new JLabel();

    /**
     * Coin lines, stacked 40 px apart at x = 32 in the order pp, gp, sp, cp. Each line starts with
     * its own prefix, such as "PP: ".
     */
    JLabel spLabel = new JLabel();
    JLabel gpLabel = new JLabel();
    JLabel cpLabel = new JLabel();
    JLabel ppLabel = new JLabel();


    /**
     * The character that the sheet shows. refreshText reads it once, from the constructor, and
     * refreshText is private, so later changes to this object do not reach the labels.
     */
    CharacterData state;

    /**
     * Holds the sheet image at full window size. It sits in the content pane beneath contentPanel,
     * so it shows through wherever no label text is drawn.
     */
    JLabel backgroundLabel = new JLabel();
    /**
     * Carries every text label above the background. It is made transparent and given a null
     * layout in buildLayout.
     */
    JPanel contentPanel = new JPanel();

    /**Builds the sheet window and fills it from the given character*/
    public PrintSheet(CharacterData state, boolean displayMode)
    {
        // Uses JWindow's no-argument constructor. The window is sized in buildLayout, but nothing
        // in this class calls setVisible.
        super();
        // created but never used
        new JLabel();
        // Stored before either step runs, because refreshText reads every value from it.
        // buildLayout does not touch the character.
        this.state = state;

        // If a layout step throws, the stack trace is printed and construction goes on with
        // whatever labels were placed and registered up to that point. A failure before the
        // Vectors are filled leaves them empty; refreshText then writes no table or list rows,
        // because each of those loops checks a Vector size before writing.
        try
        {
            buildLayout();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Runs outside the try. An exception here, such as a ClassCastException from one of its
        // casts, propagates out of the constructor, so no PrintSheet is returned.
        refreshText();
    }

    /**
     * Positions, styles and registers every label using absolute pixel bounds, then adds the
     * labels to the window. It sets bounds, fills the six row Vectors in sheet order and adds the
     * components last. contentPanel goes into the content pane before backgroundLabel so that the
     * text stays above the image. The only text it sets itself is the empty header and the fixed
     * "Backpack" title.
     */
    private void buildLayout() throws Exception
    {

        // The window, contentPanel and backgroundLabel all use 2400 by 3058. A change to the sheet
        // size must be made in all three places, or the image and the text layer will stop
        // covering the same area.
        this.setSize(2400, 3058);

        // With a null layout the content pane keeps the bounds given by setBounds. A layout
        // manager would recompute the positions and move the labels away from where the image
        // expects them.
        getContentPane().setLayout(null);

        // Non-opaque, so the panel paints no background of its own over backgroundLabel, which
        // lies beneath it.
        contentPanel.setOpaque(false);
        contentPanel.setBounds(new Rectangle(0, 0, 2400,
                                             3058));

        contentPanel.setLayout(null);

        // Same rectangle as contentPanel, so a label at (x, y) in the panel lies over pixel (x, y)
        // of the image, and label coordinates can be read as image coordinates.
        backgroundLabel.setBounds(new Rectangle(0, 0, 2400,
                3058));
        // A relative name passed to getResource is resolved against this class's package on the
        // classpath, which is under zalrodex/images. Because the class is final, getClass() always
        // returns PrintSheet, so subclassing cannot change this lookup path.
        backgroundLabel.setIcon(new ImageIcon(getClass().getResource("images/print2.gif")));

        // Starts empty; refreshText writes characterName into it last.
        headerLabel.setText("");
        // Spans x = 325 to 1104 near the top edge, in the 36 pt style.
        headerLabel.setBounds(new Rectangle(325, 14, 779, 49));
        styleLargeLabel(headerLabel);

        // Name column of the left table: 49 rows at x = 4 (a few at 5), 777 wide and 32 tall. Row
        // tops step by 41 or 42 px, an average of (2173 - 173) / 48 = 41.67, so each 32 px row
        // leaves a gap of about 10 px before the next.
        sheetLabel162.setBounds(new Rectangle(4, 173, 777, 32));
        sheetLabel173.setBounds(new Rectangle(4, 215, 777, 32));
        sheetLabel184.setBounds(new Rectangle(4, 256, 777, 32));
        sheetLabel195.setBounds(new Rectangle(4, 298, 777, 32));
        sheetLabel206.setBounds(new Rectangle(4, 340, 777, 32));
        sheetLabel207.setBounds(new Rectangle(5, 381, 777, 32));
        sheetLabel208.setBounds(new Rectangle(5, 423, 777, 32));
        sheetLabel209.setBounds(new Rectangle(4, 465, 777, 32));
        sheetLabel210.setBounds(new Rectangle(4, 506, 777, 32));
        sheetLabel163.setBounds(new Rectangle(4, 548, 777, 32));
        sheetLabel164.setBounds(new Rectangle(4, 590, 777, 32));
        sheetLabel165.setBounds(new Rectangle(4, 631, 777, 32));
        sheetLabel166.setBounds(new Rectangle(4, 673, 777, 32));
        sheetLabel167.setBounds(new Rectangle(4, 715, 777, 32));
        sheetLabel168.setBounds(new Rectangle(4, 756, 777, 32));
        sheetLabel169.setBounds(new Rectangle(4, 798, 777, 32));
        sheetLabel170.setBounds(new Rectangle(4, 840, 777, 32));
        sheetLabel171.setBounds(new Rectangle(5, 881, 777, 32));
        sheetLabel172.setBounds(new Rectangle(4, 923, 777, 32));
        sheetLabel174.setBounds(new Rectangle(4, 965, 777, 32));
        sheetLabel175.setBounds(new Rectangle(4, 1006, 777, 32));
        sheetLabel176.setBounds(new Rectangle(4, 1048, 777, 32));
        sheetLabel177.setBounds(new Rectangle(4, 1090, 777, 32));
        sheetLabel178.setBounds(new Rectangle(4, 1131, 777, 32));
        sheetLabel179.setBounds(new Rectangle(4, 1173, 777, 32));
        sheetLabel180.setBounds(new Rectangle(4, 1215, 777, 32));
        sheetLabel181.setBounds(new Rectangle(4, 1257, 777, 32));
        sheetLabel182.setBounds(new Rectangle(4, 1298, 777, 32));
        sheetLabel183.setBounds(new Rectangle(5, 1340, 777, 32));
        sheetLabel185.setBounds(new Rectangle(4, 1381, 777, 32));
        sheetLabel186.setBounds(new Rectangle(4, 1423, 777, 32));
        sheetLabel187.setBounds(new Rectangle(4, 1465, 777, 32));
        sheetLabel188.setBounds(new Rectangle(5, 1507, 777, 32));
        sheetLabel189.setBounds(new Rectangle(4, 1548, 777, 32));
        sheetLabel190.setBounds(new Rectangle(4, 1590, 777, 32));
        sheetLabel191.setBounds(new Rectangle(4, 1631, 777, 32));
        sheetLabel192.setBounds(new Rectangle(4, 1673, 777, 32));
        sheetLabel193.setBounds(new Rectangle(5, 1715, 777, 32));
        sheetLabel194.setBounds(new Rectangle(4, 1757, 777, 32));
        sheetLabel196.setBounds(new Rectangle(5, 1798, 777, 32));
        sheetLabel197.setBounds(new Rectangle(4, 1840, 777, 32));
        sheetLabel198.setBounds(new Rectangle(4, 1881, 777, 32));
        sheetLabel199.setBounds(new Rectangle(4, 1923, 777, 32));
        sheetLabel200.setBounds(new Rectangle(4, 1965, 777, 32));
        sheetLabel201.setBounds(new Rectangle(5, 2006, 777, 32));
        sheetLabel202.setBounds(new Rectangle(4, 2048, 777, 32));
        sheetLabel203.setBounds(new Rectangle(4, 2090, 777, 32));
        sheetLabel204.setBounds(new Rectangle(4, 2131, 777, 32));
        sheetLabel205.setBounds(new Rectangle(4, 2173, 777, 32));
        // Second column, from x = 786 to 895. Its rows start 4 px higher than the name rows (169
        // against 173) and are 36 px tall, so each cell sits roughly level with the name beside
        // it.
        sheetLabel113.setBounds(new Rectangle(786, 169, 109, 36));
        sheetLabel124.setBounds(new Rectangle(786, 211, 109, 36));
        sheetLabel135.setBounds(new Rectangle(786, 253, 109, 35));
        sheetLabel146.setBounds(new Rectangle(786, 294, 109, 36));
        sheetLabel157.setBounds(new Rectangle(786, 336, 109, 36));
        sheetLabel158.setBounds(new Rectangle(786, 377, 109, 36));
        sheetLabel159.setBounds(new Rectangle(786, 419, 109, 36));
        sheetLabel160.setBounds(new Rectangle(786, 461, 109, 36));
        sheetLabel161.setBounds(new Rectangle(786, 503, 109, 36));
        sheetLabel114.setBounds(new Rectangle(786, 545, 109, 36));
        sheetLabel115.setBounds(new Rectangle(786, 586, 109, 36));
        sheetLabel116.setBounds(new Rectangle(786, 628, 109, 36));
        sheetLabel117.setBounds(new Rectangle(786, 670, 109, 36));
        sheetLabel118.setBounds(new Rectangle(786, 712, 109, 36));
        sheetLabel119.setBounds(new Rectangle(786, 753, 109, 36));
        sheetLabel120.setBounds(new Rectangle(786, 794, 109, 36));
        sheetLabel121.setBounds(new Rectangle(786, 837, 109, 36));
        sheetLabel122.setBounds(new Rectangle(786, 878, 109, 36));
        sheetLabel123.setBounds(new Rectangle(786, 919, 109, 36));
        sheetLabel125.setBounds(new Rectangle(786, 961, 109, 36));
        sheetLabel126.setBounds(new Rectangle(786, 1003, 109, 36));
        sheetLabel127.setBounds(new Rectangle(786, 1044, 109, 36));
        sheetLabel128.setBounds(new Rectangle(786, 1086, 109, 36));
        sheetLabel129.setBounds(new Rectangle(786, 1128, 109, 36));
        sheetLabel130.setBounds(new Rectangle(786, 1169, 109, 36));
        sheetLabel131.setBounds(new Rectangle(786, 1211, 109, 36));
        sheetLabel132.setBounds(new Rectangle(786, 1253, 109, 36));
        sheetLabel133.setBounds(new Rectangle(786, 1294, 109, 36));
        sheetLabel134.setBounds(new Rectangle(786, 1336, 109, 36));
        sheetLabel136.setBounds(new Rectangle(786, 1377, 109, 36));
        sheetLabel137.setBounds(new Rectangle(786, 1419, 109, 36));
        sheetLabel138.setBounds(new Rectangle(786, 1461, 109, 36));
        sheetLabel139.setBounds(new Rectangle(786, 1503, 109, 36));
        sheetLabel140.setBounds(new Rectangle(786, 1544, 109, 36));
        sheetLabel141.setBounds(new Rectangle(786, 1586, 109, 36));
        sheetLabel142.setBounds(new Rectangle(786, 1628, 109, 36));
        sheetLabel143.setBounds(new Rectangle(786, 1669, 109, 36));
        sheetLabel144.setBounds(new Rectangle(786, 1711, 109, 36));
        sheetLabel145.setBounds(new Rectangle(786, 1753, 109, 36));
        sheetLabel147.setBounds(new Rectangle(786, 1794, 109, 36));
        sheetLabel148.setBounds(new Rectangle(786, 1836, 109, 36));
        sheetLabel149.setBounds(new Rectangle(786, 1877, 109, 36));
        sheetLabel150.setBounds(new Rectangle(786, 1919, 109, 36));
        sheetLabel151.setBounds(new Rectangle(786, 1961, 109, 36));
        sheetLabel152.setBounds(new Rectangle(786, 2003, 109, 36));
        sheetLabel153.setBounds(new Rectangle(786, 2044, 109, 36));
        sheetLabel154.setBounds(new Rectangle(786, 2086, 109, 36));
        sheetLabel155.setBounds(new Rectangle(786, 2127, 109, 36));
        sheetLabel156.setBounds(new Rectangle(786, 2169, 109, 36));
        // Third column, from x = 900 to 989, on the same row tops as the second column.
        sheetLabel211.setBounds(new Rectangle(900, 169, 89, 36));
        sheetLabel222.setBounds(new Rectangle(900, 211, 89, 36));
        sheetLabel233.setBounds(new Rectangle(900, 253, 89, 35));
        sheetLabel244.setBounds(new Rectangle(900, 294, 89, 36));
        sheetLabel255.setBounds(new Rectangle(900, 336, 89, 36));
        sheetLabel256.setBounds(new Rectangle(900, 377, 89, 36));
        sheetLabel257.setBounds(new Rectangle(900, 419, 89, 36));
        sheetLabel258.setBounds(new Rectangle(900, 461, 89, 36));
        sheetLabel259.setBounds(new Rectangle(900, 503, 89, 36));
        sheetLabel212.setBounds(new Rectangle(900, 545, 89, 36));
        sheetLabel213.setBounds(new Rectangle(900, 586, 89, 36));
        sheetLabel214.setBounds(new Rectangle(900, 628, 89, 36));
        sheetLabel215.setBounds(new Rectangle(900, 670, 89, 36));
        sheetLabel216.setBounds(new Rectangle(900, 712, 89, 36));
        sheetLabel217.setBounds(new Rectangle(900, 753, 89, 36));
        sheetLabel218.setBounds(new Rectangle(900, 794, 89, 36));
        sheetLabel219.setBounds(new Rectangle(900, 837, 89, 36));
        sheetLabel220.setBounds(new Rectangle(900, 878, 89, 36));
        sheetLabel221.setBounds(new Rectangle(900, 919, 89, 36));
        sheetLabel223.setBounds(new Rectangle(900, 961, 89, 36));
        sheetLabel224.setBounds(new Rectangle(900, 1003, 89, 36));
        sheetLabel225.setBounds(new Rectangle(900, 1044, 89, 36));
        sheetLabel226.setBounds(new Rectangle(900, 1086, 89, 36));
        sheetLabel227.setBounds(new Rectangle(900, 1128, 89, 36));
        sheetLabel228.setBounds(new Rectangle(900, 1169, 89, 36));
        sheetLabel229.setBounds(new Rectangle(900, 1211, 89, 36));
        sheetLabel230.setBounds(new Rectangle(900, 1253, 89, 36));
        sheetLabel231.setBounds(new Rectangle(900, 1294, 89, 36));
        sheetLabel232.setBounds(new Rectangle(900, 1336, 89, 36));
        sheetLabel234.setBounds(new Rectangle(900, 1377, 89, 36));
        sheetLabel235.setBounds(new Rectangle(900, 1419, 89, 36));
        sheetLabel236.setBounds(new Rectangle(900, 1461, 89, 36));
        sheetLabel237.setBounds(new Rectangle(900, 1503, 89, 36));
        sheetLabel238.setBounds(new Rectangle(900, 1544, 89, 36));
        sheetLabel239.setBounds(new Rectangle(900, 1586, 89, 36));
        sheetLabel240.setBounds(new Rectangle(900, 1628, 89, 36));
        sheetLabel241.setBounds(new Rectangle(900, 1669, 89, 36));
        sheetLabel242.setBounds(new Rectangle(900, 1711, 89, 36));
        sheetLabel243.setBounds(new Rectangle(900, 1753, 89, 36));
        sheetLabel245.setBounds(new Rectangle(900, 1794, 89, 36));
        sheetLabel246.setBounds(new Rectangle(900, 1836, 89, 36));
        sheetLabel247.setBounds(new Rectangle(900, 1877, 89, 36));
        sheetLabel248.setBounds(new Rectangle(900, 1919, 89, 36));
        sheetLabel249.setBounds(new Rectangle(900, 1961, 89, 36));
        sheetLabel250.setBounds(new Rectangle(900, 2003, 89, 36));
        sheetLabel251.setBounds(new Rectangle(900, 2044, 89, 36));
        sheetLabel252.setBounds(new Rectangle(900, 2086, 89, 36));
        sheetLabel253.setBounds(new Rectangle(900, 2127, 89, 36));
        sheetLabel254.setBounds(new Rectangle(900, 2169, 89, 36));
        // Fourth column, from x = 994 to 1103, also on the second column's row tops. Its right
        // edge is the right edge of the left table.
        sheetLabel260.setBounds(new Rectangle(994, 169, 109, 36));
        sheetLabel271.setBounds(new Rectangle(994, 211, 109, 36));
        sheetLabel282.setBounds(new Rectangle(994, 253, 109, 35));
        sheetLabel293.setBounds(new Rectangle(994, 294, 109, 36));
        sheetLabel304.setBounds(new Rectangle(994, 336, 109, 36));
        sheetLabel305.setBounds(new Rectangle(994, 377, 109, 36));
        sheetLabel306.setBounds(new Rectangle(994, 419, 109, 36));
        sheetLabel307.setBounds(new Rectangle(994, 461, 109, 36));
        sheetLabel308.setBounds(new Rectangle(994, 503, 109, 36));
        sheetLabel261.setBounds(new Rectangle(994, 545, 109, 36));
        sheetLabel262.setBounds(new Rectangle(994, 586, 109, 36));
        sheetLabel263.setBounds(new Rectangle(994, 628, 109, 36));
        sheetLabel264.setBounds(new Rectangle(994, 670, 109, 36));
        sheetLabel265.setBounds(new Rectangle(994, 712, 109, 36));
        sheetLabel266.setBounds(new Rectangle(994, 753, 109, 36));
        sheetLabel267.setBounds(new Rectangle(994, 794, 109, 36));
        sheetLabel268.setBounds(new Rectangle(994, 837, 109, 36));
        sheetLabel269.setBounds(new Rectangle(994, 878, 109, 36));
        sheetLabel270.setBounds(new Rectangle(994, 919, 109, 36));
        sheetLabel272.setBounds(new Rectangle(994, 961, 109, 36));
        sheetLabel273.setBounds(new Rectangle(994, 1003, 109, 36));
        sheetLabel274.setBounds(new Rectangle(994, 1044, 109, 36));
        sheetLabel275.setBounds(new Rectangle(994, 1086, 109, 36));
        sheetLabel276.setBounds(new Rectangle(994, 1128, 109, 36));
        sheetLabel277.setBounds(new Rectangle(994, 1169, 109, 36));
        sheetLabel278.setBounds(new Rectangle(994, 1211, 109, 36));
        sheetLabel279.setBounds(new Rectangle(994, 1253, 109, 36));
        sheetLabel280.setBounds(new Rectangle(994, 1294, 109, 36));
        sheetLabel281.setBounds(new Rectangle(994, 1336, 109, 36));
        sheetLabel283.setBounds(new Rectangle(994, 1377, 109, 36));
        sheetLabel284.setBounds(new Rectangle(994, 1419, 109, 36));
        sheetLabel285.setBounds(new Rectangle(994, 1461, 109, 36));
        sheetLabel286.setBounds(new Rectangle(994, 1503, 109, 36));
        sheetLabel287.setBounds(new Rectangle(994, 1544, 109, 36));
        sheetLabel288.setBounds(new Rectangle(994, 1586, 109, 36));
        sheetLabel289.setBounds(new Rectangle(994, 1628, 109, 36));
        sheetLabel290.setBounds(new Rectangle(994, 1669, 109, 36));
        sheetLabel291.setBounds(new Rectangle(994, 1711, 109, 36));
        sheetLabel292.setBounds(new Rectangle(994, 1753, 109, 36));
        sheetLabel294.setBounds(new Rectangle(994, 1794, 109, 36));
        sheetLabel295.setBounds(new Rectangle(994, 1836, 109, 36));
        sheetLabel296.setBounds(new Rectangle(994, 1877, 109, 36));
        sheetLabel297.setBounds(new Rectangle(994, 1919, 109, 36));
        sheetLabel298.setBounds(new Rectangle(994, 1961, 109, 36));
        sheetLabel299.setBounds(new Rectangle(994, 2003, 109, 36));
        sheetLabel300.setBounds(new Rectangle(994, 2044, 109, 36));
        sheetLabel301.setBounds(new Rectangle(994, 2086, 109, 36));
        sheetLabel302.setBounds(new Rectangle(994, 2127, 109, 36));
        sheetLabel303.setBounds(new Rectangle(994, 2169, 109, 36));

        // Middle list: 40 rows at x = 1168 (one px off on a few rows), 593 wide and 30 tall. Row
        // tops run from 1093 to 2720, a pitch of about (2720 - 1093) / 39 = 41.7 px, close to the
        // left table's pitch.
        sheetLabel73.setBounds(new Rectangle(1168, 1093, 593, 30));
        sheetLabel84.setBounds(new Rectangle(1167, 1135, 593, 30));
        sheetLabel95.setBounds(new Rectangle(1168, 1177, 593, 30));
        sheetLabel106.setBounds(new Rectangle(1168, 1218, 593, 30));
        sheetLabel108.setBounds(new Rectangle(1169, 1261, 593, 30));
        sheetLabel109.setBounds(new Rectangle(1168, 1301, 593, 30));
        sheetLabel110.setBounds(new Rectangle(1168, 1343, 593, 30));
        sheetLabel111.setBounds(new Rectangle(1168, 1385, 593, 30));
        sheetLabel112.setBounds(new Rectangle(1168, 1426, 593, 30));
        sheetLabel74.setBounds(new Rectangle(1168, 1468, 593, 30));
        sheetLabel75.setBounds(new Rectangle(1168, 1510, 593, 30));
        sheetLabel76.setBounds(new Rectangle(1168, 1551, 593, 30));
        sheetLabel77.setBounds(new Rectangle(1168, 1593, 593, 30));
        sheetLabel78.setBounds(new Rectangle(1168, 1635, 593, 30));
        sheetLabel79.setBounds(new Rectangle(1168, 1676, 593, 30));
        sheetLabel80.setBounds(new Rectangle(1168, 1718, 593, 30));
        sheetLabel81.setBounds(new Rectangle(1168, 1760, 593, 30));
        sheetLabel82.setBounds(new Rectangle(1168, 1801, 593, 30));
        sheetLabel83.setBounds(new Rectangle(1168, 1843, 593, 30));
        sheetLabel85.setBounds(new Rectangle(1168, 1885, 593, 30));
        sheetLabel86.setBounds(new Rectangle(1168, 1927, 593, 30));
        sheetLabel87.setBounds(new Rectangle(1168, 1968, 593, 30));
        sheetLabel88.setBounds(new Rectangle(1168, 2010, 593, 30));
        sheetLabel89.setBounds(new Rectangle(1168, 2051, 593, 30));
        sheetLabel90.setBounds(new Rectangle(1169, 2094, 593, 30));
        sheetLabel91.setBounds(new Rectangle(1168, 2135, 593, 30));
        sheetLabel92.setBounds(new Rectangle(1168, 2176, 593, 30));
        sheetLabel93.setBounds(new Rectangle(1168, 2218, 593, 30));
        sheetLabel94.setBounds(new Rectangle(1168, 2260, 593, 30));
        sheetLabel96.setBounds(new Rectangle(1168, 2301, 593, 30));
        sheetLabel97.setBounds(new Rectangle(1168, 2343, 593, 30));
        sheetLabel98.setBounds(new Rectangle(1168, 2385, 593, 30));
        sheetLabel99.setBounds(new Rectangle(1168, 2426, 593, 30));
        sheetLabel100.setBounds(new Rectangle(1168, 2468, 593, 30));
        sheetLabel101.setBounds(new Rectangle(1168, 2510, 593, 30));
        sheetLabel102.setBounds(new Rectangle(1167, 2551, 593, 30));
        sheetLabel103.setBounds(new Rectangle(1168, 2594, 593, 30));
        sheetLabel104.setBounds(new Rectangle(1168, 2635, 593, 30));
        sheetLabel105.setBounds(new Rectangle(1168, 2677, 593, 30));
        sheetLabel107.setBounds(new Rectangle(1168, 2720, 593, 30));
        // Right list: 40 rows at x = 1806, 588 wide, so it ends at 2394, inside the 2400 px
        // window. Each row has the same top as the middle list's row at the same index, so the two
        // lists line up row for row.
        sheetLabel1.setBounds(new Rectangle(1806, 1093, 588, 30));
        sheetLabel12.setBounds(new Rectangle(1806, 1135, 588, 30));
        sheetLabel23.setBounds(new Rectangle(1806, 1177, 588, 30));
        sheetLabel34.setBounds(new Rectangle(1806, 1218, 588, 30));
        sheetLabel36.setBounds(new Rectangle(1806, 1261, 588, 30));
        sheetLabel37.setBounds(new Rectangle(1806, 1301, 588, 30));
        sheetLabel38.setBounds(new Rectangle(1806, 1343, 588, 30));
        sheetLabel39.setBounds(new Rectangle(1806, 1385, 588, 30));
        sheetLabel40.setBounds(new Rectangle(1806, 1426, 588, 30));
        sheetLabel2.setBounds(new Rectangle(1806, 1468, 588, 30));
        sheetLabel3.setBounds(new Rectangle(1806, 1510, 588, 30));
        sheetLabel4.setBounds(new Rectangle(1806, 1551, 588, 30));
        sheetLabel5.setBounds(new Rectangle(1806, 1593, 588, 30));
        sheetLabel6.setBounds(new Rectangle(1806, 1635, 588, 30));
        sheetLabel7.setBounds(new Rectangle(1806, 1676, 588, 30));
        sheetLabel8.setBounds(new Rectangle(1806, 1718, 588, 30));
        sheetLabel9.setBounds(new Rectangle(1806, 1760, 588, 30));
        sheetLabel10.setBounds(new Rectangle(1806, 1801, 588, 30));
        sheetLabel11.setBounds(new Rectangle(1806, 1843, 588, 30));
        sheetLabel13.setBounds(new Rectangle(1806, 1885, 588, 30));
        sheetLabel14.setBounds(new Rectangle(1806, 1927, 588, 30));
        sheetLabel15.setBounds(new Rectangle(1806, 1968, 588, 30));
        sheetLabel16.setBounds(new Rectangle(1806, 2010, 588, 30));
        sheetLabel17.setBounds(new Rectangle(1806, 2051, 588, 30));
        sheetLabel18.setBounds(new Rectangle(1806, 2094, 588, 30));
        sheetLabel19.setBounds(new Rectangle(1806, 2135, 588, 30));
        sheetLabel20.setBounds(new Rectangle(1806, 2176, 588, 30));
        sheetLabel21.setBounds(new Rectangle(1806, 2218, 588, 30));
        sheetLabel22.setBounds(new Rectangle(1806, 2260, 588, 30));
        sheetLabel24.setBounds(new Rectangle(1806, 2301, 588, 30));
        sheetLabel25.setBounds(new Rectangle(1806, 2343, 588, 30));
        sheetLabel26.setBounds(new Rectangle(1806, 2385, 588, 30));
        sheetLabel27.setBounds(new Rectangle(1806, 2426, 588, 30));
        sheetLabel28.setBounds(new Rectangle(1806, 2468, 588, 30));
        sheetLabel29.setBounds(new Rectangle(1806, 2510, 588, 30));
        sheetLabel30.setBounds(new Rectangle(1806, 2551, 588, 30));
        sheetLabel31.setBounds(new Rectangle(1806, 2594, 588, 30));
        sheetLabel32.setBounds(new Rectangle(1806, 2635, 588, 30));
        sheetLabel33.setBounds(new Rectangle(1806, 2677, 588, 30));
        sheetLabel35.setBounds(new Rectangle(1806, 2720, 588, 30));


        // Vector order is row order: refreshText writes row i through elementAt(i). Rearranging
        // these lines would send entries to other positions on the sheet, even though each label
        // keeps its own bounds.
        skillNameLabels.addElement(sheetLabel162); // 0
        skillNameLabels.addElement(sheetLabel173);
        skillNameLabels.addElement(sheetLabel184);
        skillNameLabels.addElement(sheetLabel195);
        skillNameLabels.addElement(sheetLabel206);
        skillNameLabels.addElement(sheetLabel207); // 5
        skillNameLabels.addElement(sheetLabel208);
        skillNameLabels.addElement(sheetLabel209);
        skillNameLabels.addElement(sheetLabel210);
        skillNameLabels.addElement(sheetLabel163);
        skillNameLabels.addElement(sheetLabel164);
        skillNameLabels.addElement(sheetLabel165);
        skillNameLabels.addElement(sheetLabel166);
        skillNameLabels.addElement(sheetLabel167);
        skillNameLabels.addElement(sheetLabel168);
        skillNameLabels.addElement(sheetLabel169);
        skillNameLabels.addElement(sheetLabel170);
        skillNameLabels.addElement(sheetLabel171);
        skillNameLabels.addElement(sheetLabel172);
        skillNameLabels.addElement(sheetLabel174);
        skillNameLabels.addElement(sheetLabel175);
        skillNameLabels.addElement(sheetLabel176);
        skillNameLabels.addElement(sheetLabel177);
        skillNameLabels.addElement(sheetLabel178);
        skillNameLabels.addElement(sheetLabel179);
        skillNameLabels.addElement(sheetLabel180);
        skillNameLabels.addElement(sheetLabel181);
        skillNameLabels.addElement(sheetLabel182);
        skillNameLabels.addElement(sheetLabel183);
        skillNameLabels.addElement(sheetLabel185);
        skillNameLabels.addElement(sheetLabel186);
        skillNameLabels.addElement(sheetLabel187);
        skillNameLabels.addElement(sheetLabel188);
        skillNameLabels.addElement(sheetLabel189);
        skillNameLabels.addElement(sheetLabel190);
        skillNameLabels.addElement(sheetLabel191);
        skillNameLabels.addElement(sheetLabel192);
        skillNameLabels.addElement(sheetLabel193);
        skillNameLabels.addElement(sheetLabel194);
        skillNameLabels.addElement(sheetLabel196);
        skillNameLabels.addElement(sheetLabel197);
        skillNameLabels.addElement(sheetLabel198);
        skillNameLabels.addElement(sheetLabel199);
        skillNameLabels.addElement(sheetLabel200);
        skillNameLabels.addElement(sheetLabel201);
        skillNameLabels.addElement(sheetLabel202);
        skillNameLabels.addElement(sheetLabel203);
        skillNameLabels.addElement(sheetLabel204);
        skillNameLabels.addElement(sheetLabel205);

        // Must hold as many labels as skillNameLabels. refreshText checks only
        // skillNameLabels.size() before it reads this Vector with the same row number, so a
        // shorter list would throw ArrayIndexOutOfBoundsException on the missing rows.
        skillCostLabels.addElement(sheetLabel113); // 0
        skillCostLabels.addElement(sheetLabel124);
        skillCostLabels.addElement(sheetLabel135);
        skillCostLabels.addElement(sheetLabel146);
        skillCostLabels.addElement(sheetLabel157);
        skillCostLabels.addElement(sheetLabel158); // 5
        skillCostLabels.addElement(sheetLabel159);
        skillCostLabels.addElement(sheetLabel160);
        skillCostLabels.addElement(sheetLabel161);
        skillCostLabels.addElement(sheetLabel114);
        skillCostLabels.addElement(sheetLabel115); // 10
        skillCostLabels.addElement(sheetLabel116);
        skillCostLabels.addElement(sheetLabel117);
        skillCostLabels.addElement(sheetLabel118);
        skillCostLabels.addElement(sheetLabel119);
        skillCostLabels.addElement(sheetLabel120); // 15
        skillCostLabels.addElement(sheetLabel121);
        skillCostLabels.addElement(sheetLabel122);
        skillCostLabels.addElement(sheetLabel123);
        skillCostLabels.addElement(sheetLabel125);
        skillCostLabels.addElement(sheetLabel126); // 20
        skillCostLabels.addElement(sheetLabel127);
        skillCostLabels.addElement(sheetLabel128);
        skillCostLabels.addElement(sheetLabel129);
        skillCostLabels.addElement(sheetLabel130);
        skillCostLabels.addElement(sheetLabel131); // 25
        skillCostLabels.addElement(sheetLabel132);
        skillCostLabels.addElement(sheetLabel133);
        skillCostLabels.addElement(sheetLabel134);
        skillCostLabels.addElement(sheetLabel136);
        skillCostLabels.addElement(sheetLabel137);
        skillCostLabels.addElement(sheetLabel138);
        skillCostLabels.addElement(sheetLabel139);
        skillCostLabels.addElement(sheetLabel140);
        skillCostLabels.addElement(sheetLabel141);
        skillCostLabels.addElement(sheetLabel142);
        skillCostLabels.addElement(sheetLabel143);
        skillCostLabels.addElement(sheetLabel144);
        skillCostLabels.addElement(sheetLabel145);
        skillCostLabels.addElement(sheetLabel147);
        skillCostLabels.addElement(sheetLabel148);
        skillCostLabels.addElement(sheetLabel149);
        skillCostLabels.addElement(sheetLabel150);
        skillCostLabels.addElement(sheetLabel151);
        skillCostLabels.addElement(sheetLabel152);
        skillCostLabels.addElement(sheetLabel153);
        skillCostLabels.addElement(sheetLabel154);
        skillCostLabels.addElement(sheetLabel155);
        skillCostLabels.addElement(sheetLabel156);

        // Same length rule as skillCostLabels. Gear rows write a quantity here; weapon rows leave
        // these cells unchanged.
        skillValueLabels.addElement(sheetLabel211); // 0
        skillValueLabels.addElement(sheetLabel222);
        skillValueLabels.addElement(sheetLabel233);
        skillValueLabels.addElement(sheetLabel244);
        skillValueLabels.addElement(sheetLabel255);
        skillValueLabels.addElement(sheetLabel256); // 5
        skillValueLabels.addElement(sheetLabel257);
        skillValueLabels.addElement(sheetLabel258);
        skillValueLabels.addElement(sheetLabel259);
        skillValueLabels.addElement(sheetLabel212);
        skillValueLabels.addElement(sheetLabel213);
        skillValueLabels.addElement(sheetLabel214);
        skillValueLabels.addElement(sheetLabel215);
        skillValueLabels.addElement(sheetLabel216);
        skillValueLabels.addElement(sheetLabel217);
        skillValueLabels.addElement(sheetLabel218);
        skillValueLabels.addElement(sheetLabel219);
        skillValueLabels.addElement(sheetLabel220);
        skillValueLabels.addElement(sheetLabel221);
        skillValueLabels.addElement(sheetLabel223);
        skillValueLabels.addElement(sheetLabel224);
        skillValueLabels.addElement(sheetLabel225);
        skillValueLabels.addElement(sheetLabel226);
        skillValueLabels.addElement(sheetLabel227);
        skillValueLabels.addElement(sheetLabel228);
        skillValueLabels.addElement(sheetLabel229);
        skillValueLabels.addElement(sheetLabel230);
        skillValueLabels.addElement(sheetLabel231);
        skillValueLabels.addElement(sheetLabel232);
        skillValueLabels.addElement(sheetLabel234);
        skillValueLabels.addElement(sheetLabel235);
        skillValueLabels.addElement(sheetLabel236);
        skillValueLabels.addElement(sheetLabel237);
        skillValueLabels.addElement(sheetLabel238);
        skillValueLabels.addElement(sheetLabel239);
        skillValueLabels.addElement(sheetLabel240);
        skillValueLabels.addElement(sheetLabel241);
        skillValueLabels.addElement(sheetLabel242);
        skillValueLabels.addElement(sheetLabel243);
        skillValueLabels.addElement(sheetLabel245);
        skillValueLabels.addElement(sheetLabel246);
        skillValueLabels.addElement(sheetLabel247);
        skillValueLabels.addElement(sheetLabel248);
        skillValueLabels.addElement(sheetLabel249);
        skillValueLabels.addElement(sheetLabel250);
        skillValueLabels.addElement(sheetLabel251);
        skillValueLabels.addElement(sheetLabel252);
        skillValueLabels.addElement(sheetLabel253);
        skillValueLabels.addElement(sheetLabel254);

        // Same length rule as skillCostLabels. Rows past the skill entries also take spell entries
        // from weapons.
        skillBonusLabels.addElement(sheetLabel260); // 0
        skillBonusLabels.addElement(sheetLabel271);
        skillBonusLabels.addElement(sheetLabel282);
        skillBonusLabels.addElement(sheetLabel293);
        skillBonusLabels.addElement(sheetLabel304);
        skillBonusLabels.addElement(sheetLabel305); // 5
        skillBonusLabels.addElement(sheetLabel306);
        skillBonusLabels.addElement(sheetLabel307);
        skillBonusLabels.addElement(sheetLabel308);
        skillBonusLabels.addElement(sheetLabel261);
        skillBonusLabels.addElement(sheetLabel262);
        skillBonusLabels.addElement(sheetLabel263);
        skillBonusLabels.addElement(sheetLabel264);
        skillBonusLabels.addElement(sheetLabel265);
        skillBonusLabels.addElement(sheetLabel266);
        skillBonusLabels.addElement(sheetLabel267);
        skillBonusLabels.addElement(sheetLabel268);
        skillBonusLabels.addElement(sheetLabel269);
        skillBonusLabels.addElement(sheetLabel270);
        skillBonusLabels.addElement(sheetLabel272);
        skillBonusLabels.addElement(sheetLabel273);
        skillBonusLabels.addElement(sheetLabel274);
        skillBonusLabels.addElement(sheetLabel275);
        skillBonusLabels.addElement(sheetLabel276);
        skillBonusLabels.addElement(sheetLabel277);
        skillBonusLabels.addElement(sheetLabel278);
        skillBonusLabels.addElement(sheetLabel279);
        skillBonusLabels.addElement(sheetLabel280);
        skillBonusLabels.addElement(sheetLabel281);
        skillBonusLabels.addElement(sheetLabel283);
        skillBonusLabels.addElement(sheetLabel284);
        skillBonusLabels.addElement(sheetLabel285);
        skillBonusLabels.addElement(sheetLabel286);
        skillBonusLabels.addElement(sheetLabel287);
        skillBonusLabels.addElement(sheetLabel288);
        skillBonusLabels.addElement(sheetLabel289);
        skillBonusLabels.addElement(sheetLabel290);
        skillBonusLabels.addElement(sheetLabel291);
        skillBonusLabels.addElement(sheetLabel292);
        skillBonusLabels.addElement(sheetLabel294);
        skillBonusLabels.addElement(sheetLabel295);
        skillBonusLabels.addElement(sheetLabel296);
        skillBonusLabels.addElement(sheetLabel297);
        skillBonusLabels.addElement(sheetLabel298);
        skillBonusLabels.addElement(sheetLabel299);
        skillBonusLabels.addElement(sheetLabel300);
        skillBonusLabels.addElement(sheetLabel301);
        skillBonusLabels.addElement(sheetLabel302);
        skillBonusLabels.addElement(sheetLabel303);

        // 40 rows. domains entries at index 40 and above are not shown.
        itemNameLabels.addElement(sheetLabel73); // 0
        itemNameLabels.addElement(sheetLabel84);
        itemNameLabels.addElement(sheetLabel95);
        itemNameLabels.addElement(sheetLabel106);
        itemNameLabels.addElement(sheetLabel108);
        itemNameLabels.addElement(sheetLabel109); // 5
        itemNameLabels.addElement(sheetLabel110);
        itemNameLabels.addElement(sheetLabel111);
        itemNameLabels.addElement(sheetLabel112);
        itemNameLabels.addElement(sheetLabel74);
        itemNameLabels.addElement(sheetLabel75);
        itemNameLabels.addElement(sheetLabel76);
        itemNameLabels.addElement(sheetLabel77);
        itemNameLabels.addElement(sheetLabel78);
        itemNameLabels.addElement(sheetLabel79);
        itemNameLabels.addElement(sheetLabel80);
        itemNameLabels.addElement(sheetLabel81);
        itemNameLabels.addElement(sheetLabel82);
        itemNameLabels.addElement(sheetLabel83);
        itemNameLabels.addElement(sheetLabel85);
        itemNameLabels.addElement(sheetLabel86);
        itemNameLabels.addElement(sheetLabel87);
        itemNameLabels.addElement(sheetLabel88);
        itemNameLabels.addElement(sheetLabel89);
        itemNameLabels.addElement(sheetLabel90);
        itemNameLabels.addElement(sheetLabel91);
        itemNameLabels.addElement(sheetLabel92);
        itemNameLabels.addElement(sheetLabel93);
        itemNameLabels.addElement(sheetLabel94);
        itemNameLabels.addElement(sheetLabel96);
        itemNameLabels.addElement(sheetLabel97);
        itemNameLabels.addElement(sheetLabel98);
        itemNameLabels.addElement(sheetLabel99);
        itemNameLabels.addElement(sheetLabel100);
        itemNameLabels.addElement(sheetLabel101);
        itemNameLabels.addElement(sheetLabel102);
        itemNameLabels.addElement(sheetLabel103);
        itemNameLabels.addElement(sheetLabel104);
        itemNameLabels.addElement(sheetLabel105);
        itemNameLabels.addElement(sheetLabel107);

        // 40 rows. Only abilities that are not modified fill these rows, in order.
        rightColumnLabels.addElement(sheetLabel1); // 0
        rightColumnLabels.addElement(sheetLabel12);
        rightColumnLabels.addElement(sheetLabel23);
        rightColumnLabels.addElement(sheetLabel34);
        rightColumnLabels.addElement(sheetLabel36);
        rightColumnLabels.addElement(sheetLabel37); // 5
        rightColumnLabels.addElement(sheetLabel38);
        rightColumnLabels.addElement(sheetLabel39);
        rightColumnLabels.addElement(sheetLabel40);
        rightColumnLabels.addElement(sheetLabel2);
        rightColumnLabels.addElement(sheetLabel3);
        rightColumnLabels.addElement(sheetLabel4);
        rightColumnLabels.addElement(sheetLabel5);
        rightColumnLabels.addElement(sheetLabel6);
        rightColumnLabels.addElement(sheetLabel7);
        rightColumnLabels.addElement(sheetLabel8);
        rightColumnLabels.addElement(sheetLabel9);
        rightColumnLabels.addElement(sheetLabel10);
        rightColumnLabels.addElement(sheetLabel11);
        rightColumnLabels.addElement(sheetLabel13);
        rightColumnLabels.addElement(sheetLabel14);
        rightColumnLabels.addElement(sheetLabel15);
        rightColumnLabels.addElement(sheetLabel16);
        rightColumnLabels.addElement(sheetLabel17);
        rightColumnLabels.addElement(sheetLabel18);
        rightColumnLabels.addElement(sheetLabel19);
        rightColumnLabels.addElement(sheetLabel20);
        rightColumnLabels.addElement(sheetLabel21);
        rightColumnLabels.addElement(sheetLabel22);
        rightColumnLabels.addElement(sheetLabel24);
        rightColumnLabels.addElement(sheetLabel25);
        rightColumnLabels.addElement(sheetLabel26);
        rightColumnLabels.addElement(sheetLabel27);
        rightColumnLabels.addElement(sheetLabel28);
        rightColumnLabels.addElement(sheetLabel29);
        rightColumnLabels.addElement(sheetLabel30);
        rightColumnLabels.addElement(sheetLabel31);
        rightColumnLabels.addElement(sheetLabel32);
        rightColumnLabels.addElement(sheetLabel33);
        rightColumnLabels.addElement(sheetLabel35);


        // First row of each block. The four blocks start at y = 70, 320, 570 and 820, so each one
        // is exactly 250 px below the one before. Any new field in a block needs the same 250 px
        // step to stay aligned. refreshText puts each entry's getName() here.
        sheetLabel41.setBounds(new Rectangle(1174, 70, 489, 44));
        sheetLabel42.setBounds(new Rectangle(1174, 320, 489, 44));
        sheetLabel43.setBounds(new Rectangle(1174, 570, 489, 44));
        sheetLabel44.setBounds(new Rectangle(1174, 820, 489, 44));

        // The armor cells get their style here, once. refreshText styles table and list rows only
        // when it writes them, so an armor block with no entry keeps the 28 pt font with empty
        // text.
        styleMediumLabel(sheetLabel41);
        styleMediumLabel(sheetLabel42);
        styleMediumLabel(sheetLabel43);
        styleMediumLabel(sheetLabel44);

        // Second row of each block, 108 px below the block's first row (178 = 70 + 108). Takes the
        // spell failure followed by "%".
        sheetLabel61.setBounds(new Rectangle(1172, 178, 177, 41));
        sheetLabel62.setBounds(new Rectangle(1172, 428, 177, 41));
        sheetLabel63.setBounds(new Rectangle(1172, 678, 177, 41));
        sheetLabel64.setBounds(new Rectangle(1172, 928, 177, 41));

        styleMediumLabel(sheetLabel61);
        styleMediumLabel(sheetLabel62);
        styleMediumLabel(sheetLabel63);
        styleMediumLabel(sheetLabel64);

        // Second row, takes getCheckPenalty().
        sheetLabel53.setBounds(new Rectangle(1361, 178, 197, 41));
        sheetLabel54.setBounds(new Rectangle(1361, 428, 197, 41));
        sheetLabel55.setBounds(new Rectangle(1361, 678, 197, 41));
        sheetLabel56.setBounds(new Rectangle(1361, 928, 197, 41));

        styleMediumLabel(sheetLabel53);
        styleMediumLabel(sheetLabel54);
        styleMediumLabel(sheetLabel55);
        styleMediumLabel(sheetLabel56);

        // First row, takes getCategory().
        sheetLabel45.setBounds(new Rectangle(1676, 70, 140, 44));
        sheetLabel46.setBounds(new Rectangle(1676, 320, 140, 44));
        sheetLabel47.setBounds(new Rectangle(1676, 570, 140, 44));
        sheetLabel48.setBounds(new Rectangle(1676, 820, 140, 44));

        styleMediumLabel(sheetLabel45);
        styleMediumLabel(sheetLabel46);
        styleMediumLabel(sheetLabel47);
        styleMediumLabel(sheetLabel48);

        // First row, takes getAcBonus().
        sheetLabel49.setBounds(new Rectangle(1832, 70, 131, 44));
        sheetLabel50.setBounds(new Rectangle(1832, 320, 131, 44));
        sheetLabel51.setBounds(new Rectangle(1832, 570, 131, 44));
        sheetLabel52.setBounds(new Rectangle(1832, 820, 131, 44));

        styleMediumLabel(sheetLabel49);
        styleMediumLabel(sheetLabel50);
        styleMediumLabel(sheetLabel51);
        styleMediumLabel(sheetLabel52);

        // First row, takes getMaxDex().
        sheetLabel65.setBounds(new Rectangle(1976, 70, 292, 44));
        sheetLabel66.setBounds(new Rectangle(1976, 320, 292, 44));
        sheetLabel67.setBounds(new Rectangle(1976, 570, 292, 44));
        sheetLabel68.setBounds(new Rectangle(1976, 820, 292, 44));

        styleMediumLabel(sheetLabel65);
        styleMediumLabel(sheetLabel66);
        styleMediumLabel(sheetLabel67);
        styleMediumLabel(sheetLabel68);

        // Second row, takes getWeight() as text.
        sheetLabel69.setBounds(new Rectangle(1572, 178, 113, 41));
        sheetLabel70.setBounds(new Rectangle(1572, 428, 113, 41));
        sheetLabel71.setBounds(new Rectangle(1572, 678, 113, 41));
        sheetLabel72.setBounds(new Rectangle(1572, 928, 113, 41));

        styleMediumLabel(sheetLabel69);
        styleMediumLabel(sheetLabel70);
        styleMediumLabel(sheetLabel71);
        styleMediumLabel(sheetLabel72);

        // First row, takes the two speeds joined by "/". Its right edge at 2393 is the
        // rightmost point of any block.
        sheetLabel57.setBounds(new Rectangle(2279, 70, 114, 44));
        sheetLabel58.setBounds(new Rectangle(2279, 320, 114, 44));
        sheetLabel59.setBounds(new Rectangle(2279, 570, 114, 44));
        sheetLabel60.setBounds(new Rectangle(2279, 820, 114, 44));

        styleMediumLabel(sheetLabel57);
        styleMediumLabel(sheetLabel58);
        styleMediumLabel(sheetLabel59);
        styleMediumLabel(sheetLabel60);

        // Spans x = 1170 to 2392 and y = 2858 to 3016, near the bottom of the 3058 px sheet. A
        // plain-text JLabel draws on one line, so languages text wider than 1222 px at 36 pt does
        // not wrap inside this box.
        noteLabel.setBounds(new Rectangle(1170, 2858, 1222, 158));
        styleLargeLabel(noteLabel);


        /* bottom values */
        slotRangeZeroLabel.setBounds(new Rectangle(78, 2589, 119, 46));
        styleMediumLabel(slotRangeZeroLabel);

        slotRangeOneLabel.setBounds(new Rectangle(246, 2589, 116, 46));
        styleMediumLabel(slotRangeOneLabel);

        slotRangeTwoLabel.setBounds(new Rectangle(413, 2589, 116, 46));
        styleMediumLabel(slotRangeTwoLabel);

        slotCountLabel.setBounds(new Rectangle(577, 2589, 121, 45));
        styleMediumLabel(slotCountLabel);

        slotDoubleLabel.setBounds(new Rectangle(745, 2589, 118, 45));
        styleMediumLabel(slotDoubleLabel);

        slotFiveLabel.setBounds(new Rectangle(912, 2589, 118, 45));
        styleMediumLabel(slotFiveLabel);

        // The only label whose text buildLayout sets itself. The three lines below it, at y =
        // 2358, 2411 and 2463, take the first three entries of containers.
        backpackTitleLabel.setBounds(new Rectangle(240, 2307, 862, 40));
        styleMediumLabel(backpackTitleLabel);
        backpackTitleLabel.setText("Backpack");

        backpackLineOneLabel.setBounds(new Rectangle(240, 2358, 862, 40));
        styleMediumLabel(backpackLineOneLabel);

        backpackLineTwoLabel.setBounds(new Rectangle(240, 2411, 862, 40));
        styleMediumLabel(backpackLineTwoLabel);

        backpackLineThreeLabel.setBounds(new Rectangle(240, 2463, 862, 40));
        styleMediumLabel(backpackLineThreeLabel);


        //
        // ==== pp, gp, sp, cp
        //

        styleMediumLabel(ppLabel);
        // styleMediumLabel centres the text, so the LEFT alignment must come after it; calling
        // them in the other order would centre the coin text again. The same applies to the other
        // three coin labels.
        ppLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Coin rows sit at y = 2861, 2901, 2941 and 2981, 40 px apart and 33 px tall. Their right
        // edge at 264 leaves them well to the left of noteLabel, which starts at x = 1170 in the
        // same bottom strip.
        ppLabel.setBounds(new Rectangle(32, 2861, 232, 33));

        styleMediumLabel(gpLabel);
        gpLabel.setHorizontalAlignment(SwingConstants.LEFT);
        gpLabel.setBounds(new Rectangle(32, 2901, 232, 33));

        styleMediumLabel(spLabel);
        spLabel.setHorizontalAlignment(SwingConstants.LEFT);
        spLabel.setBounds(new Rectangle(32, 2941, 232, 33));

        styleMediumLabel(cpLabel);
        cpLabel.setHorizontalAlignment(SwingConstants.LEFT);
        cpLabel.setBounds(new Rectangle(32, 2981, 232, 33));

        // Added to the content pane first, so it gets index 0, which Swing paints on top of later
        // children. backgroundLabel is added after it, so the image lies underneath; adding them
        // in the other order would put the image over every text label.
        this.getContentPane().add(contentPanel, null);
        contentPanel.add(headerLabel, null);
        // Bounds are absolute, so the order of the adds below affects only stacking, not position.
        // For example, sheetLabel120 is added after sheetLabel156 but still draws on row 15 at y =
        // 794.
        contentPanel.add(sheetLabel113, null);
        contentPanel.add(sheetLabel124, null);
        contentPanel.add(sheetLabel135, null);
        contentPanel.add(sheetLabel146, null);
        contentPanel.add(sheetLabel157, null);
        contentPanel.add(sheetLabel158, null);
        contentPanel.add(sheetLabel159, null);
        contentPanel.add(sheetLabel160, null);
        contentPanel.add(sheetLabel161, null);
        contentPanel.add(sheetLabel114, null);
        contentPanel.add(sheetLabel115, null);
        contentPanel.add(sheetLabel116, null);
        contentPanel.add(sheetLabel117, null);
        contentPanel.add(sheetLabel118, null);
        contentPanel.add(sheetLabel119, null);
        contentPanel.add(sheetLabel121, null);
        contentPanel.add(sheetLabel122, null);
        contentPanel.add(sheetLabel123, null);
        contentPanel.add(sheetLabel125, null);
        contentPanel.add(sheetLabel126, null);
        contentPanel.add(sheetLabel127, null);
        contentPanel.add(sheetLabel128, null);
        contentPanel.add(sheetLabel129, null);
        contentPanel.add(sheetLabel130, null);
        contentPanel.add(sheetLabel131, null);
        contentPanel.add(sheetLabel132, null);
        contentPanel.add(sheetLabel133, null);
        contentPanel.add(sheetLabel134, null);
        contentPanel.add(sheetLabel136, null);
        contentPanel.add(sheetLabel137, null);
        contentPanel.add(sheetLabel138, null);
        contentPanel.add(sheetLabel139, null);
        contentPanel.add(sheetLabel140, null);
        contentPanel.add(sheetLabel141, null);
        contentPanel.add(sheetLabel142, null);
        contentPanel.add(sheetLabel143, null);
        contentPanel.add(sheetLabel144, null);
        contentPanel.add(sheetLabel145, null);
        contentPanel.add(sheetLabel147, null);

        contentPanel.add(sheetLabel148, null);
        contentPanel.add(sheetLabel149, null);
        contentPanel.add(sheetLabel150, null);
        contentPanel.add(sheetLabel151, null);
        contentPanel.add(sheetLabel152, null);
        contentPanel.add(sheetLabel153, null);
        contentPanel.add(sheetLabel154, null);
        contentPanel.add(sheetLabel155, null);
        contentPanel.add(sheetLabel156, null);
        contentPanel.add(sheetLabel120, null);

        contentPanel.add(sheetLabel211, null);
        contentPanel.add(sheetLabel222, null);
        contentPanel.add(sheetLabel233, null);
        contentPanel.add(sheetLabel244, null);
        contentPanel.add(sheetLabel255, null);
        contentPanel.add(sheetLabel256, null);
        contentPanel.add(sheetLabel257, null);
        contentPanel.add(sheetLabel258, null);
        contentPanel.add(sheetLabel259, null);
        contentPanel.add(sheetLabel212, null);
        contentPanel.add(sheetLabel213, null);
        contentPanel.add(sheetLabel214, null);
        contentPanel.add(sheetLabel215, null);
        contentPanel.add(sheetLabel216, null);
        contentPanel.add(sheetLabel217, null);
        contentPanel.add(sheetLabel219, null);
        contentPanel.add(sheetLabel220, null);
        contentPanel.add(sheetLabel221, null);
        contentPanel.add(sheetLabel223, null);
        contentPanel.add(sheetLabel224, null);
        contentPanel.add(sheetLabel225, null);
        contentPanel.add(sheetLabel226, null);
        contentPanel.add(sheetLabel227, null);
        contentPanel.add(sheetLabel228, null);
        contentPanel.add(sheetLabel229, null);
        contentPanel.add(sheetLabel230, null);
        contentPanel.add(sheetLabel231, null);
        contentPanel.add(sheetLabel232, null);
        contentPanel.add(sheetLabel234, null);
        contentPanel.add(sheetLabel235, null);
        contentPanel.add(sheetLabel236, null);
        contentPanel.add(sheetLabel237, null);
        contentPanel.add(sheetLabel238, null);
        contentPanel.add(sheetLabel239, null);
        contentPanel.add(sheetLabel240, null);
        contentPanel.add(sheetLabel241, null);
        contentPanel.add(sheetLabel242, null);
        contentPanel.add(sheetLabel243, null);
        contentPanel.add(sheetLabel245, null);
        contentPanel.add(sheetLabel246, null);
        contentPanel.add(sheetLabel247, null);
        contentPanel.add(sheetLabel248, null);
        contentPanel.add(sheetLabel249, null);
        contentPanel.add(sheetLabel250, null);
        contentPanel.add(sheetLabel251, null);
        contentPanel.add(sheetLabel252, null);
        contentPanel.add(sheetLabel253, null);
        contentPanel.add(sheetLabel254, null);
        // Like sheetLabel120 above, sheetLabel218 here and sheetLabel267 further down are added
        // out of row order and still keep their own rows.
        contentPanel.add(sheetLabel218, null);

        contentPanel.add(sheetLabel260, null);
        contentPanel.add(sheetLabel271, null);
        contentPanel.add(sheetLabel282, null);
        contentPanel.add(sheetLabel293, null);
        contentPanel.add(sheetLabel304, null);
        contentPanel.add(sheetLabel305, null);
        contentPanel.add(sheetLabel306, null);
        contentPanel.add(sheetLabel307, null);
        contentPanel.add(sheetLabel308, null);
        contentPanel.add(sheetLabel261, null);
        contentPanel.add(sheetLabel262, null);
        contentPanel.add(sheetLabel263, null);
        contentPanel.add(sheetLabel264, null);
        contentPanel.add(sheetLabel265, null);
        contentPanel.add(sheetLabel266, null);
        contentPanel.add(sheetLabel268, null);
        contentPanel.add(sheetLabel269, null);
        contentPanel.add(sheetLabel270, null);
        contentPanel.add(sheetLabel272, null);
        contentPanel.add(sheetLabel273, null);
        contentPanel.add(sheetLabel274, null);
        contentPanel.add(sheetLabel275, null);
        contentPanel.add(sheetLabel276, null);
        contentPanel.add(sheetLabel277, null);
        contentPanel.add(sheetLabel278, null);
        contentPanel.add(sheetLabel279, null);
        contentPanel.add(sheetLabel280, null);
        contentPanel.add(sheetLabel281, null);
        contentPanel.add(sheetLabel283, null);
        contentPanel.add(sheetLabel284, null);
        contentPanel.add(sheetLabel285, null);
        contentPanel.add(sheetLabel286, null);
        contentPanel.add(sheetLabel287, null);
        contentPanel.add(sheetLabel288, null);
        contentPanel.add(sheetLabel289, null);
        contentPanel.add(sheetLabel290, null);
        contentPanel.add(sheetLabel291, null);
        contentPanel.add(sheetLabel292, null);
        contentPanel.add(sheetLabel294, null);
        contentPanel.add(sheetLabel295, null);
        contentPanel.add(sheetLabel296, null);
        contentPanel.add(sheetLabel297, null);
        contentPanel.add(sheetLabel298, null);
        contentPanel.add(sheetLabel299, null);
        contentPanel.add(sheetLabel300, null);
        contentPanel.add(sheetLabel301, null);
        contentPanel.add(sheetLabel302, null);
        contentPanel.add(sheetLabel303, null);
        contentPanel.add(sheetLabel267, null);

        contentPanel.add(sheetLabel162, null);
        contentPanel.add(sheetLabel173, null);
        contentPanel.add(sheetLabel184, null);
        contentPanel.add(sheetLabel195, null);
        contentPanel.add(sheetLabel206, null);
        contentPanel.add(sheetLabel207, null);
        contentPanel.add(sheetLabel208, null);
        contentPanel.add(sheetLabel209, null);
        contentPanel.add(sheetLabel210, null);
        contentPanel.add(sheetLabel163, null);
        contentPanel.add(sheetLabel164, null);
        contentPanel.add(sheetLabel165, null);
        contentPanel.add(sheetLabel166, null);
        contentPanel.add(sheetLabel167, null);
        contentPanel.add(sheetLabel168, null);
        contentPanel.add(sheetLabel169, null);
        contentPanel.add(sheetLabel170, null);
        contentPanel.add(sheetLabel171, null);
        contentPanel.add(sheetLabel172, null);
        contentPanel.add(sheetLabel174, null);
        contentPanel.add(sheetLabel175, null);
        contentPanel.add(sheetLabel176, null);
        contentPanel.add(sheetLabel177, null);
        contentPanel.add(sheetLabel178, null);
        contentPanel.add(sheetLabel179, null);
        contentPanel.add(sheetLabel180, null);
        contentPanel.add(sheetLabel181, null);
        contentPanel.add(sheetLabel182, null);
        contentPanel.add(sheetLabel183, null);
        contentPanel.add(sheetLabel185, null);
        contentPanel.add(sheetLabel186, null);
        contentPanel.add(sheetLabel187, null);
        contentPanel.add(sheetLabel188, null);
        contentPanel.add(sheetLabel189, null);
        contentPanel.add(sheetLabel190, null);
        contentPanel.add(sheetLabel191, null);
        contentPanel.add(sheetLabel192, null);
        contentPanel.add(sheetLabel193, null);
        contentPanel.add(sheetLabel194, null);
        contentPanel.add(sheetLabel196, null);
        contentPanel.add(sheetLabel197, null);
        contentPanel.add(sheetLabel198, null);
        contentPanel.add(sheetLabel199, null);
        contentPanel.add(sheetLabel200, null);
        contentPanel.add(sheetLabel201, null);
        contentPanel.add(sheetLabel202, null);
        contentPanel.add(sheetLabel203, null);
        contentPanel.add(sheetLabel204, null);
        contentPanel.add(sheetLabel205, null);

        // Placed among the contentPanel adds, but it goes into the content pane, not the panel.
        // The adds that follow still go into contentPanel, so where this line sits in the sequence
        // does not affect them.
        this.getContentPane().add(backgroundLabel, null);

        contentPanel.add(sheetLabel73, null);
        contentPanel.add(sheetLabel84, null);
        contentPanel.add(sheetLabel95, null);
        contentPanel.add(sheetLabel106, null);
        contentPanel.add(sheetLabel108, null);
        contentPanel.add(sheetLabel109, null);
        contentPanel.add(sheetLabel110, null);
        contentPanel.add(sheetLabel111, null);
        contentPanel.add(sheetLabel112, null);
        contentPanel.add(sheetLabel74, null);
        contentPanel.add(sheetLabel75, null);
        contentPanel.add(sheetLabel76, null);
        contentPanel.add(sheetLabel77, null);
        contentPanel.add(sheetLabel78, null);
        contentPanel.add(sheetLabel79, null);
        contentPanel.add(sheetLabel80, null);
        contentPanel.add(sheetLabel81, null);
        contentPanel.add(sheetLabel82, null);
        contentPanel.add(sheetLabel83, null);
        contentPanel.add(sheetLabel85, null);
        contentPanel.add(sheetLabel86, null);
        contentPanel.add(sheetLabel87, null);
        contentPanel.add(sheetLabel88, null);
        contentPanel.add(sheetLabel89, null);
        contentPanel.add(sheetLabel90, null);
        contentPanel.add(sheetLabel91, null);
        contentPanel.add(sheetLabel92, null);
        contentPanel.add(sheetLabel93, null);
        contentPanel.add(sheetLabel94, null);
        contentPanel.add(sheetLabel96, null);
        contentPanel.add(sheetLabel97, null);
        contentPanel.add(sheetLabel98, null);
        contentPanel.add(sheetLabel99, null);
        contentPanel.add(sheetLabel100, null);
        contentPanel.add(sheetLabel101, null);
        contentPanel.add(sheetLabel102, null);
        contentPanel.add(sheetLabel103, null);
        contentPanel.add(sheetLabel104, null);
        contentPanel.add(sheetLabel105, null);
        contentPanel.add(sheetLabel107, null);

        contentPanel.add(sheetLabel1, null);
        contentPanel.add(sheetLabel12, null);
        contentPanel.add(sheetLabel23, null);
        contentPanel.add(sheetLabel34, null);
        contentPanel.add(sheetLabel36, null);
        contentPanel.add(sheetLabel37, null);
        contentPanel.add(sheetLabel38, null);
        contentPanel.add(sheetLabel39, null);
        contentPanel.add(sheetLabel40, null);
        contentPanel.add(sheetLabel2, null);
        contentPanel.add(sheetLabel3, null);
        contentPanel.add(sheetLabel4, null);
        contentPanel.add(sheetLabel5, null);
        contentPanel.add(sheetLabel6, null);
        contentPanel.add(sheetLabel7, null);
        contentPanel.add(sheetLabel8, null);
        contentPanel.add(sheetLabel9, null);
        contentPanel.add(sheetLabel10, null);
        contentPanel.add(sheetLabel11, null);
        contentPanel.add(sheetLabel13, null);
        contentPanel.add(sheetLabel14, null);
        contentPanel.add(sheetLabel15, null);
        contentPanel.add(sheetLabel16, null);
        contentPanel.add(sheetLabel17, null);
        contentPanel.add(sheetLabel18, null);
        contentPanel.add(sheetLabel19, null);
        contentPanel.add(sheetLabel20, null);
        contentPanel.add(sheetLabel21, null);
        contentPanel.add(sheetLabel22, null);
        contentPanel.add(sheetLabel24, null);
        contentPanel.add(sheetLabel25, null);
        contentPanel.add(sheetLabel26, null);
        contentPanel.add(sheetLabel27, null);
        contentPanel.add(sheetLabel28, null);
        contentPanel.add(sheetLabel29, null);
        contentPanel.add(sheetLabel30, null);
        contentPanel.add(sheetLabel31, null);
        contentPanel.add(sheetLabel32, null);
        contentPanel.add(sheetLabel33, null);
        contentPanel.add(sheetLabel35, null);

        // The 32 armor cells go in block by block, in a mixed field order. No two cells in a block
        // overlap, so this order has no visible effect.
        contentPanel.add(sheetLabel53, null);
        contentPanel.add(sheetLabel45, null);
        contentPanel.add(sheetLabel49, null);
        contentPanel.add(sheetLabel65, null);
        contentPanel.add(sheetLabel69, null);
        contentPanel.add(sheetLabel41, null);
        contentPanel.add(sheetLabel57, null);
        contentPanel.add(sheetLabel61, null);
        contentPanel.add(sheetLabel54, null);
        contentPanel.add(sheetLabel46, null);
        contentPanel.add(sheetLabel50, null);
        contentPanel.add(sheetLabel66, null);
        contentPanel.add(sheetLabel70, null);
        contentPanel.add(sheetLabel42, null);
        contentPanel.add(sheetLabel58, null);
        contentPanel.add(sheetLabel62, null);
        contentPanel.add(sheetLabel55, null);
        contentPanel.add(sheetLabel47, null);
        contentPanel.add(sheetLabel51, null);
        contentPanel.add(sheetLabel67, null);
        contentPanel.add(sheetLabel71, null);
        contentPanel.add(sheetLabel43, null);
        contentPanel.add(sheetLabel59, null);
        contentPanel.add(sheetLabel63, null);
        contentPanel.add(sheetLabel56, null);
        contentPanel.add(sheetLabel48, null);
        contentPanel.add(sheetLabel52, null);
        contentPanel.add(sheetLabel68, null);
        contentPanel.add(sheetLabel72, null);
        contentPanel.add(sheetLabel44, null);
        contentPanel.add(sheetLabel60, null);
        contentPanel.add(sheetLabel64, null);

        // A label that gets bounds and text but is never added to contentPanel is not painted, so
        // any new cell needs its own add call here as well as a setBounds call above.
        contentPanel.add(noteLabel, null);
        contentPanel.add(slotRangeZeroLabel, null);
        contentPanel.add(slotRangeOneLabel, null);
        contentPanel.add(slotRangeTwoLabel, null);
        contentPanel.add(slotCountLabel, null);
        contentPanel.add(slotDoubleLabel, null);
        contentPanel.add(slotFiveLabel, null);
        contentPanel.add(backpackTitleLabel, null);
        contentPanel.add(backpackLineOneLabel, null);
        contentPanel.add(backpackLineTwoLabel, null);
        contentPanel.add(backpackLineThreeLabel, null);
        contentPanel.add(ppLabel, null);
        contentPanel.add(cpLabel, null);
        contentPanel.add(gpLabel, null);
        contentPanel.add(spLabel, null);
    }

    /**
     * 36 pt Times, centred both ways. It is used for the header and the languages note, and each
     * call creates its own Font object.
     */
    private static void styleLargeLabel(JLabel label) {
        label.setFont(new Font("Times", Font.PLAIN, 36));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
    }

    /**
     * The 28 pt version. It is the style for most cells: fixed cells get it at layout time, and
     * table and list rows get it when refreshText writes them.
     */
    private static void styleMediumLabel(JLabel label) {
        label.setFont(new Font("Times", Font.PLAIN, 28));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
    }

    /**
     * The 20 pt version. It is used only for the second table column on gear rows, where the
     * category text goes.
     */
    private static void styleSmallLabel(JLabel label) {
        label.setFont(new Font("Times", Font.PLAIN, 20));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
    }

    /**
     * Copies the character's values into the labels in one pass. Fixed cells are written directly;
     * table and list rows are written through the Vectors, and each loop stops at its Vector's
     * size. Each written row is restyled before its text is set, and rows with no entry are never
     * touched, so they keep the empty text that a new JLabel starts with.
     */
    private void refreshText()
    {

        // Takes state.languages as it is; nothing here splits or shortens it.
        noteLabel.setText(state.languages);
        // Each threshold is derived from strength, passed through adjustForSize, and rounded
        // down. For example 43.9 becomes 43.
        int light = (int) Math.floor(state.adjustForSize((double)  CarryingCapacity.lightLoad(state.strength)));
        int medium = (int) Math.floor(state.adjustForSize((double) CarryingCapacity.mediumLoad(state.strength)));
        // heavy is the only threshold used again below, for the three cells that print it and its
        // multiples.
        int heavy = (int) Math.floor(state.adjustForSize((double) CarryingCapacity.heavyLoad(state.strength)));

        // The three range cells follow on from one another, each lower bound being the previous
        // upper bound plus one. With light = 43, medium = 86 and heavy = 130 they read "0-43",
        // "44-86" and "87-130".
        slotRangeZeroLabel.setText(new StringBuffer().append("0-").append(light).append("").toString());
        slotRangeOneLabel.setText(new StringBuffer().append(light+1).append("-").append(medium).append("").toString());
        slotRangeTwoLabel.setText(new StringBuffer().append(medium+1).append("-").append(heavy).append("").toString());
        // The plain heavy figure, then twice and five times it. With heavy = 130 the three cells
        // read "130", "260" and "650".
        slotCountLabel.setText(new StringBuffer().append(heavy).append("").toString());
        slotDoubleLabel.setText(new StringBuffer().append(heavy * 2).append("").toString());
        slotFiveLabel.setText(new StringBuffer().append(heavy * 5).append("").toString());

        // Platinum is read from a field, while the other three coins come from getters. Each value
        // is appended unformatted after its prefix, for example "PP: 12".
        ppLabel.setText(new StringBuffer().append("PP: ").append(state.platinum).append("").toString());
        gpLabel.setText(new StringBuffer().append("GP: ").append(state.getGold()).append("").toString());
        spLabel.setText(new StringBuffer().append("SP: ").append(state.getSilver()).append("").toString());
        cpLabel.setText(new StringBuffer().append("CP: ").append(state.getCopper()).append("").toString());

        // Up to three containers fill the three lines in order. With two entries the third line
        // stays empty, and entries past the third are not shown. Each shown entry is cast to
        // String, so those entries must be Strings.
        if (state.containers.size() > 0)
        {
            backpackLineOneLabel.setText((String) state.containers.
                                         elementAt(0));
        }
        if (state.containers.size() > 1)
        {
            backpackLineTwoLabel.setText((String) state.containers.
                                           elementAt(1));
        }
        if (state.containers.size() > 2)
        {
            backpackLineThreeLabel.setText((String) state.containers.
                                                elementAt(2));
        }

        // One row counter shared by the gear loop and the weapons loop, so spell entries
        // continue where the skills stop. With 45 skills and 10 spell entries, the skills take
        // rows 0 to 44, the spells take rows 45 to 48, and the last 6 spell entries are dropped.
        int skillIndex = 0;
        // Gear comes first, so it always takes the top rows. Weapons get only the rows left after
        // every gear entry, shown or not, has advanced skillIndex.
        for (int i = 0; i < state.gear.size(); i++)
        {

            // Cast before the row check, so every element of gear must be an InventoryItem, even
            // the ones that do not fit on the sheet.
            InventoryItem ii = (InventoryItem) state.gear.elementAt(i);

            // Rows run out at 49. Gear entries beyond that still pass through the loop and advance
            // skillIndex, so the weapon loop then starts at 49 or more and writes nothing.
            if (skillIndex < skillNameLabels.size())
            {
                // Each cell of a filled row is restyled before its text is written: name, quantity
                // and weight in 28 pt, and the category in 20 pt.
                styleMediumLabel((JLabel) skillNameLabels.elementAt(skillIndex));
                ((JLabel) skillNameLabels.elementAt(skillIndex)).setText(ii.
                        getName());

                // The second column shows the item's category in the 20 pt style, while the first
                // column shows its name.
                styleSmallLabel((JLabel) skillCostLabels.elementAt(skillIndex));
                ((JLabel) skillCostLabels.elementAt(skillIndex)).setText(ii.category);

                // The quantity is appended as it is, so a quantity of 3 prints "3".
                styleMediumLabel((JLabel) skillValueLabels.elementAt(skillIndex));
                ((JLabel) skillValueLabels.elementAt(skillIndex)).setText(new StringBuffer().append(ii.quantity).append("").toString());

                // Whole-number weights lose their decimal part: 5.0 passes the % 1.0 test and
                // prints "5" through the int cast, while 2.5 fails it and prints "2.5". The int
                // cast is reached only when the fraction is zero, so it removes nothing but the
                // ".0".
                styleMediumLabel((JLabel) skillBonusLabels.elementAt(skillIndex));
                ((JLabel) skillBonusLabels.elementAt(skillIndex)).setText(new StringBuffer().append(ii.weight % 1.0 == 0 ?
                                         new StringBuffer().append((int) ii.weight
                                         ).append("").toString() : new StringBuffer()
                                         .append(ii.weight).append("").toString()).append("").toString());

            }
            // Outside the row check, unlike in the weapon loop, where the counter moves only when
            // a row is written.
            skillIndex++;
        }

        // Weapons continue on the row after the last gear entry; with 10 gear entries, the first
        // weapon lands on row 10.
        for (int i = 0; i < state.weapons.size(); i++)
        {
            // Once skillIndex reaches 49, no more weapons are read. The loop still runs to the end
            // of state.weapons, but does nothing more.
            if (skillIndex < skillNameLabels.size())
            {
                // Cast inside the row check, so weapon elements beyond the last free row are never
                // cast.
                Weapon sr = (Weapon) state.weapons.elementAt(i);

                // The name column shows getSortKey(). Only this cell and the weight cell are
                // written for a weapon row, so the second and third columns on that row stay
                // empty.
                styleMediumLabel((JLabel) skillNameLabels.elementAt(skillIndex));
                ((JLabel) skillNameLabels.elementAt(skillIndex)).setText(sr.
                        getSortKey());

                // Same whole-number rule as for gear weights: 6.0 prints "6" and 0.5 prints "0.5".
                styleMediumLabel((JLabel) skillBonusLabels.elementAt(skillIndex));
                ((JLabel) skillBonusLabels.elementAt(skillIndex)).setText(new StringBuffer().append(sr.weight % 1.0 == 0 ?
                                         new StringBuffer().append((int) sr.weight
                                         ).append("").toString() : new StringBuffer().
                                         append(sr.weight).append("").toString()).append("").toString());

                // Incremented only when a row is written, so in this loop skillIndex never goes
                // past 49, while the gear loop can take it higher.
                skillIndex++;
            }

        }
        // Entry i always goes to row i, with no separate counter, unlike in the abilities loop
        // below.
        for (int i = 0; i < state.domains.size(); i++)
        {
            // Cast before the row check, so every element of domains must be a Feat, including
            // those beyond the 40 shown rows.
            Feat f = (Feat) state.domains.elementAt(i);
            if (i < itemNameLabels.size())
            {
                styleMediumLabel((JLabel) itemNameLabels.elementAt(i));
                // A non-empty source is added in parentheses after the name: name "A" with source
                // "B" shows "A (B)", and an empty source shows just "A".
                if (f.getSource().length() > 0)
                {
                    ((JLabel) itemNameLabels.elementAt(i)).setText(new StringBuffer()
                            .append(f.name).append(" (").append(f.getSource()).
                            append(")").toString());
                }
                else

                {
                    ((JLabel) itemNameLabels.elementAt(i)).setText(f.name);
                }
            }
        }
        // Counts only the abilities actually shown, so skipped abilities leave no empty rows.
        int featIndex = 0;
        for (int i = 0; i < state.abilities.size(); i++)
        {
            // Cast before the check, so every element of abilities must be a CharacterItem.
            CharacterItem f = (CharacterItem) state.abilities.elementAt(i);
            // Modified abilities are skipped. For abilities [a, b (modified), c], row 0 shows a and row
            // 1 shows c.
            if (featIndex < rightColumnLabels.size() && ! f.modified)
            {
                // Restyled to 28 pt only when written. Once 40 abilities have been shown, the row
                // check fails for every remaining entry, and the loop only casts them.
                styleMediumLabel((JLabel) rightColumnLabels.elementAt(featIndex));
                ((JLabel) rightColumnLabels.elementAt(featIndex)).setText(f.getSortKey());
                featIndex++;
            }
        }

        // Armor entry 0 fills the first block, whose first row is at y = 70 and second row at y =
        // 178. Each block writes the same eight getters into its own fixed labels. Entries past
        // the fourth have no block and are not shown.
        if (state.armorInventory.size() > 0)
        {
            Armor ch = (Armor) state.armorInventory.elementAt(0);
            // getCheckPenalty, getCategory, getAcBonus, getMaxDex and getName go straight into
            // setText, so they must return String. getWeight, the two speeds and getSpellFailure
            // are appended through StringBuffer, so they can be of any type.
            sheetLabel53.setText(ch.getCheckPenalty());
            sheetLabel45.setText(ch.getCategory());
            sheetLabel49.setText(ch.getAcBonus());
            sheetLabel65.setText(ch.getMaxDex());
            // The weight is printed as StringBuffer renders it, without the whole-number trimming
            // used for gear and weapon weights.
            sheetLabel69.setText(new StringBuffer().append(ch.getWeight()).append("").toString());
            // The name goes into the widest cell of the block, from x = 1174 to 1663.
            sheetLabel41.setText(ch.getName());
            // The two speeds joined by a slash, for example 30 and 20 give "30/20".
            sheetLabel57.setText(new StringBuffer().append(ch.getSpeed30()).append("/").append(ch.getSpeed20()).toString());
            // The spell failure with a "%" appended, for example 45 gives "45%".
            sheetLabel61.setText(new StringBuffer().append(ch.getSpellFailure()).append("%").toString());
        }
        // Entry 1 fills the second block, 250 px lower, using labels numbered one above those of
        // block 0.
        if (state.armorInventory.size() > 1)
        {
            Armor ch = (Armor) state.armorInventory.elementAt(1);
            sheetLabel54.setText(ch.getCheckPenalty());
            sheetLabel46.setText(ch.getCategory());
            sheetLabel50.setText(ch.getAcBonus());
            sheetLabel66.setText(ch.getMaxDex());
            sheetLabel70.setText(new StringBuffer().append(ch.getWeight()).append("").toString());
            sheetLabel42.setText(ch.getName());
            sheetLabel58.setText(new StringBuffer().append(ch.getSpeed30()).append("/").append(ch.getSpeed20()).toString());
            sheetLabel62.setText(new StringBuffer().append(ch.getSpellFailure()).append("%").toString());
        }
        // Entry 2 fills the third block, with rows at y = 570 and 678 and labels numbered two
        // above those of block 0.
        if (state.armorInventory.size() > 2)
        {
            Armor ch = (Armor) state.armorInventory.elementAt(2);
            sheetLabel55.setText(ch.getCheckPenalty());
            sheetLabel47.setText(ch.getCategory());
            sheetLabel51.setText(ch.getAcBonus());
            sheetLabel67.setText(ch.getMaxDex());
            sheetLabel71.setText(new StringBuffer().append(ch.getWeight()).append("").toString());
            sheetLabel43.setText(ch.getName());
            sheetLabel59.setText(new StringBuffer().append(ch.getSpeed30()).append("/").append(ch.getSpeed20()).toString());
            sheetLabel63.setText(new StringBuffer().append(ch.getSpellFailure()).append("%").toString());
        }
        // Entry 3 fills the fourth and last block, with rows at y = 820 and 928.
        if (state.armorInventory.size() > 3)
        {
            Armor ch = (Armor) state.armorInventory.elementAt(3);
            sheetLabel56.setText(ch.getCheckPenalty());
            sheetLabel48.setText(ch.getCategory());
            sheetLabel52.setText(ch.getAcBonus());
            sheetLabel68.setText(ch.getMaxDex());
            sheetLabel72.setText(new StringBuffer().append(ch.getWeight()).append("").toString());
            sheetLabel44.setText(ch.getName());
            sheetLabel60.setText(new StringBuffer().append(ch.getSpeed30()).append("/").append(ch.getSpeed20()).toString());
            sheetLabel64.setText(new StringBuffer().append(ch.getSpellFailure()).append("%").toString());
        }

        headerLabel.setText(state.characterName);
    }

}
