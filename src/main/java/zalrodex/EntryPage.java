/*
 * Draws a character's spell sheet as one 2400 by 3058 pixel window, with every label and text area
 * at a fixed pixel position over a full-size background image. The constructor creates all
 * components, and jbInit positions, styles and stacks them. showSpell must then be called to put
 * text in them. It reads the header, a ten-column table of numbers and a class-specific text block
 * from the CharacterData given at construction, then passes up to eight Spell objects from a
 * Vector to fillCard, one per card. showSpell only writes text and never clears it, so any cell it
 * skips keeps its earlier contents.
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
import javax.swing.SwingConstants;

/**
 * A JWindow has no title bar or border, so the whole 2400 by 3058 area set in jbInit is the sheet
 * image plus its text overlay.
 */
public final class EntryPage extends JWindow {
    /**
     * Holds the background image at full window size. It is added to the content pane after
     * cardPanel, which places it beneath the panel's text.
     */
    JLabel backgroundLabel = new JLabel();
    /**
     * Row of the ten-column table at y 386. showSpell writes columns 1 to 9 from
     * SpellSlotsFrame.bonusSpellCount, and only when that count is positive.
     */
    JLabel slotLabel0;
    JLabel slotLabel1;
    JLabel slotLabel2;
    JLabel slotLabel3;
    JLabel slotLabel4;
    JLabel slotLabel5;
    JLabel slotLabel6;
    JLabel slotLabel7;
    JLabel slotLabel8;
    JLabel slotLabel9;
    /**
     * Header cell that showSpell fills with the character's name from the database.
     */
    JLabel sourceLabel;
    /**
     * Header cell showing the selectedClass string exactly as the caller passed it to showSpell.
     */
    JLabel nameLabel;
    /**
     * Non-opaque overlay with a null layout that holds every text component. It covers the whole
     * window, so its children use the same coordinates as the background image.
     */
    JPanel cardPanel;
    
    /**
     * Read by showSpell for the header, the class-specific text, the numeric rows and the caster
     * modifier. It is set once in the constructor and must be non-null before showSpell runs.
     */
    CharacterData database;
    
    /**
     * Top row at y 182. Column i always shows 10 + i plus the selected class's caster modifier,
     * and unlike the other rows every column is written on each showSpell call.
     */
    JLabel extraStat0Label;
    JLabel extraStat1Label;
    JLabel extraStat2Label;
    JLabel extraStat3Label;
    JLabel extraStat4Label;
    JLabel extraStat5Label;
    JLabel extraStat6Label;
    JLabel extraStat7Label;
    JLabel extraStat8Label;
    JLabel extraStat9Label;
    
    JLabel slotExtra0Label;
    JLabel slotExtra1Label;
    JLabel slotExtra2Label;
    JLabel slotExtra3Label;
    JLabel slotExtra4Label;
    JLabel slotExtra5Label;
    JLabel slotExtra6Label;
    JLabel slotExtra7Label;
    JLabel slotExtra8Label;
    JLabel slotExtra9Label;
    
    /**
     * Per-card description areas. Index i belongs to element i of the Vector passed to showSpell,
     * and the same index rule holds for every per-card group below.
     */
    JTextArea cardDescription0Area;
    JTextArea cardDescription1Area;
    JTextArea cardDescription2Area;
    JTextArea cardDescription3Area;
    JTextArea cardDescription4Area;
    JTextArea cardDescription5Area;
    JTextArea cardDescription6Area;
    JTextArea cardDescription7Area;
    
    /**
     * Per-card cell that fillCard fills with the spell's casting time, just right of the card's
     * level number.
     */
    JLabel cardDetail0Label;
    JLabel cardDetail1Label;
    JLabel cardDetail2Label;
    JLabel cardDetail3Label;
    JLabel cardDetail4Label;
    JLabel cardDetail5Label;
    JLabel cardDetail6Label;
    JLabel cardDetail7Label;
    
    /**
     * Per-card cell that fillCard fills with the spell's saving throw, on the second line of each
     * card.
     */
    JLabel cardClass0Label;
    JLabel cardClass1Label;
    JLabel cardClass2Label;
    JLabel cardClass3Label;
    JLabel cardClass4Label;
    JLabel cardClass5Label;
    JLabel cardClass6Label;
    JLabel cardClass7Label;
    
    /**
     * Per-card effect text. These areas span almost the full window width on each card's third
     * line.
     */
    JTextArea cardEffect0Area;
    JTextArea cardEffect1Area;
    JTextArea cardEffect2Area;
    JTextArea cardEffect3Area;
    JTextArea cardEffect4Area;
    JTextArea cardEffect5Area;
    JTextArea cardEffect6Area;
    JTextArea cardEffect7Area;
    
    /**
     * Header cell at the top right showing the character's total level.
     */
    JLabel levelLabel;
    
    /**
     * Per-card cell holding the spell's level as decimal text.
     */
    JLabel cardNumber0Label;
    JLabel cardNumber1Label;
    JLabel cardNumber2Label;
    JLabel cardNumber3Label;
    JLabel cardNumber4Label;
    JLabel cardNumber5Label;
    JLabel cardNumber6Label;
    JLabel cardNumber7Label;
    
    /**
     * Per-card cell holding the spell's title.
     */
    JLabel cardName0Label;
    JLabel cardName1Label;
    JLabel cardName2Label;
    JLabel cardName3Label;
    JLabel cardName4Label;
    JLabel cardName5Label;
    JLabel cardName6Label;
    JLabel cardName7Label;
    /**
     * Large block under the header. showSpell fills it with one of four character text fields
     * chosen by the class slot number, and leaves it unchanged for any other slot.
     */
    JTextArea descriptionArea = new JTextArea();
    
    /**
     * Per-card area that fillCard fills with the spell's school, at the right end of the card's
     * top band.
     */
    JTextArea cardSummary0Area;
    JTextArea cardSummary1Area;
    JTextArea cardSummary2Area;
    JTextArea cardSummary3Area;
    JTextArea cardSummary4Area;
    JTextArea cardSummary5Area;
    JTextArea cardSummary6Area;
    JTextArea cardSummary7Area;
    
    /**
     * Per-card cell for the spell's range, at the right of each card's second line.
     */
    JLabel cardRange0Label;
    JLabel cardRange1Label;
    JLabel cardRange2Label;
    JLabel cardRange3Label;
    JLabel cardRange4Label;
    JLabel cardRange5Label;
    JLabel cardRange6Label;
    JLabel cardRange7Label;
    
    /**
     * Per-card cell for the spell's duration, between the saving throw and range cells.
     */
    JLabel cardDuration0Label;
    JLabel cardDuration1Label;
    JLabel cardDuration2Label;
    JLabel cardDuration3Label;
    JLabel cardDuration4Label;
    JLabel cardDuration5Label;
    JLabel cardDuration6Label;
    JLabel cardDuration7Label;
    
    /**
     * Per-card area that fillCard fills with the spell's reference text, to the right of the
     * card's components cell.
     */
    JTextArea cardMaterial0Area;
    JTextArea cardMaterial1Area;
    JTextArea cardMaterial2Area;
    JTextArea cardMaterial3Area;
    JTextArea cardMaterial4Area;
    JTextArea cardMaterial5Area;
    JTextArea cardMaterial6Area;
    JTextArea cardMaterial7Area;
    
