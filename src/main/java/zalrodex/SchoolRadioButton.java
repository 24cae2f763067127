/*
 * A transparent radio button in bold 12-point serif that does not request focus when clicked and
 * paints a focus mark only when focused.
 */
package zalrodex;

import java.awt.Font;

import javax.swing.JRadioButton;

public final class SchoolRadioButton extends JRadioButton
{
   public SchoolRadioButton()
   {
      super();
      setFont(new Font("Serif", Font.BOLD, 12));
      try
      {
         this.configure();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   /**
    * A disabled button drops out of keyboard focus traversal.
    */
   public final boolean isFocusable()
   {
      return isEnabled();
   }

   private void configure() throws Exception
   {
      setOpaque(false);
      setRequestFocusEnabled(false);
      setFocusPainted(true);
   }
}
