/*
 * Forwards every action event to the chat window's submit method, ignoring the event object it is
 * given.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener
  implements ActionListener
{
  ChatWindow adaptee;

  SubmitListener(ChatWindow paramSpellListWindow)
  {
    adaptee = paramSpellListWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.submit();
  }
}
