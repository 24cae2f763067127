/*
 * Turns one character into an XML document and writes it to a .spn file, which is either the tab's
 * current file or one picked in a save dialog. saveCharacter makes an empty DOM document with an
 * rpg_patsy_character root and then calls the private append helpers in a fixed order. Each helper
 * adds one section element under that root, fills it from the shared CharacterData and returns
 * false if anything inside it throws. saveCharacter turns any false into a thrown Exception, so a
 * failed section stops the save before a file is chosen or opened. Only after every section is
 * built does it pick the target file, stream the document through a Transformer and ask the menu
 * bar to open the result.
 */
package zalrodex;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Every member is static, so callers never need an instance, and final means the class cannot be
 * subclassed. The two mode fields are mutable statics, and saveCharacter reads SAVE_AS each time
 * it runs.
 */
public final class CharacterSaver
{
	/**
	 * Mode value passed as saveCharacter's method argument. Only this value is compared in
	 * saveCharacter, so any other integer behaves the same as SAVE_IN_PLACE.
	 */
	public static int SAVE_AS = 0;
	/**
	 * Alternate mode for saveCharacter. Its value only has to differ from SAVE_AS, since the
	 * code tests method against SAVE_AS alone.
	 */
	public static int SAVE_IN_PLACE = 1;
	
	/**
	 * Writes one ability element per entry of c.abilities. Each entry must be a CharacterItem, otherwise
	 * the cast throws and the method returns false. An empty vector still leaves an empty
	 * class_abilities element in the document.
	 */
	private static boolean appendClassAbilities(CharacterData c, Document doc, Element root)
	{
		// The section element is attached to the root before the loop, so it is present even when
		// c.abilities is empty or an entry fails partway through.
		Element classAbilities = doc.createElement( "class_abilities" );
		root.appendChild( classAbilities );
	
		// Any exception in the loop, such as a failed cast, is printed and reported as false.
		// Elements already appended stay in the document, but saveCharacter never writes a
		// document after a false return.
		try
		{
			// Entries are written in vector order, so the saved order follows c.abilities. A
			// vector of three abilities gives three ability children inside class_abilities.
			for( int i = 0; i < c.abilities.size(); i++ )
			{
				CharacterItem ability = (CharacterItem)c.abilities.elementAt(i);
				
				Element abilityNode = doc.createElement( "ability" ); 
				classAbilities.appendChild( abilityNode );
				
				// Tags are paired with getters exactly as written here: getSortKey fills name,
				// getSearchKey fills notes, getName fills class and getNotes fills type. Renaming
				// a getter leaves the file unchanged, but changing a tag string changes the file
				// layout.
				Element node = doc.createElement( "name" );
				abilityNode.appendChild( node );
				node.appendChild( doc.createTextNode( ability.getSortKey() ) );
	
				node = doc.createElement( "notes" );
				abilityNode.appendChild( node );
				node.appendChild( doc.createTextNode( ability.getSearchKey() ) );
	
				node = doc.createElement( "class" );
				abilityNode.appendChild( node );
				node.appendChild( doc.createTextNode( ability.getName() ) );

				node = doc.createElement( "type" );
				abilityNode.appendChild( node );
				node.appendChild( doc.createTextNode( ability.getNotes() ) );
	
				node = doc.createElement( "description" );
				abilityNode.appendChild( node );
				// getCategory and getId go through concatenation with an empty string, so whatever
				// type they return becomes text. For example, an int 3 is written as the text 3.
				node.appendChild( doc.createTextNode( ability.getCategory() + "" ) );
	
				node = doc.createElement( "signature" );
				abilityNode.appendChild( node );
				node.appendChild( doc.createTextNode( ability.getId() + "" ) );
	
				node = doc.createElement( "racial" );
				abilityNode.appendChild( node );
				// Booleans are stored as the words yes and no, not true and false. modified fills
				// racial and enabled fills is_custom, in that order, at the end of each ability.
				node.appendChild( doc.createTextNode( ability.modified ? "yes":"no" ) );
	
				node = doc.createElement( "is_custom" );
				abilityNode.appendChild( node );
				node.appendChild( doc.createTextNode( ability.enabled ? "yes":"no" ) );
	
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one level element per Tally in c.pointEntries. Numeric getters are converted
	 * with + "" and the label is written as returned.
	 */
	private static boolean appendAdditionalLevels(CharacterData c, Document doc, Element root)
	{
		// Created and attached outside the try, so an empty pointEntries still leaves an empty
		// additional_levels element in the saved document.
		Element additionalLevels = doc.createElement( "additional_levels" );
		root.appendChild( additionalLevels );
	
		try
		{
	
			// Each element is cast to Tally. Any other type throws ClassCastException, which the
			// catch below turns into a false return that cancels the whole save.
			for( int i = 0; i < c.pointEntries.size(); i++ )
			{
				Tally entry = (Tally)c.pointEntries.elementAt(i);
				
				Element levelNode = doc.createElement( "level" ); 
				additionalLevels.appendChild( levelNode );
				
				Element node = doc.createElement( "prestige_class_name" );
				levelNode.appendChild( node );
				// getLabel's result goes straight to createTextNode, so it must be a String. The
				// three getters below are concatenated with an empty string first, so a base value
				// of 5 is written as 5.
				node.appendChild( doc.createTextNode( entry.getLabel() ) );

				node = doc.createElement( "num_levels" );
				levelNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getBaseValue() + "" ) );

				node = doc.createElement( "which_class" );
				levelNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getExtra() + "" ) );

				// The last child of each level pairs getBonusValue with the prestige_class tag.
				// Tags and getters are matched only by the order and strings written here.
				node = doc.createElement( "prestige_class" ); 
				levelNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getBonusValue() + "" ) );
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one armor element per element of c.armorInventory, each of which must be an
	 * Armor. The element names fix the file layout, so each getter has to stay
	 * paired with its current tag.
	 */
	private static boolean appendArmor(CharacterData c, Document doc, Element root)
	{
		// The armor_list section is appended before the try, so it survives an empty
		// armorInventory or a failure on a later entry, although a failure still cancels the save.
		Element armorList = doc.createElement( "armor_list" );
		root.appendChild( armorList );
		try
		{
			// Entries are visited in vector order, and each one becomes an armor element with
			// fourteen children in the fixed sequence below.
			for( int i = 0; i < c.armorInventory.size(); i++ )
			{
				Armor entry = (Armor)c.armorInventory.elementAt(i);
				
				Element entryNode = doc.createElement( "armor" ); 
				armorList.appendChild( entryNode );

				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				// Most values here are passed to createTextNode without concatenation. Because
				// createTextNode accepts only a String, these getters and fields must return
				// String. Only getId and getWeight are converted with an empty string.
				node.appendChild( doc.createTextNode( entry.getName() ) );

				node = doc.createElement( "arcane_failure" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSpellFailure() ) );

				node = doc.createElement( "check_penalty" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getCheckPenalty() ) );

				node = doc.createElement( "ac_bonus" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getAcBonus() ) );

