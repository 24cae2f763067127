package zalrodex;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Swing table model for editing saving throw rows: description, fort,
 * reflex and will.
 */
final class SavingThrowTableModel extends AbstractTableModel {
    
    /**
     * Holds clones of the character's records, so cell edits change the clones rather than the
     * records in character.conditions.
     */
    public Vector rows = new Vector();
    
    /**
     * Copies each of the character's rows so the table edits the copies.
     */
    public SavingThrowTableModel( final CharacterData character ) {
        
        // Every element of character.conditions must be a RollRecord, or the cast throws
        // ClassCastException.
        for( int i = 0; i < character.conditions.size(); i++ ){
            
            RollRecord row;
            
            row = (RollRecord) character.conditions.elementAt( i );
            rows.addElement( row.clone());
            
        }
    }
    
    public final Class getColumnClass( final int column ){
        // The column class is taken from row 0, so at least one row must exist when this is
        // called. Every column yields a String.
        return getValueAt( 0, column ).getClass();
    }
    
    public final int getColumnCount() {
        // Must match the cases in getColumnName, getValueAt and setValueAt.
        return 4; //description, fort, reflex, will
    }
    
    public final String getColumnName( final int column ){
        
        if( column == 0 )
            return "Description*";
        
        if( column == 1 )
            return "Fort";
        
        if( column == 2 )
            return "Reflex";
        
        if( column == 3 )
            return "Will";
        
        // Any column outside 0..3 gets a blank header.
        return "";
    }
    
    public final int getRowCount() {
        return rows.size();
    }
    
    public final Object getValueAt( final int row, final int column ){
        
        final RollRecord rowString;
        
        rowString = ( RollRecord ) rows.elementAt( row );
        
        switch( column ){
            
            case 0 :
                return rowString.getName();
                
            case 1 :
                // Numbers are returned as Strings, which is why setValueAt casts every edited
                // value to String.
                return rowString.getIndex() + "";
                
            case 2 :
                return rowString.getRolls() + "";
                
            case 3 :
                return rowString.getTotal() + "";
                
        }
        
        // Any column outside 0..3 shows as blank.
        return "";
    }
    
    public final boolean isCellEditable( final int row, final int column ){
        return true;
    }
    
    /**
     * Stores an edited cell; numeric columns ignore any "+" signs.
     */
    public final void setValueAt( final Object aValue, final int row, final int column ){
        
        RollRecord rowData = ( RollRecord ) rows.elementAt( row );
        
        switch( column ){
            
            case 0 :
                rowData.setName( (String) aValue );
                break;
                
            case 1 :
                // Every "+" is removed before parsing, so "+3" is stored as 3 and "-2" keeps its
                // sign.
                rowData.setIndex( NumberParser.parseIntOrZero(( (String) aValue ).replaceAll("\\+","")));
                break;
                
            case 2 :
                rowData.setRolls( NumberParser.parseIntOrZero(( (String) aValue ).replaceAll("\\+","")));
                break;
                
            case 3 :
                rowData.setTotal( NumberParser.parseIntOrZero(( (String) aValue ).replaceAll("\\+","")));
                break;
                
        }
    }
}
