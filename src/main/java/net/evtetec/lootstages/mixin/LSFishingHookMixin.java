/*
 * Takes over FishingHook's retrieve method from its head; every path sets a return value on the
 * cancellable callback, so the vanilla body never runs. When the f_46443_ check passes, a player
 * is present and shouldStopFishing allows it, the method takes one of two branches. Either it
 * handles the entity in f_37094_, or, when f_37089_ is positive, it rolls loot from
 * BuiltInLootTables.f_78720_. Entries in Lootstages.GLOBAL_FISHING_STAGE keyed to that table,
 * whose stage the player lacks, become candidates. One of them, picked at random, either filters
 * the rolled catch by item or swaps in a replacement table. The list then passes through
 * ItemFishedEvent before its stacks are spawned moving toward the player, and the rod damage is
 * returned.
 */
package net.evtetec.lootstages.mixin;

import com.blamejared.crafttweaker.api.loot.table.LootTableManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.evtetec.lootstages.Lootstages;
import net.evtetec.lootstages.source.LootFishingStageInfo;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FishingHook.class)
public abstract class LSFishingHookMixin {

    /**
     * Shadow members bind to the target class's own fields and methods by name, so these names
     * must match FishingHook exactly or the mixin fails when applied.
     */
    @Shadow @Nullable
    private Entity f_37094_;

    @Shadow private int f_37089_;

    @Shadow @Final private int f_37096_;

    @Shadow @Nullable
    public abstract Player m_37168_();

    @Shadow protected abstract void m_150155_(Entity pEntity);

