/* Stand-in for Minecraft 1.19.2's BlockEntity (not served here): a block's data at a position in a level. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {

    /** level */
    protected final Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;

    public BlockEntity(Level level, BlockPos pos) {
        this.f_58857_ = level;
        this.f_58858_ = pos;
    }
}
