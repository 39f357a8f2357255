package alvolio.ia.gui.kernel.util.field;

/**
 * File selection mode, for open or save, and directory only.
 *
 */
public enum FileSelectionMode {
    /** Open mode. */
    OPEN,
    /** Save mode. */
    SAVE,
    /** Directory only. */
    DIRECTORY,
    /** Any. */
    ALL;
}
