/*
 * Replaces block drops for players who lack a stage by injecting at the start of the static
 * getDrops. GLOBAL_BLOCK_STAGES is scanned in order. The first rule that matches the block or its
 * table, and whose stage the breaker lacks, sets the return value, which cancels vanilla's drops.
 * When no rule matches, the injection returns without a value and getDrops runs unchanged.
 */
package net.evtetec.lootstages.mixin;

import com.blamejared.crafttweaker.api.loot.table.LootTableManager;

import java.util.List;

import javax.annotation.Nullable;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.evtetec.lootstages.Lootstages;
import net.evtetec.lootstages.source.LootBlockStagesInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into Block that stages what breaking a block drops.
 */
@Mixin(Block.class)
public abstract class LSBlockMixin {

    /**
     * For a player lacking the stage of the first rule naming the broken block (or its loot table),
     * the drops become the rule's replacement item, else its replacement table's loot, which is
     * nothing for the placeholder table.
     */
    @Inject(method = "getDrops(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)Ljava/util/List;", at = @At("HEAD"), cancellable = true)
    private static void lt$getDrops(BlockState pState, ServerLevel pLevel, BlockPos pPos, @Nullable BlockEntity pBlockEntity, @Nullable Entity pEntity, ItemStack pTool, CallbackInfoReturnable<List<ItemStack>> cir) {
        // Only a Player breaker is checked; a null or non-player entity keeps the normal drops, as
        // BlockRulesTest shows for a null breaker.
        if(!(pEntity instanceof Player player)) return;
        Block block = pState.m_60734_();

        for (LootBlockStagesInfo info : Lootstages.GLOBAL_BLOCK_STAGES) {
            // A rule matches by the block itself or by a table equal to the block's m_60589_
            // value. A player who holds a rule's stage skips that rule and may still hit a later
            // rule with another stage.
            if((info.getBlock() == block || info.getTable().equals(block.m_60589_())) && !GameStageHelper.hasStage(player, info.getStage())) {
                if(info.getItemReplace() != null) {
                    cir.setReturnValue(List.of(info.getItemReplace().m_41777_()));
                } else {
                    // The replacement table is rolled in the breaker's level, with the block
                    // position, the tool and the breaker as context; a rule given JUNK yields that
                    // table's two sticks.
                    LootContext ctx = new LootContext.Builder(pLevel).m_78972_(LootContextParams.f_81460_, Vec3.m_82512_(pPos)).m_78972_(LootContextParams.f_81463_, pTool).m_78972_(LootContextParams.f_81455_, pEntity).m_78975_(LootContextParamSets.f_81421_);
                    cir.setReturnValue(LootTableManager.INSTANCE.getTable(info.getReplacementTable()).m_230922_(ctx));
                }
                // Stopping at the first match means at most one rule changes a single break.
                return;
            }
        }
    }
}
