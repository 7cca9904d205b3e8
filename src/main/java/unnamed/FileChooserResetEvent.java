/*
 * Event with no data, posted by FileChooserPrefs.resetFileChooser.
 */
package unnamed;

public class FileChooserResetEvent {}
