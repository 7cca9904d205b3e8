package unnamed;

/**
 * Adds and removes sheet fragments by tag.
 */
public interface SheetHost {
    /**
     * Adds a sheet.
     * @param sheet The sheet to add.
     * @param tag The tag of the sheet.
     */
    void addSheet(SheetFragment sheet, String tag);

    /**
     * Removes a sheet.
     * @param tag The tag of the sheet to remove.
     */
    void removeSheet(String tag);
}
