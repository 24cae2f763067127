/*
 * Builds a modal dialog for making a custom dice group. The user ticks die types and sets counts,
 * then presses the add button to get a table of rows, picks a modifier for each row from a
 * drop-down, and confirms to copy the result into a CustomDie. The constructor runs buildUi once.
 * After that, the add button runs addRows, which calls populateTable, and the OK and Cancel
 * buttons run confirm or cancel, which call resetForm when they finish. addRows, populateTable and
 * confirm all walk the die types in one fixed order (D20, D12, D10, D8, D6, D4, percent) with a
 * running row index, so each group's row is found by its position alone. The result is left in the
 * public confirmed flag and the settings field.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Places all widgets by absolute bounds inside a modal, non-resizable dialog. Any state carried
 * between addRows and confirm lives in the checkboxes, the count fields and tableModel.
 */
public final class DiceDialog extends AntialiasDialog {

    /**
     * Set true only by a confirm whose caption passes the duplicate check. buildUi and cancel set
     * it false.
     */
    public boolean confirmed;
    /**
     * Working reference used in buildUi: it first sizes column 0, then is pointed at column 1 and
     * stays there.
     */
    TableColumn dieColumn;
    /**
     * buildUi gives this frame a FlowLayout and a background, but the dialog's widgets go into the
     * dialog's own content pane, not into this frame.
     */
    JFrame frame;

    /**
     * Holds two columns, Die (a label) and Mod (a modifier string). Rows are added only by addRows
     * and removed only by resetForm.
     */
    DefaultTableModel tableModel;

    FlowLayout layout;

    StyledButton addButton;
    StyledButton cancelButton;
    /**
     * Starts disabled. addRows enables it once at least one die type is ticked, and resetForm
     * disables it again.
     */
    StyledButton okButton = new StyledButton();

    /**
     * One box per die type. A box counts only if it is ticked when addRows runs, and addRows then
     * locks it so confirm reads the same state.
     */
    PlatformCheckBox d10Box;
    PlatformCheckBox d12Box;
    PlatformCheckBox d20Box;
    PlatformCheckBox d4Box;
    PlatformCheckBox d6Box;
    PlatformCheckBox d8Box;
    PlatformCheckBox percentBox;
    PlatformCheckBox sumAllBox;

    /**
     * When ticked, the matching die type gets one table row for all its dice instead of one row
     * per die. Percent has no such box.
     */
    PlatformCheckBox d10SumBox;
    PlatformCheckBox d12SumBox;
    PlatformCheckBox d20SumBox;
    PlatformCheckBox d4SumBox;
    PlatformCheckBox d6SumBox;
    PlatformCheckBox d8SumBox;

    HeaderLabel titleLabel;
    HeaderLabel captionLabel;
    ScrollPanel tableScroll;
    StyledTable table;

    /**
     * Its text becomes settings.name on confirm. confirm refuses it if checker.hasFeatNamed
     * returns true for it.
     */
    FocusSelectField captionField;

    /**
     * Count fields start at "1" and accept only typed digits. addRows rewrites an empty field to
     * "0", so every later parse finds a number.
     */
    NumericTextField d10Count;
    NumericTextField d12Count;
    NumericTextField d20Count;
    NumericTextField d4Count;
    NumericTextField d6Count = new NumericTextField();
    NumericTextField d8Count;
    NumericTextField percentCount;
    /**
     * Created once per dialog. Each accepted confirm appends to its vectors, so confirming again
     * on the same dialog adds to the same lists.
     */
    public CustomDie settings;
    /**
     * Used only by confirm, to reject a caption that is already taken.
     */
    CharacterData checker;

