package zalrodex;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.util.Random;

import javax.swing.JOptionPane;

import net.roydesign.mac.MRJAdapter;

/* 
 Static methods for loading up sounds at startup and playing
 sound effects for dice rolls. Also supports custom dice sounds.
 Random numbers are generated through this class using the
 standard Java RNG. Return values reflect the value rolled for
 dice. A random d10 will return a number between 1 and 10.
 
 loadSounds() must be called once the preferences are available.
 */

public final class DiceSounds {

  /**
   * These clips stay null until loadSounds succeeds.
   */
  public static AudioClip mOne;
  public static File oneFile;
  public static AudioClip mRoll;
  public static File mFile;
  public static AudioClip mTwenty;
  public static File twentyFile;

  // Random number generator used for dice rolls and initiative
  // tiebreakers.

  public static Random random = new Random();

  public static int rollD10() {
    int roll = 0;

    // nextInt() % 10 lies in -9..9, so abs plus 1 gives 1..10; for example -37 gives -7, then 7,
    // then a roll of 8.
    roll = Math.abs(random.nextInt() % 10) + 1;

    return roll;
  }

  public static int rollD12() {
    int roll = 0;

    roll = Math.abs(random.nextInt() % 12) + 1;

    return roll;
  }

  public static int rollD20(int adjust) {
    int roll = 0;

    roll = Math.abs(random.nextInt() % 20) + 1;

    // The adjustment is added after the roll, so the result can fall below 1 or exceed 20.
    return roll + adjust;
  }

  public static int rollD2() {
    int roll = 0, range = 2;

    roll = Math.abs(random.nextInt() % range) + 1;

    return roll;
  }

  public static int rollD3() {
    int roll = 0, range = 3;

    roll = Math.abs(random.nextInt() % range) + 1;

    return roll;
  }

  public static int rollD4() {
    int roll = 0, range = 4;

    roll = Math.abs(random.nextInt() % range) + 1;

    return roll;
  }

  public static int rollD6() {
    int roll = 0, range = 6;

    roll = Math.abs(random.nextInt() % range) + 1;

    return roll;
  }

  public static int rollD8() {
    int roll = 0, range = 8;

    roll = Math.abs(random.nextInt() % range) + 1;

    return roll;
  }

  public static void playTwenty() {
    if (!soundsEnabled())
      return;

    if (mTwenty != null)
      mTwenty.play();
  }

  // Same as playRollResult but accepts the number of sides on the die.

  public static void playRollSound(int value, int sides) {
    // The 1 check comes first, then any value at or above sides; a missing special clip falls back
    // to the generic roll, and nothing plays if that is missing too.
    AudioClip clip;

    if (!soundsEnabled())
      return;

    // Special cases for 1, sides or higher

    if (value == 1 && mOne != null)
      clip = mOne;
    else if (value >= sides && mTwenty != null)
      clip = mTwenty;
    else if (mRoll != null)
      clip = mRoll;
    else
      return;

    // Play proper sound

    clip.play();
  }

  // Plays the proper sound based on the current result. 1's and 20's
  // have special sounds. Otherwise the generic roll sound is played.

  public static void playRollResult(int value) {
    // Unlike playRollSound, only an exact 20 gets the special sound; values above 20 play the
    // generic roll.
    AudioClip clip;

    if (!soundsEnabled())
      return;

    // Special cases for 1 and 20

    if (value == 1 && mOne != null)
      clip = mOne;
    else if (value == 20 && mTwenty != null)
      clip = mTwenty;
    else if (mRoll != null)
      clip = mRoll;
    else
      return;

    // Play proper sound

    clip.play();
  }
  // Plays the generic roll sound regardless of the number rolled.

  public static void playRoll() {
    if (mRoll == null)
      return;

    if (soundsEnabled()) {
      mRoll.play();
    }
  }

  public static void playOne() {
    if (!soundsEnabled())
      return;

    if (mOne != null)
      mOne.play();
  }

  // Returns true if dice sounds are on, false otherwise.

  private static boolean soundsEnabled() {

    // Any value other than "no", in any case, leaves sounds on.
    if (!PrefsStore.get("play_dice_sounds").equalsIgnoreCase("no"))
      return true;
    else
      return false;
  }

  // Reads in the sound files and reports any errors. Custom sounds
  // replace the default ones when enabled and present.

  public static void loadSounds() {

    boolean customSounds = false;

    String bundle = PrefsStore.appDirectory();

    // Load application roll sound

    if (PrefsStore.get("custom_die_sound").equalsIgnoreCase("yes")) {
      customSounds = true;
      mFile = new File(PrefsStore.get("die_roll_sound"));

      // A missing custom file falls back to the default sound without any message.
      if (!mFile.exists()) {
        customSounds = false;
      }

    }
    if (!customSounds) {

      // Use the default sound files and not custom dice sounds

      String path = new String();

      // If using MRJ, the sounds are inside the application bundle

      if (MRJAdapter.mrjVersion != -1.0f) {
        // Under MRJ the default sounds are read from the application bundle; otherwise the
        // relative path resolves against the working directory.
        path = bundle + "/Contents/Resources/" + "dicesounds/";
        mFile = new File(path, "roll.wav");
      } else {
        mFile = new File("dicesounds/roll.wav");
      }
    }

    // Reset so the twenty sound's choice does not inherit the roll sound's result.
    customSounds = false;

    // Load 20 sound

    if (PrefsStore.get("custom_twenty_sound").equalsIgnoreCase("yes")) {
      customSounds = true;
      twentyFile = new File(PrefsStore.get("twenty_roll_sound"));

      if (!twentyFile.exists()) {
        customSounds = false;
      }

    }
    if (!customSounds) {

      // Use the default sound files and not custom dice sounds

      String path = new String();

      if (MRJAdapter.mrjVersion != -1.0f) {
        path = bundle + "/Contents/Resources/" + "dicesounds/";
        twentyFile = new File(path, "twenty.wav");
      } else {
        twentyFile = new File("dicesounds/twenty.wav");
      }

    }

    customSounds = false;

    // Load 1 sound

    if (PrefsStore.get("custom_one_sound").equalsIgnoreCase("yes")) {
      customSounds = true;
      oneFile = new File(PrefsStore.get("one_roll_sound"));

      if (!oneFile.exists()) {
        customSounds = false;
      }

    }
    if (!customSounds) {

      // Use the default sound files and not custom dice sounds

      String path = new String();

      if (MRJAdapter.mrjVersion != -1.0f) {
        path = bundle + "/Contents/Resources/" + "dicesounds/";
        oneFile = new File(path, "one.wav");
      } else {
        oneFile = new File("dicesounds/one.wav");
      }

    }

    // Load all three sounds now

    try {
      // One failure here clears all three clips, so no dice sound plays until loadSounds succeeds;
      // the play methods check for null.
      mRoll = Applet.newAudioClip(mFile.toURL());
      mOne = Applet.newAudioClip(oneFile.toURL());
      mTwenty = Applet.newAudioClip(twentyFile.toURL());
    } catch (Exception e) {
      mRoll = null;
      mOne = null;
      mTwenty = null;
      JOptionPane.showMessageDialog(null, e.toString());
    }
  }
}