    /**
     * Cancellable injection at HEAD: setReturnValue on a CallbackInfoReturnable also cancels,
     * which is why no explicit cancel call appears.
     */
    @Inject(method = "retrieve", at = @At("HEAD"), cancellable = true)
    public void lt$retrieve(ItemStack pStack, CallbackInfoReturnable<Integer> cir) {
        Player player = this.m_37168_();
        // The conditions short-circuit in order, so shouldStopFishing, which may discard the hook,
        // runs only after the f_46443_ and null checks pass. If any check fails, the else branch
        // returns 0.
        if (!((FishingHook)(Object)this).f_19853_.f_46443_ && player != null && !shouldStopFishing(player)) {
            // i is the fallback return value and stays 0 when neither branch below runs.
            int i = 0;
            ItemFishedEvent event = null;
            if (this.f_37094_ != null) {
                this.m_150155_(this.f_37094_);
                CriteriaTriggers.f_10553_.m_40416_((ServerPlayer)player, pStack, (FishingHook)(Object)this, Collections.emptyList());
                ((FishingHook)(Object)this).f_19853_.m_7605_(((FishingHook)(Object)this), (byte)31);
                // On the entity branch i becomes 3 for an ItemEntity and 5 for any other entity.
                // No event is created here, so this value is returned unless the m_20096_ check
                // below replaces it with 2.
                i = this.f_37094_ instanceof ItemEntity ? 3 : 5;
            } else if (this.f_37089_ > 0) {
                // This single builder is turned into a context more than once below (for the normal
                // catch here and again at the final roll).
                LootContext.Builder lootcontext$builder = (new LootContext.Builder((ServerLevel)((FishingHook)(Object)this).f_19853_)).m_78972_(LootContextParams.f_81460_, ((FishingHook)(Object)this).m_20182_()).m_78972_(LootContextParams.f_81463_, pStack).m_78972_(LootContextParams.f_81455_, (FishingHook)(Object)this).m_230911_(((FishingHook)(Object)this).f_19853_.f_46441_).m_78963_(this.f_37096_ + player.m_36336_());
                lootcontext$builder.m_78972_(LootContextParams.f_81458_, ((FishingHook)(Object)this).m_37282_()).m_78972_(LootContextParams.f_81455_, (FishingHook)(Object)this);
                // The list rolled on the next line from this base table is the catch that an item
                // rule later filters in place.
                LootTable loottable = ((FishingHook)(Object)this).f_19853_.m_7654_().m_129898_().m_79217_(BuiltInLootTables.f_78720_);
                List<ItemStack> list = loottable.m_230922_(lootcontext$builder.m_78975_(LootContextParamSets.f_81414_));
                // filtered marks that an item rule has already edited the first roll, which
                // suppresses the second roll further down.
                boolean filtered = false;

                if(!Lootstages.GLOBAL_FISHING_STAGE.isEmpty()) {
                    List<LootFishingStageInfo> contain = new ArrayList<>();

                    // Candidates are only entries whose table equals the base table's id and whose
                    // stage the player lacks; a player holding a stage never sees that entry here.
                    for (LootFishingStageInfo info : Lootstages.GLOBAL_FISHING_STAGE) {
                        if(info.getTable().equals(((FishingHook)(Object)this).f_19853_.m_7654_().m_129898_().m_79217_(BuiltInLootTables.f_78720_).getLootTableId())){
                            if(!GameStageHelper.hasStage(player, info.getStage()))
                                contain.add(info);
                        }
                    }

                    if(!contain.isEmpty()) {
                        // The index is drawn from m_188503_ with the candidate count as bound, for
                        // example bound 3 for three candidates, and indexes straight into contain.
                        int random = player.f_19853_.f_46441_.m_188503_(contain.size());
                        LootFishingStageInfo info = contain.get(random);

                        if(info.getTable().equals(((FishingHook)(Object)this).f_19853_.m_7654_().m_129898_().m_79217_(BuiltInLootTables.f_78720_).getLootTableId()))
                            if(!GameStageHelper.hasStage(player, info.getStage())){
                                // An item rule filters the normal catch rolled above, which is then given. It is walked
                                // from the end, so a replacement appended there is not matched again.
                                if(info.getItem() != ItemStack.f_41583_) {
                                    for (int i1 = list.size() - 1; i1 >= 0; i1--) {
                                        if(list.get(i1).m_41656_(info.getItem())) {
                                            list.remove(i1);
                                            // The replacement is compared to ItemStack.f_41583_ by
                                            // reference. Only when it is a different instance is
                                            // an m_41777_ copy appended; otherwise the match is
                                            // just removed.
                                            if(info.getReplacement() != ItemStack.f_41583_) list.add(info.getReplacement().m_41777_());
                                        }
                                    }
                                    // Set even when no stack matched, so an item rule always keeps
                                    // the first roll instead of rolling again.
                                    filtered = true;
                                }
                                else if(info.getReplaceTable() == new ResourceLocation("") ) loottable = LootTable.f_79105_;
                                else loottable = LootTableManager.INSTANCE.getTable(info.getReplaceTable());
                            }

                        if(info.getTable().equals(loottable.getLootTableId()))
                            if(GameStageHelper.hasStage(player, info.getStage())){
                                loottable = ((FishingHook)(Object)this).f_19853_.m_7654_().m_129898_().m_79217_(BuiltInLootTables.f_78720_);
                            }
                    }
                    else loottable = ((FishingHook)(Object)this).f_19853_.m_7654_().m_129898_().m_79217_(BuiltInLootTables.f_78720_);
                } else loottable = ((FishingHook)(Object)this).f_19853_.m_7654_().m_129898_().m_79217_(BuiltInLootTables.f_78720_);


                // Unless an item rule filtered the normal catch, the loot given is rolled here from
                // whichever table was chosen above.
                if(!filtered) list = loottable.m_230922_(lootcontext$builder.m_78975_(LootContextParamSets.f_81414_));
                // The event is offered rod damage 2 when m_20096_ is true and 1 otherwise.
                // Listeners may change it, and getRodDamage is what the method returns on this
                // path.
                event = new ItemFishedEvent(list, ((Entity)(Object)this).m_20096_() ? 2 : 1, (FishingHook)(Object)this);
                MinecraftForge.EVENT_BUS.post(event);
                // A canceled event discards the hook and returns before the trigger fires with the
                // list or any stack is spawned.
                if (event.isCanceled()) {
                    ((FishingHook)(Object)this).m_146870_();
                    cir.setReturnValue(event.getRodDamage());
                    return;
                }

                // Unlike the entity branch, which fires this trigger with an empty list, this call
                // passes the final, possibly filtered, list.
                CriteriaTriggers.f_10553_.m_40416_((ServerPlayer)player, pStack, (FishingHook)(Object)this, list);
                for (ItemStack itemstack : list) {
                    ItemEntity itementity = new ItemEntity(((FishingHook)(Object)this).f_19853_, ((FishingHook)(Object)this).m_20185_(), ((FishingHook)(Object)this).m_20186_(), ((FishingHook)(Object)this).m_20189_(), itemstack);
                    double d0 = player.m_20185_() - ((FishingHook)(Object)this).m_20185_();
                    double d1 = player.m_20186_() - ((FishingHook)(Object)this).m_20186_();
                    double d2 = player.m_20189_() - ((FishingHook)(Object)this).m_20189_();
                    // The velocity is a tenth of the offset to the player plus an upward term. For
                    // example, a player 10 blocks away along x with equal height gives x velocity
                    // 1.0 and y velocity sqrt(sqrt(100)) * 0.08, about 0.253.
                    itementity.m_20334_(d0 * 0.1D, d1 * 0.1D + Math.sqrt(Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2)) * 0.08D, d2 * 0.1D);
                    ((FishingHook)(Object)this).f_19853_.m_7967_(itementity);
                        // The orb is spawned inside the loop, so a catch of two stacks yields two
                        // orbs.
                        player.f_19853_.m_7967_(new ExperienceOrb(player.f_19853_, player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_() + 0.5D, ((FishingHook)(Object)this).f_19853_.f_46441_.m_188503_(6) + 1));

                    if (itemstack.m_204117_(ItemTags.f_13156_)) {
                        player.m_36222_(Stats.f_12939_, 1);
                    }
                }

                // Here event is non-null, so this 1 is never returned; the final result comes from
                // the event instead.
                i = 1;
            }

            // This override to 2 only changes the result when no event was posted, that is on the
            // entity branch or when neither branch ran.
            if (((Entity)(Object)this).m_20096_()) {
                i = 2;
            }

            ((FishingHook)(Object)this).m_146870_();
            cir.setReturnValue(event == null ? i : event.getRodDamage());
        }
        else cir.setReturnValue(0);
    }

    /**
     * Returns false, keeping the hook, only when the player passes the m_213877_ and m_6084_
     * checks, a stack from m_21205_ or m_21206_ can perform FISHING_ROD_CAST, and m_20280_ to the
     * player is not above 1024. Otherwise it discards the hook with m_146870_ before returning
     * true.
     */
    private boolean shouldStopFishing(Player pPlayer) {
        ItemStack itemstack = pPlayer.m_21205_();
        ItemStack itemstack1 = pPlayer.m_21206_();
        boolean flag = itemstack.canPerformAction(ToolActions.FISHING_ROD_CAST);
        boolean flag1 = itemstack1.canPerformAction(ToolActions.FISHING_ROD_CAST);
        // The negated greater-than means a value of exactly 1024.0 still keeps the hook.
        if (!pPlayer.m_213877_() && pPlayer.m_6084_() && (flag || flag1) && !(((FishingHook)(Object)this).m_20280_(pPlayer) > 1024.0D)) {
            return false;
        } else {
            ((FishingHook)(Object)this).m_146870_();
            return true;
        }
    }
}
