/*
 * Modal two-choice dialog. The database and manual buttons record the choice in fromDatabase and
 * set chosen, and the cancel button clears chosen. Each button then hides the dialog, so the
 * caller blocked on showing it resumes and reads the two public fields. jbInit places the three
 * buttons by absolute bounds in a fixed 236 by 164 window and centres that window on the screen.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Modal chooser between adding from the database and adding manually. Read fromDatabase and
 * chosen after the dialog hides.
 */
public final class AddMethodDialog extends AntialiasDialog
{

  //--- Constructor ---
  public AddMethodDialog()
  {
    super();
    // fromDatabase starts true, so a dialog cancelled or closed before any choice still reports
    // true; check chosen before trusting fromDatabase.
    fromDatabase = true;
    chosen = false;
    new ButtonGroup();
    this.databaseButton = new StyledButton();
    this.manualButton = new StyledButton();
    try
    {
      // Any failure while building is only printed, which leaves a partly laid out dialog rather
      // than a failed constructor.
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //--- Methods ---
  final void chooseDatabase()
  {
    // A choice sets chosen to true. Cancel, or closing the window before any choice, leaves it
    // false.
    this.fromDatabase = true;
    this.chosen = true;
    this.hide();
  }

  final void cancel()
  {
    // Only chosen changes here, so fromDatabase keeps its previous value.
    this.chosen = false;
    this.hide();
  }

  private void jbInit() throws Exception
  {
    // Closing the window hides it instead of disposing it, so the same instance can be shown
    // again.
    this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
    this.databaseButton.setBounds(new Rectangle(21, 10, 190, 36));
    this.databaseButton.setFont(new java.awt.Font("Serif", 1, 14));
    this.databaseButton.setText("Add from database");
    this.databaseButton.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent evt)
      {
        AddMethodDialog.this.chooseDatabase();
      }
    });

    this.manualButton.setBounds(new Rectangle(21, 53, 190, 36));
    this.manualButton.setFont(new java.awt.Font("Serif", 1, 14));
    this.manualButton.setText("Add manually");
    this.manualButton.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent evt)
      {
        AddMethodDialog.this.chooseManual();
      }
    });

    this.setModal(true);
    this.setResizable(false);
    // With no layout manager, each setBounds call fixes a button's pixel position: database at y
    // 10, manual at y 53 and cancel at y 104.
    this.getContentPane().setLayout(null);
    // cancelButton comes from its field initializer, which runs before the constructor body, so it
    // already exists when jbInit runs.
    this.cancelButton.setBounds(new Rectangle(21, 104, 80, 19));
    this.cancelButton.setText("Cancel");
    this.cancelButton.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent evt)
      {
        AddMethodDialog.this.cancel();
      }
    });

    this.getContentPane().add(this.manualButton, null);
    this.getContentPane().add(this.databaseButton, null);
    this.getContentPane().add(this.cancelButton, null);
    this.setSize(new Dimension(236, 164));


    Dimension frameSize, screenSize;

    Toolkit kit = Toolkit.getDefaultToolkit();

    screenSize = kit.getScreenSize();
    frameSize  = this.getSize();
    // Clamping to the screen keeps the centring below from producing a negative origin on a screen
    // smaller than the window.
    if (frameSize.height > screenSize.height)
    {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)
    {
      frameSize.width = screenSize.width;
    }

    // On a 1920 by 1080 screen the 236 by 164 window lands at ((1920-236)/2, (1080-164)/2) = (842,
    // 458).
    this.setLocation((screenSize.width - frameSize.width) / 2,
        (screenSize.height - frameSize.height) / 2);
    this.manualButton.addActionListener(
                                       new ActionListener()
    {
      public final void actionPerformed(ActionEvent evt)
      {
        AddMethodDialog.this.chooseManual();
      }
    });
  }

  /**
   * Sets fromDatabase to false and chosen to true, then hides the dialog.
   */
  final void chooseManual()
  {
    this.fromDatabase = false;
    this.chosen = true;
    this.hide();
  }

  //--- Fields ---
  public boolean fromDatabase;
  public boolean chosen;
  StyledButton databaseButton;
  private StyledButton cancelButton = new StyledButton();
  StyledButton manualButton;
}
