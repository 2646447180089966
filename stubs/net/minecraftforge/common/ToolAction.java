/* Stand-in for Forge's ToolAction (not served here): something a tool can do. */
package net.minecraftforge.common;

public final class ToolAction {

    private final String name;

    public ToolAction(String name) {
        this.name = name;
    }
}
