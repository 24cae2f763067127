/*
 * A radio-button menu item that carries a character record and a file. The accessors read and
 * replace both without any checks.
 */
package zalrodex;

import java.io.File;

import javax.swing.JRadioButtonMenuItem;

public final class CharacterTab extends JRadioButtonMenuItem
{
  /**
   * This stays null until setFile is called, because both constructors leave it unset.
   */
  private File file;
  private CharacterData character;

  public CharacterTab(String text)
  {
    super(text);
    this.file = null;
    this.character = new CharacterData();
  }

  public CharacterTab()
  {
    this.file = null;
    this.character = new CharacterData();
  }

  public final CharacterData getCharacter()
  {
    return this.character;
  }

  public final File getFile()
  {
    return this.file;
  }

  public final void setCharacter(CharacterData character)
  {
    this.character = character;
  }

  public final void setFile(File file)
  {
    this.file = file;
  }
}
