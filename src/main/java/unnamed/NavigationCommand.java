/*
 * Mutable bus message that pairs a find command code with its text argument.
 */
package unnamed;

public class NavigationCommand {
    public int command;
    public String argument;

    public NavigationCommand(int command, String argument) {
        this.command = command;
        this.argument = argument;
    }
}
