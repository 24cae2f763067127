package zalrodex;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Bold 13-point Times label that takes keyboard focus neither by click nor traversal.
 */
public final class NonFocusableLabel extends JLabel
{
   public NonFocusableLabel()
   {
      super();

      //init the font
      setFont(new Font("Times", Font.BOLD, 13));

      //set the request focus and focusable properties    
      setRequestFocusEnabled(false);
      setFocusable(false);
   }
};
