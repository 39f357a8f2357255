package alvolio.ia.gui.kernel.util.component;

/**
 * A command generator that only generates cell updates. 
 * Row edition (insertion, row update and deletion) is not allowed.
 */
public abstract class CellCommandGenerator implements CommandGenerator {
	/**
	 * {@inheritDoc}.
	 * This implementation does not allow line manipulations.
	 * @param table Table to update.
	 * @param line Selected line.
	 * @param value Values to insert.
	 * @throws UnsupportedOperationException always.
	 */
	@Override
	public String getInsertCommand(String table, int line, Object value) {
		throw unsupported();

	}
	/**
	 * {@inheritDoc}.
	 * This implementation does not allow line manipulations.
	 * @param table Table to update.
	 * @param line Selected line.
	 * @param value Values to replace the line.
	 * @throws UnsupportedOperationException always.
	 */
	@Override
	public String getUpdateCommand(String table, int line, Object value) {
		throw unsupported();	
	}
	
	/**
	 * {@inheritDoc}
	 * This implementation does not allow line manipulations.
	 * @param table Table to update.
	 * @param line Selected line.
	 * @throws UnsupportedOperationException always.
	 */
	@Override
	public String getDeleteCommand(String table, int line) {
		throw unsupported();	

	}

    /**
     * Builds a fresh exception per call so each throw carries its caller's stack. The cell update,
     * getUpdateCommand(table, line, column, value), is left for subclasses.
     */
    private UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Row edition not allowed");
    }
}
