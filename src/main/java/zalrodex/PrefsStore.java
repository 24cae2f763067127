/*
 * Static key/value preferences kept in one Java properties file. The file location is chosen
 * lazily on the first get or set and then cached, and every get reloads the whole file while every
 * set reads it, changes one key and rewrites it, so other keys are kept. Recent files and license
 * acceptance are stored as ordinary keys through get and set. appDirectory derives the application
 * bundle name from the class path, and initPrefsFile uses it to place the file.
 */
package zalrodex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

import net.roydesign.mac.MRJAdapter;

public final class PrefsStore {

    /**
     * When true, appDirectory returns a fixed development path, and initPrefsFile shows a dialog
     * and puts the file in that directory.
     */
    static boolean debug = false;
    /**
     * Null until the first get or set; once initPrefsFile assigns it, every later call reuses it.
     */
    static File prefsFile = null;

    // Returns the name of the application bundle that contains
    // rpgpatsy.jar, or "RPG Patsy" when the jar is not inside a bundle.
    public static String appDirectory(){
        String resultPath = new String();

        if( debug )
            return "/Users/devuser/Development/RPG_Patsy/";

        try{
            Properties props = System.getProperties();
            String pathStr = props.getProperty("java.class.path");

            String keyPath = "/Contents/Resources/Java/rpgpatsy.jar";

            int pos;
            // The name runs from the slash before the jar's bundle suffix up to that suffix, e.g.
            // a class path of /Applications/RPG Patsy.app/Contents/Resources/Java/rpgpatsy.jar
            // yields RPG Patsy.app.
            if( ( pos = pathStr.indexOf( keyPath ) ) != -1 ){
                int indexOfLastSlash = pos;
                for( int k = pos - 1; k > 0; k-- )
                    if( pathStr.charAt( k ) == '/' ){
                        indexOfLastSlash = k + 1;
                        break;
                    }
                resultPath = pathStr.substring(indexOfLastSlash, pos);
            }
            else{
                resultPath = "RPG Patsy";
            }
        }
        catch( Exception e ){
            e.printStackTrace();
        }

        return resultPath;
    }


    /**
     * Reads the file fresh on each call; an absent key, an unreadable file or a failed location
     * setup all give an empty string, so callers cannot tell a missing value from an empty one.
     */
    public static String get( String name ){
        Properties props = new Properties();

        if( prefsFile == null ){
            if( !PrefsStore.initPrefsFile() )
                return "";
        }

        try{
            FileInputStream sIn = new FileInputStream( prefsFile );
            try{
                props.load( sIn );
            }
            finally{
                sIn.close();
            }

            String stored = props.getProperty( name );
            if( stored != null )
                return stored;
            else
                return "";
        }
        catch( Exception e ){
            return "";
        }
    }


    /**
     * Recent files use keys of the form recent_file_ plus the index; because get returns an empty
     * string for an absent key, a File is still built instead of null.
     */
    public static File getRecentFile( int index ){
        String key = "recent_file_"+index;
        String path = PrefsStore.get( key );
        File result;

        try{
            result = new File( path );
            return result;
        }
        catch( Exception e ){
            return null;
        }
    }


    /**
     * Picks one of three locations: in debug mode the app directory, under the Mac runtime
     * (MRJAdapter reporting a version other than -1) the bundle's Contents folder, otherwise a
     * file named preferences in the working directory.
     */
    private static boolean initPrefsFile(){
        try{
            if( debug ){
                JOptionPane.showMessageDialog( null, "Debug on" );
                prefsFile = new File( PrefsStore.appDirectory(), "preferences" );
                return true;
            }
            else if( MRJAdapter.mrjVersion != -1 ){
                // appDirectory returns only the bundle name, so this path is relative, e.g. RPG
                // Patsy.app/Contents/preferences resolved against the working directory.
                String basePath = appDirectory() + "/Contents/";
                prefsFile = new File( basePath, "preferences" );
                return true;
            }
            else{
                prefsFile = new File( "preferences" );
                return true;
            }
        }
        catch( Exception e ){
            return false;
        }
    }


    /**
     * Any case of yes counts as accepted; an absent key yields an empty string and so false.
     */
    public static boolean isLicenseAccepted(){
        String result = PrefsStore.get( "accepted_license_terms" );

        return result.equalsIgnoreCase( "yes" );
    }

    
    public static boolean saveLicenseAcceptance(){
        if( !PrefsStore.set( "accepted_license_terms", "yes" ) )
            return false;

        return true;
    }


    /**
     * Creates the file if absent, loads the existing entries, sets this one and rewrites the whole
     * file, returning false only when the location cannot be set up or the fallback write also
     * fails.
     */
    public static boolean set( String name, String value ){
        Properties props = new Properties();

        if( prefsFile == null ){
            if( !PrefsStore.initPrefsFile() )
                return false;
        }

        try{
            if( !prefsFile.exists() ){
                prefsFile.createNewFile();
            }

            FileInputStream sIn = new FileInputStream( prefsFile );
            try{
                props.load( sIn );
            }
            finally{
                sIn.close();
            }

            props.setProperty( name, value );

            FileOutputStream sOut = new FileOutputStream( prefsFile );
            try{
                props.store( sOut, "RPG Patsy saved values.  Please do not delete or modify this file" );
            }
            finally{
                sOut.close();
            }
        }
        catch( Exception e ){
            // On any failure above, writes whatever props holds at that point together with the
            // new value over the file, returning false only if this attempt fails too.
            try{
                props.setProperty( name, value );

                if( !prefsFile.exists() )
                    prefsFile.createNewFile();

                FileOutputStream sOut = new FileOutputStream( prefsFile );
                try{
                    props.store( sOut, "RPG Patsy saved values.  Please do not delete or modify this file" );
                }
                finally{
                    sOut.close();
                }
            }
            catch( Exception e1 ){
                return false;
            }
        }

        return true;
    }


    /**
     * A null file stores an empty string under the slot's key; the result of set is not passed
     * back, so a failed save goes unnoticed here.
     */
    public static void setRecentFile( File f, int index ){
        String key = "recent_file_"+index;
        
        if( f == null )
            PrefsStore.set( key, "" );
        else
            PrefsStore.set( key, f.getAbsolutePath() );
    }

}