    /**
     * Creates every widget first, because buildUi configures and adds them all. If buildUi throws,
     * the exception is printed and the dialog stays as far as setup got.
     */
    public DiceDialog(CharacterData source) {
        d4Count = new NumericTextField();
        d8Box = new PlatformCheckBox();
        captionLabel = new HeaderLabel();
        d12Count = new NumericTextField();
        d6Box = new PlatformCheckBox();
        d12SumBox = new PlatformCheckBox();
        d10Count = new NumericTextField();
        d4Box = new PlatformCheckBox();
        d10SumBox = new PlatformCheckBox();
        cancelButton = new StyledButton();
        captionField = new FocusSelectField();
        titleLabel = new HeaderLabel();
        tableScroll = new ScrollPanel();
        addButton = new StyledButton();
        sumAllBox = new PlatformCheckBox();
        d8SumBox = new PlatformCheckBox();
        d6SumBox = new PlatformCheckBox();
        d4SumBox = new PlatformCheckBox();
        percentBox = new PlatformCheckBox();
        d20Count = new NumericTextField();
        d20SumBox = new PlatformCheckBox();
        d12Box = new PlatformCheckBox();
        d10Box = new PlatformCheckBox();
        percentCount = new NumericTextField();
        d20Box = new PlatformCheckBox();
        d8Count = new NumericTextField();
        table = new StyledTable();
        tableModel = new DefaultTableModel();
        new Vector<>();
        frame = new JFrame();
        layout = new FlowLayout();
        settings = new CustomDie();
        checker = source;

        try {
            buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the add button in one of two modes, chosen by the button's text. In add mode it turns
     * the ticked die types and their counts into empty table rows, has populateTable label them,
     * then locks every die input and relabels the button "Reset". In reset mode it calls
     * resetForm. If no die type is ticked it does nothing, not even a reset.
     */
    final void addRows() {
        int d20Total = 0;
        int d12Total = 0;
        int d10Total = 0;
        int d8Total = 0;
        int d6Total = 0;
        int d4Total = 0;
        int percentTotal = 0;
        // Held as 1 or 0. It gates both modes below and is the only thing that turns the OK button
        // on.
        int anySelected = d20Box.isSelected() || d12Box.isSelected() || d10Box.isSelected() || d8Box.isSelected() || d6Box.isSelected() || d4Box.isSelected() || percentBox.isSelected() ? 1 : 0;
        // Each count is parsed only if present. An empty field counts as zero and is rewritten to
        // "0", because populateTable and confirm parse these fields again and new Integer("")
        // would throw.
        if (d20Count.getText().length() > 0) {
            d20Total = new Integer(d20Count.getText());
        } else {
            d20Count.setText("0");
        }

        if (d12Count.getText().length() > 0) {
            d12Total = new Integer(d12Count.getText());
        } else {
            d12Count.setText("0");
        }

        if (d10Count.getText().length() > 0) {
            d10Total = new Integer(d10Count.getText());
        } else {
            d10Count.setText("0");
        }

        if (d8Count.getText().length() > 0) {
            d8Total = new Integer(d8Count.getText());
        } else {
            d8Count.setText("0");
        }

        if (d6Count.getText().length() > 0) {
            d6Total = new Integer(d6Count.getText());
        } else {
            d6Count.setText("0");
        }

        if (d4Count.getText().length() > 0) {
            d4Total = new Integer(d4Count.getText());
        } else {
            d4Count.setText("0");
        }

        if (percentCount.getText().length() > 0) {
            percentTotal = new Integer(percentCount.getText());
        } else {
            percentCount.setText("0");
        }

        // In reset mode the die boxes are still ticked, only disabled, so this test still passes
        // and resetForm is reached.
        if (anySelected != 0) {
            okButton.setEnabled(true);
            // The button's text is its mode: buildUi and resetForm set "Add->", and this branch
            // sets "Reset" at its end.
            if (addButton.getText() == "Add->") {
                // a summed die group only takes a single row
                if (d20Box.isSelected()) {
                    // Example: 3 D20 with Show sum ticked gives one row, and without it gives
                    // three rows. A count of 0 adds no row either way, because the loop body never
                    // runs.
                    for (int i = 0; i < d20Total; ++i) {
                        if (d20SumBox.isSelected()) {
                            if (i == 0) {
                                tableModel.addRow(new Vector());
                            }
                        } else {
                            tableModel.addRow(new Vector());
                        }
                    }
                }

                if (d12Box.isSelected()) {
                    for (int i = 0; i < d12Total; ++i) {
                        if (d12SumBox.isSelected()) {
                            if (i == 0) {
                                tableModel.addRow(new Vector());
                            }
                        } else {
                            tableModel.addRow(new Vector());
                        }
                    }
                }

                if (d10Box.isSelected()) {
                    for (int i = 0; i < d10Total; ++i) {
                        if (d10SumBox.isSelected()) {
                            if (i == 0) {
                                tableModel.addRow(new Vector());
                            }
                        } else {
                            tableModel.addRow(new Vector());
                        }
                    }
                }

                if (d8Box.isSelected()) {
                    for (int i = 0; i < d8Total; ++i) {
                        if (d8SumBox.isSelected()) {
                            if (i == 0) {
                                tableModel.addRow(new Vector());
                            }
                        } else {
                            tableModel.addRow(new Vector());
                        }
                    }
                }

                if (d6Box.isSelected()) {
                    for (int i = 0; i < d6Total; ++i) {
                        if (d6SumBox.isSelected()) {
                            if (i == 0) {
                                tableModel.addRow(new Vector());
                            }
                        } else {
                            tableModel.addRow(new Vector());
                        }
                    }
                }

                if (d4Box.isSelected()) {
                    for (int i = 0; i < d4Total; ++i) {
                        if (d4SumBox.isSelected()) {
                            if (i == 0) {
                                tableModel.addRow(new Vector());
                            }
                        } else {
                            tableModel.addRow(new Vector());
                        }
                    }
                }

                // Percent dice have no sum option, so each one adds its own row.
                if (percentBox.isSelected()) {
                    for (int i = 0; i < percentTotal; ++i) {
                        tableModel.addRow(new Vector());
                    }
                }

                // The rows must exist before populateTable runs, since it writes into them by row
                // index through the table.
                populateTable();
                // Locking these inputs keeps the ticks and counts that confirm later re-reads the
                // same as the ones that built these rows. Unlocking happens only in resetForm.
                d20SumBox.setEnabled(false);
                d12SumBox.setEnabled(false);
                d10SumBox.setEnabled(false);
                d8SumBox.setEnabled(false);
                d6SumBox.setEnabled(false);
                d4SumBox.setEnabled(false);
                d20Box.setEnabled(false);
                d12Box.setEnabled(false);
                d10Box.setEnabled(false);
                d8Box.setEnabled(false);
                d6Box.setEnabled(false);
                d4Box.setEnabled(false);
                percentBox.setEnabled(false);
                d20Count.setEnabled(false);
                d12Count.setEnabled(false);
                d10Count.setEnabled(false);
                d8Count.setEnabled(false);
                d6Count.setEnabled(false);
                d4Count.setEnabled(false);
                percentCount.setEnabled(false);
                // From now on the next press of this button resets the form instead of adding.
                addButton.setText("Reset");
            } else {
                resetForm();
            }

        }
    }

    /**
     * Clears the form and the table and hides the dialog with confirmed false. settings is left as
     * it was.
     */
    final void cancel() {
        resetForm();
        confirmed = false;
        hide();
    }

    /**
     * Refuses a caption that checker already has as a feat name and keeps the dialog open.
     * Otherwise it hides the dialog, names settings, and walks the die types in addRows' order,
     * reading each row's Mod value by a running row index and appending it to that die type's
     * vector. For this to work, the table must still match the locked inputs, which addRows
     * ensures.
     */
    final void confirm() {
        String caption = (captionField.getText());
        if (checker.hasFeatNamed(caption)) {
            JOptionPane.showMessageDialog(null, "Please choose a unique caption");
        } else {
            hide();
            confirmed = true;
            // An empty caption falls back to the default name "Custom Die".
            if (caption.length() > 0) {
                settings.name = caption;
            } else {
                settings.name = "Custom Die";
            }
            // Advances by one for each table row used, in the same order populateTable filled
            // them.
            int row = 0;

            // summed dice store "0" for all but the last die, which carries the modifier
            int count;
            int index;
            String modifier;
            // Targets by type: D20 to values, D12 to faces, D10 to sides, D8 to groups, D6 to
            // colors, D4 to labels, percent to notes. A summed group also sets one flag: rolled,
            // secret, locked, linked, fixed or active, in the same order.
            if (d20Box.isSelected()) {
                // The summed branch needs a count above zero. A summed type with count 0 falls to
                // the else branch, whose loop adds nothing, which matches the missing row.
                if (d20SumBox.isSelected() && new Integer(d20Count.getText()) > 0) {
                    count = new Integer(d20Count.getText());

                    // Example: 4 summed D20 with Mod "+3" append "0", "0", "0", "3" and use up one
                    // row.
                    for (index = 0; index < count - 1; ++index) {
                        settings.values.addElement("0");
                    }

                    modifier = new String();
                    // D20 comes first in the order, so its single summed row is always row 0.
                    modifier = (String) tableModel.getValueAt(0, 1);
                    // Mod cells hold "0" or a combo item, "+n" or " -n". Dropping a leading '+' or
                    // space (char 32) leaves "0", "n" or "-n"; for example " -2" becomes "-2" and
                    // "+7" becomes "7".
                    if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                        modifier = modifier.substring(1);
                    }

                    settings.values.addElement(modifier);
                    settings.rolled = true;
                    // The whole summed group used just this one row.
                    ++row;
                } else {
                    // Unsummed dice use one row each. For example, 2 D20 read rows 0 and 1 and
                    // append two entries to values.
                    count = new Integer(d20Count.getText());

                    for (index = 0; index < count; ++index) {
                        modifier = new String();
                        modifier = (String) tableModel.getValueAt(row, 1);
                        if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                            modifier = modifier.substring(1);
                        }

                        settings.values.addElement(modifier);
                        ++row;
                    }
                }
            }

            if (d12Box.isSelected()) {
                // Same pattern as D20, but writes into faces and starts at whatever row the D20
                // group left off.
                if (d12SumBox.isSelected() && new Integer(d12Count.getText()) > 0) {
                    count = new Integer(d12Count.getText());

                    for (index = 0; index < count - 1; ++index) {
                        settings.faces.addElement("0");
                    }

                    modifier = new String();
                    modifier = (String) tableModel.getValueAt(row, 1);
                    if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                        modifier = modifier.substring(1);
                    }

                    settings.faces.addElement(modifier);
                    // Set only when the D12 group is summed with a count above zero.
                    settings.secret = true;
                    ++row;
                } else {
                    count = new Integer(d12Count.getText());

                    for (index = 0; index < count; ++index) {
                        modifier = new String();
                        modifier = (String) tableModel.getValueAt(row, 1);
                        if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                            modifier = modifier.substring(1);
                        }

                        settings.faces.addElement(modifier);
                        ++row;
                    }
                }
            }

