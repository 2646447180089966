/*
 * Stand-in for Minecraft 1.19.2's Block (not served here): a block type whose drops are its loot table
 * (namespace:blocks/path) rolled where it broke.
 */
package net.minecraft.world.level.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class Block {

    private final ResourceLocation lootTable;
    private final BlockState defaultState = new BlockState(this);

    public Block(String id) {
        this.lootTable = new ResourceLocation(new ResourceLocation(id).toString().replace(":", ":blocks/"));
    }

    /** getLootTable */
    public ResourceLocation m_60589_() {
        return lootTable;
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** What breaking the block drops: its loot table rolled at the block. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        LootContext context = new LootContext.Builder(level).m_78972_(LootContextParams.f_81460_, Vec3.m_82512_(pos)).m_78972_(LootContextParams.f_81463_, tool).m_78972_(LootContextParams.f_81455_, entity).m_78975_(LootContextParamSets.f_81421_);
        return level.m_7654_().m_129898_().m_79217_(state.m_60734_().m_60589_()).m_230922_(context);
    }

    /** dropResources: the drops land in the level as item entities at the block */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack stack : getDrops(state, serverLevel, pos, blockEntity, entity, tool)) {
                Vec3 center = Vec3.m_82512_(pos);
                level.m_7967_(new ItemEntity(level, center.f_82479_, center.f_82480_, center.f_82481_, stack));
            }
        }
    }
}
