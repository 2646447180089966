/* Stand-in for Forge's ToolActions (not served here). */
package net.minecraftforge.common;

public class ToolActions {

    public static final ToolAction FISHING_ROD_CAST = new ToolAction("fishing_rod_cast");
}