            if (d10Box.isSelected()) {
                // Same pattern again, writing to sides and setting locked for a summed group.
                if (d10SumBox.isSelected() && new Integer(d10Count.getText()) > 0) {
                    count = new Integer(d10Count.getText());

                    for (index = 0; index < count - 1; ++index) {
                        settings.sides.addElement("0");
                    }

                    modifier = new String();
                    modifier = (String) tableModel.getValueAt(row, 1);
                    if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                        modifier = modifier.substring(1);
                    }

                    settings.sides.addElement(modifier);
                    settings.locked = true;
                    ++row;
                } else {
                    count = new Integer(d10Count.getText());

                    for (index = 0; index < count; ++index) {
                        modifier = new String();
                        modifier = (String) tableModel.getValueAt(row, 1);
                        if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                            modifier = modifier.substring(1);
                        }

                        settings.sides.addElement(modifier);
                        ++row;
                    }
                }
            }

            if (d8Box.isSelected()) {
                // Same pattern, writing to groups and setting linked for a summed group.
                if (d8SumBox.isSelected() && new Integer(d8Count.getText()) > 0) {
                    count = new Integer(d8Count.getText());

                    for (index = 0; index < count - 1; ++index) {
                        settings.groups.addElement("0");
                    }

                    modifier = new String();
                    modifier = (String) tableModel.getValueAt(row, 1);
                    if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                        modifier = modifier.substring(1);
                    }

                    settings.groups.addElement(modifier);
                    settings.linked = true;
                    ++row;
                } else {
                    count = new Integer(d8Count.getText());

                    for (index = 0; index < count; ++index) {
                        modifier = new String();
                        modifier = (String) tableModel.getValueAt(row, 1);
                        if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                            modifier = modifier.substring(1);
                        }

                        settings.groups.addElement(modifier);
                        ++row;
                    }
                }
            }

            if (d6Box.isSelected()) {
                // Same pattern, writing to colors and setting fixed for a summed group.
                if (d6SumBox.isSelected() && new Integer(d6Count.getText()) > 0) {
                    count = new Integer(d6Count.getText());

                    for (index = 0; index < count - 1; ++index) {
                        settings.colors.addElement("0");
                    }

                    modifier = new String();
                    modifier = (String) tableModel.getValueAt(row, 1);
                    if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                        modifier = modifier.substring(1);
                    }

                    settings.colors.addElement(modifier);
                    settings.fixed = true;
                    ++row;
                } else {
                    count = new Integer(d6Count.getText());

                    for (index = 0; index < count; ++index) {
                        modifier = new String();
                        modifier = (String) tableModel.getValueAt(row, 1);
                        if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                            modifier = modifier.substring(1);
                        }

                        settings.colors.addElement(modifier);
                        ++row;
                    }
                }
            }

            if (d4Box.isSelected()) {
                // Same pattern, writing to labels and setting active for a summed group.
                if (d4SumBox.isSelected() && new Integer(d4Count.getText()) > 0) {
                    count = new Integer(d4Count.getText());

                    for (index = 0; index < count - 1; ++index) {
                        settings.labels.addElement("0");
                    }

                    modifier = new String();
                    modifier = (String) tableModel.getValueAt(row, 1);
                    if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                        modifier = modifier.substring(1);
                    }

                    settings.labels.addElement(modifier);
                    settings.active = true;
                    ++row;
                } else {
                    count = new Integer(d4Count.getText());

                    for (index = 0; index < count; ++index) {
                        modifier = new String();
                        modifier = (String) tableModel.getValueAt(row, 1);
                        if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                            modifier = modifier.substring(1);
                        }

                        settings.labels.addElement(modifier);
                        ++row;
                    }
                }
            }

            // Percent rows are always one per die, go to notes, and set no flag.
            if (percentBox.isSelected()) {
                count = new Integer(percentCount.getText());

                for (index = 0; index < count; ++index) {
                    modifier = new String();
                    modifier = (String) tableModel.getValueAt(row, 1);
                    if (modifier.charAt(0) == '+' || modifier.charAt(0) == 32) {
                        modifier = modifier.substring(1);
                    }

                    settings.notes.addElement(modifier);
                    ++row;
                }
            }

            // sumAllBox only sets hidden. It adds no row, and addRows does not lock it, so its
            // state is read as it is at confirm time.
            if (sumAllBox.isSelected()) {
                settings.hidden = true;
            }

            // Resetting clears the rows just read and restores the inputs. settings keeps the
            // copied values.
            resetForm();
        }

    }

    /**
     * Selects all of a field's text when it gains focus, so typing replaces it. It assumes the
     * source is a JTextField; in this class it is registered only on the caption and count fields.
     */
    static void selectAllOnFocus(FocusEvent focusEvent) {
        JTextField text;
        text = (JTextField) focusEvent.getSource();
        text.selectAll();
    }

    /**
     * Consumes any typed character that is neither a digit nor backspace (char 8), so the field
     * never receives it. Example: 'a' is dropped, while '7' and backspace get through.
     */
    static void filterDigitKey(KeyEvent keyEvent) {
        char c = keyEvent.getKeyChar();
        if (c < '0' || c > '9') {
            if (c != 8) {
                keyEvent.consume();
            }

        }
    }

    /**
     * Sets up the dialog, the table and its modifier editor, then gives every widget fixed bounds,
     * wires the listeners and adds everything to the content pane. Some steps depend on state set
     * here: OK starts disabled, the add button starts in add mode, and each count starts at "1".
     */
    private void buildUi() throws Exception {
        confirmed = false;
        // OK is the root pane's default button. It stays disabled until addRows enables it.
        getRootPane().setDefaultButton(okButton);
        setSize(new Dimension(450, 425));
        setFont(new Font("Arial", Font.PLAIN, 10));
        setModal(true);
        setResizable(false);
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        // Centers the dialog on screen. On a 1920x1080 screen it lands at (735, 327), since
        // (1920-450)/2 = 735 and (1080-425)/2 = 327 with integer division.
        setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
        frame.getContentPane().setLayout(layout);
        frame.getContentPane().setBackground(SystemColor.control);
        frame.setResizable(false);
        table.setRowHeight(14);
        table.setGridColor(Color.gray);
        // Columns are added only to an empty model, so the model holds exactly Die and Mod in that
        // order.
        if (tableModel.getColumnCount() == 0) {
            tableModel.addColumn("Die");
            tableModel.addColumn("Mod");
        }

        table.setModel(tableModel);
        dieColumn = table.getColumnModel().getColumn(0);
        dieColumn.setPreferredWidth(75);
        // From here on dieColumn refers to the Mod column, which gets the combo editor and a width
        // of 40.
        dieColumn = table.getColumnModel().getColumn(1);
        JComboBox box;
        (box = new JComboBox<>()).setMaximumRowCount(21);
        DefaultListCellRenderer renderer;
        (renderer = new DefaultListCellRenderer()).setHorizontalAlignment(0);
        box.setRenderer(renderer);
        box.addItem("0");

        int i;
        String item;
        for (i = 1; i <= 50; ++i) {
            item = new StringBuffer().append("+").append(i).toString();
            box.addItem(item);
        }

        for (i = 1; i <= 10; ++i) {
            item = new StringBuffer().append(" -").append(i).toString();
            box.addItem(item);
        }

        // Not editable, so a Mod cell can only be set to one of the listed items.
        box.setEditable(false);
        DefaultCellEditor editor = new DefaultCellEditor(box);
        dieColumn.setCellEditor(editor);
        dieColumn.setPreferredWidth(40);
        tableScroll.setBounds(new Rectangle(216, 62, 224, 267));
        titleLabel.setBounds(new Rectangle(12, 6, 124, 24));
        titleLabel.setHorizontalAlignment(0);
        titleLabel.setHorizontalTextPosition(0);
        titleLabel.setText("Choose dice to use");
        captionField.setBounds(new Rectangle(216, 34, 224, 21));
        // Selecting all on focus lets the user overwrite the default caption by simply typing.
        captionField.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        captionField.setText("Custom Die");
        captionField.setHorizontalAlignment(0);
        cancelButton.setBounds(new Rectangle(282, 368, 77, 26));
        // Clicking a button does not take focus from the field being edited.
        cancelButton.setRequestFocusEnabled(false);
        cancelButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                DiceDialog.this.cancel();
            }
        });
        cancelButton.setText("Cancel");
        d10SumBox.setText("Show sum");
        d10SumBox.setBounds(new Rectangle(31, 156, 90, 20));
        d4Box.setText("D4");
        // 10 is SwingConstants.LEADING and 4 is SwingConstants.RIGHT, so the label text sits
        // before the box and the pair sits at the right of its bounds.
        d4Box.setHorizontalTextPosition(10);
        d4Box.setHorizontalAlignment(4);
        d4Box.setBounds(new Rectangle(53, 279, 54, 20));
        // Every count field gets the same pair of listeners: digit filtering on typed keys and
        // select-all on focus.
        d10Count.addKeyListener(new KeyAdapter() {
            public final void keyTyped(KeyEvent keyevent) {
                DiceDialog.filterDigitKey(keyevent);
            }
        });
        d10Count.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        d10Count.setBounds(new Rectangle(17, 130, 30, 22));
        // Each count starts at 1, the same value resetForm restores.
        d10Count.setText("1");
        d10Count.setHorizontalAlignment(0);
        d12SumBox.setText("Show sum");
        d12SumBox.setBounds(new Rectangle(31, 107, 90, 20));
        d6Box.setText("D6");
        d6Box.setHorizontalTextPosition(10);
        d6Box.setHorizontalAlignment(4);
        d6Box.setBounds(new Rectangle(53, 230, 54, 20));
        d12Count.addKeyListener(new KeyAdapter() {
            public final void keyTyped(KeyEvent keyevent) {
                DiceDialog.filterDigitKey(keyevent);
            }
        });
        d12Count.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        d12Count.setBounds(new Rectangle(17, 84, 30, 22));
        d12Count.setText("1");
        d12Count.setHorizontalAlignment(0);
        captionLabel.setBounds(new Rectangle(266, 12, 125, 21));
        captionLabel.setHorizontalAlignment(0);
        captionLabel.setHorizontalTextPosition(0);
        captionLabel.setText("Caption for Button:");
        d8Box.setHorizontalTextPosition(10);
        d8Box.setHorizontalAlignment(4);
        d8Box.setToolTipText("");
        d8Box.setText("D8");
        d8Box.setBounds(new Rectangle(53, 181, 54, 20));
        d4Count.addKeyListener(new KeyAdapter() {
            public final void keyTyped(KeyEvent keyevent) {
                DiceDialog.filterDigitKey(keyevent);
            }
        });
        d4Count.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        d4Count.setBounds(new Rectangle(17, 278, 30, 22));
        d4Count.setText("1");
        d4Count.setHorizontalAlignment(0);
        d6Count.addKeyListener(new KeyAdapter() {
            public final void keyTyped(KeyEvent keyevent) {
                DiceDialog.filterDigitKey(keyevent);
            }
        });
        d6Count.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        d6Count.setBounds(new Rectangle(17, 229, 30, 22));
        d6Count.setText("1");
        d6Count.setHorizontalAlignment(0);
        okButton.setBounds(new Rectangle(368, 368, 72, 26));
        // OK stays off until addRows finds a ticked die type, so confirm never runs on an empty
        // table.
        okButton.setEnabled(false);
        okButton.setRequestFocusEnabled(false);
        okButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                DiceDialog.this.confirm();
            }
        });
        okButton.setText("OK");
        // A null layout means the setBounds calls alone decide where each component goes.
        getContentPane().setLayout(null);
        addButton.setBounds(new Rectangle(132, 166, 77, 25));
        addButton.setRequestFocusEnabled(false);
        addButton.setText("Add->");
        // Each press toggles between adding rows and resetting, depending on the button's current
        // text.
        addButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                addRows();
            }
        });
        // Unlike the die inputs, this box stays enabled after adding and is read only by confirm.
        sumAllBox.setText("Show sum of all");
        sumAllBox.setBounds(new Rectangle(265, 332, 127, 20));
        d8SumBox.setBounds(new Rectangle(31, 206, 90, 20));
        d8SumBox.setText("Show sum");
        d6SumBox.setBounds(new Rectangle(31, 255, 90, 20));
        d6SumBox.setText("Show sum");
        d4SumBox.setBounds(new Rectangle(31, 304, 90, 20));
        d4SumBox.setText("Show sum");
        percentBox.setHorizontalAlignment(4);
        percentBox.setHorizontalTextPosition(10);
        percentBox.setText("%");
        percentBox.setBounds(new Rectangle(53, 330, 54, 20));
        d20Count.setText("1");
        d20Count.setHorizontalAlignment(0);
        d20Count.setBounds(new Rectangle(17, 33, 30, 22));
        d20Count.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        d20Count.addKeyListener(new KeyAdapter() {
            public final void keyTyped(KeyEvent keyevent) {
                DiceDialog.filterDigitKey(keyevent);
            }
        });
        d20SumBox.setText("Show sum");
        d20SumBox.setBounds(new Rectangle(36, 58, 90, 20));
        d12Box.setBounds(new Rectangle(53, 85, 54, 20));
        d12Box.setHorizontalAlignment(4);
        d12Box.setHorizontalTextPosition(10);
        d12Box.setText("D12");
        d10Box.setBounds(new Rectangle(53, 131, 54, 20));
        d10Box.setHorizontalAlignment(4);
        d10Box.setHorizontalTextPosition(10);
        d10Box.setText("D10");
        percentCount.setText("1");
        percentCount.setHorizontalAlignment(0);
        percentCount.setBounds(new Rectangle(17, 329, 30, 22));
        percentCount.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        percentCount.addKeyListener(new KeyAdapter() {
            public final void keyTyped(KeyEvent keyevent) {
                DiceDialog.filterDigitKey(keyevent);
            }
        });
        d20Box.setBounds(new Rectangle(53, 34, 54, 20));
        d20Box.setHorizontalAlignment(4);
        d20Box.setHorizontalTextPosition(10);
        d20Box.setText("D20");
        d8Count.setText("1");
        d8Count.setHorizontalAlignment(0);
        d8Count.setBounds(new Rectangle(17, 180, 30, 22));
        d8Count.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent event) {
                DiceDialog.selectAllOnFocus(event);
            }
        });
        d8Count.addKeyListener(new KeyAdapter() {
            public final void keyTyped(KeyEvent keyevent) {
                DiceDialog.filterDigitKey(keyevent);
            }
        });
        // The content pane gets every widget built above. Without these adds, the bounds set
        // earlier would place nothing on screen.
        getContentPane().add(d6Count, (Object) null);
        getContentPane().add(d4Count, (Object) null);
        getContentPane().add(d8Box, (Object) null);
        getContentPane().add(d12Count, (Object) null);
        getContentPane().add(d6Box, (Object) null);
        getContentPane().add(d12SumBox, (Object) null);
        getContentPane().add(d10Count, (Object) null);
        getContentPane().add(d4Box, (Object) null);
        getContentPane().add(d10SumBox, (Object) null);
        getContentPane().add(addButton, (Object) null);
        getContentPane().add(d8SumBox, (Object) null);
        getContentPane().add(d6SumBox, (Object) null);
        getContentPane().add(d4SumBox, (Object) null);
        getContentPane().add(percentBox, (Object) null);
        getContentPane().add(d20Count, (Object) null);
        getContentPane().add(d20SumBox, (Object) null);
        getContentPane().add(d12Box, (Object) null);
        getContentPane().add(d10Box, (Object) null);
        getContentPane().add(percentCount, (Object) null);
        getContentPane().add(d20Box, (Object) null);
        getContentPane().add(d8Count, (Object) null);
        getContentPane().add(titleLabel, (Object) null);
        getContentPane().add(captionField, (Object) null);
        getContentPane().add(captionLabel, (Object) null);
        getContentPane().add(sumAllBox, (Object) null);
        getContentPane().add(tableScroll, (Object) null);
        getContentPane().add(okButton, (Object) null);
        getContentPane().add(cancelButton, (Object) null);
        // The table is shown through the scroll panel's viewport.
        tableScroll.getViewport().add(table, (Object) null);
    }

    /**
     * Fills the rows addRows just created, using the same die order and the same
     * one-row-per-summed-group rule, so each write lands on its matching row. Column 0 gets a
     * label and column 1 starts at "0". Example: 2 summed D6 followed by 2 plain D4 give the rows
     * "2 D6", "D4 #1" and "D4 #2".
     */
    private void populateTable() {
        int row = 0;
        int count;
        if (d20Box.isSelected()) {
            // The field was normalized by addRows just before this call, so it holds digits and at
            // least "0".
            count = new Integer(d20Count.getText());

            for (int i = 0; i < count; ++i) {
                // For a summed group only the first pass writes, labelling the row with the count,
                // for example "3 D20".
                if (d20SumBox.isSelected()) {
                    if (i == 0) {
                        table.setValueAt(new StringBuffer().append(count).append(" D20").toString(), row, 0);
                        table.setValueAt("0", row, 1);
                        ++row;
                    }
                } else {
                    // Unsummed dice are numbered from 1, for example "D20 #2" when i = 1.
                    table.setValueAt(new StringBuffer().append("D20 #").append(i + 1).toString(), row, 0);
                    table.setValueAt("0", row, 1);
                    ++row;
                }
            }
        }

        if (d12Box.isSelected()) {
            count = new Integer(d12Count.getText());

            for (int i = 0; i < count; ++i) {
                if (d12SumBox.isSelected()) {
                    if (i == 0) {
                        table.setValueAt(new StringBuffer().append(count).append(" D12").toString(), row, 0);
                        table.setValueAt("0", row, 1);
                        ++row;
                    }
                } else {
                    table.setValueAt(new StringBuffer().append("D12 #").append(i + 1).toString(), row, 0);
                    table.setValueAt("0", row, 1);
                    ++row;
                }
            }
        }

        if (d10Box.isSelected()) {
            count = new Integer(d10Count.getText());

            for (int i = 0; i < count; ++i) {
                if (d10SumBox.isSelected()) {
                    if (i == 0) {
                        table.setValueAt(new StringBuffer().append(count).append(" D10").toString(), row, 0);
                        table.setValueAt("0", row, 1);
                        ++row;
                    }
                } else {
                    table.setValueAt(new StringBuffer().append("D10 #").append(i + 1).toString(), row, 0);
                    table.setValueAt("0", row, 1);
                    ++row;
                }
            }
        }

        if (d8Box.isSelected()) {
            count = new Integer(d8Count.getText());

            for (int i = 0; i < count; ++i) {
                if (d8SumBox.isSelected()) {
                    if (i == 0) {
                        table.setValueAt(new StringBuffer().append(count).append(" D8").toString(), row, 0);
                        table.setValueAt("0", row, 1);
                        ++row;
                    }
                } else {
                    table.setValueAt(new StringBuffer().append("D8 #").append(i + 1).toString(), row, 0);
                    table.setValueAt("0", row, 1);
                    ++row;
                }
            }
        }

        if (d6Box.isSelected()) {
            count = new Integer(d6Count.getText());

            for (int i = 0; i < count; ++i) {
                if (d6SumBox.isSelected()) {
                    if (i == 0) {
                        table.setValueAt(new StringBuffer().append(count).append(" D6").toString(), row, 0);
                        table.setValueAt("0", row, 1);
                        ++row;
                    }
                } else {
                    table.setValueAt(new StringBuffer().append("D6 #").append(i + 1).toString(), row, 0);
                    table.setValueAt("0", row, 1);
                    ++row;
                }
            }
        }

        if (d4Box.isSelected()) {
            count = new Integer(d4Count.getText());

            for (int i = 0; i < count; ++i) {
                if (d4SumBox.isSelected()) {
                    if (i == 0) {
                        table.setValueAt(new StringBuffer().append(count).append(" D4").toString(), row, 0);
                        table.setValueAt("0", row, 1);
                        ++row;
                    }
                } else {
                    table.setValueAt(new StringBuffer().append("D4 #").append(i + 1).toString(), row, 0);
                    table.setValueAt("0", row, 1);
                    ++row;
                }
            }
        }

        // Percent rows are numbered "Percent #1" onwards and have no summed form.
        if (percentBox.isSelected()) {
            count = new Integer(percentCount.getText());

            for (int i = 0; i < count; ++i) {
                table.setValueAt(new StringBuffer().append("Percent #").append(i + 1).toString(), row, 0);
                table.setValueAt("0", row, 1);
                table.getCellEditor(row, 1);
                ++row;
            }
        }

    }

    /**
     * Puts every control back to its starting state: die and sum boxes enabled and unticked,
     * counts enabled at "1", the add button in add mode, no table rows, the default caption,
     * sum-all unticked and OK disabled. It leaves settings and confirmed unchanged.
     */
    private void resetForm() {
        d20SumBox.setEnabled(true);
        d20SumBox.setSelected(false);
        d12SumBox.setEnabled(true);
        d12SumBox.setSelected(false);
        d10SumBox.setEnabled(true);
        d10SumBox.setSelected(false);
        d8SumBox.setEnabled(true);
        d8SumBox.setSelected(false);
        d6SumBox.setEnabled(true);
        d6SumBox.setSelected(false);
        d4SumBox.setEnabled(true);
        d4SumBox.setSelected(false);
        d20Box.setEnabled(true);
        d20Box.setSelected(false);
        d12Box.setEnabled(true);
        d12Box.setSelected(false);
        d10Box.setEnabled(true);
        d10Box.setSelected(false);
        d8Box.setEnabled(true);
        d8Box.setSelected(false);
        d6Box.setEnabled(true);
        d6Box.setSelected(false);
        d4Box.setEnabled(true);
        d4Box.setSelected(false);
        percentBox.setEnabled(true);
        percentBox.setSelected(false);
        d20Count.setEnabled(true);
        d20Count.setText("1");
        d12Count.setEnabled(true);
        d12Count.setText("1");
        d10Count.setEnabled(true);
        d10Count.setText("1");
        d8Count.setEnabled(true);
        d8Count.setText("1");
        d6Count.setEnabled(true);
        d6Count.setText("1");
        d4Count.setEnabled(true);
        d4Count.setText("1");
        percentCount.setEnabled(true);
        percentCount.setText("1");
        // Restoring this exact text puts addRows back into add mode.
        addButton.setText("Add->");
        // With no rows left, the next add starts again at row 0, which populateTable and confirm
        // rely on.
        tableModel.setRowCount(0);
        captionField.setText("Custom Die");
        sumAllBox.setSelected(false);
        // With OK disabled again, confirm cannot run until the next successful add.
        okButton.setEnabled(false);
    }
}