    /**
     * Per-card cell holding the spell's components text.
     */
    JLabel cardComponent0Label;
    JLabel cardComponent1Label;
    JLabel cardComponent2Label;
    JLabel cardComponent3Label;
    JLabel cardComponent4Label;
    JLabel cardComponent5Label;
    JLabel cardComponent6Label;
    JLabel cardComponent7Label;
    /**
     * Row at y 250. Column i shows getPsiCost for the class slot and level i, written only when
     * positive and when the class is not Wizard.
     */
    JLabel secondary0Label;
    JLabel secondary1Label;
    JLabel secondary2Label;
    JLabel secondary3Label;
    JLabel secondary4Label;
    JLabel secondary5Label;
    JLabel secondary6Label;
    JLabel secondary7Label;
    JLabel secondary8Label;
    JLabel secondary9Label;
    /**
     * Shows getSlotCount for the matching column, but only when that value is positive.
     */
    JLabel primary0Label;
    JLabel primary1Label;
    JLabel primary2Label;
    JLabel primary3Label;
    JLabel primary4Label;
    JLabel primary5Label;
    JLabel primary6Label;
    JLabel primary7Label;
    JLabel primary8Label;
    JLabel primary9Label;
    //construct the frame
    public EntryPage(CharacterData theDatabase, String title) {
        // Every component is created before jbInit runs, because jbInit dereferences each field to
        // set bounds, fonts and parents. A field still null at that point would make jbInit throw
        // part way through.
        cardPanel = new JPanel();
        sourceLabel = new JLabel();
        nameLabel = new JLabel();
        levelLabel = new JLabel();
        extraStat0Label = new JLabel();
        extraStat1Label = new JLabel();
        extraStat2Label = new JLabel();
        extraStat3Label = new JLabel();
        extraStat4Label = new JLabel();
        extraStat5Label = new JLabel();
        extraStat6Label = new JLabel();
        extraStat7Label = new JLabel();
        extraStat8Label = new JLabel();
        extraStat9Label = new JLabel();
        secondary0Label = new JLabel();
        primary0Label = new JLabel();
        slotLabel0 = new JLabel();
        slotExtra0Label = new JLabel();
        secondary1Label = new JLabel();
        primary1Label = new JLabel();
        slotLabel1 = new JLabel();
        slotExtra1Label = new JLabel();
        secondary2Label = new JLabel();
        primary2Label = new JLabel();
        slotLabel2 = new JLabel();
        slotExtra2Label = new JLabel();
        secondary3Label = new JLabel();
        primary3Label = new JLabel();
        slotLabel3 = new JLabel();
        slotExtra3Label = new JLabel();
        secondary4Label = new JLabel();
        primary4Label = new JLabel();
        slotLabel4 = new JLabel();
        slotExtra4Label = new JLabel();
        secondary5Label = new JLabel();
        primary5Label = new JLabel();
        slotLabel5 = new JLabel();
        slotExtra5Label = new JLabel();
        secondary6Label = new JLabel();
        primary6Label = new JLabel();
        slotLabel6 = new JLabel();
        slotExtra6Label = new JLabel();
        secondary7Label = new JLabel();
        primary7Label = new JLabel();
        slotLabel7 = new JLabel();
        slotExtra7Label = new JLabel();
        secondary8Label = new JLabel();
        primary8Label = new JLabel();
        slotLabel8 = new JLabel();
        slotExtra8Label = new JLabel();
        secondary9Label = new JLabel();
        primary9Label = new JLabel();
        slotLabel9 = new JLabel();
        slotExtra9Label = new JLabel();
        cardName0Label = new JLabel();
        cardName1Label = new JLabel();
        cardName2Label = new JLabel();
        cardName3Label = new JLabel();
        cardName4Label = new JLabel();
        cardName5Label = new JLabel();
        cardName6Label = new JLabel();
        cardName7Label = new JLabel();
        cardNumber0Label = new JLabel();
        cardNumber1Label = new JLabel();
        cardNumber2Label = new JLabel();
        cardNumber3Label = new JLabel();
        cardNumber4Label = new JLabel();
        cardNumber5Label = new JLabel();
        cardNumber6Label = new JLabel();
        cardNumber7Label = new JLabel();
        cardDetail0Label = new JLabel();
        cardDetail1Label = new JLabel();
        cardDetail2Label = new JLabel();
        cardDetail3Label = new JLabel();
        cardDetail4Label = new JLabel();
        cardDetail5Label = new JLabel();
        cardDetail6Label = new JLabel();
        cardDetail7Label = new JLabel();
        cardComponent0Label = new JLabel();
        cardComponent1Label = new JLabel();
        cardComponent2Label = new JLabel();
        cardComponent3Label = new JLabel();
        cardComponent4Label = new JLabel();
        cardComponent5Label = new JLabel();
        cardComponent6Label = new JLabel();
        cardComponent7Label = new JLabel();
        cardClass0Label = new JLabel();
        cardClass1Label = new JLabel();
        cardClass2Label = new JLabel();
        cardClass3Label = new JLabel();
        cardClass4Label = new JLabel();
        cardClass5Label = new JLabel();
        cardClass6Label = new JLabel();
        cardClass7Label = new JLabel();
        cardDuration0Label = new JLabel();
        cardDuration1Label = new JLabel();
        cardDuration2Label = new JLabel();
        cardDuration3Label = new JLabel();
        cardDuration4Label = new JLabel();
        cardDuration5Label = new JLabel();
        cardDuration6Label = new JLabel();
        cardDuration7Label = new JLabel();
        cardRange0Label = new JLabel();
        cardRange1Label = new JLabel();
        cardRange2Label = new JLabel();
        cardRange3Label = new JLabel();
        cardRange4Label = new JLabel();
        cardRange5Label = new JLabel();
        cardRange6Label = new JLabel();
        cardRange7Label = new JLabel();
        cardDescription0Area = new JTextArea();
        cardDescription1Area = new JTextArea();
        cardDescription2Area = new JTextArea();
        cardDescription3Area = new JTextArea();
        cardDescription4Area = new JTextArea();
        cardDescription5Area = new JTextArea();
        cardDescription6Area = new JTextArea();
        cardDescription7Area = new JTextArea();
        cardEffect0Area = new JTextArea();
        cardEffect1Area = new JTextArea();
        cardEffect2Area = new JTextArea();
        cardEffect3Area = new JTextArea();
        cardEffect4Area = new JTextArea();
        cardEffect5Area = new JTextArea();
        cardEffect6Area = new JTextArea();
        cardEffect7Area = new JTextArea();
        database = null;
        cardMaterial0Area = new JTextArea();
        cardMaterial1Area = new JTextArea();
        cardMaterial2Area = new JTextArea();
        cardMaterial3Area = new JTextArea();
        cardMaterial4Area = new JTextArea();
        cardMaterial5Area = new JTextArea();
        cardMaterial6Area = new JTextArea();
        cardMaterial7Area = new JTextArea();
        cardSummary0Area = new JTextArea();
        cardSummary1Area = new JTextArea();
        cardSummary2Area = new JTextArea();
        cardSummary3Area = new JTextArea();
        cardSummary4Area = new JTextArea();
        cardSummary5Area = new JTextArea();
        cardSummary6Area = new JTextArea();
        cardSummary7Area = new JTextArea();

        new String();
        // The database is stored before jbInit, but jbInit does not read it; only showSpell does.
        database = theDatabase;
        
        try {
            // Any exception from layout, for example while loading the background image, stops
            // jbInit at that point. It is printed here, and the constructor still returns a window
            // whose remaining layout steps did not run.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //component initialization
    private void jbInit() throws Exception  {
        // The window size matches the bounds given to cardPanel and backgroundLabel, so both
        // layers cover exactly the same area. Changing one without the others would misalign the
        // text and the image.
        setSize(2400,3058);
        // With a null layout nothing is resized or moved automatically, so the Rectangle given to
        // each component is its final position and size in window pixels.
        getContentPane().setLayout( null );
        // cardPanel must stay non-opaque; otherwise it would paint its own background over the
        // image beneath it.
        cardPanel.setOpaque( false );
        cardPanel.setBounds( new Rectangle( 0, 0, 2400, 3058 ) );
        cardPanel.setLayout( null );
        backgroundLabel.setText( "" );
        backgroundLabel.setBounds( new Rectangle( 0, 0, 2400, 3058 ) );
        // A relative resource path, so it resolves next to this class inside the zalrodex
        // package on the classpath.
        backgroundLabel.setIcon( new ImageIcon(getClass().getResource("images/spell1.gif")) );
        // descriptionArea gets a 24-point font and is not passed to styleTextArea, so it keeps
        // JTextArea's defaults of no line wrapping and an opaque background.
        descriptionArea.setFont(new Font("Times", 0, 24));
        descriptionArea.setText("");
        descriptionArea.setBounds(new Rectangle(120, 104, 1160, 433));
        sourceLabel.setText( "" );
        // The three header cells share a band about 47 pixels high near the top: source at the
        // left, name in the middle, and level, 124 wide, at the far right.
        sourceLabel.setBounds( new Rectangle( 320, 14, 775, 48 ) );
        nameLabel.setText( "" );
        nameLabel.setBounds( new Rectangle( 1332, 15, 514, 47 ) );
        levelLabel.setBounds( new Rectangle( 2268, 15, 124, 47 ) );
        // The ten table columns start at x 1459 and step by about 94 pixels (1459, 1553, 1647, up
        // to 2303), each 58 wide. Column i of every row uses the same x.
        extraStat0Label.setBounds( new Rectangle( 1459, 182, 58, 49 ) );
        styleBodyLabel(extraStat0Label);
        extraStat1Label.setBounds( new Rectangle( 1553, 182, 58, 49 ) );
        styleBodyLabel(extraStat1Label);
        extraStat2Label.setBounds( new Rectangle( 1647, 182, 58, 49 ) );
        styleBodyLabel(extraStat2Label);
        extraStat3Label.setBounds( new Rectangle( 1740, 182, 58, 49 ) );
        styleBodyLabel(extraStat3Label);
        extraStat4Label.setBounds( new Rectangle( 1834, 182, 58, 49 ) );
        styleBodyLabel(extraStat4Label);
        extraStat5Label.setBounds( new Rectangle( 1928, 182, 58, 49 ) );
        styleBodyLabel(extraStat5Label);
        extraStat6Label.setBounds( new Rectangle( 2022, 182, 58, 49 ) );
        styleBodyLabel(extraStat6Label);
        extraStat7Label.setBounds( new Rectangle( 2115, 182, 58, 49 ) );
        styleBodyLabel(extraStat7Label);
        extraStat8Label.setBounds( new Rectangle( 2209, 182, 58, 49 ) );
        styleBodyLabel(extraStat8Label);
        extraStat9Label.setBounds( new Rectangle( 2303, 182, 58, 49 ) );
        styleBodyLabel(extraStat9Label);
        // The lower rows sit at y 250, 318, 386 and 453, about 68 pixels apart, and each column
        // sets its cells in that order. The y 453 cells get bounds but no font or alignment here.
        secondary0Label.setBounds( new Rectangle( 1459, 250, 58, 49 ) );
        styleBodyLabel(secondary0Label);
        primary0Label.setBounds( new Rectangle( 1459, 318, 58, 49 ) );
        styleBodyLabel(primary0Label);
        slotLabel0.setBounds( new Rectangle( 1459, 386, 58, 49 ) );
        styleBodyLabel(slotLabel0);
        slotExtra0Label.setBounds( new Rectangle( 1459, 453, 58, 49 ) );
        secondary1Label.setBounds( new Rectangle( 1553, 250, 58, 49 ) );
        styleBodyLabel(secondary1Label);
        primary1Label.setBounds( new Rectangle( 1553, 318, 58, 49 ) );
        styleBodyLabel(primary1Label);
        slotLabel1.setBounds( new Rectangle( 1553, 386, 58, 49 ) );
        styleBodyLabel(slotLabel1);
        slotExtra1Label.setBounds( new Rectangle( 1553, 453, 58, 49 ) );
        secondary2Label.setBounds( new Rectangle( 1647, 250, 58, 49 ) );
        styleBodyLabel(secondary2Label);
        primary2Label.setBounds( new Rectangle( 1647, 318, 58, 49 ) );
        styleBodyLabel(primary2Label);
        slotLabel2.setBounds( new Rectangle( 1647, 386, 58, 49 ) );
        styleBodyLabel(slotLabel2);
        slotExtra2Label.setBounds( new Rectangle( 1647, 453, 58, 49 ) );
        secondary3Label.setBounds( new Rectangle( 1740, 250, 58, 49 ) );
        styleBodyLabel(secondary3Label);
        primary3Label.setBounds( new Rectangle( 1740, 318, 58, 49 ) );
        styleBodyLabel(primary3Label);
        slotLabel3.setBounds( new Rectangle( 1740, 386, 58, 49 ) );
        styleBodyLabel(slotLabel3);
        slotExtra3Label.setBounds( new Rectangle( 1740, 453, 58, 49 ) );
        secondary4Label.setBounds( new Rectangle( 1834, 250, 58, 49 ) );
        styleBodyLabel(secondary4Label);
        primary4Label.setBounds( new Rectangle( 1834, 318, 58, 49 ) );
        styleBodyLabel(primary4Label);
        slotLabel4.setBounds( new Rectangle( 1834, 386, 58, 49 ) );
        styleBodyLabel(slotLabel4);
        slotExtra4Label.setBounds( new Rectangle( 1834, 453, 58, 49 ) );
        secondary5Label.setBounds( new Rectangle( 1928, 250, 58, 49 ) );
        styleBodyLabel(secondary5Label);
        primary5Label.setBounds( new Rectangle( 1928, 318, 58, 49 ) );
        styleBodyLabel(primary5Label);
        slotLabel5.setBounds( new Rectangle( 1928, 386, 58, 49 ) );
        styleBodyLabel(slotLabel5);
        slotExtra5Label.setBounds( new Rectangle( 1928, 453, 58, 49 ) );
        secondary6Label.setBounds( new Rectangle( 2022, 250, 58, 49 ) );
        styleBodyLabel(secondary6Label);
        primary6Label.setBounds( new Rectangle( 2022, 318, 58, 49 ) );
        styleBodyLabel(primary6Label);
        slotLabel6.setBounds( new Rectangle( 2022, 386, 58, 49 ) );
        styleBodyLabel(slotLabel6);
        slotExtra6Label.setBounds( new Rectangle( 2022, 453, 58, 49 ) );
        secondary7Label.setBounds( new Rectangle( 2115, 250, 58, 49 ) );
        styleBodyLabel(secondary7Label);
        primary7Label.setBounds( new Rectangle( 2115, 318, 58, 49 ) );
        styleBodyLabel(primary7Label);
        slotLabel7.setBounds( new Rectangle( 2115, 386, 58, 49 ) );
        styleBodyLabel(slotLabel7);
        slotExtra7Label.setBounds( new Rectangle( 2115, 453, 58, 49 ) );
        secondary8Label.setBounds( new Rectangle( 2209, 250, 58, 49 ) );
        styleBodyLabel(secondary8Label);
        primary8Label.setBounds( new Rectangle( 2209, 318, 58, 49 ) );
        styleBodyLabel(primary8Label);
        slotLabel8.setBounds( new Rectangle( 2209, 386, 58, 49 ) );
        styleBodyLabel(slotLabel8);
        slotExtra8Label.setBounds( new Rectangle( 2209, 453, 58, 49 ) );
        secondary9Label.setBounds( new Rectangle( 2303, 250, 58, 49 ) );
        styleBodyLabel(secondary9Label);
        primary9Label.setBounds( new Rectangle( 2303, 318, 58, 49 ) );
        styleBodyLabel(primary9Label);
        slotLabel9.setBounds( new Rectangle( 2303, 386, 58, 49 ) );
        styleBodyLabel(slotLabel9);
        slotExtra9Label.setBounds( new Rectangle( 2303, 453, 58, 49 ) );
        // The eight cards are stacked 302 pixels apart, so card i's top line starts at y 652 + 302
        // * i. For example, card 3 is at 652 + 906 = 1558.
        cardName0Label.setBounds( new Rectangle( 11, 652, 578, 46 ) );
        cardName1Label.setBounds( new Rectangle( 11, 954, 578, 46 ) );
        cardName2Label.setBounds( new Rectangle( 11, 1256, 578, 46 ) );
        cardName3Label.setBounds( new Rectangle( 11, 1558, 578, 46 ) );
        cardName4Label.setBounds( new Rectangle( 11, 1860, 578, 46 ) );
        cardName5Label.setBounds( new Rectangle( 11, 2162, 578, 46 ) );
        cardName6Label.setBounds( new Rectangle( 11, 2464, 578, 46 ) );
        cardName7Label.setBounds( new Rectangle( 11, 2766, 578, 46 ) );
        styleBodyLabel(cardName0Label);
        styleBodyLabel(cardName1Label);
        styleBodyLabel(cardName2Label);
        styleBodyLabel(cardName3Label);
        styleBodyLabel(cardName4Label);
        styleBodyLabel(cardName5Label);
        styleBodyLabel(cardName6Label);
        styleBodyLabel(cardName7Label);
        // The level cell is 57 wide and starts at x 599, just past the 578-wide name cell, which
        // ends at 11 + 578 = 589.
        cardNumber0Label.setBounds( new Rectangle( 599, 652, 57, 46 ) );
        cardNumber1Label.setBounds( new Rectangle( 599, 954, 57, 46 ) );
        cardNumber2Label.setBounds( new Rectangle( 599, 1256, 57, 46 ) );
        cardNumber3Label.setBounds( new Rectangle( 599, 1558, 57, 46 ) );
        cardNumber4Label.setBounds( new Rectangle( 599, 1860, 57, 46 ) );
        cardNumber5Label.setBounds( new Rectangle( 599, 2162, 57, 46 ) );
        cardNumber6Label.setBounds( new Rectangle( 599, 2464, 57, 46 ) );
        cardNumber7Label.setBounds( new Rectangle( 599, 2766, 57, 46 ) );
        styleBodyLabel(cardNumber0Label);
        styleBodyLabel(cardNumber1Label);
        styleBodyLabel(cardNumber2Label);
        styleBodyLabel(cardNumber3Label);
        styleBodyLabel(cardNumber4Label);
        styleBodyLabel(cardNumber5Label);
        styleBodyLabel(cardNumber6Label);
        styleBodyLabel(cardNumber7Label);
        // Card 0's detail and component cells sit at y 649, three pixels above the rest of its top
        // line. The other cards keep the 302-pixel step.
        cardDetail0Label.setBounds( new Rectangle( 661, 649, 194, 46 ) );
        cardDetail1Label.setBounds( new Rectangle( 661, 954, 194, 46 ) );
        cardDetail2Label.setBounds( new Rectangle( 661, 1256, 194, 46 ) );
        cardDetail3Label.setBounds( new Rectangle( 661, 1558, 194, 46 ) );
        cardDetail4Label.setBounds( new Rectangle( 661, 1860, 194, 46 ) );
        cardDetail5Label.setBounds( new Rectangle( 661, 2162, 194, 46 ) );
        cardDetail6Label.setBounds( new Rectangle( 661, 2464, 194, 46 ) );
        cardDetail7Label.setBounds( new Rectangle( 661, 2766, 194, 46 ) );
        styleBodyLabel(cardDetail0Label);
        styleBodyLabel(cardDetail1Label);
        styleBodyLabel(cardDetail2Label);
        styleBodyLabel(cardDetail3Label);
        styleBodyLabel(cardDetail4Label);
        styleBodyLabel(cardDetail5Label);
        styleBodyLabel(cardDetail6Label);
        styleBodyLabel(cardDetail7Label);
        cardComponent0Label.setBounds( new Rectangle( 860, 649, 315, 46 ) );
        cardComponent1Label.setBounds( new Rectangle( 860, 954, 315, 46 ) );
        cardComponent2Label.setBounds( new Rectangle( 860, 1256, 315, 46 ) );
        cardComponent3Label.setBounds( new Rectangle( 860, 1558, 315, 46 ) );
        cardComponent4Label.setBounds( new Rectangle( 860, 1860, 315, 46 ) );
        cardComponent5Label.setBounds( new Rectangle( 860, 2162, 315, 46 ) );
        cardComponent6Label.setBounds( new Rectangle( 860, 2464, 315, 46 ) );
        cardComponent7Label.setBounds( new Rectangle( 860, 2766, 315, 46 ) );
        styleBodyLabel(cardComponent0Label);
        styleBodyLabel(cardComponent1Label);
        styleBodyLabel(cardComponent2Label);
        styleBodyLabel(cardComponent3Label);
        styleBodyLabel(cardComponent4Label);
        styleBodyLabel(cardComponent5Label);
        styleBodyLabel(cardComponent6Label);
        styleBodyLabel(cardComponent7Label);
        // Each card's second line, 96 pixels below its name, holds the saving throw, duration and
        // range cells. Cards 6 and 7 shift these one pixel to the right.
        cardClass0Label.setBounds( new Rectangle( 11, 748, 455, 54 ) );
        cardClass1Label.setBounds( new Rectangle( 11, 1050, 455, 54 ) );
        cardClass2Label.setBounds( new Rectangle( 11, 1353, 455, 54 ) );
        cardClass3Label.setBounds( new Rectangle( 11, 1654, 455, 54 ) );
        cardClass4Label.setBounds( new Rectangle( 11, 1957, 455, 54 ) );
        cardClass5Label.setBounds( new Rectangle( 11, 2259, 455, 54 ) );
        cardClass6Label.setBounds( new Rectangle( 12, 2561, 455, 54 ) );
        cardClass7Label.setBounds( new Rectangle( 12, 2863, 455, 54 ) );
        styleBodyLabel(cardClass0Label);
        styleBodyLabel(cardClass1Label);
        styleBodyLabel(cardClass2Label);
        styleBodyLabel(cardClass3Label);
        styleBodyLabel(cardClass4Label);
        styleBodyLabel(cardClass5Label);
        styleBodyLabel(cardClass6Label);
        styleBodyLabel(cardClass7Label);
        cardDuration0Label.setBounds( new Rectangle( 475, 748, 254, 54 ) );
        cardDuration1Label.setBounds( new Rectangle( 475, 1050, 254, 54 ) );
        cardDuration2Label.setBounds( new Rectangle( 475, 1353, 254, 54 ) );
        cardDuration3Label.setBounds( new Rectangle( 475, 1654, 254, 54 ) );
        cardDuration4Label.setBounds( new Rectangle( 475, 1957, 254, 54 ) );
        cardDuration5Label.setBounds( new Rectangle( 475, 2259, 254, 54 ) );
        cardDuration6Label.setBounds( new Rectangle( 476, 2561, 254, 54 ) );
        cardDuration7Label.setBounds( new Rectangle( 476, 2863, 254, 54 ) );
        styleBodyLabel(cardDuration0Label);
        styleBodyLabel(cardDuration1Label);
        styleBodyLabel(cardDuration2Label);
        styleBodyLabel(cardDuration3Label);
        styleBodyLabel(cardDuration4Label);
        styleBodyLabel(cardDuration5Label);
        styleBodyLabel(cardDuration6Label);
        styleBodyLabel(cardDuration7Label);
        cardRange0Label.setBounds( new Rectangle( 736, 748, 115, 54 ) );
        cardRange1Label.setBounds( new Rectangle( 736, 1050, 115, 54 ) );
        cardRange2Label.setBounds( new Rectangle( 736, 1353, 115, 54 ) );
        cardRange3Label.setBounds( new Rectangle( 736, 1654, 115, 54 ) );
        cardRange4Label.setBounds( new Rectangle( 736, 1957, 115, 54 ) );
        cardRange5Label.setBounds( new Rectangle( 736, 2259, 115, 54 ) );
        cardRange6Label.setBounds( new Rectangle( 737, 2561, 115, 54 ) );
        cardRange7Label.setBounds( new Rectangle( 737, 2863, 115, 54 ) );
        styleBodyLabel(cardRange0Label);
        styleBodyLabel(cardRange1Label);
        styleBodyLabel(cardRange2Label);
        styleBodyLabel(cardRange3Label);
        styleBodyLabel(cardRange4Label);
        styleBodyLabel(cardRange5Label);
        styleBodyLabel(cardRange6Label);
        styleBodyLabel(cardRange7Label);
        // Description areas run from x 971 to 2392 and are 96 high, on the band between a card's
        // top and third lines. Text that exceeds the height is cut off.
        cardDescription0Area.setBounds( new Rectangle( 971, 707, 1421, 96 ) );
        cardDescription1Area.setBounds( new Rectangle( 971, 1009, 1421, 96 ) );
        cardDescription2Area.setBounds( new Rectangle( 971, 1311, 1421, 96 ) );
        cardDescription3Area.setBounds( new Rectangle( 971, 1613, 1421, 96 ) );
        cardDescription4Area.setBounds( new Rectangle( 971, 1915, 1421, 96 ) );
        cardDescription5Area.setBounds( new Rectangle( 971, 2218, 1421, 96 ) );
        cardDescription6Area.setBounds( new Rectangle( 971, 2519, 1421, 96 ) );
        cardDescription7Area.setBounds( new Rectangle( 971, 2822, 1421, 96 ) );
        styleTextArea(cardDescription0Area);
        styleTextArea(cardDescription1Area);
        styleTextArea(cardDescription2Area);
        styleTextArea(cardDescription3Area);
        styleTextArea(cardDescription4Area);
        styleTextArea(cardDescription5Area);
        styleTextArea(cardDescription6Area);
        styleTextArea(cardDescription7Area);
        // Effect areas start near x 134 and are 2259 wide and 57 high, on the third line of each
        // card.
        cardEffect0Area.setBounds( new Rectangle( 135, 809, 2259, 57 ) );
        cardEffect1Area.setBounds( new Rectangle( 134, 1110, 2259, 57 ) );
        cardEffect2Area.setBounds( new Rectangle( 133, 1412, 2259, 57 ) );
        cardEffect3Area.setBounds( new Rectangle( 134, 1715, 2259, 57 ) );
        cardEffect4Area.setBounds( new Rectangle( 134, 2016, 2259, 57 ) );
        cardEffect5Area.setBounds( new Rectangle( 135, 2318, 2259, 57 ) );
        cardEffect6Area.setBounds( new Rectangle( 134, 2620, 2259, 57 ) );
        cardEffect7Area.setBounds( new Rectangle( 134, 2922, 2259, 57 ) );
        styleTextArea(cardEffect0Area);
        styleTextArea(cardEffect1Area);
        styleTextArea(cardEffect2Area);
        styleTextArea(cardEffect3Area);
        styleTextArea(cardEffect4Area);
        styleTextArea(cardEffect5Area);
        styleTextArea(cardEffect6Area);
        styleTextArea(cardEffect7Area);
        // Material and summary areas start at y 602 + 302 * i, 50 pixels above the card's name
        // line. Summary areas sit at the far right, 354 wide.
        cardMaterial0Area.setBounds( new Rectangle( 1300, 602, 628, 96 ) );
        cardMaterial1Area.setBounds( new Rectangle( 1300, 904, 628, 96 ) );
        cardMaterial2Area.setBounds( new Rectangle( 1300, 1206, 628, 96 ) );
        cardMaterial3Area.setBounds( new Rectangle( 1300, 1508, 628, 96 ) );
        cardMaterial4Area.setBounds( new Rectangle( 1300, 1810, 628, 96 ) );
        cardMaterial5Area.setBounds( new Rectangle( 1300, 2112, 628, 96 ) );
        cardMaterial6Area.setBounds( new Rectangle( 1300, 2414, 628, 96 ) );
        cardMaterial7Area.setBounds( new Rectangle( 1300, 2716, 628, 96 ) );
        styleTextArea(cardMaterial0Area);
        styleTextArea(cardMaterial1Area);
        styleTextArea(cardMaterial2Area);
        styleTextArea(cardMaterial3Area);
        styleTextArea(cardMaterial4Area);
        styleTextArea(cardMaterial5Area);
        styleTextArea(cardMaterial6Area);
        styleTextArea(cardMaterial7Area);
        cardSummary0Area.setBounds( new Rectangle( 2043, 602, 354, 96 ) );
        cardSummary1Area.setBounds( new Rectangle( 2043, 904, 354, 96 ) );
        cardSummary2Area.setBounds( new Rectangle( 2043, 1206, 354, 96 ) );
        cardSummary3Area.setBounds( new Rectangle( 2043, 1508, 354, 96 ) );
        cardSummary4Area.setBounds( new Rectangle( 2043, 1810, 354, 96 ) );
        cardSummary5Area.setBounds( new Rectangle( 2043, 2112, 354, 96 ) );
        cardSummary6Area.setBounds( new Rectangle( 2043, 2414, 354, 96 ) );
        cardSummary7Area.setBounds( new Rectangle( 2043, 2716, 354, 96 ) );
        styleTextArea(cardSummary0Area);
        styleTextArea(cardSummary1Area);
        styleTextArea(cardSummary2Area);
        styleTextArea(cardSummary3Area);
        styleTextArea(cardSummary4Area);
        styleTextArea(cardSummary5Area);
        styleTextArea(cardSummary6Area);
        styleTextArea(cardSummary7Area);
        // Header cells get a 36-point font, larger than the 32 points used for body cells and text
        // areas.
        styleHeaderLabel(sourceLabel);
        styleHeaderLabel(nameLabel);
        styleHeaderLabel(levelLabel);
        // In Swing, a component added earlier gets a lower index and is painted on top. Adding
        // cardPanel before backgroundLabel keeps the text above the image, and swapping these two
        // lines would hide the text.
        getContentPane().add( cardPanel, null );
        getContentPane().add( backgroundLabel, null );
        // Within cardPanel, add order likewise decides which of two overlapping children paints on
        // top. Only added components are ever shown, however their bounds are set.
        cardPanel.add( descriptionArea );
        cardPanel.add( sourceLabel, null );
        cardPanel.add( nameLabel, null );
        cardPanel.add( levelLabel, null );
        cardPanel.add( extraStat0Label, null );
        cardPanel.add( extraStat1Label, null );
        cardPanel.add( extraStat2Label, null );
        cardPanel.add( extraStat3Label, null );
        cardPanel.add( extraStat4Label, null );
        cardPanel.add( extraStat5Label, null );
        cardPanel.add( extraStat6Label, null );
        cardPanel.add( extraStat7Label, null );
        cardPanel.add( extraStat8Label, null );
        cardPanel.add( extraStat9Label, null );
        cardPanel.add( secondary1Label, null );
        cardPanel.add( primary1Label, null );
        cardPanel.add( slotLabel1, null );
        cardPanel.add( slotExtra1Label, null );
        cardPanel.add( secondary2Label, null );
        cardPanel.add( primary2Label, null );
        cardPanel.add( slotLabel2, null );
        cardPanel.add( slotExtra2Label, null );
        cardPanel.add( secondary3Label, null );
        cardPanel.add( primary3Label, null );
        cardPanel.add( slotLabel3, null );
        cardPanel.add( slotExtra3Label, null );
        cardPanel.add( secondary4Label, null );
        cardPanel.add( primary4Label, null );
        cardPanel.add( slotLabel4, null );
        cardPanel.add( slotExtra4Label, null );
        cardPanel.add( secondary5Label, null );
        cardPanel.add( primary5Label, null );
        cardPanel.add( slotLabel5, null );
        cardPanel.add( slotExtra5Label, null );
        cardPanel.add( secondary6Label, null );
        cardPanel.add( primary6Label, null );
        cardPanel.add( slotLabel6, null );
        cardPanel.add( slotExtra6Label, null );
        cardPanel.add( secondary7Label, null );
        cardPanel.add( primary7Label, null );
        cardPanel.add( slotLabel7, null );
        cardPanel.add( slotExtra7Label, null );
        cardPanel.add( secondary8Label, null );
        cardPanel.add( primary8Label, null );
        cardPanel.add( slotLabel8, null );
        cardPanel.add( slotExtra8Label, null );
        cardPanel.add( secondary9Label, null );
        cardPanel.add( primary9Label, null );
        cardPanel.add( slotLabel9, null );
        cardPanel.add( slotExtra9Label, null );
        cardPanel.add( secondary0Label, null );
        cardPanel.add( primary0Label, null );
        cardPanel.add( slotLabel0, null );
        cardPanel.add( slotExtra0Label, null );
        cardPanel.add( cardName0Label, null );
        cardPanel.add( cardName1Label, null );
        cardPanel.add( cardName2Label, null );
        cardPanel.add( cardName3Label, null );
        cardPanel.add( cardName4Label, null );
        cardPanel.add( cardName5Label, null );
        cardPanel.add( cardName6Label, null );
        cardPanel.add( cardName7Label, null );
        cardPanel.add( cardNumber0Label, null );
        cardPanel.add( cardNumber1Label, null );
        cardPanel.add( cardNumber2Label, null );
        cardPanel.add( cardNumber3Label, null );
        cardPanel.add( cardNumber4Label, null );
        cardPanel.add( cardNumber5Label, null );
        cardPanel.add( cardNumber6Label, null );
        cardPanel.add( cardNumber7Label, null );
        cardPanel.add( cardDetail0Label, null );
        cardPanel.add( cardDetail1Label, null );
        cardPanel.add( cardDetail2Label, null );
        cardPanel.add( cardDetail3Label, null );
        cardPanel.add( cardDetail4Label, null );
        cardPanel.add( cardDetail5Label, null );
        cardPanel.add( cardDetail6Label, null );
        cardPanel.add( cardDetail7Label, null );
        cardPanel.add( cardComponent0Label, null );
        cardPanel.add( cardComponent1Label, null );
        cardPanel.add( cardComponent2Label, null );
        cardPanel.add( cardComponent3Label, null );
        cardPanel.add( cardComponent4Label, null );
        cardPanel.add( cardComponent5Label, null );
        cardPanel.add( cardComponent6Label, null );
        cardPanel.add( cardComponent7Label, null );
        // Description areas 5 and 6 are added further down, next to their own card's fields. Each
        // card component is still added exactly once.
        cardPanel.add( cardDescription0Area, null );
        cardPanel.add( cardDescription1Area, null );
        cardPanel.add( cardDescription2Area, null );
        cardPanel.add( cardDescription3Area, null );
        cardPanel.add( cardDescription4Area, null );
        cardPanel.add( cardDescription7Area, null );
        cardPanel.add( cardEffect0Area, null );
        cardPanel.add( cardMaterial0Area, null );
        cardPanel.add( cardMaterial1Area, null );
        cardPanel.add( cardMaterial2Area, null );
        cardPanel.add( cardMaterial3Area, null );
        cardPanel.add( cardMaterial4Area, null );
        cardPanel.add( cardMaterial5Area, null );
        cardPanel.add( cardMaterial6Area, null );
        cardPanel.add( cardMaterial7Area, null );
        cardPanel.add( cardSummary0Area, null );
        cardPanel.add( cardSummary1Area, null );
        cardPanel.add( cardSummary2Area, null );
        cardPanel.add( cardSummary3Area, null );
        cardPanel.add( cardSummary4Area, null );
        cardPanel.add( cardSummary5Area, null );
        cardPanel.add( cardSummary6Area, null );
        cardPanel.add( cardSummary7Area, null );
        cardPanel.add( cardEffect1Area, null );
        cardPanel.add( cardRange0Label, null );
        cardPanel.add( cardClass0Label, null );
        cardPanel.add( cardDuration0Label, null );
        cardPanel.add( cardRange1Label, null );
        cardPanel.add( cardClass1Label, null );
        cardPanel.add( cardDuration1Label, null );
        cardPanel.add( cardEffect2Area, null );
        cardPanel.add( cardRange2Label, null );
        cardPanel.add( cardClass2Label, null );
        cardPanel.add( cardDuration2Label, null );
        cardPanel.add( cardEffect3Area, null );
        cardPanel.add( cardRange3Label, null );
        cardPanel.add( cardClass3Label, null );
        cardPanel.add( cardDuration3Label, null );
        cardPanel.add( cardEffect4Area, null );
        cardPanel.add( cardRange4Label, null );
        cardPanel.add( cardDuration4Label, null );
        cardPanel.add( cardClass4Label, null );
        cardPanel.add( cardEffect5Area, null );
        cardPanel.add( cardRange5Label, null );
        cardPanel.add( cardClass5Label, null );
        cardPanel.add( cardDuration5Label, null );
        cardPanel.add( cardDescription5Area, null );
        cardPanel.add( cardEffect6Area, null );
        cardPanel.add( cardRange6Label, null );
        cardPanel.add( cardClass6Label, null );
        cardPanel.add( cardDuration6Label, null );
        cardPanel.add( cardDescription6Area, null );
        cardPanel.add( cardEffect7Area, null );
        cardPanel.add( cardRange7Label, null );
        cardPanel.add( cardClass7Label, null );
        cardPanel.add( cardDuration7Label, null );
    }
    
    /**
     * Copies one Spell's fields into the eleven components of one card. The caller chooses the
     * card by passing that card's components, so the method needs no index. Some fields land in
     * differently named components: saving throw goes to the class cell, reference to the material
     * area, and school to the summary area.
     */
    private static void fillCard(Spell aSpell, JLabel cardNameLabel, JLabel cardNumberLabel, JLabel cardDetailLabel, JLabel cardComponentLabel, JLabel cardClassLabel, JLabel cardDurationLabel, JLabel cardRangeLabel, JTextArea cardDescriptionArea, JTextArea cardEffectArea, JTextArea cardMaterialArea, JTextArea cardSummaryArea)  {
        cardNameLabel.setText( aSpell.getTitle() );
        // Concatenating with an empty string turns the level into its decimal text; for example, 3
        // becomes "3".
        cardNumberLabel.setText( aSpell.getLevel() + "" );
        cardDetailLabel.setText( aSpell.getCastingTime() );
        cardComponentLabel.setText( aSpell.getComponents() );
        cardClassLabel.setText( aSpell.getSavingThrow() );
        cardDurationLabel.setText( aSpell.getDuration() );
        cardRangeLabel.setText( aSpell.getRange() );
        cardDescriptionArea.setText( aSpell.getDescription() );
        // After each setText the caret is moved back to offset 0, so it sits at the start of the
        // new text. All four areas are reset the same way.
        cardDescriptionArea.setCaretPosition(0);
        cardEffectArea.setText( aSpell.getEffect() );
        cardEffectArea.setCaretPosition(0);
        cardMaterialArea.setText( aSpell.getReference() );
        cardMaterialArea.setCaretPosition(0);
        cardSummaryArea.setText( aSpell.getSchool() );
        cardSummaryArea.setCaretPosition(0);
    }

    // Fills the header, the slot table and up to eight spell cards
    public final void showSpell(Vector whatSpells, String selectedClass) {
        // Header cells are written first and unconditionally. database must already be set, or the
        // second line throws.
        nameLabel.setText( selectedClass );
        sourceLabel.setText( database.characterName );
        levelLabel.setText( database.getTotalLevel() + "" );
        // slotForClass maps the class name to a slot number that picks the text block: 1 gives
        // description, 2 background, 3 appearance and 4 personality. For any other number,
        // descriptionArea keeps its current text.
        int classId = database.slotForClass(selectedClass);
        if (classId == 1) descriptionArea.setText(database.description);
        else if (classId == 2) descriptionArea.setText(database.background);
        else if (classId == 3) descriptionArea.setText(database.appearance);
        else if (classId == 4) descriptionArea.setText(database.personality);
        // For levels 0 to 9, getSlotCount(slot, level) is written to that column only if it is
        // above 0. For a count of 0 the cell keeps its previous text, which is empty on a new
        // window; for example, counts 4, 3, 0 write "4" and "3" and leave the third cell alone.
        int mod0 = database.getSlotCount(database.slotForClass(selectedClass),0);
        if (mod0 > 0) primary0Label.setText(mod0 + "");
        int mod1 = database.getSlotCount(database.slotForClass(selectedClass),1);
        if (mod1 > 0) primary1Label.setText(mod1 + "");
        int mod2 = database.getSlotCount(database.slotForClass(selectedClass),2);
        if (mod2 > 0) primary2Label.setText(mod2 + "");
        int mod3 = database.getSlotCount(database.slotForClass(selectedClass),3);
        if (mod3 > 0) primary3Label.setText(mod3 + "");
        int mod4 = database.getSlotCount(database.slotForClass(selectedClass),4);
        if (mod4 > 0) primary4Label.setText(mod4 + "");
        int mod5 = database.getSlotCount(database.slotForClass(selectedClass),5);
        if (mod5 > 0) primary5Label.setText(mod5 + "");
        int mod6 = database.getSlotCount(database.slotForClass(selectedClass),6);
        if (mod6 > 0) primary6Label.setText(mod6 + "");
        int mod7 = database.getSlotCount(database.slotForClass(selectedClass),7);
        if (mod7 > 0) primary7Label.setText(mod7 + "");
        int mod8 = database.getSlotCount(database.slotForClass(selectedClass),8);
        if (mod8 > 0) primary8Label.setText(mod8 + "");
        int mod9 = database.getSlotCount(database.slotForClass(selectedClass),9);
        if (mod9 > 0) primary9Label.setText(mod9 + "");
        // getPsiCost values follow the same positive-only rule. In addition, nothing in this row
        // is written when the class name equals Wizard ignoring case, so "wizard" and "WIZARD"
        // also leave it unchanged. Because of &&, the name test runs only after a positive value.
        int sd0 = database.getPsiCost(database.slotForClass(selectedClass),0);
        if (sd0 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary0Label.setText(sd0 + "");
        int sd1 = database.getPsiCost(database.slotForClass(selectedClass),1);
        if (sd1 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary1Label.setText(sd1 + "");
        int sd2 = database.getPsiCost(database.slotForClass(selectedClass),2);
        if (sd2 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary2Label.setText(sd2 + "");
        int sd3 = database.getPsiCost(database.slotForClass(selectedClass),3);
        if (sd3 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary3Label.setText(sd3 + "");
        int sd4 = database.getPsiCost(database.slotForClass(selectedClass),4);
        if (sd4 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary4Label.setText(sd4 + "");
        int sd5 = database.getPsiCost(database.slotForClass(selectedClass),5);
        if (sd5 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary5Label.setText(sd5 + "");
        int sd6 = database.getPsiCost(database.slotForClass(selectedClass),6);
        if (sd6 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary6Label.setText(sd6 + "");
        int sd7 = database.getPsiCost(database.slotForClass(selectedClass),7);
        if (sd7 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary7Label.setText(sd7 + "");
        int sd8 = database.getPsiCost(database.slotForClass(selectedClass),8);
        if (sd8 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary8Label.setText(sd8 + "");
        int sd9 = database.getPsiCost(database.slotForClass(selectedClass),9);
        if (sd9 > 0 && !selectedClass.equalsIgnoreCase("Wizard")) secondary9Label.setText(sd9 + "");
        // This row takes the class's caster modifier instead of the slot number and covers levels
        // 1 to 9, so showSpell does not write column 0 of this row.
        int e1 = SpellSlotsFrame.bonusSpellCount(1, database.casterModByClass(selectedClass));
        if (e1 > 0) slotLabel1.setText(e1 + "");
        int e2 = SpellSlotsFrame.bonusSpellCount(2, database.casterModByClass(selectedClass));
        if (e2 > 0) slotLabel2.setText(e2 + "");
        int e3 = SpellSlotsFrame.bonusSpellCount(3, database.casterModByClass(selectedClass));
        if (e3 > 0) slotLabel3.setText(e3 + "");
        int e4 = SpellSlotsFrame.bonusSpellCount(4, database.casterModByClass(selectedClass));
        if (e4 > 0) slotLabel4.setText(e4 + "");
        int e5 = SpellSlotsFrame.bonusSpellCount(5, database.casterModByClass(selectedClass));
        if (e5 > 0) slotLabel5.setText(e5 + "");
        int e6 = SpellSlotsFrame.bonusSpellCount(6, database.casterModByClass(selectedClass));
        if (e6 > 0) slotLabel6.setText(e6 + "");
        int e7 = SpellSlotsFrame.bonusSpellCount(7, database.casterModByClass(selectedClass));
        if (e7 > 0) slotLabel7.setText(e7 + "");
        int e8 = SpellSlotsFrame.bonusSpellCount(8, database.casterModByClass(selectedClass));
        if (e8 > 0) slotLabel8.setText(e8 + "");
        int e9 = SpellSlotsFrame.bonusSpellCount(9, database.casterModByClass(selectedClass));
        if (e9 > 0) slotLabel9.setText(e9 + "");
        // The top row is written for all ten columns with no positive check. Column i is 10 + i +
        // modifier, so a modifier of 3 gives 13 to 22 and a modifier of -1 gives 9 to 18.
        extraStat0Label.setText(( 10 + database.casterModByClass(selectedClass) ) + "");
        extraStat1Label.setText(( 11 + database.casterModByClass(selectedClass) ) + "");
        extraStat2Label.setText(( 12 + database.casterModByClass(selectedClass) ) + "");
        extraStat3Label.setText(( 13 + database.casterModByClass(selectedClass) ) + "");
        extraStat4Label.setText(( 14 + database.casterModByClass(selectedClass) ) + "");
        extraStat5Label.setText(( 15 + database.casterModByClass(selectedClass) ) + "");
        extraStat6Label.setText(( 16 + database.casterModByClass(selectedClass) ) + "");
        extraStat7Label.setText(( 17 + database.casterModByClass(selectedClass) ) + "");
        extraStat8Label.setText(( 18 + database.casterModByClass(selectedClass) ) + "");
        extraStat9Label.setText(( 19 + database.casterModByClass(selectedClass) ) + "");
        // Only the first eight elements are shown, one per card in Vector order, and extra
        // elements are ignored. With fewer than eight, the remaining cards keep their previous
        // text. Each shown element must be a Spell, or the cast throws ClassCastException.
        int size = whatSpells.size();
        Spell spell0;
        Spell spell1;
        Spell spell2;
        Spell spell3;
        Spell spell4;
        Spell spell5;
        Spell spell6;
        Spell spell7;
        
        // Card 0 gets element 0. Each following block repeats this with the next index and card,
        // and its size guard keeps elementAt within 0 to size - 1.
        if (size > 0) {
            spell0 = (Spell)whatSpells.elementAt(0);
            fillCard(spell0, cardName0Label, cardNumber0Label, cardDetail0Label, cardComponent0Label,
                     cardClass0Label, cardDuration0Label, cardRange0Label, cardDescription0Area,
                     cardEffect0Area, cardMaterial0Area, cardSummary0Area);
            
        }
        if (size > 1) {
            spell1 = (Spell)whatSpells.elementAt(1);
            fillCard(spell1, cardName1Label, cardNumber1Label, cardDetail1Label, cardComponent1Label,
                     cardClass1Label, cardDuration1Label, cardRange1Label, cardDescription1Area,
                     cardEffect1Area, cardMaterial1Area, cardSummary1Area);
            
        }
        if (size > 2) {
            spell2 = (Spell)whatSpells.elementAt(2);
            fillCard(spell2, cardName2Label, cardNumber2Label, cardDetail2Label, cardComponent2Label,
                     cardClass2Label, cardDuration2Label, cardRange2Label, cardDescription2Area,
                     cardEffect2Area, cardMaterial2Area, cardSummary2Area);
            
        }
        if (size > 3) {
            spell3 = (Spell)whatSpells.elementAt(3);
            fillCard(spell3, cardName3Label, cardNumber3Label, cardDetail3Label, cardComponent3Label,
                     cardClass3Label, cardDuration3Label, cardRange3Label, cardDescription3Area,
                     cardEffect3Area, cardMaterial3Area, cardSummary3Area);
            
        }
        if (size > 4) {
            spell4 = (Spell)whatSpells.elementAt(4);
            fillCard(spell4, cardName4Label, cardNumber4Label, cardDetail4Label, cardComponent4Label,
                     cardClass4Label, cardDuration4Label, cardRange4Label, cardDescription4Area,
                     cardEffect4Area, cardMaterial4Area, cardSummary4Area);
            
        }
        if (size > 5) {
            spell5 = (Spell)whatSpells.elementAt(5);
            fillCard(spell5, cardName5Label, cardNumber5Label, cardDetail5Label, cardComponent5Label,
                     cardClass5Label, cardDuration5Label, cardRange5Label, cardDescription5Area,
                     cardEffect5Area, cardMaterial5Area, cardSummary5Area);
            
        }
        if (size > 6) {
            spell6 = (Spell)whatSpells.elementAt(6);
            fillCard(spell6, cardName6Label, cardNumber6Label, cardDetail6Label, cardComponent6Label,
                     cardClass6Label, cardDuration6Label, cardRange6Label, cardDescription6Area,
                     cardEffect6Area, cardMaterial6Area, cardSummary6Area);
        }
        // The guard size > 7 is the only path that draws an eighth spell. A ninth or later element
        // has no card.
        if (size > 7) {
            spell7 = (Spell)whatSpells.elementAt(7);
            fillCard(spell7, cardName7Label, cardNumber7Label, cardDetail7Label, cardComponent7Label,
                     cardClass7Label, cardDuration7Label, cardRange7Label, cardDescription7Area,
                     cardEffect7Area, cardMaterial7Area, cardSummary7Area);
        }
    }
    
    /**
     * Header style: 36-point plain Times, centred horizontally and vertically within the label's
     * fixed bounds.
     */
    private static void styleHeaderLabel(JLabel theLabel) { 
        int fontSize = 36;
        theLabel.setFont( new Font( "Times", Font.PLAIN, fontSize));
        theLabel.setHorizontalAlignment(SwingConstants.CENTER);
        theLabel.setVerticalAlignment(SwingConstants.CENTER);
    }
    
    /**
     * Text-area style: 32-point plain Times with wrapping at word boundaries, so long text stays
     * within the area's fixed width, and a tab size of one column. The area is non-opaque so the
     * background image shows behind the text. No scroll pane surrounds these areas, so text beyond
     * their height is clipped.
     */
    private static void styleTextArea(JTextArea theLabel) { 
        theLabel.setFont( new Font( "Times", Font.PLAIN, 32));
        theLabel.setTabSize(1);
        theLabel.setWrapStyleWord(true);
        theLabel.setLineWrap(true);
        theLabel.setOpaque(false);
    }
    
    /**
     * Body style: 32-point plain Times, centred both ways, used for the table cells and the card
     * labels alike.
     */
    private static void styleBodyLabel(JLabel theLabel) { 
        int fontSize = 32;
        theLabel.setFont( new Font( "Times", Font.PLAIN, fontSize) );
        theLabel.setHorizontalAlignment(SwingConstants.CENTER);
        theLabel.setVerticalAlignment(SwingConstants.CENTER);
    }
}
