/*
 * Replaces LivingEntity's dropFromLootTable: the injection cancels at once and every path drops
 * loot through one of the private helpers below. Kills whose damage source m_7639_ is not a Player
 * drop the entity's own table. Otherwise, entries keyed to the entity's m_5743_ table are gathered
 * from the global list and, for the current dimension, the dimension list. One of them is then
 * picked at random. If the player holds that entry's stage the normal loot drops. If not, the
 * entry's item, replacement and chance fields choose which helper rolls and edits the drops.
 */
package net.evtetec.lootstages.mixin;

import com.blamejared.crafttweaker.api.loot.table.LootTableManager;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.evtetec.lootstages.Lootstages;
import net.evtetec.lootstages.source.LootEntityStagesInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LSLivingEntityMixin {

    @Shadow @Nullable protected Player f_20888_;

    @Shadow public abstract ResourceLocation m_5743_();

    /**
     * Every helper builds its context through this shadowed m_7771_ with the same hit-by-player
     * flag and source, so edited drops use the same context parameters as the normal ones.
     */
    @Shadow protected abstract LootContext.Builder m_7771_(boolean pAllowDrops, DamageSource pSource);


    @Inject(method = "dropFromLootTable", at= @At(value = "HEAD"), cancellable = true)
    public void LS$$dropLootEntity(DamageSource pSource, boolean p_21022_, CallbackInfo ci) {
        // Cancelled before any check, so the vanilla body never runs; each later return has
        // already dropped loot through a helper, or nothing on a failed chance roll.
        ci.cancel();
        final LivingEntity livingEntity = ((LivingEntity)((Object) this));
        // The pattern variable binds the killer as player for the stage check; any non-Player
        // source, or none, drops normal loot.
        if(!(pSource.m_7639_() instanceof Player player)) {dropStandartLoot(livingEntity, pSource, p_21022_); return;}

        if(Lootstages.GLOBAL_ENTITY_STAGES.isEmpty() && Lootstages.DIMENSION_ENTITY_STAGES.isEmpty()) {dropStandartLoot(livingEntity, pSource,p_21022_); ci.cancel(); return;}

        List<LootEntityStagesInfo> lootTables = new ArrayList<>();

        for (int i = 0; i < Lootstages.GLOBAL_ENTITY_STAGES.size(); i++) {
            LootEntityStagesInfo info1 = Lootstages.GLOBAL_ENTITY_STAGES.get(i);
            if(info1.getTable().equals(this.m_5743_())) {
                lootTables.add(info1);
            }
        }
        // Dimension entries count only where the entity dies in their dimension.
        for (LootEntityStagesInfo info1 : Lootstages.DIMENSION_ENTITY_STAGES) {
            // The dimension is matched against the ResourceLocation from m_46472_().m_135782_() of
            // the level the entity is in.
            if(info1.getTable().equals(this.m_5743_()) && info1.getDimension().equals(livingEntity.f_19853_.m_46472_().m_135782_())) {
                lootTables.add(info1);
            }
        }

        if(lootTables.isEmpty()) {dropStandartLoot(livingEntity, pSource, p_21022_); ci.cancel(); return;}

        // Only one entry applies per death. For example, with two matching entries the index is
        // drawn with bound 2, and the other entry is ignored this time.
        LootEntityStagesInfo info = lootTables.get(livingEntity.f_19853_.m_213780_().m_188503_(lootTables.size()));

        // The stage check covers only the chosen entry, so a player holding it gets normal loot
        // even if another matching entry names a stage they lack.
        if(GameStageHelper.hasStage(player, info.getStage())) {
            dropStandartLoot(livingEntity, pSource, p_21022_);
            ci.cancel();
            return;
        }

        // For item rules a negative chance means no roll. A chance is used only when a replacement
        // item is also set, and without a replacement the matches are simply removed.
        if(info.getItem() != null){
            if(info.getReplaceItem() != null) {
                if(info.getChance() < 0)
                dropNewLootItem(livingEntity, pSource, p_21022_, info.getReplacementTable(), info.getItem(), info.getReplaceItem());
                else dropNewLootItemChance(livingEntity, pSource, p_21022_, info.getItem(), info.getReplaceItem(), info.getChance());
            }
            else dropNewLootItem(livingEntity, pSource, p_21022_, info.getReplacementTable(), info.getItem(), null);
        } else {
            // For table rules, any chance of 0 or more triggers a roll, so 0 counts as a real
            // chance.
            if (info.getChance() >= 0)
                dropNewLootChance(livingEntity, pSource, p_21022_, info.getReplacementTable(), info.getChance());
            else dropNewLoot(livingEntity, pSource, p_21022_, info.getReplacementTable());
        }
        ci.cancel();
    }

    /**
     * Looks the table up through the server's m_129898_().m_79217_ and drops each rolled stack via
     * m_19983_.
     */
    private void dropStandartLoot(LivingEntity livingEntity, DamageSource pSource, boolean pHitByPlayer){
        ResourceLocation resourcelocation = this.m_5743_();
        LootTable loottable = livingEntity.f_19853_.m_7654_().m_129898_().m_79217_(resourcelocation);
        LootContext.Builder lootcontext$builder = this.m_7771_(pHitByPlayer, pSource);
        LootContext ctx = lootcontext$builder.m_78975_(LootContextParamSets.f_81415_);
        loottable.m_230922_(ctx).forEach(((Entity)livingEntity)::m_19983_);
    }

    private void dropNewLoot(LivingEntity livingEntity, DamageSource pSource, boolean pHitByPlayer, ResourceLocation loot){
        // The table comes from CraftTweaker's LootTableManager rather than the server lookup that
        // dropStandartLoot uses.
        LootTable loottable = LootTableManager.INSTANCE.getTable(loot);
        LootContext.Builder lootcontext$builder = this.m_7771_(pHitByPlayer, pSource);
        LootContext ctx = lootcontext$builder.m_78975_(LootContextParamSets.f_81415_);
        loottable.m_230922_(ctx).forEach(((Entity)livingEntity)::m_19983_);
    }

    private void dropNewLootChance(LivingEntity livingEntity, DamageSource pSource, boolean pHitByPlayer, ResourceLocation loot, int chance){
        LootTable loottable = LootTableManager.INSTANCE.getTable(loot);
        LootContext.Builder lootcontext$builder = this.m_7771_(pHitByPlayer, pSource);
        LootContext ctx = lootcontext$builder.m_78975_(LootContextParamSets.f_81415_);

        // A miss drops nothing at all, not even normal loot. For example, with chance 30 a roll of
        // 25 gives -5 and drops, a roll of 30 gives 0 and drops, and a roll of 31 gives 1 and
        // drops nothing.
        int chanceD = livingEntity.f_19853_.m_213780_().m_188503_(100);

        chanceD-=chance;

        if(chanceD <= 0) loottable.m_230922_(ctx).forEach(((Entity)livingEntity)::m_19983_);
    }

    private void dropNewLootItem(LivingEntity livingEntity, DamageSource pSource, boolean pHitByPlayer, ResourceLocation loot, ItemStack item , ItemStack replaceItem){
        // Rolls the entity's own m_5743_ table through LootTableManager, then edits the rolled
        // list before dropping it.
        LootTable loottable = LootTableManager.INSTANCE.getTable(this.m_5743_());
        LootContext.Builder lootcontext$builder = this.m_7771_(pHitByPlayer, pSource);
        LootContext ctx = lootcontext$builder.m_78975_(LootContextParamSets.f_81415_);

        ObjectArrayList<ItemStack> items = loottable.m_230922_(ctx);
        // Walked from the end, so a replacement appended there is not matched again.
        for (int i = items.size() - 1; i >= 0; i--) {
            // A stack matches when m_41656_ reports true or when equals holds.
            if(items.get(i).m_41656_(item) || items.get(i).equals(item)) {
                // A replacement that is null or reports m_41619_ leaves each match simply removed.
                if(replaceItem != null && !replaceItem.m_41619_()) {
                    items.remove(i);
                    items.add(replaceItem.m_41777_());
                }
                else items.remove(i);


            }
        }
        items.forEach(((Entity)livingEntity)::m_19983_);
    }

    /**
     * Each matching stack is always removed, and its replacement is added only when a separate
     * roll passes. For example, with chance 50 and three matches, anywhere from zero to three
     * replacements can appear.
     */
    private void dropNewLootItemChance(LivingEntity livingEntity, DamageSource pSource, boolean pHitByPlayer, ItemStack item , ItemStack replaceItem, int chance){
        LootTable loottable = LootTableManager.INSTANCE.getTable(this.m_5743_());
        LootContext.Builder lootcontext$builder = this.m_7771_(pHitByPlayer, pSource);
        LootContext ctx = lootcontext$builder.m_78975_(LootContextParamSets.f_81415_);
        ObjectArrayList<ItemStack> items = loottable.m_230922_(ctx);
        // Walked backward like dropNewLootItem's loop, so appended replacements lie past the index
        // and are never matched.
        for (int i = items.size() - 1; i >= 0; i--) {
            if(items.get(i).m_41656_(item) || items.get(i).equals(item)) {

                int chanceD = livingEntity.f_19853_.m_213780_().m_188503_(100);

                items.remove(i);
                chanceD-=chance;

                if(chanceD <= 0)
                    items.add(replaceItem.m_41777_());
            }
        }
        items.forEach(((Entity)livingEntity)::m_19983_);
    }




}
