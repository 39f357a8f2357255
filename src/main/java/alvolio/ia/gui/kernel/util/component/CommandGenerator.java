package alvolio.ia.gui.kernel.util.component;

/**
 * Implementations return command text; nothing is executed here. The cell update takes a String
 * value, while line operations take an Object whose form is left to implementations.
 * CellCommandGenerator supports only the cell update.
 */
public interface CommandGenerator {
   
   /**
    * Generates a command to update {@code line, column} to the given value onto the 
    * given table when executed.
    * @param table Table to update.
    * @param line Selected line.
    * @param column Selected column.
    * @param value The SQL value to give to cell.
    * @return The command to update the cell.
    */
   public String getUpdateCommand(String table, int line, int column, String value);
   
   /**
    * Generates a command to set {@code line} to the given value onto 
    * the given table when executed.
    * @param table Table to update.
    * @param line Selected line.
    * @param value Values to insert.
    * @return The command to update the line.
    */
   public String getUpdateCommand(String table, int line, Object value);
   
   /**
    * Generates a command to insert a new line at the specified {@code line} with the values
    * given in the parameter {@code value} when executed.
    * @param table Table to update.
    * @param line Selected line.
    * @param value Values to insert.
    * @return The command to insert values to the table.
    */
   public String getInsertCommand(String table, int line, Object value);
   
   /**
    * Generates a command to delete the specified {@code line} when executed.
    * @param table Table to update.
    * @param line Selected line.
    * @return The command to delete on the table.
    */
   public String getDeleteCommand(String table, int line);
}
