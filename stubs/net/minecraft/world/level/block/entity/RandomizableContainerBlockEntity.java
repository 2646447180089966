/*
 * Stand-in for Minecraft 1.19.2's RandomizableContainerBlockEntity (not served here): a chest of 27 slots that fills
 * itself from its loot table the first time a player opens it.
 */
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class RandomizableContainerBlockEntity extends BlockEntity implements Container {

    private final ItemStack[] items = new ItemStack[27];
    /** lootTable */
    @Nullable
    protected ResourceLocation f_59605_;

    public RandomizableContainerBlockEntity(Level level, BlockPos pos, ResourceLocation lootTable) {
        super(level, pos);
        this.f_59605_ = lootTable;
        m_6211_();
    }

    /** unpackLootTable: rolled once, by the player who opens the chest */
    public void m_59640_(@Nullable Player player) {
        // Unlike the game's method, no stored loot seed is used and no loot advancement is
        // triggered for a server player.
        if (this.f_59605_ != null && this.f_58857_.m_7654_() != null) {
            LootTable table = this.f_58857_.m_7654_().m_129898_().m_79217_(this.f_59605_);
            this.f_59605_ = null;
            LootContext.Builder builder = new LootContext.Builder((ServerLevel) this.f_58857_).m_78972_(LootContextParams.f_81460_, Vec3.m_82512_(this.f_58858_));
            if (player != null) {
                builder.m_78963_(player.m_36336_()).m_78972_(LootContextParams.f_81455_, player);
            }
            table.fill(this, builder.m_78975_(LootContextParamSets.f_81411_));
        }
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    /**
     * Unlike the game, reading or setting a slot here never unpacks the loot table first.
     */
    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
    }
}