				node = doc.createElement( "category" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getCategory() ) );

				node = doc.createElement( "description" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDescription() ) );

				node = doc.createElement( "family" );
				entryNode.appendChild( node );
				// family and subcategory are read as fields rather than through getters, but they
				// also go into the text node directly and so must be Strings.
				node.appendChild( doc.createTextNode( entry.family ) );

				node = doc.createElement( "max_dex" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getMaxDex() ) );

				node = doc.createElement( "signature" ); 
				entryNode.appendChild( node );
				// The signature child holds getId as text. A numeric id of 42 becomes the text 42.
				// The weapon, spell, feat, skill and inventory sections also write a signature
				// child per entry.
				node.appendChild( doc.createTextNode( entry.getId() + "" ) );

				node = doc.createElement( "slots" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSlot() ) );

				node = doc.createElement( "speed_20" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSpeed20() ) );

				node = doc.createElement( "speed_30" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSpeed30() ) );

				node = doc.createElement( "subcategory" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.subcategory ) );

				node = doc.createElement( "weight" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getWeight() + "" ) );

				node = doc.createElement( "notes" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getNotes() ) );
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one attack element per AttackData in c.attacks. Three weapon references may be null
	 * and are then saved as -1. The other fields are written directly, as yes/no for booleans or
	 * through + "" for numbers.
	 */
	private static boolean appendAttacks(CharacterData c, Document doc, Element root)
	{
		// The attacks section is attached before the loop, so a character with no attacks still
		// gets an empty attacks element.
		Element attacks = doc.createElement( "attacks" );
		root.appendChild( attacks );
	
		try
		{
			// Each entry is cast to AttackData. A wrong element type throws and is caught below,
			// so one bad entry fails the whole save.
			for( int i = 0; i < c.attacks.size(); i++ )
			{
				AttackData entry = (AttackData)c.attacks.elementAt(i);
				
				Element entryNode = doc.createElement( "attack" ); 
				attacks.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				// name, critRangeText, criticalRange and notes are written as stored, so they must
				// be Strings. Numeric fields are converted through concatenation and booleans
				// through the yes and no test.
				node.appendChild( doc.createTextNode( entry.name ) );

				node = doc.createElement( "attack_type" );
				entryNode.appendChild( node );
				// quantity fills attack_type. Each tag is paired with the field read on the same
				// step, and those pairs are what the file contains.
				node.appendChild( doc.createTextNode( entry.quantity + "" ) );

				node = doc.createElement( "is_melee" ); 
				entryNode.appendChild( node );
				// enabled, useStrength and finesse fill is_melee, light_offhand_weapon and
				// two_weapon_fighting_feat. All three are written as yes or no.
				node.appendChild( doc.createTextNode( entry.enabled ? "yes":"no" ) );

				node = doc.createElement( "light_offhand_weapon" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.useStrength ? "yes":"no" ) );

				node = doc.createElement( "two_weapon_fighting_feat" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.finesse ? "yes":"no" ) );

				node = doc.createElement( "melee_combat_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.baseAttackBonus + "" ) );

				node = doc.createElement( "flurry_of_blows" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.offHand ? "yes":"no" ) );

				node = doc.createElement( "greater_2_wpn_fighting_feat" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.twoHanded ? "yes":"no" ) );

				node = doc.createElement( "improved_2_wpn_fighting_feat" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.masterwork ? "yes":"no" ) );

				node = doc.createElement( "proficient_pri" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.primary ? "yes":"no" ) );

				node = doc.createElement( "proficient_sec" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.showDamage ? "yes":"no" ) );

				node = doc.createElement( "off_hand_penalty" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.secondaryPenalty + "" ) );

				node = doc.createElement( "power_attack" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.ranged ? "yes":"no" ) );

				node = doc.createElement( "power_attack_qty" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.enhancement + "" ) );

				node = doc.createElement( "pri_critical" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.critRangeText ) );

				node = doc.createElement( "melee_pri_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.miscBonus + "" ) );

				node = doc.createElement( "sec_critical" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.criticalRange ) );

				node = doc.createElement( "melee_sec_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.damageBonus + "" ) );

				node = doc.createElement( "use_off_hand_penalty" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.hasAttackBonus ? "yes":"no" ) );

				node = doc.createElement( "pri_use_str" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.strengthDamage ? "yes":"no" ) );

				node = doc.createElement( "sec_use_str" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.showCritical ? "yes":"no" ) );

				node = doc.createElement( "monk_level" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.bonus + "" ) );

				node = doc.createElement( "notes" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.notes ) );

				node = doc.createElement( "pri_weapon" );
				entryNode.appendChild( node );
				// The null test runs before getRandomKey, so a missing link never throws. When a
				// link is present, only its random key is saved, not the linked object itself. A
				// key of 17 is written as 17.
				node.appendChild( doc.createTextNode( entry.secondaryDamage == null ? "-1" : (entry.secondaryDamage.getRandomKey() + "") ) );

				node = doc.createElement( "ranged_combat_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.extraDamage + "" ) );

				node = doc.createElement( "ranged_critical" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.threatRange + "" ) );

				node = doc.createElement( "increment_penalty" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.hitPenalty + "" ) );

				node = doc.createElement( "ranged_is_proficient" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.visible ? "yes":"no" ) );

				node = doc.createElement( "point_blank_shot_feat" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.weaponFinesse ? "yes":"no" ) );

				node = doc.createElement( "range_increment" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.attackRolls + "" ) );

				node = doc.createElement( "rapid_shot_feat" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.hidden ? "yes":"no" ) );

				node = doc.createElement( "target_distance" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.ammunition + "" ) );

				node = doc.createElement( "use_dd_rules" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.hasDamage ? "yes":"no" ) );

				node = doc.createElement( "ranged_weapon" );
				entryNode.appendChild( node );
				// rangedWeapon follows the same null rule as secondaryDamage and offhandDamage:
				// null is written as -1, anything else as its getRandomKey value.
				node.appendChild( doc.createTextNode( entry.rangedWeapon == null ? "-1" : (entry.rangedWeapon.getRandomKey() + "") ) );

				node = doc.createElement( "off_hand_weapon" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.offhandDamage == null ? "-1":(entry.offhandDamage.getRandomKey() + "") ) );

				// rangedWeaponMod is the last child of each attack and holds extraHits as text.
				// Tag strings are written verbatim, so any change to a spelling changes the saved
				// layout.
				node = doc.createElement( "rangedWeaponMod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.extraHits + "" ) );


			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Builds the whole document for the tab's character, settles on a target file and writes it.
	 * Returns true only when the write, the menu bar call and the success message all complete.
	 * Returns false when a section fails, when the dialog is cancelled, or when creating, writing
	 * or reopening the file throws. Every false return except a cancel shows a Failed to save file
	 * message. After a dialog save the tab points at the chosen file, and the frame's menu bar
	 * must be a MainMenuBar.
	 */
	public static boolean saveCharacter( CharacterTab tab, MainWindow mainFrame, int method )
	{
	    // A new factory and builder are made on each call, and nothing is kept between saves.
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    DocumentBuilder db = null;
	    // getCharacter is called before the try. Anything it throws goes to the caller instead of
	    // the failure dialog.
	    CharacterData c = tab.getCharacter();

	    try
	    {
		    // A ParserConfigurationException from newDocumentBuilder is caught by the outer catch,
		    // which shows the failure dialog and returns false.
		    db = dbf.newDocumentBuilder();
		    Document doc = db.newDocument();
		    // The root tag is a fixed string. Every section added below becomes a direct child of
		    // this root element.
		    Element root = doc.createElement( "rpg_patsy_character" );
		    doc.appendChild( root );
	
	        // The order of these calls sets the order of sections in the saved file, which is not
	        // the order in which the helpers are declared. Each bare Exception thrown here has no
	        // message, so the outer catch reports its toString, java.lang.Exception, as the
	        // reason.
	        if( !appendAdditionalLevels( c, doc, root ) )        throw new Exception();
	        if( !appendSummonedCreatures( c, doc, root ) )       throw new Exception();
	        if( !appendSkills(c, doc, root ) )                   throw new Exception();
	        if( !appendFeats(c, doc, root ) )                    throw new Exception();
	        if( !appendInventory(c, doc, root ) )                throw new Exception();
	        if( !appendContainers(c, doc, root ) )               throw new Exception();
	        if( !appendWeapons(c, doc, root ) )                  throw new Exception();
	        if( !appendArmor(c, doc, root ) )                    throw new Exception();
	        // One appendSpells helper serves six lists, each under its own section tag. The four
	        // class lists come first and the two domain lists follow.
	        if( !appendSpells(c.spells1, "class_1_spell_list", doc, root) )         throw new Exception();
	        if( !appendSpells(c.spells2, "class_2_spell_list", doc, root) )     throw new Exception();
	        if( !appendSpells(c.spells3, "class_3_spell_list", doc, root) )     throw new Exception();
	        if( !appendSpells(c.spells4, "class_4_spell_list", doc, root) )   throw new Exception();
	        if( !appendSpells(c.domainSpells1, "domain_1_spell_list", doc, root) )       throw new Exception();
	        if( !appendSpells(c.domainSpells2, "domain_2_spell_list", doc, root) )        throw new Exception();
	        // The psi power lists use the same pattern as the spell lists, with one section per
	        // class, numbered 1 to 4 in the tag.
	        if( !appendPsiPowers(c.powers1, "class_1_psi_powers", doc, root ) )   throw new Exception();
	        if( !appendPsiPowers(c.powers2, "class_2_psi_powers", doc, root ) )       throw new Exception();
	        if( !appendPsiPowers(c.powers3, "class_3_psi_powers", doc, root ) )       throw new Exception();
	        if( !appendPsiPowers(c.powers4, "class_4_psi_powers", doc, root ) )       throw new Exception();
	        if( !appendConditionalBonuses(c, doc, root) )         throw new Exception();
	    	if( !appendModifiers(c, doc, root) )                 throw new Exception();
	    	if( !appendAttacks(c, doc, root) )                   throw new Exception();
	        if( !appendCustomDice(c, doc, root) )                throw new Exception();
	        if( !appendClassAbilities(c, doc, root) )            throw new Exception();
	        if( !appendNotes(c, doc, root) )                     throw new Exception();
	        // appendVitals runs last, so vitals is always the final child of the root when a save
	        // succeeds.
	        if( !appendVitals(c, doc, root) )                    throw new Exception();
	        
			// The Transformer is made with no output properties set, so the default serialization
			// applies. A configuration failure here reaches the outer catch.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			
			// savePath and filePath are filled only on the dialog path. fileName is set on both
			// paths and is used only in the success message.
			String savePath = new String();
			String fileName = new String();
	
			String filePath = new String();
			
			try
			{
				// The initial true is always replaced on the next line, either by the result of
				// exists or by false.
				boolean fileExists = true;
		    		// A null file, or any exception from getFile or exists, makes fileExists false
		    		// and sends the save through the dialog, even when SAVE_IN_PLACE was
		    		// requested.
		    		try { fileExists = tab.getFile().exists(); } catch( Exception e ) { fileExists = false; }
					// The dialog is skipped only when method is not SAVE_AS and the tab
					// already has a file that exists. In that branch savePath and filePath stay
					// empty and the stream below writes straight to tab.getFile(). Any other
					// combination, including a tab with no file at all, goes through the dialog.
					if( method != SAVE_AS && fileExists )
		    	{
				    // fileName is used only for the message. replaceAll treats its first argument
				    // as a regular expression whose dot matches any character. For Hero.spn the
				    // result is Hero, so the message reads Hero Saved.
				    fileName = tab.getFile().getName().replaceAll( ".spn", "" );
		    	}
		    	else
		    	{
		    		// A FileDialog is modal, so show blocks until the user confirms or cancels,
		    		// and getFile is read only after that.
		    		FileDialog saver = new FileDialog( mainFrame, "Save Character", FileDialog.SAVE );
		    		saver.setFilenameFilter( new CharacterFileFilter() );
		    		// The suggested name comes from the character's name, so Aria gives Aria.spn
		    		// and an empty name gives Untitled.spn. A null characterName would throw on
		    		// length and be reported by the inner catch.
		    		if( c.characterName.length() > 0 )
		    	    	saver.setFile( c.characterName + ".spn" );
		    		else
		    			saver.setFile( "Untitled.spn" );
		    		saver.show();

			    	// getFile is null when the dialog is cancelled. The method then returns false
			    	// without a message, and the tab's file is left unchanged.
			    	if( saver.getFile() == null )
			    		return false;
			    	else
			    	{
			    		// A chosen name without the extension gets .spn added, so Aria becomes
			    		// Aria.spn, while Aria.spn is kept as it is. On this path the message
			    		// therefore reads Aria.spn Saved.
			    		fileName = saver.getFile();
			    		savePath = saver.getDirectory();
				    	if( !fileName.endsWith(".spn") )
				    		fileName += ".spn";
				    	// The directory and name are joined without adding a separator, so the
				    	// path depends on the directory string exactly as getDirectory returns it.
				    	filePath = savePath + fileName;
			    		// The tab switches to the new file before anything is written, so it keeps
			    		// pointing there even if the write below fails.
			    		tab.setFile( new File( filePath ) );
			    		// A missing file is created empty first. The output stream opened next
			    		// writes over the file either way, so earlier contents are never kept.
			    		if( !tab.getFile().exists() )
			    			tab.getFile().createNewFile();
			    	}
		    	}
				// Writes the serialized document over the file's previous contents. The menu bar
				// is then told to open this same file, which requires the frame's menu bar to be a
				// MainMenuBar.
				FileOutputStream fos = new FileOutputStream( tab.getFile() );
				// transform writes the whole DOM tree into the stream. If it throws, the finally
				// block still runs and the exception then reaches the inner catch.
				try
				{
					transformer.transform( new DOMSource(doc), new StreamResult(fos) );
				}
				finally
				{
					// Closing in finally releases the file handle whether or not transform
					// succeeded, before the menu bar call or the failure path runs.
					fos.close();
				}
				((MainMenuBar)mainFrame.getJMenuBar()).openFile( tab.getFile() );
				// The extra file check runs only when the frame's isMacOs flag is set. Its
				// exceptions are swallowed, so it cannot turn a written file into a reported
				// failure.
				try
				{
					if( mainFrame.isMacOs )
						checkFileExists( tab.getFile().getPath() );
				} catch( Exception e ) { }
				// A null parent component gives a message dialog with no owning frame. This step
				// is reached only after the write and the menu bar call have both succeeded.
				JOptionPane.showMessageDialog( null, fileName + " Saved" );
			}
			catch( Exception e )
			{
				// The inner catch covers the dialog, file creation, writing, the menu bar cast and
				// openFile. It prints only the exception's toString, not a stack trace, and
				// returns false. The file may already have been written.
				System.out.println( e.toString() );
				JOptionPane.showMessageDialog( null, "Failed to save file: " + e.toString() );
				return false;
			}	    
	    }
	    catch( Exception e )
	    {
	    	// The outer catch handles builder and transformer setup and every failed section. It
	    	// prints a full stack trace before showing the same kind of message as the inner
	    	// catch.
	    	e.printStackTrace();
			JOptionPane.showMessageDialog( null, "Failed to save file: " + e.toString() );
			return false;
	    }
	    
	    // Reached only when neither catch ran and the dialog was not cancelled, meaning the file
	    // was written and the success message was shown.
	    return true;
	}
	
	/**
	 * Writes one conditional_bonus element per RollRecord in c.conditions. Three numeric getters
	 * fill the fort, reflex and will elements.
	 */
	private static boolean appendConditionalBonuses(CharacterData c, Document doc, Element root)
	{
		// The section tag is conditional_save_bonuses, while each entry becomes a
		// conditional_bonus child. The two tags differ and are written exactly as given.
		Element conditionalBonuses = doc.createElement( "conditional_save_bonuses" );
		root.appendChild( conditionalBonuses );
	
		try
		{
	
			// Each element of c.conditions is cast to RollRecord in vector order. A wrong type
			// throws, and the catch below reports false.
			for( int i = 0; i < c.conditions.size(); i++ )
			{
				RollRecord entry = (RollRecord)c.conditions.elementAt(i);
				
				Element entryNode = doc.createElement( "conditional_bonus" ); 
				conditionalBonuses.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getName() ) );
	
				node = doc.createElement( "fort_bonus" );
				entryNode.appendChild( node );
				// getIndex, getRolls and getTotal fill fort_bonus, reflex_bonus and will_bonus in
				// that order. Each is concatenated with an empty string, so a value of -2 is
				// written as -2.
				node.appendChild( doc.createTextNode( entry.getIndex() + "" ) );
	
				node = doc.createElement( "reflex_bonus" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getRolls() + "" ) );
	
				node = doc.createElement( "will_bonus" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getTotal() + "" ) );
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Each element of c.containers must be a String. Each one becomes a container element
	 * holding a single name child.
	 */
	private static boolean appendContainers(CharacterData c, Document doc, Element root)
	{
		// The containers section goes in before the try, so it exists even when the vector is
		// empty or a cast fails.
		Element containerList = doc.createElement( "containers" );
		root.appendChild( containerList );
	
		try
		{
	
			for( int i = 0; i < c.containers.size(); i++ )
			{
				String container = (String)c.containers.elementAt(i);
				
				Element node = doc.createElement( "container" ); 
				containerList.appendChild( node );
				
				Element node2 = doc.createElement( "name" );
				node.appendChild( node2 );
				// Only the string itself is written. No id or index accompanies it, so a container
				// is identified in the file only by its position and its name text.
				node2.appendChild( doc.createTextNode( container ) );
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one custom_die element per CustomDie in c.feats. Seven yes/no flags come first, then
	 * seven variable-length groups of modifier strings, each led by its count.
	 */
	private static boolean appendCustomDice(CharacterData c, Document doc, Element root)
	{
		// custom_dice is attached to the root first, so characters with no dice still get an empty
		// section.
		Element customDice = doc.createElement( "custom_dice" );
		root.appendChild( customDice );
		
		try
		{
	
			// Entries are read from c.feats, and each one must be a CustomDie or the cast throws
			// and the save fails.
			for( int i = 0; i < c.feats.size(); i++ )
			{
				CustomDie entry = (CustomDie)c.feats.elementAt(i);
				
				Element entryNode = doc.createElement( "custom_die" ); 
				customDice.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.name ) );
	
				node = doc.createElement( "d20_sum" );
				entryNode.appendChild( node );
				// The seven flags are written in a fixed order: rolled, secret, locked, linked,
				// fixed, active and hidden fill d20_sum through all_sum, each as yes or no.
				node.appendChild( doc.createTextNode( entry.rolled ? "yes" : "no" ) );
	
				node = doc.createElement( "d12_sum" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.secret ? "yes" : "no" ) );
	
				node = doc.createElement( "d10_sum" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.locked ? "yes" : "no" ) );
	
				node = doc.createElement( "d8_sum" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.linked ? "yes" : "no" ) );
	
				node = doc.createElement( "d6_sum" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.fixed ? "yes" : "no" ) );
	
				node = doc.createElement( "d4_sum" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.active ? "yes" : "no" ) );
	
				node = doc.createElement( "all_sum" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.hidden ? "yes" : "no" ) );
	
				// Each group writes its count first and then one numbered element per string,
				// starting at 0. If values holds two strings, the output is num_d20 as 2, then
				// d20_mod_0 and d20_mod_1.
				node = doc.createElement( "num_d20" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.values.size() + "" ) );
	
				for( int j = 0; j < entry.values.size(); j++ )
				{
					node = doc.createElement( "d20_mod_" + j );
					entryNode.appendChild( node );
					// Every element of values must be a String. Anything else makes the cast throw
					// and cancels the whole save through the false return.
					node.appendChild( doc.createTextNode( (String)entry.values.elementAt(j) ) );
				}
				
				node = doc.createElement( "num_d12" ); 
				entryNode.appendChild( node );
				// The count and the loop both use the size of faces, so they always agree. An
				// empty faces vector writes num_d12 as 0 and no d12_mod elements.
				node.appendChild( doc.createTextNode( entry.faces.size() + "" ) );
	
				for( int j = 0; j < entry.faces.size(); j++ )
				{
					node = doc.createElement( "d12_mod_" + j );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( (String)entry.faces.elementAt(j) ) );
				}
	
				node = doc.createElement( "num_d10" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.sides.size() + "" ) );
	
				for( int j = 0; j < entry.sides.size(); j++ )
				{
					node = doc.createElement( "d10_mod_" + j );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( (String)entry.sides.elementAt(j) ) );
				}
	
				node = doc.createElement( "num_d8" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.groups.size() + "" ) );
	
				for( int j = 0; j < entry.groups.size(); j++ )
				{
					node = doc.createElement( "d8_mod_" + j );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( (String)entry.groups.elementAt(j) ) );
				}
	
				node = doc.createElement( "num_d6" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.colors.size() + "" ) );
	
				for( int j = 0; j < entry.colors.size(); j++ )
				{
					node = doc.createElement( "d6_mod_" + j );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( (String)entry.colors.elementAt(j) ) );
				}
	
				node = doc.createElement( "num_d4" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.labels.size() + "" ) );
	
				for( int j = 0; j < entry.labels.size(); j++ )
				{
					node = doc.createElement( "d4_mod_" + j );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( (String)entry.labels.elementAt(j) ) );
				}
	
				// The last group uses percent instead of a die size in both its count tag and its
				// numbered tags, and it reads the notes vector.
				node = doc.createElement( "num_percent" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.notes.size() + "" ) );
	
				for( int j = 0; j < entry.notes.size(); j++ )
				{
					node = doc.createElement( "percent_mod_" + j );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( (String)entry.notes.elementAt(j) ) );
				}
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one feat element per Feat in c.domains. One child element is optional, so
	 * feat elements do not all have the same number of children.
	 */
	private static boolean appendFeats(CharacterData c, Document doc, Element root)
	{
		// The feats section is attached outside the try, so it is present even when the loop fails
		// on the first entry.
		Element feats = doc.createElement( "feats" );
		root.appendChild( feats );
	
		try
		{
			// Feats are read from c.domains, not c.feats, and each element must be a Feat for the
			// cast to succeed.
			for( int i = 0; i < c.domains.size(); i++ )
			{
				Feat entry = (Feat)c.domains.elementAt(i);
				
				Element entryNode = doc.createElement( "feat" ); 
				feats.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.name ) );
	
				// full_description is written only when isMarked is true, the same flag that fills
				// is_custom below. An unmarked feat has nine children and a marked one has ten.
				if( entry.isMarked() ) {
					node = doc.createElement( "full_description" );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( entry.getSummary() ) );
				}
	
				node = doc.createElement( "stackable" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.isStackable() ? "yes" : "no" ) );
	
				node = doc.createElement( "allows_multiple" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.isRepeatable() ? "yes" : "no" ) );
	
				node = doc.createElement( "multiple_note" );
				entryNode.appendChild( node );
				// getSource must return a String because it goes straight into the text node.
				// getLevel, written below as times_chosen, is converted through concatenation.
				node.appendChild( doc.createTextNode( entry.getSource() ) );
	
				node = doc.createElement( "notes" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.details ) );
	
				node = doc.createElement( "times_chosen" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getLevel() + "" ) );
	
				node = doc.createElement( "type" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getNotes() ) );
	
				node = doc.createElement( "is_custom" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.isMarked() ? "yes" : "no" ) );
	
				node = doc.createElement( "signature" );
				entryNode.appendChild( node );
				// getSerial supplies the signature, converted to text like the other numeric
				// values.
				node.appendChild( doc.createTextNode( entry.getSerial() + "" ) );
	
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one inventory element per InventoryItem held in c.gear. Numeric fields go through + ""
	 * and two booleans are stored as yes/no.
	 */
	private static boolean appendInventory(CharacterData c, Document doc, Element root)
	{
		// The section tag is inventory_list, and each item becomes an inventory child. The list
		// element exists even when c.gear is empty.
		Element inventory = doc.createElement( "inventory_list" );
		root.appendChild( inventory );
	
		try
		{
			// Items are written in the order of c.gear, and each must be an InventoryItem or the
			// save fails.
			for( int i = 0; i < c.gear.size(); i++ )
			{
				InventoryItem item = (InventoryItem)c.gear.elementAt(i);
				
				Element entryNode = doc.createElement( "inventory" ); 
				inventory.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.getName() ) );
	
				node = doc.createElement( "category" );
				entryNode.appendChild( node );
				// category and slot are written as stored and so must be Strings. weight, quantity
				// and the other numeric fields go through concatenation.
				node.appendChild( doc.createTextNode( item.category ) );
	
				node = doc.createElement( "weight" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.weight + "" ) );
	
				node = doc.createElement( "apply_weight_to_total" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.counted ? "yes":"no" ) );
	
				node = doc.createElement( "cost" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.getCost()+"" ) );
	
				node = doc.createElement( "container" );
				entryNode.appendChild( node );
				// The container and modifier children hold getContainerId and getModifierId as
				// plain text. No container or modifier element is nested inside an item.
				node.appendChild( doc.createTextNode( item.getContainerId() + "" ) );
	
				node = doc.createElement( "family" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.family + "" ) );
	
				node = doc.createElement( "quantity" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.quantity + "" ) );
	
				node = doc.createElement( "subcategory" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.subcategory + "" ) );
	
				node = doc.createElement( "notes" ); 
				entryNode.appendChild( node );
				// getNotes is concatenated with an empty string, so a null reference is written as
				// the four letters null instead of making the call throw.
				node.appendChild( doc.createTextNode( item.getNotes() + "" ) );
	
				node = doc.createElement( "signature" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.getId() + "" ) );
	
				node = doc.createElement( "slot" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.slot ) );
	
				node = doc.createElement( "modifier" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( item.getModifierId() + "" ) );
	
				node = doc.createElement( "use_mod" ); 
				entryNode.appendChild( node );
				// associated is written last, as use_mod, in yes or no form.
				node.appendChild( doc.createTextNode( item.associated ? "yes":"no" ) );
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one modifier element per Modifier in c.modifiers. Nearly every field is numeric and
	 * is converted with + "".
	 */
	private static boolean appendModifiers(CharacterData c, Document doc, Element root)
	{
		// The modifiers section is attached before the loop, so its presence does not depend on
		// the vector's contents.
		Element modifiers = doc.createElement( "modifiers" );
		root.appendChild( modifiers );
	
		try
		{
			// Each element of c.modifiers is cast to Modifier. A failed cast stops the loop and
			// returns false.
			for( int i = 0; i < c.modifiers.size(); i++ )
			{
				Modifier entry = (Modifier)c.modifiers.elementAt(i);
				
				Element entryNode = doc.createElement( "modifier" ); 
				modifiers.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getName() ) );
	
				node = doc.createElement( "ac_mod" );
				entryNode.appendChild( node );
				// Each stat getter's result is turned into text, so an ac value of 2 is written as
				// 2. The tag order below is fixed by the order of these steps.
				node.appendChild( doc.createTextNode( entry.getAc() + "" ) );
	
				node = doc.createElement( "all_saves_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSaves() + "" ) );
	
				node = doc.createElement( "all_skills_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSkills() + "" ) );
	
				node = doc.createElement( "attack_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getAttack() + "" ) );
	
				node = doc.createElement( "cha_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getCharisma() + "" ) );
	
				node = doc.createElement( "con_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getConstitution() + "" ) );
	
				node = doc.createElement( "damage_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDamage() + "" ) );
	
				node = doc.createElement( "dex_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDexterity() + "" ) );
	
				node = doc.createElement( "fort_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getFortitude() + "" ) );
	
				node = doc.createElement( "hp_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getHitPoints() + "" ) );
	
				node = doc.createElement( "int_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getIntelligence() + "" ) );
	
				node = doc.createElement( "item_signature" );
				entryNode.appendChild( node );
				// item_signature holds getMaximum and associated_type holds getLevel. The file
				// contains whatever those getters return under these tags.
				node.appendChild( doc.createTextNode( entry.getMaximum() + "" ) );
	
				node = doc.createElement( "associated_type" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getLevel() + "" ) );
	
				node = doc.createElement( "reflex_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getReflex() + "" ) );
	
				node = doc.createElement( "signature" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getRandomId() + "" ) );
	
				node = doc.createElement( "str_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getStrength() + "" ) );
	
				node = doc.createElement( "type" ); 
				entryNode.appendChild( node );
				// getNote fills type and is the only value here besides name that goes to
				// createTextNode without conversion, so it must return a String.
				node.appendChild( doc.createTextNode( entry.getNote() ) );
	
				node = doc.createElement( "will_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getWill() + "" ) );
	
				node = doc.createElement( "wis_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getWisdom() + "" ) );
	
				node = doc.createElement( "active" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.isFlag() ? "yes":"no" ) );
	
				node = doc.createElement( "rounds" );
				entryNode.appendChild( node );
				// isFlag is written as active in yes or no form, and the ordinal field closes each
				// modifier as rounds.
				node.appendChild( doc.createTextNode( entry.ordinal + "" ) );
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one note element for this tree node and then recurses into its children. Each child's
	 * note is nested inside its parent's note element, so the XML nesting mirrors the tree depth.
	 * Children are written in getChildAt order. The user object of every node, including the root,
	 * must be a TextPair, or the cast throws.
	 */
	private static void appendNoteNode( Element parent, Document doc, DefaultMutableTreeNode node )
	{
		// The cast runs before this node's note element is created, so a user object of the wrong
		// type throws without adding anything for this node.
		TextPair section = (TextPair)node.getUserObject();
		Element entryNode = doc.createElement( "note" );
		parent.appendChild( entryNode );
		
		Element nodeItem = doc.createElement( "name" );
		entryNode.appendChild( nodeItem );
		// getFirst fills name and getSecond fills text. Both go into the text node directly, so
		// both must be Strings.
		nodeItem.appendChild( doc.createTextNode( section.getFirst() ) );

		nodeItem = doc.createElement( "text" );
		entryNode.appendChild( nodeItem );
		nodeItem.appendChild( doc.createTextNode( section.getSecond() ) );

		// A leaf has a child count of 0, so the loop does nothing and the recursion ends there. A
		// root with one child that itself has one child gives three nested note elements.
		int max = node.getChildCount();
		for( int i = 0; i < max; i++ )
		{
			// Each child must itself be a DefaultMutableTreeNode for this cast, and the recursive
			// call nests its note inside the entryNode created above.
			appendNoteNode( entryNode, doc, (DefaultMutableTreeNode)node.getChildAt(i) );
		}
	}
	
	/**
	 * Writes the whole notesTree under one notes section by passing its root to appendNoteNode.
	 * appendNoteNode has no try of its own, so an exception at any depth ends up in the catch here
	 * and becomes false. The tree root produces the first note element, so a tree with no children
	 * still writes one note. A null notesTree also throws inside the try and yields false.
	 */
	private static boolean appendNotes(CharacterData c, Document doc, Element root)
	{
		Element notes = doc.createElement( "notes" );
		root.appendChild( notes );
	
		try
		{
			appendNoteNode( notes, doc, c.notesTree );
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one psi_power element per Power in list, under a section whose tag is the name
	 * argument, so one method serves all four power lists. The section is attached before the
	 * loop, so an empty list leaves an empty section. A null list throws on size inside the try
	 * and returns false, which cancels the save.
	 */
	private static boolean appendPsiPowers(Vector list, String name, Document doc, Element root )
	{
		Element psiList = doc.createElement( name );
		root.appendChild( psiList );
	
		try
		{
			for( int i = 0; i < list.size(); i++ )
			{
				Power entry = (Power)list.elementAt(i);
				
				Element entryNode = doc.createElement( "psi_power" ); 
				psiList.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getName() ) );
	
				// description is present only when isEnabled is true, the same flag written as
				// is_custom below. Enabled powers therefore carry one more child than the others.
				if( entry.isEnabled() ) {
					node = doc.createElement( "description" );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( entry.getDuration() ) );
				}
	
				node = doc.createElement( "discipline" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getRange() ) );
	
				node = doc.createElement( "level" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getLevel() + ""  ) );
	
				node = doc.createElement( "power_points" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getUses() + "" ) );
	
				node = doc.createElement( "signature" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getUniqueId() + "" ) );
	
				node = doc.createElement( "notes" );
				entryNode.appendChild( node );
				// getPrerequisite is concatenated with an empty string, while the text getters
				// below go straight into createTextNode and must return Strings.
				node.appendChild( doc.createTextNode( entry.getPrerequisite() + "" ) );
	
				node = doc.createElement( "is_custom" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.isEnabled() ? "yes":"no" ) );
	
				node = doc.createElement( "display" ); 
				entryNode.appendChild( node );
				// From display onward, each tag takes the getter on the same step, for example
				// getCastTime as display and getArea as range. The file holds exactly these pairs.
				node.appendChild( doc.createTextNode( entry.getCastTime() ) );
	
				node = doc.createElement( "range" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getArea() ) );
	
				node = doc.createElement( "manifesting_time" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSchool() ) );
	
				node = doc.createElement( "target" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getNotes() ) );
	
				node = doc.createElement( "duration" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getComponents() ) );
	
				node = doc.createElement( "short_description" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDamage() ) );
	
				node = doc.createElement( "area" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSource() ) );
	
				node = doc.createElement( "saving_throw" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSaveType() ) );
	
				node = doc.createElement( "power_resistance" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getTarget() ) );
	
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one skill element per Skill in c.skills. Three mod description strings are
	 * followed by three bonus values and three use flags, always in matching order.
	 */
	private static boolean appendSkills(CharacterData c, Document doc, Element root)
	{
	
		// Here the section element is created inside the try, but a failure still leads to the
		// same false return and cancelled save.
		try
		{
			Element skillList = doc.createElement( "skill_list" );
			root.appendChild( skillList );
	
			for( int i = 0; i < c.skills.size(); i++ )
			{
				String temp = new String();
				
				// Skills are written in vector order, and each element must be a Skill for the
				// cast to succeed.
				Skill skill = (Skill)c.skills.elementAt(i);
				
				Element skillNode = doc.createElement( "skill" ); 
				skillList.appendChild( skillNode );
				
				Element node = doc.createElement( "name" );
				skillNode.appendChild( node );
				// name and attribute are written as stored and so must be Strings.
				node.appendChild( doc.createTextNode( skill.name ) );
	
				node = doc.createElement( "attribute" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.attribute ) );
	
				node = doc.createElement( "mod_1_description" ); 
				skillNode.appendChild( node );
				// The three description fields go through concatenation, so a null reference among
				// them is saved as the text null rather than throwing.
				node.appendChild( doc.createTextNode( skill.description + "" ) );
	
				node = doc.createElement( "mod_2_description" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.summary + "" ) );
	
				node = doc.createElement( "mod_3_description" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.details + "" ) );
	
				// description is written only when isTrained is true. The same flag fills
				// is_custom below, so trained skills have one extra child.
				if( skill.isTrained() ) {
					node = doc.createElement( "description" );
					skillNode.appendChild( node );
					node.appendChild( doc.createTextNode( skill.getCalculation() ) );
				}
	
				node = doc.createElement( "notes" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.prerequisite ) );
	
				node = doc.createElement( "miscMod1" ); 
				skillNode.appendChild( node );
				// classBonus, raceBonus and itemBonus fill miscMod1 to miscMod3, and
				// useClassBonus, useRaceBonus and useItemBonus fill use_mod_1 to use_mod_3, so
				// slot N means the same in both groups.
				node.appendChild( doc.createTextNode( skill.classBonus + "" ) );
	
				node = doc.createElement( "miscMod2" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.raceBonus + "" ) );
	
				node = doc.createElement( "miscMod3" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.itemBonus + "" ) );
	
				node = doc.createElement( "ranks" ); 
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.ranks + "" ) );
	
				node = doc.createElement( "use_mod_1" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.useClassBonus ? "yes":"no" ) );
	
				node = doc.createElement( "use_mod_2" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.useRaceBonus ? "yes":"no" ) );
	
				node = doc.createElement( "use_mod_3" ); 
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.useItemBonus ? "yes":"no" ) );
	
				node = doc.createElement( "is_custom" );
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.isTrained() ? "yes":"no" ) );
	
				node = doc.createElement( "is_psi" );
				skillNode.appendChild( node );
				// isClassSkill fills is_psi, and getId closes the skill as its signature.
				node.appendChild( doc.createTextNode( skill.isClassSkill() ? "yes":"no" ) );
	
				node = doc.createElement( "signature" ); 
				skillNode.appendChild( node );
				node.appendChild( doc.createTextNode( skill.getId() + "" ) );
	
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one spell element per Spell in list, under a section tagged with the name argument.
	 * saveCharacter calls it six times with different lists and tags. The section goes in before
	 * the loop, so an empty list gives an empty section. An exception from any entry makes the
	 * method return false, which cancels the whole save.
	 */
	private static boolean appendSpells(Vector list, String name, Document doc, Element root )
	{
		Element spellList = doc.createElement( name );
		root.appendChild( spellList );
	
		try
		{
	
			for( int i = 0; i < list.size(); i++ )
			{
				Spell entry = (Spell)list.elementAt(i);
				
				Element entryNode = doc.createElement( "spell" ); 
				spellList.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				// getTitle fills name and the shortName field fills school. Both go to
				// createTextNode directly, so both must be Strings.
				node.appendChild( doc.createTextNode( entry.getTitle() ) );
	
				node = doc.createElement( "school" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.shortName ) );
	
				node = doc.createElement( "level" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getLevel() + "" ) );
	
				node = doc.createElement( "notes" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSource() ) );
	
				// description is written only when isMemorized is true, matching is_custom below.
				// It holds the notes field and sits between the notes and signature children.
				if( entry.isMemorized() ) {
					node = doc.createElement( "description" );
					entryNode.appendChild( node );
					node.appendChild( doc.createTextNode( entry.notes ) );
				}
	
				node = doc.createElement( "signature" ); 
				entryNode.appendChild( node );
				// getRandomKey supplies the signature. The attack section saves a weapon link as a
				// getRandomKey value too.
				node.appendChild( doc.createTextNode( entry.getRandomKey() + "" ) );
	
				node = doc.createElement( "is_custom" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.isMemorized() ? "yes":"no" ) );
	
				node = doc.createElement( "components" );
				entryNode.appendChild( node );
				// From components onward, each tag takes the getter on the same step, such as
				// getCastingTime under components. The saved file reflects exactly these pairs.
				node.appendChild( doc.createTextNode( entry.getCastingTime() ) );
	
				node = doc.createElement( "casting_time" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDescription() ) );
	
				node = doc.createElement( "range" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getComponents() ) );
	
				node = doc.createElement( "target" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getReference() ) );
	
				node = doc.createElement( "duration" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getRange() ) );
	
				node = doc.createElement( "saving_throw" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDuration() ) );
	
				node = doc.createElement( "spell_resistance" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getEffect() ) );
	
				node = doc.createElement( "area" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSchool() ) );
	
				node = doc.createElement( "short_description" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSavingThrow() ) );
	
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one creature element per CharacterData2 in c.entries. Five attack and five damage
	 * groups plus five skill slots are written as fixed numbered elements, so every creature
	 * always has all of them.
	 */
	private static boolean appendSummonedCreatures(CharacterData c, Document doc, Element root)
	{
		// The summoned_creatures section is attached outside the try, so it exists even with no
		// creatures.
		Element summonedCreature = doc.createElement( "summoned_creatures" );
		root.appendChild( summonedCreature );
		
		try
		{
			for( int i = 0; i < c.entries.size(); i++ )
			{
				CharacterData2 creature = (CharacterData2)c.entries.elementAt(i);
				
				Element entryNode = doc.createElement( "creature" ); 
				summonedCreature.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				// sortKey fills name. hitDice and experience fill the first attack pair, with ac
				// taken from getLevel between them.
				node.appendChild( doc.createTextNode( creature.sortKey ) );
	
				node = doc.createElement( "attack_1_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.hitDice + "" ) );
	
				node = doc.createElement( "ac" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getLevel() + "" ) );
	
				node = doc.createElement( "attack_1_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.experience + "" ) );
	
				node = doc.createElement( "attack_2_base" );
				entryNode.appendChild( node );
				// Pairs 2 to 5 read the matching attackNBase and attackNMod fields, always base
				// before mod.
				node.appendChild( doc.createTextNode( creature.attack2Base + "" ) );
	
				node = doc.createElement( "attack_2_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.attack2Mod + "" ) );
	
				node = doc.createElement( "attack_3_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.attack3Base + "" ) );
	
				node = doc.createElement( "attack_3_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.attack3Mod + "" ) );
	
				node = doc.createElement( "attack_4_base" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.attack4Base + "" ) );
	
				node = doc.createElement( "attack_4_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.attack4Mod + "" ) );
	
				node = doc.createElement( "attack_5_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.attack5Base + "" ) );
	
				node = doc.createElement( "attack_5_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.attack5Mod + "" ) );
	
				node = doc.createElement( "cha" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.charisma + "" ) );
	
				node = doc.createElement( "con" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.constitution + "" ) );
	
				node = doc.createElement( "damage_1_mod" ); 
				entryNode.appendChild( node );
				// Each damage group writes mod, numdice and typedice in that order from
				// damageNBonus, damageNCount and damageNDie. Group 2, for example, reads
				// damage2Bonus, damage2Count and damage2Die.
				node.appendChild( doc.createTextNode( creature.damage1Bonus + "" ) );
	
				node = doc.createElement( "damage_1_numdice" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage1Count + "" ) );
	
				node = doc.createElement( "damage_1_typedice" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage1Die + "" ) );
	
				node = doc.createElement( "damage_2_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage2Bonus + "" ) );
	
				node = doc.createElement( "damage_2_numdice" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage2Count + "" ) );
	
				node = doc.createElement( "damage_2_typedice" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage2Die + "" ) );
	
				node = doc.createElement( "damage_3_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage3Bonus + "" ) );
	
				node = doc.createElement( "damage_3_numdice" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage3Count + "" ) );
	
				node = doc.createElement( "damage_3_typedice" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage3Die + "" ) );
	
				node = doc.createElement( "damage_4_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage4Bonus + "" ) );
	
				node = doc.createElement( "damage_4_numdice" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage4Count + "" ) );
	
				node = doc.createElement( "damage_4_typedice" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage4Die + "" ) );
	
				node = doc.createElement( "damage_5_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage5Bonus + "" ) );
	
				node = doc.createElement( "damage_5_numdice" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage5Count + "" ) );
	
				node = doc.createElement( "damage_5_typedice" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.damage5Die + "" ) );
	
				node = doc.createElement( "dex" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.dexterity + "" ) );
	
				node = doc.createElement( "fort_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.fortitudeBase + "" ) );
	
				node = doc.createElement( "fort_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.fortitudeMisc + "" ) );
	
				node = doc.createElement( "hp" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.currentHp + "" ) );
	
				node = doc.createElement( "int" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.intelligence + "" ) );
	
				node = doc.createElement( "max_hp" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.maxHp + "" ) );
	
				node = doc.createElement( "notes" );
				entryNode.appendChild( node );
				// notesText is written as stored, so it must be a String. The numeric values
				// around it go through concatenation.
				node.appendChild( doc.createTextNode( creature.notesText ) );
	
				node = doc.createElement( "reflex_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.reflexBase + "" ) );
	
				node = doc.createElement( "reflex_mod" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.reflexMisc + "" ) );
	
				node = doc.createElement( "skill_1_base" );
				entryNode.appendChild( node );
				// Each of the five skill slots writes its base before its name. skillNField is a
				// String written directly.
				node.appendChild( doc.createTextNode( creature.skill1Base + "" ) );
	
				node = doc.createElement( "skill_1_name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill1Field ) );
	
				node = doc.createElement( "skill_2_base" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill2Base + "" ) );
	
				node = doc.createElement( "skill_2_name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill2Field ) );
	
				node = doc.createElement( "skill_3_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill3Base + "" ) );
	
				node = doc.createElement( "skill_3_name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill3Field ) );
	
				node = doc.createElement( "skill_4_base" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill4Base + "" ) );
	
				node = doc.createElement( "skill_4_name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill4Field ) );
	
				node = doc.createElement( "skill_5_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill5Base + "" ) );
	
				node = doc.createElement( "skill_5_name" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.skill5Field ) );
	
				node = doc.createElement( "str" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.strength + "" ) );
	
				node = doc.createElement( "will_base" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.willBase + "" ) );
	
				node = doc.createElement( "will_mod" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.willMisc + "" ) );
	
				node = doc.createElement( "wis" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.wisdom + "" ) );
	
				node = doc.createElement( "attack_1" );
				entryNode.appendChild( node );
				// attack_1 to attack_5 take getRace, getClassName, getAlignment, getDeity and
				// getGender. Each resistance and movement tag after them takes one further getter
				// in the order shown.
				node.appendChild( doc.createTextNode( creature.getRace() ) );
	
				node = doc.createElement( "attack_2" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getClassName() ) );
	
				node = doc.createElement( "attack_3" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getAlignment() ) );
	
				node = doc.createElement( "attack_4" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getDeity() ) );
	
				node = doc.createElement( "attack_5" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getGender() ) );
	
				node = doc.createElement( "spell_resistance" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getSkin() ) );
	
				node = doc.createElement( "acid_resistance" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getName() ) );
	
				node = doc.createElement( "cold_resistance" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getBackground() ) );
	
				node = doc.createElement( "electricity_resistance" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getPortrait() ) );
	
				node = doc.createElement( "fire_resistance" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getNotes() ) );
	
				node = doc.createElement( "space_reach" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getHair() ) );
	
				node = doc.createElement( "grapple_bonus" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getTitle() ) );
	
				node = doc.createElement( "speed" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( creature.getEyes() ) );
	
				node = doc.createElement( "damage_reduction" ); 
				entryNode.appendChild( node );
				// damage_reduction, from getHomeland, is always the last child of a creature.
				node.appendChild( doc.createTextNode( creature.getHomeland() ) );
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes the single vitals section: scalar character values, window positions and visibility,
	 * two 14-entry level table rows, the spell grids, color preferences and per-class spell
	 * counts. Every value is a direct child of vitals, with no repeated entry elements. Any
	 * exception, including an index or cast error in the fixed-size loops, makes the method return
	 * false and cancels the save.
	 */
	private static boolean appendVitals(CharacterData c, Document doc, Element root)
	{
	    try
	    {
	        
	        Element vitals = doc.createElement( "vitals" );
	        root.appendChild( vitals );
	
	        Element node = doc.createElement( "name" );
	        vitals.appendChild( node );
	        // characterName is written first, as name. It is the same field saveCharacter uses to
	        // suggest a file name in the dialog.
	        node.appendChild( doc.createTextNode( c.characterName ) );
	
	        node = doc.createElement( "armor_bonus" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.armorBonus +"" ) );
	
	        node = doc.createElement( "race" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getSpecialNote() ) );
	
	        node = doc.createElement( "attackLocX" );
	        vitals.appendChild( node );
	        // Window positions are stored as separate X and Y elements. For example, frame1X and
	        // frame1Y become attackLocX and attackLocY, each converted through concatenation.
	        node.appendChild( doc.createTextNode( c.frame1X +"" ) );
	
	        node = doc.createElement( "attackLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame1Y +"" ) );
	
	        node = doc.createElement( "casterAuto" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.casterAuto ? "yes":"no" ) );
	
	        node = doc.createElement( "CharacterSpeed" );
	        vitals.appendChild( node );
	        // speed is written as stored and must be a String, unlike the numeric speeds written
	        // later as lightMove, medMove and hvyMove.
	        node.appendChild( doc.createTextNode( c.speed ) );
	
	        node = doc.createElement( "charisma" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.charisma +"" ) );
	
	        node = doc.createElement( "class_1" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.class1 ) );
	
	        node = doc.createElement( "class_2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.class2 ) );
	
	        node = doc.createElement( "class_3" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.class3 ) );
	
	        node = doc.createElement( "class_4" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.class4 ) );
	
	        node = doc.createElement( "cleric_domain_1" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getDomain1() ) );
	
	        node = doc.createElement( "cleric_domain_2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getDomain2() ) );
	
	        node = doc.createElement( "was_generated" );
	        vitals.appendChild( node );
	        // isChanged fills was_generated as yes or no, just before the level table rows.
	        node.appendChild( doc.createTextNode( c.isChanged() ? "yes":"no" ) );
	
	        // The slot_N_type elements read row 0 of levelTable and the slot_N_signature
	        // elements read row 1, for N from 0 to 13. Both rows therefore need at least 14
	        // entries, or the index error aborts the save.
	        node = doc.createElement( "slot_0_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 0 ] +"" ) );
	
	        node = doc.createElement( "slot_1_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 1 ] +"" ) );
	
	        node = doc.createElement( "slot_2_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 2 ] +"" ) );
	
	        node = doc.createElement( "slot_3_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 3 ] +"" ) );
	
	        node = doc.createElement( "slot_4_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 4 ] +"" ) );
	
	        node = doc.createElement( "slot_5_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 5 ] +"" ) );
	
	        node = doc.createElement( "slot_6_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 6 ] +"" ) );
	
	        node = doc.createElement( "slot_7_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 7 ] +"" ) );
	
	        node = doc.createElement( "slot_8_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 8 ] +"" ) );
	
	        node = doc.createElement( "slot_9_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 9 ] +"" ) );
	
	        node = doc.createElement( "slot_10_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 10 ] +"" ) );
	
	        node = doc.createElement( "slot_11_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 11 ] +"" ) );
	
	        node = doc.createElement( "slot_12_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 12 ] +"" ) );
	
	        node = doc.createElement( "slot_13_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 0 ][ 13 ] +"" ) );
	
	        node = doc.createElement( "slot_0_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 0 ] +"" ) );
	
	        node = doc.createElement( "slot_1_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 1 ] +"" ) );
	
	        node = doc.createElement( "slot_2_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 2 ] +"" ) );
	
	        node = doc.createElement( "slot_3_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 3 ] +"" ) );
	
	        node = doc.createElement( "slot_4_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 4 ] +"" ) );
	
	        node = doc.createElement( "slot_5_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 5 ] +"" ) );
	
	        node = doc.createElement( "slot_6_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 6 ] +"" ) );
	
	        node = doc.createElement( "slot_7_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 7 ] +"" ) );
	
	        node = doc.createElement( "slot_8_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 8 ] +"" ) );
	
	        node = doc.createElement( "slot_9_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 9 ] +"" ) );
	
	        node = doc.createElement( "slot_10_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 10 ] +"" ) );
	
	        node = doc.createElement( "slot_11_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 11 ] +"" ) );
	
	        node = doc.createElement( "slot_12_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 12 ] +"" ) );
	
	        node = doc.createElement( "slot_13_signature" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.levelTable[ 1 ][ 13 ] +"" ) );
	
	        node = doc.createElement( "constitution" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.constitution +"" ) );
	
	        node = doc.createElement( "defenseMisc" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.armorClassMisc +"" ) );
	
	        node = doc.createElement( "dexterity" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.dexterity +"" ) );
	
	        node = doc.createElement( "diceLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame2X +"" ) );
	
	        node = doc.createElement( "diceLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame2Y +"" ) );
	
	        node = doc.createElement( "experience" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.experience +"" ) );
	
	        node = doc.createElement( "epic_attack" );
	        vitals.appendChild( node );
	        // getAttackBonus and getSaveBonus are called at save time, and their results become
	        // text under epic_attack and epic_save.
	        node.appendChild( doc.createTextNode( c.getAttackBonus() + "" ) );
	
	        node = doc.createElement( "epic_save" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getSaveBonus() + "" ) );
	
	        node = doc.createElement( "psion_discipline" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getPsionicDiscipline() +"" ) );
	
	        node = doc.createElement( "alignment_law" );
	        vitals.appendChild( node );
	        // getGoodAxis fills alignment_law and getLawAxis fills alignment_good_evil. The file
	        // holds exactly these pairings.
	        node.appendChild( doc.createTextNode( c.getGoodAxis() ) );
	
	        node = doc.createElement( "alignment_good_evil" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getLawAxis() ) );
	
	        node = doc.createElement( "arcane_level_bonus_2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.arcaneBonusLevels2 +"" ) );
	
	        node = doc.createElement( "arcane_level_bonus_3" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.arcaneBonusLevels3 +"" ) );
	
	        node = doc.createElement( "arcane_level_bonus_4" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.arcaneBonusLevels4 +"" ) );
	
	        node = doc.createElement( "divine_level_bonus_2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.divineBonusLevels2 +"" ) );
	
	        node = doc.createElement( "divine_level_bonus_3" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.divineBonusLevels3 +"" ) );
	
	        node = doc.createElement( "divine_level_bonus_4" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.divineBonusLevels4 +"" ) );
	
	        node = doc.createElement( "psionic_level_bonus_2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.psionicBonusLevels2 +"" ) );
	
	        node = doc.createElement( "psionic_level_bonus_3" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.psionicBonusLevels3 +"" ) );
	
	        node = doc.createElement( "psionic_level_bonus_4" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.psionicBonusLevels4 +"" ) );
	
	        node = doc.createElement( "fortBase" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.baseFort +"" ) );
	
	        node = doc.createElement( "gold" );
	        vitals.appendChild( node );
	        // Coin counts come from getGold, getSilver and getCopper, while Platinum, written
	        // later, reads the platinum field directly.
	        node.appendChild( doc.createTextNode( c.getGold() + "" ) );
	
	        node = doc.createElement( "silver" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getSilver() + "" ) );
	
	        node = doc.createElement( "copper" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getCopper() + "" ) );
	
	        node = doc.createElement( "HP" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.hitPoints +"" ) );
	
	        node = doc.createElement( "HPMax" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.maxHitPoints +"" ) );
	
	        node = doc.createElement( "initBonus" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.initiativeBonus +"" ) );
	
	        node = doc.createElement( "intelligence" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.intelligence +"" ) );
	
	        node = doc.createElement( "isAttackWindowOpen" );
	        vitals.appendChild( node );
	        // Visibility flags are written as yes or no. frame1Visible goes under
	        // isAttackWindowOpen, and the other window flags follow the same pattern.
	        node.appendChild( doc.createTextNode( c.frame1Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "isDiceWindowOpen" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame2Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "isJumpWindowOpen" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame5Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "isModWindowOpen" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame3Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "isModWindowExpanded" );
	        vitals.appendChild( node );
	        // frameDocked goes under isModWindowExpanded, between the jump and spell window flags.
	        node.appendChild( doc.createTextNode( c.frameDocked ? "yes":"no" ) );
	
	        node = doc.createElement( "isSpellWindowOpen" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame4Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "jumpLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame5X +"" ) );
	
	        node = doc.createElement( "jumpLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame5Y +"" ) );
	
	        node = doc.createElement( "languages" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.languages ) );
	
	        node = doc.createElement( "level1" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.level1 +"" ) );
	
	        node = doc.createElement( "level2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.level2 +"" ) );
	
	        node = doc.createElement( "level3" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.level3 +"" ) );
	
	        node = doc.createElement( "level4" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.level4 +"" ) );
	
	        node = doc.createElement( "mainLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.mainX +"" ) );
	
	        node = doc.createElement( "mainLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.mainY +"" ) );
	
	        node = doc.createElement( "maxDexBonus" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.maxDexBonus +"" ) );
	
	        node = doc.createElement( "meleeBase" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.baseAttack +"" ) );
	
	        node = doc.createElement( "meleeMisc" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.meleeMisc +"" ) );
	
	        node = doc.createElement( "modLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame3X +"" ) );
	
	        node = doc.createElement( "modLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame3Y +"" ) );
	
	        node = doc.createElement( "modSizeX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame3Width +"" ) );
	
	        node = doc.createElement( "modSizeY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame3Height +"" ) );
	
	        node = doc.createElement( "nemises" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.nemesis ) );
	
	        node = doc.createElement( "notes" );
	        vitals.appendChild( node );
	        // playerName is written under the notes tag of the vitals section, which is separate
	        // from the notes section written by appendNotes.
	        node.appendChild( doc.createTextNode( c.playerName ) );
	
	        node = doc.createElement( "Platinum" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.platinum +"" ) );
	
	        node = doc.createElement( "auto_figure_encumbrance" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.autoArmorCheck ? "yes":"no" ) );
	
	        node = doc.createElement( "apply_encumbrance_penalties" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.applyArmorPenalty ? "yes":"no" ) );
	
	        node = doc.createElement( "reflexBase" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.baseReflex +"" ) );
	
	        node = doc.createElement( "size" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getSize() ) );
	
	        node = doc.createElement( "spellLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame4X +"" ) );
	
	        node = doc.createElement( "spellLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame4Y +"" ) );
	
	        node = doc.createElement( "strength" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.strength +"" ) );
	
	        node = doc.createElement( "subdual" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.nonlethalDamage +"" ) );
	
	        node = doc.createElement( "totalWeight" );
	        vitals.appendChild( node );
	        // totalWeight is computed by computeCarriedWeight on each save instead of being read
	        // from a stored field.
	        node.appendChild( doc.createTextNode( c.computeCarriedWeight() +"" ) );
	
	        node = doc.createElement( "useCoinWeight" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.coinWeightMode +"" ) );
	
	        node = doc.createElement( "willBase" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.baseWill +"" ) );
	
	        node = doc.createElement( "wisdom" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.wisdom +"" ) );
	
	        node = doc.createElement( "casterNotes_1" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.description ) );
	
	        node = doc.createElement( "casterNotes_2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.background ) );
	
	        node = doc.createElement( "casterNotes_3" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.appearance ) );
	
	        node = doc.createElement( "casterNotes_4" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.personality ) );
	
	        node = doc.createElement( "show_lower_level_spells" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.showLowerLevelSpells ? "yes":"no" ) );
	
	        node = doc.createElement( "wizard_school" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getTalentNote() ) );
	
	        node = doc.createElement( "excluded_school_1" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getDeityText() ) );
	
	        node = doc.createElement( "excluded_school_2" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getHomelandText() ) );
	
	        node = doc.createElement( "isSummonedWindowOpen" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame6Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "summonedLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame6X +"" ) );
	
	        node = doc.createElement( "summonedLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame6Y +"" ) );
	
	        node = doc.createElement( "isGrappleWindowOpen" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame7Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "grappleLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame7X +"" ) );
	
	        node = doc.createElement( "grappleLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame7Y +"" ) );
	
	        node = doc.createElement( "isNotesWindowOpen" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame8Visible ? "yes":"no" ) );
	
	        node = doc.createElement( "notesLocX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame8X +"" ) );
	
	        node = doc.createElement( "notesLocY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame8Y +"" ) );
	
	        node = doc.createElement( "notesSizeX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame8Width +"" ) );
	
	        node = doc.createElement( "notesSizeY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame8Height +"" ) );
	
	        node = doc.createElement( "spellSizeX" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame4Width +"" ) );
	
	        node = doc.createElement( "spellSizeY" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.frame4Height +"" ) );
	
	        node = doc.createElement( "deity" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.deity ) );
	
	        node = doc.createElement( "gender" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.gender ) );
	
	        node = doc.createElement( "vitals_notes" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.notesText ) );
	
	        node = doc.createElement( "apply_worn_armor_stats" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.useEquippedArmor ? "yes":"no" ) );
	
	        node = doc.createElement( "lightMove" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.lightSpeed +"" ) );
	
	        node = doc.createElement( "medMove" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.mediumSpeed +"" ) );
	
	        node = doc.createElement( "hvyMove" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.heavySpeed +"" ) );
	
	        node = doc.createElement( "class_1_hd" );
	        vitals.appendChild( node );
	        // getHitDie is called with 1 to 4, the same numbers used in the class_N_hd tags.
	        node.appendChild( doc.createTextNode( c.getHitDie( 1 ) +"" ) );
	
	        node = doc.createElement( "class_2_hd" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getHitDie( 2 ) +"" ) );
	
	        node = doc.createElement( "class_3_hd" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getHitDie( 3 ) +"" ) );
	
	        node = doc.createElement( "class_4_hd" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getHitDie( 4 ) +"" ) );
	
	        node = doc.createElement( "spell_resistance" );
	        vitals.appendChild( node );
	        // The resistance and damage reduction tags here are filled from getPsiPoints,
	        // getHpRoll, getExtraLevel, getWeightAdjust, getFatigueLevel, getCarryBonus and
	        // getSkillNotes, in that order.
	        node.appendChild( doc.createTextNode( c.getPsiPoints() + "" ) );
	
	        node = doc.createElement( "acid_resistance" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getHpRoll() + "" ) );
	
	        node = doc.createElement( "cold_resistance" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getExtraLevel() + "" ) );
	
	        node = doc.createElement( "electric_resistance" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getWeightAdjust() + "" ) );
	
	        node = doc.createElement( "fire_resistance" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getFatigueLevel() + "" ) );
	
	        node = doc.createElement( "damage_reduction" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getCarryBonus() + "" ) );
	
	        node = doc.createElement( "damage_reduction_type" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getSkillNotes() + "" ) );
	
	        node = doc.createElement( "class_1_skills" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getClassSkills1() ) );
	
	        node = doc.createElement( "class_2_skills" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getClassSkills2() ) );
	
	        node = doc.createElement( "class_3_skills" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getClassSkills3() ) );
	
	        node = doc.createElement( "class_4_skills" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getClassSkills4() ) );
	
	        node = doc.createElement( "jumpRunFeat" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.jumpRunFeat ? "yes" : "no" ) );
	
	        node = doc.createElement( "longJump" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.longJump ? "yes" : "no" ) );
	
	        node = doc.createElement( "jumpRunningStart" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.jumpRunningStart ? "yes" : "no" ) );
	
	        node = doc.createElement( "grapple_attack_bonus" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getBonusSkillPoints() + "" ) );
	
	        node = doc.createElement( "grapple_str_bonus" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getSpellFailure() + "" ) );
	
	        node = doc.createElement( "grapple_misc_bonus" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getCritRange() + "" ) );
	
	        node = doc.createElement( "grapple_size_bonus" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getCritMult() + "" ) );
	
	        node = doc.createElement( "grapple_auto" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.isStandard() ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_1_is_caster" );
	        vitals.appendChild( node );
	        // castsSpells1 to castsSpells4 fill class_N_is_caster, and spontaneous1 to
	        // spontaneous4 fill class_N_is_psi, in yes or no form.
	        node.appendChild( doc.createTextNode( c.castsSpells1 ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_2_is_caster" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.castsSpells2 ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_3_is_caster" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.castsSpells3 ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_4_is_caster" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.castsSpells4 ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_1_is_psi" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.spontaneous1 ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_2_is_psi" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.spontaneous2 ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_3_is_psi" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.spontaneous3 ? "yes" : "no" ) );
	
	        node = doc.createElement( "class_4_is_psi" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.spontaneous4 ? "yes" : "no" ) );
	
		    // j runs over four classes, 0 to 3, and is written as class_1 to class_4. i runs over
		    // ten levels and selects spellGrids element i. k runs over ten spells. With two
		    // elements per spell that makes 4 × 10 × 10 × 2 = 800 elements. For j = 0, i = 2 and k
		    // = 5 the tags are class_1_level2_spell_5_used and class_1_level2_spell_5_name.
		    for( int j = 0; j < 4; j++ )
		    {
		    	for( int i = 0; i < 10; i++ )
		    	{
		            // spellGrids must hold at least 10 entries, and each one must be a
		            // String[][][] of at least [4][2][10]. A shorter vector or array throws, and
		            // the catch turns that into a false return, which aborts the whole save. Index
		            // 0 of the middle dimension is written as the "used" text and index 1 as the
		            // "name" text.
		            String [][][] spells2 = (String[][][])c.spellGrids.elementAt(i); 
			    	// The same level grid is fetched again for each class, and only row j of it is
			    	// read on each pass.
			    	for( int k = 0; k < 10; k++ )
			    	{
			    		node = doc.createElement( "class_" + (j+1) + "_level" + i + "_spell_" + k + "_used" );
			    		vitals.appendChild( node );
			    		// Values are written as stored, and the array type already ensures they
			    		// are Strings.
			    		node.appendChild( doc.createTextNode( spells2[ j ][ 0 ][ k ] ) );
			    	
			    		node = doc.createElement( "class_" + (j+1) + "_level" + i + "_spell_" + k + "_name" );
			    		vitals.appendChild( node );
			    		node.appendChild( doc.createTextNode( spells2[ j ][ 1 ][ k ] ) );
			    	}
		    	}
		    }
	
		    // One color_pref element is written per array slot, numbered from 0, so the count
		    // follows c.colors.length. A length of 3 gives color_pref_0 to color_pref_2. A null
		    // array throws here and fails the save.
		    for( int k = 0; k < c.colors.length; k++ )
		    {
		        node = doc.createElement( "color_pref_" + k );
		        vitals.appendChild( node );
		        node.appendChild( doc.createTextNode( c.colors[ k ] + "" ) );
		    }
	
	        node = doc.createElement( "psi_points_remaining" );
	        vitals.appendChild( node );
	        // getBonusSpellsAltValue fills psi_points_remaining and getBonusSpellsValue fills
	        // psi_points_max.
	        node.appendChild( doc.createTextNode( c.getBonusSpellsAltValue() + "" ) );
	
	        node = doc.createElement( "psi_points_max" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.getBonusSpellsValue() + "" ) );
	
	        node = doc.createElement( "conditional_index" );
	        vitals.appendChild( node );
	        node.appendChild( doc.createTextNode( c.conditionalIndex + "" ) );
	
	        // The class index here runs from 1 to 4, not 0 to 3. Both the element names and the
	        // getPsiCost, getSlotCount and getSpellBonus calls receive that 1-based value. Each
	        // class writes 10 spells_known and 10 num_spells elements plus 9 powers_known
	        // elements. That is 29 elements per class and 116 in all.
	        for( int i = 1; i < 5; i++ )
	        {
	        	// For a given class i, level j = 0 writes only the spells_known and num_spells
	        	// elements. From j = 1 on, the powers_known element is added as well, so powers
	        	// levels run from 1 to 9.
	        	for( int j = 0; j < 10; j++ )
	        	{
			        node = doc.createElement( "class_" + i + "_spells_known_lvl_" + j );
			        vitals.appendChild( node );
			        node.appendChild( doc.createTextNode( c.getPsiCost( i, j ) + "" ) );
	
			        node = doc.createElement( "class_" + i + "_num_spells_lvl_" + j );
			        vitals.appendChild( node );
			        node.appendChild( doc.createTextNode( c.getSlotCount( i, j ) + "" ) );
	
			        if( j > 0 )
			        {
				        node = doc.createElement( "class_" + i + "_powers_known_lvl_" + j );
				        vitals.appendChild( node );
				        node.appendChild( doc.createTextNode( c.getSpellBonus( i, j ) + "" ) );
			        }
	        	}
	        }
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Writes one weapon element per Weapon in c.weapons. Text getters are written as returned and
	 * numeric fields go through + "".
	 */
	private static boolean appendWeapons(CharacterData c, Document doc, Element root)
	{
		// The weapons section is attached before the try, so it appears even with an empty
		// c.weapons.
		Element weaponList = doc.createElement( "weapons" );
		root.appendChild( weaponList );
	
		try
		{
			for( int i = 0; i < c.weapons.size(); i++ )
			{
				// Each element of c.weapons must be a Weapon. A failed cast stops the loop and
				// returns false.
				Weapon entry = (Weapon)c.weapons.elementAt(i);
				
				Element entryNode = doc.createElement( "weapon" ); 
				weaponList.appendChild( entryNode );
				
				Element node = doc.createElement( "name" );
				entryNode.appendChild( node );
				// getSortKey fills name and getName fills category. Each later tag takes the
				// getter on its own step, and all of these text getters must return Strings.
				node.appendChild( doc.createTextNode( entry.getSortKey() ) );
	
				node = doc.createElement( "category" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getName() ) );
	
				node = doc.createElement( "criticl_multiplier" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDomain() ) );
	
				node = doc.createElement( "critical_range" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getServiceType() ) );
	
				node = doc.createElement( "damage_c" );
				entryNode.appendChild( node );
				// The damage_ tags with one-letter suffixes take getHost, getOwner, getLabel,
				// getCategory, getPath, getUrl, getTitle, getTextRecord and getDescription in that
				// order.
				node.appendChild( doc.createTextNode( entry.getHost() ) );
	
				node = doc.createElement( "damage_g" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getOwner() ) );
	
				node = doc.createElement( "damage_h" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getLabel() ) );
	
				node = doc.createElement( "damage_l" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getCategory() ) );
	
				node = doc.createElement( "damage_m" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getPath() ) );
	
				node = doc.createElement( "damage_s" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getUrl() ) );
	
				node = doc.createElement( "damage_t" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getTitle() ) );
	
				node = doc.createElement( "damage_d" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getTextRecord() ) );
	
				node = doc.createElement( "damage_f" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getDescription() ) );
	
				node = doc.createElement( "description" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getSummary() ) );
	
				node = doc.createElement( "ammo" ); 
				entryNode.appendChild( node );
				// charges and getCode are numeric values converted through concatenation, while
				// getLocation, level and size are written as stored.
				node.appendChild( doc.createTextNode( entry.charges + "" ) );
	
				node = doc.createElement( "range_increment" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getCode() + "" ) );
	
				node = doc.createElement( "signature" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getRandomKey() + "" ) );
	
				node = doc.createElement( "subcategory" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.getLocation() ) );
	
				node = doc.createElement( "type" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.level ) );
	
				node = doc.createElement( "weight" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.weight + "" ) );
	
				node = doc.createElement( "enhancement1" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.count + "" ) );
	
				node = doc.createElement( "enhancement2" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.rank + "" ) );
	
				node = doc.createElement( "is_2h" );
				entryNode.appendChild( node );
				// enabled and visible fill is_2h and is_tiny. flagged and dirty later fill
				// use_weight_in_total and use_str_for_damage, all in yes or no form.
				node.appendChild( doc.createTextNode( entry.enabled ? "yes":"no" ) );
	
				node = doc.createElement( "is_tiny" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.visible ? "yes":"no" ) );
	
				node = doc.createElement( "misc_damage_bonus" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.state + "" ) );
	
				node = doc.createElement( "num_die_1" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.priority + "" ) );
	
				node = doc.createElement( "num_die_2" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.order + "" ) );
	
				node = doc.createElement( "size" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.size ) );
	
				node = doc.createElement( "type_die_1" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.minimum + "" ) );
	
				node = doc.createElement( "type_die_2" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.maximum + "" ) );
	
				node = doc.createElement( "attack_bonus" ); 
				entryNode.appendChild( node );
				// getPort fills attack_bonus, and score closes each weapon as max_str_damage.
				node.appendChild( doc.createTextNode( entry.getPort() + "" ) );
	
				node = doc.createElement( "use_weight_in_total" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.flagged ? "yes":"no" ) );
	
				node = doc.createElement( "use_str_for_damage" );
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.dirty ? "yes":"no" ) );
	
				node = doc.createElement( "max_str_damage" ); 
				entryNode.appendChild( node );
				node.appendChild( doc.createTextNode( entry.score + "" ) );
	
			}
		}
		catch( Exception e ) { e.printStackTrace(); return false; }
	
		return true;
	}
	
	/**
	 * Builds a File for the given path and calls exists on it. It returns nothing, and any
	 * exception is printed instead of passed on, so the call in saveCharacter cannot make a save
	 * fail through this method.
	 */
	private static void checkFileExists( String savePath )
	{
		try
		{
			File f = new File( savePath );
			if( f.exists() ) { }
		}
		catch( Exception e ) { e.printStackTrace(); }

		return;
	}

}
