/*
 * Rolls dice for a CustomDie and lists each result in a six-column table inside a resizable
 * BaseFrame with Roll Again and Close buttons. The constructor runs buildLayout once to size the
 * headerless columns and to pre-add blank rows from the CustomDie's lists and flags. rollDice then
 * writes its results into those existing rows, so it must run after construction and can run again
 * to overwrite the same cells. Each entry of values, faces, sides, groups, colors and labels gives
 * one d20, d12, d10, d8, d6 or d4 roll plus that entry's integer adjustment; notes entries give
 * plain 1–100 rolls. The boolean flags add Sum and Tot rows, and the d20 results choose which
 * DiceSounds call ends the roll.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Random;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public final class RollDialog extends BaseFrame
{
    public FirstColumnLockedTableModel model;
    private GridBagLayout layout;
    StyledButton rollButton;
    StyledButton closeButton;
    public ScrollPanel scrollPane;
    public StyledTable table;
    /**
     * Source of every list and flag that buildLayout and rollDice read; only the one-argument
     * constructor sets it.
     */
    CustomDie rolls;

    /**
     * Leaves rolls unset. Any exception from buildLayout is printed rather than thrown, so
     * construction always completes.
     */
    public RollDialog()
    {
        table = new StyledTable();
        closeButton = new StyledButton();
        rollButton = new StyledButton();
        scrollPane = new ScrollPanel();
        model = new FirstColumnLockedTableModel();
        new StyledButton();
        layout = new GridBagLayout();
        try
        {
            buildLayout();
        }
        catch(Exception ex)
        {
            Exception e = ex;
            ex.printStackTrace();
        }
    }

    /**
     * rolls is assigned before buildLayout because buildLayout sizes the table from its lists;
     * exceptions from buildLayout are dropped here.
     */
    public RollDialog(CustomDie r)
    {
        table = new StyledTable();
        closeButton = new StyledButton();
        rollButton = new StyledButton();
        scrollPane = new ScrollPanel();
        model = new FirstColumnLockedTableModel();
        new StyledButton();
        layout = new GridBagLayout();
        rolls = r;
        try
        {
            buildLayout();
        }
        catch(Exception ex) {}
    }

    /**
     * Rerolls into the rows that already exist, because rollDice only overwrites cells and never
     * adds rows.
     */
    final void rollAgain()
    {
        rollDice();
    }

    final void closeDialog()
    {
        dispose();
    }

    private void buildLayout()
        throws Exception
    {
        table.setEnabled(false);
        getContentPane().setLayout(layout);
        setBounds(0, 0, 260, 175);
        setResizable(true);
        // Six unnamed columns, in the order rollDice fills them: label, raw roll, sign, adjustment
        // magnitude (or Sum/Tot), "=", and result.
        model.addColumn("");
        model.addColumn("");
        model.addColumn("");
        model.addColumn("");
        model.addColumn("");
        model.addColumn("");
        table.setModel(model);
        // 0 is JTable.AUTO_RESIZE_OFF, so the widths set below are kept instead of being stretched
        // to fill the viewport.
        table.setAutoResizeMode(0);
        JTableHeader th = null;
        (th = table.getTableHeader()).setVisible(false);
        TableColumn tc = null;
        (tc = table.getColumnModel().getColumn(0)).setWidth(80);
        tc.setMaxWidth(90);
        tc = table.getColumnModel().getColumn(1);
        // Columns 1 to 4 get equal min and max widths, so their widths are fixed; columns 0 and 5
        // have caps at 90 and 45.
        tc.setMinWidth(30);
        tc.setMaxWidth(30);
        tc.setWidth(30);
        tc = table.getColumnModel().getColumn(2);
        tc.setMinWidth(25);
        tc.setMaxWidth(25);
        tc.setWidth(25);
        tc = table.getColumnModel().getColumn(3);
        tc.setMinWidth(30);
        tc.setMaxWidth(30);
        tc.setWidth(30);
        tc = table.getColumnModel().getColumn(4);
        tc.setMinWidth(25);
        tc.setMaxWidth(25);
        tc.setWidth(25);
        tc = table.getColumnModel().getColumn(5);
        tc.setMinWidth(30);
        tc.setMaxWidth(45);
        tc.setWidth(45);
        table.setShowVerticalLines(false);
        closeButton.setText("Close");
        closeButton.addActionListener(new ButtonListener(this));
        rollButton.setText("Roll Again");
        rollButton.addActionListener(new PreviousListener(this));
        // Makes Enter in the frame press Roll Again.
        getRootPane().setDefaultButton(rollButton);
        scrollPane.setMinimumSize(new Dimension(460, 100));
        scrollPane.setPreferredSize(new Dimension(460, 300));
        scrollPane.getViewport().add(table, null);
        scrollPane.setColumnHeaderView(null);
        // Anchor 10 is CENTER and fill 1 is BOTH, and the weights of 1.0 give all extra space to
        // the scroll pane. The ipad values of -220 and -210 are subtracted from its 460x300
        // preferred size.
        getContentPane().add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(9, 9, 0, 11), -220, -210));
        getContentPane().add(rollButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(6, 6, 8, 11), 1, 1));
        // Both buttons share cell (0,1), anchored 13 (EAST). The right insets of 11 and 108 place
        // Close to the left of Roll Again.
        getContentPane().add(closeButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(6, 67, 8, 108), 7, -1));
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension sz = getSize();
        // Centers the frame from the size set above. For example, on a 1920x1080 screen a 260x175
        // frame goes to (830, 452).
        setLocation((dim.width - sz.width) / 2, (dim.height - sz.height) / 2);
        // Row allocation must match the row walk in rollDice. Example: values with 2 entries and
        // rolled true gives 3 rows (two d20 rows and a Sum row); then faces with 1 entry gives 2
        // more (a separator and the d12 row); hidden adds a sixth.
        for(int i = 0; i < rolls.values.size(); i++)
        {
            model.addRow(new Vector());
            if(i == rolls.values.size() - 1 && rolls.rolled)
                model.addRow(new Vector());
        }

        for(int i = 0; i < rolls.faces.size(); i++)
        {
            // From faces onward, each non-empty list gets a leading blank row here. rollDice skips
            // a row only when something is already written above, so when the earlier lists are
            // empty the extra row stays unused at the bottom.
            if(i == 0)
                model.addRow(new Vector());
            model.addRow(new Vector());
            if(i == rolls.faces.size() - 1 && rolls.secret)
                model.addRow(new Vector());
        }

        for(int i = 0; i < rolls.sides.size(); i++)
        {
            if(i == 0)
                model.addRow(new Vector());
            model.addRow(new Vector());
            if(i == rolls.sides.size() - 1 && rolls.locked)
                model.addRow(new Vector());
        }

        for(int i = 0; i < rolls.groups.size(); i++)
        {
            if(i == 0)
                model.addRow(new Vector());
            model.addRow(new Vector());
            if(i == rolls.groups.size() - 1 && rolls.linked)
                model.addRow(new Vector());
        }

        for(int i = 0; i < rolls.colors.size(); i++)
        {
            if(i == 0)
                model.addRow(new Vector());
            model.addRow(new Vector());
            if(i == rolls.colors.size() - 1 && rolls.fixed)
                model.addRow(new Vector());
        }

        for(int i = 0; i < rolls.labels.size(); i++)
        {
            if(i == 0)
                model.addRow(new Vector());
            model.addRow(new Vector());
            if(i == rolls.labels.size() - 1 && rolls.active)
                model.addRow(new Vector());
        }

        for(int i = 0; i < rolls.notes.size(); i++)
        {
            if(i == 0)
                model.addRow(new Vector());
            model.addRow(new Vector());
        }

        // Room for the Tot row, which rollDice writes without advancing row.
        if(rolls.hidden)
            model.addRow(new Vector());
    }

    /**
     * Walks the same lists in the same order as buildLayout, keeping row as the next cell row to
     * write. total adds every adjusted die result, and each dN_grand_total sums only its own list
     * for that list's Sum row.
     */
    public final void rollDice()
    {
        
        int d20_grand_total = 0;
        int d12_grand_total = 0;
        int d10_grand_total = 0;
        int d8_grand_total = 0;
        int d6_grand_total = 0;
        int d4_grand_total = 0;
        Random generator = new Random();
        int value = 0;
        int row = 0;
        int total = 0;
        boolean damage = false;
        boolean heal = false;
        for(int i = 0; i < rolls.values.size(); i++)
        {
            // The remainder of nextInt() % 20 lies in -19..19, so abs gives 0..19 and adding 1
            // gives 1..20; the other lists use 12, 10, 8, 6, 4 and 100 the same way.
            value = Math.abs(generator.nextInt() % 20) + 1;
            // Any natural 1 or 20 among all d20s sets these flags; neither resets within one call.
            if(value == 1)
                damage = true;
            if(value == 20)
                heal = true;
            // Each list entry is parsed as a decimal integer, so a non-numeric entry throws
            // NumberFormatException and stops filling the table partway.
            Integer adj = new Integer((String)rolls.values.elementAt(i));
            d20_grand_total += value + adj.intValue();
            String sign = new String(" + ");
            int result = value + adj.intValue();
            total += value + adj.intValue();
            // A negative adjustment is shown as a minus sign and its magnitude. Example: roll 7
            // and entry "-3" display as 7 | - | 3 | = | 4, with result 4 computed before the flip.
            if(adj.intValue() < 0)
            {
                sign = " - ";
                adj = new Integer(Math.abs(adj.intValue()));
            } 
            model.setValueAt("  D20 #" + (i + 1) + ":", row, 0);
            // With a zero adjustment only the raw roll is shown, in the result column; columns 1
            // to 4 keep whatever an earlier roll left there.
            if(adj.intValue() != 0)
            {
                model.setValueAt(new Integer(value), row, 1);
                model.setValueAt(sign, row, 2);
                model.setValueAt(adj, row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(result), row, 5);
            } else
            {
                model.setValueAt(new Integer(value), row, 5);
            }
            row++;
            // The Sum row follows the last entry of the list and shows that list's grand total in
            // column 5.
            if(i == rolls.values.size() - 1 && rolls.rolled)
            {
                model.setValueAt("Sum", row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(d20_grand_total), row, 5);
                row++;
            }
        }

        for(int i = 0; i < rolls.faces.size(); i++)
        {
            value = Math.abs(generator.nextInt() % 12) + 1;
            Integer adj = new Integer((String)rolls.faces.elementAt(i));
            d12_grand_total += value + adj.intValue();
            String sign = new String(" + ");
            int result = value + adj.intValue();
            total += value + adj.intValue();
            if(adj.intValue() < 0)
            {
                sign = " - ";
                adj = new Integer(Math.abs(adj.intValue()));
            }
            // Leaves one blank row between lists, but not at the top of the table.
            if(row > 0 && i == 0)
                row++;
            model.setValueAt("  D12 #" + (i + 1) + ":", row, 0);
            if(adj.intValue() != 0)
            {
                model.setValueAt(new Integer(value), row, 1);
                model.setValueAt(sign, row, 2);
                model.setValueAt(adj, row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(result), row, 5);
            } else
            {
                model.setValueAt(new Integer(value), row, 5);
            }
            row++;
            if(i == rolls.faces.size() - 1 && rolls.secret)
            {
                model.setValueAt("Sum", row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(d12_grand_total), row, 5);
                row++;
            }
        }

        for(int i = 0; i < rolls.sides.size(); i++)
        {
            value = Math.abs(generator.nextInt() % 10) + 1;
            Integer adj = new Integer((String)rolls.sides.elementAt(i));
            d10_grand_total += value + adj.intValue();
            String sign = new String(" + ");
            int result = value + adj.intValue();
            total += value + adj.intValue();
            if(adj.intValue() < 0)
            {
                sign = " - ";
                adj = new Integer(Math.abs(adj.intValue()));
            }
            if(row > 0 && i == 0)
                row++;
            model.setValueAt("  D10 #" + (i + 1) + ":", row, 0);
            if(adj.intValue() != 0)
            {
                model.setValueAt(new Integer(value), row, 1);
                model.setValueAt(sign, row, 2);
                model.setValueAt(adj, row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(result), row, 5);
            } else
            {
                model.setValueAt(new Integer(value), row, 5);
            }
            row++;
            if(i == rolls.sides.size() - 1 && rolls.locked)
            {
                model.setValueAt("Sum", row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(d10_grand_total), row, 5);
                row++;
            }
        }

        for(int i = 0; i < rolls.groups.size(); i++)
        {
            value = Math.abs(generator.nextInt() % 8) + 1;
            Integer adj = new Integer((String)rolls.groups.elementAt(i));
            d8_grand_total += value + adj.intValue();
            String sign = new String(" + ");
            int result = value + adj.intValue();
            total += value + adj.intValue();
            if(adj.intValue() < 0)
            {
                sign = " - ";
                adj = new Integer(Math.abs(adj.intValue()));
            }
            if(row > 0 && i == 0)
                row++;
            model.setValueAt("  D8 #" + (i + 1) + ":", row, 0);
            if(adj.intValue() != 0)
            {
                model.setValueAt(new Integer(value), row, 1);
                model.setValueAt(sign, row, 2);
                model.setValueAt(adj, row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(result), row, 5);
            } else
            {
                model.setValueAt(new Integer(value), row, 5);
            }
            row++;
            if(i == rolls.groups.size() - 1 && rolls.linked)
            {
                model.setValueAt("Sum", row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(d8_grand_total), row, 5);
                row++;
            }
        }

        for(int i = 0; i < rolls.colors.size(); i++)
        {
            value = Math.abs(generator.nextInt() % 6) + 1;
            Integer adj = new Integer((String)rolls.colors.elementAt(i));
            d6_grand_total += value + adj.intValue();
            String sign = new String(" + ");
            int result = value + adj.intValue();
            total += value + adj.intValue();
            if(adj.intValue() < 0)
            {
                sign = " - ";
                adj = new Integer(Math.abs(adj.intValue()));
            }
            if(row > 0 && i == 0)
                row++;
            model.setValueAt("  D6 #" + (i + 1) + ":", row, 0);
            if(adj.intValue() != 0)
            {
                model.setValueAt(new Integer(value), row, 1);
                model.setValueAt(sign, row, 2);
                model.setValueAt(adj, row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(result), row, 5);
            } else
            {
                model.setValueAt(new Integer(value), row, 5);
            }
            row++;
            if(i == rolls.colors.size() - 1 && rolls.fixed)
            {
                model.setValueAt("Sum", row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(d6_grand_total), row, 5);
                row++;
            }
        }

        for(int i = 0; i < rolls.labels.size(); i++)
        {
            value = Math.abs(generator.nextInt() % 4) + 1;
            Integer adj = new Integer((String)rolls.labels.elementAt(i));
            d4_grand_total += value + adj.intValue();
            String sign = new String(" + ");
            int result = value + adj.intValue();
            total += value + adj.intValue();
            if(adj.intValue() < 0)
            {
                sign = " - ";
                adj = new Integer(Math.abs(adj.intValue()));
            }
            if(row > 0 && i == 0)
                row++;
            model.setValueAt("  D4 #" + (i + 1) + ":", row, 0);
            if(adj.intValue() != 0)
            {
                model.setValueAt(new Integer(value), row, 1);
                model.setValueAt(sign, row, 2);
                model.setValueAt(adj, row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(result), row, 5);
            } else
            {
                model.setValueAt(new Integer(value), row, 5);
            }
            row++;
            if(i == rolls.labels.size() - 1 && rolls.active)
            {
                model.setValueAt("Sum", row, 3);
                model.setValueAt("=", row, 4);
                model.setValueAt(new Integer(d4_grand_total), row, 5);
                row++;
            }
        }

        // Percentile rolls take no adjustment and are not added to total.
        for(int i = 0; i < rolls.notes.size(); i++)
        {
            if(row > 0 && i == 0)
                row++;
            value = Math.abs(generator.nextInt() % 100) + 1;
            model.setValueAt("  % #" + (i + 1) + ":", row, 0);
            model.setValueAt(new Integer(value), row, 5);
            row++;
        }

        // Writes at the current row, which is the row buildLayout added for hidden right after the
        // last list.
        if(rolls.hidden)
        {
            model.setValueAt("Tot", row, 3);
            model.setValueAt("=", row, 4);
            model.setValueAt(new Integer(total), row, 5);
        }
        // A natural 1 on any d20 takes precedence over a natural 20; otherwise the plain roll
        // sound plays, including when no d20 was rolled.
        if(damage)
            DiceSounds.playRollResult(1);
        else
        if(heal)
            DiceSounds.playRollResult(20);
        else
            DiceSounds.playRoll();

    }
}
