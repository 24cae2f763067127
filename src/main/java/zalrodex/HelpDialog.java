/*
 * Modal, fixed-size dialog that shows the HTML fragment passed to its constructor in a read-only
 * text pane, with a Done button below it. All building and showing happens inside buildDialog,
 * which the constructor calls. Any exception raised while building is printed rather than passed
 * on to the caller.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;

import javax.swing.JTextPane;
import javax.swing.LayoutFocusTraversalPolicy;

public final class HelpDialog
extends AntialiasDialog {

  ScrollPanel scrollPane = new ScrollPanel();
  JTextPane textPane = new JTextPane();
  StyledButton doneButton = new StyledButton();
  String html = new String();

  /**
   * buildDialog ends with setVisible(true) on a modal dialog, so the constructor returns only
   * after the dialog has been hidden again.
   */
  public HelpDialog (String contents)
  throws HeadlessException {
    super();
    html = contents;
    try {
      buildDialog();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  final void closeDialog () {
    setVisible(false);
  }

  private void buildDialog ()
  throws Exception {
    setSize(new Dimension(780, 585));
    // With no layout manager, every child is placed by the setBounds calls below.
    getContentPane().setLayout(null);
    setModal(true);
    setResizable(false);
    setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
    textPane.setEditable(false);
    textPane.setContentType("text/html");
    scrollPane.setBounds(new Rectangle(8, 8, 761, 517));
    textPane.setText("");
    doneButton.setBounds(new Rectangle(692, 529, 77, 18));
    doneButton.setText("Done");
    doneButton.addActionListener(new ResetActionListener(this));
    getContentPane().add(scrollPane, null);
    scrollPane.getViewport().add(textPane, null);
    getContentPane().add(doneButton, null);
    LayoutHelper.center(this);
    // The contents go into the body unescaped, so they are read as HTML markup; the style block
    // sets the body to 12-point Arial.
    textPane.setText("<html><head><style type=\"text/css\">\n"+
"BODY{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n"+
"</style></head><body>"+html+"</body></html>");
    // Moving the caret to position 0 scrolls the pane back to the top after the text is set.
    textPane.setCaretPosition(0);
    setVisible(true);
  }
}
