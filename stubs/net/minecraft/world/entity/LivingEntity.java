/*
 * Stand-in for Minecraft 1.19.2's LivingEntity (not served here): a mob with a loot table and two hands; dying drops
 * its loot through dropFromLootTable.
 */
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LivingEntity extends Entity {

    /** lastHurtByPlayer */
    @Nullable
    protected Player f_20888_;
    private final ResourceLocation lootTable;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    public LivingEntity(Level level, double x, double y, double z, ResourceLocation lootTable) {
        super(level, x, y, z);
        this.lootTable = lootTable;
    }

    /** getLootTable */
    public ResourceLocation m_5743_() {
        return lootTable;
    }

    /** createLootContext */
    protected LootContext.Builder m_7771_(boolean hitByPlayer, DamageSource source) {
        LootContext.Builder builder = new LootContext.Builder((ServerLevel) this.f_19853_).m_230911_(this.f_19853_.m_213780_()).m_78972_(LootContextParams.f_81455_, this).m_78972_(LootContextParams.f_81460_, m_20182_()).m_78972_(LootContextParams.f_81458_, source.m_7639_());
        if (hitByPlayer && this.f_20888_ != null) {
            builder.m_78963_(this.f_20888_.m_36336_());
        }
        return builder;
    }

    /** die */
    public void m_6667_(DamageSource source) {
        // Unlike Minecraft, dying here only records a player killer, rolls the loot table and
        // discards the entity at once, with no equipment or experience drops and no death delay.
        if (source.m_7639_() instanceof Player player) {
            this.f_20888_ = player;
        }
        dropFromLootTable(source, this.f_20888_ != null);
        m_146870_();
    }

    protected void dropFromLootTable(DamageSource source, boolean hitByPlayer) {
        LootTable table = this.f_19853_.m_7654_().m_129898_().m_79217_(m_5743_());
        table.m_230922_(m_7771_(hitByPlayer, source).m_78975_(LootContextParamSets.f_81415_)).forEach(this::m_19983_);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return mainHand;
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return offHand;
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.mainHand = stack;
        } else {
            this.offHand = stack;
        }
    }
}
