/*
 * Passes each container filled by LootTable.fill, together with its loot context, to
 * ChestGenLootMethod.onLootGen.
 */
package net.evtetec.lootstages.mixin;

import net.evtetec.lootstages.source.ChestGenLootMethod;
import net.minecraft.world.Container;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into LootTable that hands a container whose loot was just generated to ChestGenLootMethod.
 */
@Mixin(LootTable.class)
public abstract class LSLootTableMixin {

    /**
     * At TAIL the table's items are already in the container, so onLootGen works on the rolled
     * loot.
     */
    @Inject(method = "fill", at = @At("TAIL"))
    public void lt$fill(Container pContainer, LootContext pContext, CallbackInfo ci) {
        ChestGenLootMethod.onLootGen(pContainer, pContext);
    }
}
